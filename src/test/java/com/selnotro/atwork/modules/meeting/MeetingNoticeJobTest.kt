package com.selnotro.atwork.modules.meeting

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.MeetTemplateMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.MeetingNoticeData
import com.selnotro.atwork.infrastructure.model.user.LoginToken
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.chat.util.TemplateHelper
import com.selnotro.atwork.modules.meeting.component.MeetingNoticeDialog
import com.selnotro.atwork.modules.meeting.component.WpMeetNoticeDialog
import com.selnotro.atwork.modules.meeting.util.MeetingDialogObserver
import com.selnotro.atwork.modules.meeting.util.W6sMeetingNotifyManager
import com.selnotro.meet.api.IWpMeetController
import com.selnotro.meet.api.model.MeetParticipantsData
import com.selnotro.meet.api.model.WpMeetUser
import com.selnotro.meet.api.model.request.CreateMeetRequest
import com.velbevan.meet.manager.WpMeetNetService
import com.velbevan.meet.plugin.WpMeetControllerPlugin
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.nanxing.StartSupport
import com.xiaojinzi.component.impl.service.ServiceManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.MeetEndpoints
import standin.server.StandInServer

/**
 * An invite to a meeting (its template message) pops the meeting notice once: the meeting's state
 * comes from the meeting server, the open screen shows it, and the same message does not pop again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class MeetingNoticeJobTest {
    /**
     * Set in setUp before every test and stopped in tearDown after it.
     */
    private lateinit var server: StandInServer
    /**
     * A getter, so each use reads the current Robolectric application.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = StandInServer()
        server.start()
        AtworkConfig.VOIP_CONFIG.wpMeetApiBasicUrl = server.baseUrl + MeetEndpoints.AREA + "/"
        // Alice is the meeting-side user who organises the meeting below. The app user set just
        // after is Bob, the invited participant.
        WpMeetNetService.INSTANCE.setWpMeetUser(WpMeetUser(userId = "alice", ticket = "ticket-1", orgCode = "org-1", username = "Alice"))
        // Anything that resolves IWpMeetController through ServiceManager gets a new
        // WpMeetControllerPlugin from this factory.
        ServiceManager.register(IWpMeetController::class.java) { WpMeetControllerPlugin() }
        LoginUserInfo.getInstance().setLoginUserBasic(context, "bob", "w6s", "bob", "bob", "Bob", null, null, null, null, null, null)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun inviteToAMeetingPopsItsNoticeOnce() {
        // remoteCreateMeeting suspends, so runBlocking waits for the server's reply. The two `!!`
        // fail the test if the reply or its meetingNo is null.
        val meetingNo = runBlocking {
            WpMeetNetService.INSTANCE.remoteCreateMeeting(context, CreateMeetRequest(meetingName = "Weekly sync",
                participantsList = arrayListOf(MeetParticipantsData("bob", "Bob", "bob", null)), organizerId = "alice", organizerName = "Alice"))
        }!!.meetingNo!!
        // The same invite object, with deliveryId "msg-1", is queued a second time at the end of
        // this test.
        val invite = MeetTemplateMessage().apply { meetingNum = meetingNo; from = "alice"; deliveryId = "msg-1" }

        W6sMeetingNotifyManager.addMeetingNotify(listOf(invite))
        W6sMeetingNotifyManager.showMeetingNotify(context)
        // The notice data is filled in off the test thread once the meeting server answers, so the
        // test polls rather than reading at once.
        awaitNotices(1)
        val notice = W6sMeetingNotifyManager.meetingNoticeDataList.single()
        assertEquals(meetingNo, notice.meetingNo)
        assertEquals("WORKPLUS_MEET", notice.meetingType)
        assertEquals("Weekly sync", notice.meetingName)

        // the open screen shows the queued notice, which then leaves the queue
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        screen.lifecycle.addObserver(MeetingDialogObserver(screen))
        // Running the posted main-looper work lets the observer react to the activity's lifecycle
        // and show the queued notice.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag("WP_MEET_NoticePopDialog")!!
        assertEquals("Weekly sync", dialog.requireView().findViewById<TextView>(R.id.tv_meeting_notice_title).text.toString())
        // This check comes after the dialog is found, which shows that showing the notice removed
        // it from the queue.
        assertEquals(0, W6sMeetingNotifyManager.meetingNoticeDataList.size)
        // its View details opens the meeting's page
        StartSupport.tapRow(StartSupport.findText(dialog.requireView(), screen.getString(R.string.check_detail))!!)
        // nextStartedActivity takes the intent started by the tap off the shadow's list.
        assertEquals(WebViewActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        W6sMeetingNotifyManager.addMeetingNotify(listOf(invite))
        W6sMeetingNotifyManager.showMeetingNotify(context)
        // A single fixed wait gives any background fetch for the repeated invite time to finish.
        // The later idle delivers its main-thread work, so a size of 0 means no second notice was
        // queued.
        Thread.sleep(1500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, W6sMeetingNotifyManager.meetingNoticeDataList.size)
    }

    @Test
    fun enterOnANoticeWithoutAMeetingNumberIsIgnored() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val notice = MeetingNoticeData().apply { meetingName = "Weekly sync" }
        // The same steps run for both dialog classes. Tapping enter on a notice with no meetingNo
        // leaves the dialog added, so the tap was ignored. Each dialog is dismissed so the next
        // one starts alone.
        for (dialog in listOf(MeetingNoticeDialog(screen, notice), WpMeetNoticeDialog(screen, notice))) {
            dialog.show(screen.supportFragmentManager, "notice")
            shadowOf(Looper.getMainLooper()).idle()
            dialog.requireView().findViewById<View>(R.id.rl_meeting_enter).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(dialog.isAdded)
            dialog.dismiss()
        }
    }

    /** A card's link gets the signed-in user's token only when it goes to the app's own (meeting) server. */
    @Test
    fun aCardsLinkCarriesTheTokenOnlyToTheAppsOwnServer() {
        // The token set here is what replaces {{access_token}} in the first link.
        LoginUserInfo.getInstance().setLoginToken(context, LoginToken(accessToken = "token-1"))
        AtworkConfig.VOIP_CONFIG.wpMeetWebBasicUrl = "https://meet.example.org/web/"
        // Only a link that begins with wpMeetWebBasicUrl gets the token. The other host's link
        // below has its placeholder replaced with nothing.
        assertEquals("https://meet.example.org/web/#/detail?no=1&t=token-1", TemplateHelper.getActionUrl("https://meet.example.org/web/#/detail?no=1&t={{access_token}}"))
        assertEquals("https://elsewhere.example.com/card?t=", TemplateHelper.getActionUrl("https://elsewhere.example.com/card?t={{access_token}}"))
        // AtworkConfig is static, so the base URL is reset for the tests that follow.
        AtworkConfig.VOIP_CONFIG.wpMeetWebBasicUrl = ""
    }

    /**
     * Polls for at most 10 s in 50 ms steps, running main-looper work each round so posted results
     * land. On timeout it returns quietly, and the caller's single() then fails.
     */
    private fun awaitNotices(count: Int) {
        val end = System.currentTimeMillis() + 10000
        while (W6sMeetingNotifyManager.meetingNoticeDataList.size < count && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** A meeting's notice shown when the screen turns (or is brought back) shows the meeting again. */
    @Test
    fun aNoticeShownWhenTheScreenTurnsShowsItsMeetingAgain() {
        // The controller is kept, not just the activity, because recreate is called on it below.
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val notice = MeetingNoticeData().apply { meetingName = "Weekly sync"; meetingNo = "123456" }
        MeetingNoticeDialog(screen.get(), notice).show(screen.get().supportFragmentManager, "notice")
        WpMeetNoticeDialog(screen.get(), notice).show(screen.get().supportFragmentManager, "wp-notice")
        shadowOf(Looper.getMainLooper()).idle()

        // recreate destroys and rebuilds the activity. The fragment manager restores both dialogs
        // under their tags, and the title check shows each one rebuilt its view from the notice it
        // was given.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        for (tag in listOf("notice", "wp-notice")) {
            val shown = screen.get().supportFragmentManager.findFragmentByTag(tag)!!.requireView()
            assertEquals(tag, "Weekly sync", shown.findViewById<TextView>(R.id.tv_meeting_notice_title).text.toString())
        }
    }
}
