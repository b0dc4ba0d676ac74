/*
 * Holds one screenshot cell typed as AppScreenshotView.
 */
package com.selnotro.atwork.modules.appstore.ui.adapter

import android.view.View

import com.velbevan.workplus.ui.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.modules.appstore.ui.component.AppScreenshotView

class ScreenshotVH(view: View) : BaseViewHolder(view) {

    /**
     * Throws ClassCastException for any other view type.
     */
    val appScreenshotView = view as AppScreenshotView
}
