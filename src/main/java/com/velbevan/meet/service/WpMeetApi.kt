/*
 * Declares the Retrofit endpoints of the meeting service, each returning a Call that the caller
 * must execute or enqueue. Paths under http/ take one Authorization header token and put the
 * meeting number in the path. Paths under open/ take a whole header map, and five of their eight
 * calls send their data as a request body. Login is the only endpoint sent with no header.
 */
package com.velbevan.meet.service

import com.selnotro.meet.api.model.MeetParticipantsData
import com.selnotro.meet.api.model.request.CreateMeetRequest
import com.selnotro.meet.api.model.request.InviteMeetRequest
import com.selnotro.meet.api.model.request.JoinMeetRequest
import com.selnotro.meet.api.model.request.LoginMeetRequest
import com.selnotro.meet.api.model.request.MeetTokenRequest
import com.selnotro.meet.api.model.request.StartMeetRequest
import com.selnotro.meet.api.model.response.LoginMeetResponse
import com.selnotro.meet.api.model.response.MeetInfoResponse
import com.selnotro.meet.api.model.response.MeetInfosResponse
import com.selnotro.meet.api.model.response.MeetMembersResponse
import com.selnotro.meet.api.model.response.MeetStringResponse

import java.util.ArrayList

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface WpMeetApi {
    @POST("http/token")
    fun login(@Body body: LoginMeetRequest): Call<LoginMeetResponse>


    /**
     * The token string is sent verbatim as the Authorization value, so any scheme prefix must
     * already be in it.
     */
    @POST("http/meets")
    fun createMeeting(@Header("Authorization") token: String, @Body body: CreateMeetRequest): Call<MeetInfoResponse>


    /**
     * Start and join differ only in the path suffix after the meeting number, and both return
     * MeetStringResponse.
     */
    @POST("http/meets/{meetingNo}/start")
    fun startMeeting(@Header("Authorization") token: String, @Path("meetingNo") meetingNo: String): Call<MeetStringResponse>


    @POST("http/meets/{meetingNo}/join")
    fun joinMeetingByNo(@Header("Authorization") token: String, @Path("meetingNo") meetingNo: String): Call<MeetStringResponse>


    /**
     * The bare member list is the JSON body here, while the open variant sends an
     * InviteMeetRequest.
     */
    @POST("http/meets/{meetingNo}/invite")
    fun inviteWpMeetMembers(@Header("Authorization") token: String, @Path("meetingNo") meetingNo: String, @Body members: ArrayList<MeetParticipantsData>): Call<MeetStringResponse>


    /**
     * Each entry of the map becomes one request header, so every open call sends whatever headers
     * the caller assembles.
     */
    @POST("open/meets/invite")
    fun inviteWpMeetMembersOpen(@HeaderMap headers: Map<String, String>, @Body body: InviteMeetRequest): Call<MeetStringResponse>


    @GET("open/meets/{meetingNo}/in")
    fun getWpMeetMembersInOpen(@HeaderMap headers: Map<String, String>, @Path("meetingNo") meetingNo: String): Call<MeetMembersResponse>


    /**
     * Fetches a token string through the open group instead of the login endpoint.
     */
    @POST("open/meets/token")
    fun getWpMeetTokenOpen(@HeaderMap headers: Map<String, String>, @Body body: MeetTokenRequest): Call<MeetStringResponse>


    @POST("open/meets")
    fun createMeetingOpen(@HeaderMap headers: Map<String, String>, @Body body: CreateMeetRequest): Call<MeetInfoResponse>


    @POST("open/meets/start")
    fun startMeetingOpen(@HeaderMap headers: Map<String, String>, @Body body: StartMeetRequest): Call<MeetStringResponse>


    @POST("open/meets/join")
    fun joinMeetingByNoOpen(@HeaderMap headers: Map<String, String>, @Body body: JoinMeetRequest): Call<MeetStringResponse>


    @GET("open/meets/{meetingNo}")
    fun getMeetingInfoByNoOpen(@HeaderMap headers: Map<String, String>, @Path("meetingNo") meetingNo: String): Call<MeetInfoResponse>

    /**
     * All meeting numbers travel in one query value, so the caller joins them before the call and
     * Retrofit URL-encodes the result.
     */
    @GET("open/meets/list")
    fun getMeetingsInfoOpen(@HeaderMap headers: Map<String, String>, @Query("meetingNos") meetingNos: String): Call<MeetInfosResponse>
}
