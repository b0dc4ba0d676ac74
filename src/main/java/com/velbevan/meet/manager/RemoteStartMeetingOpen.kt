/*
 * Starts a meeting through the open endpoint, building headers from the request with headerMap and
 * sending the whole request as the argument.
 */
package com.velbevan.meet.manager

import com.velbevan.meet.util.headerMap
import com.selnotro.meet.api.model.request.StartMeetRequest
import com.selnotro.meet.api.model.response.MeetStringResponse
import retrofit2.await

suspend fun WpMeetNetService.remoteStartMeetingOpen(meeting: StartMeetRequest): MeetStringResponse {
    return apiService.startMeetingOpen(headerMap(meeting), meeting).await()
}
