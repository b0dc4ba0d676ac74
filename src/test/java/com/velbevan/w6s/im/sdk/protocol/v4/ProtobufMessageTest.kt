/*
 * Round-trips TextChatMessage objects through MessageSerialization's push serializer and
 * deserializer, then checks the fields that come back. The first test sends to a discussion, with
 * sender and target domains, the sender's display name and one mention. It expects the subtype,
 * delivery id and time, text, sender, target type, display name and mentioned user id to survive.
 * The second test sends to a bot with no delivery time set, and checks only the text and the
 * target id.
 */
package com.velbevan.w6s.im.sdk.protocol.v4

import com.selnotro.atwork.infrastructure.newmessage.model.AtUser
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.MessageSerialization
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The v4 push envelope (protobuf): a text post with a mention is written and read back as the same
 * message, participants and metadata included.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProtobufMessageTest {

    @Test
    fun aTextPushIsReadBackWithItsMention() {
        val message = TextChatMessage().apply {
            deliveryId = "m-1"
            deliveryTime = 1_700_000_000_000L
            from = "alice"
            mFromDomain = "d1"
            mFromType = ParticipantType.User
            to = "group-1"
            mToDomain = "d1"
            mToType = ParticipantType.Discussion
            mMyName = "Alice"
            text = "Hello @Bob"
            // The mention carries a user id, a domain and a display name, but only the user id is
            // checked after reading back.
            setAtUsers(arrayListOf(AtUser("bob", "d1", "Bob")))
        }

        val bytes = MessageSerialization.serializePushMessage(message)
        // The bytes from serializePushMessage go straight back in, so the test checks that the
        // pair agrees rather than any fixed byte layout.
        val read = MessageSerialization.deserializePushMessage(bytes)

        assertTrue(read is TextChatMessage)
        read as TextChatMessage
        assertEquals("m-1", read.deliveryId)
        assertEquals(1_700_000_000_000L, read.deliveryTime)
        assertEquals("Hello @Bob", read.text)
        assertEquals("alice", read.from)
        // The target type is Discussion, not User, so this checks that the participant type is
        // carried rather than defaulted.
        assertEquals(ParticipantType.Discussion, read.mToType)
        assertEquals("Alice", read.mMyName)
        assertEquals("bob", read.atUserList()[0].mUserId)
    }

    @Test
    fun aTextToABotIsWritten() {
        // No deliveryTime is set here, so the round trip must work with that field left at its
        // default.
        val message = TextChatMessage().apply {
            deliveryId = "m-2"
            from = "alice"
            mFromDomain = "d1"
            mFromType = ParticipantType.User
            to = "bot-1"
            mToDomain = "d1"
            mToType = ParticipantType.Bot
            mMyName = "Alice"
            text = "/weather"
        }

        // Serialize and deserialize are chained in one expression because only the decoded message
        // is inspected.
        val read = MessageSerialization.deserializePushMessage(MessageSerialization.serializePushMessage(message))

        assertEquals("/weather", (read as TextChatMessage).text)
        assertEquals("bot-1", read.to)
    }
}
