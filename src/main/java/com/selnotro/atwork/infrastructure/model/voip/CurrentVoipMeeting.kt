/*
 * Holds the mutable state of the ongoing VoIP call: participants, mute and video flags, meeting
 * ids, SDK type, timing and call state. voipType is VOICE unless isCloseVideo is exactly false, so
 * a flag that is still null reads as voice. callParams, callSelf, callPeer and meetingGroup can
 * only be set through fillCallParams.
 */
package com.selnotro.atwork.infrastructure.model.voip

import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo
import com.selnotro.atwork.infrastructure.support.VoipSdkType

class CurrentVoipMeeting {

    var callInviter: UserHandleInfo? = null
    var callParams: CallParams? = null
        private set
    var callSelf: VoipMeetingMember? = null
        private set
    var callPeer: VoipMeetingMember? = null
        private set
    var meetingGroup: VoipMeetingGroup? = null
    var isCloseVideo: Boolean? = null
    var isCloseVoice: Boolean? = null
    var isCloseMic: Boolean? = null
    var meetingInfo: MeetingInfo? = null
    var conferenceId: String? = null
    var joinSubject: String? = null
    var workplusVoipMeetingId: String? = null
    var voipSdkType: VoipSdkType? = null
    var currentBigVideoUid = -1
    var callDuration: Long? = -1L
    var needInviteParticipantList: List<ShowListItem>? = ArrayList()

    var startTime: Long? = 0
    /**
     * Takes startTime's starting value of 0. Later changes to startTime do not reach it.
     */
    private var reserveStartTime: Long? = startTime
    private var reserveEndTime: Long? = reserveStartTime


    var callState: CallState = CallState.CallState_Idle

    /**
     * 获取语音通话、視屏通话标志
     */
    val voipType: VoipType
        get() = if (false != this.isCloseVideo) VoipType.VOICE else VoipType.VIDEO

    /**
     * 填充通话信息
     */
    fun fillCallParams(params: CallParams) {
        callParams = params
        // Only one-to-one calls set callPeer, and only group calls set meetingGroup. Neither
        // branch clears the field set by the other, so a value from an earlier call stays.
        if (params!!.isGroupChat()) {
            callSelf = params!!.mMySelf
            meetingGroup = params!!.mGroup
        } else {
            callSelf = params!!.mMySelf
            callPeer = params!!.mPeer
        }
    }

}
