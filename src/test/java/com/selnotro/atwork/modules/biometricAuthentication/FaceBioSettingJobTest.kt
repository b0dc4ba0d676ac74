/*
 * Drives FaceBioSettingActivity against the StandInServer. setUp creates an account with face
 * login on, starts the server and signs in. The test then taps the face login switch, answers the
 * camera activity with a photo path, and checks both the server store and the switch. Face login
 * must stay on at the server until the camera result has come back, and only then go off both
 * there and in the row.
 */
package com.selnotro.atwork.modules.biometricAuthentication

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.modules.biometricAuthentication.activity.BiometricCameraActivity
import com.selnotro.atwork.modules.biometricAuthentication.activity.FaceBioSettingActivity
import com.selnotro.atwork.modules.common.component.CommonItemView
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.StartSupport
import com.velbevan.workplus.nanxing.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.StandInServer

/**
 * Face settings (job 5): the face login row shows the account's face login on; turning it off
 * takes the face check first, then the server turns face login off and the row shows it off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class FaceBioSettingJobTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer()
        // The account fields are set before server.start(), so the server reports face login as on
        // from the first request.
        val alice = server.store.createAccount("alice", "secret", "Alice").apply {
            cloud_auth_enabled = true
            cloud_auth_avatar = "face1"
            biological_auth_enable = true
        }
        server.start()
        ApiSettingSupport.useApiUrl(server.baseUrl)
        ApiSettingSupport.signIn(alice.user_id, alice.domain_id, "alice", "secret", alice.name)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun faceLoginRow(list: RecyclerView): CommonItemView? {
        // Measures and lays out the list at a fixed 1080 by 1920 size so that RecyclerView binds
        // its rows; without a layout pass, findViewHolderForAdapterPosition finds no holder. The
        // row at position 0 is taken as the face login row, and the result is null when that row
        // is not bound or is not a CommonItemView.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(0)?.itemView as? CommonItemView
    }

    @Test
    fun turningFaceLoginOffChecksTheFaceFirst() {
        // Grants CAMERA to the application before the settings screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(FaceBioSettingActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvSettingList)
        // The row's state comes from the server asynchronously, so the test waits until the switch
        // shows on before tapping it.
        StartSupport.waitUntil { true == faceLoginRow(list)?.switchBtn?.isChecked }
        faceLoginRow(list)!!.switchBtn.performClick()

        var camera: Intent? = null
        // Polls the queue of activities started for a result and keeps the intent once one
        // appears; it must be the camera screen.
        StartSupport.waitUntil { shadowOf(activity).nextStartedActivityForResult?.intent?.also { camera = it } != null }
        assertEquals(BiometricCameraActivity::class.java.name, camera!!.component!!.className)
        // Before the camera result comes back the server still has face login on, so the tap alone
        // has not turned it off.
        assertTrue(server.store.accountByLoginName("alice").cloud_auth_enabled)
        // Answers the camera screen with RESULT_OK and a photo path under BIO_FACE_PHOTO_PATH,
        // after which the switch-off goes ahead.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, Intent().putExtra("BIO_FACE_PHOTO_PATH", "/data/face.jpg"))

        // Waits until both the server record and the row show face login off.
        StartSupport.waitUntil { !server.store.accountByLoginName("alice").cloud_auth_enabled && false == faceLoginRow(list)?.switchBtn?.isChecked }
        assertFalse(server.store.accountByLoginName("alice").cloud_auth_enabled)
        assertFalse(faceLoginRow(list)!!.switchBtn.isChecked)
    }
}
