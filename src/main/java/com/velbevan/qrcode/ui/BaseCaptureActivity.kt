/*
 * A base scanning Activity that binds an optional viewfinder view and an optional flashlight
 * button by id in initUI, then hands over to the superclass initUI. A subclass turns off either
 * view by overriding its id to return 0 or -1. Tapping the flashlight button flips the torch of
 * cameraScan and copies the new state to the button's selected flag.
 */
package com.velbevan.qrcode.ui

import android.view.View

import com.velbevan.qrcode.api.R
import com.velbevan.qrcode.viewfinderview.ViewfinderView
import com.king.mlkit.vision.camera.BaseCameraScanActivity

/**
 * 天然具备扫码功能的 Activity。
 * <应用场景>
 * 此类实际上就是封装代码逻辑，如果当前继承\集成此类会导致有些代码逻辑不符合需求，可设计专门的父类，继承 BaseCameraScanActivity
 * 即可，然后实现自定义的扫码界面 Activity。
 *
 */
abstract class BaseCaptureActivity<T : Any?> : BaseCameraScanActivity<T>() {
    private var viewfinderView: ViewfinderView? = null
    private var ivFlashlight: View? = null

    override fun initUI() {
        val viewfinderViewId = getViewfinderViewId()
        // Both 0 and -1 mean no view. Any other id is looked up, and findViewById can still return
        // null if the layout lacks that id.
        if (viewfinderViewId != 0 && viewfinderViewId != -1) {
            viewfinderView = findViewById(viewfinderViewId)
        }
        val flashlightId = flashlightId
        if (flashlightId != 0 && flashlightId != -1) {
            ivFlashlight = findViewById(flashlightId)
            ivFlashlight?.setOnClickListener { onClickFlashlight() }
        }
        // Both views are bound before the superclass initUI runs.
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
            // The state is read once, so the camera and the button get the same flipped value. If
            // cameraScan is null, neither changes.
            val isTorchEnabled = it.isTorchEnabled
            it.enableTorch(!isTorchEnabled)
            ivFlashlight?.isSelected = !isTorchEnabled
        }
    }

    /**
     * 获取显示扫描区域的 ViewfinderView 视图id,如果不需要，可返回0
     * @return ViewfinderView id
     */
    open fun getViewfinderViewId(): Int {
        return R.id.viewfinderView
    }

    /**
     * 获取手电筒按钮的 View id，如果不需要，可返回0
     * @return 手电筒按钮id
     */
    open val flashlightId: Int
        get() = R.id.ivFlashlight
}
