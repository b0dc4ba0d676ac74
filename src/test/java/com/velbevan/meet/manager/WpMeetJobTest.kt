package com.velbevan.meet.manager

import android.app.Activity
import android.content.Intent
import android.hardware.Camera
import android.os.Looper
import com.google.gson.JsonObject
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService
import com.selnotro.atwork.infrastructure.manager.CurrentVoipMeetingManager
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.model.voip.CallState
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.MeetTemplateMessage
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.manager.UserManager
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.chat.component.chat.template.LeftW6MeetChatItemView
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.meeting.activity.JoinUmeetingActivity
import com.selnotro.atwork.services.ImSocketService
import com.selnotro.meet.api.model.MeetParticipantsData
import com.selnotro.meet.api.model.WpMeetUser
import com.selnotro.meet.api.model.request.JoinMeetRequest
import com.velbevan.meet.activity.JitsiMeetActivityWithCallback
import com.velbevan.meet.activity.MeetGroupVoipActivity
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.nanxing.StartSupport
import com.w6s.getCtxApp
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.Config as ComponentConfig
import kotlinx.coroutines.runBlocking
import org.apache.cordova.CordovaActivity
import org.apache.cordova.CordovaWebView
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCamera
import standin.server.MeetEndpoints
import standin.server.StandInServer
import standin.server.Store

/**
 * Job 21: a meeting started from a web page (the meet plug-in opens the meeting screen) is kept by
 * the meeting server; the engine gets the room with the organizer's token, and hanging up ends the
 * call. Each invitee gets its own invite over the live connection, in its own chat; tapping "enter" on it in the chat
 * hands the engine the same room with the invitee's token.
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
        AtworkConfig.VOIP_CONFIG.wpMeetDomainUrl = server.baseUrl + "meet-engine"
    }

    @After
    fun tearDown() {
        ImSocketService.closeConnection()
        ChatSessionDataWrap.getInstance().clear()
        CurrentVoipMeetingManager.clearData()
        server.stop()
    }

    @Test
    fun meetingStartedFromAPageReachesItsInviteeWhoJoinsFromTheInvite() {
        val alice = server.store.createAccount("alice", "secret", "Alice")
        val bob = server.store.createAccount("bob", "secret", "Bob")
        val carol = server.store.createAccount("carol", "secret", "Carol")
        alice.avatar = "alice-face"; bob.avatar = "bob-face"
        val org = server.store.createOrganization("Acme", alice.user_id).org_code
        server.store.joinOrganization(org, bob.user_id)
        server.store.joinOrganization(org, carol.user_id)
        ApiSettingSupport.useApiUrl(server.baseUrl)
        Component.init(false, ComponentConfig.with(context).autoRegisterModule(true).build())
        // the device: a front camera, and the camera and microphone allowed
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        shadowOf(context).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)

        signIn(alice, org)
        ImSocketService.checkConnection(getCtxApp())
        StartSupport.waitUntil { ImSocketService.isConnected() }
        val alicePage = openPage()
        call(alicePage, "start", """[{"type":"meeting","voip_type":"video","participants":[{"userid":"${bob.user_id}","name":"Bob","avatar":"","username":"bob"},""" +
            """{"userid":"${carol.user_id}","name":"Carol","avatar":"","username":"carol"}]}]""")
        val screen = Robolectric.buildActivity(MeetGroupVoipActivity::class.java, started(alicePage)).setup().get()
        screen.findViewById<android.view.View>(R.id.rlInitiateMeet).performClick()
        val aliceEngine = started(screen)
        val meetingNo = options(aliceEngine).room
        assertEquals(listOf(meetingNo), server.store.table("meet_invites")[bob.user_id])
        assertEquals(alice.user_id, grantOf(aliceEngine).get("userId").asString)
        assertEquals(CallState.CallState_Calling, CurrentVoipMeetingManager.callState)
        // the invite leaves over Alice's live connection; then she hangs up in the engine
        StartSupport.await { listOf(bob, carol).all { invitesIn(alice, it, meetingNo!!) == 1 }.takeIf { it } }
        val engine = Robolectric.buildActivity(JitsiMeetActivityWithCallback::class.java, aliceEngine).setup().get()
        engine.findViewById<android.view.View>(R.id.hang_up).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CallState.CallState_Ended, CurrentVoipMeetingManager.callState)
        ImSocketService.closeConnection()

        // Bob: the invite is in his session with Alice; "enter" on it joins the meeting
        signIn(bob, org)
        ChatSessionDataWrap.getInstance().clear()
        ImSocketService.checkConnection(getCtxApp())
        StartSupport.waitUntil { ImSocketService.isConnected() }
        val invite = StartSupport.await { ChatSessionDataWrap.getInstance().getMessages(alice.user_id).firstOrNull { it is MeetTemplateMessage } }
        assertEquals(meetingNo, (invite as MeetTemplateMessage).meetingNum)
        // (the chat screen's item for a meeting invite, as its list shows it)
        val chat = Robolectric.buildActivity(ChatDetailActivity::class.java, ChatDetailActivity.getIntent(context, alice.user_id)).setup().get()
        val item = LeftW6MeetChatItemView(chat, ChatSessionDataWrap.getInstance().getSession(alice.user_id)!!).apply { refreshItemView(invite) }
        item.findViewById<android.view.View>(R.id.tvEnterMeeting).performClick()
        val bobEngine = started(Robolectric.buildActivity(JoinUmeetingActivity::class.java, started(chat)).setup().get())
        assertEquals(meetingNo, options(bobEngine).room)
        assertEquals(bob.user_id, grantOf(bobEngine).get("userId").asString)
    }

    /** How many messages of the chat between these two (as the server keeps it) carry the meeting. */
    @Suppress("UNCHECKED_CAST")
    private fun invitesIn(from: Store.Account, to: Store.Account, meetingNo: String): Int {
        val key = if (from.user_id < to.user_id) "U:${from.user_id}:${to.user_id}" else "U:${to.user_id}:${from.user_id}"
        return (server.store.table("messages")[key] as? List<String>).orEmpty().count { it.contains(meetingNo) }
    }

    @Test
    fun joiningAnUnknownMeetingReportsTheServersCode() = runBlocking {
        WpMeetNetService.INSTANCE.setWpMeetUser(WpMeetUser(userId = "alice", ticket = "ticket-1", orgCode = "org-1", username = "Alice"))
        val status = WpMeetNetService.INSTANCE.remoteJoinMeetingByNo(context, JoinMeetRequest("999", MeetParticipantsData("bob", "Bob", "bob", null)))
        assertEquals(MeetEndpoints.NO_MEETING, status)
        assertNotEquals(0, status)
    }

    /** Signs in and takes the user's profile (with the avatar the meeting engine shows) from the server, as the app's sign-in does. */
    private fun signIn(account: Store.Account, org: String) {
        ApiSettingSupport.signIn(account, "secret")
        PersonalShareInfo.getInstance().setCurrentOrg(context, org)
        var fetched: Any? = null
        UserManager.getInstance().asyncQueryUserInfoFromRemote(context, account.user_id, account.domain_id, object : UserAsyncNetService.OnUserCallBackListener {
            override fun onFetchUserDataSuccess(vararg returnObjs: Any?) { fetched = returnObjs }
            override fun networkFail(errorCode: Int, errorMsg: String?) { fetched = errorMsg }
        })
        StartSupport.await { fetched }
    }

    private fun openPage(): WebViewActivity = Robolectric.buildActivity(WebViewActivity::class.java,
        WebViewActivity.getIntent(context, WebViewControlAction.newAction().setUrl(server.baseUrl + "app/index.html"))).setup().get()

    /** The page calls the meet plug-in (WorkPlus_Meet) through the web view's bridge. */
    private fun call(page: WebViewActivity, action: String, args: String) {
        val appView = CordovaActivity::class.java.getDeclaredField("appView").apply { isAccessible = true }
        (appView.get(page) as CordovaWebView).pluginManager.exec("WorkPlus_Meet", action, "Meet-$action", args)
    }

    /** Runs the main looper (letting requests finish) until the activity starts another screen. */
    private fun started(activity: Activity): Intent =
        StartSupport.await { shadowOf(activity).nextStartedActivityForResult?.intent }

    private fun options(engine: Intent) = engine.getParcelableExtra<JitsiMeetConferenceOptions>("JitsiMeetConferenceOptions")!!

    private fun grantOf(engine: Intent) = server.store.table("meet_engine_tokens")[options(engine).token] as JsonObject
}
