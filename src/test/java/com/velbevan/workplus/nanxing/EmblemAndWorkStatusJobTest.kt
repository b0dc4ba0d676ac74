package com.velbevan.workplus.nanxing

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.component.editText.InputInfoEditText
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.emblem.activity.EmblemDetailActivity
import com.selnotro.atwork.modules.emblem.activity.EmblemWallActivity
import com.selnotro.atwork.modules.emblem.activity.MyAvatarPortraitActivity
import com.selnotro.atwork.modules.emblem.activity.MyEmblemActivity
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.selnotro.atwork.modules.workStatus.service.WorkStatusManager
import com.selnotro.atwork.modules.workStatus.ui.activity.WorkStatusActivity
import com.selnotro.atwork.services.ImSocketService
import com.selnotro.atwork.services.ImSocketServiceTest.RawImClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.server.PeopleEndpoints
import java.time.Duration

/**
 * Job 14 from the Me tab: "My emblems" lists the badges the user gained and wears the one tapped,
 * its portrait page wears a badge's avatar frame, the emblem wall shows the badges, and "Status"
 * sets the user's work status; the server keeps each, and the Chat tab shows the status set, also
 * one set on another of the user's devices. A
 * colleague's status shows in the chat with them and in its Chat tab row, and is gone from their chat once cleared. A text to a user whose
 * status has a reply is answered with it, once: an auto reply gets none.
 */
@RunWith(StartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class EmblemAndWorkStatusJobTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun open(expected: Class<*>): android.app.Activity {
        val intent = StartSupport.waitForStartedActivity(Duration.ofSeconds(5)) ?: throw AssertionError("no screen was started")
        assertEquals(expected.name, intent.component!!.className)
        return StartSupport.launch(intent).get()
    }

    private fun tap(root: View, text: String) {
        StartSupport.waitUntil { null != StartSupport.findText(root, text) }
        StartSupport.tapRow(StartSupport.findText(root, text) ?: throw AssertionError("no \"$text\" shown"))
    }

    /** Me tab -> Status: the person picks that status and confirms it; the screen closes. */
    private fun setStatus(main: MainActivity, title: String) {
        tap(main.window.decorView, main.getString(R.string.work_status))
        val status = open(WorkStatusActivity::class.java)
        tap(status.window.decorView, title)
        // the picked status scrolls into view (after 200 ms) before the person confirms it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        status.findViewById<View>(R.id.title_bar_common_right_text).performClick()
        StartSupport.waitUntil { status.isFinishing }
        assertTrue(status.isFinishing)
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp") // a phone's screen: the emblem wall's list shows below its header
    fun badgeWornPortraitFramedAndStatusSet() {
        val server = StartSupport.startServerInOrganization("alice:secret:Alice")
        try {
            val alice = server.store.accountByLoginName("alice")
            PeopleEndpoints.addBadge(server.store, "b1", "Helper", null)
            PeopleEndpoints.addBadge(server.store, "b2", "Mentor", "portrait-b2")
            PeopleEndpoints.grantBadge(server.store, alice.user_id, "b1")
            PeopleEndpoints.grantBadge(server.store, alice.user_id, "b2")

            val mainScreen = StartSupport.launch(StartSupport.signIn("alice", "secret"))
            val main = mainScreen.get() as MainActivity
            main.selectTab("me")
            tap(main.window.decorView, main.getString(R.string.my_emblem))
            val emblems = open(MyEmblemActivity::class.java)
            tap(emblems.window.decorView, "Helper")
            tap(emblems.window.decorView, app.getString(R.string.emblem_wear))
            StartSupport.waitUntil { null != PeopleEndpoints.wornBadge(server.store, alice.user_id) }
            assertEquals("b1", PeopleEndpoints.wornBadge(server.store, alice.user_id)!!.get("badge_id").asString)

            // Only Mentor carries a portrait: the portrait page lists it alone and frames the avatar with it.
            emblems.findViewById<View>(R.id.llAvatarPortraitTotal).performClick()
            val portraits = open(MyAvatarPortraitActivity::class.java)
            fun cells() = portraits.findViewById<RecyclerView>(R.id.rvMyPortrait).getChildAt(0)?.findViewById<RecyclerView>(R.id.rvEmblemAttr)
            StartSupport.waitUntil { 1 == cells()?.adapter?.itemCount && 1 == cells()!!.childCount }
            assertEquals(1, cells()!!.adapter!!.itemCount)
            cells()!!.getChildAt(0).performClick()
            tap(portraits.window.decorView, app.getString(R.string.portrait_wear))
            StartSupport.waitUntil { "portrait-b2" == PeopleEndpoints.wornBadge(server.store, alice.user_id)!!.get("badge_avatar").asString }
            assertEquals("portrait-b2", PeopleEndpoints.wornBadge(server.store, alice.user_id)!!.get("badge_avatar").asString)

            // the emblem wall shows every badge of the catalogue
            tap(main.window.decorView, main.getString(R.string.start_emblem_wall))
            val wallScreen = StartSupport.launch(StartSupport.waitForStartedActivity(Duration.ofSeconds(5))!!)
            val wall = wallScreen.get() as EmblemWallActivity
            StartSupport.waitUntil { null != StartSupport.findText(wall.window.decorView, "Helper") && null != StartSupport.findText(wall.window.decorView, "Mentor") }
            assertTrue(null != StartSupport.findText(wall.window.decorView, "Helper") && null != StartSupport.findText(wall.window.decorView, "Mentor"))
            // turned (or brought back), the wall shows them again, and a badge tapped there opens its detail
            val turned = wallScreen.recreate().get()
            tap(turned.window.decorView, "Helper")
            open(EmblemDetailActivity::class.java)

            setStatus(main, "Busy")
            val kept = server.store.table("work_statuses")[alice.user_id] as com.google.gson.JsonObject
            assertEquals("Busy", kept.get("title").asString)
            // the Chat tab shows the user's own status above the chats
            main.selectTab("im")
            assertTrue(StartSupport.findText(main.findViewById(R.id.additional_headers_view), "Busy")!!.isShown)
            // a status she sets on another of her devices shows here once she comes back to the app
            HttpURLConnectionComponent.getInstance().postHttp(server.baseUrl + "set-work-status/${alice.user_id}?access_token=" + server.store.issueToken(alice).access_token,
                """{"source":"meeting","icon":"w6s_skin_icf_work_status_meeting","title":"In a meeting"}""")
            fun shown() = true == StartSupport.findText(main.findViewById(R.id.additional_headers_view), "In a meeting")?.isShown
            StartSupport.waitUntil { mainScreen.pause().resume(); shown() }
            assertTrue(shown())
            mainScreen.pause().stop().destroy()
        } finally {
            server.stop()
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun newStatusShowsItsRepliesAndNotifyRowAndKeepsACustomReply() {
        val server = StartSupport.startServerInOrganization("alice:secret:Alice")
        try {
            // the organisation offers four statuses, so that the cards run below the screen
            listOf("busy" to "Busy", "meeting" to "In a meeting", "leave" to "On leave", "home" to "Working from home").forEachIndexed { order, (id, title) ->
                server.store.table("work_status_settings")[id] = JsonObject().apply {
                    add("status_id", JsonObject().apply { addProperty("id", id); addProperty("domain_id", server.store.accountByLoginName("alice").domain_id) })
                    addProperty("icon", "w6s_skin_icf_work_status_busy"); addProperty("title", title)
                    addProperty("suggestion", true); addProperty("disabled", false); addProperty("sort_order", order)
                }
            }
            val main = StartSupport.launch(StartSupport.signIn("alice", "secret")).get() as MainActivity
            main.selectTab("me")
            tap(main.window.decorView, main.getString(R.string.work_status))
            val status = open(WorkStatusActivity::class.java)
            tap(status.window.decorView, app.getString(R.string.custom_work_status))
            val newStatus = StartSupport.next()
            val page = newStatus.window.decorView
            // the reply list, "Auto reply", "Notify in messages" and its switch lie on the screen, each with a height
            listOf(R.id.rv_reply, R.id.tv_auto_reply_label, R.id.tv_message_notification_label, R.id.sw_message_notification_do_not_disturb).forEach {
                val view = newStatus.findViewById<View>(it)
                val at = IntArray(2).also { xy -> view.getLocationInWindow(xy) }
                assertTrue(view.resources.getResourceEntryName(it) + " at y " + at[1] + ", " + view.height + " high",
                    at[1] >= 0 && view.height > 0 && at[1] + view.height <= page.height)
            }
            newStatus.findViewById<InputInfoEditText>(R.id.et_work_status_title).etInput.setText("Out of office")
            // a reply of her own, through "Custom reply", then picked
            tap(newStatus.findViewById(R.id.rv_reply), app.getString(R.string.custom_reply_content))
            val ask = StartSupport.waitForStartedActivity(Duration.ofSeconds(5))!!
            val reply = StartSupport.launch(ask).get()
            reply.findViewById<EditText>(R.id.et_work_status_reply).setText("Back on Monday")
            reply.findViewById<View>(R.id.title_bar_common_right_text).performClick()
            shadowOf(newStatus).receiveResult(ask, shadowOf(reply).resultCode, shadowOf(reply).resultIntent)
            tap(newStatus.findViewById(R.id.rv_reply), "Back on Monday")
            // the picked reply shows its tick
            fun tick() = (StartSupport.findText(newStatus.findViewById(R.id.rv_reply), "Back on Monday")!!.parent as View).findViewById<ImageView>(R.id.iv_tick)
            StartSupport.waitUntil { tick().isShown }
            assertTrue(tick().isShown && null != tick().drawable && tick().width > 0)
            newStatus.findViewById<View>(R.id.title_bar_common_right_text).performClick()
            StartSupport.waitUntil { null != server.store.table("work_statuses")[server.store.accountByLoginName("alice").user_id] }
            val kept = server.store.table("work_statuses")[server.store.accountByLoginName("alice").user_id] as JsonObject
            assertEquals(listOf("Out of office", "custom", "Back on Monday"), listOf("title", "reply_mode", "reply").map { kept.get(it).asString })

            // back on Status her status is picked with its reply: every card is drawn, and a swipe to the end shows the last, Working from home
            val cards = status.findViewById<RecyclerView>(R.id.rvWorkStatus)
            fun card(title: String) = StartSupport.findText(cards, title)?.parent as View?
            StartSupport.waitUntil { true == card("Out of office")?.findViewById<View>(R.id.tv_setting)?.isShown }
            assertEquals(cards.adapter!!.itemCount, cards.childCount)
            status.findViewById<ScrollView>(R.id.sv_content).scrollTo(0, cards.height)
            val last = card("Working from home")!!
            val seen = Rect()
            assertTrue(last.getGlobalVisibleRect(seen) && seen.height() == last.height)
            // its "Setting", then OK with nothing changed: the server keeps her reply
            card("Out of office")!!.findViewById<View>(R.id.tv_setting).performClick()
            StartSupport.next().findViewById<View>(R.id.title_bar_common_right_text).performClick()
            StartSupport.waitUntil { kept !== server.store.table("work_statuses")[server.store.accountByLoginName("alice").user_id] }
            val edited = server.store.table("work_statuses")[server.store.accountByLoginName("alice").user_id] as JsonObject
            assertEquals(listOf("custom", "Back on Monday"), listOf("reply_mode", "reply").map { edited.get(it)?.asString })
        } finally {
            server.stop()
        }
    }

    @Test
    fun colleaguesStatusShowsInTheirChatAndItsRow() {
        val server = StartSupport.startServerInOrganization("alice:secret:Alice", "bob:secret:Bob")
        try {
            // Bob's status as the server keeps it once he set it
            server.store.table("work_statuses")[server.store.accountByLoginName("bob").user_id] = JsonObject().apply {
                addProperty("icon", "w6s_skin_icf_work_status_meeting"); addProperty("title", "In a meeting")
                addProperty("status_time", System.currentTimeMillis())
            }
            val main = StartSupport.launch(StartSupport.signIn("alice", "secret")).get() as MainActivity

            val chat = StartSupport.openChatWith(main, "Bob")
            StartSupport.waitUntil { true == StartSupport.findText(chat.window.decorView, "In a meeting")?.isShown }
            assertTrue(StartSupport.findText(chat.window.decorView, "In a meeting")!!.isShown)

            main.selectTab("im")
            val rows = main.findViewById<RecyclerView>(R.id.chat_list_view)
            fun bobsStatus(): View? {
                rows.measure(0, 0); rows.layout(0, 0, 480, 1600)
                return StartSupport.findText(rows, "In a meeting")?.takeIf { it.isShown }
            }
            StartSupport.waitUntil { null != bobsStatus() }
            assertTrue(null != StartSupport.findText(rows.getChildAt(0), "Bob") && null != bobsStatus())
            // Bob clears his status on his phone: his chat, opened again from its row, shows none at once
            HttpURLConnectionComponent.getInstance().postHttp(server.baseUrl + "delete-work-status/${server.store.accountByLoginName("bob").user_id}?access_token="
                + server.store.issueToken(server.store.accountByLoginName("bob")).access_token, "{}")
            StartSupport.tapRow(StartSupport.findText(rows.getChildAt(0), "Bob")!!)
            val again = StartSupport.next()
            // once the app has the clear (from the server's answer or, when it comes first, its notify), the chat shows no status
            val cleared = { null == WorkStatusManager.getWorkStatusSnapshotFast(server.store.accountByLoginName("bob").user_id) && true != StartSupport.findText(again.window.decorView, "In a meeting")?.isShown }
            StartSupport.waitUntil(Duration.ofSeconds(30)) { cleared() }
            assertTrue(cleared())
        } finally {
            ChatSessionDataWrap.getInstance().clear()
            server.stop()
        }
    }

    @Test
    fun aTextToAliceOutOfOfficeIsAnsweredWithHerStatusReplyAndThatAnswerWithNone() {
        val server = StartSupport.startServerInOrganization("alice:secret:Alice", "bob:secret:Bob")
        val store = server.store
        val alice = store.accountByLoginName("alice")
        val bob = store.accountByLoginName("bob")
        var bobClient: RawImClient? = null
        try {
            // the organisation's "Out of office" comes with a reply; Bob's own status answers with his
            store.table("work_status_settings")["away"] = JsonObject().apply {
                add("status_id", JsonObject().apply { addProperty("id", "away"); addProperty("domain_id", alice.domain_id) })
                addProperty("icon", "w6s_skin_icf_work_status_leave"); addProperty("title", "Out of office")
                add("status_reply", JsonObject().apply { addProperty("reply", "Back on Monday") })
                addProperty("suggestion", true); addProperty("disabled", false); addProperty("sort_order", 0)
            }
            store.table("work_statuses")[bob.user_id] = JsonObject().apply {
                addProperty("icon", "w6s_skin_icf_work_status_busy"); addProperty("title", "Busy")
                addProperty("status_time", System.currentTimeMillis()); addProperty("reply_mode", "custom")
                add("status_reply", JsonObject().apply { addProperty("reply", "Busy, later") })
            }
            val main = StartSupport.launch(StartSupport.signIn("alice", "secret")).get() as MainActivity
            main.selectTab("me")
            setStatus(main, "Out of office")

            bobClient = RawImClient(server, store.issueToken(bob).access_token, bob.user_id)
            bobClient.sendText("bob-1", alice.user_id, "USER", "Are you in?")
            assertEquals("Are you in?", bobClient.nextPost().getAsJsonObject("body").get("content").asString)
            val answer = bobClient.nextPost()
            assertEquals(alice.user_id, answer.get("from").asString)
            assertEquals("Back on Monday", answer.getAsJsonObject("body").get("content").asString)
            assertTrue(answer.getAsJsonObject("body").get("auto_reply").asBoolean)
            // the app marks it as an auto reply
            val list = StartSupport.openChatWith(main, "Bob").findViewById<RecyclerView>(R.id.chat_detail_list_view)
            StartSupport.waitUntil { list.measure(0, 0); list.layout(0, 0, 480, 1600); null != StartSupport.findText(list, "[Auto reply] Back on Monday") }
            assertTrue(null != StartSupport.findText(list, "[Auto reply] Back on Monday"))
            // Bob's status did not answer Alice's auto reply: their chat holds the text and her answer alone
            assertEquals(2, (store.table("messages")[listOf(alice.user_id, bob.user_id).sorted().joinToString(":", "U:")] as List<*>).size)
        } finally {
            bobClient?.close()
            ImSocketService.closeConnection()
            ChatSessionDataWrap.getInstance().clear()
            server.stop()
        }
    }
}
