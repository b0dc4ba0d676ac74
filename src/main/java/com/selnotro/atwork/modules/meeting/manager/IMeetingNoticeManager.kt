/*
 * Contract for handling meeting push notices, with a separate call that flushes the meeting ids
 * collected so far.
 */
package com.selnotro.atwork.modules.meeting.manager

import android.content.Context
import com.selnotro.atwork.infrastructure.newmessage.post.notify.MeetingNotifyMessage

interface IMeetingNoticeManager {
    fun receiveMeetingNotify(context: Context, meetingNotifyMessage: MeetingNotifyMessage, offline: Boolean)

    fun finishOfflineMeetingNotify(context: Context)
}
