package com.velbevan.meet.manager

import android.app.Activity
import android.content.Intent
import android.hardware.Camera
import android.os.Looper
import com.google.gson.JsonObject
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.manager.CurrentVoipMeetingManager
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.meet.api.model.MeetParticipantsData
import com.selnotro.meet.api.model.WpMeetUser
import com.selnotro.meet.api.model.request.JoinMeetRequest
import com.velbevan.meet.activity.JitsiMeetActivityWithCallback
import com.velbevan.meet.activity.MeetGroupVoipActivity
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.R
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

/**
 * Job 21: a meeting started from a web page (the meet plug-in opens the meeting screen) is kept by
 * the meeting server with its invitee; the engine gets the room with a token for the organizer, and
 * the invitee's page joins it by number: the engine gets the same room with a token for them.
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
        CurrentVoipMeetingManager.clearData()
        server.stop()
    }

    @Test
    fun meetingStartedFromAPageIsJoinedByItsInvitee() {
        val alice = server.store.createAccount("alice", "secret", "Alice")
        val bob = server.store.createAccount("bob", "secret", "Bob")
        alice.avatar = "alice-face"; bob.avatar = "bob-face"
        val org = server.store.createOrganization("Acme", alice.user_id).org_code
        server.store.joinOrganization(org, bob.user_id)
        ApiSettingSupport.useApiUrl(server.baseUrl)
        Component.init(false, ComponentConfig.with(context).autoRegisterModule(true).build())
        // the device: a front camera, and the camera and microphone allowed
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        shadowOf(context).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)

        ApiSettingSupport.signIn(alice.user_id, alice.domain_id, "alice", "secret", "Alice")
        PersonalShareInfo.getInstance().setCurrentOrg(context, org)
        val alicePage = openPage()
        call(alicePage, "start", """[{"type":"meeting","voip_type":"video","participants":[{"userid":"${bob.user_id}","name":"Bob","avatar":"","username":"bob"}]}]""")
        val screen = Robolectric.buildActivity(MeetGroupVoipActivity::class.java, started(alicePage)).setup().get()
        screen.findViewById<android.view.View>(R.id.rlInitiateMeet).performClick()
        val aliceEngine = started(screen)
        val meetingNo = options(aliceEngine).room
        assertEquals(listOf(meetingNo), server.store.table("meet_invites")[bob.user_id])
        assertEquals(alice.user_id, grantOf(aliceEngine).get("userId").asString)
        // Alice hangs up on the engine's screen
        Robolectric.buildActivity(JitsiMeetActivityWithCallback::class.java, aliceEngine).setup().get().onBackPressed()

        ApiSettingSupport.signIn(bob.user_id, bob.domain_id, "bob", "secret", "Bob")
        PersonalShareInfo.getInstance().setCurrentOrg(context, org)
        val bobPage = openPage()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // (the plug-in ignores a second tap within 500 ms)
        call(bobPage, "join", """[{"meeting_no":"$meetingNo"}]""")
        val bobEngine = started(bobPage)
        assertEquals(meetingNo, options(bobEngine).room)
        assertEquals(meetingNo, grantOf(bobEngine).get("meetingNo").asString)
        assertEquals(bob.user_id, grantOf(bobEngine).get("userId").asString)
    }

    @Test
    fun joiningAnUnknownMeetingReportsTheServersCode() = runBlocking {
        WpMeetNetService.INSTANCE.setWpMeetUser(WpMeetUser(userId = "alice", ticket = "ticket-1", orgCode = "org-1", username = "Alice"))
        val status = WpMeetNetService.INSTANCE.remoteJoinMeetingByNo(context, JoinMeetRequest("999", MeetParticipantsData("bob", "Bob", "bob", null)))
        assertEquals(MeetEndpoints.NO_MEETING, status)
        assertNotEquals(0, status)
    }

    private fun openPage(): WebViewActivity = Robolectric.buildActivity(WebViewActivity::class.java,
        WebViewActivity.getIntent(context, WebViewControlAction.newAction().setUrl(server.baseUrl + "app/index.html"))).setup().get()

    /** The page calls the meet plug-in (WorkPlus_Meet) through the web view's bridge. */
    private fun call(page: WebViewActivity, action: String, args: String) {
        val appView = CordovaActivity::class.java.getDeclaredField("appView").apply { isAccessible = true }
        (appView.get(page) as CordovaWebView).pluginManager.exec("WorkPlus_Meet", action, "Meet-$action", args)
    }

    /** Runs the main looper (letting requests finish) until the activity starts another screen. */
    private fun started(activity: Activity): Intent {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivityForResult?.let { return it.intent }
            Thread.sleep(20)
        }
        throw AssertionError("${activity.javaClass.simpleName} started nothing")
    }

    private fun options(engine: Intent) = engine.getParcelableExtra<JitsiMeetConferenceOptions>("JitsiMeetConferenceOptions")!!

    private fun grantOf(engine: Intent) = server.store.table("meet_engine_tokens")[options(engine).token] as JsonObject
}
