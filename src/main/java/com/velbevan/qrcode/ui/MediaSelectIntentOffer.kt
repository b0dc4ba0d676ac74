package com.velbevan.qrcode.ui

import android.content.Intent

/**
 * 希望在不同 APP 使用此二维码能力，需要在调用的时候实现此接口,
 * 加入寻找类似自己工程中的媒体选择界面的返回逻辑
 */
interface MediaSelectIntentOffer {
    /**
     * 根据需要构造出外部进行媒体选择的Intent，例如从相册选取图片，启动媒体选择界面后，通过返回结果进行识别图片
     * @return 媒体选择的 Intent
     */
    fun mediaSelectIntent(): Intent
}
