/*
 * Right-side chat bubble for meeting template messages, which exposes its binding's views to the
 * base class and, through IMeetingTemplateChatView, to MeetTemplateChatViewRefreshUIPresenter. The
 * init block wires the click handlers and installs that presenter; refreshItemView then stores the
 * MeetingTemplateMessage that each handler reads when it fires. A tap on the bubble toggles
 * selection in select mode or opens the meeting detail page, a long tap goes to the long-click
 * listener, and the two action buttons enter the meeting or act on the check button's tag.
 */
package com.selnotro.atwork.modules.chat.component.chat.template

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.databinding.ChatRightWpMeetTemplateMeetingBinding
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.MeetingTemplateMessage
import com.selnotro.atwork.infrastructure.utils.extension.resToString
import com.selnotro.atwork.modules.app.route.UrlRouteHelper
import com.selnotro.atwork.modules.chat.component.ChatSendStatusView
import com.selnotro.atwork.modules.chat.component.chat.MessageSourceView
import com.selnotro.atwork.modules.chat.component.chat.RightBasicUserChatItemView
import com.selnotro.atwork.modules.chat.component.chat.SomeStatusView
import com.selnotro.atwork.modules.chat.component.chat.definition.IMeetingTemplateChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.MeetTemplateChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.chat.util.TemplateHelper
import com.selnotro.atwork.modules.voip.utils.VoipHelper
import com.selnotro.meet.api.util.WpMeetUtils

class RightW6MeetChatItemView(context: Context, session: Session) : RightBasicUserChatItemView(context), IMeetingTemplateChatView {

    /**
     * Assigned in refreshItemView; a tap or a getMessage() call before the first refresh throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var message: MeetingTemplateMessage

    private val binding: ChatRightWpMeetTemplateMeetingBinding = inflate(ChatRightWpMeetTemplateMeetingBinding::inflate)

    /**
     * Kept from the constructor; when null, the enter-meeting button does nothing.
     */
    private var session: Session? = session

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so binding and
     * session are already set when registerListener runs here.
     */
    init {
        registerListener()
        mChatViewRefreshUIPresenter = MeetTemplateChatViewRefreshUIPresenter(this)
    }


    override fun refreshItemView(message: ChatPostMessage) {
        // Any message that is not a MeetingTemplateMessage throws here; it is stored before
        // super.refreshItemView so getMessage() returns it during the base refresh.
        this.message = message as MeetingTemplateMessage
        super.refreshItemView(message)
    }

    override fun getPortraitView(): ImageView {
        return binding.ivPortrait
    }

    override fun registerListener() {
        // Calls the base implementation first, then adds handlers for this layout's views.
        super.registerListener()

        binding.llSomeStatusInfoWrapperParentInTemplateView.setOnClickListener {
            // In select mode a tap flips the message's select flag and shows the new state;
            // otherwise it opens the detail page.
            if(mSelectMode) {
                message.select = !message.select
                select(message.select)

            } else {
                handleTvMeetingDetailClick()
            }
        }

        binding.llSomeStatusInfoWrapperParentInTemplateView.setOnLongClickListener {
            // Returning true consumes the long press, so the tap handler does not also fire; in
            // select mode false is returned and the press is left unhandled here.
            if (!mSelectMode) {
                mChatItemLongClickListener.meetingTemplateLongClick(message, anchorView)
                return@setOnLongClickListener true
            }
            false
        }

        binding.tvEnterMeeting.setOnClickListener {
            handleTvEnterMeetingClick()
        }

        binding.tvCheckMeeting.setOnClickListener {
            // Chooses by the button's tag, compared with the localized check-detail and
            // meeting-end strings, so whatever sets the tag must use these same resources; any
            // other tag, null included, does nothing.
            when(it.tag) {
                resToString(R.string.check_detail) -> {
                    handleTvMeetingDetailClick()
                }
                resToString(R.string.meeting_end) -> {
                    AtworkToast.showResToast(R.string.wp_meet_close)
                }
            }
        }
    }

    private fun handleTvMeetingDetailClick() {
        val meetingNum = message.meetingNum
        // For meeting number 12345 the raw link is the meet web base URL followed by
        // "#/detail?no=12345", which goes through TemplateHelper.getActionUrl before routing.
        val detailLink = TemplateHelper.getActionUrl(WpMeetUtils.getWpMeetWebBasicUrl() + "#/detail?no=" + meetingNum)

        // The detail page opens in a web view with close and share enabled and a status bar change
        // requested.
        val action = WebViewControlAction.newAction()
                .setUrl(detailLink)
                .setNeedClose(true)
                .setNeedShare(true)
                .setNeedChangeStatusBar(true)
        UrlRouteHelper.routeUrl(context, action)
    }

    private fun generateActionEnterMeetingUrl(): String? {
        val meetingNum = message.meetingNum
        return WpMeetUtils.getMeetEnterUrl(meetingNum)
    }

    private fun handleTvEnterMeetingClick() {
        val meetingType = message.meetingType
        // Uppercasing makes the match case-insensitive, so "workplus_meet" also enters; every
        // other meeting type is ignored.
        when(meetingType.uppercase()) {
            "WORKPLUS_MEET"-> {
                // If VoipHelper.voipIllegal() reports true, the request stops here before any URL
                // is built.
                if(VoipHelper.voipIllegal()) {
                    return
                }

                // Without a session nothing is routed; with one, the enter URL and the message's
                // template data go to TemplateHelper.routeWebview.
                session?.let {
                    val actionUrl = generateActionEnterMeetingUrl()
                    TemplateHelper.routeWebview(context, actionUrl, message.templateDataList, it)
                }
            }

            else -> {}
        }
    }

    override fun getContentRootView(): View {
        return binding.llSomeStatusInfoWrapperParentInTemplateView
    }

    override fun getMessageRootView(): View {
        return binding.rlRoot
    }

    override fun getMessage(): ChatPostMessage {
        return message
    }

    override fun getChatSendStatusView(): ChatSendStatusView {
        return binding.vChatSendStatus
    }

    override fun getSelectView(): ImageView {
        return binding.ivSelect
    }

    override fun getMessageSourceView(): MessageSourceView {
        return binding.vMessageSourceView
    }

    override fun getAvatarView(): ImageView {
        return binding.ivAvatar
    }

    override fun getSomeStatusView(): SomeStatusView? {
        // Built on each call, like the one in RightTemplateChatItemView, from this layout's status
        // row, time, info text and wrapper, with white ticks and the skin's secondary text color.
        return SomeStatusView.newSomeStatusView()
                .setVgSomeStatusWrapperParent(binding.llSomeStatusInfoWrapperParentInTemplateView)
                .setIvStatus(binding.itemTimeInfo.ivSomeStatus)
                .setTvInfo(binding.tvSomeInfo)
                .setTvTime(binding.itemTimeInfo.tvTime)
                .setIconDoubleTick(R.mipmap.icon_double_tick_white)
                .setIconOneTick(R.mipmap.icon_one_tick_white)
                .setLlSomeStatusInfo(binding.itemTimeInfo.llSomeStatusInfo)
                .setContentTintColor(SkinThemeResource.getColor(context, R.color.skin_secondary_text))
    }

    /**
     * From here to the end, each IMeetingTemplateChatView getter returns a fixed view from the
     * binding, so repeated calls yield the same view instances.
     */
    override fun templateTitleView(): TextView {
        return binding.tvTitle
    }

    override fun templateContentView(): ViewGroup {
        return binding.llTemplateContentView
    }

    override fun templateMeetingNoView(): TextView {
        return binding.tvMeetingNoValue
    }

    override fun templateMeetingInfoViewGroup(): ViewGroup {
        return binding.llMeetingInfo
    }

    override fun templateMeetingInfoLabelView(): TextView {
        return binding.tvMeetingInfo
    }

    override fun templateMeetingInfoValueView(): TextView {
        return binding.tvMeetingInfoValue
    }

    override fun templateMeetingStatusViewGroup(): ViewGroup {
        return binding.llMeetingStatus
    }

    override fun templateMeetingStatusLabelView(): TextView {
        return binding.tvMeetingStatus
    }

    override fun templateMeetingStatusValueView(): TextView {
        return binding.tvMeetingStatusValue
    }

    override fun templateMeetingLoadingView(): ProgressBar {
        return binding.pbLoadingMeeting
    }

    override fun templateMeetingActionViewGroup(): ViewGroup {
        return binding.llActionMeeting
    }

    override fun templateMeetingActionEnterView(): TextView {
        return binding.tvEnterMeeting
    }

    override fun templateMeetingActionCheckView(): TextView {
        return binding.tvCheckMeeting
    }

    override fun templateMeetingActionDividerView(): View {
        return binding.vActionDivider
    }
}
