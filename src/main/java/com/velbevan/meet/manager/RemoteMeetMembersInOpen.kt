/*
 * Fetches a meeting's member list by meeting number and suspends until the call completes; a null
 * meetingNo throws before any request is sent.
 */
package com.velbevan.meet.manager

import com.velbevan.meet.util.headerMap
import com.selnotro.meet.api.model.request.MeetMembersByNoRequest
import com.selnotro.meet.api.model.response.MeetMembersResponse
import retrofit2.await

suspend fun WpMeetNetService.remoteMeetMembersInOpen(request: MeetMembersByNoRequest): MeetMembersResponse {
    return apiService.getWpMeetMembersInOpen(
        headers = headerMap(), meetingNo = request.meetingNo!!
    ).await()
}
