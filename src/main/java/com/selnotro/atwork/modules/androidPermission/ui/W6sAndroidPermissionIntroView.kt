/*
 * Shows a card explaining why a set of Android permissions is requested, with title and body text
 * looked up for that exact permission list. Callers go through build, which returns null unless
 * both texts exist, so the private constructor only runs when it has something to show. On
 * creation the card slides down into place, and in a fullscreen activity a spacer is sized to the
 * status bar height and shown at the top.
 */
package com.selnotro.atwork.modules.androidPermission.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ViewAndroidPermissionIntroBinding
import com.selnotro.atwork.infrastructure.utils.ViewUtil
import com.selnotro.atwork.infrastructure.utils.statusbar.StatusBarUtil
import com.selnotro.atwork.modules.androidPermission.getIntroContent
import com.selnotro.atwork.modules.androidPermission.getIntroTitle

class W6sAndroidPermissionIntroView private constructor(context: Context, attrs: AttributeSet? = null, val permissions: List<String>) : RelativeLayout(context, attrs) {

    private val binding = inflate(ViewAndroidPermissionIntroBinding::inflate)

    init {

        // Only an Activity can be checked for fullscreen here; any other Context is treated as not
        // fullscreen.
        if (context.isFullscreen()) {
            ViewUtil.setHeight(binding.vFakeStatusbar, StatusBarUtil.getStatusBarHeight(context))
            binding.vFakeStatusbar.visibility = View.VISIBLE
        }
        expandAnimation()

        //show intro
        getIntroTitle(context, permissions)?.let {
            binding.tvTitle.setText(it)
        }
        getIntroContent(context, permissions)?.let {
            binding.tvContent.setText(it)
        }
    }

    private fun Context.isFullscreen(): Boolean {
        return (this is Activity) && StatusBarUtil.isFullscreen(this)
    }

    private fun expandAnimation() {
        val taa: TranslateAnimation =
            TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f)
        taa.duration = 300
        // Keeps the card at its end position once the 300 ms animation finishes.
        taa.fillAfter = true
        binding.llCardRoot.startAnimation(taa)
    }


    companion object {
        fun build(context: Context, permissions: List<String>): W6sAndroidPermissionIntroView? {
            // Both texts are checked here so the view is never built with an empty title or body.
            if (getIntroTitle(context, permissions) == null) return null
            if (getIntroContent(context, permissions) == null) return null
            return W6sAndroidPermissionIntroView(context, permissions = permissions)
        }
    }
}
