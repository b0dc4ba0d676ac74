package com.velbevan.workplus.module.contact.component

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.recyclerview.loadmore.LoadMoreView

/**
 * The "loading more / no more" footer of contact-style lists on the app's own quick adapter.
 */
class BaseContactItemLoadMoreView : LoadMoreView() {

    override fun getLayoutId(): Int = R.layout.quick_view_load_more

    override fun getLoadingViewId(): Int = R.id.load_more_loading_view

    override fun getLoadFailViewId(): Int = R.id.load_more_load_fail_view

    override fun getLoadEndViewId(): Int = R.id.load_more_load_empty_view
}
