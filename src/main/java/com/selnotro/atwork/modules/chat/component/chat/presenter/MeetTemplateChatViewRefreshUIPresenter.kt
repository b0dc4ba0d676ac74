/*
 * Fills a meeting template chat bubble from a MeetingTemplateMessage. It writes the meeting
 * number, the title and the content rows first, then sets the status row, the info row and the
 * action buttons for the meeting's current status. A status manager, chosen from the message's
 * meeting type, supplies a fast status lookup. Each of four known statuses goes to a pair of info
 * and action refresh methods and returns early. Any other result reaches the remote status query,
 * after a loading state is shown if the status is null. All refresh methods share the view
 * references fetched once at construction.
 */
package com.selnotro.atwork.modules.chat.component.chat.presenter

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.MeetingTemplateMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.TemplateMessage
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.extension.resToString
import com.selnotro.atwork.modules.chat.component.TemplateContentSingleView
import com.selnotro.atwork.modules.chat.component.TemplateContentTwoColumnView
import com.selnotro.atwork.modules.chat.component.chat.definition.IMeetingTemplateChatView
import com.selnotro.atwork.modules.meeting.component.getReserveTime
import com.selnotro.atwork.modules.meeting.manager.IMeetingStatusManager
import com.selnotro.atwork.modules.meeting.manager.MeetingStatus
import com.selnotro.atwork.modules.meeting.manager.getManger
import com.selnotro.atwork.modules.meeting.manager.MeetingType
import com.selnotro.meet.api.util.WpMeetUtils
import com.w6s.ctxApp

/**
 * The view references below are read from chatView when the presenter is built, so chatView must
 * already be able to return them at that point.
 */
class MeetTemplateChatViewRefreshUIPresenter(private val chatView: IMeetingTemplateChatView): IChatViewRefreshUIPresenter<MeetingTemplateMessage>(chatView) {

    /**
     * These references are never re-fetched, so if chatView later returns other view instances,
     * this presenter keeps writing to the first ones.
     */
    private val templateMeetingStatusViewGroup: ViewGroup = chatView.templateMeetingStatusViewGroup()
    private val templateMeetingInfoViewGroup: ViewGroup = chatView.templateMeetingInfoViewGroup()
    private val templateMeetingStatusLabelView: TextView = chatView.templateMeetingStatusLabelView()
    private val templateMeetingStatusValueView: TextView = chatView.templateMeetingStatusValueView()
    private val templateMeetingInfoLabelView: TextView = chatView.templateMeetingInfoLabelView()
    private val templateMeetingInfoValueView: TextView = chatView.templateMeetingInfoValueView()
    private val templateMeetingLoadingView: ProgressBar = chatView.templateMeetingLoadingView()
    private val templateMeetingActionViewGroup: ViewGroup = chatView.templateMeetingActionViewGroup()
    private val templateMeetingActionEnterView: TextView = chatView.templateMeetingActionEnterView()
    private val templateMeetingActionDividerView: View = chatView.templateMeetingActionDividerView()
    private val templateMeetingActionCheckView: TextView = chatView.templateMeetingActionCheckView()


    /**
     * Each status branch sets the visibility of every view it shows or hides, so the bubble's
     * final state does not depend on what an earlier call left behind.
     */
    override fun refreshItemView(templateMessage: MeetingTemplateMessage) {
        val manager = getManager(templateMessage)

        val msgId = templateMessage.deliveryId
        val meetingId = templateMessage.meetingId
        val meetingNo = templateMessage.meetingNum
        // This value is used only for the log line. Every check below calls queryMeetingStatusFast
        // again, so each branch compares against the status at the time of its own call. When no
        // manager is found, every check sees null.
        val status = manager?.queryMeetingStatusFast(templateMessage)
        LogUtil.d("MeetingTemplateChatViewRefreshUIPresenter", "refreshItemView msgId -> $msgId  meetingId  $meetingId  meetingNo  $meetingNo  status $status")

        // Content is filled before any status branch, so the title, meeting number and rows are
        // set even on the early-return paths.
        inflateTemplateMessageView(templateMessage)


        // The checks run in a fixed order: END, CANCEL, STARTING, WAIT_TO_START. The first match
        // renders its UI and returns, so the remote query at the end is skipped.
        if (MeetingStatus.END == manager?.queryMeetingStatusFast(templateMessage)) {
            refreshMeetingEndUI(templateMessage)
            return
        }

        if (MeetingStatus.CANCEL == manager?.queryMeetingStatusFast(templateMessage)) {
            refreshMeetingCancelUI(templateMessage)
            return
        }


        if (MeetingStatus.STARTING == manager?.queryMeetingStatusFast(templateMessage)) {
            refreshMeetingStartingUI(templateMessage)
            return
        }

        if (MeetingStatus.WAIT_TO_START == manager?.queryMeetingStatusFast(templateMessage)) {
            refreshMeetingWaitToStartUI(templateMessage)
            return
        }

        // A null status shows the loading state but does not return, so control falls through to
        // the remote query. A non-null status outside the four above also reaches that query but
        // leaves the status and action views as they were.
        if (null == manager?.queryMeetingStatusFast(templateMessage)) {
            refreshMeetingUnknownStatusUI(templateMessage)
        }

        // The safe call skips the remote query when no manager was found, so with a null manager
        // the loading state stays as set above.
        manager?.queryMeetingStatusAndUpdateMsgRemote(templateMessage)

    }

    /**
     * Every entry keyed "meetingNo" is collected, and each one overwrites the same text view, so
     * the last match wins. With no match, the view keeps whatever text it already had.
     */
    private fun setTemplateMeetingNo(message: MeetingTemplateMessage) {
        val tempDataArray = ArrayList<TemplateMessage.TemplateData>()
        message.templateDataList.forEach {
            if (it.key == "meetingNo") {
                tempDataArray.add(it)
            }
        }

        tempDataArray.forEach {
            chatView.templateMeetingNoView().text = (WpMeetUtils.getWpMeetNoShow(it.value))
        }

    }

    private fun inflateTemplateMessageView(message: MeetingTemplateMessage) {
        setTemplateMeetingNo(message)
        setTemplateTitle(message.title)
        setTemplateMessageContentData(message.templateContents, message.templateDataList)
    }

    private fun setTemplateTitle(title: String) {
        chatView.templateTitleView().text = title
    }

    /**
     * The container is cleared first, then rebuilt with one child view per row. An empty or
     * null-checked-empty list leaves the container empty. A row of exactly one item gets a
     * single-column view. Every other row size, including an empty row, goes to the two-column
     * view.
     */
    private fun setTemplateMessageContentData(templateContents: List<List<TemplateMessage.TemplateContent>>, templateDataList: List<TemplateMessage.TemplateData>) {
        chatView.templateContentView().removeAllViews()
        if (ListUtil.isEmpty(templateContents)) {
            return
        }

        templateContents.forEach {
            val templateContentLayout = if (it.size == 1) {
                // the meeting number has its own view, so its content row is skipped
                if(it[0].content.contains("{{meetingNo.DATA}}")) return@forEach
                inflateSingleContentData(it[0], templateDataList)
            } else {
                inflateTwoColumnContentData(it, templateDataList)
            }
            chatView.templateContentView().addView(templateContentLayout)
        }

    }

    /**
     * A new view is built for every row on each refresh, using the content container's context. It
     * receives the whole data list along with its one content item.
     */
    private fun inflateSingleContentData(content: TemplateMessage.TemplateContent, templateDataList: List<TemplateMessage.TemplateData>): TemplateContentSingleView {
        val view = TemplateContentSingleView(chatView.templateContentView().context)
        view.setContent(content, templateDataList)
        return view
    }

    /**
     * Works like the single-column variant, but the whole row list is handed to one two-column
     * view.
     */
    private fun inflateTwoColumnContentData(it: List<TemplateMessage.TemplateContent>, templateDataList: List<TemplateMessage.TemplateData>): TemplateContentTwoColumnView {
        val view = TemplateContentTwoColumnView(chatView.templateContentView().context)
        view.setContent(it, templateDataList)
        return view
    }

    /**
     * Each status composite runs the info refresh and then the action refresh. The two touch
     * separate views, so their order does not change the result.
     */
    private fun refreshMeetingEndUI(message: MeetingTemplateMessage) {
        refreshTemplateInfoEndUI(message)
        refreshTemplateActionEndUI(message)
    }

    private fun refreshMeetingCancelUI(message: MeetingTemplateMessage) {
        refreshTemplateInfoCancelUI(message)
        refreshTemplateActionCancelUI(message)
    }

    private fun refreshMeetingStartingUI(message: MeetingTemplateMessage) {
        refreshTemplateInfoStartingUI(message)
        refreshTemplateActionStartingUI(message)
    }

    private fun refreshMeetingWaitToStartUI(message: MeetingTemplateMessage) {
        refreshTemplateInfoWaitToStartUI(message)
        refreshTemplateActionWaitToStartUI(message)
    }

    /**
     * Hides the spinner and shows only the check view. For a reserve meeting the check view uses
     * the secondary color and the "check detail" text. Otherwise it uses the primary text color
     * and the "meeting end" text. The tag is set to the same string as the text, so the current
     * action can be read back from the view.
     */
    private fun refreshTemplateActionEndUI(message: MeetingTemplateMessage) {
        val isReserve = message.isReserveType()

        templateMeetingLoadingView.visibility = View.GONE
        templateMeetingActionViewGroup.visibility = View.VISIBLE

        templateMeetingActionEnterView.visibility = View.GONE
        templateMeetingActionDividerView.visibility = View.GONE
        templateMeetingActionCheckView.visibility = View.VISIBLE

        if (isReserve) {
            templateMeetingActionCheckView.setTextColor(toSkinColor(R.color.skin_secondary, ctxApp))
            templateMeetingActionCheckView.text = resToString(R.string.check_detail)
            templateMeetingActionCheckView.tag = resToString(R.string.check_detail)
        } else {
            templateMeetingActionCheckView.setTextColor(toSkinColor(R.color.skin_primary_text, ctxApp))
            templateMeetingActionCheckView.text = resToString(R.string.meeting_end)
            templateMeetingActionCheckView.tag = resToString(R.string.meeting_end)
        }
    }

    /**
     * Sets the same views, colors, texts and tags as the end action refresh, including the
     * "meeting end" string for a non-reserve meeting.
     */
    private fun refreshTemplateActionCancelUI(message: MeetingTemplateMessage) {
        val isReserve = message.isReserveType()

        templateMeetingLoadingView.visibility = View.GONE
        templateMeetingActionViewGroup.visibility = View.VISIBLE

        templateMeetingActionEnterView.visibility = View.GONE
        templateMeetingActionDividerView.visibility = View.GONE
        templateMeetingActionCheckView.visibility = View.VISIBLE

        if (isReserve) {
            templateMeetingActionCheckView.setTextColor(toSkinColor(R.color.skin_secondary, ctxApp))
            templateMeetingActionCheckView.text = resToString(R.string.check_detail)
            templateMeetingActionCheckView.tag = resToString(R.string.check_detail)
        } else {
            templateMeetingActionCheckView.setTextColor(toSkinColor(R.color.skin_primary_text, ctxApp))
            templateMeetingActionCheckView.text = resToString(R.string.meeting_end)
            templateMeetingActionCheckView.tag = resToString(R.string.meeting_end)
        }
    }

    /**
     * Both branches give the same result: only the enter view is shown, with the secondary color,
     * and its tag is set to its text.
     */
    private fun refreshTemplateActionStartingUI(message: MeetingTemplateMessage) {
        val isReserve = message.isReserveType()

        templateMeetingLoadingView.visibility = View.GONE
        templateMeetingActionViewGroup.visibility = View.VISIBLE

        if (isReserve) {
            templateMeetingActionEnterView.visibility = View.VISIBLE
            templateMeetingActionCheckView.visibility = View.GONE
            templateMeetingActionDividerView.visibility = View.GONE

            templateMeetingActionEnterView.setTextColor(toSkinColor(R.color.skin_secondary, ctxApp))
            templateMeetingActionEnterView.text = resToString(R.string.meeting_enter)
            templateMeetingActionEnterView.tag = resToString(R.string.meeting_enter)
        } else {
            templateMeetingActionEnterView.visibility = View.VISIBLE
            templateMeetingActionCheckView.visibility = View.GONE
            templateMeetingActionDividerView.visibility = View.GONE

            templateMeetingActionEnterView.setTextColor(toSkinColor(R.color.skin_secondary, ctxApp))
            templateMeetingActionEnterView.text = resToString(R.string.meeting_enter)
            templateMeetingActionEnterView.tag = resToString(R.string.meeting_enter)
        }
    }

    /**
     * A reserve meeting that has not started shows only the check view with "check detail". Any
     * other meeting shows only the enter view, so it can be entered before start.
     */
    private fun refreshTemplateActionWaitToStartUI(message: MeetingTemplateMessage) {
        val isReserve = message.isReserveType()

        templateMeetingLoadingView.visibility = View.GONE
        templateMeetingActionViewGroup.visibility = View.VISIBLE

        if (isReserve) {
            templateMeetingActionEnterView.visibility = View.GONE
            templateMeetingActionCheckView.visibility = View.VISIBLE
            templateMeetingActionDividerView.visibility = View.GONE

            templateMeetingActionCheckView.setTextColor(toSkinColor(R.color.skin_secondary, ctxApp))
            templateMeetingActionCheckView.text = resToString(R.string.check_detail)
            templateMeetingActionCheckView.tag = resToString(R.string.check_detail)
        } else {
            templateMeetingActionEnterView.visibility = View.VISIBLE
            templateMeetingActionCheckView.visibility = View.GONE
            templateMeetingActionDividerView.visibility = View.GONE

            templateMeetingActionEnterView.setTextColor(toSkinColor(R.color.skin_secondary, ctxApp))
            templateMeetingActionEnterView.text = resToString(R.string.meeting_enter)
            templateMeetingActionEnterView.tag = resToString(R.string.meeting_enter)
        }
    }

    /**
     * Shows the spinner in place of the action group. For a reserve meeting, the status and info
     * labels are shown with empty values until a status arrives. Other meetings hide both rows.
     */
    private fun refreshMeetingUnknownStatusUI(message: MeetingTemplateMessage) {
        templateMeetingActionViewGroup.visibility = View.GONE
        templateMeetingLoadingView.visibility = View.VISIBLE

        if (message.isReserveType()) {
            templateMeetingStatusViewGroup.visibility = View.VISIBLE
            templateMeetingInfoViewGroup.visibility = View.VISIBLE

            templateMeetingStatusLabelView.text = resToString(R.string.meeting_status_prefix)
            templateMeetingStatusValueView.text = ""

            templateMeetingInfoLabelView.text = resToString(R.string.meeting_reserve_prefix)
            templateMeetingInfoValueView.text = ""
        } else {
            templateMeetingStatusViewGroup.visibility = View.GONE
            templateMeetingInfoViewGroup.visibility = View.GONE
        }
    }

    /**
     * Non-reserve meetings hide both rows. Reserve meetings show "canceled" as the status, and the
     * reserve period built by getReserveTime from the start and end times.
     */
    private fun refreshTemplateInfoCancelUI(message: MeetingTemplateMessage) {
        if (!message.isReserveType()) {
            templateMeetingStatusViewGroup.visibility = View.GONE
            templateMeetingInfoViewGroup.visibility = View.GONE
        } else {
            templateMeetingStatusViewGroup.visibility = View.VISIBLE
            templateMeetingInfoViewGroup.visibility = View.VISIBLE

            templateMeetingStatusLabelView.text = resToString(R.string.meeting_status_prefix)
            templateMeetingStatusValueView.text = resToString(R.string.meeting_canceled)

            templateMeetingInfoLabelView.text = resToString(R.string.meeting_reserve_prefix)
            templateMeetingInfoValueView.text = getReserveTime(ctxApp, message.meetingReserveStartTime, message.meetingReserveEndTime)
        }
    }

    /**
     * Same layout as the cancel info refresh, with the "meeting end" string as the status value.
     */
    private fun refreshTemplateInfoEndUI(message: MeetingTemplateMessage) {
        if (!message.isReserveType()) {
            templateMeetingStatusViewGroup.visibility = View.GONE
            templateMeetingInfoViewGroup.visibility = View.GONE
        } else {
            templateMeetingStatusViewGroup.visibility = View.VISIBLE
            templateMeetingInfoViewGroup.visibility = View.VISIBLE

            templateMeetingStatusLabelView.text = resToString(R.string.meeting_status_prefix)
            templateMeetingStatusValueView.text = resToString(R.string.meeting_end)

            templateMeetingInfoLabelView.text = resToString(R.string.meeting_reserve_prefix)
            templateMeetingInfoValueView.text = getReserveTime(ctxApp, message.meetingReserveStartTime, message.meetingReserveEndTime)
        }
    }

    /**
     * Same layout as the cancel info refresh, with the "starting" string as the status value.
     */
    private fun refreshTemplateInfoStartingUI(message: MeetingTemplateMessage) {
        if (!message.isReserveType()) {
            templateMeetingStatusViewGroup.visibility = View.GONE
            templateMeetingInfoViewGroup.visibility = View.GONE
        } else {
            templateMeetingStatusViewGroup.visibility = View.VISIBLE
            templateMeetingInfoViewGroup.visibility = View.VISIBLE

            templateMeetingStatusLabelView.text = resToString(R.string.meeting_status_prefix)
            templateMeetingStatusValueView.text = resToString(R.string.meeting_starting)

            templateMeetingInfoLabelView.text = resToString(R.string.meeting_reserve_prefix)
            templateMeetingInfoValueView.text = getReserveTime(ctxApp, message.meetingReserveStartTime, message.meetingReserveEndTime)
        }
    }

    /**
     * Same layout as the cancel info refresh, with the "not started" string as the status value.
     */
    private fun refreshTemplateInfoWaitToStartUI(message: MeetingTemplateMessage) {
        if (!message.isReserveType()) {
            templateMeetingStatusViewGroup.visibility = View.GONE
            templateMeetingInfoViewGroup.visibility = View.GONE
        } else {
            templateMeetingStatusViewGroup.visibility = View.VISIBLE
            templateMeetingInfoViewGroup.visibility = View.VISIBLE

            templateMeetingStatusLabelView.text = resToString(R.string.meeting_status_prefix)
            templateMeetingStatusValueView.text = resToString(R.string.meeting_not_started)

            templateMeetingInfoLabelView.text = resToString(R.string.meeting_reserve_prefix)
            templateMeetingInfoValueView.text = getReserveTime(ctxApp, message.meetingReserveStartTime, message.meetingReserveEndTime)
        }
    }

    /**
     * The meeting type is upper-cased before the compare, so "workplus_meet" also maps to WPMEET.
     * A null type makes the compare false and maps to UNKNOWN, as does any other text. A null
     * result from getManger sends refreshItemView down the unknown-status path.
     */
    private fun getManager(message: MeetingTemplateMessage): IMeetingStatusManager? {
        return getManger(if (message.meetingType?.uppercase() == "WORKPLUS_MEET") MeetingType.WPMEET else MeetingType.UNKNOWN)
    }


}
