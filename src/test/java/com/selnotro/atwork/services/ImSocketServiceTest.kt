/*
 * Runs a live-connection round trip between ImSocketService, signed in as alice, and RawImClient,
 * a raw socket client acting for bob. setUp starts the server with both accounts and registers a
 * listener that queues each post ImSocketService hands over. The test opens the service
 * connection, waits for it, then connects bob's client. It checks posts from each side on the
 * other side's queue, along with the echo each sender gets back. tearDown undoes this in reverse:
 * listener, service connection, client socket, then server.
 */
package com.selnotro.atwork.services

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.w6s.getCtxApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import standin.server.StandInServer
import java.io.DataInputStream
import java.net.HttpURLConnection
import java.net.Socket
import java.net.URL
import java.nio.ByteBuffer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.StartRunner

/**
 * Job 6, the live connection: the signed-in user (Alice, through ImSocketService) and Bob (a bare
 * IM client of the stand-in server) exchange text posts; the server stamps the sender, echoes the
 * post to its sender and hands it to the other participant.
 */
@RunWith(StartRunner::class)
class ImSocketServiceTest {

    private lateinit var server: StandInServer
    private val alice get() = server.store.accountByLoginName("alice")
    private val bob get() = server.store.accountByLoginName("bob")
    private var bobClient: RawImClient? = null
    /**
     * A thread-safe queue, so the test thread can wait with a timed poll for posts the listener
     * adds.
     */
    private val aliceGot = LinkedBlockingQueue<PostTypeMessage>()
    private val receiver = ImSocketService.OnPostReceivedListener { aliceGot.add(it) }

    @Before
    fun setUp() {
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice", "bob:secret:Bob")
        // The listener is registered before the test opens the connection, so no post can reach
        // alice before there is a listener for it.
        ImSocketService.addPostReceiver(receiver)
    }

    @After
    fun tearDown() {
        ImSocketService.removePostReceiver(receiver)
        ImSocketService.closeConnection()
        bobClient?.close()
        server.stop()
    }

    @Test
    fun textPostsGoBothWaysThroughTheLiveConnection() {
        ImSocketService.checkConnection(getCtxApp())
        val end = System.currentTimeMillis() + 10_000
        // Polls every 20 ms for up to 10 seconds; bob's client is created only after alice is
        // connected.
        while (!ImSocketService.isConnected()) {
            if (System.currentTimeMillis() > end) throw AssertionError("Alice's connection did not open")
            Thread.sleep(20)
        }
        val bobClient = RawImClient(server, server.store.issueToken(bob).access_token, bob.user_id).also { this.bobClient = it }

        // Bob -> Alice
        bobClient.send(JsonObject().apply {
            addProperty("delivery_id", "bob-msg-1")
            addProperty("delivery_time", System.currentTimeMillis())
            addProperty("to", alice.user_id)
            addProperty("to_type", "USER")
            addProperty("body_type", "TEXT")
            add("body", JsonObject().apply { addProperty("content", "Hello Alice") })
        }.toString())
        // The server echoes bob's own post back to bob first, so this frame carries bob's delivery
        // id.
        assertEquals("bob-msg-1", bobClient.nextPost().get("delivery_id").asString)
        val received = aliceGot.poll(10, TimeUnit.SECONDS) ?: throw AssertionError("nothing reached Alice")
        assertTrue(received is TextChatMessage)
        assertEquals("Hello Alice", (received as TextChatMessage).text)
        // Bob's JSON never set from, so this value was filled in by the server.
        assertEquals(bob.user_id, received.from)

        // Alice -> Bob
        ImSocketService.sendMessage(TextChatMessage().apply {
            deliveryId = "alice-msg-1"
            deliveryTime = System.currentTimeMillis()
            from = alice.user_id
            mFromType = ParticipantType.User
            to = bob.user_id
            mToType = ParticipantType.User
            text = "Hi Bob"
        })
        // The post reaching bob must carry alice's user id as from and contain the text somewhere
        // in its JSON.
        val toBob = bobClient.nextPost()
        assertEquals(alice.user_id, toBob.get("from").asString)
        assertTrue(toBob.toString().contains("Hi Bob"))
        // Alice then gets her own post echoed back with the same deliveryId.
        val echo = aliceGot.poll(10, TimeUnit.SECONDS) ?: throw AssertionError("no echo reached Alice")
        assertEquals("alice-msg-1", echo.deliveryId)
    }

    /** Bob's side: a bare client of the stand-in server's IM socket (v3 frames). */
    class RawImClient(server: StandInServer, token: String, userId: String) {
        private val socket: Socket
        private val posts = LinkedBlockingQueue<JsonObject>()

        init {
            // The endpoint call, authorized by the token in the query string, returns the socket
            // port and a ticket for the handshake below.
            val connection = URL(server.baseUrl + "im-endpoint?access_token=" + token).openConnection() as HttpURLConnection
            val endpoint = JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject.getAsJsonObject("result")
            socket = Socket("127.0.0.1", endpoint.get("port").asInt)
            val ticket = endpoint.get("ticket").asString
            val timestamp = System.currentTimeMillis()
            // The handshake signs userId:ticket:timestamp with HMAC-SHA256 keyed by the access
            // token, written as two lowercase hex digits per byte.
            val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(token.toByteArray(), "HmacSHA256")) }
            val signature = mac.doFinal("$userId:$ticket:$timestamp".toByteArray()).joinToString("") { "%02x".format(it) }
            // Frame type 1 carries the handshake. It is written before the reader thread starts,
            // and nothing waits for a reply.
            write(1, JsonObject().apply {
                addProperty("client_id", userId)
                addProperty("nonce", ticket)
                addProperty("timestamp", timestamp)
                addProperty("signature", signature)
            }.toString())
            val input = DataInputStream(socket.getInputStream())
            // A daemon thread, so it cannot keep the JVM alive. Closing the socket makes the
            // blocking read throw, which ends the loop.
            Thread {
                try {
                    while (true) {
                        // Each frame starts with a byte whose high four bits give the type, then a
                        // byte counting extra header bytes to skip, then a two-byte big-endian
                        // payload length and the payload. Only type 6 frames, the posts, are
                        // queued; all others are read and dropped.
                        val type = (input.readUnsignedByte() shr 4) and 0x0F
                        input.skipBytes(input.readUnsignedByte())
                        val data = ByteArray(input.readUnsignedShort())
                        input.readFully(data)
                        if (6 == type) posts.add(JsonParser.parseString(String(data)).asJsonObject)
                    }
                } catch (e: Exception) {
                    // closed
                }
            }.apply { isDaemon = true }.start()
        }

        fun send(json: String) = write(6, json)

        /** A text post of this client's user to a user or discussion. */
        fun sendText(deliveryId: String, to: String, toType: String, content: String) = send(JsonObject().apply {
            addProperty("delivery_id", deliveryId); addProperty("delivery_time", System.currentTimeMillis())
            addProperty("to", to); addProperty("to_type", toType); addProperty("body_type", "TEXT")
            add("body", JsonObject().apply { addProperty("content", content) })
        }.toString())

        /**
         * Waits StartSupport.SLOW times ten seconds and throws instead of returning null.
         */
        fun nextPost(): JsonObject = posts.poll(com.velbevan.workplus.nanxing.StartSupport.SLOW * 10L, TimeUnit.SECONDS) ?: throw AssertionError("no post arrived")

        /** The next post that arrives within the seconds, or null. */
        fun nextPost(seconds: Long): JsonObject? = posts.poll(seconds, TimeUnit.SECONDS)

        /**
         * Writes the layout the reader parses, with zero extra header bytes. The length takes two
         * bytes, so a payload must stay below 65536 bytes.
         */
        private fun write(type: Int, json: String) {
            val data = json.toByteArray()
            socket.getOutputStream().apply {
                write(byteArrayOf((type shl 4).toByte(), 0))
                write(ByteBuffer.allocate(2).putShort(data.size.toShort()).array())
                write(data)
                flush()
            }
        }

        fun close() = socket.close()

        /** Drops the connection at once (a reset, as when a phone loses its network). */
        fun drop() = socket.run { tcpNoDelay = true; setSoLinger(true, 0); close() }
    }
}
