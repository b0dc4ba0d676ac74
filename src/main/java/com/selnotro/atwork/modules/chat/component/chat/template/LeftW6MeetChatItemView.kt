/*
 * Left-aligned chat bubble for received meeting template messages, which shows meeting number,
 * info, status, a loading bar and enter/check actions from its layout binding. Only the
 * constructor that takes a Session registers click listeners and installs a
 * MeetTemplateChatViewRefreshUIPresenter, which receives this view through the
 * IMeetingTemplateChatView getters. The (context, attrs) constructor does neither. After
 * refreshItemView stores the message, clicks on the content either toggle selection or open the
 * meeting detail page in a web view. Entering a meeting needs a WORKPLUS_MEET meeting type, a
 * passing VoIP check and a non-null session.
 */
package com.selnotro.atwork.modules.chat.component.chat.template

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.databinding.ChatLeftWpMeetTemplateMeetingBinding
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.MeetingTemplateMessage
import com.selnotro.atwork.infrastructure.utils.extension.resToString
import com.selnotro.atwork.modules.app.route.UrlRouteHelper
import com.selnotro.atwork.modules.chat.component.chat.LeftBasicUserChatItemView
import com.selnotro.atwork.modules.chat.component.chat.MessageSourceView
import com.selnotro.atwork.modules.chat.component.chat.SomeStatusView
import com.selnotro.atwork.modules.chat.component.chat.definition.IMeetingTemplateChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.MeetTemplateChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.chat.util.TemplateHelper
import com.selnotro.atwork.modules.voip.utils.VoipHelper
import com.selnotro.meet.api.util.WpMeetUtils

@SuppressLint("ViewConstructor")
class LeftW6MeetChatItemView : LeftBasicUserChatItemView, IMeetingTemplateChatView {

	private val binding = inflate(ChatLeftWpMeetTemplateMeetingBinding::inflate)
	/**
	 * Assigned in refreshItemView and read by the click handlers only when a click fires, so a
	 * click before the first refresh throws UninitializedPropertyAccessException.
	 */
	private lateinit var message: MeetingTemplateMessage

	/**
	 * Stays null when the (context, attrs) constructor is used, and then the enter-meeting click
	 * does nothing.
	 */
	private var session: Session? = null

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
	constructor(context: Context, session: Session) : super(context) {
		this.session = session

		// Runs after session is assigned, so the listeners are in place before the presenter is
		// created.
		registerListener()

		mChatViewRefreshUIPresenter = MeetTemplateChatViewRefreshUIPresenter(this)
	}

	override fun getPortraitView(): ImageView = binding.ivPortrait

    override fun refreshItemView(message: ChatPostMessage) {
        // Throws for any message that is not a MeetingTemplateMessage. It is stored before super
        // so that getMessage and the listeners see the current message.
        this.message = message as MeetingTemplateMessage
        super.refreshItemView(message)
    }

    override fun registerListener() {
		super.registerListener()
		binding.llSomeStatusInfoWrapperParentInTemplateView.run {
			setOnClickListener {
				// In select mode a tap flips the message's select flag and redraws the checkbox
				// state instead of opening the detail page.
				if (mSelectMode) {
					message.select = !message.select
					select(message.select)
				} else {
					handleTvMeetingDetailClick()
				}
			}

			setOnLongClickListener {
				// Returns true to consume the long press outside select mode. In select mode it
				// returns false and the press is not consumed.
				if (!mSelectMode) {
					mChatItemLongClickListener.meetingTemplateLongClick(message, anchorView)
					return@setOnLongClickListener true
				}
				return@setOnLongClickListener false
			}
		}

		binding.tvEnterMeeting.setOnClickListener {
			handleTvEnterMeetingClick()
		}

		binding.tvCheckMeeting.setOnClickListener {
			// Dispatches on the view's tag, compared with the localized strings. Only the
			// check-detail and meeting-end values do anything, and any other tag is ignored.
			when(it.tag) {
				resToString(R.string.check_detail) -> handleTvMeetingDetailClick()
				resToString(R.string.meeting_end) -> {
					AtworkToast.showResToast(R.string.wp_meet_close)
				}

			}

		}
	}

	override fun getEmblemView(): ImageView = binding.ivEmblem

	private fun handleTvMeetingDetailClick() {
		val meetingNum = message.meetingNum
		// Appends a hash route to the meet web base URL, so meeting number 123 gives the base URL
		// followed by "#/detail?no=123". That URL is then passed through
		// TemplateHelper.getActionUrl.
		val detailUrl = WpMeetUtils.getWpMeetWebBasicUrl() + "#/detail?no=${meetingNum}"
		val actionUrl = TemplateHelper.getActionUrl(detailUrl)

		// The detail page opens with close and share enabled and with the status bar changed.
		val action = WebViewControlAction
			.newAction()
			.setUrl(actionUrl)
			.setNeedClose(true)
			.setNeedShare(true)
			.setNeedChangeStatusBar(true)
		UrlRouteHelper.routeUrl(context, action)
	}

	private fun generateActionEnterMeetingUrl(): String {
		val meetingNum = message.meetingNum
		return WpMeetUtils.getMeetEnterUrl(meetingNum)
	}

	private fun handleTvEnterMeetingClick() {
		val meetingType = message.meetingType
		// Upper-casing makes the match case-insensitive, so "workplus_meet" also enters. Every
		// other meeting type is ignored.
		when(meetingType.uppercase()) {
			"WORKPLUS_MEET" -> {
				// Returns early when VoipHelper.voipIllegal() reports true, and no URL is built.
				if (VoipHelper.voipIllegal()) {
					return
				}

				// Runs only when a session was given. Inside run, this is the Session, and
				// routeWebview receives it along with the enter URL and the message's template
				// data.
				session?.run {
					val enterMeetingUrl = generateActionEnterMeetingUrl()
					val templateDataList = message.templateDataList
					TemplateHelper.routeWebview(context, enterMeetingUrl, templateDataList, this)
				}
			}
		}

	}

	/**
	 * The same view receives the tap and long-press listeners and serves as the status wrapper
	 * parent.
	 */
	override fun getContentRootView(): View? {
		return binding.llSomeStatusInfoWrapperParentInTemplateView
	}

	override fun getTagLinerLayout(): View? {
		return binding.llTags
	}

	override fun getMessageRootView(): View {
		return binding.rlRoot
	}


	override fun getMessage(): ChatPostMessage {
		return message
	}

	override fun getSelectView(): ImageView {
		return binding.ivSelect
	}

	override fun getNameView(): TextView? {
		return binding.tvName
	}

	override fun getSubTitleView(): TextView? {
		return binding.tvSubTitle
	}

	override fun getInfoView(): TextView {
		return binding.tvLeftUserInfo
	}

	override fun getAvatarView(): ImageView {
		return binding.ivAvatar
	}

	override fun getSomeStatusView(): SomeStatusView {
		// Builds a new SomeStatusView on each call, tying the time and status row to the content
		// wrapper and tinting them with the skin's secondary text colour.
		return SomeStatusView.newSomeStatusView()
			.setVgSomeStatusWrapperParent(binding.llSomeStatusInfoWrapperParentInTemplateView)
			.setTvTime(binding.itemTimeInfo.tvTime)
			.setLlSomeStatusInfo(binding.itemTimeInfo.llSomeStatusInfo)
			.setContentTintColor(SkinThemeResource.getColor(context, R.color.skin_secondary_text))
	}

	//b. content part
	override fun templateTitleView(): TextView {
		// The getters below give the presenter access to the title, meeting rows, loading bar and
		// action buttons.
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

	/**
	 * The check button's tag decides whether a tap opens the detail page or shows the
	 * meeting-closed toast.
	 */
	override fun templateMeetingActionCheckView(): TextView {
		return binding.tvCheckMeeting
	}

	override fun templateMeetingActionDividerView(): View {
		return binding.vActionDivider
	}

	override fun getConfirmEmergencyView(): TextView? {
		// Returns null because this layout has no emergency-confirm view.
		return null
	}

	override fun getMessageSourceView(): MessageSourceView? = null

}
