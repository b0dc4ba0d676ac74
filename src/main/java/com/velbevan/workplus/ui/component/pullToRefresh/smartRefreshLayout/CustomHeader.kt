/*
 * A pull-to-refresh header that holds only an indeterminate spinner, 24dp square and centred, with
 * 12dp of margin above and below.
 */
package com.velbevan.workplus.ui.component.pullToRefresh.smartRefreshLayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * 下拉刷新的头部: 居中一个转圈的加载指示, 放在 SmartRefreshLayout 的内容之上
 */
class CustomHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Both sizes convert dp to pixels by truncating, so at density 2.75 the 24dp spinner is 66
        // px.
        val size = (24 * resources.displayMetrics.density).toInt()
        val margin = (12 * resources.displayMetrics.density).toInt()
        addView(ProgressBar(context).apply { isIndeterminate = true },
            LayoutParams(size, size, Gravity.CENTER).apply { setMargins(0, margin, 0, margin) })
    }
}
