package com.selnotro.atwork.modules.video

import android.app.Activity
import android.graphics.Rect
import android.hardware.Camera
import android.media.CamcorderProfile
import android.view.SurfaceView
import android.os.Looper
import android.view.MotionEvent
import com.google.gson.JsonParser
import com.otaliastudios.cameraview.VideoResult
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage
import org.junit.Assert.assertArrayEquals
import org.robolectric.annotation.RealObject
import standin.server.StandInServer
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Preview
import android.content.Intent
import com.selnotro.atwork.infrastructure.model.live.TCVideoInfo
import com.selnotro.atwork.infrastructure.model.file.MediaItem
import com.selnotro.atwork.modules.image.activity.MediaPreviewActivity
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.services.ImSocketService
import com.selnotro.atwork.services.ImSocketServiceTest.RawImClient
import com.selnotro.atwork.modules.chat.component.MoviePlayerView
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity
import com.selnotro.atwork.modules.chat.component.chat.LeftMicroVideoChatItemView
import androidx.recyclerview.widget.RecyclerView
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.StartRunner
import com.selnotro.atwork.modules.app.route.UrlRouteHelper
import com.selnotro.atwork.modules.video.activity.VideoRecordOrTakePictureActivity
import com.selnotro.atwork.modules.video.model.VideoRecordOrTakePictureRequestAction
import com.velbevan.workplus.module.live.LivePlayActivity
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.nanxing.StartSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowViewGroup
import java.io.File

/**
 * Job 22: after signing in, the camera entry of the chat with a colleague opens the capture screen,
 * which takes a picture with a tap and hands its file back to the chat, which opens it in the
 * picture editor before sending; a long press records a video, which the chat uploads and sends to
 * the other side; a received video, tapped, plays in the image viewer. A live link opens the live
 * screen with its room, which keeps the display on.
 */
@RunWith(StartRunner::class)
@Config(shadows = [CaptureAndLiveJobTest.DeviceCamera::class, CaptureAndLiveJobTest.DeviceVideo::class])
class CaptureAndLiveJobTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private val opened = mutableListOf<ActivityController<out Activity>>()

    @After
    fun tearDown() {
        // the main screen is kept in a static until it is destroyed
        opened.forEach { it.pause().stop().destroy() }
    }

    @Test
    fun theChatsCameraTakesAPictureThatIsSent() {
        val server = ApiSettingSupport.startServer("alice:secret:Alice", "bob:secret:Bob")
        try {
            val (chat, capture, screen) = openCapture(server)
            Thread.sleep(1000) // (the app ignores a tap within a second of an earlier one, of any screen)
            screen.findViewById<View>(R.id.btn_record).performClick()
            val path = StartSupport.await { shadowOf(screen).resultIntent?.getStringExtra("DATA_FILE_PATH") }
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("GET_CAMERA_EDIT", false))

            // back in the chat: the picture goes to the editor, which sends it on
            shadowOf(chat).receiveResult(capture, Activity.RESULT_OK, shadowOf(screen).resultIntent)
            val edit = shadowOf(chat).nextStartedActivityForResult.intent
            assertEquals(MediaPreviewActivity::class.java.name, edit.component!!.className)
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            assertEquals(listOf(path), (edit.getSerializableExtra("image_select_list") as List<MediaItem>).map { it.filePath })
        } finally {
            server.stop()
        }
    }

    @Test
    fun theChatsCameraRecordsAVideoThatReachesTheOtherSideAndAReceivedVideoPlays() {
        val server = ApiSettingSupport.startServer("alice:secret:Alice", "bob:secret:Bob")
        try {
            val (chat, capture, screen) = openCapture(server)
            // a long press records until the button is let go
            val button = screen.findViewById<View>(R.id.btn_record)
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            button.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 10f, 10f, 0))
            val video = StartSupport.await { shadowOf(screen).resultIntent?.getParcelableExtra<com.selnotro.atwork.modules.video.model.VideoResult>("DATA_VIDEO_RECORD_RESPONSE") }
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            assertArrayEquals(DeviceVideo.RECORDED, File(video.path).readBytes())

            // back in the chat: the video is uploaded and sent to Bob as it is
            shadowOf(chat).receiveResult(capture, Activity.RESULT_OK, shadowOf(screen).resultIntent)
            val bob = server.store.accountByLoginName("bob")
            val sent = StartSupport.await { ChatSessionDataWrap.getInstance().getMessages(bob.user_id).filterIsInstance<MicroVideoChatMessage>()
                .firstOrNull { ChatStatus.Sended == it.chatStatus } }
            val alice = server.store.accountByLoginName("alice")
            val chatKey = listOf(alice.user_id, bob.user_id).sorted().joinToString(":", "U:")
            @Suppress("UNCHECKED_CAST")
            val post = JsonParser.parseString((server.store.table("messages")[chatKey] as List<String>).single { it.contains(sent.mediaId) }).asJsonObject
            assertEquals(listOf(bob.user_id, "VIDEO"), listOf(post.get("to").asString, post.get("body_type").asString))
            val copy = File(context.filesDir, "video-copy")
            assertTrue(MediaCenterNetManager.syncDownloadFile("video-copy", sent.mediaId, copy.path).isNetSuccess)
            assertArrayEquals(DeviceVideo.RECORDED, copy.readBytes())

            // Bob sends the video back: tapped in Alice's chat, it downloads into the viewer, which plays it
            val bobClient = RawImClient(server, server.store.issueToken(bob).access_token, bob.user_id)
            try {
                bobClient.send(post.apply { addProperty("delivery_id", "video-back"); addProperty("to", alice.user_id) }.toString())
                val list = chat.findViewById<RecyclerView>(R.id.chat_detail_list_view)
                val row = StartSupport.await {
                    list.measure(0, 0); list.layout(0, 0, 480, 3200)
                    (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it is LeftMicroVideoChatItemView }
                }
                row.findViewById<View>(R.id.ll_chat_left_content).performClick()
                val show = generateSequence { shadowOf(chat).nextStartedActivity }.first { ImageSwitchInChatActivity::class.java.name == it.component?.className }
                val viewer = StartSupport.launch(show).also { opened.add(it) }.get()
                val player = StartSupport.await { find(viewer.window.decorView, MoviePlayerView::class.java)?.takeIf { null != shadowOf(it).videoPath } }
                assertArrayEquals(DeviceVideo.RECORDED, File(shadowOf(player).videoPath).readBytes())
            } finally {
                bobClient.close()
            }
        } finally {
            server.stop()
        }
    }

    /**
     * Signs Alice in, opens her chat with her colleague Bob (Contacts tab, his profile's "send message")
     * and its camera ("+", then the camera entry); gives the chat, the capture request and the capture
     * screen with its preview and shutter on the screen.
     */
    private fun openCapture(server: StandInServer): Triple<Activity, Intent, Activity> {
        val org = server.store.createOrganization("Acme", server.store.accountByLoginName("alice").user_id).org_code
        server.store.joinOrganization(org, server.store.accountByLoginName("bob").user_id)
        val main = StartSupport.launch(StartSupport.signIn("alice", "secret")).also { opened.add(it) }.get()
        // the device: a back camera that can record, and the camera and microphone allowed
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        for (quality in listOf(CamcorderProfile.QUALITY_LOW, CamcorderProfile.QUALITY_HIGH))
            ShadowCamcorderProfile.addProfile(0, quality, ShadowCamcorderProfile.createProfile(10, quality, 2, 30, 1000000, 30, 640, 480, 3, 64000, 1, 44100))
        shadowOf(context).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
        val chat = StartSupport.openChatWith(main, "Bob")
        StartSupport.waitUntil { ImSocketService.isConnected() }
        StartSupport.findText(chat.window.decorView, "+")!!.performClick()
        StartSupport.findText(chat.findViewById(R.id.chat_detail_chat_more_view), chat.getString(R.string.label_camera_chat_pop))!!.performClick()
        val capture = generateSequence { shadowOf(chat).nextStartedActivityForResult?.intent }
            .first { VideoRecordOrTakePictureActivity::class.java.name == it.component?.className }

        val controller = Robolectric.buildActivity(VideoRecordOrTakePictureActivity::class.java, capture).create().start()
        val screen = controller.get()
        // (Robolectric draws no GL preview: the camera view shows its preview on a plain surface, which the display then creates)
        val camera = screen.findViewById<CameraView>(R.id.vCameraViewKit).apply { preview = Preview.SURFACE }
        controller.postCreate(null).resume().visible()
        val holder = shadowOf(find(camera, SurfaceView::class.java)!!).fakeSurfaceHolder
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        holder.emitSurfaceChanged(0, camera.width, camera.height)
        StartSupport.waitUntil { null != camera.pictureSize }
        // the preview and the shutter show on the screen
        assertTrue(listOf<View>(camera, screen.findViewById(R.id.btn_record)).all { Rect().let { shown -> it.getGlobalVisibleRect(shown) && !shown.isEmpty } })
        return Triple(chat, capture, screen)
    }

    @Test
    fun aLiveLinkOpensTheLiveScreenKeepingTheDisplayOn() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        UrlRouteHelper.routeUrl(from, "workplus://live?roomId=room-1&creatorName=Alice&basePlayUrl=cnRtcDovL2xpdmUvMQ==")
        val opened = shadowOf(from).nextStartedActivity
        @Suppress("DEPRECATION")
        assertEquals("room-1", opened.getParcelableExtra<TCVideoInfo>("videoInfo")!!.roomId)
        val live = Robolectric.buildActivity(LivePlayActivity::class.java, opened).setup().get()
        assertTrue(0 != live.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /** Robolectric's camera, also taking a picture through the four-callback call the camera view makes. */
    @Implements(Camera::class)
    class DeviceCamera : ShadowCamera() {
        @Implementation
        protected fun takePicture(shutter: Camera.ShutterCallback?, raw: Camera.PictureCallback?, postview: Camera.PictureCallback?, jpeg: Camera.PictureCallback?) =
            takePicture(shutter, raw, jpeg)
    }

    /**
     * The camera view's video (Robolectric has no GL to snapshot): the device's recording lands in
     * the file asked for, and stopping hands it to the view's listeners as the camera does.
     */
    @Implements(CameraView::class)
    class DeviceVideo : ShadowViewGroup() {
        @field:RealObject
        private lateinit var view: CameraView
        private var file: File? = null

        @Implementation
        fun takeVideoSnapshot(file: File) {
            this.file = file.apply { parentFile?.mkdirs(); writeBytes(RECORDED) }
        }

        @Implementation
        fun stopVideo() {
            val stub = VideoResult.Stub::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
            stub.file = file
            stub.isSnapshot = true
            val callbacks = CameraView::class.java.getDeclaredField("mCameraCallbacks").apply { isAccessible = true }.get(view)
            callbacks.javaClass.getMethod("dispatchOnVideoTaken", VideoResult.Stub::class.java).apply { isAccessible = true }.invoke(callbacks, stub)
        }

        companion object {
            val RECORDED = ByteArray(5000) { (it % 251).toByte() }
        }
    }

    private fun <V : View> find(view: View, type: Class<V>): V? = type.takeIf { it.isInstance(view) }?.cast(view)
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), type) } }
}
