/*
 * Registers the meeting controller as a component service and forwards every call to
 * WpMeetController with its arguments unchanged, so all state, call order and error handling live
 * there rather than here. Several operations come in a listener form and a suspend form under one
 * name, told apart by whether the last parameter is a listener.
 */
package com.velbevan.meet.plugin

import android.content.Context

import com.velbevan.meet.manager.WpMeetController
import com.selnotro.meet.api.IMeetConferenceCallbackProxy
import com.selnotro.meet.api.IMeetListener
import com.selnotro.meet.api.IWpMeetController
import com.selnotro.meet.api.model.MeetInfoData
import com.selnotro.meet.api.model.MeetParticipantsData
import com.selnotro.meet.api.model.WpMeetUser
import com.xiaojinzi.component.anno.ServiceAnno

import java.util.ArrayList

/**
 * Registers this class under the IWpMeetController key, so callers resolve it through that
 * interface.
 */
@ServiceAnno(IWpMeetController::class)
class WpMeetControllerPlugin: IWpMeetController {
    override fun initController() {
        WpMeetController.initController()
    }

    /**
     * The nullable listener is passed through as is, so what a null listener means is decided by
     * WpMeetController.
     */
    override fun startAndJoinOrJoinOnly(
        context: Context,
        wpMeetUser: WpMeetUser,
        workplusVoipMeetingId: String,
        listener: IMeetListener<Int>?
    ) {
        WpMeetController.startAndJoinOrJoinOnly(context, wpMeetUser, workplusVoipMeetingId, listener)
    }

    /**
     * This start-and-join variant and the join-only variant below take the same four arguments and
     * differ only in the target method.
     */
    override fun startAndJoinSdkWithTk(
        context: Context,
        wpMeetUser: WpMeetUser,
        workplusVoipMeetingId: String,
        listener: IMeetListener<Int>?
    ) {
        WpMeetController.startAndJoinSdkWithTk(context, wpMeetUser, workplusVoipMeetingId, listener)
    }

    override fun joinSdkWithTk(
        context: Context,
        wpMeetUser: WpMeetUser,
        workplusVoipMeetingId: String,
        listener: IMeetListener<Int>?
    ) {
        WpMeetController.joinSdkWithTk(context, wpMeetUser, workplusVoipMeetingId, listener)
    }

    override fun addMeetListener(proxy: IMeetConferenceCallbackProxy?) {
        WpMeetController.addMeetListener(proxy)
    }

    override fun leaveMeet(context: Context) {
        WpMeetController.leaveMeet(context)
    }

    override fun stopMeet() {
        WpMeetController.stopMeet()
    }

    /**
     * It has no override, so it sits outside IWpMeetController and is reachable only through this
     * concrete type.
     */
    fun getWpMeetInfoByNoOpen(context: Context, meetingNo: String, listener: IMeetListener<MeetInfoData>?) {
        WpMeetController.getWpMeetInfoByNoOpen(context, meetingNo, listener)
    }

    /**
     * The suspend form returns a nullable MeetInfoData instead of calling a listener.
     */
    override suspend fun getWpMeetInfoByNoOpen(context: Context, meetingNo: String) : MeetInfoData?{
        return WpMeetController.getWpMeetInfoByNoOpen(context, meetingNo)
    }

    override fun getWpMeetInfosByNosOpen(
        context: Context,
        meetingNos: ArrayList<String>,
        listener: IMeetListener<ArrayList<MeetInfoData>>?
    ) {
        WpMeetController.getWpMeetInfosByNosOpen(context, meetingNos, listener)
    }

    /**
     * Unlike the single lookup, this returns a non-null list.
     */
    override suspend fun getWpMeetInfosByNosOpen(
        context: Context,
        meetingNos: ArrayList<String>
    ): ArrayList<MeetInfoData> {
        return WpMeetController.getWpMeetInfosByNosOpen(context, meetingNos)
    }

    override fun inviteMeetMembers(
        context: Context,
        wpMeetUser: WpMeetUser,
        meetingNo: String,
        members: ArrayList<MeetParticipantsData>,
        listener: IMeetListener<Int>?
    ) {
        WpMeetController.inviteMeetMembers(context, wpMeetUser, meetingNo, members, listener)
    }

    override fun getWpMembersInOpen(
        context: Context,
        meetingNo: String,
        listener: IMeetListener<ArrayList<MeetParticipantsData>>?
    ) {
        WpMeetController.getWpMembersInOpen(context, meetingNo, listener)
    }

    /**
     * Like the listener form of getWpMeetInfoByNoOpen, this suspend form has no override and is
     * reachable only through this class.
     */
    suspend fun getWpMembersInOpen(context: Context, meetingNo: String): ArrayList<MeetParticipantsData> {
        return WpMeetController.getWpMembersInOpen(context, meetingNo)
    }
}
