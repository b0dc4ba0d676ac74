/*
 * Turns each CameraX frame into a rotated bitmap and an NV21 scan frame, asks the HMS scan kit to
 * find barcodes in it, and reports the outcome to the listener. A successful decode delivers the
 * bitmap together with the scan result. A missing image, an unsupported format, a null decode or
 * any thrown exception is reported through onFailure.
 */
package com.velbevan.qrcode.hms.scan.analyze

import android.content.Context
import android.graphics.ImageFormat
import android.graphics.YuvImage
import androidx.camera.core.ImageProxy
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScanFrame
import com.huawei.hms.ml.scan.HmsScanFrameOptions
import com.huawei.hms.ml.scan.HmsScanResult
import com.king.mlkit.vision.camera.AnalyzeResult
import com.king.mlkit.vision.camera.analyze.Analyzer
import com.king.mlkit.vision.camera.util.BitmapUtils
import java.nio.ByteBuffer

class BitmapAnalyzer(private val context: Context) : Analyzer<HmsScanResult> {

    override fun analyze(
        imageProxy: ImageProxy,
        listener: Analyzer.OnAnalyzeListener<AnalyzeResult<HmsScanResult>>
    ) {
        try {
            val image = imageProxy.image ?: run {
                listener.onFailure(NullPointerException("image is null"))
                return
            }
            // Only YUV_420_888 is accepted, because the three-plane NV21 conversion below expects
            // that layout.
            if (ImageFormat.YUV_420_888 != image.format) {
                listener.onFailure(IllegalArgumentException("format is illegal"))
                return
            }
            val planes = image.planes
            val width = imageProxy.width
            val height = imageProxy.height
            val rotationDegrees = imageProxy.imageInfo.rotationDegrees

            // The Y, U and V planes are packed into a single NV21 buffer, which feeds both the
            // returned bitmap and the decoder.
            val buffer: ByteBuffer = BitmapUtils.yuv420ThreePlanesToNV21(planes, width, height)

            val bitmap = BitmapUtils.getBitmap(buffer, width, height, rotationDegrees)

            // The YuvImage reads the buffer's backing array and uses the unrotated width and
            // height, so the decoder sees the frame as captured, while the bitmap was rotated by
            // rotationDegrees.
            val yuvImage = YuvImage(
                buffer.array(),
                ImageFormat.NV21,
                width,
                height,
                null
            )

            val frame = HmsScanFrame(yuvImage)

            // 8191: all supported scan types combined
            val options = HmsScanFrameOptions.Creator().setHmsScanTypes(
                8191
            ).setMultiMode(true).create()

            // 使用识码工具类
            ScanUtil.decode(context,frame, options)?.also { result ->
                listener.onSuccess(AnalyzeResult(bitmap, result))
            } ?: listener.onFailure(NullPointerException("result is null"))
        } catch (e: Exception) {
            // Exceptions from conversion or decoding are reported as failures instead of
            // propagating out of analyze.
            e.printStackTrace()
            listener.onFailure(e)
        }
    }
}
