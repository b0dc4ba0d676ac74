/*
 * Invites participants on the open endpoint, sending the whole request as the body, with headers
 * that headerMap builds from it.
 */
package com.velbevan.meet.manager

import com.velbevan.meet.util.headerMap
import com.selnotro.meet.api.model.request.InviteMeetRequest
import com.selnotro.meet.api.model.response.MeetStringResponse
import retrofit2.await

internal suspend fun WpMeetNetService.inviteMembersOpen(
    request: InviteMeetRequest
): MeetStringResponse {
    val headers = headerMap(request)
    return apiService.inviteWpMeetMembersOpen(headers, request).await()
}
