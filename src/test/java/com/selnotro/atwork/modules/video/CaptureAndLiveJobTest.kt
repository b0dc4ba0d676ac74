package com.selnotro.atwork.modules.video

import android.app.Activity
import android.hardware.Camera
import android.media.CamcorderProfile
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Preview
import android.content.Intent
import com.selnotro.atwork.infrastructure.model.live.TCVideoInfo
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.model.file.MediaItem
import com.selnotro.atwork.modules.image.activity.MediaPreviewActivity
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.model.EntrySessionRequest
import com.selnotro.atwork.services.ImSocketService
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowCamera
import java.io.File

/**
 * Job 22: after signing in, the chat's camera entry opens the capture screen, which takes a picture
 * with a tap and hands its file back to the chat, which opens it in the picture editor before
 * sending. A live link opens the live screen with its room, which keeps the display on.
 */
@RunWith(StartRunner::class)
@Config(shadows = [CaptureAndLiveJobTest.DeviceCamera::class])
class CaptureAndLiveJobTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun theChatsCameraTakesAPictureThatIsSent() {
        val server = ApiSettingSupport.startServer("alice:secret:Alice", "bob:secret:Bob")
        try {
            StartSupport.signIn("alice", "secret")
            val bob = server.store.accountByLoginName("bob")
            // the device: a back camera that can record, and the camera and microphone allowed
            ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
            for (quality in listOf(CamcorderProfile.QUALITY_LOW, CamcorderProfile.QUALITY_HIGH))
                ShadowCamcorderProfile.addProfile(0, quality, ShadowCamcorderProfile.createProfile(10, quality, 2, 30, 1000000, 30, 640, 480, 3, 64000, 1, 44100))
            shadowOf(context).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
            val chat = Robolectric.buildActivity(ChatDetailActivity::class.java, ChatDetailActivity.getIntent(context,
                ChatSessionDataWrap.getInstance().entrySession(EntrySessionRequest.newRequest(SessionType.User, ApiSettingSupport.contact(bob))).identifier)).setup().get()
            StartSupport.waitUntil { ImSocketService.isConnected() }
            StartSupport.findText(chat.window.decorView, "+")!!.performClick()
            StartSupport.findText(chat.findViewById(R.id.chat_detail_chat_more_view), "拍摄")!!.performClick()
            val capture = shadowOf(chat).nextStartedActivityForResult

            val controller = Robolectric.buildActivity(VideoRecordOrTakePictureActivity::class.java, capture.intent).create().start()
            val screen = controller.get()
            // (Robolectric draws no GL preview: the camera view shows its preview on a plain surface, which the display then creates)
            val camera = screen.findViewById<CameraView>(R.id.vCameraViewKit).apply { preview = Preview.SURFACE }
            controller.postCreate(null).resume().visible()
            val holder = shadowOf(find(camera)!!).fakeSurfaceHolder
            holder.callbacks.forEach { it.surfaceCreated(holder) }
            holder.emitSurfaceChanged(0, 480, 800)
            StartSupport.waitUntil { null != camera.pictureSize }

            Thread.sleep(1000) // (the app ignores a tap within a second of an earlier one, of any screen)
            screen.findViewById<View>(R.id.btn_record).performClick()
            val path = StartSupport.await { shadowOf(screen).resultIntent?.getStringExtra("DATA_FILE_PATH") }
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("GET_CAMERA_EDIT", false))

            // back in the chat: the picture goes to the editor, which sends it on
            shadowOf(chat).receiveResult(capture.intent, Activity.RESULT_OK, shadowOf(screen).resultIntent)
            val edit = shadowOf(chat).nextStartedActivityForResult.intent
            assertEquals(MediaPreviewActivity::class.java.name, edit.component!!.className)
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            assertEquals(listOf(path), (edit.getSerializableExtra("image_select_list") as List<MediaItem>).map { it.filePath })
        } finally {
            server.stop()
        }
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

    private fun find(view: View): SurfaceView? = view as? SurfaceView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
}
