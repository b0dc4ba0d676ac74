/*
 * Robolectric tests that feed voip meeting messages into the chat service, as if they arrived on
 * the IM connection. They check the chat sessions and the current meeting that those messages
 * leave behind. Bob is set as the signed-in user before each test, and the current meeting data is
 * cleared after each, so meeting state does not carry over from one test to the next.
 */
package com.selnotro.atwork.modules.voip

import android.app.Application
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.manager.CurrentVoipMeetingManager
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.MessageCovertUtil
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.service.ChatService
import com.selnotro.atwork.modules.voip.activity.agora.AgoraCallActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.UUID

/**
 * Voip events arrive on the IM connection: a rejected or unanswered call leaves its record in the
 * chat, and an incoming sdk call becomes the current meeting and rings on its call screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class VoipEventJobTest {
    private val context: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        LoginUserInfo.getInstance().setLoginUserBasic(context, "bob", "w6s", "bob", "bob", "Bob", null, null, null, null, null, null)
    }

    @After
    fun tearDown() {
        CurrentVoipMeetingManager.clearData()
    }

    /**
     * Builds a MEETING message from the voip helper to Bob. The meeting id is "meeting-" plus id
     * and the gateway id is "conf-" plus id. For example, "team-1" gives meeting "meeting-team-1",
     * and the test then reads session "team-1".
     */
    private fun receive(operation: String, sdk: String, type: String, id: String, creator: String, operator: String, vararg members: String) {
        val event = MessageCovertUtil.covertJsonMapToMessage(mutableMapOf(
            "delivery_id" to UUID.randomUUID().toString(), "delivery_time" to System.currentTimeMillis(),
            "from" to "VOIP_HELPER", "to" to "bob", "to_domain" to "w6s", "body_type" to "MEETING",
            "body" to mutableMapOf<String, Any>(
                "meeting_id" to "meeting-$id", "operation" to operation,
                "creator" to mapOf("user_id" to creator, "domain_id" to "w6s"),
                "operator" to mapOf("user_id" to operator, "domain_id" to "w6s", "name" to operator),
                "meeting_info" to mapOf("type" to type, "id" to id),
                "gateway" to mapOf("id" to "conf-$id", "type" to sdk, "voip_type" to "VOICE"),
                "members" to members.map { mapOf("user_id" to it, "domain_id" to "w6s") })))
        // The map is first turned into a message and then handed to the entry point that received
        // chat messages go through.
        ChatService.onMessageReceived(event)
    }

    /**
     * Returns null when no session with that id exists.
     */
    private fun lastLineOf(sessionId: String) = ChatSessionDataWrap.getInstance().getSession(sessionId)?.lastMessageText

    @Test
    fun rejectedAndUnansweredCallsLeaveTheirRecords() {
        receive("MEMBER_REJECTED", "ZOOM", "USER", "alice", "bob", "alice", "bob", "alice")
        // For a one-to-one call that Alice rejected, the record is read from Alice's session.
        assertEquals("对方已拒绝", lastLineOf("alice"))

        receive("ENDED", "ZOOM", "DISCUSSION", "team-1", "alice", "alice", "alice", "bob")
        assertEquals("语音聊天未接听", lastLineOf("team-1"))
    }

    @Test
    fun incomingSdkCallRingsAndThePeersCancelEndsIt() {
        receive("CREATED", "AGORA", "USER", "bob", "alice", "alice", "alice", "bob")
        // The CREATED event on the AGORA gateway makes "meeting-bob" the current meeting.
        assertEquals("meeting-bob", CurrentVoipMeetingManager.workplusVoipMeetingId)
        assertEquals(AgoraCallActivity::class.java.name, shadowOf(context).nextStartedActivity.component!!.className)

        receive("ENDED", "AGORA", "USER", "bob", "alice", "alice", "alice", "bob")
        // The ENDED event for the same meeting resets the current id to the empty string.
        assertEquals("", CurrentVoipMeetingManager.workplusVoipMeetingId)
    }
}
