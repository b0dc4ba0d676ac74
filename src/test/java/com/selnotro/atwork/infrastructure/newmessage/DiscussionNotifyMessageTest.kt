/*
 * Follows a discussion notify post through MessageCovertUtil. The JSON is parsed into a
 * DiscussionNotifyMessage, and convertDiscussionNoticeChangeMessage turns it into a notice only
 * for NOTICE_CHANGED with non-empty text. The first test also stores the notice through the
 * local-data JSON and parses it back, showing that the read state survives. Bob is signed in
 * before the conversion, and the notice comes out on the receiving side.
 */
package com.selnotro.atwork.infrastructure.newmessage

import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType
import com.selnotro.atwork.infrastructure.newmessage.model.ReadStatus
import com.selnotro.atwork.infrastructure.newmessage.post.notify.DiscussionNotifyMessage
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.MessageCovertUtil
import com.w6s.getCtxApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A discussion notify from the server: read from its post JSON, turned into the discussion's notice
 * (or none when the notice was cleared), and kept and read back with its read state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class DiscussionNotifyMessageTest {

    /**
     * Builds the post around the given operation and text; both are inserted raw, so they must
     * hold no quotes or backslashes.
     */
    private fun post(operation: String, text: String) = """{"delivery_id":"n1","delivery_time":1700000000000,
        "from":"alice","from_type":"USER","from_domain":"w6s","to":"g1","to_type":"DISCUSSION","to_domain":"w6s",
        "body_type":"DISCUSSION","body":{"operation":"$operation","text":"$text",
        "operator":{"id":"alice","domain_id":"w6s","name":"Alice"},"members":[{"id":"bob","name":"Bob"}]}}"""

    @Test
    fun noticeChangeBecomesTheDiscussionNoticeAndKeepsItsReadState() {
        // Bob, the only listed member, is the logged-in user; Alice is the sender and operator.
        LoginUserInfo.getInstance().setLoginUserBasic(getCtxApp(), "bob", "w6s", "bob", "bob", "Bob", null, null, null, null, null, null)
        val notify = MessageCovertUtil.covertJsonToMessage(post("NOTICE_CHANGED", "Meeting at 3")) as DiscussionNotifyMessage
        assertEquals("g1", notify.discussionId)
        assertEquals(listOf("Bob"), notify.mMembers.map { it.name })
        assertTrue(notify.isNoticeChanged())

        // The !! asserts that a notice is produced; it carries the post's text, operator name and
        // discussion id.
        val notice = notify.convertDiscussionNoticeChangeMessage(getCtxApp())!!
        assertEquals("Meeting at 3", notice.text)
        assertEquals("Alice", notice.operator.name)
        assertEquals("g1", notice.discussionId)
        // Expected RECEIVER: the logged-in bob, not the sender alice.
        assertEquals(ChatSendType.RECEIVER, notice.chatSendType)

        notice.read = ReadStatus.LocalRead
        // coverMessageToJsonWithLocalData keeps local fields such as read, so LocalRead is still
        // there after parsing and converting again.
        val stored = MessageCovertUtil.covertJsonToMessage(MessageCovertUtil.coverMessageToJsonWithLocalData(notice)) as DiscussionNotifyMessage
        val restored = stored.convertDiscussionNoticeChangeMessage(getCtxApp())!!
        assertEquals("Meeting at 3", restored.text)
        assertEquals(ReadStatus.LocalRead, restored.read)
    }

    @Test
    fun clearedNoticeAndOtherOperationsGiveNoNotice() {
        // An empty text still parses, but converts to no notice.
        val cleared = MessageCovertUtil.covertJsonToMessage(post("NOTICE_CHANGED", "")) as DiscussionNotifyMessage
        assertNull(cleared.convertDiscussionNoticeChangeMessage(getCtxApp()))

        // Any operation other than NOTICE_CHANGED converts to null, even with text.
        val joined = MessageCovertUtil.covertJsonToMessage(post("MEMBER_JOINED", "x")) as DiscussionNotifyMessage
        assertFalse(joined.isNoticeChanged())
        assertNull(joined.convertDiscussionNoticeChangeMessage(getCtxApp()))
    }
}
