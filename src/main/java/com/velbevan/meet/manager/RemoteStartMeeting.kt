/*
 * Starts a meeting by number, sending the token prefixed with "Bearer "; a null meetingNo throws
 * before the request is made.
 */
package com.velbevan.meet.manager

import com.selnotro.meet.api.model.request.StartMeetRequest
import com.selnotro.meet.api.model.response.MeetStringResponse
import retrofit2.await

suspend fun WpMeetNetService.remoteStartMeeting(token: String, meeting: StartMeetRequest): MeetStringResponse {
    return apiService.startMeeting("Bearer $token", meeting.meetingNo!!).await()
}
