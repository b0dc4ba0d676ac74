/*
 * Checks ChatMessageHelper in two ways. The first test creates a discussion over HTTP with alice's
 * token and connects alice's ImSocketService plus RawImClient sockets for bob and carol. It sends
 * through ChatMessageHelper and reads the post on both sockets. It then checks the server history
 * and the recall rule through MessageSyncNetService, switching the signed-in account with
 * ApiSettingSupport.signIn. The second test applies the helper's local rules to hand-built
 * messages, with no server traffic.
 */
package com.selnotro.atwork.utils

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.selnotro.atwork.api.sdk.message.MessageSyncNetService
import com.selnotro.atwork.api.sdk.message.model.UndoMessageRequest
import com.selnotro.atwork.infrastructure.model.chat.SystemChatMessage
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.model.ReadStatus
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.services.ImSocketService
import com.selnotro.atwork.services.ImSocketServiceTest.RawImClient
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.w6s.getCtxApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServer
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import com.velbevan.workplus.nanxing.ApiSettingSupport

/**
 * Job 6/7: a text message sent by the signed-in user (Alice) through ChatMessageHelper to a
 * discussion reaches its other members over the stand-in server's live connection and is kept in
 * the discussion's history there, and only its sender can recall it; then the rules ChatMessageHelper
 * applies to fetched messages.
 */
@RunWith(RobolectricTestRunner::class)
// the base application without the app's start-up work
@Config(application = ApiDbTestApplication::class)
class ChatMessageHelperTest {

    private lateinit var server: StandInServer
    private val alice get() = server.store.accountByLoginName("alice")
    private val bob get() = server.store.accountByLoginName("bob")
    private val carol get() = server.store.accountByLoginName("carol")
    /**
     * Each RawImClient opened in a test is added here so tearDown can close its socket.
     */
    private val clients = arrayListOf<RawImClient>()
    private val aliceGot = LinkedBlockingQueue<PostTypeMessage>()
    /**
     * Queues every post ImSocketService hands to alice; it is registered in setUp and removed in
     * tearDown.
     */
    private val receiver = ImSocketService.OnPostReceivedListener { aliceGot.add(it) }

    @Before
    fun setUp() {
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice", "bob:secret:Bob", "carol:secret:Carol")
        ImSocketService.addPostReceiver(receiver)
    }

    @After
    fun tearDown() {
        ImSocketService.removePostReceiver(receiver)
        ImSocketService.closeConnection()
        clients.forEach { it.close() }
        server.stop()
    }

    @Test
    fun messageToADiscussionReachesItsMembersAndIsKept() {
        // The signed-in account's token, read from LoginUserInfo, authorizes the discussion
        // creation.
        val aliceToken = LoginUserInfo.getInstance().getLoginUserAccessToken(getCtxApp())
        val discussion = post("create-discussion?access_token=$aliceToken", JsonObject().apply {
            addProperty("name", "Team")
            add("members", JsonArray().apply {
                // Only bob and carol are listed as members, each by user id and domain id.
                listOf(bob, carol).forEach { m -> add(JsonObject().apply { addProperty("user_id", m.user_id); addProperty("domain_id", m.domain_id) }) }
            })
        })
        val discussionId = discussion.get("discussion_id").asString

        ImSocketService.checkConnection(getCtxApp())
        val end = System.currentTimeMillis() + 10_000
        while (!ImSocketService.isConnected()) {
            if (System.currentTimeMillis() > end) throw AssertionError("Alice's connection did not open")
            Thread.sleep(20)
        }
        val bobToken = server.store.issueToken(bob).access_token
        // Both clients connect after alice does, so all three sockets are open when the message is
        // sent.
        val bobClient = RawImClient(server, bobToken, bob.user_id).also { clients.add(it) }
        val carolClient = RawImClient(server, server.store.issueToken(carol).access_token, carol.user_id).also { clients.add(it) }

        // sendMessage must return true. The discussion id with ParticipantType.Discussion
        // addresses the group, and both domains are alice's.
        assertTrue(ChatMessageHelper.sendMessage(TextChatMessage().apply {
            deliveryId = "alice-team-1"
            deliveryTime = System.currentTimeMillis()
            from = alice.user_id
            mFromType = ParticipantType.User
            mFromDomain = alice.domain_id
            to = discussionId
            mToType = ParticipantType.Discussion
            mToDomain = alice.domain_id
            text = "Hello team"
        }))

        // Each member's socket must get the post with from set to alice's id.
        for (client in listOf(bobClient, carolClient)) {
            val got = client.nextPost()
            assertEquals("alice-team-1", got.get("delivery_id").asString)
            assertEquals(alice.user_id, got.get("from").asString)
            assertTrue(got.toString().contains("Hello team"))
        }
        // (posts left queued by earlier tests may reach Alice first)
        while ("alice-team-1" != (aliceGot.poll(10, TimeUnit.SECONDS) ?: throw AssertionError("no ack reached Alice")).deliveryId) Unit

        // Bob's history of the discussion on the server holds the message.
        val history = get("messages/$discussionId?access_token=$bobToken&since=0")
        // The history is read with bob's token from time 0, and its raw JSON must mention the
        // delivery id.
        assertTrue(history.toString().contains("alice-team-1"))

        // Only the sender may recall it; then it leaves the history and the members get the undo.
        ApiSettingSupport.signIn(bob.user_id, bob.domain_id, "bob", "secret", "Bob")
        // One request object is used for both attempts, so only the signed-in account differs.
        val undoRequest = UndoMessageRequest(alice.domain_id, "DISCUSSION", discussionId, "undo-1", "alice-team-1")
        assertFalse(MessageSyncNetService.undoMessage(getCtxApp(), undoRequest).isRequestSuccess)
        ApiSettingSupport.signIn(alice.user_id, alice.domain_id, "alice", "secret", "Alice")
        val undone = MessageSyncNetService.undoMessage(getCtxApp(), undoRequest)
        assertTrue(undone.isRequestSuccess)
        // The recall reaches bob's socket as an UNDO post whose body ids include the recalled
        // delivery id. A fresh history read then no longer includes that id.
        val undo = bobClient.nextPost()
        assertEquals("UNDO", undo.get("body_type").asString)
        assertTrue(undo.getAsJsonObject("body").getAsJsonArray("ids").toString().contains("alice-team-1"))
        assertFalse(get("messages/$discussionId?access_token=$bobToken&since=0").toString().contains("alice-team-1"))
    }

    @Test
    fun fetchedMessagesGetDirectionReadStateAndKeepRecallOrReject() {
        val ctx = getCtxApp()
        // from is the signed-in account and the status is Sending, so the helper must mark it
        // SENDER and Sended.
        val mine = TextChatMessage().apply { from = alice.user_id; chatStatus = ChatStatus.Sending }
        ChatMessageHelper.dealWithChatMessage(ctx, mine, false)
        assertEquals(ChatSendType.SENDER, mine.chatSendType)
        assertEquals(ChatStatus.Sended, mine.chatStatus)

        val history = TextChatMessage().apply { from = bob.user_id }
        // A message from bob handled with the flag false comes out RECEIVER and AbsolutelyRead.
        ChatMessageHelper.dealWithChatMessage(ctx, history, false)
        assertEquals(ChatSendType.RECEIVER, history.chatSendType)
        assertEquals(ReadStatus.AbsolutelyRead, history.read)

        val fresh = TextChatMessage().apply { from = bob.user_id; chatStatus = ChatStatus.UnDo }
        // With the flag true the same kind of message comes out Unread, and its UnDo status is
        // kept.
        ChatMessageHelper.dealWithChatMessage(ctx, fresh, true)
        assertEquals(ReadStatus.Unread, fresh.read)
        assertEquals(ChatStatus.UnDo, fresh.chatStatus)

        // REJECT_CODE_NOT_SUPPORT picks the not-supported tip; a message without that code, here a
        // SystemChatMessage, gets the general rejected tip.
        val rejected = TextChatMessage().apply { rejectCode = ChatMessageHelper.REJECT_CODE_NOT_SUPPORT }
        assertEquals(ctx.getString(com.velbevan.workplus.nanxing.R.string.message_rejected_not_support), ChatMessageHelper.getRejectTip(rejected))
        assertEquals(ctx.getString(com.velbevan.workplus.nanxing.R.string.message_rejected), ChatMessageHelper.getRejectTip(SystemChatMessage()))

        // Sizes are in bytes and shown with one decimal: 0 gives 0.0KB, 1024 gives 1.0KB, and
        // 1572864 (1024*1024*3/2) gives 1.5MB.
        assertEquals("0.0KB", ChatMessageHelper.getMBOrKBString(0))
        assertEquals("1.0KB", ChatMessageHelper.getMBOrKBString(1024))
        assertEquals("1.5MB", ChatMessageHelper.getMBOrKBString(1024 * 1024 * 3 / 2))
    }

    /**
     * Posts the JSON body and returns the response's result object. An HTTP error status makes
     * inputStream throw, which fails the test.
     */
    private fun post(path: String, body: JsonObject): JsonObject {
        val connection = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject.getAsJsonObject("result")
    }

    /**
     * Unlike post, returns the whole response object rather than its result, and callers search
     * its text.
     */
    private fun get(path: String): JsonObject {
        val connection = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
    }
}
