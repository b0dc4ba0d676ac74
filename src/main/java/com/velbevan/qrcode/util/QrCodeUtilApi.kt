/*
 * Contract for a barcode backend: it renders text as a bar code or QR bitmap, or decodes a bitmap
 * into QrCodeResult entries. QrCodeUtils forwards its calls to an implementation of it.
 */
package com.velbevan.qrcode.util

import android.content.Context
import android.graphics.Bitmap

interface QrCodeUtilApi {

    fun createBarCode(content: String, width: Int, height: Int): Bitmap?;


    fun createQRCode(content: String, size: Int) : Bitmap? ;

    /**
     * 识别QRCode，返回识别到QRCode的值
     *
     * @param bitmap 进行QRCode识别的的Bitmap
     * @return 识别到的QRCode集合，对应QRCode的文字信息，QRCode的Rect，以及预览时进行缩放的值，可用[QrCodeUtils.zoomWork]方法进行相应的处理
     */
    fun parseCode(context: Context, bitmap: Bitmap): List<QrCodeResult>?

}
