package com.selnotro.atwork.modules.app.component

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The grid of app categories in the app drawer; it shows all its rows (it lies in the drawer's
 * own scrolling list, so it does not scroll itself).
 */
class AppCategoryRecyclerview(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    init {
        isNestedScrollingEnabled = false
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
    }
}
