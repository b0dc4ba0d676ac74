/*
 * Lazily creates one shared notice manager and maps a push notice type to that provider's status
 * manager. The JvmName annotations fix the names Java callers see.
 */
@file:JvmName("MeetingNoticeManagerKt")

package com.selnotro.atwork.modules.meeting.manager

import com.selnotro.atwork.infrastructure.newmessage.post.notify.MeetingNotifyMessage

@get:JvmName("meetingNoticeManagerLazy")
private val meetingNoticeManager: IMeetingNoticeManager by lazy {
    MeetingNoticeManager()
}

fun getMeetingNoticeManager(): IMeetingNoticeManager {
    return meetingNoticeManager
}

fun getManager(): IMeetingNoticeManager {
    return getMeetingNoticeManager()
}

/**
 * Only ZOOM and WORKPLUS_MEET map to a manager. Any other type gives null, which the notice
 * manager treats as having no cached status.
 */
fun getMeetingStatusManger(type: MeetingNotifyMessage.Type): IMeetingStatusManager? {
    return when(type) {
        MeetingNotifyMessage.Type.ZOOM -> {
            getZoomMeetingStatusManager()
        }
        MeetingNotifyMessage.Type.WORKPLUS_MEET -> {
            getWpMeetMeetingStatusManager()
        }
        else -> {
            null
        }
    }
}
