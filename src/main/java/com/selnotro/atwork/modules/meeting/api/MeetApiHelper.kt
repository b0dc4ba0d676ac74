/*
 * Serves as the IMeetApi implementation that ServiceAnno registers, so other modules can send a
 * meeting template message or open the invite screen. Sending also shows a success toast and marks
 * the meeting STARTING in the WPMEET manager, when getManger returns one.
 */
package com.selnotro.atwork.modules.meeting.api

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.velbevan.workplus.api.meet.IMeetApi
import com.velbevan.workplus.api.w6s.W6sMeetingInfo
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.modules.meeting.manager.MeetingStatus
import com.selnotro.atwork.modules.meeting.manager.getManger
import com.selnotro.atwork.modules.meeting.manager.MeetingType
import com.selnotro.atwork.modules.voip.activity.meet.MeetVoipInviteActivity
import com.selnotro.atwork.utils.WorkplusApiHelper
import com.xiaojinzi.component.anno.ServiceAnno

@ServiceAnno(IMeetApi::class)
class MeetApiHelper : IMeetApi {
    override fun sendWpMeetTemplateMessage(context: Context, meetingInfo: W6sMeetingInfo) {
        WorkplusApiHelper().sendWpMeetTemplateMessage(context, meetingInfo)
        AtworkToast.showResToast(R.string.send_success)
        // meetingNo!! throws if the info has no number. A null manager skips the status update
        // instead of failing.
        getManger(MeetingType.WPMEET)?.updateMeetingStatusFast(meetingInfo.meetingNo!!,MeetingStatus.STARTING)
    }

    override fun startMeetInviteActivity(context: Context) {
        val intent = MeetVoipInviteActivity.getIntent(context)
        // A non-Activity context has no task to start into, so FLAG_ACTIVITY_NEW_TASK is required.
        // CLEAR_TOP brings an existing invite screen forward by clearing activities above it.
        if(context !is Activity){
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        context.startActivity(intent)
    }
}
