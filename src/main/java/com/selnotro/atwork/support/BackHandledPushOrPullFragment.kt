/*
 * Slides the view from getAnimationRoot up from below its resting place once the view exists, and
 * on back slides it down again before calling finish(false); both moves take 250 ms.
 */
package com.selnotro.atwork.support

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes

/**
 * 从底部推入、返回时向下拉出的页面: 子类提供做动画的根 view (getAnimationRoot)
 */
abstract class BackHandledPushOrPullFragment : BackHandledFragment {

    constructor() : super()

    /** The page's layout inflated by the fragment itself (contentLayoutId). */
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    private var pulling = false

    abstract fun getAnimationRoot(): View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = getAnimationRoot()
        // Posted so it runs after layout, because before then the height is 0 and the view would
        // already be at its final place.
        root.post {
            root.translationY = root.height.toFloat()
            root.animate().translationY(0f).setDuration(ANIMATION_DURATION).start()
        }
    }

    /**
     * 先向下拉出, 再关闭页面
     */
    override fun onBackPressed(): Boolean {
        // Back presses during the slide-out are consumed, so the exit animation and finish run
        // only once.
        if (pulling) {
            return true
        }
        pulling = true
        val root = getAnimationRoot()
        root.animate().translationY(root.height.toFloat()).setDuration(ANIMATION_DURATION).withEndAction {
            finish(false)
        }.start()
        return true
    }

    companion object {
        private const val ANIMATION_DURATION = 250L
    }
}
