package com.velbevan.workplus.nanxing

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.selnotro.atwork.services.ImSocketService
import com.selnotro.atwork.services.ImSocketServiceTest.RawImClient
import com.velbevan.db.service.repository.SessionRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Job 7 from the launcher: Bob opens the discussion Alice owns from the Chat tab; its chat info
 * names Alice as the owner and offers him to leave; after the question he is no longer a member on
 * the server, and the discussion is gone from his Chat tab, also as stored.
 */
@RunWith(StartRunner::class)
class LeaveDiscussionJobTest {

    @get:Rule
    val standIn = StartSupport.chatServerInOrganizationForEachTest("alice:secret:Alice", "bob:secret:Bob", "carol:secret:Carol")
    private val server get() = standIn.server

    @Test
    fun aMemberLeavesTheDiscussionFromItsChatInfo() {
        val store = server.store
        val people = listOf("alice", "bob", "carol").map { store.accountByLoginName(it) }
        val alice = people[0]
        val team = store.newId("d")
        val members = people.joinToString(",") { """{"user_id":"${it.user_id}","domain_id":"${it.domain_id}","name":"${it.name}"}""" }
        store.table("discussions")[team] = JsonParser.parseString("""{"discussion_id":"$team","domain_id":"${alice.domain_id}","name":"Team",
            "owner":{"user_id":"${alice.user_id}","domain_id":"${alice.domain_id}"},"members":[$members]}""")
        val main = StartSupport.launch(StartSupport.signIn("bob", "secret")).get()
        StartSupport.waitUntil { ImSocketService.isConnected() }
        val aliceClient = RawImClient(server, store.issueToken(alice).access_token, alice.user_id)
        aliceClient.send(JsonObject().apply {
            addProperty("delivery_id", "hello-1"); addProperty("delivery_time", System.currentTimeMillis())
            addProperty("to", team); addProperty("to_type", "DISCUSSION"); addProperty("body_type", "TEXT")
            add("body", JsonObject().apply { addProperty("content", "Hello team") })
        }.toString())
        val sessions = main.findViewById<RecyclerView>(R.id.chat_list_view)
        StartSupport.await { rows(sessions).firstOrNull { null != StartSupport.findText(it, "Team") } }.performClick()
        aliceClient.close()

        val chat = StartSupport.next()
        chat.findViewById<View>(R.id.title_bar_common_title).performClick()
        val info = StartSupport.launch(StartSupport.waitForStartedActivity(Duration.ofSeconds(5))).get()
        val leave = StartSupport.await { info.findViewById<TextView>(R.id.exit_group).takeIf { View.VISIBLE == it.visibility } }
        assertEquals("Leave group", leave.text.toString())
        StartSupport.await { info.findViewById<TextView>(R.id.chat_info_discussion_owner).takeIf { "Alice" == it.text.toString() } }
        assertEquals(View.GONE, info.findViewById<View>(R.id.ll_owner_handle_area).visibility)

        leave.performClick()
        StartSupport.findText(ShadowDialog.getLatestDialog().window!!.decorView, info.getString(android.R.string.ok))!!.performClick()
        assertEquals(MainActivity::class.java.name, StartSupport.waitForStartedActivity(Duration.ofSeconds(5)).component!!.className)
        assertFalse(store.table("discussions")[team].toString().contains(people[1].user_id))
        StartSupport.waitUntil { rows(sessions).none { null != StartSupport.findText(it, "Team") } }
        assertEquals(0, rows(sessions).count { null != StartSupport.findText(it, "Team") })
        assertEquals(0, SessionRepository.getInstance().querySessions().count { team == it.identifier })
    }

    private fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0); list.layout(0, 0, 480, 1600)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }
}
