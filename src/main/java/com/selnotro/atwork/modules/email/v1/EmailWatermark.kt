/*
 * Lays a text watermark view from WaterMark over an activity's content view. The content view is
 * tagged with key_watermark_attached so that later calls for the same activity return early.
 */
package com.selnotro.atwork.modules.email.v1

import android.app.Activity
import android.view.ViewGroup
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.workplus.nanxing.R
import com.selnotro.watermark.WaterMark
import kotlinx.coroutines.launch

fun setWatermark(activity: Activity) {
    // 检查是否已经添加过水印
    val contentView = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
    if (contentView.getTag(R.id.key_watermark_attached) == true) {
        return
    }

    // The watermark view is built and added in the activity's coroutine scope, not synchronously
    // in this call.
    activity.getCoroutineScope().launch {
        val watermarkView = WaterMark.drawTextToView(activity)
        contentView.addView(watermarkView)
        // The tag is set only after addView, so the check above matches only once a watermark is
        // really attached.
        contentView.setTag(R.id.key_watermark_attached, true)
    }
}
