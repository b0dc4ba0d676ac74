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
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowCamera
import java.io.File

/**
 * Job 22: the capture screen takes a picture with a tap and hands its file back; a live link opens
 * the live screen, which keeps the display on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class, shadows = [CaptureAndLiveJobTest.DeviceCamera::class])
class CaptureAndLiveJobTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun aTapTakesAPictureAndHandsItsFileBack() {
        // the device: a back camera that can record, and the camera and microphone allowed
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        for (quality in listOf(CamcorderProfile.QUALITY_LOW, CamcorderProfile.QUALITY_HIGH))
            ShadowCamcorderProfile.addProfile(0, quality, ShadowCamcorderProfile.createProfile(10, quality, 2, 30, 1000000, 30, 640, 480, 3, 64000, 1, 44100))
        shadowOf(context).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val controller = Robolectric.buildActivity(VideoRecordOrTakePictureActivity::class.java,
            VideoRecordOrTakePictureActivity.getStartVideoRecordOrTakePictureIntent(caller, VideoRecordOrTakePictureRequestAction())).create().start()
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
        assertTrue(File(path).exists())
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("GET_CAMERA_EDIT", false))
    }

    @Test
    fun aLiveLinkOpensTheLiveScreenKeepingTheDisplayOn() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        UrlRouteHelper.routeUrl(from, "workplus://live?roomId=room-1&creatorName=Alice&basePlayUrl=cnRtcDovL2xpdmUvMQ==")
        val live = Robolectric.buildActivity(LivePlayActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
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
