/*
 * Renders an outgoing meeting template message as a chat bubble and handles taps on it. The layout
 * binding is inflated once, and the getter overrides expose its child views to the base item view
 * and to the IMeetingTemplateChatView contract. The constructor stores the session, wires the
 * click handlers and then creates the refresh presenter. refreshItemView must run before any click
 * or getter that reads the message. A bubble tap either toggles selection in select mode or fires
 * the only visible meeting action, while the two action buttons open a meeting check page in a web
 * view or join a Zoom meeting.
 */
package com.selnotro.atwork.modules.chat.component.chat.template

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible

import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.databinding.ChatRightTemplateMeetingBinding
import com.selnotro.atwork.infrastructure.manager.OrganizationSettingsManager
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.MeetingTemplateMessage
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.modules.chat.component.ChatSendStatusView
import com.selnotro.atwork.modules.chat.component.chat.MessageSourceView
import com.selnotro.atwork.modules.chat.component.chat.RightBasicUserChatItemView
import com.selnotro.atwork.modules.chat.component.chat.SomeStatusView
import com.selnotro.atwork.modules.chat.component.chat.definition.IMeetingTemplateChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.MeetingTemplateChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.chat.util.TemplateHelper
import com.selnotro.atwork.utils.ZoomHelper
import com.selnotro.zoom.api.IMeetingListener
import com.selnotro.zoom.api.util.getMeetingActionUrl

class RightMeetingTemplateItemView : RightBasicUserChatItemView, IMeetingTemplateChatView {

    /**
     * Inflated by a property initializer, which runs before the constructor body, so
     * registerListener in the constructor can already reach the binding's views.
     */
    private val binding: ChatRightTemplateMeetingBinding = inflate(ChatRightTemplateMeetingBinding::inflate)

    /**
     * Assigned only in refreshItemView, so any click handler or getMessage call before the first
     * refresh throws UninitializedPropertyAccessException.
     */
    private lateinit var message: MeetingTemplateMessage
    /**
     * Set once by the constructor, and the check-meeting action does nothing while it is null.
     */
    private var session: Session? = null


    constructor(context: Context, session: Session) : super(context) {
        this.session = session
        registerListener()
        // Created after the listeners are registered and handed this view, so it can reach the
        // meeting widgets through the template getters below.
        mChatViewRefreshUIPresenter = MeetingTemplateChatViewRefreshUIPresenter(this)
    }


    override fun refreshItemView(message: ChatPostMessage) {
        // The cast throws for any other message type, and the message is stored before the base
        // refresh so getMessage returns it, not the previous one, during that refresh.
        this.message = message as MeetingTemplateMessage
        super.refreshItemView(message)
    }


    override fun getPortraitView(): ImageView {
        return binding.ivPortrait
    }

    override fun registerListener() {
        super.registerListener()

        binding.llSomeStatusInfoWrapperParentInTemplateView.setOnClickListener {
            if (mSelectMode) {
                // The flag is flipped first and select gets the new value, so a selected message
                // becomes unselected on the next tap.
                message.select = !message.select

                select(message.select)
            } else {
                // only act directly when exactly one meeting action is offered
                val atCount = listOf(binding.tvEnterMeeting.isVisible, binding.tvCheckMeeting.isVisible).count { it }

                // For example, if both Enter and Check are visible the count is 2 and a tap on the
                // bubble does nothing, so the user must press a button. If neither is visible the
                // count is 0 and a tap also does nothing.
                if (1 == atCount) {
                    if (binding.tvEnterMeeting.isVisible) {
                        handleTvEnterMeetingClick()

                    } else if (binding.tvCheckMeeting.isVisible) {
                        handleTvCheckMeetingClick()
                    }
                }

            }
        }

        // Returning true consumes the long press outside select mode, while in select mode false
        // lets the event pass on.
        binding.llSomeStatusInfoWrapperParentInTemplateView.setOnLongClickListener {
            if (!mSelectMode) {
                mChatItemLongClickListener.meetingTemplateLongClick(message, anchorView)
                return@setOnLongClickListener true
            }
            return@setOnLongClickListener false
        }

        binding.tvEnterMeeting.setOnClickListener {
            handleTvEnterMeetingClick()
        }

        binding.tvCheckMeeting.setOnClickListener {
            handleTvCheckMeetingClick()
        }


    }

    private fun handleTvCheckMeetingClick() {
        // Inside run, this is the non-null Session, and it is passed as the last argument to
        // routeWebview along with the template data.
        session?.run {

            val url = generateActionCheckMeetingUrl()

            TemplateHelper.routeWebview(context, url, message.templateDataList, this)
        }
    }

    /**
     * Joins the current organization's meeting base URL with the meeting number and the
     * organization. The !! makes it throw when no base URL is set for that organization.
     */
    private fun generateActionCheckMeetingUrl(): String {
        return getMeetingActionUrl(
            OrganizationSettingsManager.getInstance().getBeeWorksMeetingBasicUrl(PersonalShareInfo.getInstance().getCurrentOrg(context))!!,
            message.meetingNum,
            PersonalShareInfo.getInstance().getCurrentOrg(context)
        )
    }

    private fun handleTvEnterMeetingClick() {
        // Uppercasing makes the match case-insensitive, so "zoom" and "Zoom" both take the Zoom
        // branch, and any other type starts nothing.
        when (message.meetingType.uppercase()) {
            "ZOOM" -> {
                val progressDialogHelper = ProgressDialogHelper(context)
                progressDialogHelper.show(false)

                ZoomHelper.actionEnterMeeting(context, "", message.meetingNum, object : IMeetingListener<Boolean> {
                    override fun onResult(result: Boolean) {
                        // The dialog is dismissed whether the result is true or false, but only
                        // once onResult is called.
                        progressDialogHelper.dismiss()
                    }
                })
            }

            "KETIANYUN" -> {

            }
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

    /**
     * A new SomeStatusView is built on every call, wiring the bubble, tick icon, info text and
     * time views with white tick icons and the skin's secondary text color.
     */
    override fun getSomeStatusView(): SomeStatusView {
        return SomeStatusView
            .newSomeStatusView()
            .setVgSomeStatusWrapperParent(binding.llSomeStatusInfoWrapperParentInTemplateView)
            .setIvStatus(binding.itemTimeInfo.ivSomeStatus)
            .setTvInfo(binding.tvSomeInfo)
            .setTvTime(binding.itemTimeInfo.tvTime)
            .setIconDoubleTick(R.mipmap.icon_double_tick_white)
            .setIconOneTick(R.mipmap.icon_one_tick_white)
            .setLlSomeStatusInfo(binding.itemTimeInfo.llSomeStatusInfo)
            .setContentTintColor(SkinThemeResource.getColor(context, R.color.skin_secondary_text))
    }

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
        // Its visibility is read by the bubble tap handler to decide whether a tap should join the
        // meeting.
        return binding.tvEnterMeeting
    }

    override fun templateMeetingActionCheckView(): TextView {
        // Its visibility is read by the bubble tap handler to decide whether a tap should open the
        // check page.
        return binding.tvCheckMeeting
    }

    override fun templateMeetingActionDividerView(): View {
        return binding.vActionDivider
    }
}
