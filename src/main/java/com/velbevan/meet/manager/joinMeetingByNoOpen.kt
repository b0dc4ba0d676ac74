/*
 * Joins a meeting by number on the open endpoint, sending the full request with headers that
 * headerMap derives from it.
 */
package com.velbevan.meet.manager

import com.velbevan.meet.util.headerMap
import com.selnotro.meet.api.model.request.JoinMeetRequest
import com.selnotro.meet.api.model.response.MeetStringResponse
import retrofit2.await

internal suspend fun WpMeetNetService.joinMeetingByNoOpen(
    request: JoinMeetRequest
): MeetStringResponse {
    val headers = headerMap(request)
    return apiService.joinMeetingByNoOpen(headers, request).await()
}
