/*
 * Keeps the single tracked VoIP meeting as process-wide state and wraps every read and write of
 * it. When no meeting is set, readers fall back to defaults such as an empty string, VOICE, Idle,
 * -1, false or an empty list. The per-meeting setters do nothing in that case, so
 * setCurrentVoipMeeting must run before updates take effect. The SDK type is the one value also
 * kept outside the meeting, so it outlives clearData.
 */
package com.selnotro.atwork.infrastructure.manager

import android.util.Log

import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.voip.CallState
import com.selnotro.atwork.infrastructure.model.voip.CurrentVoipMeeting
import com.selnotro.atwork.infrastructure.model.voip.MeetingInfo
import com.selnotro.atwork.infrastructure.model.voip.UserStatus
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingGroup
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingMember
import com.selnotro.atwork.infrastructure.model.voip.VoipType
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.support.VoipSdkType

import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

object CurrentVoipMeetingManager {
    /**
     * Fallback SDK type kept apart from the meeting, so a value set before or between meetings is
     * still reported by curVoipSdkType.
     */
    private var mVoipSdkType: VoipSdkType? = null
    /**
     * The one meeting being tracked; null means there is no call. setCurrentVoipMeeting replaces
     * it wholesale and clearData nulls it.
     */
    var currentVoipMeeting: CurrentVoipMeeting? = null

    val isCurrentVoipMeetingValid: Boolean
        get() {
            return currentVoipMeeting != null
        }

    val workplusVoipMeetingId: String
        get() = currentVoipMeeting?.workplusVoipMeetingId ?: ""

    val conferenceId: String
        get() = currentVoipMeeting?.conferenceId ?: ""

    fun getMeetingInfo(): MeetingInfo? = currentVoipMeeting?.meetingInfo

    /**
     * VIDEO only when a meeting exists and isCloseVideo is exactly false; anything else, including
     * no meeting, gives VOICE.
     */
    val voipType: VoipType
        get() = if (currentVoipMeeting != null && currentVoipMeeting!!.isCloseVideo == false) {
            VoipType.VIDEO
        } else {
            VoipType.VOICE
        }

    /**
     * Resolution order: the meeting's own SDK type, then the fallback from setCurVoipSdkType, then
     * WORKPLUS_MEET.
     */
    val curVoipSdkType: VoipSdkType
        get() = currentVoipMeeting?.voipSdkType ?: mVoipSdkType ?: VoipSdkType.WORKPLUS_MEET

    val invitor get() = currentVoipMeeting?.callInviter

    fun getMySelf() = currentVoipMeeting?.callSelf

    fun getPeer() = currentVoipMeeting?.callPeer

    fun getGroup() = currentVoipMeeting?.meetingGroup

    fun getCallParams() = currentVoipMeeting?.callParams

    /**
     * -1 signals no meeting; otherwise the meeting's stored uid is returned as is.
     */
    fun getBigVideoUid() = if (null != currentVoipMeeting) currentVoipMeeting!!.currentBigVideoUid else -1

    /**
     * Writes are dropped when no meeting exists, so a later read still returns null.
     */
    var joinSubject: String?
        get() = currentVoipMeeting?.joinSubject
        set(joinSubject) {
            if (currentVoipMeeting != null) {
                currentVoipMeeting!!.joinSubject = joinSubject
            }
        }


    fun getNeedInviteParticipants(): List<ShowListItem> = currentVoipMeeting?.needInviteParticipantList
            ?: ArrayList()


    val startTime get() = currentVoipMeeting?.startTime


    val isCloseMic: Boolean
        get() = currentVoipMeeting?.isCloseMic ?: false


    /**
     * Idle when there is no meeting, which makes the handling checks below report false.
     */
    val callState: CallState
        get() = currentVoipMeeting?.callState ?: CallState.CallState_Idle

    /**
     * True only when VoIP is enabled in config and the state is neither Idle nor Ended; for
     * example, with VoIP on, Init gives true and Ended gives false. An exception while reading the
     * config is printed and leaves the result false.
     */
    fun isVoipHandlingCall(): Boolean {
        var handlingCall = false
        val callState = this.callState
        try {
            if (AtworkConfig.VOIP_CONFIG.isOpenVoip && CallState.CallState_Idle != callState && CallState.CallState_Ended != callState) {
                handlingCall = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return handlingCall
    }

    /**
     * Narrows isVoipHandlingCall to handled calls that are already past the Init state.
     */
    fun isHandlingVoipCallExcludeInit(): Boolean {
        val isHandlingCall = isVoipHandlingCall()
        return isHandlingCall && CallState.CallState_Init != callState
    }

    /**
     * The counterpart of the check above: true only for a handled call that is still in Init.
     */
    fun isHandlingVoipCallAndInit(): Boolean {
        val isHandlingCall = isVoipHandlingCall()
        return isHandlingCall && CallState.CallState_Init == callState
    }

    val isCloseVoice: Boolean
        get() = currentVoipMeeting?.isCloseVoice ?: false

    /**
     * Group mode is decided solely by a meeting group being present, which transfer2Group sets.
     */
    fun isGroupChat(): Boolean {
        return currentVoipMeeting?.meetingGroup != null
    }

    /**
     * Builds a new list on each call: one-to-one calls give self then peer, skipping nulls, while
     * group calls copy the participant list. Changing the result does not touch the meeting.
     */
    fun getMemberList(): List<VoipMeetingMember> {
        val group = ArrayList<VoipMeetingMember>()
        if (!isGroupChat()) {
            if (getMySelf() != null) {
                group.add(getMySelf()!!)
            }
            if (getPeer() != null) {
                group.add(getPeer()!!)
            }
        } else {
            if (currentVoipMeeting != null) {
                if (null != currentVoipMeeting!!.meetingGroup && null != currentVoipMeeting!!.meetingGroup!!.mParticipantList) {
                    group.addAll(currentVoipMeeting!!.meetingGroup!!.mParticipantList)
                }
            }
        }
        return group
    }

    /**
     * Turns a one-to-one call into a group whose participants are self and peer, then attaches it
     * to the meeting. With no meeting the group is built but discarded, and null is returned.
     */
    fun transfer2Group(): VoipMeetingGroup? {
        val voipMeetingGroup = VoipMeetingGroup()
        // A fresh list is assigned here, so the group starts with exactly the two entries added
        // next.
        voipMeetingGroup.mParticipantList = CopyOnWriteArrayList<VoipMeetingMember>()
        voipMeetingGroup.mParticipantList.add(getMySelf())
        voipMeetingGroup.mParticipantList.add(getPeer())

        if (currentVoipMeeting != null){
            currentVoipMeeting!!.meetingGroup = voipMeetingGroup
        }

        return if (currentVoipMeeting?.meetingGroup != null) {
            currentVoipMeeting!!.meetingGroup
        } else {
            null
        }
    }

    fun updateCurrentMeetingId(meetingId: String?) {
        if (currentVoipMeeting != null) {
            currentVoipMeeting!!.workplusVoipMeetingId = meetingId
        }
    }

    fun updateCurrentConferenceId(conferenceId: String?) {
        if (currentVoipMeeting != null) {
            currentVoipMeeting!!.conferenceId = conferenceId
        }
    }

    /**
     * VOICE sets isCloseVideo to true and any other type sets it to false, so voipType reads back
     * the same kind.
     */
    fun updateCurrentVoipType(voipType: VoipType) {
        if (currentVoipMeeting != null) {
            currentVoipMeeting!!.isCloseVideo = voipType == VoipType.VOICE
        }
    }

    /**
     * Stores the type as the fallback first, so it applies through curVoipSdkType even when no
     * meeting exists.
     */
    fun setCurVoipSdkType(voipSdkType: VoipSdkType) {
        mVoipSdkType = voipSdkType
        if (currentVoipMeeting != null) {
            currentVoipMeeting!!.voipSdkType = voipSdkType
        }
    }

    fun updateCallState(callState :CallState) {
        // Logs every requested state, including ones dropped because no meeting exists.
        Log.d("CurrentVoipMeetingManag", "updateCallState: $callState")
        if (currentVoipMeeting!= null) {
            currentVoipMeeting!!.callState = callState
        }
    }

    fun setStartTime(startTime: Long?) {
        if (currentVoipMeeting != null) {
            currentVoipMeeting!!.startTime = startTime
        }

    }

    fun setBigVideoUid(uid: Int) {
        if (currentVoipMeeting != null) {
            currentVoipMeeting!!.currentBigVideoUid = uid
        }
    }

    fun setNeedInviteParticipantList(participantList: List<ShowListItem>) {
        if (currentVoipMeeting != null) {
            currentVoipMeeting!!.needInviteParticipantList = participantList
        }
    }

    fun setIsCloseMic(closeMic: Boolean) {
        if (currentVoipMeeting != null) {
            currentVoipMeeting!!.isCloseMic = closeMic
        }
    }

    fun setIsCloseVoice(closeVoice: Boolean) {
        if (currentVoipMeeting != null) {
            currentVoipMeeting!!.isCloseVoice = closeVoice
        }
    }

    fun setCallDuration(duration: Long) {
        if (currentVoipMeeting != null) {
            currentVoipMeeting!!.callDuration = duration
        }
    }

    /**
     * Starts a fresh meeting: clearData drops the old one first, so its call state, group and mute
     * flags do not carry over. Only the conference id is set.
     */
    fun setCurrentVoipMeeting(conferenceId: String) {
        clearData()
        currentVoipMeeting = CurrentVoipMeeting().apply {
            this.conferenceId = conferenceId
        }
    }

    /**
     * Does nothing unless a meeting exists that already has a group with a participant list. Each
     * incoming member is marked NotJoined and any entry equal to it is removed before the batch is
     * appended, so re-adding a member replaces it instead of duplicating it.
     */
    fun addParticipants(memberArray: ArrayList<VoipMeetingMember>) {

        if (isCurrentVoipMeetingValid) {
            // 如果有该成员则先移除成员
            for (member in memberArray) {
                member.userStatus = UserStatus.UserStatus_NotJoined
                currentVoipMeeting?.meetingGroup?.mParticipantList?.remove(member)
            }

            // 添加成员
            currentVoipMeeting?.meetingGroup?.mParticipantList?.addAll(memberArray)
        }
    }

    /**
     * Forgets only the meeting; the fallback SDK type in mVoipSdkType is kept.
     */
    fun clearData() {
        currentVoipMeeting = null
    }
}
