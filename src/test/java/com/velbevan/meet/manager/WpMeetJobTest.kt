package com.velbevan.meet.manager

import android.app.Activity
import android.content.Intent
import android.hardware.Camera
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.selnotro.atwork.infrastructure.manager.CurrentVoipMeetingManager
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.infrastructure.model.voip.CallState
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.chat.component.chat.template.LeftW6MeetChatItemView
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.group.activity.UserSelectActivity
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.selnotro.atwork.modules.meeting.activity.JoinUmeetingActivity
import com.selnotro.atwork.modules.voip.activity.meet.MeetVoipInviteActivity
import com.selnotro.atwork.services.ImSocketService
import com.selnotro.atwork.services.ImSocketServiceTest.RawImClient
import com.selnotro.meet.api.model.MeetParticipantsData
import com.selnotro.meet.api.model.WpMeetUser
import com.selnotro.meet.api.model.request.JoinMeetRequest
import com.velbevan.meet.activity.JitsiMeetActivityWithCallback
import com.velbevan.meet.activity.MeetGroupVoipActivity
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.nanxing.StartRunner
import com.velbevan.workplus.nanxing.StartSupport
import kotlinx.coroutines.runBlocking
import org.apache.cordova.CordovaActivity
import org.apache.cordova.CordovaWebView
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCamera
import standin.server.MeetEndpoints
import standin.server.StandInServer
import standin.server.Store
import java.time.Duration

/**
 * Job 21 from the launcher: signed in through the login screen, the Chat tab's "Video meeting" entry
 * opens the meeting page, whose start (the meet plug-in) opens the meeting screen; the meeting server
 * keeps the meeting, the engine gets the room with the organizer's token, its Invite invites people
 * picked in two goes (each once), and hanging up ends the call. Each invitee gets its own invite over the live connection, in its own chat; the invitee
 * opens that chat from the Chat tab and taps "enter" on the invite, which hands the engine the same
 * room with the invitee's token. The invite pops its notice on the invitee's main screen (once, though it came twice), and the open chat's card shows Join.
 */
@RunWith(StartRunner::class)
class WpMeetJobTest {
    private lateinit var server: StandInServer
    private val context get() = RuntimeEnvironment.getApplication()
    private val opened = mutableListOf<ActivityController<out Activity>>()

    @After
    fun tearDown() {
        // the main screen is kept in a static until it is destroyed
        opened.forEach { it.pause().stop().destroy() }
        CurrentVoipMeetingManager.clearData()
        SelectedContactList.clear()
        server.stop()
    }

    @Test
    fun meetingStartedFromTheMeetingEntryReachesItsInviteeWhoJoinsFromTheChat() {
        server = ApiSettingSupport.startServer("alice:secret:Alice", "bob:secret:Bob", "carol:secret:Carol", "dan:secret:Dan", "erin:secret:Erin")
        val (alice, bob, carol, dan, erin) = listOf("alice", "bob", "carol", "dan", "erin").map { server.store.accountByLoginName(it) }
        val org = server.store.createOrganization("Acme", alice.user_id).org_code
        listOf(bob, carol, dan, erin).forEach { server.store.joinOrganization(org, it.user_id) }
        // the device: a front camera, and the camera, microphone and storage allowed
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        shadowOf(context).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)

        val aliceMain = signIn("alice", org)
        tapRow(aliceMain.window.decorView, aliceMain.getString(R.string.video_meeting))
        val alicePage = launch(WebViewActivity::class.java) as WebViewActivity
        Thread.sleep(600) // (the plug-in ignores a call within half a second of a tap)
        call(alicePage, "start", """[{"type":"meeting","voip_type":"video","participants":[{"userid":"${bob.user_id}","name":"Bob","avatar":"","username":"bob"},""" +
            """{"userid":"${carol.user_id}","name":"Carol","avatar":"","username":"carol"}]}]""")
        val screen = Robolectric.buildActivity(MeetGroupVoipActivity::class.java, started(alicePage) { MeetGroupVoipActivity::class.java.name == it.component?.className }).also { opened.add(it) }.setup().get()
        screen.findViewById<View>(R.id.rlInitiateMeet).performClick()
        val aliceEngine = started(screen) { it.hasExtra(ENGINE_OPTIONS) }
        val meetingNo = options(aliceEngine).room
        assertEquals(listOf(meetingNo), server.store.table("meet_invites")[bob.user_id])
        assertEquals(alice.user_id, grantOf(aliceEngine).get("userId").asString)
        assertEquals(CallState.CallState_Calling, CurrentVoipMeetingManager.callState)
        // the invite leaves over Alice's live connection; then she hangs up in the engine
        StartSupport.await { listOf(bob, carol).all { invitesIn(alice, it, meetingNo!!) == 1 }.takeIf { it } }
        val engine = Robolectric.buildActivity(JitsiMeetActivityWithCallback::class.java, aliceEngine).setup().get()
        // in the meeting her Invite picks Dan, then Erin (Dan, picked before, is not picked again), and invites each once
        pause()
        StartSupport.findText(engine.window.decorView, "Invite")!!.performClick()
        val inviteScreen = launch(MeetVoipInviteActivity::class.java)
        for (name in listOf("Dan", "Erin")) {
            tapRow(inviteScreen.window.decorView, "+")
            val pick = started(inviteScreen) { UserSelectActivity::class.java.name == it.component?.className }
            val pickerScreen = StartSupport.launch(pick)
            val picker = pickerScreen.get()
            StartSupport.tapContact(StartSupport.await { picker.findViewById(R.id.rvEmployeeTree) }, name)
            picker.findViewById<View>(R.id.title_bar_common_right_text).performClick()
            shadowOf(inviteScreen).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
            pickerScreen.pause().stop().destroy()
        }
        val tiles = inviteScreen.findViewById<ViewGroup>(R.id.rv_select_avatar)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Dan", "Erin", "+", "\u2212"), (0 until tiles.childCount).map { (find(tiles.getChildAt(it), TextView::class.java)!!).text.toString() })
        // the tiles' names and +/- read on the invite page's dark blue
        assertEquals(emptyList<String>(), StartSupport.unreadable(inviteScreen))
        pause()
        inviteScreen.findViewById<View>(R.id.ll_bottom_invite_mode).performClick()
        StartSupport.waitUntil { inviteScreen.isFinishing && listOf(dan, erin).all { invitesIn(alice, it, meetingNo!!) > 0 } }
        assertEquals(listOf(1, 1), listOf(dan, erin).map { invitesIn(alice, it, meetingNo!!) })
        assertEquals(listOf(meetingNo), server.store.table("meet_invites")[dan.user_id])
        engine.findViewById<View>(R.id.hang_up).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CallState.CallState_Ended, CurrentVoipMeetingManager.callState)

        // Alice signs out; Bob signs in: the invite is in his chat with Alice; "enter" on it joins the meeting
        opened.forEach { it.pause().stop().destroy() }
        opened.clear()
        ImSocketService.closeConnection()
        ChatSessionDataWrap.getInstance().clear()
        LoginUserInfo.getInstance().clear(context)
        while (null != shadowOf(context).nextStartedActivity) Unit // (the screens Alice's taps started are behind her)
        // her invite to Bob goes a second time, so that two wait for him and arrive one right behind the other
        val again = (server.store.table("messages").values.flatMap { it as List<*> }.first { "$it".contains(meetingNo!!) && "$it".contains("\"to\":\"${bob.user_id}\"") } as String)
            .let { JsonParser.parseString(it).asJsonObject.apply { addProperty("delivery_id", "invite-again") } }
        RawImClient(server, server.store.issueToken(alice).access_token, alice.user_id).apply { send(again.toString()); StartSupport.waitUntil { 2 == invitesIn(alice, bob, meetingNo!!) }; close() }
        val bobMain = signIn("bob", org)
        // the invite that came in pops its notice on his main screen; its words stand on the notice, its dimmed outside closes it
        val notice = StartSupport.await { bobMain.supportFragmentManager.findFragmentByTag("WP_MEET_NoticePopDialog")?.view }
        val name = notice.findViewById<TextView>(R.id.tv_meeting_notice_title)
        assertEquals(true, 2 <= StartSupport.contrast(name.currentTextColor, name) && 0 < notice.findViewById<View>(R.id.rl_root).height)
        notice.findViewById<View>(R.id.rl_root).performClick()
        tapRow(bobMain.window.decorView, "Alice")
        val chat = launch(ChatDetailActivity::class.java)
        val invite = StartSupport.await { find(chat.window.decorView, LeftW6MeetChatItemView::class.java) }
        // a tap on the card (its title) opens the meeting's detail page
        StartSupport.tapRow(invite.findViewById(R.id.tvTitle))
        val detail = StartSupport.await { generateSequence { shadowOf(context).nextStartedActivity }.firstOrNull { WebViewActivity::class.java.name == it.component?.className } }
        assertEquals(true, detail.getParcelableExtra<WebViewControlAction>(WebViewActivity.DATA_WEBVIEW_CONTROL_ACTION)!!.mUrl!!.contains("detail?no=$meetingNo"))
        // the meeting's state comes while the chat is open: the card shows Join
        StartSupport.await { find(chat.window.decorView, LeftW6MeetChatItemView::class.java)!!.findViewById<View>(R.id.tvEnterMeeting).takeIf { it.isShown } }.performClick()
        val bobEngine = started(launch(JoinUmeetingActivity::class.java)) { it.hasExtra(ENGINE_OPTIONS) }
        assertEquals(meetingNo, options(bobEngine).room)
        assertEquals(bob.user_id, grantOf(bobEngine).get("userId").asString)
        // the two invites popped one notice, closed above
        assertNull(bobMain.supportFragmentManager.findFragmentByTag("WP_MEET_NoticePopDialog"))
    }

    @Test
    fun joiningAnUnknownMeetingReportsTheServersCode() = runBlocking {
        server = ApiSettingSupport.startServer()
        WpMeetNetService.INSTANCE.setWpMeetUser(WpMeetUser(userId = "alice", ticket = "ticket-1", orgCode = "org-1", username = "Alice"))
        val status = WpMeetNetService.INSTANCE.remoteJoinMeetingByNo(context, JoinMeetRequest("999", MeetParticipantsData("bob", "Bob", "bob", null)))
        assertEquals(MeetEndpoints.NO_MEETING, status)
        assertNotEquals(0, status)
    }

    @Test
    fun joiningWhileTheMeetingServerIsUnreachableGivesNoCode() = runBlocking {
        server = ApiSettingSupport.startServer()
        WpMeetNetService.INSTANCE.setWpMeetUser(WpMeetUser(userId = "alice", ticket = "ticket-1", orgCode = "org-1", username = "Alice"))
        server.stop()
        assertNull(WpMeetNetService.INSTANCE.remoteJoinMeetingByNo(context, JoinMeetRequest("999", MeetParticipantsData("bob", "Bob", "bob", null))))
    }

    /** Signs in through the login screen; gives the main screen once the current organisation is known. */
    private fun signIn(username: String, org: String): MainActivity {
        val main = StartSupport.launch(StartSupport.signIn(username, "secret")).also { opened.add(it) }.get() as MainActivity
        StartSupport.waitUntil { org == PersonalShareInfo.getInstance().getCurrentOrg(context) && ImSocketService.isConnected() }
        return main
    }

    /** A person's pause between taps (the app ignores a tap within half a second of the last one). */
    private fun pause() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Taps the row that shows text, as a person does. */
    private fun tapRow(root: View, text: String) = StartSupport.tapRow(StartSupport.await { StartSupport.findText(root, text) })

    /** Launches the screen of that class once it was started (skipping others started meanwhile). */
    private fun launch(screen: Class<out Activity>): Activity {
        val intent = StartSupport.await { generateSequence { shadowOf(context).nextStartedActivity }.firstOrNull { screen.name == it.component?.className } }
        return StartSupport.launch(intent).also { opened.add(it) }.get()
    }

    /** How many messages of the chat between these two (as the server keeps it) carry the meeting. */
    @Suppress("UNCHECKED_CAST")
    private fun invitesIn(from: Store.Account, to: Store.Account, meetingNo: String): Int {
        val key = if (from.user_id < to.user_id) "U:${from.user_id}:${to.user_id}" else "U:${to.user_id}:${from.user_id}"
        return (server.store.table("messages")[key] as? List<String>).orEmpty().count { it.contains(meetingNo) }
    }

    /** The page calls the meet plug-in (WorkPlus_Meet) through the web view's bridge. */
    private fun call(page: WebViewActivity, action: String, args: String) {
        val appView = CordovaActivity::class.java.getDeclaredField("appView").apply { isAccessible = true }
        (appView.get(page) as CordovaWebView).pluginManager.exec("WorkPlus_Meet", action, "Meet-$action", args)
    }

    /** Runs the main looper (letting requests finish) until the activity starts the screen for a result (skipping others started meanwhile). */
    private fun started(activity: Activity, screen: (Intent) -> Boolean): Intent =
        StartSupport.await { generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }.firstOrNull(screen) }

    private fun <T : View> find(view: View, type: Class<T>): T? = type.takeIf { it.isInstance(view) }?.cast(view)
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), type) } }

    private fun options(engine: Intent) = engine.getParcelableExtra<JitsiMeetConferenceOptions>(ENGINE_OPTIONS)!!

    private companion object {
        const val ENGINE_OPTIONS = "JitsiMeetConferenceOptions"
    }

    private fun grantOf(engine: Intent) = server.store.table("meet_engine_tokens")[options(engine).token] as JsonObject
}
