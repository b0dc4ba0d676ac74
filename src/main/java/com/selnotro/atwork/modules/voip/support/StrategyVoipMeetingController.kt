/*
 * Base call-control strategy that keeps the current meeting's state in the
 * CurrentVoipMeetingManager singleton and reports changes to two listeners. startCall sets the
 * Init state and, for the originator only, asks the controller listener to start the meeting.
 * Every state change goes through changeCallState, which updates the manager, notifies the UI and
 * handles ringing and vibration. finishCall picks cancel, reject or finish from the current state,
 * then stopCall moves the call through Ending to Ended. Member queries filter the manager's member
 * list by status, and clearData resets the manager and drops both listeners.
 */
package com.selnotro.atwork.modules.voip.support

import android.content.Context
import com.selnotro.atwork.infrastructure.VoipControllerStrategy
import com.selnotro.atwork.infrastructure.manager.CurrentVoipMeetingManager
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo
import com.selnotro.atwork.infrastructure.model.voip.CallState
import com.selnotro.atwork.infrastructure.model.voip.UserStatus
import com.selnotro.atwork.infrastructure.model.voip.UserType
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingGroup
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingMember
import com.selnotro.atwork.infrastructure.utils.VibratorUtil
import com.selnotro.atwork.modules.voip.support.agora.interfaces.OnControllerVoipListener
import com.selnotro.atwork.modules.voip.support.agora.interfaces.OnVoipStatusListener
import com.selnotro.atwork.modules.voip.utils.SoundHelper
import com.w6s.ctxApp

/**
 * 不同需求使用不同控制策略
 */
open class StrategyVoipMeetingController:
    VoipControllerStrategy {

    /**
     * Holds the application context once initController runs and stays null before that, so the
     * context getter falls back to ctxApp.
     */
    private var _context: Context? = null

    val context
        get() = _context ?: ctxApp

    /**
     * Hook called from changeCallState on a fresh entry to Calling; it is empty here so subclasses
     * can start timing.
     */
    open fun startCountDuration() { }

    override fun initController(context: Context) {
        // Stores the application context, not the caller's, so this controller does not keep an
        // Activity alive.
        _context = context.applicationContext
    }

    /**
     * Comparing with true makes anything other than true read as an invalid meeting.
     */
    override fun isCurrentVoipMeetingValid(): Boolean  = true  == CurrentVoipMeetingManager.isCurrentVoipMeetingValid

    /**
     * Receives call-control requests (start, cancel, reject, finish); it is set to null by
     * clearData.
     */
    var onControllerVoipListener: OnControllerVoipListener? = null

    /**
     * Receives UI updates such as state changes, profile refreshes and toasts; it is set to null
     * by clearData.
     */
    var onVoipStatusListener: OnVoipStatusListener? = null

    override fun addParticipants(memberArray: ArrayList<VoipMeetingMember>) {
        if (isCurrentVoipMeetingValid()) {
            CurrentVoipMeetingManager.addParticipants(
                memberArray
            )
            onVoipStatusListener?.onUsersProfileRefresh()
        }
    }

    override fun switchToGroup(group: VoipMeetingGroup) {
        onVoipStatusListener?.onUsersProfileRefresh()
    }

    override fun transfer2Group() = Unit.let {
        CurrentVoipMeetingManager.transfer2Group()
    }

    /**
     * Always steps through Ending and then Ended via changeCallState. Ended releases the sound
     * helper and stops vibration.
     */
    override fun stopCall() = Unit.apply {
        changeCallState(
            CallState.CallState_Ending
        )
        changeCallState(
            CallState.CallState_Ended
        )
    }

    /**
     * 结束通话
     */
    open fun finishCall() = Unit.apply {
        // When the meeting is invalid, no listener is told, but stopCall below still runs.
        if (isCurrentVoipMeetingValid()) {
            val callState = CurrentVoipMeetingManager.callState
            // Idle or Init means the call was hung up before it connected. The originator sends
            // cancel and the callee sends reject. Any later state reports a finished call with -1.
            if (CallState.CallState_Idle == callState || CallState.CallState_Init == callState) {
                // 未开始就挂断

                if (UserType.Originator == getMySelf()?.userType) {
                    // 主动拨出方
                    onControllerVoipListener?.onCancelCall()
                }
                else {
                    onControllerVoipListener?.onRejectCall()
                }
            }
            else {
                // 已开始
                onControllerVoipListener?.onFinishCall(-1)
            }
        }

        // Runs whether or not the meeting is valid, so the local state always ends at Ended.
        stopCall()
    }

    // 已加入或未加入会议的成员
    override fun getVoipMemInMeetingList(): List<VoipMeetingMember> {
        // Builds a new list holding members whose status is Joined or NotJoined; every other
        // status is left out.
        val voipMemList =
            ArrayList<VoipMeetingMember>()
        for (member in CurrentVoipMeetingManager.getMemberList()) {
            if (UserStatus.UserStatus_Joined == member.userStatus || UserStatus.UserStatus_NotJoined == member.userStatus) {
                voipMemList.add(member)
            }
        }
        return voipMemList
    }

    // 已加入通话的成员
    open val voipMemInCallingList: List<VoipMeetingMember>
        get() {
            // Keeps Joined members only, so invited members who have not joined are left out.
            val voipMemList =
                ArrayList<VoipMeetingMember>()
            for (member in CurrentVoipMeetingManager.getMemberList()) {
                if (UserStatus.UserStatus_Joined == member.userStatus) {
                    voipMemList.add(member)
                }
            }
            return voipMemList
        }

    override fun isGroupChat(): Boolean = CurrentVoipMeetingManager.isGroupChat()

    override fun setParticipantStatusAndRefreshUI(
        voipMeetingMember: VoipMeetingMember,
        status: UserStatus
    ) {
        // If findMember finds no member, the status is not changed and the UI is not refreshed.
        if (isCurrentVoipMeetingValid())
            findMember(voipMeetingMember.id)?.let {
                it.userStatus = status
                onVoipStatusListener?.onUsersProfileRefresh()
            }
    }

    override fun removeParticipantAndRefreshUI(userId: String) {
        // Wraps the single id in a list so it takes the same path as a batch removal.
        val idList =
            ArrayList<String>()
        idList.add(userId)
        removeParticipantsAndRefreshUI(idList)
    }

    override fun removeParticipantsAndRefreshUI(userIdList: List<String>) {
        // Removal happens only in group chats; in other calls the list and UI stay unchanged.
        if (isGroupChat()) {

            removeParticipants(userIdList)
            onVoipStatusListener?.onUsersProfileRefresh()
        }
    }

    override fun saveShowingVideo(videoIndex: Int) {
    }

    override fun startCallByJoinKey(workplusVoipMeetingId: String?, joinKey: String?){

    }

    override fun tipToast(message: String?) {
        // If no status listener is set, the message is dropped.
        onVoipStatusListener?.onTipToast(message)
    }

    override fun getMySelf() = CurrentVoipMeetingManager.getMySelf()

    override fun getPeer() = CurrentVoipMeetingManager.getPeer()

    override fun getGroup() = CurrentVoipMeetingManager.getGroup()


    open fun changeCallState(callState: CallState) {
        val oldState = CurrentVoipMeetingManager.callState
        var postCallState = oldState
        // A state is applied only when it differs from the current one, with ReConnecting as the
        // exception: it is re-posted every time. For example, Calling to Calling is ignored, but
        // ReConnecting to ReConnecting notifies again.
        if (/* 网络重连 */CallState.CallState_ReConnecting == callState || callState != oldState) {
            postCallState = callState
            CurrentVoipMeetingManager.updateCallState(postCallState)
            onVoipStatusListener?.onCallStateChanged(postCallState)
            when (postCallState) {
                CallState.CallState_Idle -> {
                }
                CallState.CallState_Init -> {
                }
                CallState.CallState_StartCall -> {
                }
                CallState.CallState_Calling -> {
                    // The duration count starts only on a first connect, not when recovering from
                    // ReConnecting or Disconnected, so the timer is not restarted after a network
                    // drop.
                    if (CallState.CallState_ReConnecting != oldState
                        && CallState.CallState_Disconnected != oldState
                    ) {
                        startCountDuration()
                    }
                    // The originator gets a 100 ms vibration on connect; ringing and vibration are
                    // then stopped for everyone.
                    if (UserType.Originator == getMySelf()?.userType) VibratorUtil.Vibrate(ctxApp, 100)
                    SoundHelper.getInstance().stop()
                    VibratorUtil.StopVibrate(ctxApp)
                }
                CallState.CallState_ReConnecting -> {
                }
                CallState.CallState_Disconnected -> {
                }
                CallState.CallState_Ending -> {
                }
                CallState.CallState_Ended -> {
                    // On Ended the sound helper is released rather than only stopped.
                    SoundHelper.getInstance().release()
                    VibratorUtil.StopVibrate(ctxApp)
                }
            }
        }
    }

    /**
     * The Init state is set first. Only the originator then asks the listener to start the
     * meeting, while a callee only moves to Init.
     */
    fun startCall() {
        changeCallState(
            CallState.CallState_Init
        )
        if (UserType.Originator == getMySelf()?.userType) {
            onControllerVoipListener?.onStartVoipMeeting()
        }
    }

    val invitor: UserHandleInfo?
        get() = CurrentVoipMeetingManager.invitor

    /**
     * The listeners are dropped after the manager is cleared, so later calls on this controller no
     * longer reach the UI.
     */
    open fun clearData() {
        CurrentVoipMeetingManager.clearData()
        onControllerVoipListener = null
        onVoipStatusListener = null
    }

    /**
     * Returns the first member whose userId equals the argument, or null when none matches.
     */
    fun findMember(userId: String?): VoipMeetingMember? =
        CurrentVoipMeetingManager.getMemberList().firstOrNull { userId == it.userId }

    /**
     * Each id is removed on its own; ids with no matching participant are skipped.
     */
    fun removeParticipants(userIdList: List<String>) = userIdList.forEach {
        removeParticipant(it)
    }

    fun removeParticipant(userId: String) {
        if (isCurrentVoipMeetingValid()) {
            var findMember: VoipMeetingMember? = null
            // Assumes a group exists while the meeting is valid; the !! throws if getGroup returns
            // null.
            for (member in getGroup()!!.mParticipantList) {
                if (userId == member.userId) {
                    findMember = member
                    break
                }
            }
            // Only the first participant with this userId is removed; any duplicates stay in the
            // list.
            if (null != findMember) {
                getGroup()!!.mParticipantList.remove(findMember)
            }
        }
    }
}
