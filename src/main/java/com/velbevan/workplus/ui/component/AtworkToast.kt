/*
 * Every public entry point ends in showToast(config). That method drops null or empty text, builds
 * a platform toast with the config's gravity and offsets, and keeps it in currentToast.
 * showToastInDuration adds a timed cancel on top of that path.
 */
package com.velbevan.workplus.ui.component

import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import androidx.annotation.StringRes
import com.w6s.ctxApp
import com.w6s.uiHandler

/**
 * 全局 Toast, 任意线程可调用, 统一切到主线程显示; 新的 toast 会替换正在显示的那个
 */
object AtworkToast {

    /**
     * Read and written only inside runOnUi blocks, that is, on the main thread.
     */
    private var currentToast: Toast? = null

    @JvmStatic
    fun showToast(info: String?) {
        showToast(AtworkToastConfig(info = info, duration = Toast.LENGTH_SHORT))
    }

    @JvmStatic
    fun showLongToast(info: String?) {
        showToast(AtworkToastConfig(info = info, duration = Toast.LENGTH_LONG))
    }

    @JvmStatic
    fun showResToast(@StringRes resId: Int, vararg formatArgs: Any?) {
        showToast(ctxApp.getString(resId, *formatArgs))
    }

    /**
     * 依附 activity 的提示(如上传失败); 与普通 toast 同样显示
     */
    @JvmStatic
    fun sendToastDependOnActivity(@StringRes resId: Int) {
        showResToast(resId)
    }

    /**
     * 按毫秒时长显示
     */
    @JvmStatic
    fun showToastInDuration(info: String?, durationMillis: Int) {
        // Platform toasts have only two lengths: 1500 ms picks LENGTH_SHORT and 3000 ms picks
        // LENGTH_LONG. The delayed cancel below may then end the toast sooner, at durationMillis.
        val duration = if (2_000 < durationMillis) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        showToast(AtworkToastConfig(info = info, duration = duration))
        runOnUi {
            val toast = currentToast
            uiHandler.postDelayed({
                // Cancels only if no newer toast has taken the slot, so a later toast is not cut
                // short.
                if (toast === currentToast) {
                    toast?.cancel()
                }
            }, durationMillis.toLong())
        }
    }

    @JvmStatic
    fun showToast(config: AtworkToastConfig) {
        if (TextUtils.isEmpty(config.info)) {
            return
        }
        runOnUi {
            currentToast?.cancel()
            // Any duration other than LENGTH_LONG falls back to LENGTH_SHORT.
            val toast = Toast.makeText(ctxApp, config.info, if (Toast.LENGTH_LONG == config.duration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
            toast.setGravity(config.gravity, config.xOffset, config.yOffset)
            toast.show()
            currentToast = toast
        }
    }

    private fun runOnUi(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            uiHandler.post(action)
        }
    }
}
