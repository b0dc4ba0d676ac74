package com.velbevan.workplus.nanxing

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.modules.calendar.activity.SchedulesDetailActivity
import com.selnotro.atwork.modules.contact.activity.PersonalInfoActivity
import com.selnotro.atwork.services.ImSocketService
import com.velbevan.db.service.repository.calendar.CalendarRepository
import com.velbevan.db.service.repository.calendar.ScheduleRepository
import com.velbevan.workplus.skin.theme.core.skin.color.getSkinThemeColor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.server.StandInServer
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Job 16 from the launcher: the Chat tab's calendar entry; the calendar's new schedule takes a title and a daily repeat, is kept
 * in the user's default calendar, shows in the calendar's list of the day, and opens its detail. A schedule she is invited to
 * reminds her at its time (a notice pops on the main screen; each of two reminders' notifications opens its own schedule) and shows in her day's list, where she accepts it.
 */
@RunWith(StartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h780dp")
class CalendarJobTest {

    private lateinit var server: StandInServer

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun newRepeatingScheduleShowsInTheCalendarAndOpens() {
        server = StartSupport.startServer("alice:secret:Alice")
        StartSupport.pointAppAt(server.baseUrl)
        val alice = server.store.accountByLoginName("alice")
        val main = StartSupport.launch(StartSupport.signIn("alice", "secret")).get()

        StartSupport.waitUntil { null != StartSupport.findText(main.window.decorView, main.getString(R.string.calendar_schedule)) }
        // the calendar's first ask for her schedules fails (out of reach); it asks again when she comes back to it
        val schedules = server.route("GET", "schedules-list")
        val failed = java.util.concurrent.atomic.AtomicBoolean()
        server.route("GET", "schedules-list") { failed.set(true); server.route("GET", "schedules-list", schedules); StandInServer.Reply.http(503, "out of reach") }
        StartSupport.tapRow(StartSupport.findText(main.window.decorView, main.getString(R.string.calendar_schedule))!!)
        val calendarScreen = StartSupport.launch(StartSupport.waitForStartedActivity(Duration.ofSeconds(8)))
        val calendar = calendarScreen.get()
        // the calendar's first load makes the default calendar, and stores it off the main thread, where the form reads it
        StartSupport.waitUntil(Duration.ofSeconds(30)) { !CalendarRepository.getInstance().queryByCalendarId(alice.user_id).isNullOrEmpty() }
        calendar.findViewById<View>(R.id.btNewSchedules).performClick()
        val create = StartSupport.next()
        // the form's begin and end, and the calendar that the schedule goes in, come from queries off the main thread; Save needs both
        StartSupport.waitUntil(Duration.ofSeconds(30)) { create.findViewById<TextView>(R.id.tvBeginTime).text.isNotEmpty() && create.findViewById<TextView>(R.id.tvCalendarName).text.isNotEmpty() }
        // its Calendar row opens Choose calendar, a page in the form's own page colour, so that the form does not show through it, its texts and back icon readable on it
        create.findViewById<View>(R.id.rl_item_0_layout_flow_above_chat_list).performClick()
        val choice = StartSupport.await { (create as FragmentActivity).supportFragmentManager.findFragmentByTag("ColorChoicePopDialog") as? DialogFragment }
        assertEquals((create.window.decorView.background as ColorDrawable).color, (choice.requireView().background as? ColorDrawable)?.color)
        assertEquals(emptyList<String>(), StartSupport.unreadable(choice.requireDialog()))
        choice.requireView().findViewById<View>(R.id.title_bar_common_back).performClick()
        create.findViewById<EditText>(R.id.etTitle).setText("Stand-up")
        create.findViewById<View>(R.id.rlRepeat).performClick()
        val repeatIntent = StartSupport.waitForStartedActivity(Duration.ofSeconds(5))!!
        val repeat = StartSupport.launch(repeatIntent).get()
        val types = repeat.findViewById<RecyclerView>(R.id.rlList)
        StartSupport.waitUntil { types.childCount > 1 }
        types.getChildAt(1).performClick()
        repeat.findViewById<View>(R.id.title_bar_common_back).performClick()
        shadowOf(create).receiveResult(repeatIntent, shadowOf(repeat).resultCode, shadowOf(repeat).resultIntent)
        create.findViewById<View>(R.id.btSave).performClick()
        StartSupport.waitUntil { server.store.table("schedules").isNotEmpty() }
        val saved = server.store.table("schedules").values.single() as JsonObject
        assertEquals("Stand-up", saved.get("summary").asString)
        assertEquals("daily", saved.get("repeat_type").asString)
        assertEquals(alice.user_id, saved.get("calendar_id").asString)
        StartSupport.waitUntil { create.isFinishing }
        // the form stores the new schedule off the main thread, and the calendar asks the server only for what changed after the stored ones
        StartSupport.waitUntil { -1L != ScheduleRepository.getInstance().queryScheduleForRefreshTime(alice.user_id) }
        // meanwhile a schedule of the day reached her calendar on the server only
        StartSupport.waitUntil { failed.get() }
        val today = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"))
        HttpURLConnectionComponent.getInstance().postHttp(server.baseUrl + "new-schedules?access_token=" + server.store.issueToken(alice).access_token,
            """{"calendar_id":"${alice.user_id}","summary":"Planning","begin_date":$today,"end_date":$today,"begin_time":2300,"end_time":2330}""")
        // back on the calendar, which loads the day's schedules again
        calendarScreen.pause().resume()

        val list = calendar.findViewById<RecyclerView>(R.id.rvSchedules)
        StartSupport.waitUntil { null != StartSupport.findText(list, "Stand-up") }
        StartSupport.await { StartSupport.findText(list, "Planning") }
        StartSupport.tapRow(StartSupport.findText(list, "Stand-up")!!)
        val detail = StartSupport.next()
        assertEquals(SchedulesDetailActivity::class.java, detail.javaClass)
        StartSupport.waitUntil { null != StartSupport.findText(detail.window.decorView, "Stand-up") }
        shadowOf(Looper.getMainLooper()).idle()
        // the organiser's row (her name) opens her profile
        StartSupport.tapRow(detail.findViewById(R.id.tvPlayersName))
        assertEquals(PersonalInfoActivity::class.java, StartSupport.next().javaClass)
        // the calendar's menu: her calendar's name, and on its detail the description, in the skin's text colours (unread on navy before)
        calendar.findViewById<View>(R.id.ivMenu).performClick()
        val row = StartSupport.next().findViewById<RecyclerView>(R.id.rlMyCalendar).let { StartSupport.await { it.getChildAt(0) } }
        val (name, shares) = listOf(R.id.tvCalendarTitle, R.id.tvCalendarSummary).map { row.findViewById<TextView>(it).currentTextColor }
        StartSupport.tapRow(row.findViewById(R.id.tvCalendarTitle))
        val description = StartSupport.next().findViewById<TextView>(R.id.tvSummary).currentTextColor
        assertEquals(listOf(R.color.skin_primary_text, R.color.skin_secondary_text, R.color.skin_primary_text).map { getSkinThemeColor(main, it)!!.defaultColor }, listOf(name, shares, description))
    }

    @Test
    fun aScheduleSheIsInvitedToRemindsHerAtItsTimeAndSheAcceptsItInHerCalendar() {
        server = StartSupport.startServer("alice:secret:Alice", "bob:secret:Bob")
        StartSupport.pointAppAt(server.baseUrl)
        val (alice, bob) = listOf("alice", "bob").map { server.store.accountByLoginName(it) }
        val main = StartSupport.launch(StartSupport.signIn("alice", "secret")).get() as FragmentActivity
        StartSupport.waitUntil { ImSocketService.isConnected() }
        // Bob's review in two minutes, reminding a quarter of an hour before (so now), invites Alice
        val bobs = "?access_token=" + server.store.issueToken(bob).access_token
        val begin = LocalDateTime.now().plusMinutes(2)
        val (day, time) = listOf("yyyyMMdd", "HHmm").map { begin.format(DateTimeFormatter.ofPattern(it)).toLong() }
        HttpURLConnectionComponent.getInstance().postHttp(server.baseUrl + "new-calendar" + bobs, """{"is_default":true}""")
        val invite = { summary: String -> HttpURLConnectionComponent.getInstance().postHttp(server.baseUrl + "new-schedules" + bobs, """{"calendar_id":"${bob.user_id}","summary":"$summary",""" +
            """"begin_date":$day,"end_date":$day,"begin_time":$time,"end_time":$time,"reminder":{"remind":true,"remind_before_seconds":900},""" +
            """"attendees":[{"user_id":"${alice.user_id}"}]}""") }
        invite("Review")
        // the reminder comes to her as a notification naming the schedule
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        StartSupport.waitUntil { notifications.allNotifications.isNotEmpty() }
        val notification = notifications.allNotifications.single()
        assertEquals(true, notification.extras.getCharSequence(Notification.EXTRA_TEXT)!!.endsWith(" Review"))
        // and pops its notice over the main screen
        StartSupport.waitUntil { null != main.supportFragmentManager.findFragmentByTag("CalendarNoticePopDialog") }
        val notice = main.supportFragmentManager.findFragmentByTag("CalendarNoticePopDialog") as DialogFragment
        assertNotNull(StartSupport.findText(notice.requireView(), "Review"))
        assertEquals(emptyList<String>(), StartSupport.unreadable(notice.dialog!!))
        // his retro reminds her next; a tap on each notification opens its own schedule (the older one too), and she accepts the retro in its own
        invite("Retro")
        val retro = StartSupport.await { notifications.allNotifications.singleOrNull { it.extras.getCharSequence(Notification.EXTRA_TEXT)!!.endsWith(" Retro") } }
        notification.contentIntent.send()
        val opened = StartSupport.launch(StartSupport.waitForStartedActivity(Duration.ofSeconds(8))!!).get()
        val notified = StartSupport.next()
        assertEquals(SchedulesDetailActivity::class.java, notified.javaClass)
        StartSupport.await { StartSupport.findText(notified.window.decorView, "Review") }
        val status = { summary: String -> server.store.table("schedules").values.map { it as JsonObject }.single { summary == it.get("summary").asString }.getAsJsonArray("attendees")[0].asJsonObject.get("status").asString }
        retro.contentIntent.send()
        StartSupport.launch(StartSupport.waitForStartedActivity(Duration.ofSeconds(8))!!)
        val retroDetail = StartSupport.next()
        StartSupport.await { StartSupport.findText(retroDetail.window.decorView, "Retro") }
        StartSupport.await { StartSupport.findText(retroDetail.window.decorView, retroDetail.getString(R.string.schedules_accept)) }.performClick()
        StartSupport.waitUntil { "all_accepted" == status("Retro") }

        // her calendar's list of the day shows it, and she accepts it from its detail
        val entry = StartSupport.await { StartSupport.findText(opened.window.decorView, opened.getString(R.string.calendar_schedule)) }
        StartSupport.tapRow(entry)
        val list = StartSupport.next().findViewById<RecyclerView>(R.id.rvSchedules)
        StartSupport.tapRow(StartSupport.await { StartSupport.findText(list, "Review") })
        val detail = StartSupport.next()
        StartSupport.waitUntil { null != StartSupport.findText(detail.window.decorView, "Review") }
        // she is its one attendee: its row to the chat shows
        StartSupport.waitUntil { "进入聊天" == detail.findViewById<TextView>(R.id.tvDiscussion).text.toString() }
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.rlDiscussion).visibility)
        StartSupport.findText(detail.window.decorView, detail.getString(R.string.schedules_accept))!!.performClick()
        StartSupport.waitUntil { "all_accepted" == status("Review") }
        assertEquals("all_accepted", status("Review"))
        // the Calendar entry's badge counted the invitation, and shows nothing once it is answered
        val badge = { StartSupport.findText(entry.parent as View, "1")?.takeIf { View.VISIBLE == it.visibility } }
        assertNotNull(badge())
        StartSupport.tapRow(entry)
        StartSupport.next()
        StartSupport.waitUntil { null == badge() }
        assertNull(badge())
        // her stored schedules keep their attendees under their own ids, none under an empty one
        assertEquals(0, ScheduleRepository.getInstance().queryAttendeesByScheduleId("").size)
    }

}
