/*
 * Contract for starting an instant meeting or joining one by id and code; both take a context and
 * an IMeetingCallback.
 */
package com.velbevan.workplus.ketianyun.api

import android.content.Context

interface IKetianyunPlugin {

    fun instantStartMeeting(
        context: Context,
        meetingCode: String,
        meetingTitle: String,
        callback: IMeetingCallback
    )

    fun joinMeeting(
        context: Context,
        meetingId: String,
        meetingCode: String,
        meetingTitle: String?,
        callback: IMeetingCallback
    )

}
