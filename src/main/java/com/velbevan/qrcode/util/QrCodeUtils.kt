/*
 * Facade that forwards encoding and decoding to the QrCodeUtilApi obtained from ServiceManager. It
 * adds helpers that pick the first result, make the camera zoom for results that carry only a zoom
 * factor, and map result rectangles to preview coordinates. When no backend is registered, each
 * forwarding method returns null.
 */
package com.velbevan.qrcode.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.text.TextUtils
import com.king.mlkit.vision.camera.CameraScan
import com.king.mlkit.vision.camera.util.PointUtils
import com.xiaojinzi.component.impl.service.ServiceManager

object QrCodeUtils  {

    /**
     * Looked up once, when the object is first initialised, and it may be null. The ?. calls below
     * then return null instead of throwing.
     */
    private val qrCodeUtilApi = ServiceManager.get(QrCodeUtilApi::class.java);

    /**
     * 生成条形码
     */
    fun createBarCode(content: String, width: Int, height: Int): Bitmap? {
        return qrCodeUtilApi?.createBarCode(content, width, height);
    }

    /**
     * 生成二维码
     */
    fun createQRCode(content: String, size: Int) : Bitmap? {
        return qrCodeUtilApi?.createQRCode(content, size);
    }

    /**
     * 识别QRCode，返回识别到QRCode的值
     *
     * @see [zoomWork]
     * @param bitmap 进行QRCode识别的的Bitmap
     * @return 识别到的QRCode集合，对应QRCode的文字信息，QRCode的Rect，以及预览时进行缩放的值，可用[zoomWork]方法进行相应的处理
     */
    fun parseCode(context: Context, bitmap: Bitmap): List<QrCodeResult>? {
        return qrCodeUtilApi?.parseCode(context, bitmap);
    }


    /**
     * 识别QRCode，只返回识别到的其中一个QRCode结果
     * @param context
     * @param bitmap 进行QRCode识别的的Bitmap
     * @return 识别到的QRCode值，只取第一个值进行返回，反之，用[parseCode]则返回的是所有的结果
     */
    fun parseCodeOne(context: Context, bitmap: Bitmap ): QrCodeResult? {
        // An empty list also becomes null, so callers get null both when no backend exists and
        // when nothing was recognised.
        return parseCode(context, bitmap)?.takeIf { it.isNotEmpty() }?.get(0)
    }

    /**
     * @param bitmap 进行QRCode识别的的Bitmap
     * @return 识别到的第一个QRCode的文字信息
     * @see [com.velbevan.qrcode.util.QrCodeUtils.parseCodeOne]
     */
    fun parseCodeOneResult(context: Context, bitmap: Bitmap): String? = parseCodeOne(context, bitmap)?.resultText

    fun shouldZoom(qrCodeResult: QrCodeResult): Boolean {
        // A result asks for zoom only when it has no text and a factor other than 1.0. For
        // example, null text with zoomValue 2.0 gives true, while any decoded text gives false
        // whatever the factor.
        return TextUtils.isEmpty(qrCodeResult.resultText) && qrCodeResult.zoomValue != 1.0
    }

    fun zoomWork(qrCodeResult: QrCodeResult, cameraScan: CameraScan<*>):Boolean {
        return if (shouldZoom(qrCodeResult)) {
            cameraScan.zoomTo(qrCodeResult.zoomValue.toFloat())
            true
        } else false
    }

    /**
     * 根据[parseCode]的返回值，转换成预览界面中对应Preview的坐标点
     * @param qrCodeResults 识别到的QRCode集合，对应QRCode的文字信息，QRCode的Rect，以及预览时进行缩放的值
     * @param previewWidth 预览界面中Preview的宽
     * @param previewHeight 预览界面中Preview的高
     * @param imageWidth 图片宽
     * @param imageHeight 图片高
     * @return 预览界面中对应Preview的坐标点集合，可用于给用户展示目前所有识别过的QRCode进行标记
     */
    fun resultPoints(qrCodeResults: List<QrCodeResult>, previewWidth: Int, previewHeight: Int, imageWidth: Int, imageHeight: Int): List<Point> {
        return mutableListOf<Point>().apply {
            // Results without a Rect are skipped, so the output can be shorter than the input.
            // Each point is the rect's centre, mapped from image size to preview size by
            // PointUtils.transform.
            qrCodeResults.forEach { qr -> qr.resultRect?.let { add(PointUtils.transform(it.centerX(), it.centerY(), previewWidth, previewHeight, imageWidth, imageHeight, true)) } }
        }
    }

}
