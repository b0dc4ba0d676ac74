package com.selnotro.atwork.infrastructure

import android.content.Context
import com.selnotro.atwork.infrastructure.model.voip.UserStatus
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingGroup
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingMember

/**
 * What a voip meeting controller does for the current meeting, whichever meeting service (strategy)
 * carries the call.
 */
interface VoipControllerStrategy {

    fun initController(context: Context)

    fun isCurrentVoipMeetingValid(): Boolean

    fun addParticipants(memberArray: ArrayList<VoipMeetingMember>)

    fun switchToGroup(group: VoipMeetingGroup)

    /**
     * Turns the one-to-one call into a group meeting; the group, or null without a current meeting.
     */
    fun transfer2Group(): VoipMeetingGroup?

    fun stopCall()

    /**
     * The members who joined or are still invited.
     */
    fun getVoipMemInMeetingList(): List<VoipMeetingMember>

    fun isGroupChat(): Boolean

    fun setParticipantStatusAndRefreshUI(voipMeetingMember: VoipMeetingMember, status: UserStatus)

    fun removeParticipantAndRefreshUI(userId: String)

    fun removeParticipantsAndRefreshUI(userIdList: List<String>)

    fun saveShowingVideo(videoIndex: Int)

    fun startCallByJoinKey(workplusVoipMeetingId: String?, joinKey: String?)

    fun tipToast(message: String?)

    fun getMySelf(): VoipMeetingMember?

    fun getPeer(): VoipMeetingMember?

    fun getGroup(): VoipMeetingGroup?
}
