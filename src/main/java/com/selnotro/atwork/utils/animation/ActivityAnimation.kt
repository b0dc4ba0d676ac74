/*
 * Starts activities with no transition or with a right-to-left push, and slides a page's content
 * up from, or down past, the bottom of the screen over 300 ms.
 */
package com.selnotro.atwork.utils.animation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.velbevan.workplus.nanxing.R

/**
 * 打开页面不带切换动画 (context 不是 Activity 时用系统默认)
 */
fun startActivityByNoAnimation(context: Context, intent: Intent) {
    context.startActivity(intent)
    (context as? Activity)?.overridePendingTransition(0, 0)
}

/**
 * Renamed for Java because this extension and the top-level function would both compile to
 * startActivityByNoAnimation(Context, Intent).
 */
@JvmName("startActivityByNoAnimationFrom")
fun Context.startActivityByNoAnimation(intent: Intent) = startActivityByNoAnimation(this, intent)

/**
 * 打开页面, 新页面从右侧推入
 */
fun Context.startActivityByPushAnimation(intent: Intent) {
    startActivity(intent)
    (this as? Activity)?.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
}

private const val PUSH_PULL_DURATION = 300L

/**
 * 页面内容从屏幕底部推上来
 */
fun startByPushAnimation(view: View) {
    view.translationY = view.resources.displayMetrics.heightPixels.toFloat()
    view.animate().translationY(0f).setDuration(PUSH_PULL_DURATION).start()
}

/**
 * 页面内容拉下到屏幕底部, 之后 finish 关闭页面 (页面的 finish 里调用时传 super.finish())
 */
fun finishByPullAnimation(view: View, finish: () -> Unit) {
    // finish runs only after the slide ends; passing super.finish() keeps an overridden finish
    // from starting the animation again.
    view.animate().translationY(view.resources.displayMetrics.heightPixels.toFloat())
        .setDuration(PUSH_PULL_DURATION)
        .withEndAction(finish)
        .start()
}
