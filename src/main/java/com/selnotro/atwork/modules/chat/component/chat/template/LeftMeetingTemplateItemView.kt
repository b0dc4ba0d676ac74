/*
 * Renders an incoming meeting template chat message and wires its taps. The constructor that takes
 * a Session stores it, registers listeners and installs a
 * MeetingTemplateChatViewRefreshUIPresenter. refreshItemView caches the message that the click
 * handlers and getMessage read later. The template getters expose binding views through
 * IMeetingTemplateChatView so the presenter can fill in and show or hide them. A tap either
 * toggles selection in select mode, or joins a Zoom meeting or opens a web view, depending on
 * which action button is visible.
 */
package com.selnotro.atwork.modules.chat.component.chat.template

import android.content.Context
import android.util.AttributeSet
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
import com.selnotro.atwork.databinding.ChatLeftTemplateMeetingBinding
import com.selnotro.atwork.infrastructure.manager.OrganizationSettingsManager
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.MeetingTemplateMessage
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.modules.chat.component.chat.LeftBasicUserChatItemView
import com.selnotro.atwork.modules.chat.component.chat.MessageSourceView
import com.selnotro.atwork.modules.chat.component.chat.SomeStatusView
import com.selnotro.atwork.modules.chat.component.chat.definition.IMeetingTemplateChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.MeetingTemplateChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.chat.util.TemplateHelper
import com.selnotro.atwork.utils.ZoomHelper
import com.selnotro.zoom.api.IMeetingListener
import com.selnotro.zoom.api.util.getMeetingActionUrl

class LeftMeetingTemplateItemView : LeftBasicUserChatItemView, IMeetingTemplateChatView {

    /**
     * Assigned only in refreshItemView, and read by every listener and by getMessage, so the item
     * must be refreshed before any of them runs.
     */
    private lateinit var message: MeetingTemplateMessage
    private val binding: ChatLeftTemplateMeetingBinding = inflate(ChatLeftTemplateMeetingBinding::inflate)
    /**
     * Stays null when the view is built from XML, and then the check-meeting action does nothing.
     */
    private var session: Session? = null

    override fun getEmblemView(): ImageView = binding.ivEmblem

    override fun getPortraitView(): ImageView = binding.ivPortrait

    override fun getConfirmEmergencyView(): TextView? {
        return null
    }

    override fun getMessageSourceView(): MessageSourceView? {
        return null
    }

    /**
     * This constructor leaves session null and sets up neither the listeners nor the presenter.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, session: Session) : super(context) {
        // The session is set before registerListener and the presenter is created after it.
        this.session = session
        registerListener()

        mChatViewRefreshUIPresenter = MeetingTemplateChatViewRefreshUIPresenter(this@LeftMeetingTemplateItemView)
    }

    override fun refreshItemView(message: ChatPostMessage) {
        // The cast throws ClassCastException for any other message type. The message is stored
        // before delegating so getMessage already returns it while the superclass refresh runs.
        this.message = message as MeetingTemplateMessage
        super.refreshItemView(message)
    }

    override fun registerListener() {
        super.registerListener()

        binding.llSomeStatusInfoWrapperParentInTemplateView.setOnClickListener {

            // In select mode a tap only flips the selection flag and updates the check mark; no
            // meeting action runs.
            if (mSelectMode) {
                message.select = !message.select
                select(message.select)
                return@setOnClickListener
            }

            // only act when exactly one action button is shown
            val shouldClick = listOf(binding.tvEnterMeeting.isVisible, binding.tvCheckMeeting.isVisible).count { it } == 1
            // For example, enter visible and check hidden gives a count of 1 and joins the
            // meeting. Both visible (2) or neither visible (0) makes the tap do nothing.
            if (shouldClick) {
                when {
                    binding.tvEnterMeeting.isVisible -> handleTvEnterMeetingClick()
                    binding.tvCheckMeeting.isVisible -> handleTvCheckMeetingClick()
                }
                return@setOnClickListener
            }
        }

        binding.llContent.setOnLongClickListener {

            // Returns false in select mode so the long press is not consumed. Otherwise the
            // message and anchor go to the long-click listener and the event is consumed.
            if (mSelectMode) {
                return@setOnLongClickListener false
            }

            mChatItemLongClickListener.meetingTemplateLongClick(message, anchorView)

            return@setOnLongClickListener true
        }

        binding.tvEnterMeeting.setOnClickListener {
            handleTvEnterMeetingClick()
        }

        binding.tvCheckMeeting.setOnClickListener {
            handleTvCheckMeetingClick()
        }
    }

    private fun handleTvCheckMeetingClick() {
        // Without a session no web view is opened.
        session?.let { session ->
            val url = generateActionCheckMeetingUrl()
            TemplateHelper.routeWebview(context, url, message.templateDataList, session)
        }
    }

    private fun generateActionCheckMeetingUrl(): String {
        // The base URL is looked up for the current organization. The !! at the return throws
        // NullPointerException if no URL is configured.
        val basicMeetingUrl = OrganizationSettingsManager.getInstance().getBeeWorksMeetingBasicUrl(PersonalShareInfo.getInstance().getCurrentOrg(context))

        val meetingNum = message.meetingNum
        val orgCode = PersonalShareInfo.getInstance().getCurrentOrg(context)

        // Combines the base URL, the message's meeting number and the current org code into the
        // check-meeting link.
        return getMeetingActionUrl(basicMeetingUrl!!, meetingNum, orgCode)
    }

    private fun handleTvEnterMeetingClick() {
        // Upper-casing lets any letter case of "zoom" match. Only the ZOOM branch performs an
        // action, and every other type leaves the tap without effect.
        when (message.meetingType.uppercase()) {
            "ZOOM" -> {
                val progressHelper = ProgressDialogHelper(context)

                // The progress dialog stays up until the listener reports back.
                progressHelper.show(false)

                ZoomHelper.actionEnterMeeting(context, "", message.meetingNum, object : IMeetingListener<Boolean> {
                    override fun onResult(result: Boolean) {
                        // Dismissed whatever the Boolean result is, so a failed join also closes
                        // the dialog.
                        progressHelper.dismiss()
                    }
                })
            }

            "KETIANYUN" -> {
            }
        }
    }

    override fun getContentRootView(): View = binding.llContent

    override fun getTagLinerLayout(): View? = binding.llTags

    override fun getMessageRootView(): View? = binding.rlRoot

    override fun getMessage(): ChatPostMessage? = message

    override fun getSelectView(): ImageView? = binding.ivSelect

    override fun getNameView(): TextView? = binding.tvName

    override fun getSubTitleView(): TextView? = binding.tvSubTitle

    override fun getInfoView(): TextView = binding.tvLeftUserInfo

    override fun getAvatarView(): ImageView? = binding.ivAvatar

    override fun getSomeStatusView(): SomeStatusView? {
        // Builds a new SomeStatusView on every call. It links the wrapper, the time text and the
        // status layout from the included time-info binding, tinted with the skin's secondary text
        // color.
        val someStatusView = SomeStatusView.newSomeStatusView()
            .setVgSomeStatusWrapperParent(binding.llSomeStatusInfoWrapperParentInTemplateView)
            .setTvTime(binding.itemTimeInfo.tvTime)
            .setLlSomeStatusInfo(binding.itemTimeInfo.llSomeStatusInfo)
        return someStatusView.setContentTintColor(SkinThemeResource.getColor(context, R.color.skin_secondary_text))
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

    /**
     * Together with the check view below, its visibility decides what a tap on the status wrapper
     * does.
     */
    override fun templateMeetingActionEnterView(): TextView {
        return binding.tvEnterMeeting
    }

    override fun templateMeetingActionCheckView(): TextView {
        return binding.tvCheckMeeting
    }

    /**
     * Sits between the enter and check buttons inside the action group.
     */
    override fun templateMeetingActionDividerView(): View {
        return binding.vActionDivider
    }

}
