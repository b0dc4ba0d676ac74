/*
 * Covers the calendar's schedule dialogs and chat items. The share button of
 * QuitSchedulesPopDialog, shown over a host fragment, must start TransferMessageActivity with a
 * ShareChatMessage whose body survives a JSON round trip. A SCHEDULE_INVITE_NOTICE chat item must
 * not write one schedule's status into another message when it is reused. Two tests recreate the
 * activity while a dialog is open. Work that finishes off the main thread is waited for by
 * sleeping in short steps and draining the main looper.
 */
package com.selnotro.atwork.modules.calendar.component

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesListData
import com.selnotro.atwork.infrastructure.newmessage.post.calendar.SchedulesInviteMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.modules.group.activity.TransferMessageActivity
import com.selnotro.atwork.modules.chat.component.chat.BasicChatItemView
import com.selnotro.atwork.modules.chat.util.MessageChatViewDefinition
import com.selnotro.atwork.modules.chat.util.MessageChatViewFactory
import com.selnotro.atwork.modules.group.module.TransferMessageControlAction
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.StandInServer

/**
 * Job 16 (calendar): a schedule is shared into a chat from its menu; the transfer screen gets a
 * schedule-invite share whose body carries the schedule, and a chat reads the schedule back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class ScheduleShareJobTest {

    /**
     * Set inside each test by startSignedIn and stopped in tearDown.
     */
    private lateinit var server: StandInServer

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun sharedScheduleReachesTheTransferScreenAndReadsBack() {
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice")
        val alice = server.store.accountByLoginName("alice")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = Fragment()
        activity.supportFragmentManager.beginTransaction().add(page, "page").commitNow()
        val schedule = SchedulesListData().apply {
            // beginTime is in milliseconds; the owner's id and name are what the shared body must
            // carry back.
            scheduleId = "s1"; summary = "Design review"; location = "Room 3"; beginTime = 1_700_000_000_000; repeatType = "none"
            ownerData.userId = alice.user_id; ownerData.name = "Alice"
        }

        // The dialog takes the schedule and the page that hosts it as constructor arguments.
        val dialog = QuitSchedulesPopDialog(false, schedule, 0L, page)
        dialog.show(activity.supportFragmentManager, "quit")
        shadowOf(Looper.getMainLooper()).idle()
        dialog.requireView().findViewById<View>(R.id.tvShare).performClick()
        var started: Intent? = null
        // The transfer screen may start only after background work, so the loop sleeps 20 ms and
        // drains the main looper up to 100 times (about two seconds) and stops at the first
        // started activity; if none starts, started stays null and the !! below fails the test.
        for (i in 0 until 100) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(activity).nextStartedActivity ?: continue
            break
        }

        assertEquals(TransferMessageActivity::class.java.name, started!!.component!!.className)
        // The control action carries the messages to forward; exactly one ShareChatMessage is
        // expected, sent as alice.
        val action = started.getParcelableExtra<TransferMessageControlAction>(TransferMessageActivity.DATA_TRANSFER_MESSAGE)!!
        val message = action.sendMessageList.single() as ShareChatMessage
        assertEquals(alice.user_id, message.from)
        val body = message.chatBody
        assertEquals("SCHEDULE_INVITE", body[ShareChatMessage.SHARE_TYPE])
        // Round-trips the body through Gson into a plain Map under the "body" key, so the schedule
        // is rebuilt from JSON values rather than the original objects; its summary and owner name
        // must survive.
        val received = ShareChatMessage.getShareChatMessageFromJson(mapOf("body" to com.google.gson.Gson().fromJson(com.google.gson.Gson().toJson(body), Map::class.java)))
        assertEquals("Design review", received.mScheduleItem.summary)
        assertEquals("Alice", received.mScheduleItem.owner.name)
    }

    @Test
    fun aChangeNoticeShowsTheChangesListedAfterTheAttachmentsAndItsStatusStaysWithItsSchedule() {
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice", "bob:secret:Bob")
        val (alice, bob) = listOf("alice", "bob").map { server.store.accountByLoginName(it) }
        // Bob's schedule s1, which Alice has accepted
        server.store.table("schedules")["s1"] = com.google.gson.JsonParser.parseString("""{"id":"s1","schedule_id":"s1","summary":"Design review",""" +
            """"owner":{"user_id":"${bob.user_id}"},"attendees":[{"user_id":"${alice.user_id}","status":"accepted"}]}""")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The factory builds the chat item for SCHEDULE_INVITE_NOTICE; it is cast to
        // BasicChatItemView so that messages can be bound through refreshItemView.
        val view = MessageChatViewFactory.getMsgChatView(activity, Session(), MessageChatViewDefinition.SCHEDULE_INVITE_NOTICE) as BasicChatItemView
        view.refreshItemView(SchedulesInviteMessage().apply {
            scheduleId = "s1"; status = "init"; summary = "Design review"; repeatType = "none"; showInvite = false
            attachments = listOf("plan.pdf"); location = "Room 3"; scheduleChanges = listOf("attachments", "location")
        })
        // scheduleChanges lists the attachments and the location, so the attachments line ends
        // with the file name and the location line is visible.
        assertEquals("附件：plan.pdf", view.findViewById<TextView>(R.id.tvAttachments).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<TextView>(R.id.tvLocation).visibility)

        // the item is reused for another schedule's invite before s1's detail comes back
        val other = SchedulesInviteMessage().apply { deliveryId = "d2"; scheduleId = "s2"; status = "init"; summary = "Retro"; repeatType = "none" }
        // Binding the same view to s2 at once means that s1's detail, when it comes back, finds
        // the view showing a different message.
        view.refreshItemView(other)
        // Allows about one second (50 steps of 20 ms, each draining the main looper) for the
        // pending detail request to finish.
        for (i in 0 until 50) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // s1's record marks alice as accepted, yet the s2 message must keep its own "init" status.
        assertEquals("init", other.status)
    }

    /** The screen turned (or brought back) while a schedule's menu shows stays up, and the menu closes. */
    @Test
    fun theScreenTurnedWithAScheduleMenuOpenStaysUp() {
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice")
        // setup() returns the controller, which is kept so the activity can be recreated below.
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val page = Fragment()
        screen.get().supportFragmentManager.beginTransaction().add(page, "page").commitNow()
        val schedule = SchedulesListData().apply { scheduleId = "s1"; summary = "Design review"; repeatType = "none" }
        QuitSchedulesPopDialog(false, schedule, 0L, page).show(screen.get().supportFragmentManager, "quit")
        shadowOf(Looper.getMainLooper()).idle()

        // recreate() destroys the activity and builds a new one from its saved state, as a
        // rotation does; the new activity must not be finishing.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.get().isFinishing)
        // the menu can't come back with the schedule and the page that opened it
        assertNull(screen.get().supportFragmentManager.findFragmentByTag("quit"))
    }

    /** The screen turned (or brought back) while Choose calendar shows stays up, and the choice closes. */
    @Test
    fun theScreenTurnedWithTheCalendarChoiceOpenStaysUp() {
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice")
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // The same case for CalendarChoiceDialog: after recreate, its tag must be gone from the
        // new activity's fragment manager.
        CalendarChoiceDialog(false).show(screen.get().supportFragmentManager, "choice")
        shadowOf(Looper.getMainLooper()).idle()

        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.get().isFinishing)
        // the choice can't come back with the form that takes it
        assertNull(screen.get().supportFragmentManager.findFragmentByTag("choice"))
    }
}
