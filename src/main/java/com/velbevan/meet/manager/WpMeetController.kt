/*
 * Drives a meeting SDK through a MeetPresenter and a remote meeting service. A caller asks to
 * start or join by meeting number, the server's meeting info decides whether this user starts and
 * joins or only joins, and then a token is fetched and handed to the SDK. SDK events go to a
 * single external proxy, and three flags record whether a call is active, whether a participant
 * left and whether a JWT user joined. Termination clears these flags and leaves the meeting.
 * initController must run first, because every SDK call goes through the nullable presenter and is
 * silently skipped while it is null.
 */
package com.velbevan.meet.manager

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.ktx.coroutine.launchChainIO
import com.velbevan.meet.plugin.MeetPresenter
import com.velbevan.workplus.api.contact.IContactApi
import com.velbevan.workplus.api.meet.IMeetApi
import com.selnotro.atwork.infrastructure.manager.CurrentVoipMeetingManager
import com.selnotro.atwork.infrastructure.model.voip.CallState
import com.selnotro.atwork.infrastructure.utils.Logger
import com.selnotro.atwork.infrastructure.utils.extension.debounceWork
import com.selnotro.atwork.infrastructure.utils.extension.fetch
import com.selnotro.meet.api.IMeetConferenceCallbackProxy
import com.selnotro.meet.api.IMeetListener
import com.selnotro.meet.api.IWpMeetController
import com.selnotro.meet.api.SimpleMeetConferenceCallbackProxy
import com.selnotro.meet.api.model.HandleMeetInfo
import com.selnotro.meet.api.model.MeetInfoData
import com.selnotro.meet.api.model.MeetParticipantsData
import com.selnotro.meet.api.model.WpMeetUser
import com.selnotro.meet.api.model.request.InviteMeetRequest
import com.selnotro.meet.api.model.request.JoinMeetRequest
import com.selnotro.meet.api.model.request.MeetInfoByNoRequest
import com.selnotro.meet.api.model.request.MeetInfosByNosRequest
import com.selnotro.meet.api.model.request.MeetMembersByNoRequest
import com.selnotro.meet.api.model.request.MeetTokenRequest
import com.selnotro.meet.api.model.request.StartMeetRequest
import com.selnotro.meet.api.util.WpMeetUtils
import com.w6s.ctxApp
import com.xiaojinzi.component.impl.service.ServiceManager

/**
 * A Kotlin object, so the presenter, proxy and flags are process-wide and shared by every caller;
 * only one meeting's state can be held at a time.
 */
object WpMeetController : IWpMeetController {

    /**
     * Stays null until initController runs, so every presenter call before that is a no-op.
     */
    private var meetPresenter: MeetPresenter? = null
    /**
     * Holds at most one forward target for SDK events. addMeetListener replaces it and stopMeet
     * clears it.
     */
    var mListenerProxy: IMeetConferenceCallbackProxy? = null
        private set
    /**
     * Set by join-type SDK callbacks and cleared by both conferenceExpired and leaveMeet.
     */
    private var isMeetingCalling = false
    private var onNewJwtUserJoined = false
    private var onParticipantLeft = false

    /**
     * Each call builds a new presenter and initializes the SDK with the domain URL from
     * WpMeetUtils.
     */
    override fun initController() {
        this.meetPresenter = MeetPresenter()
        val domainUrl = WpMeetUtils.wpMeetDomainUrlGet()
        meetPresenter?.initSdk(domainUrl)
    }

    /**
     * Each override calls super, forwards the event to mListenerProxy if one is set, then updates
     * this object's own state. The method is called after every successful token join in
     * joinSdkWithTk.
     */
    private fun addInnerListener() {
        meetPresenter?.addMeetSdkListener(object: SimpleMeetConferenceCallbackProxy() {
            override fun onConferenceJoined(context: Context, params: HashMap<String, Any>?) {
                super.onConferenceJoined(context, params)
                mListenerProxy?.onConferenceJoined(context, params)
                // Joined, will-join and participant-joined all mark the meeting as calling.
                conferenceActivated()
            }

            override fun onConferenceWillJoin(context: Context, params: HashMap<String, Any>?) {
                super.onConferenceWillJoin(context, params)
                mListenerProxy?.onConferenceWillJoin(context, params)
                conferenceActivated()
            }

            override fun onParticipantJoined(context: Context, params: HashMap<String, Any>?) {
                super.onParticipantJoined(context, params)
                mListenerProxy?.onParticipantJoined(context, params)
                conferenceActivated()
            }

            override fun onConferenceTerminated(context: Context, params: HashMap<String, Any>?) {
                super.onConferenceTerminated(context, params)
                mListenerProxy?.onConferenceTerminated(context, params)
                // Terminated and ready-to-close both route to conferenceExpired, which ends with
                // leaveMeet. The SDK is therefore left and the call state moves to Ending and then
                // Ended.
                conferenceExpired()
            }

            override fun onReadyToClose(context: Context) {
                super.onReadyToClose(context)
                mListenerProxy?.onReadyToClose(context)
                conferenceExpired()
            }

            override fun onParticipantLeft(context: Context, params: HashMap<String, Any>?) {
                super.onParticipantLeft(context, params)
                mListenerProxy?.onParticipantLeft(context, params)
                conferenceParticipantLeft()
            }

            override fun onExternalInvitation(context: Context, params: HashMap<String, Any>?) {
                super.onExternalInvitation(context, params)
                // The invite screen is opened before the proxy is told, and both steps run inside
                // debounceWork rather than directly in the callback.
                debounceWork {
                    inviteForW6sMeet(context)
                    mListenerProxy?.onExternalInvitation(context, params)
                }
            }

            override fun onNewJwtUserJoined(context: Context, params: HashMap<String, Any>?) {
                super.onNewJwtUserJoined(context, params)
                mListenerProxy?.onNewJwtUserJoined(context, params)
                // The user id is read from the "jwtId" key. If the key is absent or its value is
                // null, no flag is set and no alias is applied.
                params?.get("jwtId")?.toString()?.apply {
                    conferenceNewJwtUserJoined(this)
                }
            }
        })
    }

    private fun conferenceActivated(){
        isMeetingCalling = true
        Logger.d("[meet][WpMeetController]", "conferenceActivated# isMeetingCalling : $isMeetingCalling")
    }

    fun conferenceParticipantLeft(){
        onParticipantLeft = true
        Logger.d("[meet][WpMeetController]", "conferenceParticipantLeft# onParticipantLeft : $onParticipantLeft")
    }

    /**
     * Sets the flag first, then applies a contact remark as the SDK alias only when a remark is
     * found.
     */
    fun conferenceNewJwtUserJoined(userId: String){
        onNewJwtUserJoined = true
        Logger.d("[meet][WpMeetController]", "conferenceNewJwtUserJoined# onNewJwtUserJoined : $onNewJwtUserJoined  userId : $userId")

        // 设置用户别名
        findUserRemark(userId)?.apply {
            Log.d("WpMeetController", "conferenceNewJwtUserJoined: remark: $this")
            // Uses the application context ctxApp, not a callback context.
            meetPresenter?.setAliasName(ctxApp, userId, this)
        }
    }

    /**
     * Each flag is reset only when it was set, which logs the change. leaveMeet then runs
     * unconditionally and clears all three flags again.
     */
    fun conferenceExpired(){
        if(onNewJwtUserJoined){
            onNewJwtUserJoined = false
            Logger.d("[meet][WpMeetController]", "conferenceExpired# onNewJwtUserJoined : $onNewJwtUserJoined")
        }
        if(onParticipantLeft){
            onParticipantLeft = false
            Logger.d("[meet][WpMeetController]", "conferenceExpired# onParticipantLeft : $onParticipantLeft")
        }
        if(isMeetingCalling){
            isMeetingCalling = false
            Logger.d("[meet][WpMeetController]", "conferenceExpired# isMeetingCalling : $isMeetingCalling")
        }
        leaveMeet(ctxApp)
    }

    /**
     * Returns the first remark for the single id. For example, ["Alice"] gives "Alice", while an
     * empty list or a missing IContactApi gives null.
     */
    private fun findUserRemark(userId: String): String? {
        return IContactApi::class.fetch()?.getUserRemarkNames(listOf(userId))?.takeIf {
            it.isNotEmpty()
        }?.get(0)
    }

    /**
     * Looks up the meeting by number, records its id, subject and start time, then starts and
     * joins or only joins. A zero code continues into the token join.
     */
    override fun startAndJoinOrJoinOnly(
        context: Context,
        wpMeetUser: WpMeetUser,
        workplusVoipMeetingId: String,
        listener: IMeetListener<Int>?
    ) {
        // When no valid current meeting exists, nothing happens and the listener is never called.
        if(CurrentVoipMeetingManager.isCurrentVoipMeetingValid){
            // The user is stored on the network service before any request that depends on it.
            WpMeetNetService.INSTANCE.setWpMeetUser(wpMeetUser)
            launchChainIO(context.getCoroutineScope()){
                // onRequest yields an Int result code. The server's join or start call supplies
                // it, or a local constant is used for the early exits.
                onRequest = {
                    WpMeetNetService.INSTANCE.remoteGetMeetingInfoByNoOpen(context, MeetInfoByNoRequest().apply {
                        meetingNo = workplusVoipMeetingId
                    })?.let { meetInfoData ->
                        CurrentVoipMeetingManager.updateCurrentMeetingId(meetInfoData.meetingId)
                        CurrentVoipMeetingManager.joinSubject = meetInfoData.meetingName
                        CurrentVoipMeetingManager.setStartTime(meetInfoData.startTime)
                        val startMeetRequest = StartMeetRequest().apply {
                            meetingNo = workplusVoipMeetingId
                            participantId = wpMeetUser.userId
                        }
                        val joinMeetRequest = JoinMeetRequest().apply {
                            meetingNo = workplusVoipMeetingId
                            participant = MeetParticipantsData().apply {
                                participantId = wpMeetUser.userId
                                participantName = wpMeetUser.username
                                participantAccount = wpMeetUser.userAccount
                                avatar = wpMeetUser.userAvatarId
                            }
                        }
                        // These are exact, case-sensitive string comparisons. For example, a
                        // non-organizer with status "Waiting" and type "Reserve" gets 30003, while
                        // the organizer of that same meeting goes on to start and join.
                        val organizerId = wpMeetUser.userId == meetInfoData.organizerId
                        val meetingState = meetInfoData.status == "Waiting"
                        val meetingReserve = meetInfoData.meetingType == "Reserve"
                        // 非组织者加入尚未开始的预约会议时返回 30003，会议信息查询失败时返回 20001
                        if (!organizerId && meetingState && meetingReserve) {
                            30003
                        } else {
                            // Only the organizer starts the meeting; everyone else just joins it.
                            if(organizerId){
                                WpMeetNetService.INSTANCE.remoteStartAndJoinMeetingByNo(context, startMeetRequest, joinMeetRequest)
                            }else{
                                WpMeetNetService.INSTANCE.remoteJoinMeetingByNo(context, joinMeetRequest)
                            }
                        }
                    } ?: 20001
                }
                // Only 0 continues to the token step. Any other code, such as 30003, goes straight
                // to the listener, and a null code becomes -1.
                onSuccess = {
                    if(it == 0) {
                        joinSdkWithTk(context, wpMeetUser, workplusVoipMeetingId, listener)
                    } else {
                        listener?.onResult(it ?: -1)
                    }
                }
            }
        }
    }

    /**
     * Skips the meeting info lookup and always asks the server to start the meeting before the
     * token join, whoever the user is.
     */
    override fun startAndJoinSdkWithTk(
        context: Context,
        wpMeetUser: WpMeetUser,
        workplusVoipMeetingId: String,
        listener: IMeetListener<Int>?
    ) {
        if(CurrentVoipMeetingManager.isCurrentVoipMeetingValid) {
            WpMeetNetService.INSTANCE.setWpMeetUser(wpMeetUser)
            launchChainIO(context.getCoroutineScope()){
                onRequest = { WpMeetNetService.INSTANCE.remoteStartMeeting(context, StartMeetRequest().apply {
                    meetingNo = workplusVoipMeetingId
                    participantId = wpMeetUser.userId
                })}
                onSuccess = {
                    if(it == 0) {
                        joinSdkWithTk(context, wpMeetUser, workplusVoipMeetingId, listener)
                    } else {
                        listener?.onResult(it ?: -1)
                    }
                }
            }
        }
    }

    /**
     * Fetches an SDK token. The listener gets 0 before the SDK join when the token is non-empty,
     * and -1 for a null or empty token.
     */
    override fun joinSdkWithTk(
        context: Context,
        wpMeetUser: WpMeetUser,
        workplusVoipMeetingId: String,
        listener: IMeetListener<Int>?
    ) {
        if(CurrentVoipMeetingManager.isCurrentVoipMeetingValid) {
            WpMeetNetService.INSTANCE.setWpMeetUser(wpMeetUser)
            launchChainIO(context.getCoroutineScope()){
                onRequest = { WpMeetNetService.INSTANCE.remoteQueryWpMeetToken(context, MeetTokenRequest().apply {
                    meetingNo = workplusVoipMeetingId
                    userId = wpMeetUser.userId
                })}
                onSuccess = {
                    val flag = !TextUtils.isEmpty(it)
                    listener?.onResult(if(flag) 0 else -1)
                    if(flag){
                        // The SDK join info is built from the meeting number, avatar and username,
                        // and the fetched token is then set on it.
                        realJoinSdk(context, WpMeetUtils.getHandleMeetInfo(workplusVoipMeetingId,wpMeetUser.userAvatar, wpMeetUser.username).apply {
                            token = it
                        })
                        // The internal SDK listener is registered only after the join request has
                        // been issued.
                        addInnerListener()
                    }
                }
            }
        }
    }

    /**
     * Moves the call state to StartCall only if it is not already Calling, then always ends at
     * Calling after the SDK join. For example, Ended becomes StartCall and then Calling, while
     * Calling stays Calling without a StartCall step.
     */
    private fun realJoinSdk(context: Context, info: HandleMeetInfo){
        val state = CallState.CallState_Calling
        if(state != CurrentVoipMeetingManager.callState){
            CurrentVoipMeetingManager.updateCallState(CallState.CallState_StartCall)
        }
        meetPresenter?.joinMeetSdk(context, info)
        CurrentVoipMeetingManager.updateCallState(state)
    }

    /**
     * Replaces any previous proxy; passing null clears it.
     */
    override fun addMeetListener(listener: IMeetConferenceCallbackProxy?) {
        mListenerProxy = listener
        Logger.d("[meet][WpMeetController]", "addMeetListener")
    }

    /**
     * Clears all three flags, leaves the SDK, then sets the call state to Ending and then Ended,
     * in that order.
     */
    override fun leaveMeet(context: Context) {
        Logger.d("[meet][WpMeetController]", "leaveMeet")
        isMeetingCalling = false
        onParticipantLeft = false
        onNewJwtUserJoined = false
        meetPresenter?.leaveMeetSdk(context)
        CurrentVoipMeetingManager.updateCallState(CallState.CallState_Ending)
        CurrentVoipMeetingManager.updateCallState(CallState.CallState_Ended)
    }

    /**
     * Drops the external proxy and the SDK listener and clears the current meeting data before
     * leaving through the application context.
     */
    override fun stopMeet() {
        Logger.d("[meet][WpMeetController]", "stopMeet ~~ removeMeetListener")
        mListenerProxy = null
        meetPresenter?.removeMeetSdkListener()
        CurrentVoipMeetingManager.clearData()
        leaveMeet(ctxApp)
    }

    /**
     * A callback wrapper around the suspend overload. Unlike the join methods, it has no
     * current-meeting validity check.
     */
    fun getWpMeetInfoByNoOpen(
        context: Context,
        meetingNo: String,
        listener: IMeetListener<MeetInfoData>?
    ){
        launchChainIO(context.getCoroutineScope()){
            onRequest = { getWpMeetInfoByNoOpen(context, meetingNo) }
            // A null result becomes an empty MeetInfoData, so the listener always receives a
            // non-null value.
            onSuccess = { listener?.onResult(it ?: MeetInfoData()) }
        }
    }

    /**
     * A null reply from the service is returned as an empty MeetInfoData rather than null.
     */
    override suspend fun getWpMeetInfoByNoOpen(context: Context, workplusVoipMeetingId: String): MeetInfoData {
        return WpMeetNetService.INSTANCE.remoteGetMeetingInfoByNoOpen(context, MeetInfoByNoRequest().apply {
            meetingNo = workplusVoipMeetingId
        }) ?: MeetInfoData()
    }

    /**
     * A callback wrapper around the suspend overload, with no validity check; a null result
     * becomes an empty list.
     */
    override fun getWpMeetInfosByNosOpen(
        context: Context,
        meetingNos: ArrayList<String>,
        listener: IMeetListener<ArrayList<MeetInfoData>>?
    ) {
        launchChainIO(context.getCoroutineScope()){
            onRequest = { getWpMeetInfosByNosOpen(context, meetingNos) }
            onSuccess = { listener?.onResult(it ?: ArrayList()) }
        }
    }

    /**
     * A null reply becomes an empty ArrayList.
     */
    override suspend fun getWpMeetInfosByNosOpen(context: Context, workplusVoipMeetingIds: ArrayList<String>): ArrayList<MeetInfoData>{
        return WpMeetNetService.INSTANCE.remoteGetMeetingInfosByNosOpen(context, MeetInfosByNosRequest().apply {
            meetingNos = workplusVoipMeetingIds
        }) ?: ArrayList()
    }

    /**
     * Sends the invite only when a valid current meeting exists. The server's code goes to the
     * listener, with null mapped to -1.
     */
    override fun inviteMeetMembers(
        context: Context,
        wpMeetUser: WpMeetUser,
        meetingNo: String,
        members: ArrayList<MeetParticipantsData>,
        listener: IMeetListener<Int>?,
    ) {
        if(CurrentVoipMeetingManager.isCurrentVoipMeetingValid) {
            WpMeetNetService.INSTANCE.setWpMeetUser(wpMeetUser)
            launchChainIO(context.getCoroutineScope()) {
                onRequest = { WpMeetNetService.INSTANCE.remoteInviteMembers(context, InviteMeetRequest().apply {
                    this.meetingNo = meetingNo
                    participants = members
                })}
                onSuccess = { listener?.onResult(it ?: -1) }
            }
        }
    }

    /**
     * Runs only when a valid current meeting exists, and delivers an empty list when the result is
     * null.
     */
    override fun getWpMembersInOpen(
        context: Context,
        meetingNo: String,
        listener: IMeetListener<ArrayList<MeetParticipantsData>>?
    ) {
        if(CurrentVoipMeetingManager.isCurrentVoipMeetingValid) {
            launchChainIO(context.getCoroutineScope()) {
                onRequest = { getWpMembersInOpen(context, meetingNo) }
                onSuccess = { listener?.onResult(it ?: ArrayList()) }
            }
        }
    }

    /**
     * Resolves to the suspend overload; a null service reply becomes an empty ArrayList.
     */
    suspend fun getWpMembersInOpen(context: Context, meetingNo: String): ArrayList<MeetParticipantsData> {
        return WpMeetNetService.INSTANCE.remoteMeetMembersInOpen(context, MeetMembersByNoRequest().apply {
            this.meetingNo = meetingNo
        }) ?: ArrayList()
    }

    /**
     * Uses ServiceManager to resolve IMeetApi. If no implementation is found, nothing is opened.
     */
    fun inviteForW6sMeet(context: Context) {
        val meetService = ServiceManager.get(IMeetApi::class.java)
        meetService?.startMeetInviteActivity(context)
    }
}
