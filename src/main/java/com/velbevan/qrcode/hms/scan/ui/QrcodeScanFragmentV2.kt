/*
 * Scan screen that plugs BitmapAnalyzer into the shared base fragment and turns on beep and
 * vibration once its view exists. It converts each successful frame's scans into QrCodeResult
 * items and passes them, with the frame bitmap, to the base list callback. Instances come from
 * newInstance, which stores the params as the "DATA_SCAN_PARAMS" argument.
 */
package com.velbevan.qrcode.hms.scan.ui

import android.os.Bundle
import android.view.View
import com.velbevan.qrcode.api.QrCodeParams
import com.velbevan.qrcode.hms.scan.analyze.BitmapAnalyzer
import com.velbevan.qrcode.ui.impl.BaseQrcodeScanFragment
import com.velbevan.qrcode.util.QrCodeResult
import com.huawei.hms.ml.scan.HmsScanResult
import com.king.mlkit.vision.camera.AnalyzeResult
import com.king.mlkit.vision.camera.analyze.Analyzer

class QrcodeScanFragmentV2 : BaseQrcodeScanFragment<HmsScanResult>() {

    override fun createAnalyzer(): Analyzer<HmsScanResult> {
        // The hosting activity supplies the context that BitmapAnalyzer passes to ScanUtil.decode.
        return BitmapAnalyzer(mActivity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPlayBeep(true)
        setVibrate(true)
    }

    companion object {
        fun newInstance(qrCodeParams: QrCodeParams): QrcodeScanFragmentV2 {
            val fragment = QrcodeScanFragmentV2()
            val args = Bundle().also {
                it.putParcelable("DATA_SCAN_PARAMS", qrCodeParams)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onScanResultCallback(result: AnalyzeResult<HmsScanResult>) {
        // 返回的分析结果
        val data = result.result
        // A result with a null or empty scan list stops here with no callback. After filtering,
        // the list can still be empty, and the callback is then made with no items.
        if (data.getHmsScans() == null || data.getHmsScans().size == 0) return

        // This uses the same filter and mapping as parseCode, so with one valid and one empty
        // scan, one item is passed on.
        val list = data.hmsScans.asSequence().filterNot {
            it.originalValue.isNullOrEmpty()
        }.map {
            QrCodeResult().also { result ->
                result.resultRect = it.borderRect
                result.resultText = it.originalValue
                result.zoomValue = it.zoomValue
            }
        }.toList()
        // 回调
        onScanResultCallback(list, result.bitmap)
    }
}
