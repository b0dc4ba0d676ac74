/*
 * Joins a meeting by number as an authenticated caller; meetingNo is the only field read from the
 * request.
 */
package com.velbevan.meet.manager

import com.selnotro.meet.api.model.request.JoinMeetRequest
import com.selnotro.meet.api.model.response.MeetStringResponse
import retrofit2.await

internal suspend fun WpMeetNetService.joinMeetingByNoWithToken(
    token: String,
    request: JoinMeetRequest
): MeetStringResponse {
    return apiService.joinMeetingByNo(
        "Bearer $token",
        request.meetingNo!!
    ).await()
}
