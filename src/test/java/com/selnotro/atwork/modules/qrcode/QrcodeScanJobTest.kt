package com.selnotro.atwork.modules.qrcode

import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.qrcode.activity.QrcodeScanActivity
import com.velbevan.qrcode.util.QrCodeResult
import com.w6s.getCtxApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 13, QR scan: a scanned web address opens in the app's web view and the scanner closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class QrcodeScanJobTest {

    @Test
    fun scannedWebAddressOpensInTheWebView() {
        val activity = Robolectric.buildActivity(QrcodeScanActivity::class.java, QrcodeScanActivity.getIntent(getCtxApp())).create().get()

        activity.resultCallback(QrCodeResult("https://example.org/page?id=7"))

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        val action = started.getParcelableExtra<WebViewControlAction>(WebViewActivity.DATA_WEBVIEW_CONTROL_ACTION)!!
        assertEquals("https://example.org/page?id=7", action.mUrl)
        assertTrue(activity.isFinishing)
    }
}
