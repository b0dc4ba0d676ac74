/*
 * Debug manager that answers every remote query by marking the meeting STARTING in the local
 * cache, without contacting anything.
 */
package com.selnotro.atwork.modules.meeting.manager

import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.MeetingTemplateMessage

class MockMeetingStatusManager : BasicMeetingStatusManager() {
    override fun queryMeetingStatusAndUpdateMsgRemote(msg: MeetingTemplateMessage) {
        val meetingId = msg.meetingId
        updateMeetingStatusFast(meetingId, MeetingStatus.STARTING)
    }
}
