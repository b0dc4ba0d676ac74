@file:JvmName("MeetingUtils")

package com.selnotro.zoom.api.util

import com.selnotro.zoom.api.model.response.ResponseMeetingInfo
import com.w6s.ctxApp
import java.net.URLEncoder

/**
 * The page that enters (or shows) a meeting: the organisation's meeting base URL with the meeting
 * number and the organisation code as query.
 */
fun getMeetingActionUrl(basicUrl: String, meetingNo: String?, orgCode: String?): String {
    val separator = if (basicUrl.contains("?")) "&" else "?"
    return basicUrl + separator + "meetingNo=" + URLEncoder.encode(meetingNo ?: "", "UTF-8") +
        "&orgCode=" + URLEncoder.encode(orgCode ?: "", "UTF-8")
}

/**
 * Groups a meeting number in threes for display: "123456789" shows as "123 456 789".
 */
fun getMeetingNoShow(meetingNo: String?): String = meetingNo?.getMeetingNoShow() ?: ""

/**
 * Whether a meeting's notice may still pop up: each meeting is announced once on this device.
 * Calling it records the meeting as announced when it answers true.
 */
fun canShowMeetingNoticeDialog(meetingInfo: ResponseMeetingInfo): Boolean {
    val meetingId = meetingInfo.meetingId ?: return false
    val preferences = MeetingSharedPreferencesUtils(ctxApp)
    val shown = preferences.noticeShownMeetingIds.orEmpty().split(",").filter { it.isNotEmpty() }
    if (shown.contains(meetingId)) {
        return false
    }
    // Only the latest 50 are kept, older meetings will not come back.
    preferences.noticeShownMeetingIds = (shown + meetingId).takeLast(50).joinToString(",")
    return true
}
