package com.selnotro.atwork.infrastructure.plugin.zebra

import android.content.Context

import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin

/**
 * Zebra Bluetooth scanner plugin; connect and disconnect address a scanner by its integer
 * scannerID.
 */
interface IZebraPlugin : WorkplusPlugin {

    fun init(context: Context)

    /**
     * 开始连接设备
     */
    fun connect(scannerID: Int)


    /**
     * 注销蓝牙设备
     */
    fun disconnect(scannerID: Int)

    /**
     * 构建 zebra 蓝牙设备 配对二维码
     * @param context Context
     * @param content String
     * @return String
     */
    fun generatePairBarcode(context: Context, content: String): String?

    /**
     * 构建 zebra 蓝牙设备 配对二维码
     * @param context Context
     * @param content String
     * @return String
     */
    fun generatePairBarImage(context: Context, content: String): String?

    /**
     * 绑定监听器 (用于接收设备event)
     */
    fun bindEventListener(listener: OnZebraEventListener)


    /**
     * The scanner list is delivered through listener, since nothing is returned.
     */
    fun getScannerList(listener: OnZebraGetScannerListListener)

    /**
     * 释放资源
     */
    fun release()
}
