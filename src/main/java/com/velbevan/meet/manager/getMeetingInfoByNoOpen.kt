/*
 * Looks up one meeting by its number on the open endpoint, sending only that number and headers
 * that headerMap builds without any request argument.
 */
package com.velbevan.meet.manager

import com.velbevan.meet.util.headerMap
import com.selnotro.meet.api.model.request.MeetInfoByNoRequest
import com.selnotro.meet.api.model.response.MeetInfoResponse
import retrofit2.await

internal suspend fun WpMeetNetService.getMeetingInfoByNoOpen(
    request: MeetInfoByNoRequest
): MeetInfoResponse {
    val headers = headerMap()
    return apiService.getMeetingInfoByNoOpen(
        headers,
        request.meetingNo!!
    ).await()
}
