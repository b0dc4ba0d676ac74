/*
 * Binds a list of screenshot strings to views for a horizontal or vertical list.
 */
package com.selnotro.atwork.modules.appstore.ui.adapter

import android.content.Context
import android.view.ViewGroup

import com.velbevan.workplus.ui.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.modules.appstore.ui.component.AppScreenshotView

class AppScreenshotsAdapter(private val ctx: Context, screenshots: MutableList<String>): BaseQuickAdapter<String, ScreenshotVH>(screenshots) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ScreenshotVH {
        // Creates every holder's view in code with the adapter's context; parent and viewType are
        // not used.
        return ScreenshotVH(AppScreenshotView(ctx))
    }

    override fun convert(helper: ScreenshotVH?, item: String?) {
        // A null item or holder leaves the recycled view showing whatever it held before.
        if (null == item || null == helper) {
            return
        }

        // Each string is handed to setShortcutId.
        helper.appScreenshotView?.setShortcutId(item)
    }
}
