/*
 * Runs each calendar and schedule request of CalendarSyncNetService in its own AsyncTask. The
 * network call runs in doInBackground on the shared AsyncTaskThreadPool executor. Then
 * onPostExecute, on the main thread, turns the HttpResult into a typed response with Gson and
 * calls the listener's onSuccess, or calls networkFail with the server status (or -1) and an empty
 * message. A few methods do local work first on the worker thread: getCalendarList stamps the
 * request with the stored refresh time, getSchedulesList hands the request to CalendarDataManager
 * for schedule removal, and createdSchedulesDiscussion stores the new discussion and enters its
 * chat session. The object keeps no state of its own, and no method returns its task, so callers
 * cannot cancel a running request.
 */
package com.selnotro.atwork.modules.calendar.service

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask
import com.velbevan.db.service.repository.DiscussionRepository
import com.velbevan.db.service.repository.calendar.CalendarRepository
import com.velbevan.threadGear.AsyncTaskThreadPool
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.api.sdk.calendar.CalendarSyncNetService
import com.selnotro.atwork.api.sdk.calendar.model.CalendarDetailResponse
import com.selnotro.atwork.api.sdk.calendar.model.CalendarListResponse
import com.selnotro.atwork.api.sdk.calendar.model.CalendarRequest
import com.selnotro.atwork.api.sdk.calendar.model.NewCalendarDataRequest
import com.selnotro.atwork.api.sdk.calendar.model.NewSchedulesRequest
import com.selnotro.atwork.api.sdk.calendar.model.ScheduleConflictsData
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
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.model.calendar.ExcludeBaseData
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesAttendeesData
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesOwnerData
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.modules.calendar.util.CalendarDataManager
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.model.EntrySessionRequest
import com.google.gson.Gson
import com.w6s.ctxApp
import java.util.ArrayList

/**
 * The lint suppression covers the anonymous AsyncTask subclasses below. Each one holds the
 * caller's context and listener until the task ends, so a listener may still be called after the
 * screen that passed it is gone.
 */
@SuppressLint("StaticFieldLeak")
object CalendarService {

    /**
     * Fetches the calendar list for the request, after first filling in the locally stored refresh
     * time.
     */
    fun getCalendarList(context: Context, request: CalendarRequest, listener: BaseNetWorkListener<CalendarListResponse>) {
        // Only this method checks login. When logged out, it returns without starting a task, so
        // the listener gets neither onSuccess nor networkFail, and callers must not wait on a
        // callback in that case.
        if(!LoginUserInfo.getInstance().isLogin(context)){
            return
        }

        object : AsyncTask<Void, Void, HttpResult>() {
            override fun doInBackground(vararg params: Void): HttpResult {
                // The refresh time comes from a CalendarRepository query run on the worker thread.
                // It is written into the caller's request object, so that object is changed in
                // place before it is sent.
                request.refreshTime = CalendarRepository.getInstance().queryCalendarForRefreshTime()
                return CalendarSyncNetService.getCalendarList(context, request)
            }

            override fun onPostExecute(result: HttpResult?) {
                // Success needs both a non-null result and isRequestSuccess(). Anything else,
                // including a null result, falls through to networkFail below.
                if (result != null && result.isRequestSuccess()) {
                    // The raw body in result.result is parsed on the main thread with a new Gson
                    // instance. Every method does the same except createdSchedulesDiscussion,
                    // which reads the already built resultResponse instead.
                    val response = Gson().fromJson(result.result, CalendarListResponse::class.java)
                    listener.onSuccess(response)
                    return
                }


                // The error code rule shared by all methods: use the status of resultResponse when
                // both result and that status exist, else -1. For example, a null result or a
                // response without a status gives networkFail(-1, ""). The message is always
                // empty, so listeners can only act on the code.
                listener.networkFail(if (result != null && result.resultResponse?.status != null) result!!.resultResponse.status else -1, "")
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance(), *arrayOf<Void>())
    }

    /**
     * Creates a calendar from the request. The answer is parsed as CalendarDetailResponse, the
     * same type that postUpdateCalendar and getCalendarDetail deliver.
     */
    fun postNewCalendar(context: Context, request: NewCalendarDataRequest, listener: BaseNetWorkListener<CalendarDetailResponse>) {
        object : AsyncTask<Void, Void, HttpResult>() {
            override fun doInBackground(vararg params: Void): HttpResult {
                return CalendarSyncNetService.postNewCalendar(context, request)
            }

            override fun onPostExecute(result: HttpResult?) {
                if (result != null && result.isRequestSuccess()) {
                    val response = Gson().fromJson(result.result, CalendarDetailResponse::class.java)
                    listener.onSuccess(response)
                    return
                }

                listener.networkFail(if (result != null && result.resultResponse?.status != null) result!!.resultResponse.status else -1, "")
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance(), *arrayOf<Void>())
    }

    /**
     * Sends the changed calendar data for calendarId and delivers the updated calendar as
     * CalendarDetailResponse.
     */
    fun postUpdateCalendar(context: Context, calendarId: String, request: NewCalendarDataRequest,
                           listener: BaseNetWorkListener<CalendarDetailResponse>) {
        object : AsyncTask<Void, Void, HttpResult>() {
            override fun doInBackground(vararg params: Void): HttpResult {
                return CalendarSyncNetService.postUpdateCalendar(context, calendarId, request)
            }

            override fun onPostExecute(result: HttpResult?) {
                if (result != null && result.isRequestSuccess()) {
                    val response = Gson().fromJson(result.result, CalendarDetailResponse::class.java)
                    listener.onSuccess(response)
                    return
                }

                listener.networkFail(if (result != null && result.resultResponse?.status != null) result!!.resultResponse.status else -1, "")
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance(), *arrayOf<Void>())
    }

    /**
     * Loads one calendar by id. There is no login check and no local lookup; the result comes only
     * from the network call.
     */
    fun getCalendarDetail(context: Context, calendarId: String, listener: BaseNetWorkListener<CalendarDetailResponse>) {
        object : AsyncTask<Void, Void, HttpResult>() {
            override fun doInBackground(vararg params: Void): HttpResult {
                return CalendarSyncNetService.getCalendarDetail(context, calendarId)
            }

            override fun onPostExecute(result: HttpResult?) {
                if (result != null && result.isRequestSuccess()) {
                    val response = Gson().fromJson(result.result, CalendarDetailResponse::class.java)
                    listener.onSuccess(response)
                    return
                }

                listener.networkFail(if (result != null && result.resultResponse?.status != null) result!!.resultResponse.status else -1, "")
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance(), *arrayOf<Void>())
    }

    /**
     * Deletes the calendar given by calendarId. Only a BasicResponseJSON is parsed, so the
     * listener learns success or an error code but receives no calendar data.
     */
    fun deleteCalendar(context: Context, calendarId: String, listener: BaseNetWorkListener<BasicResponseJSON>) {
        object : AsyncTask<Void, Void, HttpResult>() {
            override fun doInBackground(vararg params: Void): HttpResult {
                return CalendarSyncNetService.deleteCalendar(context, calendarId)
            }

            override fun onPostExecute(result: HttpResult?) {
                if (result != null && result.isRequestSuccess()) {
                    val response = Gson().fromJson(result.result, BasicResponseJSON::class.java)
                    listener.onSuccess(response)
                    return
                }

                listener.networkFail(if (result != null && result.resultResponse?.status != null) result!!.resultResponse.status else -1, "")
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance(), *arrayOf<Void>())
    }

    /**
     * Removes the current user from the calendar through quitCalendar and reports only the basic
     * response.
     */
    fun quitCalendar(context: Context, calendarId: String, listener: BaseNetWorkListener<BasicResponseJSON>) {
        object : AsyncTask<Void, Void, HttpResult>() {
            override fun doInBackground(vararg params: Void): HttpResult {
                return CalendarSyncNetService.quitCalendar(context, calendarId)
            }

            override fun onPostExecute(result: HttpResult?) {
                if (result != null && result.isRequestSuccess()) {
                    val response = Gson().fromJson(result.result, BasicResponseJSON::class.java)
                    listener.onSuccess(response)
                    return
                }

                listener.networkFail(if (result != null && result.resultResponse?.status != null) result!!.resultResponse.status else -1, "")
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance(), *arrayOf<Void>())
    }

    /**
     * calendarsId is not sent to the server by this method. It is passed, together with the
     * request, only to CalendarDataManager before the fetch.
     */
    fun getSchedulesList(context: Context, calendarsId: ArrayList<String>,
                         request: SchedulesRequest, listener: BaseNetWorkListener<SchedulesListResponse>) {
        object : AsyncTask<Void, Void, HttpResult>() {
            override fun doInBackground(vararg params: Void): HttpResult {
                // This runs on the worker thread before the network call. Any local removal done
                // by checkAndRemoveAllSchedules has therefore already happened even if the fetch
                // that follows fails.
                CalendarDataManager.getInstance().checkAndRemoveAllSchedules(request, calendarsId)
                return CalendarSyncNetService.getSchedulesList(context, request)
            }

            override fun onPostExecute(result: HttpResult?) {
                if (result != null && result.isRequestSuccess()) {
                    val response = Gson().fromJson(result.result, SchedulesListResponse::class.java)
                    listener.onSuccess(response)
                    return
                }

                listener.networkFail(if (result != null && result.resultResponse?.status != null) result!!.resultResponse.status else -1, "")
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance(), *arrayOf<Void>())
    }

    /**
     * scheduleId, urlTime and typeId are passed to getSchedulesDetail unchanged. No local data is
     * read or written.
     */
    fun getSchedulesDetail(context: Context, scheduleId: String, urlTime: Long,
                           typeId: String, listener: BaseNetWorkListener<SchedulesDetailResponse>) {
        object : AsyncTask<Void, Void, HttpResult>() {
            override fun doInBackground(vararg params: Void): HttpResult {
                return CalendarSyncNetService.getSchedulesDetail(context, scheduleId, urlTime, typeId)
            }

            override fun onPostExecute(result: HttpResult?) {
                if (result != null && result.isRequestSuccess()) {
                    val response = Gson().fromJson(result.result, SchedulesDetailResponse::class.java)
                    listener.onSuccess(response)
                    return
                }

                listener.networkFail(if (result != null && result.resultResponse?.status != null) result!!.resultResponse.status else -1, "")
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance(), *arrayOf<Void>())
    }

    /**
     * Creates a schedule and delivers the server's answer as SchedulesDetailResponse.
     */
    fun postNewSchedules(context: Context, request: NewSchedulesRequest, listener: BaseNetWorkListener<SchedulesDetailResponse>) {
        object : AsyncTask<Void, Void, HttpResult>() {
            override fun doInBackground(vararg params: Void): HttpResult {
                return CalendarSyncNetService.postNewSchedules(context, request)
            }

            override fun onPostExecute(result: HttpResult?) {
                if (result != null && result.isRequestSuccess()) {
                    val response = Gson().fromJson(result.result, SchedulesDetailResponse::class.java)
                    listener.onSuccess(response)
                    return
                }

                listener.networkFail(if (result != null && result.resultResponse?.status != null) result!!.resultResponse.status else -1, "")
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance(), *arrayOf<Void>())
    }

    /**
     * Unlike postNewSchedules, which answers with SchedulesDetailResponse, an update is parsed as
     * SchedulesListResponse. A listener for this method therefore receives a list-shaped response.
     */
    fun postUpdateSchedules(context: Context, scheduleId: String,
                            typeId: String, request: NewSchedulesRequest,
                            listener: BaseNetWorkListener<SchedulesListResponse>) {
        object : AsyncTask<Void, Void, HttpResult>() {
            override fun doInBackground(vararg params: Void): HttpResult {
                return CalendarSyncNetService.postUpdateSchedules(context, scheduleId, typeId, request)
            }

            override fun onPostExecute(result: HttpResult?) {
                if (result != null && result.isRequestSuccess()) {
                    val response = Gson().fromJson(result.result, SchedulesListResponse::class.java)
                    listener.onSuccess(response)
                    return
                }

                listener.networkFail(if (result != null && result.resultResponse?.status != null) result!!.resultResponse.status else -1, "")
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance(), *arrayOf<Void>())
    }

    /**
     * Sends the StatusScheduleRequest for one schedule through postChangeScheduleStatusUrl and
     * reports only the basic response.
     */
    fun postChangeReminderSchedules(context: Context, scheduleId: String,
                                    typeId: String, request: StatusScheduleRequest,
                                    listener: BaseNetWorkListener<BasicResponseJSON>) {
        object : AsyncTask<Void, Void, HttpResult>() {
            override fun doInBackground(vararg params: Void): HttpResult {
                return CalendarSyncNetService.postChangeScheduleStatusUrl(context, scheduleId, typeId, request)
            }

            override fun onPostExecute(result: HttpResult?) {
                if (result != null && result.isRequestSuccess()) {
                    val response = Gson().fromJson(result.result, BasicResponseJSON::class.java)
                    listener.onSuccess(response)
                    return
                }

                listener.networkFail(if (result != null && result.resultResponse?.status != null) result!!.resultResponse.status else -1, "")
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance(), *arrayOf<Void>())
    }

    /**
     * Deletes the schedule identified by scheduleId and typeId. Only a BasicResponseJSON reaches
     * the listener.
     */
    fun deleteSchedules(context: Context, scheduleId: String, typeId: String,
                        listener: BaseNetWorkListener<BasicResponseJSON>) {
        object : AsyncTask<Void, Void, HttpResult>() {
            override fun doInBackground(vararg params: Void): HttpResult {
                return CalendarSyncNetService.deleteSchedules(context, scheduleId, typeId)
            }

            override fun onPostExecute(result: HttpResult?) {
                if (result != null && result.isRequestSuccess()) {
                    val response = Gson().fromJson(result.result, BasicResponseJSON::class.java)
                    listener.onSuccess(response)
                    return
                }

                listener.networkFail(if (result != null && result.resultResponse?.status != null) result!!.resultResponse.status else -1, "")
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance(), *arrayOf<Void>())
    }

    /**
     * The excludes list is read on the worker thread, so the caller should not change it until the
     * listener has been called.
     */
    fun excludesSchedules(context: Context, scheduleId: String, typeId: String,
                          excludes: ArrayList<ExcludeBaseData>, listener: BaseNetWorkListener<BasicResponseJSON>) {
        object : AsyncTask<Void, Void, HttpResult>() {
            override fun doInBackground(vararg params: Void): HttpResult {
                return CalendarSyncNetService.excludesSchedules(context, scheduleId, typeId, excludes)
            }

            override fun onPostExecute(result: HttpResult?) {
                if (result != null && result.isRequestSuccess()) {
                    val response = Gson().fromJson(result.result, BasicResponseJSON::class.java)
                    listener.onSuccess(response)
                    return
                }

                listener.networkFail(if (result != null && result.resultResponse?.status != null) result!!.resultResponse.status else -1, "")
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance(), *arrayOf<Void>())
    }

    /**
     * This method takes no Context, so the request uses the app-wide ctxApp. The member list is
     * built on the worker thread from attendeesData plus the owner.
     */
    fun postScheduleConflictsUrl(beginTime: Long, endTime: Long, owner: SchedulesOwnerData,
                                 attendeesData: ArrayList<SchedulesAttendeesData>,
                                 excludeScheduleIds: ArrayList<String>,
                                 listener: BaseNetWorkListener<ScheduleConflictsResponse>) {
        object : AsyncTask<Void, Void, HttpResult>() {
            override fun doInBackground(vararg params: Void): HttpResult {
                // The request is built from scratch on each call, so only the times, the members
                // and the excluded ids set below are filled in.
                val data = ScheduleConflictsRequestData()
                data.beginTime = beginTime
                data.endTime = endTime

                // Attendees are copied in their given order, keeping only domainId and userId. For
                // example, two attendees plus the owner give three members, with the owner at
                // index 2. Entries are not checked for duplicates, so an owner who is also listed
                // as an attendee appears twice.
                val an = ArrayList<ScheduleConflictsData.Members>()
                for (i in 0 until attendeesData.size) {
                    val members = ScheduleConflictsData.Members()
                    members.domainId = attendeesData[i].domainId
                    members.userId = attendeesData[i].userId
                    an.add(members)
                }

                // the owner is checked for conflicts along with the attendees
                val selfMembers = ScheduleConflictsData.Members()
                selfMembers.domainId = owner.domainId
                selfMembers.userId = owner.userId
                an.add(selfMembers)
                data.members = an

                // excludeScheduleIds is passed through as given, without copying or filtering.
                data.excludeScheduleIds = excludeScheduleIds

                return CalendarSyncNetService.postScheduleConflictsUrl(ctxApp, data)
            }

            override fun onPostExecute(result: HttpResult?) {
                if (result != null && result.isRequestSuccess()) {
                    val response = Gson().fromJson(result.result, ScheduleConflictsResponse::class.java)
                    listener.onSuccess(response)
                    return
                }


                listener.networkFail(if (result != null && result.resultResponse?.status != null) result!!.resultResponse.status else -1, "")
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance(), *arrayOf<Void>())
    }

    /**
     * Asks the server to create a discussion for a schedule. On success, the discussion is also
     * stored locally and a chat session is entered for it before the listener runs.
     */
    fun createdSchedulesDiscussion(context: Context, scheduleId: String, listener: BaseNetWorkListener<Discussion>) {
        object : AsyncTask<Void, Void, HttpResult>() {
            override fun doInBackground(vararg params: Void): HttpResult {
                var result = CalendarSyncNetService.createdSchedulesDiscussion(context, scheduleId)
                if(result.isRequestSuccess){
                    // The discussion is read from resultResponse cast to
                    // CreateDiscussionResponseJson rather than parsed from the body. If
                    // resultResponse had any other type, the cast would throw on the worker
                    // thread.
                    val discussion = (result.resultResponse as CreateDiscussionResponseJson).discussion
                    // The insert and the session entry both happen on the worker thread, so both
                    // are done by the time onSuccess runs on the main thread.
                    DiscussionRepository.getInstance().insertDiscussion(discussion)
                    val request = EntrySessionRequest.newRequest(SessionType.Discussion, discussion)
                    ChatSessionDataWrap.getInstance().entrySessionSafely(request)
                    // This loop runs after insertDiscussion and entrySessionSafely have already
                    // been called with the discussion. It is skipped when ListUtil.isEmpty reports
                    // no members.
                    if (!ListUtil.isEmpty(discussion.mMemberList)) {
                        for (member in discussion.mMemberList) {
                            member.discussionId = discussion.mDiscussionId
                        }
                    }

                }

                // The same HttpResult is returned whether or not the local steps ran. A failed
                // request skips them and goes straight to networkFail.
                return result
            }

            override fun onPostExecute(result: HttpResult?) {
                if (result != null && result.isRequestSuccess()) {
                    // The discussion is taken again from the cast resultResponse. No Gson parsing
                    // happens anywhere in this method.
                    val discussion = (result.resultResponse as CreateDiscussionResponseJson).discussion
                    listener.onSuccess(discussion)
                    return
                }

                listener.networkFail(if (result != null && result.resultResponse?.status != null) result!!.resultResponse.status else -1, "")
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance(), *arrayOf<Void>())
    }

    /**
     * Checks schedule tips only for the calendars the caller passes as visible.
     */
    fun checkScheduleTips(context: Context, canShowCalendarIds: ArrayList<String>, listener: BaseNetWorkListener<ScheduleTipsResponse>) {
        object : AsyncTask<Void, Void, HttpResult>() {
            override fun doInBackground(vararg params: Void): HttpResult {
                // CalendarDataManager joins the visible calendar ids into one string parameter on
                // the worker thread before the check is sent.
                val calendarIdsKey = CalendarDataManager.getInstance().getInStringParams(canShowCalendarIds)
                return CalendarSyncNetService.checkScheduleTips(context, calendarIdsKey)
            }

            override fun onPostExecute(result: HttpResult?) {
                if (result != null && result.isRequestSuccess()) {
                    val response = Gson().fromJson(result.result, ScheduleTipsResponse::class.java)
                    listener.onSuccess(response)
                    return
                }

                // Failure follows the shared rule: the server status when present, otherwise -1,
                // always with an empty message.
                listener.networkFail(if (result != null && result.resultResponse?.status != null) result!!.resultResponse.status else -1, "")
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance(), *arrayOf<Void>())
    }

}
