/*
 * Shows or removes a floating shortcut button over a root view for an attachment key, driven by
 * domain settings. checkAttach decides whether the button belongs there. Once the root has a size,
 * it hands off to doAttachFloatView. That method reuses or creates the button tagged with the key,
 * loads its icon and makes a click route to the configured URL.
 */
package com.selnotro.atwork.modules.floatView.service

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.doOnPreDraw
import androidx.media.R
import com.bumptech.glide.Glide
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.modules.app.route.UrlRouteHelper
import com.selnotro.atwork.utils.ImageViewUtil
import com.imuxuan.floatingview.EnFloatingView
import com.imuxuan.floatingview.FloatingMagnetView
import com.imuxuan.floatingview.MagnetViewListener

object FloatViewService {

    fun checkAttach(attachment: String, rootView: ViewGroup) {

        val supportShowFloatView = DomainSettingsManager.getInstance().floatViewAttachment.contains(attachment, ignoreCase = true)
        val iconPath = DomainSettingsManager.getInstance().getFloatViewIcon(attachment)
        val appRouteUrl = DomainSettingsManager.getInstance().getFloatViewRouteUrl(attachment)

        // A missing setting removes any button added earlier under this tag, so a settings change
        // hides it on the next call.
        if (!supportShowFloatView || iconPath == null || appRouteUrl == null) {

            val targetView = rootView.findViewWithTag<EnFloatingView>(attachment)

            targetView?.let {
                rootView.removeView(it)
            }

            return
        }


        // Positioning needs the root's measured size, so attaching waits for the first pre-draw
        // while the root is not laid out yet.
        if(rootView.width > 0 && rootView.height > 0) {
            doAttachFloatView(rootView, attachment, iconPath, appRouteUrl)

        } else {
            rootView.doOnPreDraw {
                doAttachFloatView(rootView, attachment, iconPath, appRouteUrl)
            }
        }

    }

    private fun doAttachFloatView(rootView: ViewGroup, attachment: String, iconPath: String, appRouteUrl: String) {
        // Looking up by tag first keeps repeated calls from stacking duplicate buttons on the same
        // root.
        val targetView = rootView.findViewWithTag<EnFloatingView>(attachment) ?: EnFloatingView(rootView.context).apply {
            val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams = lp

            tag = attachment

            // Places a new button at the right edge with its top at half the root height. For
            // example, a 1080x1920 root and a 150-wide button give x=930 and y=960.
            doOnPreDraw {
                x = rootView.width.toFloat() - this.width
                y = (rootView.height / 2).toFloat()
            }

            rootView.addView(this)

        }


        if (iconPath.startsWith("local://")) {
            ImageViewUtil.getResourceInt(iconPath.substringAfter("local://"))
                    .takeIf { -1 != it }?.let {
                        targetView.ivIcon.setImageResource(it)
                    }
        } else {
            Glide.with(rootView.context).load(iconPath).into(targetView.ivIcon)
        }

        targetView.magnetViewListener = object : MagnetViewListener {

            override fun onClick(magnetView: FloatingMagnetView) {

                val context = rootView.context
                UrlRouteHelper.routeUrl(context, appRouteUrl)
            }

        }
    }

    val EnFloatingView.ivIcon: ImageView
        get() = findViewById<View?>(R.id.icon) as ImageView
}
