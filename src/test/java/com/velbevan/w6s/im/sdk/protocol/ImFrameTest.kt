/*
 * Checks that a text post passed through the send-side encode handlers becomes a v3 frame with the
 * expected header bytes, and that its payload decodes back to the same post. encode() threads one
 * Protocol through five handlers in list order, and each handler's result is the next one's input.
 * The test then reads the type nibble, the digest length and the two-byte length from the frame's
 * head. Finally it hands the remaining bytes to GsonFormatMessageDecoder under the same type
 * number.
 */
package com.velbevan.w6s.im.sdk.protocol

import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.velbevan.w6s.im.sdk.protocol.v3.handler.send.DigestEncodeHandler
import com.velbevan.w6s.im.sdk.protocol.v3.handler.send.MessageDataEncodeHandler
import com.velbevan.w6s.im.sdk.protocol.v3.handler.send.MessageEncodeHandler
import com.velbevan.w6s.im.sdk.protocol.v3.handler.send.QosEncodeHandler
import com.velbevan.w6s.im.sdk.protocol.v3.handler.send.TypeEncodeHandler
import com.velbevan.w6s.im.sdk.protocol.v3.serialization.GsonFormatMessageDecoder
import com.velbevan.w6s.im.sdk.protocol.v3.serialization.GsonFormatMessageEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.nio.ByteBuffer

/**
 * The v3 frame the IM connection writes: [type << 4][digest length][digest][length:2][data], and
 * the post inside it read back as the same message.
 */
@RunWith(RobolectricTestRunner::class)
// the plain Application, without the app's start-up work
@Config(application = android.app.Application::class)
class ImFrameTest {

    /**
     * The digest handler's supplier returns Protocol.EMPTY, which is why the test expects a
     * zero-length digest. Reordering the list changes the order in which the frame is built.
     */
    private fun encode(protocol: Protocol): Protocol = listOf(
        TypeEncodeHandler(), QosEncodeHandler(), MessageDataEncodeHandler(GsonFormatMessageEncoder()),
        DigestEncodeHandler { Protocol.EMPTY }, MessageEncodeHandler()
    ).fold(protocol) { p, handler -> handler.encode(p) }

    @Test
    fun aTextPostIsFramedAndReadBack() {
        val message = TextChatMessage().apply {
            deliveryId = "m-1"
            deliveryTime = 1_700_000_000_000L
            from = "alice"
            mFromType = ParticipantType.User
            to = "bob"
            mToType = ParticipantType.User
            text = "Hello"
        }
        val frame = encode(Protocol(message)).content

        // The type lives in the high four bits of the first byte. For this text post it is 6, the
        // same number later given to the decoder.
        assertEquals(6, (frame[0].toInt() shr 4) and 0x0F)
        assertEquals(0, frame[1].toInt())
        // With no digest bytes, the length field sits at offsets 2 and 3 and is read big-endian,
        // ByteBuffer's default order. It must count everything after the 4-byte header, so a
        // 120-byte frame would carry 116.
        val length = ByteBuffer.wrap(frame, 2, 2).short.toInt()
        assertEquals(frame.size - 4, length)

        // The payload starts at index 4, right after the type byte, the digest length byte and the
        // two length bytes.
        val read = GsonFormatMessageDecoder().getMessage(6, frame.copyOfRange(4, frame.size))
        assertTrue(read is TextChatMessage)
        // This cast statement smart-casts read for the lines below, because assertTrue alone
        // doesn't narrow its type.
        read as TextChatMessage
        assertEquals("m-1", read.deliveryId)
        assertEquals("Hello", read.text)
        assertEquals("bob", read.to)
    }
}
