/*
 * Implements QrCodeUtilApi by delegating barcode creation, QR code creation and still-image
 * parsing to the HMS helpers in CodeUtils, and registers itself through ServiceAnno.
 */
package com.velbevan.qrcode.hms.scan.api

import android.content.Context
import android.graphics.Bitmap
import com.velbevan.qrcode.hms.scan.utils.CodeUtils
import com.velbevan.qrcode.util.QrCodeResult
import com.velbevan.qrcode.util.QrCodeUtilApi
import com.xiaojinzi.component.anno.ServiceAnno

@ServiceAnno(QrCodeUtilApi::class)
class HmsCodeUtilImpl : QrCodeUtilApi {

    override fun createBarCode(content: String, width: Int, height: Int): Bitmap? {
        return CodeUtils.createHmsBarCode(content, width, height)
    }

    override fun createQRCode(content: String, size: Int): Bitmap? {
        return CodeUtils.createHmsQRCode(content, size)
    }

    override fun parseCode(context: Context, bitmap: Bitmap): MutableList<QrCodeResult> {
        // The parse must return a non-null hmsScans list, or the !! throws. Scans with a null or
        // empty originalValue are dropped, so two codes plus one empty scan yield two results.
        return CodeUtils.parseHmsCode(context, bitmap).hmsScans!!.asSequence().filterNot {
            it.originalValue.isNullOrEmpty()
        }.map {
            // Each kept scan's border rectangle, text and zoom value are copied into a new
            // QrCodeResult.
            QrCodeResult().also { result ->
                result.resultRect = it.borderRect
                result.resultText = it.originalValue
                result.zoomValue = it.zoomValue
            }
        }.toMutableList()
    }
}
