/*
 * Creates QrcodeScanActivity from its own getIntent and hands it results directly instead of
 * through the camera. A scanned web address passed to resultCallback must start WebViewActivity
 * carrying that address in a WebViewControlAction, and must finish the scanner. An album pick
 * whose file is not really an image must end with the recognizing dialog hidden.
 */
package com.selnotro.atwork.modules.qrcode

import android.app.Activity
import android.content.Intent
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.file.ImageItem
import com.selnotro.atwork.infrastructure.model.file.MediaItem
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.qrcode.activity.QrcodeScanActivity
import com.velbevan.qrcode.ui.impl.BaseQrcodeScanFragment
import com.velbevan.qrcode.util.QrCodeResult
import com.velbevan.workplus.nanxing.StartSupport
import com.w6s.getCtxApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Job 13, QR scan: a scanned web address opens in the app's web view and the scanner closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class QrcodeScanJobTest {

    @Test
    fun scannedWebAddressOpensInTheWebView() {
        // Only create() is run, which this test relies on being enough for resultCallback to start
        // the next screen.
        val activity = Robolectric.buildActivity(QrcodeScanActivity::class.java, QrcodeScanActivity.getIntent(getCtxApp())).create().get()

        activity.resultCallback(QrCodeResult("https://example.org/page?id=7"))

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        // The control action must be present under DATA_WEBVIEW_CONTROL_ACTION, or `!!` fails the
        // test.
        val action = started.getParcelableExtra<WebViewControlAction>(WebViewActivity.DATA_WEBVIEW_CONTROL_ACTION)!!
        assertEquals("https://example.org/page?id=7", action.mUrl)
        assertTrue(activity.isFinishing)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anAlbumPickThatIsNoPictureClosesTheRecognizingDialog() {
        val activity = Robolectric.buildActivity(QrcodeScanActivity::class.java, QrcodeScanActivity.getIntent(getCtxApp())).setup().get()
        // single() fails unless the activity holds exactly one scan fragment.
        val scanner = activity.supportFragmentManager.fragments.filterIsInstance<BaseQrcodeScanFragment<*>>().single()
        // A text file with a .png name, so the pick looks like a picture but cannot decode as one.
        val notes = File(getCtxApp().filesDir, "notes.png").apply { writeText("shopping list") }

        // Delivered straight to the fragment as the album's reply, with request code 2, RESULT_OK,
        // and a list under "GET_IMAGE_LIST_FLAG" holding one ImageItem.
        scanner.onActivityResult(2, Activity.RESULT_OK, Intent().putExtra("GET_IMAGE_LIST_FLAG", arrayListOf<MediaItem>(ImageItem().apply { filePath = notes.path })))
        // Taken right after delivery, so this is the dialog shown when recognition starts.
        val recognizing = ShadowDialog.getLatestDialog()
        // Recognition runs off the test thread, so the test waits for the dialog to close.
        StartSupport.waitUntil { !recognizing.isShowing }

        assertFalse(recognizing.isShowing)
    }
}
