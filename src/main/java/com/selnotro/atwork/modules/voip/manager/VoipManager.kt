/*
 * Every public call builds a URL from an optional meeting id and action, adds an optional JSON
 * body, names the reply class and passes a success lambda to request. request parses the reply and
 * treats it as a success only when it parsed and its status is 0. Anything else reaches the
 * listener's networkFail. Reject, busy, cancel and leave share handle and differ only in the
 * action segment and the optional reason.
 */
package com.selnotro.atwork.modules.voip.manager

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.selnotro.atwork.api.sdk.NetWorkFailListener
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.api.sdk.voip.responseJson.CreateOrQueryMeetingResponseJson
import com.selnotro.atwork.api.sdk.voip.responseJson.InviteMembersResponseJson
import com.selnotro.atwork.api.sdk.voip.responseJson.JoinConfResponseJson
import com.selnotro.atwork.api.sdk.voip.responseJson.QueryMeetingsResponseJson
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo
import com.selnotro.atwork.infrastructure.model.voip.MeetingInfo
import com.selnotro.atwork.infrastructure.model.voip.VoipRequestParams
import com.selnotro.atwork.infrastructure.model.voip.VoipType
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import java.util.concurrent.Executors

/**
 * The voip meetings on the app's server: create one (its members are invited), look it up, join
 * it (which hands out the room key for the meeting engine), invite more members, and report
 * reject, busy, cancel or leave. Requests run off the main thread; listeners hear on it.
 * Paths: voip-meetings[/MEETING_ID[/ACTION]]?access_token=TOKEN.
 */
object VoipManager {

    interface OnCreateAndQueryVoipMeetingListener : NetWorkFailListener {
        fun onSuccess(responseJson: CreateOrQueryMeetingResponseJson?)
    }

    interface OnGetJoinTokenListener : NetWorkFailListener {
        fun onSuccess(result: JoinConfResponseJson.Result)
    }

    interface OnInviteVoipMeetingListener : NetWorkFailListener {
        fun onSuccess(responseJson: InviteMembersResponseJson)
    }

    interface OnQueryVoipMeetingsListener : NetWorkFailListener {
        fun onSuccess(meetings: List<CreateOrQueryMeetingResponseJson.Result>)
    }

    interface OnHandleVoipMeetingListener : NetWorkFailListener {
        fun onSuccess()
    }

    /**
     * A cached pool starts threads as needed and reuses idle ones. Requests run in parallel, so
     * replies can come back in any order.
     */
    private val executor = Executors.newCachedThreadPool()

    /**
     * Used to post every outcome to the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private val gson = Gson()

    /**
     * Lets Java callers reach the object through a getInstance call, like a singleton.
     */
    @JvmStatic
    fun getInstance(): VoipManager = this

    /** Creates a meeting of meetingInfo with the members (oneself included) and the kind of call. */
    fun createMeeting(context: Context, meetingInfo: MeetingInfo?, voipType: VoipType, members: List<UserHandleInfo>, listener: OnCreateAndQueryVoipMeetingListener) {
        val body = JsonObject().apply {
            add("meeting_info", gson.toJsonTree(meetingInfo))
            // The enum constant's name, such as VIDEO.
            addProperty("voip_type", voipType.name)
            add("members", gson.toJsonTree(members.map { member(it) }))
        }
        // No id and no action: a POST to the bare voip-meetings path. queryMeetingsRemote uses the
        // same path without a body, which makes it a GET.
        request(context, url(context, null, null), body, CreateOrQueryMeetingResponseJson::class.java, listener) {
            listener.onSuccess(it)
        }
    }

    @JvmStatic
    fun queryMeetingRemote(context: Context, meetingId: String?, listener: OnCreateAndQueryVoipMeetingListener) {
        // The body is null, so this is a GET of the one meeting's path.
        request(context, url(context, meetingId, null), null, CreateOrQueryMeetingResponseJson::class.java, listener) {
            listener.onSuccess(it)
        }
    }

    /** The login user's meetings that have not ended, newest first. */
    fun queryMeetingsRemote(context: Context, listener: OnQueryVoipMeetingsListener) {
        request(context, url(context, null, null), null, QueryMeetingsResponseJson::class.java, listener) {
            listener.onSuccess(it.mMeetings)
        }
    }

    fun joinMeeting(context: Context, meetingId: String?, params: VoipRequestParams, listener: OnGetJoinTokenListener) {
        val body = JsonObject().apply {
            // Falls back to VIDEO when the params carry no type.
            addProperty("voip_type", (params.voipType ?: VoipType.VIDEO).name)
        }
        request(context, url(context, meetingId, "join"), body, JoinConfResponseJson::class.java, listener) {
            val result = it.mResult
            // A success reply without a result becomes failure -1 "no token", so onSuccess is only
            // ever called with a non-null result.
            if (null == result) listener.networkFail(-1, "no token") else listener.onSuccess(result)
        }
    }

    fun inviteMeeting(context: Context, meetingId: String?, users: List<UserHandleInfo>, listener: OnInviteVoipMeetingListener) {
        val body = JsonObject().apply {
            add("members", gson.toJsonTree(users.map { member(it) }))
        }
        request(context, url(context, meetingId, "invite"), body, InviteMembersResponseJson::class.java, listener) {
            listener.onSuccess(it)
        }
    }

    fun rejectMeeting(context: Context, meetingInfo: MeetingInfo?, reason: String?, meetingId: String?, listener: OnHandleVoipMeetingListener?) {
        // The action segment and the optional reason are what tell these calls apart on the
        // server.
        handle(context, meetingId, "reject", reason, listener)
    }

    fun busyMeeting(context: Context, meetingInfo: MeetingInfo?, meetingId: String?, listener: OnHandleVoipMeetingListener?) {
        handle(context, meetingId, "busy", null, listener)
    }

    fun cancelMeeting(context: Context, meetingId: String?, listener: OnHandleVoipMeetingListener?) {
        handle(context, meetingId, "cancel", null, listener)
    }

    fun leaveMeeting(context: Context, meetingId: String?) {
        handle(context, meetingId, "leave", null, null)
    }

    private fun handle(context: Context, meetingId: String?, action: String, reason: String?, listener: OnHandleVoipMeetingListener?) {
        // With no reason the body is an empty object. It is still not null, so handle always sends
        // a POST.
        val body = JsonObject().apply { reason?.let { addProperty("reason", it) } }
        request(context, url(context, meetingId, action), body, BasicResponseJSON::class.java, listener) {
            // The listener may be null. Then neither success nor failure is reported.
            listener?.onSuccess()
        }
    }

    /**
     * One member in the server's JSON shape: user id, domain id, shown name and avatar.
     */
    private fun member(user: UserHandleInfo) = JsonObject().apply {
        addProperty("user_id", user.userId)
        addProperty("domain_id", user.domainId)
        addProperty("name", user.mShowName)
        addProperty("avatar", user.mAvatar)
    }

    private fun url(context: Context, meetingId: String?, action: String?): String {
        val path = StringBuilder("voip-meetings")
        // Example: with meetingId "m1" and action "join" the path is voip-meetings/m1/join. With
        // both null it is just voip-meetings. An action without an id gives voip-meetings/join.
        meetingId?.let { path.append('/').append(it) }
        action?.let { path.append('/').append(it) }
        // The API base URL comes first, and the login user's token goes last as the only query
        // parameter.
        return UrlConstantManager.getInstance().getApiUrl() + path + "?access_token=" +
            LoginUserInfo.getInstance().getLoginUserAccessToken(context)
    }

    /** GET when body is null, else POST; a reply of status 0 goes to onSuccess, others to networkFail. */
    private fun <T : BasicResponseJSON> request(context: Context, url: String, body: JsonObject?, clazz: Class<T>, fail: NetWorkFailListener?, onSuccess: (T) -> Unit) {
        // The whole HTTP call and the parsing run on a pool thread, never on the caller's.
        executor.execute {
            val httpResult: HttpResult = if (null == body) {
                HttpURLConnectionComponent.getInstance().getHttp(url)
            } else {
                HttpURLConnectionComponent.getInstance().postHttp(url, body.toString())
            }
            // A reply is parsed only when the network call succeeded. Otherwise response stays
            // null.
            val response: T? = if (httpResult.isNetSuccess) NetGsonHelper.fromNetJson(httpResult.result, clazz) else null
            mainHandler.post {
                if (null != response && 0 == response.status) {
                    onSuccess(response)
                } else {
                    // For a parsed reply, its status and message are reported; a status of 5
                    // reports 5. A reply with no message falls back to the HTTP error. With no
                    // parsed reply, the HTTP result's status and error are used.
                    fail?.networkFail(response?.status ?: httpResult.status, response?.message ?: httpResult.error)
                }
            }
        }
    }
}
