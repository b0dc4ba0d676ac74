/*
 * Wraps HMS Scan Kit to draw text as a black-on-white CODE128 barcode or QR code bitmap, and to
 * read codes from a still bitmap. Both builders use the same colour options. They catch any
 * exception, print its stack trace and return null, so callers must check for null. The decoder
 * has no such guard, so exceptions from ScanUtil.decode reach the caller.
 */
package com.velbevan.qrcode.hms.scan.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color

import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScanBase
import com.huawei.hms.ml.scan.HmsScanFrame
import com.huawei.hms.ml.scan.HmsScanFrameOptions
import com.huawei.hms.ml.scan.HmsScanResult

object CodeUtils {
    @JvmStatic
    fun createHmsBarCode(content: String, width: Int, height: Int): Bitmap? {
        // Stays null unless buildBitmap returns without throwing, so null is the caller's only
        // sign that building failed.
        var bitmap: Bitmap? = null
        try {
            val hmsBuildBitmapOption = HmsBuildBitmapOption.Creator()
                .setBitmapColor(Color.BLACK)
                .setBitmapBackgroundColor(Color.WHITE)
                .create()
            //生成条形码
            bitmap = ScanUtil.buildBitmap(
                content,
                HmsScanBase.CODE128_SCAN_TYPE,
                width,
                height,
                hmsBuildBitmapOption
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    /**
     * @param content 字符串内容
     * @param size    二维码图片大小
     * @return 生成的二维码图片
     */
    @JvmStatic
    fun createHmsQRCode(content: String, size: Int): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val hmsBuildBitmapOption = HmsBuildBitmapOption.Creator()
                .setBitmapColor(Color.BLACK)
                .setBitmapBackgroundColor(Color.WHITE)
                .create()
            // Passing size as both width and height gives a square image, for example 400 gives
            // 400x400.
            bitmap =
                ScanUtil.buildBitmap(
                    content,
                    HmsScanBase.QRCODE_SCAN_TYPE,
                    size,
                    size,
                    hmsBuildBitmapOption
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    @JvmStatic
    fun parseHmsCode(
        context: Context,
        bitmap: Bitmap
    ): HmsScanResult {
        val hmsScanFrame = HmsScanFrame(bitmap)
        // Photo mode and multi mode set up decoding of one still image that may hold several
        // codes. The type mask is passed to the SDK unchanged.
        val options: HmsScanFrameOptions = HmsScanFrameOptions.Creator()
            // 码制类型位掩码
            .setHmsScanTypes(8191)
            .setPhotoMode(true)
            .setMultiMode(true)
            .create()
        // The result comes straight from the SDK, with no null check or exception handling.
        val hmsScanResult: HmsScanResult = ScanUtil.decode(context, hmsScanFrame, options)
        return hmsScanResult
    }
}
