package com.selnotro.atwork.modules.voip.support.agora.interfaces

/**
 * What the call screen asks of the activity that runs the meeting: start, accept, cancel, reject,
 * finish, invite.
 */
interface OnControllerVoipListener {

    fun onStartVoipMeeting()

    fun onAcceptCall() {}

    fun onCancelCall()

    fun onRejectCall()

    fun onFinishCall(hangupFlag: Int)

    fun onInviteMember() {}
}
