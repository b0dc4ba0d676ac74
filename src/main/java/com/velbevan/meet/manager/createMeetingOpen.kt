/*
 * Creates a meeting on the open endpoint, with headers that headerMap derives from the same
 * request that is sent as the body.
 */
package com.velbevan.meet.manager

import com.velbevan.meet.util.headerMap
import com.selnotro.meet.api.model.request.CreateMeetRequest
import com.selnotro.meet.api.model.response.MeetInfoResponse
import retrofit2.await

internal suspend fun WpMeetNetService.createMeetingOpen(
    request: CreateMeetRequest
): MeetInfoResponse {
    val headers = headerMap(request)
    // await() suspends until the reply arrives and throws if the response fails.
    return apiService.createMeetingOpen(headers, request).await()
}
