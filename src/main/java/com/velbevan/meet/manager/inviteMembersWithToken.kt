/*
 * Invites participants as an authenticated caller, passing the meeting number and participant list
 * as separate arguments instead of the request object.
 */
package com.velbevan.meet.manager

import com.selnotro.meet.api.model.request.InviteMeetRequest
import com.selnotro.meet.api.model.response.MeetStringResponse
import retrofit2.await

internal suspend fun WpMeetNetService.inviteMembersWithToken(
    token: String, 
    request: InviteMeetRequest
): MeetStringResponse {
    return apiService.inviteWpMeetMembers(
        "Bearer $token",
        request.meetingNo!!,
        request.participants!!
    ).await()
}
