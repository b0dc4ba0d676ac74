package com.selnotro.atwork.modules.qrcode.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.velbevan.qrcode.api.QrCodeApi
import com.velbevan.qrcode.api.QrCodeParams
import com.velbevan.qrcode.hms.scan.ui.QrcodeScanFragmentV2
import com.velbevan.qrcode.ui.MediaSelectIntentOffer
import com.velbevan.qrcode.ui.ScanResultListener
import com.velbevan.qrcode.util.QrCodeResult
import com.selnotro.atwork.modules.image.activity.MediaSelectActivity
import com.selnotro.atwork.modules.qrcode.service.QrcodeManager
import com.selnotro.atwork.support.SingleFragmentActivity
import com.xiaojinzi.component.impl.service.ServiceManager

/**
 * The QR scanner. Opened for a result ("DATA_FROM_CORDOVA": a web page's plug-in, the API setting)
 * it returns the code's text as "result"; otherwise the code is handled as the app handles its own
 * codes (QrcodeManager).
 */
class QrcodeScanActivity : SingleFragmentActivity(), ScanResultListener, MediaSelectIntentOffer {

    companion object {
        @JvmStatic
        fun getIntent(context: Context?): Intent {
            return Intent(context, QrcodeScanActivity::class.java)
        }
    }

    override fun createFragment(): Fragment {
        // A scanner registered by another module wins over the built-in one.
        return ServiceManager.get(QrCodeApi::class.java)?.captureFragment(QrCodeParams())
            ?: QrcodeScanFragmentV2.newInstance(QrCodeParams())
    }

    /** The album button picks an image of the device to read the code from. */
    override fun mediaSelectIntent(): Intent = MediaSelectActivity.getIntent(this)

    override fun resultCallback(result: QrCodeResult) {
        val text = result.resultText ?: ""
        if (intent.getBooleanExtra("DATA_FROM_CORDOVA", false)) {
            setResult(Activity.RESULT_OK, Intent().putExtra("result", text))
            finish()
            return
        }

        QrcodeManager.getInstance().handleSelfProtocol(this, text)
        finish()
    }
}
