/*
 * A Fragment version of the capture base. In initUI it finds an optional viewfinder view and an
 * optional flashlight button inside rootView, then calls the superclass initUI. The viewfinder is
 * kept for subclasses, and the flashlight click flips the torch of cameraScan. An id of 0 or -1
 * from either id getter skips that view.
 */
package com.velbevan.qrcode.ui

import android.view.View

import com.velbevan.qrcode.api.R
import com.velbevan.qrcode.viewfinderview.ViewfinderView
import com.king.mlkit.vision.camera.BaseCameraScanFragment

/**
 * 天然具备扫码功能的 Fragment。
 * <应用场景>
 * 此类实际上就是封装代码逻辑，如果当前继承\集成此类会导致有些代码逻辑不符合需求，可设计专门的父类，继承 BaseCameraScanFragment
 * 即可，然后实现自定义的扫码界面 Fragment。
 *
 */
abstract class BaseCaptureFragment<T : Any?> : BaseCameraScanFragment<T>() {

    /**
     * The getter gets a different JVM name so it does not clash with the explicit
     * getViewfinderView method below.
     */
    @get:JvmName("viewfinderViewOrNull") protected var viewfinderView: ViewfinderView? = null
    private var ivFlashlight: View? = null

    /**
     * 获取显示扫描区域的 ViewfinderView 视图id,如果不需要，可返回0,
     * @return ViewfinderView id
     */
    open fun getViewfinderViewId(): Int {
        return R.id.viewfinderView
    }

    /**
     * Returns null when the id was 0 or -1, when the layout lacks the view, or before initUI has
     * run.
     */
    protected fun getViewfinderView(): ViewfinderView? {
        return viewfinderView
    }

    /**
     * 手电筒按钮的 View id，如果不需要，可返回0
     * @return 手电筒按钮id
     */
    open fun getFlashlightId(): Int {
        return R.id.ivFlashlight
    }

    override fun initUI() {
        val viewfinderViewId = getViewfinderViewId()
        if (viewfinderViewId != 0 && viewfinderViewId != -1) {
            // The lookup uses rootView, so initUI depends on the fragment's root view already
            // existing.
            viewfinderView = rootView.findViewById(viewfinderViewId)
        }
        val flashlightId = getFlashlightId()
        if (flashlightId != 0 && flashlightId != -1) {
            ivFlashlight = rootView.findViewById(flashlightId)
            ivFlashlight?.setOnClickListener { onClickFlashlight() }
        }
        super.initUI()
    }

    /**
     * 点击手电筒
     */
    protected open fun onClickFlashlight() {
        toggleTorchState()
    }

    /**
     * 切换手电筒状态
     */
    protected open fun toggleTorchState() {
        cameraScan?.let {
            // The state is read once, so the camera and the button's selected flag get the same
            // flipped value. When cameraScan is null, neither changes.
            val isTorchEnabled = it.isTorchEnabled
            it.enableTorch(!isTorchEnabled)
            ivFlashlight?.isSelected = !isTorchEnabled
        }
    }

}
