package com.selnotro.atwork.modules.chat.service

import com.google.gson.JsonArray
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.model.ReadStatus
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.services.ImSocketService
import com.selnotro.atwork.services.ImSocketServiceTest.RawImClient
import com.w6s.getCtxApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServer
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.R

/**
 * Jobs 6/7 through ChatService: Alice's message reaches Bob over the live connection and turns read
 * when Bob's read receipt comes back; Bob's message lands in Alice's session list as unread and
 * shows on her chat screen, whose receipt for it reaches Bob and clears the count. A message Alice recalls shows as
 * withdrawn on her side and the recall reaches Bob.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class ChatServiceTest {

    /**
     * Replaced in setUp for every test, so each test starts against a fresh store.
     */
    private lateinit var server: StandInServer
    /**
     * These are getters, not stored values: each read looks the account up again in the current
     * server's store, so they work only after setUp has run.
     */
    private val alice get() = server.store.accountByLoginName("alice")
    private val bob get() = server.store.accountByLoginName("bob")
    /**
     * Stays null until sendTextToBob opens Bob's connection, so tearDown can tell whether there is
     * anything to close.
     */
    private var bobClient: RawImClient? = null

    @Before
    fun setUp() {
        // Each string names one account, and the login names here are the ones alice and bob look
        // up.
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice", "bob:secret:Bob")
    }

    @After
    fun tearDown() {
        // The connection is reached through ImSocketService itself rather than through an
        // instance, so it is closed here to keep it from carrying into the next test.
        ImSocketService.closeConnection()
        // The safe call skips closing when the test never got as far as opening Bob's client.
        bobClient?.close()
        server.stop()
    }

    /** Alice connects, Bob listens raw; Alice sends Bob a text: Bob's copy of it, once Alice sees it sent. */
    private fun sendTextToBob(text: String): Pair<TextChatMessage, JsonObject> {
        ImSocketService.checkConnection(getCtxApp())
        // checkConnection only starts connecting, so the send must wait until isConnected reports
        // true.
        waitFor("Alice's connection") { ImSocketService.isConnected() }
        // The token is issued by the server's store for Bob. also stores the client in the field
        // so tearDown can close it even if a later assertion throws.
        val bobClient = RawImClient(server, server.store.issueToken(bob).access_token, bob.user_id).also { this.bobClient = it }
        // The conversation is identified by Bob's user id and domain, which is also the key mine
        // and getSession use for Alice's copy of it.
        val session = Session().apply { identifier = bob.user_id; type = SessionType.User; mDomainId = bob.domain_id }
        val toBob = TextChatMessage().apply {
            mFromType = ParticipantType.User; mFromDomain = alice.domain_id
            to = bob.user_id; mToType = ParticipantType.User; mToDomain = bob.domain_id
            this.text = text
        }
        // Returns before delivery, which is why Bob's read and the wait for the sent state follow.
        ChatService.sendMessageOnBackground(session, toBob)
        val got = bobClient.nextPost()
        // Returning only once the status is Sended means callers' checks don't race the status
        // update.
        waitFor("the sent state") { ChatStatus.Sended == mine(toBob.deliveryId)?.chatStatus }
        return toBob to got
    }

    @Test
    fun messagesReachTheOtherSideAndReadStatusComesBack() {
        // Alice -> Bob: sending, then sent on the server's echo, then read on Bob's receipt.
        val (toBob, got) = sendTextToBob("Hi Bob")
        val bobClient = bobClient!!
        // Bob's copy carries the delivery id the app generated, and that same id is what his read
        // receipt must list.
        assertEquals(toBob.deliveryId, got.get("delivery_id").asString)
        assertTrue(got.toString().contains("Hi Bob"))
        // Sent but not yet read: only the receipt below may change this.
        assertEquals(ReadStatus.Unread, mine(toBob.deliveryId)?.read)
        // delivery_id here is the receipt's own id. The message being acknowledged goes in
        // body.ids.
        bobClient.send(JsonObject().apply {
            addProperty("delivery_id", "bob-ack-1")
            addProperty("delivery_time", System.currentTimeMillis())
            addProperty("to", alice.user_id)
            addProperty("to_type", "USER")
            addProperty("to_domain", alice.domain_id)
            addProperty("body_type", "ACK")
            add("body", JsonObject().apply {
                addProperty("type", "READ")
                add("ids", JsonArray().apply { add(toBob.deliveryId) })
                addProperty("ack_time", System.currentTimeMillis())
            })
        }.toString())
        // AbsolutelyRead is the state Alice's copy must reach after the READ receipt.
        waitFor("Bob's read receipt") { ReadStatus.AbsolutelyRead == mine(toBob.deliveryId)?.read }

        // Bob -> Alice: the session list shows it unread; Alice's receipt reaches Bob.
        bobClient.send(JsonObject().apply {
            // A TEXT post from Bob addressed to Alice's user id and domain.
            addProperty("delivery_id", "bob-msg-1")
            addProperty("delivery_time", System.currentTimeMillis())
            addProperty("to", alice.user_id)
            addProperty("to_type", "USER")
            addProperty("to_domain", alice.domain_id)
            addProperty("body_type", "TEXT")
            add("body", JsonObject().apply { addProperty("content", "Hello Alice") })
        }.toString())
        // The server hands Bob's own post back to him first. Reading it here means the nextPost
        // further down gets Alice's receipt rather than this echo.
        assertEquals("bob-msg-1", bobClient.nextPost().get("delivery_id").asString)
        // mine returns null until the message is stored on Alice's side, so this waits for
        // arrival.
        waitFor("Bob's message in Alice's sessions") { null != mine("bob-msg-1") }
        val aliceSession = ChatSessionDataWrap.getInstance().getSession(bob.user_id)!!
        // Exactly one unread message: the only post Bob has sent Alice.
        assertEquals(1, aliceSession.unread)
        assertEquals("bob-msg-1", aliceSession.lastMessageId)

        // Alice opens the chat: the screen shows Bob's message, and reading it sends Bob the receipt.
        val list = Robolectric.buildActivity(ChatDetailActivity::class.java, ChatDetailActivity.getIntent(getCtxApp(), bob.user_id))
            .setup().get().findViewById<RecyclerView>(R.id.chat_detail_list_view)
        // A RecyclerView creates no child rows until it is measured and laid out; without this,
        // childCount is 0 and the search below finds nothing.
        list.measure(0, 0); list.layout(0, 0, 480, 1600)
        // Rows without that text view give null and never match, so only a row showing Bob's text
        // passes.
        assertTrue((0 until list.childCount).any { "Hello Alice" == list.getChildAt(it).findViewById<TextView>(R.id.chat_left_text_content)?.text?.toString() })
        // Opening the screen is what makes Alice send this receipt.
        val receipt = bobClient.nextPost()
        assertEquals("ACK", receipt.get("body_type").asString)
        assertTrue(receipt.getAsJsonObject("body").getAsJsonArray("ids").toString().contains("bob-msg-1"))
        // The receipt also clears the unread count that was 1 above.
        assertEquals(0, ChatSessionDataWrap.getInstance().getSession(bob.user_id)!!.unread)
    }

    @Test
    fun aRecalledMessageShowsAsWithdrawnAndTheRecallReachesTheOtherSide() {
        // Bob's copy is not needed here; only his client is used, to read the recall.
        val (toBob, _) = sendTextToBob("Oops")
        val bobClient = bobClient!!

        // Recalls the message Alice has already seen reach the sent state.
        undoMessageWithHttpSync(getCtxApp(), toBob)
        val recall = bobClient.nextPost()
        assertEquals("UNDO", recall.get("body_type").asString)
        // The UNDO body lists the recalled message by the delivery id Alice's app gave it.
        assertTrue(recall.getAsJsonObject("body").getAsJsonArray("ids").toString().contains(toBob.deliveryId))
        // Alice's own copy must turn to UnDo as well.
        waitFor("the withdrawn state") { ChatStatus.UnDo == mine(toBob.deliveryId)?.chatStatus }
    }

    /**
     * Looks in Alice's messages in the session with Bob. Returns null when no message with that id
     * is stored yet.
     */
    private fun mine(deliveryId: String) =
        ChatSessionDataWrap.getInstance().getMessages(bob.user_id).firstOrNull { it.deliveryId == deliveryId }

    /**
     * Polls every 20 ms for up to 10 s. For example, a condition that turns true after 300 ms
     * returns after about 15 polls. One that never does throws an AssertionError naming what after
     * a little over 10 000 ms.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // The condition is checked before the clock, so a condition that turns true exactly at
            // the deadline still passes.
            if (System.currentTimeMillis() > end) throw AssertionError("$what did not come")
            Thread.sleep(20)
        }
    }
}
