/*
 * Shows one category name as a centred 14sp label at least 40dp high, and setCategoryName marks it
 * as chosen when its name equals the current tag.
 */
package com.selnotro.atwork.modules.app.component

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.velbevan.workplus.nanxing.R

/**
 * One category in the app drawer's grid; the chosen category shows in the primary colour.
 */
class AppCategoryItemView(context: Context) : TextView(context) {

    init {
        gravity = Gravity.CENTER
        textSize = 14f
        minHeight = DensityUtil.dip2px(40f)
    }

    fun setCategoryName(name: String, currentTag: String) {
        text = name
        // The match is exact, so a current tag of "Office" chooses only the item named exactly
        // "Office", and a name in different case stays unchosen.
        val selected = name == currentTag
        setTextColor(ContextCompat.getColor(context, if (selected) R.color.skin_primary else R.color.skin_primary_text))
        // Also sets the view's selected state, so a state-based background follows the chosen
        // item.
        isSelected = selected
    }
}
