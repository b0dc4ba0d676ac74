package com.velbevan.qrcode.ui

/**
 * 返回拦截处理
 */
interface BackPressHandler {
    /**
     * 当手机 back 键按下后的逻辑处理回调
     * @return true 消费事件
     */
    fun onBackPressed(): Boolean
}
