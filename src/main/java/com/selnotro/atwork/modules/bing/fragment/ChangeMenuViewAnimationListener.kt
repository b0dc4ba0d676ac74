/*
 * Animation listener that swaps menu views. When the animation ends, it hides showingView with
 * GONE and asks the fragment to show showView; start and repeat do nothing.
 */
package com.selnotro.atwork.modules.bing.fragment

import android.view.View
import android.view.animation.Animation

class ChangeMenuViewAnimationListener(private val showingView: View, private val fragment: BingDetailFragmentV2, private val showView: View) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation) {

    }

    override fun onAnimationEnd(animation: Animation) {
        showingView.visibility = View.GONE
        fragment.showMenuView(showView)
    }

    override fun onAnimationStart(animation: Animation) {

    }

}
