/*
 * Declares the meeting operations a plugin offers: share and meeting-type dialogs, storing the
 * current user, starting and joining meetings, adding participants and fetching meeting info. Most
 * methods take a Context or FragmentActivity plus a listener typed to the result they deliver. The
 * interface itself holds no state and fixes no call order.
 */
package com.selnotro.zoom.api

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.selnotro.zoom.api.model.MeetingListenerComData
import com.selnotro.zoom.api.model.MeetingUser
import com.selnotro.zoom.api.model.ParticipantsData
import com.selnotro.zoom.api.model.ShareMeetingData
import com.selnotro.zoom.api.model.response.ResponseMeetingInfo

interface IMeetingMainPlugin {

    fun zoomCordovarMeetingServiceListener(context: Context, listenerProxy: IZoomConfMeetingServiceListenerProxy)

    fun showZoomShareDialog(activity: FragmentActivity, shareMeetingData: ShareMeetingData, share: Boolean, zoomShareDialogListener: ZoomShareDialogListener)

    fun showMeetingTypeDialog(activity: FragmentActivity, meetingUser: MeetingUser, isZoomOrg: Boolean)

    fun setMeetingUser(meetingUser: MeetingUser)

    /**
     * The result arrives as MeetingListenerComData, so a caller can receive both a Boolean and an
     * Int from one callback.
     */
    fun startMeeting(context: Context, joinMeetingByApp: Boolean, type:Int,meetType: String, responseMeetingInfo: ResponseMeetingInfo, listener: IMeetingListener<MeetingListenerComData>)

    fun meetingPartAdd(context: Context, meetingUser: MeetingUser, type:Int,meetingNo:String, participants: ArrayList<ParticipantsData>, listener: IMeetingListener<Boolean>)

    /**
     * Results go to INetMeetingListener, which declares no methods, so this interface alone does
     * not fix how results are delivered.
     */
    fun getMeetingInfoByNo(context: Context, meetingUser: MeetingUser, liveServer: Int, meetingNo: String, listener: INetMeetingListener)

    fun getExternalMeetingInfoByNo(context: Context, meetingNo: String, listener: INetMeetingListener)

    /**
     * Takes several meeting numbers, and its listener receives an ArrayList of ResponseMeetingInfo
     * instead of a single item.
     */
    fun getExternalMeetingsInfo(context: Context, meetingNos: ArrayList<String>, listener: IMeetingListener<ArrayList<ResponseMeetingInfo>>)

    fun getExternalMeetingRefresh(context: Context,audioType: String, meetingNo: String, listener: IMeetingListener<ResponseMeetingInfo>)

    /**
     * meetingNo is nullable here, while every other method in this interface takes a non-null
     * meeting number.
     */
    fun joinMeetingByApp(context: Context, meetingNo: String?, meetingPassword: String, listener: IMeetingListener<Boolean>)

    /**
     * The three Boolean flags for muting audio, muting video and hiding the nickname are separate
     * parameters from withVideo.
     */
    fun joinMeetingByNo(context: Context, withVideo: Boolean, type: Int, meetingNo: String,
                           meetingNickName: String, meetingPassword: String, meetingIsMuteAudio: Boolean, meetingIsMuteVideo: Boolean, meetingHideNick: Boolean, listener: IMeetingListener<Boolean>)
}
