/*
 * Video player with its own layout whose surface ignores drag gestures and double taps.
 */
package com.velbevan.workplus.video

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

class EmptyControlVideoPlayer : PlentifulCoreGSYVideoPlayer {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun getLayoutId() = R.layout.empty_control_video

    override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY)
        // The flags are cleared after the base logic sets them, so a drag never turns into seeking
        // or volume or brightness changes.
        mChangePosition = false
        mChangeVolume = false
        mBrightness = false
    }

    // 不响应双击
    override fun touchDoubleUp(e: MotionEvent?) {
    }

}
