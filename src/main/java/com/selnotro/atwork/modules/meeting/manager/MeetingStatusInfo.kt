/*
 * A cached meeting status paired with the local time it was recorded.
 */
package com.selnotro.atwork.modules.meeting.manager

data class MeetingStatusInfo (val status: MeetingStatus, val timestamp: Long)
