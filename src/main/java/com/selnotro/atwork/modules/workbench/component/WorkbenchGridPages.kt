package com.selnotro.atwork.modules.workbench.component

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

/**
 * The pages of a card's pager, one a list of items: inflatePage puts a page into the pager and gives
 * its root and its grid, which shows four a row in the adapter that itemsAdapter makes of its items.
 */
internal fun <T> gridPagesAdapter(pages: List<List<T>>, inflatePage: (container: ViewGroup) -> Pair<View, RecyclerView>,
                                  itemsAdapter: (items: MutableList<T>) -> RecyclerView.Adapter<*>): PagerAdapter = object : PagerAdapter() {
    override fun getCount() = pages.size

    override fun isViewFromObject(view: View, `object`: Any) = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val (root, grid) = inflatePage(container)
        grid.layoutManager = GridLayoutManager(container.context, 4)
        grid.adapter = itemsAdapter(pages[position].toMutableList())
        return root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) = container.removeView(`object` as View)
}
