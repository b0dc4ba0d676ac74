package com.selnotro.atwork.utils.animation

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.velbevan.workplus.nanxing.R

/**
 * 打开页面不带切换动画 (context 不是 Activity 时用系统默认)
 */
fun startActivityByNoAnimation(context: Context, intent: Intent) {
    context.startActivity(intent)
    (context as? Activity)?.overridePendingTransition(0, 0)
}

@JvmName("startActivityByNoAnimationFrom")
fun Context.startActivityByNoAnimation(intent: Intent) = startActivityByNoAnimation(this, intent)

/**
 * 打开页面, 新页面从右侧推入
 */
fun Context.startActivityByPushAnimation(intent: Intent) {
    startActivity(intent)
    (this as? Activity)?.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
}
