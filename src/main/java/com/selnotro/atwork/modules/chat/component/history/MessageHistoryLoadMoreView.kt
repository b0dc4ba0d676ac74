/*
 * Points the list's load-more footer at one layout and at the three child views inside it that
 * LoadMoreView switches between for loading, failure and end.
 */
package com.selnotro.atwork.modules.chat.component.history

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.recyclerview.loadmore.LoadMoreView

/** The "loading more / no more" footer of message-history style lists. */
class MessageHistoryLoadMoreView : LoadMoreView() {

    override fun getLayoutId(): Int = R.layout.message_history_view_load_more

    override fun getLoadingViewId(): Int = R.id.load_more_loading_view

    override fun getLoadFailViewId(): Int = R.id.load_more_load_fail_view

    /**
     * The ended state uses the view whose id says empty.
     */
    override fun getLoadEndViewId(): Int = R.id.load_more_load_empty_view
}
