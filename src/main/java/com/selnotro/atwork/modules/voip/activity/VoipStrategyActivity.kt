/*
 * Gives the call screens one place to reach the current meeting. Each property reads
 * CurrentVoipMeetingManager on every access instead of keeping a copy. Each request forwards to
 * VoipManager with the meeting id held at the moment of the call, which createMeeting stores on
 * success. The controller callbacks are empty here, so subclasses override only the ones they
 * need.
 */
package com.selnotro.atwork.modules.voip.activity

import com.selnotro.atwork.api.sdk.voip.responseJson.CreateOrQueryMeetingResponseJson
import com.selnotro.atwork.infrastructure.manager.CurrentVoipMeetingManager
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo
import com.selnotro.atwork.infrastructure.model.voip.CallParams
import com.selnotro.atwork.infrastructure.model.voip.MeetingInfo
import com.selnotro.atwork.infrastructure.model.voip.VoipRequestParams
import com.selnotro.atwork.modules.voip.manager.VoipManager
import com.selnotro.atwork.modules.voip.support.agora.interfaces.OnControllerVoipListener
import com.selnotro.atwork.support.SingleFragmentActivity

/**
 * Base of the call screens: runs the current meeting's requests on the server (create, join,
 * invite, cancel, reject, leave) for the call the screen shows.
 */
abstract class VoipStrategyActivity : SingleFragmentActivity(), OnControllerVoipListener {

    /**
     * Read again on every access, so it follows the manager if the current meeting changes.
     */
    val callParams: CallParams?
        get() = CurrentVoipMeetingManager.getCallParams()

    val meetingInfo: MeetingInfo?
        get() = CurrentVoipMeetingManager.getMeetingInfo()

    /** The server's id of the meeting, empty until it is created. */
    val workplusVoipMeetingId: String
        get() = CurrentVoipMeetingManager.workplusVoipMeetingId

    /** The room of the meeting engine. */
    val mConferenceId: String
        get() = CurrentVoipMeetingManager.conferenceId

    /**
     * Empty defaults: a subclass reacts only to the controller events it overrides.
     */
    override fun onStartVoipMeeting() {}

    override fun onAcceptCall() {}

    override fun onCancelCall() {}

    override fun onRejectCall() {}

    override fun onFinishCall(hangupFlag: Int) {}

    override fun onInviteMember() {}

    /** Creates the meeting with everybody of the call; the server's id becomes the current one. */
    fun createMeeting(listener: VoipManager.OnCreateAndQueryVoipMeetingListener) {
        // Example: self A, peer B and group [A, C] give [A, B, C]. The filter drops group members
        // whose user id was already added.
        val members = ArrayList<UserHandleInfo>()
        callParams?.let { params ->
            params.mMySelf?.let { members.add(it) }
            params.mPeer?.let { members.add(it) }
            params.mGroup?.mParticipantList?.filter { member -> members.none { it.userId == member.userId } }?.let { members.addAll(it) }
        }
        VoipManager.getInstance().createMeeting(this, meetingInfo, CurrentVoipMeetingManager.voipType, members, object : VoipManager.OnCreateAndQueryVoipMeetingListener {
            override fun onSuccess(responseJson: CreateOrQueryMeetingResponseJson?) {
                // Stored before the caller's listener runs, so that listener already sees the new
                // id through workplusVoipMeetingId. A missing id is passed on as null.
                CurrentVoipMeetingManager.updateCurrentMeetingId(responseJson?.mResult?.mMeetingId)
                listener.onSuccess(responseJson)
            }

            override fun networkFail(errorCode: Int, errorMsg: String?) {
                // A failure is passed on unchanged, and the stored meeting id stays as it was.
                listener.networkFail(errorCode, errorMsg)
            }
        })
    }

    fun joinMeeting(listener: VoipManager.OnGetJoinTokenListener) {
        val params = VoipRequestParams().apply {
            // The label is needed because inside apply, a bare meetingInfo names the params' own
            // property.
            meetingInfo = this@VoipStrategyActivity.meetingInfo
            voipType = CurrentVoipMeetingManager.voipType
        }
        VoipManager.getInstance().joinMeeting(this, workplusVoipMeetingId, params, listener)
    }

    fun inviteMeeting(users: List<UserHandleInfo>, listener: VoipManager.OnInviteVoipMeetingListener) {
        VoipManager.getInstance().inviteMeeting(this, workplusVoipMeetingId, users, listener)
    }

    fun cancelVoipMeeting() {
        // The listener is null, so neither the outcome nor a failure is reported.
        VoipManager.getInstance().cancelMeeting(this, workplusVoipMeetingId, null)
    }

    fun rejectVoipMeeting() {
        // The reason is null, so the reject request carries an empty body.
        VoipManager.getInstance().rejectMeeting(this, meetingInfo, null, workplusVoipMeetingId, null)
    }

    fun leaveVoipMeeting() {
        VoipManager.getInstance().leaveMeeting(this, workplusVoipMeetingId)
    }
}
