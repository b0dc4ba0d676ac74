/*
 * Builds one loading dialog on the first show and reuses it afterwards. Each show updates the text
 * and cancelability and re-arms an optional timeout that posts dismiss on the main looper. With a
 * null context, or an Activity that is finishing or destroyed, show does nothing.
 */
package com.velbevan.workplus.ui.component.loading

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * 页面上的加载中对话框: show 显示(可带文字、是否可取消、超时自动关闭), dismiss 关闭
 */
class ProgressDialogHelper @JvmOverloads constructor(private val context: Context? = null) {

    private var dialog: Dialog? = null

    private var tvLoading: TextView? = null

    private val handler = Handler(Looper.getMainLooper())

    /**
     * One shared Runnable, so removeCallbacks can drop a pending timeout before a new one is
     * posted.
     */
    private val timeoutDismiss = Runnable { dismiss() }

    val isShowing: Boolean
        get() = dialog?.isShowing == true

    fun show() {
        // -1 means no timeout; since show clears any pending one, this also cancels an earlier
        // call's timeout.
        show(null, true, -1)
    }

    fun show(cancelable: Boolean) {
        show(null, cancelable, -1)
    }

    fun show(text: String?) {
        show(text, true, -1)
    }

    /**
     * @param timeoutMillis 大于 0 时到时自动关闭
     */
    fun show(text: String?, cancelable: Boolean, timeoutMillis: Long) {
        val ctx = context ?: return
        if (ctx is Activity && (ctx.isFinishing || ctx.isDestroyed)) {
            return
        }
        val current = dialog ?: createDialog(ctx).also { dialog = it }
        tvLoading?.text = text
        // Null or empty text hides the label, so show("") shows only the spinner.
        tvLoading?.visibility = if (TextUtils.isEmpty(text)) TextView.GONE else TextView.VISIBLE
        current.setCancelable(cancelable)
        current.setCanceledOnTouchOutside(false)
        // Clearing first leaves only the newest call's timeout: show("a", true, 5000) followed by
        // show("b", true, 0) leaves no auto-dismiss pending.
        handler.removeCallbacks(timeoutDismiss)
        if (0 < timeoutMillis) {
            handler.postDelayed(timeoutDismiss, timeoutMillis)
        }
        // A repeated show while the dialog is visible only updates its text and settings.
        if (!current.isShowing) {
            try {
                current.show()
            } catch (e: Exception) {
                // 宿主窗口已失效
            }
        }
    }

    fun show(text: String?, cancelable: Boolean, timeoutMillis: Int) {
        show(text, cancelable, timeoutMillis.toLong())
    }

    fun dismiss() {
        // Runs even when no dialog was ever created, so no queued timeout is left behind.
        handler.removeCallbacks(timeoutDismiss)
        val current = dialog ?: return
        if (current.isShowing) {
            try {
                current.dismiss()
            } catch (e: Exception) {
                // 宿主窗口已失效
            }
        }
    }

    private fun createDialog(ctx: Context): Dialog {
        val density = ctx.resources.displayMetrics.density
        val padding = (20 * density).toInt()
        val container = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            minimumWidth = (100 * density).toInt()
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#B3000000"))
                cornerRadius = 8 * density
            }
        }
        container.addView(ProgressBar(ctx))
        tvLoading = TextView(ctx).apply {
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            gravity = Gravity.CENTER
            visibility = TextView.GONE
            setPadding(0, (10 * density).toInt(), 0, 0)
        }
        container.addView(tvLoading)
        return Dialog(ctx).apply {
            // The no-title feature has to be requested before setContentView, as Android requires
            // for window features.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(container)
            // A transparent window background and zero dim leave only the rounded container
            // visible, without darkening the screen behind it.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            window?.setDimAmount(0f)
        }
    }
}
