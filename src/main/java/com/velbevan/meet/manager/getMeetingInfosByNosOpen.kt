package com.velbevan.meet.manager

import com.velbevan.meet.util.headerMap
import com.selnotro.meet.api.model.request.MeetInfosByNosRequest
import com.selnotro.meet.api.model.response.MeetInfosResponse
import retrofit2.await

internal suspend fun WpMeetNetService.getMeetingInfosByNosOpen(
    request: MeetInfosByNosRequest
): MeetInfosResponse {
    // The sorted, comma-joined list is both signed and sent as the query value
    val nos = request.meetingNos!!.sorted().joinToString(",")
    // Sorting fixes the order, so [m2, m1] and [m1, m2] both give "m1,m2"; duplicates stay.
    val headers = headerMap(query = mapOf("meetingNos" to nos))
    // Passes that same string, so the query value matches what the headers were built from.
    return apiService.getMeetingsInfoOpen(headers, nos).await()
}
