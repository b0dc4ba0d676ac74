/*
 * Creates a meeting as an authenticated caller by sending the token with a Bearer prefix together
 * with the request.
 */
package com.velbevan.meet.manager

import com.selnotro.meet.api.model.request.CreateMeetRequest
import com.selnotro.meet.api.model.response.MeetInfoResponse
import retrofit2.await

internal suspend fun WpMeetNetService.createMeetingWithToken(
    token: String, 
    request: CreateMeetRequest
): MeetInfoResponse {
    // For example, a token of abc is sent as "Bearer abc".
    return apiService.createMeeting("Bearer $token", request).await()
}
