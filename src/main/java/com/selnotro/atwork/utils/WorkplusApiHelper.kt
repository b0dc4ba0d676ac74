/*
 * Bridges the IW6sApi meeting interface to the app's contact pickers and chat messaging. Both
 * selection methods store the caller's IUserSelectListener in mListener, fetch the login user,
 * then open a user picker or a discussion-member picker. Results come back through
 * setUserSelectData, which forwards them to that stored listener, so a selection call has to come
 * first. The sending methods resolve a session from the meeting's type, domain and target, and
 * build a meeting template message with a shared builder setup. They then copy the session's
 * display name and avatar onto the message and hand it to ChatService; the two message kinds
 * differ in builder class and in how the business type is matched.
 */
package com.selnotro.atwork.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.velbevan.workplus.api.w6s.IUserSelectListener
import com.velbevan.workplus.api.w6s.IW6sApi
import com.velbevan.workplus.api.w6s.SessionInfo
import com.velbevan.workplus.api.w6s.UserSelectData
import com.velbevan.workplus.api.w6s.W6sMeetingInfo
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.MeetTemplateMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.MeetingTemplateMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.TemplateMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.TemplateType
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.model.EntrySessionRequest
import com.selnotro.atwork.modules.chat.service.ChatService
import com.selnotro.atwork.modules.chat.util.ApplicationHelper
import com.selnotro.atwork.modules.chat.util.SessionInfoHelper
import com.selnotro.atwork.modules.discussion.activity.DiscussionMemberSelectActivity
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberSelectControlAction
import com.selnotro.atwork.modules.group.activity.UserSelectActivity
import com.selnotro.atwork.modules.group.module.UserSelectControlAction
import com.w6s.ctxApp
import com.xiaojinzi.component.anno.ServiceAnno

/**
 * The ServiceAnno annotation names IW6sApi as the interface this class is provided for. One
 * instance holds a single listener, so overlapping selection requests replace each other's
 * listener.
 */
@ServiceAnno(IW6sApi::class)
class WorkplusApiHelper : IW6sApi {

    /**
     * Listener of the latest selection request. It is null until userSelectAction or
     * userSelectActionByDiscussion runs, and each of those calls overwrites it.
     */
    var mListener: IUserSelectListener? = null


    override fun setUserSelectData(dataList: ArrayList<UserSelectData>) {
        // Results that arrive before any selection call are dropped by the safe call. The list
        // reference is passed on as given.
        mListener?.onResult(dataList)
    }

    /**
     * Maps items one to one and in order: id becomes userId, participantTitle becomes userName,
     * and avatar and domainId are copied as they are. An empty input gives an empty list.
     */
    fun contactListToMeetingUserSelect(contactList: List<ShowListItem>) : ArrayList<UserSelectData>{
        val userSelectData = arrayListOf<UserSelectData>()
        contactList.forEach {
            val meetingUserSelect = UserSelectData()
            meetingUserSelect.userId = it.id
            meetingUserSelect.avatar = it.avatar
            meetingUserSelect.domainId = it.domainId
            meetingUserSelect.userName = it.participantTitle

            userSelectData.add(meetingUserSelect)
        }
        return userSelectData
    }


    /**
     * Preselects the passed users, then opens UserSelectActivity in SELECT mode with the
     * ZOOM_MEETING action, allowing at most max picks.
     */
    fun userSelectAction(activity: Activity,
                         max:Int,
                         mUserSelectDataList: List<UserSelectData>,
                         listener: IUserSelectListener){

        this.mListener = listener
        // Built before the login query so the async callback can reuse it. Each UserSelectData
        // becomes a bare User via toUser, and input order is kept.
        var selectedContacts = arrayListOf<ShowListItem>()
        mUserSelectDataList.forEach { selectedItem->
            selectedContacts?.add(toUser(selectedItem))
        }

        // The picker opens only after the login user has been fetched. On failure, the listener
        // still receives an empty result.
        ApplicationHelper.getLoginUser(object : UserAsyncNetService.OnQueryUserListener {
            override fun onSuccess(loginUser: User) {
                val controlAction = UserSelectControlAction()
                controlAction.setSuggestiveHideMe(true)
                controlAction.setSelectMode(UserSelectActivity.SelectMode.SELECT)
                controlAction.setSelectAction(UserSelectActivity.SelectAction.ZOOM_MEETING)
                // The shared SelectedContactList is cleared before the preselection is set, so
                // contacts left over from an earlier picker do not carry into this one.
                SelectedContactList.clear()
                controlAction.setSelectedContacts(selectedContacts)
                controlAction.setNeedSetNotAllowList(false)
                controlAction.setSuggestiveHideMe(true)
                controlAction.setSelectCanNoOne(true)
                controlAction.max = max
                val userSelectIntent: Intent = UserSelectActivity.getIntent(activity, controlAction)
                activity.startActivity(userSelectIntent)
                // Called right after startActivity, as overridePendingTransition requires, so the
                // picker slides in from the right.
                activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)

            }

            override fun networkFail(errorCode: Int, errorMsg: String) {
                // The empty result is sent before the error is handled, so the caller hears back
                // even when the login query fails.
                mListener?.onResult(arrayListOf())
                ErrorHandleUtil.handleBaseError(errorCode, errorMsg)
            }
        })

    }

    /** A preselected User with only the id, avatar, domain and name of the UserSelectData. */
    private fun toUser(selectedItem: UserSelectData): User {
        val userInfo = User()
        userInfo.mUserId = selectedItem.userId
        userInfo.mAvatar = selectedItem.avatar
        userInfo.mDomainId = selectedItem.domainId
        userInfo.mUsername = selectedItem.userName
        return userInfo
    }

    /**
     * Works like userSelectAction but goes through DiscussionMemberSelectActivity, and the login
     * user is always first in the preselection.
     */
    fun userSelectActionByDiscussion(activity: Activity,
                                     max:Int,
                                     discussionId:String,
                                     mUserSelectDataList: List<UserSelectData>,
                                     listener: IUserSelectListener){
        this.mListener = listener
        // The login user and the passed users are preselected, and the picker is limited to
        // members of discussionId.
        ApplicationHelper.getLoginUser(object : UserAsyncNetService.OnQueryUserListener {
            override fun onSuccess(loginUser: User) {
                var mSelectedUserList:MutableList<User> =  mutableListOf()
                mSelectedUserList.add(loginUser)
                mUserSelectDataList.forEach { selectedItem->
                    if (selectedItem.userId == loginUser.mUserId) return@forEach
                    mSelectedUserList.add(toUser(selectedItem))
                }
                val controlAction = DiscussionMemberSelectControlAction()
                controlAction.selectedContacts = mSelectedUserList
                controlAction.discussionId = discussionId
                controlAction.selectAction = UserSelectActivity.SelectAction.ZOOM_MEETING
                controlAction.selectMode = 3
                controlAction.max = max

                val userSelectIntent: Intent =
                        DiscussionMemberSelectActivity.getIntent(ctxApp, controlAction)
                activity.startActivity(userSelectIntent)

            }

            // On this path the listener gets an empty list before the error is shown.
            override fun networkFail(errorCode: Int, errorMsg: String) {
                mListener?.onResult(arrayListOf())
                ErrorHandleUtil.handleBaseError(errorCode, errorMsg)
            }
        })
    }

    /**
     * 创建音视频模版消息
     */
    fun createMeetingTemplateMessage(context: Context, meetingInfo: W6sMeetingInfo): MeetingTemplateMessage {
        // toType may return null; in that case no recipient type is set on the builder.
        val sessionType = SessionType.toType(meetingInfo.sessionType)
        val builder = meetingTemplateBuilder(context, meetingInfo)
        sessionType?.toParticipantType()?.let { builder.setToType(it) }
        // Without a startTime the current time is used, but only the type-1 branch reads this
        // value.
        val time = meetingInfo.startTime ?: TimeUtil.getCurrentTimeInMillis()
        // Type 1 sets the start time and the ring sound. Type 2 needs both reserve times to be
        // non-null, otherwise the !! throws a NullPointerException. Any other type keeps only the
        // common builder fields.
        when (meetingInfo.meetingBizType) {
            1 -> {
                builder.setMeetingStartTime(time).setTargetSound("meeting_calling_ring_agora.wav")
            }
            2 -> {
                builder.setMeetingReserveStartTime(meetingInfo.reserveStartTime!!)
                builder.setMeetingReserveEndTime(meetingInfo.reserveEndTime!!)
            }
        }
        return builder.build()
    }



    /**
     * 创建wp音视频模版消息
     */
    fun createWpMeetTemplateMessage(context: Context, meetingInfo: W6sMeetingInfo): MeetTemplateMessage {
        val sessionType = SessionType.toType(meetingInfo.sessionType)
        val builder = wpTemplateBuilder(context, meetingInfo)


        sessionType?.toParticipantType()?.let { builder.setToType(it) }
        val time = meetingInfo.startTime ?: TimeUtil.getCurrentTimeInMillis()
        // Same cases as createMeetingTemplateMessage, but matched on the wpMeetBizType string
        // exactly and case-sensitively. For example, "instant" matches neither branch.
        when (meetingInfo.wpMeetBizType) {
            "Instant" -> {
                builder.setMeetingStartTime(time).setTargetSound("meeting_calling_ring_agora.wav")
            }
            "Reserve"->{
                builder.setMeetingReserveStartTime(meetingInfo.reserveStartTime!!)
                builder.setMeetingReserveEndTime(meetingInfo.reserveEndTime!!)
            }
        }
        return builder.build()
    }


    //查找会话
    fun findSession(sessionInfo: SessionInfo): Session {
        val chatType: SessionType? = SessionType.toType(sessionInfo.sessionType)
        val request = EntrySessionRequest
            .newRequest()
            .setIdentifier(sessionInfo.toIdentifier)
            .setDomainId(sessionInfo.domainId)
            .setChatType(chatType)
        // A cached session for toIdentifier takes precedence. The request built from identifier,
        // domain and type is used only when that lookup returns null, and the lookup itself does
        // not use domainId.
        return ChatSessionDataWrap.getInstance().getSessionSafely(sessionInfo.toIdentifier, null) ?:
         ChatSessionDataWrap.getInstance().entrySessionSafely(request)
    }


    /**
     * The session is resolved first because both the display info and the send depend on it. The
     * display name and avatar are set on the message after it is built.
     */
    fun sendMeetingTemplateMessagee(context: Context,meetingInfo: W6sMeetingInfo){
        //获取会话
        val session = findSession(SessionInfo(sessionType = meetingInfo.sessionType,
            domainId = meetingInfo.domainId,
            toIdentifier = meetingInfo.toIdentifier))
        val sessionDisplayInfo = SessionInfoHelper.getSessionDisplayInfoSync(session)
        val message = createMeetingTemplateMessage(context, meetingInfo)
        message.mDisplayName = sessionDisplayInfo.name
        message.mDisplayAvatar = sessionDisplayInfo.avatar
        ChatService.sendMessageOnBackground(session,message)
    }


    /**
     * Same flow as sendMeetingTemplateMessagee, but it builds and sends a MeetTemplateMessage.
     */
    fun sendWpMeetTemplateMessage(context: Context,meetingInfo: W6sMeetingInfo){
        //获取会话
        val session = findSession(SessionInfo(sessionType = meetingInfo.sessionType,
            domainId = meetingInfo.domainId,
            toIdentifier = meetingInfo.toIdentifier))
        val sessionDisplayInfo = SessionInfoHelper.getSessionDisplayInfoSync(session)
        val message = createWpMeetTemplateMessage(context, meetingInfo)
        message.mDisplayName = sessionDisplayInfo.name
        message.mDisplayAvatar = sessionDisplayInfo.avatar
        ChatService.sendMessageOnBackground(session,message)

    }



    /**
     * build template actions
     */
    private fun buildActionList(context: Context, info: W6sMeetingInfo): ArrayList<TemplateMessage.TemplateAction> {
        // Actions appear in a fixed order, enter before view, and each is added only when its URL
        // is non-null. A meeting with neither URL gets an empty list.
        val actionList = ArrayList<TemplateMessage.TemplateAction>()
        val meetingEnterUrl = info.meetingEnterUrl
        if (meetingEnterUrl != null) {
            val action = TemplateMessage.TemplateAction().apply {
                property = "meeting_enter"
                name = context.getString(R.string.meeting_enter)
                color = "#434DF4"
                value = meetingEnterUrl
            }
            actionList.add(action)
        }
        val meetingViewUrl = info.meetingViewUrl
        if (meetingViewUrl != null) {
            val action = TemplateMessage.TemplateAction().apply {
                property = "meeting_view"
                name = context.getString(R.string.app_meeting_notify_info)
                color = "#666666"
                value = meetingViewUrl
            }
            actionList.add(action)
        }
        return actionList
    }

    /**
     * build template contents
     */
    private fun buildContents(context: Context): List<List<TemplateMessage.TemplateContent>> {
        // Two content lines, each made of a localized prefix, a space and a placeholder in
        // {{key.DATA}} form.
        return MeetingTemplateMessage.meetingTemplateContents(
            context.getString(R.string.meeting_no_prefix) + " {{meetingNo.DATA}}",
            context.getString(R.string.meeting_status_prefix) + " {{meetingStatus.DATA}}"
        )
    }

    /**
     * build template datas
     */
    private fun buildDatas(info: W6sMeetingInfo): List<TemplateMessage.TemplateData> {
        // Only the meeting name and meeting number are passed in for the data list.
        return MeetingTemplateMessage.meetingTemplateDataList(info.meetingName, info.meetingNo)
    }

    /**
     * 音视频模版消息
     */
    private fun wpTemplateBuilder(context: Context, info: W6sMeetingInfo): MeetTemplateMessage.Builder {
        // Sets the fields shared by every MeetTemplateMessage; the caller still adds the recipient
        // type and the times. templateTitle is used as both the title and the target alert.
        val builder = MeetTemplateMessage.newBuilder()
        builder
            .setMeetingId(info.meetingId)
            .setMeetingNum(info.meetingNo)
            .setMeetingName(info.meetingName)
            .setMeetingType(info.meetingType)
            .setTitle(info.templateTitle)
            .setTemplateType(TemplateType.parse(info.templateType))
            .setTemplateActionsList(buildActionList(context, info))
            .setTemplateContents(buildContents(context))
            .setTemplateDataList(buildDatas(info))
            .setToDomainId(info.domainId)
            .setTo(info.toIdentifier)
            .setTargetAlert(info.templateTitle)
            .setPushMutableContent("1")
        return builder


    }

    /**
     * 音视频模版消息
     */
    private fun meetingTemplateBuilder(context: Context, info: W6sMeetingInfo): MeetingTemplateMessage.Builder {
        // Sets the same fields as wpTemplateBuilder, but on a MeetingTemplateMessage builder. A
        // field added to one builder is missing from the other unless it is copied over.
        val builder = MeetingTemplateMessage.newBuilder()
        builder
            .setMeetingId(info.meetingId)
            .setMeetingNum(info.meetingNo)
            .setMeetingName(info.meetingName)
            .setMeetingType(info.meetingType)
            .setTitle(info.templateTitle)
            .setTemplateType(TemplateType.parse(info.templateType))
            .setTemplateActionsList(buildActionList(context, info))
            .setTemplateContents(buildContents(context))
            .setTemplateDataList(buildDatas(info))
            .setToDomainId(info.domainId)
            .setTo(info.toIdentifier)
            .setTargetAlert(info.templateTitle)
            .setPushMutableContent("1")
        return builder


    }


}
