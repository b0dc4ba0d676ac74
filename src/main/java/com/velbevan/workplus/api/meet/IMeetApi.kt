/*
 * Declares meeting operations that each take an Android Context, one also taking a W6sMeetingInfo.
 */
package com.velbevan.workplus.api.meet

import android.content.Context
import com.velbevan.workplus.api.w6s.W6sMeetingInfo

interface IMeetApi {

    fun startMeetInviteActivity(context: Context)

    fun sendWpMeetTemplateMessage(context: Context, w6sMeetingInfo: W6sMeetingInfo)

}
