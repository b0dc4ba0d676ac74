/*
 * Supplies the LoadMoreView base with the layout and three state view ids for a load-more footer,
 * mapping the end state onto the layout's empty view.
 */
package com.velbevan.workplus.ui.component.item

import com.velbevan.workplus.ui.component.R
import com.velbevan.workplus.ui.component.recyclerview.loadmore.LoadMoreView

class BaseContactItemLoadMoreView : LoadMoreView() {

    override fun getLayoutId(): Int
        = R.layout.quick_view_load_more

    override fun getLoadingViewId(): Int
        = R.id.load_more_loading_view

    override fun getLoadFailViewId(): Int
        = R.id.load_more_load_fail_view

    override fun getLoadEndViewId(): Int
        = R.id.load_more_load_empty_view
}
