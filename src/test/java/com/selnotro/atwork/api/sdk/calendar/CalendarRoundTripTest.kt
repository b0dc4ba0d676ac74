/*
 * Exercises the calendar net service and the mail invitation handler against a StandInServer
 * seeded with alice and bob, both with password secret. Each step signs in as the user who acts,
 * so the calls carry that user's token. In the first test alice creates her default calendar and a
 * schedule that invites bob; bob then reads his pending tips, accepts, is refused a delete and
 * queries his busy times. The second test accepts an overnight mail invitation and reads the saved
 * schedule straight from the server's store.
 */
package com.selnotro.atwork.api.sdk.calendar

import android.app.Application
import com.google.gson.JsonObject
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.api.sdk.calendar.model.CalendarDetailResponse
import com.selnotro.atwork.api.sdk.calendar.model.NewCalendarDataRequest
import com.selnotro.atwork.api.sdk.calendar.model.NewSchedulesRequest
import com.selnotro.atwork.api.sdk.calendar.model.ScheduleConflictsData
import com.selnotro.atwork.api.sdk.calendar.model.ScheduleConflictsRequestData
import com.selnotro.atwork.api.sdk.calendar.model.ScheduleConflictsResponse
import com.selnotro.atwork.api.sdk.calendar.model.ScheduleTipsResponse
import com.selnotro.atwork.api.sdk.calendar.model.SchedulesAttendeesRequest
import com.selnotro.atwork.api.sdk.calendar.model.SchedulesDetailResponse
import com.selnotro.atwork.api.sdk.calendar.model.StatusScheduleRequest
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.modules.email.v1.EmailIcsActionProvider
import com.velbevan.w6s.email.api.ics.ExposeIcsAction
import com.velbevan.w6s.email.api.ics.ExposeIcsData
import com.velbevan.workplus.nanxing.ApiSettingSupport
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Calendar
import standin.server.CalendarEndpoints
import standin.server.StandInServer

/** Schedules through the app's calendar net service: invitations, answers and busy times. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class CalendarRoundTripTest {

    private lateinit var app: Application
    private lateinit var server: StandInServer
    /**
     * These are getters, not stored values: each read looks the account up on the current server,
     * which exists only after setUp.
     */
    private val alice get() = server.store.accountByLoginName("alice")
    private val bob get() = server.store.accountByLoginName("bob")

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        server = ApiSettingSupport.startServer("alice:secret:Alice", "bob:secret:Bob")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Signs in the named account with the shared password; later calls act as whoever signed in
     * last.
     */
    private fun signIn(name: String) = ApiSettingSupport.signIn(server.store.accountByLoginName(name), "secret")

    /**
     * The number of tips pending for the signed-in user on the given calendar id.
     */
    private fun tipsOf(calendarId: String) =
        (CalendarSyncNetService.checkScheduleTips(app, calendarId).resultResponse as ScheduleTipsResponse).scheduleTipsData.tips

    @Test
    fun anInviteeAnswersAndIsBusyDuringTheSchedule() {
        signIn("alice")
        val calendar = CalendarSyncNetService.postNewCalendar(app, NewCalendarDataRequest().apply {
            summary = "Alice"
            isDefault = true
        })
        // The default calendar's id is its owner's user id, which is why the calls below pass user
        // ids as calendar ids.
        assertEquals(alice.user_id, (calendar.resultResponse as CalendarDetailResponse).result.calendarId)

        val created = CalendarSyncNetService.postNewSchedules(app, NewSchedulesRequest().apply {
            calendarId = alice.user_id
            summary = "Review"
            beginDate = 20261216
            endDate = 20261216
            beginTime = 1000
            endTime = 1100
            // bob is the only attendee of the one-hour schedule.
            attendees = listOf(SchedulesAttendeesRequest().apply { userId = bob.user_id; domainId = bob.domain_id })
        })
        assertTrue(created.isRequestSuccess)
        val scheduleId = (created.resultResponse as SchedulesDetailResponse).result.id

        signIn("bob")
        // bob has one pending invitation tip before he answers; accepting brings it to zero.
        assertEquals(1, tipsOf(bob.user_id))
        // The schedule is addressed by its id, with the key name "schedule_id" passed as the next
        // argument.
        val accepted = CalendarSyncNetService.postChangeScheduleStatusUrl(app, scheduleId, "schedule_id", StatusScheduleRequest().apply { status = "all_accepted" })
        assertTrue(accepted.isRequestSuccess)
        assertEquals(0, tipsOf(bob.user_id))

        // an attendee may not delete the owner's schedule
        val deleted = CalendarSyncNetService.deleteSchedules(app, scheduleId, "schedule_id")
        assertFalse(deleted.isRequestSuccess)
        // The refusal comes back as a request failure carrying the server's NOT_OWNER status.
        assertEquals(CalendarEndpoints.NOT_OWNER, deleted.resultResponse.status)

        // 10:30-11:30 overlaps the review for bob from 10:30 to 11:00; later it does not
        fun conflicts(begin: Long, end: Long) = (CalendarSyncNetService.postScheduleConflictsUrl(app, ScheduleConflictsRequestData().apply {
            beginTime = begin
            endTime = end
            members = arrayListOf(ScheduleConflictsData.Members().apply { userId = bob.user_id; domainId = bob.domain_id })
        }).resultResponse as ScheduleConflictsResponse).result
        // Each time number ends in HHmm. A query from 1030 to 1130 against the 1000 to 1100 review
        // returns one conflict clipped to the overlap.
        val busy = conflicts(202612161030, 202612161130)
        assertEquals(1, busy.size)
        assertEquals(202612161030, busy[0].conflictBeginTime)
        assertEquals(202612161100, busy[0].conflictEndTime)
        // A query that starts at 1100, the schedule's end, finds nothing, so the end time is
        // exclusive.
        assertTrue(conflicts(202612161100, 202612161200).isEmpty())
    }

    @Test
    fun aMailInvitationAcceptedOvernightKeepsItsEndDay() = runBlocking {
        signIn("alice")
        CalendarSyncNetService.postNewCalendar(app, NewCalendarDataRequest().apply { summary = "Alice"; isDefault = true })
        // the default calendar is there, as the calendar list's load leaves it
        LoginUserInfo.getInstance().setCheckDefaultCalendar(app, false)
        // Local-time millis at a whole hour in December; milliseconds are not reset, and the
        // minute-level fields checked below do not show them.
        fun at(day: Int, hour: Int) = Calendar.getInstance().apply { set(2026, Calendar.DECEMBER, day, hour, 0, 0) }.timeInMillis
        // The invitation starts at hour 22 on one day and ends at hour 6 the next; the other
        // fields stay null.
        val invite = ExposeIcsData(null, at(16, 22), at(17, 6), null, null, "Night shift", null, null, null, null)
        // Accepting must report that an ICS reply message is to be sent.
        assertTrue(EmailIcsActionProvider().handle(app, ExposeIcsAction.ACCEPT, invite).doSendIcsActionMessage)
        // single() fails unless exactly one schedule row was saved.
        val saved = server.store.table("schedules").values.single() as JsonObject
        // The end date is the day after the begin date, with end time 600, so the overnight end is
        // not moved back to the begin day.
        assertEquals(listOf(20261216L, 2200L, 20261217L, 600L), listOf("begin_date", "begin_time", "end_date", "end_time").map { saved.get(it).asLong })
    }
}
