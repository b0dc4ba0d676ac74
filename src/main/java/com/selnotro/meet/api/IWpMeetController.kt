/*
 * Declares meeting control by meetNo: joining, starting, inviting members, leaving and stopping,
 * plus querying meeting info and members, with results reported through IMeetListener or returned
 * from suspend functions.
 */
package com.selnotro.meet.api

import android.content.Context

import com.selnotro.meet.api.model.MeetInfoData
import com.selnotro.meet.api.model.MeetParticipantsData
import com.selnotro.meet.api.model.WpMeetUser

interface IWpMeetController {
    fun initController()

    fun leaveMeet(activityContext: Context)

    fun stopMeet()


    fun addMeetListener(meetConferenceCallbackProxy: IMeetConferenceCallbackProxy?)


    /**
     * Only this method defaults listener to null; the start, invite and join-only siblings require
     * it to be passed, even as null.
     */
    fun joinSdkWithTk(
        activityContext: Context,
        currentUser: WpMeetUser,
        meetNo: String,
        listener: IMeetListener<Int>? = null
    )

    fun startAndJoinSdkWithTk(
        activityContext: Context,
        currentUser: WpMeetUser,
        meetNo: String,
        listener: IMeetListener<Int>?,
    )

    fun inviteMeetMembers(
        activityContext: Context,
        currentUser: WpMeetUser,
        meetNo: String,
        membersData: ArrayList<MeetParticipantsData>,
        listener: IMeetListener<Int>?,
    )

    fun startAndJoinOrJoinOnly(
        activityContext: Context,
        currentUser: WpMeetUser,
        meetNo: String,
        listener: IMeetListener<Int>?,

    )

    /**
     * Callback form of the suspend overload below, which returns the list directly.
     */
    fun getWpMeetInfosByNosOpen(
        activityContext: Context,
        meetNos: ArrayList<String>,
        listener: IMeetListener<ArrayList<MeetInfoData>>?
    )

    suspend fun getWpMeetInfosByNosOpen(
        activityContext: Context,
        meetNos: ArrayList<String>
    ): ArrayList<MeetInfoData>

    /**
     * May return null, so callers must check the result.
     */
    suspend fun getWpMeetInfoByNoOpen(
        activityContext: Context,
        meetNo: String
    ): MeetInfoData?

    fun getWpMembersInOpen(
        activityContext: Context,
        meetNo: String,
        listener: IMeetListener<ArrayList<MeetParticipantsData>>?,

    )


}
