/*
 * Renders a meeting template chat message and keeps it in step with the meeting's status.
 * refreshItemView first cancels any running duration clock, then fills in the meeting number,
 * title and content rows. It then asks the status manager matching the message's meeting type for
 * a fast status and redraws three regions: status, info and action. A known status returns early;
 * an unknown one shows the loading view and falls through to a remote status query. While a
 * meeting is STARTING, a DurationTimeClockRunnable reposts itself once a second on the main-thread
 * handler and rewrites the duration row.
 */
package com.selnotro.atwork.modules.chat.component.chat.presenter

import android.os.Handler
import android.os.Looper
import android.view.View

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.MeetingTemplateMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.TemplateMessage
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.extension.resToString
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.chat.component.BaseTemplateContentView
import com.selnotro.atwork.modules.chat.component.TemplateContentSingleView
import com.selnotro.atwork.modules.chat.component.TemplateContentTwoColumnView
import com.selnotro.atwork.modules.chat.component.chat.definition.IMeetingTemplateChatView
import com.selnotro.atwork.modules.meeting.manager.IMeetingStatusManager
import com.selnotro.atwork.modules.meeting.manager.MeetingStatus
import com.selnotro.atwork.modules.meeting.manager.getManger
import com.selnotro.atwork.modules.meeting.manager.MeetingType
import com.selnotro.atwork.modules.voip.utils.VoipHelper
import com.selnotro.atwork.utils.TimeViewUtil
import com.selnotro.zoom.api.util.getMeetingNoShow
import com.w6s.ctxApp

/**
 * 会议模板消息刷新UI逻辑
 */
class MeetingTemplateChatViewRefreshUIPresenter(private val chatView: IMeetingTemplateChatView): IChatViewRefreshUIPresenter<MeetingTemplateMessage>(chatView) {

    /**
     * Self-rescheduling tick that rewrites the duration row from its message, then queues the next
     * tick through doStartMeetingDurationTimeClock.
     */
    inner class DurationTimeClockRunnable(templateMessage: MeetingTemplateMessage): Runnable {
        private val message: MeetingTemplateMessage = templateMessage

        /**
         * Only used in log lines, so a log entry can be matched to the message whose clock was
         * started or stopped.
         */
        val timeClockId = templateMessage.deliveryId

        override fun run() {
            val context = chatView.templateContentView().context
            // If the host is not a visible ChatDetailActivity, the tick returns without reposting
            // itself, so the loop stops until a later refresh starts it again.
            if (context == null || context !is ChatDetailActivity || !context.isVisible()) return

            chatView.templateMeetingInfoLabelView().text = resToString(R.string.meeting_duration_prefix)
            // meetingDuration is in milliseconds and the display helper takes seconds; for example
            // 125000 ms becomes 125.
            val durationStr = VoipHelper.toCallDurationShow(message.meetingDuration / 1000)
            chatView.templateMeetingInfoValueView().text = durationStr
            LogUtil.e("time clock  in runnable -> doStartMeetingDurationTimeClock toCallDurationShow -> $durationStr")
            // Reposting at the end of run is what makes this a loop, with one tick about every
            // 1000 ms.
            doStartMeetingDurationTimeClock()
        }
    }

    /**
     * Holds the runnable for the message shown most recently; stop and start act only on this
     * instance, so it must be replaced only after the old one has been stopped.
     */
    private var durationTimeClockRunnable: DurationTimeClockRunnable? = null

    /**
     * Bound to the main looper, so every tick runs on the UI thread and may touch the views
     * directly.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * These views are read from chatView once, when the presenter is built, and are reused on
     * every refresh.
     */
    private val templateMeetingStatusLabelView = chatView.templateMeetingStatusLabelView()

    private val templateMeetingStatusValueView = chatView.templateMeetingStatusValueView()

    private val templateMeetingStatusViewGroup = chatView.templateMeetingStatusViewGroup()

    private val templateMeetingInfoLabelView = chatView.templateMeetingInfoLabelView()

    private val templateMeetingInfoValueView = chatView.templateMeetingInfoValueView()

    private val templateMeetingInfoViewGroup = chatView.templateMeetingInfoViewGroup()

    private val templateMeetingLoadingView = chatView.templateMeetingLoadingView()

    private val templateMeetingActionEnterView = chatView.templateMeetingActionEnterView()

    private val templateMeetingActionDividerView = chatView.templateMeetingActionDividerView()

    private val templateMeetingActionCheckView = chatView.templateMeetingActionCheckView()

    private val templateMeetingActionViewGroup = chatView.templateMeetingActionViewGroup()


    /**
     * Entry point for each redraw. The order matters: stop the old clock, swap in a new runnable,
     * fill the static content, then apply the status UI.
     */
    override fun refreshItemView(templateMessage: MeetingTemplateMessage) {
        LogUtil.d("MeetingTemplateChatViewRefreshUIPresenter", "refreshItemView msgId -> ${templateMessage.deliveryId}  meetingId  ${templateMessage.meetingId}  meetingNo  ${templateMessage.meetingNum}  status ${getManager(templateMessage)?.queryMeetingStatusFast(templateMessage)}")

        // Cancels the previous message's runnable before the field is overwritten; otherwise that
        // runnable would stay posted and keep writing its duration into these shared views.
        stopMeetingDurationTimeClock()
        // A fresh runnable is created on every refresh, even when the status below never starts
        // the clock.
        durationTimeClockRunnable = DurationTimeClockRunnable(templateMessage)

        // Static content is filled before the status branch, so the title and rows appear even
        // while the status is still unknown.
        inflateTemplateMessageView(templateMessage)


        // getManager always returns the UNKNOWN manager for unrecognised types, so the branch sees
        // null only if that lookup or queryMeetingStatusFast itself yields null.
        when (getManager(templateMessage)?.queryMeetingStatusFast(templateMessage)) {
            MeetingStatus.WAIT_TO_START -> {
                refreshMeetingWaitToStartUI(templateMessage)
                // Makes sure no tick for this message is queued while the meeting has not started.
                stopMeetingDurationTimeClock()
                return
            }

            MeetingStatus.STARTING -> {
                refreshMeetingStartingUI(templateMessage)
                startMeetingDurationTimeClock(templateMessage)
                return
            }

            MeetingStatus.END -> {
                refreshMeetingEndUI(templateMessage)
                stopMeetingDurationTimeClock()
                return
            }

            MeetingStatus.CANCEL -> {
                refreshMeetingCancelUI(templateMessage)
                stopMeetingDurationTimeClock()
                return
            }

            // Null status hides the status, info and action regions and shows the loading view,
            // then falls through to the remote query below.
            null -> {
                refreshMeetingUnknownStatusUI()
            }

            else -> {}
        }

        // Reached only for a null status or a status outside the four handled cases, because each
        // handled case returns before this line.
        getManager(templateMessage)?.queryMeetingStatusAndUpdateMsgRemote(templateMessage)
    }

    /**
     * Picks a status manager from the message's meetingType string, ignoring case. A null type, or
     * any value other than KETIANYUN or ZOOM, maps to MeetingType.UNKNOWN.
     */
    private fun getManager(message: MeetingTemplateMessage) : IMeetingStatusManager?{
        // uppercase makes "zoom" and "Zoom" match "ZOOM"; the safe call leaves meetingType null
        // when the message has no type, and null then falls to the UNKNOWN branch.
        var meetingType = message.meetingType?.uppercase();
        return if ("KETIANYUN" == meetingType){
            getManger(MeetingType.KETIANYUN)
        }else if ("ZOOM" == meetingType){
            getManger(MeetingType.ZOOM)
        }else {
            getManger(MeetingType.UNKNOWN)
        }
    }

    /**
     * The loading view is the only element shown; refreshes that resolve a known status hide it
     * again through their action-row helpers.
     */
    private fun refreshMeetingUnknownStatusUI() {
        templateMeetingStatusViewGroup.visibility = View.GONE
        templateMeetingInfoViewGroup.visibility = View.GONE
        templateMeetingLoadingView.visibility = View.VISIBLE
        templateMeetingActionViewGroup.visibility = View.GONE
    }

    /**
     * Stopping first guarantees at most one pending tick for this runnable, even if the start path
     * runs twice.
     */
    private fun startMeetingDurationTimeClock(message: MeetingTemplateMessage) {
        stopMeetingDurationTimeClock()

        LogUtil.e("time clock  in startMeetingDurationTimeClock -> doStartMeetingDurationTimeClock")
        doStartMeetingDurationTimeClock()

    }

    /**
     * Cancelled meetings show their status in the accent color. They show the reserved time window
     * only for reserve-type meetings, otherwise the info row is hidden.
     */
    private fun refreshMeetingCancelUI(message: MeetingTemplateMessage) {
        templateMeetingStatusLabelView.text = resToString(R.string.meeting_status_prefix)
        templateMeetingStatusValueView.text = resToString(R.string.meeting_canceled)
        templateMeetingStatusValueView.setTextColor(toSkinColor(R.color.skin_accent0, ctxApp))
        templateMeetingStatusViewGroup.visibility = View.VISIBLE

        // Reserve-type meetings have scheduled start and end times to show; other kinds have no
        // info worth keeping once cancelled.
        if (message.isReserveType()) {

            templateMeetingInfoLabelView.text = resToString(R.string.meeting_reserve_prefix)
            templateMeetingInfoValueView.text = TimeViewUtil.getShowTime(ctxApp, message.meetingReserveStartTime, message.meetingReserveEndTime)
            templateMeetingInfoViewGroup.visibility = View.VISIBLE

        } else {

            templateMeetingInfoViewGroup.visibility = View.GONE
        }

        refreshTemplateActionEndOrCancelUI(message)
    }

    /**
     * 输出更新后的会议结束界面
     */
    private fun refreshMeetingEndUI(message: MeetingTemplateMessage) {
        // The action row is set first here, unlike the other status handlers, because the branches
        // below can return early.
        refreshTemplateActionEndOrCancelUI(message)
        templateMeetingStatusLabelView.text = resToString(R.string.meeting_status_prefix)
        templateMeetingStatusValueView.text = resToString(R.string.meeting_end)
        templateMeetingStatusValueView.setTextColor(toSkinColor(R.color.skin_accent0, ctxApp))
        templateMeetingStatusViewGroup.visibility = View.VISIBLE
        // A valid recorded duration takes priority over the reserved time window. The duration is
        // shown once as a fixed value, and no clock runs for ended meetings.
        if (message.isMeetingDurationValid()) {

            templateMeetingInfoLabelView.text = resToString(R.string.meeting_duration_prefix)
            templateMeetingInfoValueView.text = VoipHelper.toCallDurationShow(message.meetingDuration / 1000)
            templateMeetingInfoViewGroup.visibility = View.VISIBLE
            return

        } else {

            // Reached when there is no valid duration: reserve-type meetings fall back to their
            // scheduled window.
            if (message.isReserveType()) {

                templateMeetingInfoLabelView.text = resToString(R.string.meeting_reserve_prefix)
                templateMeetingInfoValueView.text = TimeViewUtil.getShowTime(ctxApp, message.meetingReserveStartTime, message.meetingReserveEndTime)
                templateMeetingInfoViewGroup.visibility = View.VISIBLE
                return
            }

        }

        // Reached only for non-reserve meetings without a valid duration. The row is cleared
        // and hidden.
        templateMeetingInfoLabelView.text = resToString(R.string.meeting_duration_prefix)
        templateMeetingInfoValueView.text = ""
        templateMeetingInfoViewGroup.visibility = View.GONE

    }

    /**
     * 输出更新后的会议进行界面
     */
    private fun refreshMeetingStartingUI(message: MeetingTemplateMessage) {
        // Ongoing meetings use the primary text color for the status, and the accent color is kept
        // for ended and cancelled ones.
        templateMeetingStatusLabelView.text = resToString(R.string.meeting_status_prefix)
        templateMeetingStatusValueView.text = resToString(R.string.meeting_starting)
        templateMeetingStatusValueView.setTextColor(toSkinColor(R.color.skin_primary_text, ctxApp))
        templateMeetingStatusViewGroup.visibility = View.VISIBLE

        templateMeetingInfoLabelView.text = resToString(R.string.meeting_duration_prefix)
        // Shows the duration at once, because the first clock tick only comes 1000 ms after the
        // clock starts.
        templateMeetingInfoValueView.text = VoipHelper.toCallDurationShow(message.meetingDuration / 1000)
        templateMeetingInfoViewGroup.visibility = View.VISIBLE

        // Both the enter and check actions are shown while the meeting is running.
        refreshTemplateActionStartingUI(message)
    }

    /**
     * 输出更新后的会议等待开始/未开始界面
     */
    private fun refreshMeetingWaitToStartUI(message: MeetingTemplateMessage) {
        // Not-started meetings show the reserved window for reserve types and hide the info row
        // otherwise, the same rule as for cancelled meetings.
        templateMeetingStatusLabelView.text = resToString(R.string.meeting_status_prefix)
        templateMeetingStatusValueView.text = resToString(R.string.meeting_not_started)
        templateMeetingStatusValueView.setTextColor(toSkinColor(R.color.skin_primary_text, ctxApp))
        templateMeetingStatusViewGroup.visibility = View.VISIBLE

        if (message.isReserveType()) {

            templateMeetingInfoLabelView.text = resToString(R.string.meeting_reserve_prefix)
            templateMeetingInfoValueView.text = TimeViewUtil.getShowTime(ctxApp, message.meetingReserveStartTime, message.meetingReserveEndTime)
            templateMeetingInfoViewGroup.visibility = View.VISIBLE

        } else {

            templateMeetingInfoViewGroup.visibility = View.GONE
        }

        refreshTemplateActionWaitToStartUI(message)
    }

    /**
     * Queues one tick of the current runnable after one second; the runnable calls this again at
     * the end of each run, which makes the repeat.
     */
    private fun doStartMeetingDurationTimeClock() {
        var durationTimerNumber = 1000L // 每 1 秒刷新

        if(durationTimeClockRunnable != null) {
            // postDelayed queues the runnable once; it does not repeat by itself.
            handler.postDelayed(durationTimeClockRunnable!!, durationTimerNumber)
            LogUtil.e("time clock  in doStartMeetingDurationTimeClock ${durationTimeClockRunnable!!.timeClockId}")
        }
    }

    /**
     * removeCallbacks drops only pending posts of this exact runnable instance, so ticks queued by
     * a replaced runnable must be cancelled before the field changes.
     */
    private fun stopMeetingDurationTimeClock() {
        if(durationTimeClockRunnable != null) {
            handler.removeCallbacks(durationTimeClockRunnable!!)
            LogUtil.e("time clock  in stopMeetingDurationTimeClock ${durationTimeClockRunnable!!.timeClockId}")
        }
    }



    /**
     * Collects the template data entries keyed "meetingNo" and writes each one's formatted value
     * to the meeting-number view, so with several entries the last one wins. With none, the view
     * keeps whatever text it already had.
     */
    private fun setTemplateMeetingNo(message: MeetingTemplateMessage) {
        val list = message.templateDataList
        val meetingNoContentList = mutableListOf<TemplateMessage.TemplateData>()
        list.forEach {
            if("meetingNo" == it.key) {
                meetingNoContentList.add(it)
            }
        }
        meetingNoContentList?.forEach {
            chatView.templateMeetingNoView().text = getMeetingNoShow(it.value)
        }
    }

    /**
     * Order of the static fill: meeting number, title, then the content rows rebuilt from scratch.
     */
    private fun inflateTemplateMessageView(message: MeetingTemplateMessage) {
        setTemplateMeetingNo(message)
        setTemplateTitle(message.title)
        setTemplateMessageContentData(message.templateContents, message.templateDataList)
    }

    private fun setTemplateTitle(title: String) {
        chatView.templateTitleView().text = title
    }

    private fun setTemplateMessageContentData(templateContents: MutableList<MutableList<TemplateMessage.TemplateContent>>, templateDataList: MutableList<TemplateMessage.TemplateData>) {
        // Child views are removed on every refresh, before the empty check, so an empty template
        // leaves no rows from an earlier message.
        chatView.templateContentView().removeAllViews()
        if(ListUtil.isEmpty(templateContents)) {
            return
        }
        templateContents?.forEach {
            var contentView: BaseTemplateContentView? = null
            // A row with one item becomes a single-column view; any other size, including more
            // than two items, goes to the two-column view.
            if(it.size == 1) {
                // 过滤掉单独的 meetingNo 项，我们单独处理
                if(it[0].content.contains("{{meetingNo.DATA}}")) {
                    return@forEach
                }
                contentView = inflateSingleContentData(it[0], templateDataList)
            } else {
                // The whole row list is handed over, and TemplateContentTwoColumnView decides how
                // its items are laid out.
                contentView = inflateTwoColumnContentData(it, templateDataList)
            }
            chatView.templateContentView().addView(contentView)
        }
    }

    /**
     * Builds a single-column row with the content container's context, so it takes the host's
     * theme. The content is resolved against the full data list, which supplies the placeholder
     * values.
     */
    private fun inflateSingleContentData(templateContent: TemplateMessage.TemplateContent, templateDataList: MutableList<TemplateMessage.TemplateData>): TemplateContentSingleView {
        val context = chatView.templateContentView().context
        val contentView = TemplateContentSingleView(context)
        contentView.setContent(templateContent, templateDataList)
        return contentView
    }

    /**
     * Same as the single-column builder, but for a multi-item row.
     */
    private fun inflateTwoColumnContentData(twoColumnContentList: MutableList<TemplateMessage.TemplateContent>, templateDataList: MutableList<TemplateMessage.TemplateData>): TemplateContentTwoColumnView {
        val context = chatView.templateContentView().context
        val contentView = TemplateContentTwoColumnView(context)
        contentView.setContent(twoColumnContentList, templateDataList)
        return contentView
    }

    // 会议列表操作区, 结束/已取消
    private fun refreshTemplateActionEndOrCancelUI(message: MeetingTemplateMessage) {
        // Every known-status action helper hides the loading view that the unknown-status path may
        // have shown earlier.
        templateMeetingLoadingView.visibility = View.GONE
        templateMeetingActionViewGroup.visibility = View.VISIBLE

        // Ended or cancelled meetings can't be entered, so only the check-detail action stays; the
        // divider is hidden with the enter button so that no lone separator remains.
        templateMeetingActionEnterView.visibility = View.GONE
        templateMeetingActionDividerView.visibility = View.GONE

        templateMeetingActionCheckView.visibility = View.VISIBLE

        templateMeetingActionCheckView.setTextColor(toSkinColor(R.color.skin_primary_text, ctxApp))

        templateMeetingActionCheckView.text = resToString(R.string.check_detail)

    }

    // 会议列表操作区, 进行中
    private fun refreshTemplateActionStartingUI(message: MeetingTemplateMessage) {
        // Running meetings always show enter, divider and check detail. The enter action uses the
        // secondary color so it stands out from check detail.
        templateMeetingLoadingView.visibility = View.GONE
        templateMeetingActionViewGroup.visibility = View.VISIBLE

        templateMeetingActionEnterView.visibility = View.VISIBLE
        templateMeetingActionDividerView.visibility = View.VISIBLE

        templateMeetingActionCheckView.visibility = View.VISIBLE

        templateMeetingActionEnterView.setTextColor(toSkinColor(R.color.skin_secondary, ctxApp))
        templateMeetingActionEnterView.text = resToString(R.string.meeting_enter)
        templateMeetingActionCheckView.setTextColor(toSkinColor(R.color.skin_primary_text, ctxApp))
        templateMeetingActionCheckView.text = resToString(R.string.check_detail)
    }

    // 会议列表操作区, 未开始/待开始
    private fun refreshTemplateActionWaitToStartUI(message: MeetingTemplateMessage) {
        templateMeetingLoadingView.visibility = View.GONE
        templateMeetingActionViewGroup.visibility = View.VISIBLE

        // Whether a not-started meeting can already be entered is decided by
        // isReserveMeetingCanEnter. The divider follows the enter button, so it only appears
        // between two actions.
        if (message.isReserveMeetingCanEnter()) {
            templateMeetingActionEnterView.visibility = View.VISIBLE
            templateMeetingActionDividerView.visibility = View.VISIBLE
        } else {
            templateMeetingActionEnterView.visibility = View.GONE
            templateMeetingActionDividerView.visibility = View.GONE
        }

        templateMeetingActionCheckView.visibility = View.VISIBLE

        templateMeetingActionEnterView.setTextColor(toSkinColor(R.color.skin_secondary, ctxApp))
        templateMeetingActionEnterView.text = resToString(R.string.meeting_enter)
        templateMeetingActionCheckView.setTextColor(toSkinColor(R.color.skin_primary_text, ctxApp))
        templateMeetingActionCheckView.text = resToString(R.string.check_detail)
    }
}
