/*
 * Turns each request object into one unexecuted Retrofit Call on WpMeetApi, which the caller then
 * runs. Token routes unpack the needed fields into arguments. Open routes pass the headerMap built
 * from the request together with the request itself. The `!!` on request fields throws before any
 * Call is built when a required field is missing.
 */
package com.velbevan.meet.manager

import com.velbevan.meet.service.WpMeetApi
import com.velbevan.meet.util.headerMap
import com.selnotro.meet.api.model.request.CreateMeetRequest
import com.selnotro.meet.api.model.request.InviteMeetRequest
import com.selnotro.meet.api.model.request.JoinMeetRequest
import com.selnotro.meet.api.model.request.MeetInfoByNoRequest
import com.selnotro.meet.api.model.request.MeetInfosByNosRequest
import com.selnotro.meet.api.model.request.MeetMembersByNoRequest
import com.selnotro.meet.api.model.request.MeetTokenRequest
import com.selnotro.meet.api.model.request.StartMeetRequest
import com.selnotro.meet.api.model.response.MeetInfoResponse
import com.selnotro.meet.api.model.response.MeetInfosResponse
import com.selnotro.meet.api.model.response.MeetMembersResponse
import com.selnotro.meet.api.model.response.MeetStringResponse
import retrofit2.Call

/*
 * The requests WpMeetNetService sends, each as one WpMeetApi call: "open" routes with the signed
 * header map built from the request, token routes with the Bearer token.
 */

internal val WpMeetNetService.apiService: WpMeetApi
    get() = getApiService()

/**
 * A null token does not throw; it yields "Bearer " with an empty token.
 */
private fun bearer(token: String?) = "Bearer ${token ?: ""}"

internal fun WpMeetApi.queryMeetToken(request: MeetTokenRequest): Call<MeetStringResponse> =
    getWpMeetTokenOpen(headerMap(request), request)

internal fun WpMeetApi.createMeet(token: String?, request: CreateMeetRequest): Call<MeetInfoResponse> =
    createMeeting(bearer(token), request)

internal fun WpMeetApi.createMeetOpen(request: CreateMeetRequest): Call<MeetInfoResponse> =
    createMeetingOpen(headerMap(request), request)

internal fun WpMeetApi.startMeet(token: String?, request: StartMeetRequest): Call<MeetStringResponse> =
    startMeeting(bearer(token), request.meetingNo!!)

internal fun WpMeetApi.startMeetOpen(request: StartMeetRequest): Call<MeetStringResponse> =
    startMeetingOpen(headerMap(request), request)

internal fun WpMeetApi.joinMeetByNumber(token: String?, request: JoinMeetRequest): Call<MeetStringResponse> =
    joinMeetingByNo(bearer(token), request.meetingNo!!)

internal fun WpMeetApi.joinMeetByNumberOpen(request: JoinMeetRequest): Call<MeetStringResponse> =
    joinMeetingByNoOpen(headerMap(request), request)

internal fun WpMeetApi.getMeetInfoByNoOpen(request: MeetInfoByNoRequest): Call<MeetInfoResponse> =
    getMeetingInfoByNoOpen(headerMap(), request.meetingNo!!)

internal fun WpMeetApi.getMeetInfosByNosOpen(request: MeetInfosByNosRequest): Call<MeetInfosResponse> {
    // Sorting first makes the same set of numbers always give the same string, e.g. ["b","a"]
    // gives "a,b". A null list throws, and an empty list gives "".
    val nos = request.meetingNos!!.sorted().joinToString(",")
    // The same nos string goes into the signed query map and the call argument, so the signed
    // value matches what is sent.
    return getMeetingsInfoOpen(headerMap(query = mapOf("meetingNos" to nos)), nos)
}

internal fun WpMeetApi.inviteMembers(token: String?, request: InviteMeetRequest): Call<MeetStringResponse> =
    inviteWpMeetMembers(bearer(token), request.meetingNo!!, request.participants!!)

internal fun WpMeetApi.inviteMembersOpen(request: InviteMeetRequest): Call<MeetStringResponse> =
    inviteWpMeetMembersOpen(headerMap(request), request)

internal fun WpMeetApi.getMeetMembersOpen(request: MeetMembersByNoRequest): Call<MeetMembersResponse> =
    getWpMeetMembersInOpen(headerMap(), request.meetingNo!!)
