package com.velbevan.qrcode.ui

import com.velbevan.qrcode.util.QrCodeResult

/**
 * 扫描结果监听
 */
interface ScanResultListener {
    /**
     * 当前结果回调
     * @param result 结构定义见 {@link QrCodeResult}
     */
    fun resultCallback(result: QrCodeResult)
}
