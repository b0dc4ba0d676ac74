/*
 * Each public call formats a UrlConstantManager template with its values and, last of all, the
 * access token of the logged-in user. It then sends a GET, POST or DELETE through the shared
 * HttpURLConnectionComponent and runs parsed to attach the reply type of that endpoint. Because
 * the token is the final format argument in every call, the other arguments must follow the
 * placeholder order of each template. Calls with nothing to send post an empty JSON object, and
 * the object keeps no state of its own.
 */
package com.selnotro.atwork.api.sdk.calendar

import android.content.Context

import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.calendar.model.CalendarDetailResponse
import com.selnotro.atwork.api.sdk.calendar.model.CalendarListResponse
import com.selnotro.atwork.api.sdk.calendar.model.CalendarRequest
import com.selnotro.atwork.api.sdk.calendar.model.NewCalendarDataRequest
import com.selnotro.atwork.api.sdk.calendar.model.NewSchedulesRequest
import com.selnotro.atwork.api.sdk.calendar.model.ScheduleConflictsRequestData
import com.selnotro.atwork.api.sdk.calendar.model.ScheduleConflictsResponse
import com.selnotro.atwork.api.sdk.calendar.model.ScheduleTipsResponse
import com.selnotro.atwork.api.sdk.calendar.model.SchedulesDetailResponse
import com.selnotro.atwork.api.sdk.calendar.model.SchedulesListResponse
import com.selnotro.atwork.api.sdk.calendar.model.SchedulesRequest
import com.selnotro.atwork.api.sdk.calendar.model.StatusScheduleRequest
import com.selnotro.atwork.api.sdk.discussion.responseJson.CreateDiscussionResponseJson
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.infrastructure.model.calendar.ExcludeBaseData
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.JsonUtil

import java.net.URLEncoder

/**
 * Calendars and schedules. Blocking calls: run them off the main thread. On a network success the
 * body is parsed into the response type and put into the HttpResult (the raw body stays in
 * result); on failure the HttpResult comes back as it is.
 */
object CalendarSyncNetService {

    /**
     * Read afresh on every request, so a token stored by a later sign-in is used at once; its type
     * allows null when no user is signed in.
     */
    private fun token(context: Context): String? = LoginUserInfo.getInstance().getLoginUserAccessToken(context)

    /**
     * Runs on each call's result: only a transport success sends the body to NetGsonHelper with
     * the given type, and a failed HttpResult passes through untouched. apply returns that same
     * HttpResult, so each call chains it onto the request in one expression; the bound keeps every
     * parse target a BasicResponseJSON.
     */
    private fun <T : BasicResponseJSON> HttpResult.parsed(type: Class<T>): HttpResult = apply {
        if (isNetSuccess) {
            result(NetGsonHelper.fromNetJson(result, type))
        }
    }

    /**
     * Percent-encodes a value in UTF-8 and turns null into an empty string instead of failing;
     * getSchedulesList and checkScheduleTips use it.
     */
    private fun encode(value: String?): String = URLEncoder.encode(value ?: "", "UTF-8")

    /**
     * A getter, not a stored field, so the singleton is looked up on each use instead of being
     * captured when the object initialises.
     */
    private val http: HttpURLConnectionComponent
        get() = HttpURLConnectionComponent.getInstance()

    fun getCalendarList(context: Context, request: CalendarRequest): HttpResult {
        // Arguments follow the template order skip, limit, refreshTime, token; with the
        // CalendarRequest defaults that is 0, 100 and -1, the first 100 calendars with no time
        // filter.
        val url = String.format(UrlConstantManager.getInstance().calendarList(), request.skip, request.limit, request.refreshTime, token(context))
        return http.getHttp(url).parsed(CalendarListResponse::class.java)
    }

    fun postNewCalendar(context: Context, request: NewCalendarDataRequest): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().newCalendar(), token(context))
        // Creation and update send the same request type, and both parse the reply as a
        // CalendarDetailResponse.
        return http.postHttp(url, JsonUtil.toJson(request)).parsed(CalendarDetailResponse::class.java)
    }

    fun postUpdateCalendar(context: Context, calendarId: String, request: NewCalendarDataRequest): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().updateCalendar(), calendarId, token(context))
        return http.postHttp(url, JsonUtil.toJson(request)).parsed(CalendarDetailResponse::class.java)
    }

    fun getCalendarDetail(context: Context, calendarId: String): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().calendarDetail(), calendarId, token(context))
        return http.getHttp(url).parsed(CalendarDetailResponse::class.java)
    }

    fun deleteCalendar(context: Context, calendarId: String): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().deleteCalendar(), calendarId, token(context))
        // DELETE sends no body, and only a status comes back, hence the plain BasicResponseJSON.
        return http.deleteHttp(url).parsed(BasicResponseJSON::class.java)
    }

    /** Leaves a calendar shared with the user. */
    fun quitCalendar(context: Context, calendarId: String): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().quitCalendar(), calendarId, token(context))
        // No data is needed, so an empty JSON object goes as the POST body.
        return http.postHttp(url, "{}").parsed(BasicResponseJSON::class.java)
    }

    fun getSchedulesList(context: Context, request: SchedulesRequest): HttpResult {
        // calendarId goes through encode, so a null id becomes an empty value and special
        // characters are percent-encoded.
        val url = String.format(UrlConstantManager.getInstance().schedulesList(), request.skip, request.limit, request.refreshTime,
                encode(request.calendarId), token(context))
        return http.getHttp(url).parsed(SchedulesListResponse::class.java)
    }

    /** typeId says what scheduleId is: "id" (the owner's schedule) or "schedule_id" (an attendee's copy). */
    fun getSchedulesDetail(context: Context, scheduleId: String, urlTime: Long, typeId: String): HttpResult {
        // Argument order here is scheduleId, urlTime, typeId, token, while the update, status,
        // delete and excludes calls put typeId straight after scheduleId.
        val url = String.format(UrlConstantManager.getInstance().schedulesDetail(), scheduleId, urlTime, typeId, token(context))
        return http.getHttp(url).parsed(SchedulesDetailResponse::class.java)
    }

    fun postNewSchedules(context: Context, request: NewSchedulesRequest): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().newSchedules(), token(context))
        return http.postHttp(url, JsonUtil.toJson(request)).parsed(SchedulesDetailResponse::class.java)
    }

    fun postUpdateSchedules(context: Context, scheduleId: String, typeId: String, request: NewSchedulesRequest): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().updateSchedules(), scheduleId, typeId, token(context))
        // Unlike creation, the update reply is parsed as a SchedulesListResponse, so readers of
        // the result expect a list.
        return http.postHttp(url, JsonUtil.toJson(request)).parsed(SchedulesListResponse::class.java)
    }

    fun postChangeScheduleStatusUrl(context: Context, scheduleId: String, typeId: String, request: StatusScheduleRequest): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().changeScheduleStatus(), scheduleId, typeId, token(context))
        return http.postHttp(url, JsonUtil.toJson(request)).parsed(BasicResponseJSON::class.java)
    }

    fun deleteSchedules(context: Context, scheduleId: String, typeId: String): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().deleteSchedules(), scheduleId, typeId, token(context))
        return http.deleteHttp(url).parsed(BasicResponseJSON::class.java)
    }

    /** Takes occurrences out of a repeating schedule. */
    fun excludesSchedules(context: Context, scheduleId: String, typeId: String, excludes: List<ExcludeBaseData>): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().excludesSchedules(), scheduleId, typeId, token(context))
        // Wrapping the list in a map makes the body a single JSON object, {"excludes":[...]}.
        return http.postHttp(url, JsonUtil.toJson(mapOf("excludes" to excludes))).parsed(BasicResponseJSON::class.java)
    }

    fun postScheduleConflictsUrl(context: Context, data: ScheduleConflictsRequestData): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().scheduleConflicts(), token(context))
        return http.postHttp(url, JsonUtil.toJson(data)).parsed(ScheduleConflictsResponse::class.java)
    }

    /** Makes the discussion of a schedule's owner and attendees. */
    fun createdSchedulesDiscussion(context: Context, scheduleId: String): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().schedulesDiscussion(), scheduleId, token(context))
        // The reply is parsed as a CreateDiscussionResponseJson from the discussion package.
        return http.postHttp(url, "{}").parsed(CreateDiscussionResponseJson::class.java)
    }

    /** calendarIdsKey: the calendar ids joined with ",". */
    fun checkScheduleTips(context: Context, calendarIdsKey: String?): HttpResult {
        // encode turns a null key into an empty value; for example, the key "a,b" goes out as
        // "a%2Cb".
        val url = String.format(UrlConstantManager.getInstance().scheduleTips(), encode(calendarIdsKey), token(context))
        return http.getHttp(url).parsed(ScheduleTipsResponse::class.java)
    }
}
