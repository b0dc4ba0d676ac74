package com.velbevan.workplus.api.zoom

import android.content.Context
import com.velbevan.workplus.api.w6s.W6sMeetingInfo

/**
 * Sends a zoom meeting's invite into the chat.
 */
interface IZoomApi {
    fun sendZoomInviteMessage(context: Context, meetingInfo: W6sMeetingInfo)
}
