/*
 * Requests a meeting token, passing the same request both to headerMap and as the call argument,
 * and suspends for the response.
 */
package com.velbevan.meet.manager

import com.velbevan.meet.util.headerMap
import com.selnotro.meet.api.model.request.MeetTokenRequest
import com.selnotro.meet.api.model.response.MeetStringResponse
import retrofit2.await

suspend fun WpMeetNetService.remoteQueryWpMeetToken(meetTokenRequest: MeetTokenRequest): MeetStringResponse {
    return apiService.getWpMeetTokenOpen(headerMap(meetTokenRequest), meetTokenRequest).await()
}
