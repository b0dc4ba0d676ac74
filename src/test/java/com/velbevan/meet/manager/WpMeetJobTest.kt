package com.velbevan.meet.manager

import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.velbevan.meet.fragment.CreateMeetingOnRequest
import com.velbevan.meet.fragment.MeetGroupVoipFragment
import com.selnotro.atwork.infrastructure.model.voip.VoipType
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.meet.api.model.MeetParticipantsData
import com.selnotro.meet.api.model.WpMeetUser
import com.selnotro.meet.api.model.request.CreateMeetRequest
import com.selnotro.meet.api.model.request.JoinMeetRequest
import com.selnotro.meet.api.util.WpMeetUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.server.MeetEndpoints
import standin.server.StandInServer

/**
 * A meeting created through the app's meeting service is kept by the meeting server with its
 * invitees; an invitee joins it by number, and the engine is handed that room and the user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class WpMeetJobTest {
    private lateinit var server: StandInServer
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = StandInServer()
        server.start()
        AtworkConfig.VOIP_CONFIG.wpMeetApiBasicUrl = server.baseUrl + MeetEndpoints.AREA + "/"
        WpMeetNetService.INSTANCE.setWpMeetUser(WpMeetUser(userId = "alice", ticket = "ticket-1", orgCode = "org-1", username = "Alice"))
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun createInviteAndJoin() = runBlocking {
        val bob = MeetParticipantsData("bob", "Bob", "bob", null)
        // as the group meeting screen creates it: created, then started and joined by its organizer
        val screen = MeetGroupVoipFragment().apply { wpMeetUser = WpMeetNetService.INSTANCE.wpMeetUser }
        val (created, status) = CreateMeetingOnRequest(screen, CreateMeetRequest(
            meetingName = "Weekly sync",
            participantsList = arrayListOf(MeetParticipantsData("alice", "Alice", "alice", null), bob),
            organizerId = "alice",
            organizerName = "Alice"
        )).invoke()
        assertEquals(0, status)
        val meetingNo = created.meetingNo!!
        assertEquals("Weekly sync", created.meetingName)
        assertEquals(listOf(meetingNo), server.getStore().table("meet_invites")["bob"])

        assertEquals(0, WpMeetNetService.INSTANCE.remoteJoinMeetingByNo(context, JoinMeetRequest(meetingNo, bob)))

        val handle = WpMeetUtils.getHandleMeetInfo(meetingNo, VoipType.VIDEO, "Bob", null, "Weekly sync", false, false)
        assertEquals(meetingNo, handle.room)
        assertEquals("Bob", handle.userInfo!!.displayName)
        assertEquals("Weekly sync", handle.subject)
        assertFalse(handle.isCloseVideo!!)
    }

    @Test
    fun joiningAnUnknownMeetingReportsTheServersCode() = runBlocking {
        val status = WpMeetNetService.INSTANCE.remoteJoinMeetingByNo(context, JoinMeetRequest("999", MeetParticipantsData("bob", "Bob", "bob", null)))
        assertEquals(MeetEndpoints.NO_MEETING, status)
        assertNotEquals(0, status)
    }
}
