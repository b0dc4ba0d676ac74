/*
 * Callback through which a bitmap load hands back its result, possibly null.
 */
package com.velbevan.workplus.video.service

import android.graphics.Bitmap

interface NotificationIconListener {
    fun onLoad(bitmap: Bitmap?)
}
