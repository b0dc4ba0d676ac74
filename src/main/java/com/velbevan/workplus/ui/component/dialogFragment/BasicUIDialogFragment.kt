/*
 * Base class for full-screen dialog fragments that style their own window. onCreate applies a
 * translucent no-title theme so the dialog fills the screen. onViewCreated then sizes an optional
 * fake status bar, copies the host's status bar flags, sets the window background and sets the
 * navigation bar color, skipping each window step when no dialog window exists. The
 * isWindowBgTransparent flag chooses transparent colors for both the background and the navigation
 * bar, and subclasses can override any step. A dismiss lambda can be registered and runs after the
 * framework handles dismissal.
 */
package com.velbevan.workplus.ui.component.dialogFragment

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.fragment.app.DialogFragment
import com.velbevan.workplus.ui.component.R
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.ViewUtil
import com.selnotro.atwork.infrastructure.utils.extension.toColor
import com.selnotro.atwork.infrastructure.utils.extension.toColorDrawable
import com.selnotro.atwork.infrastructure.utils.statusbar.StatusBarUtil
import com.w6s.ctxApp

abstract class BasicUIDialogFragment : DialogFragment() {

    /**
     * It is read only by the color getters during onViewCreated, so it must be set before then to
     * take effect.
     */
    private var isWindowBgTransparent = false

    protected fun setWindowBgTransparent(transparent: Boolean) {
        isWindowBgTransparent = transparent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle only works before the dialog is created, which is why it runs in onCreate.
        fullScreenStyle()
    }

    private fun fullScreenStyle() {
        // 使Fragment填充屏幕以便我们可以控制自己的背景
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?,
    ): android.view.View? {
        LogUtil.v("[BasicUIDialogFragment] onCreateView")

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LogUtil.v("[BasicUIDialogFragment] onViewCreated")

        handleFakeStatusBar()

        changeStatusBar(view)
        changeWindowBackgroundColor()
        changeNavigationBarColor()
    }

    /***
     * 修改 statusBar 的状态
     * 子 fragment 可以选择重写此方法进行状态栏变更
     * */
    protected open fun changeStatusBar(view: android.view.View) {
        val currentWindow = dialog?.window ?: return
        // Copies the host activity's systemUiVisibility flags so the dialog's status bar matches
        // the screen beneath it. If the fragment has no host activity, the dialog's own decor view
        // is used.
        val hostView = (activity as? Activity)?.window?.decorView ?: currentWindow.decorView

        StatusBarUtil.setFullScreenTransparent(currentWindow, hostView.systemUiVisibility)
    }

    protected open fun changeNavigationBarColor() {
        val currentWindow = dialog?.window ?: return
        // A null color, for example from a detached fragment or an override, leaves the navigation
        // bar unchanged.
        val color = getNavigationBarColor() ?: return

        StatusBarUtil.setNavigationBarColor(currentWindow, color)
    }

    protected open fun changeWindowBackgroundColor() {
        val currentWindow = dialog?.window ?: return
        // When the fragment is not transparent, the default getter returns null, so the
        // translucent theme's background stays.
        val color = getDialogBackgroundColor() ?: return

        currentWindow.setBackgroundDrawable(color.toColorDrawable())
    }

    /**
     * 根据 isWindowBgTransparent 判断是否使用透明背景色，子 fragment 可以选择重写此方法修改背景色
     * */
    @ColorInt
    protected open fun getDialogBackgroundColor(): Int? {
        val context = context ?: return null
        return if (isWindowBgTransparent) {
            R.color.transparent.toColor(context)
        } else {
            null
        }
    }

    @ColorInt
    protected open fun getNavigationBarColor(): Int? {
        val context = context ?: return null
        // Transparent mode yields a fully transparent bar; otherwise the bar uses the
        // transparent_70 resource color.
        return if (isWindowBgTransparent) {
            R.color.transparent.toColor(context)
        } else {
            R.color.transparent_70.toColor(context)
        }
    }

    /**
     * Only one listener is held, and each call to setOnDismissListener replaces the previous one.
     */
    private var onDismissListener: ((DialogInterface) -> Unit)? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        onDismissListener?.invoke(dialog)
    }

    fun setOnDismissListener(listener: (DialogInterface) -> Unit) {
        this.onDismissListener = listener
    }

    protected open fun handleFakeStatusBar() {
        val statusBarView = getFakeStatusBar() ?: return

        // The fake bar is sized to the real status bar height and shown only when status bar mode
        // is supported; otherwise its layout height and visibility stay as they are.
        if (StatusBarUtil.supportStatusBarMode()) {
            ViewUtil.setHeight(statusBarView, StatusBarUtil.getStatusBarHeight(ctxApp))
            statusBarView.visibility = android.view.View.VISIBLE
        }
    }

    /**
     * Returns no view by default, so handleFakeStatusBar does nothing unless a subclass supplies
     * one.
     */
    protected open fun getFakeStatusBar(): android.view.View? {
        return null
    }
}
