/*
 * Provider manager whose remote query step, as written, only marks the meeting STARTING in the
 * local cache, stamped with the current time.
 */
package com.selnotro.atwork.modules.meeting.manager

import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.MeetingTemplateMessage

class KetianyunMeetingStatusManager : BasicMeetingStatusManager() {

    override fun queryMeetingStatusAndUpdateMsgRemote(msg: MeetingTemplateMessage) {
        val meetingId = msg.meetingId
        //更新快速检查数据
        updateMeetingStatusFast(meetingId, MeetingStatus.STARTING)

    }
}
