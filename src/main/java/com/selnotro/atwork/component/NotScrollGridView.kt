package com.selnotro.atwork.component

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * 不滚动、按内容全部展开的 GridView (放在 ScrollView 中使用)
 */
open class NotScrollGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    GridView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
    }
}
