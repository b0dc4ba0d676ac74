/*
 * Serves as the IZoomApi implementation that ServiceAnno registers. It sends a meeting invite
 * template message, shows a success toast, and marks the meeting STARTING in the ZOOM manager when
 * getManger returns one.
 */
package com.selnotro.atwork.modules.meeting.api

import android.content.Context

import com.velbevan.workplus.api.w6s.W6sMeetingInfo
import com.velbevan.workplus.api.zoom.IZoomApi
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.modules.meeting.manager.MeetingStatus
import com.selnotro.atwork.modules.meeting.manager.getManger
import com.selnotro.atwork.modules.meeting.manager.MeetingType
import com.selnotro.atwork.utils.WorkplusApiHelper
import com.xiaojinzi.component.anno.ServiceAnno

@ServiceAnno(IZoomApi::class)
class ZoomApiHelper : IZoomApi {
    override fun sendZoomInviteMessage(context: Context, meetingInfo: W6sMeetingInfo) {
        WorkplusApiHelper().sendMeetingTemplateMessagee(context, meetingInfo)
        AtworkToast.showResToast(R.string.send_success)
        // Keyed by meetingId, unlike the WPMEET path, which uses meetingNo. The !! throws if
        // meetingId is null, and a null manager skips the update.
        getManger(MeetingType.ZOOM)?.updateMeetingStatusFast(meetingInfo.meetingId!!,MeetingStatus.STARTING)
    }
}
