/*
 * Swaps a TextView's left compound drawable between the selected and unselected icons.
 */
package com.velbevan.workplus.module.contact.utlis

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.utils.extension.appContext

/**
 * 改变TextView左侧图标
 */
fun TextView.setLeftDrawableStatus(selected: Boolean) {
    // The intrinsic-bounds variant sizes the icon from the drawable itself, and the nulls clear
    // the top, right and bottom drawables.
    setCompoundDrawablesWithIntrinsicBounds(
        ContextCompat.getDrawable(appContext,
            if (selected) {R.mipmap.icon_bing_item_selected}
            else {R.mipmap.icon_bing_item_unselected})
        , null, null, null)
}
