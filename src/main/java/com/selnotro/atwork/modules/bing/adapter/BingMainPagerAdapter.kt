/*
 * Supplies the ViewPager pages and the tab views of the bing main screen. instantiateItem builds a
 * page for the type at its position and records it in viewCacheMap, and destroyItem drops it.
 * Because of that, setSelectMode and onRefresh reach only pages that exist at the time. Badge
 * counts arrive through onPagerDataObserved and are kept by position in notifyNumMap. From there
 * they are written into the tab's custom view, which getTabView builds from bing_tab_title.
 */
package com.selnotro.atwork.modules.bing.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.PagerAdapter

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.modules.bing.component.BingContentPagerView
import com.selnotro.atwork.modules.bing.listener.OnBingItemMoreClickListener
import com.selnotro.atwork.modules.bing.vm.BingMainVM
import com.google.android.material.tabs.TabLayout
import com.w6s.model.bing.Bing

import java.util.ArrayList

/**
 * Pages of the bing main screen: one BingContentPagerView per list type (0 all, 1 unread, 2 sent,
 * 3 new, 4 starred). The select mode is held here so that pages built later start in it too.
 */
class BingMainPagerAdapter(private val fragment: Fragment,
                           private val mainVM: BingMainVM,
                           private val lifecycleOwner: LifecycleOwner,
                           private val tabLayout: TabLayout,
                           private val bingPagerList: ArrayList<Int>,
                           private val listener: OnBingItemMoreClickListener?) : PagerAdapter() {

    /**
     * Pages that exist now, by position; an entry lives from instantiateItem until destroyItem.
     */
    private val viewCacheMap = hashMapOf<Int, BingContentPagerView>()

    private var selectMode = false

    /**
     * Count shown on a tab's badge, by page position.
     */
    private val notifyNumMap = hashMapOf<Int, Int>()

    override fun getCount(): Int = bingPagerList.size

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        // The adapter passes itself to the page; bingPagerList[position] gives the page its list
        // type.
        val viewItem = BingContentPagerView(fragment, this, mainVM, lifecycleOwner, bingPagerList[position], listener)
        // Set before the page is attached, so a page built while select mode is on starts in it.
        viewItem.setSelectMode(selectMode)
        viewCacheMap[position] = viewItem
        collection.addView(viewItem)
        return viewItem
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
        // Keyed by position, so a page built again at that position takes the entry back.
        viewCacheMap.remove(position)
    }

    /**
     * Each page object is its own view, so an identity check is enough.
     */
    override fun isViewFromObject(view: View, `object`: Any) = view === `object`

    fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
        viewCacheMap.values.forEach { it.setSelectMode(selectMode) }
    }

    fun isSelectedMode(): Boolean = selectMode

    /**
     * Reloads every built page from the server.
     */
    fun onRefresh() {
        // Each page reloads its own type.
        viewCacheMap.values.forEach { it.onRefresh(it.type) }
    }

    /**
     * Pages with a count (unread, new) report their list here; the size goes to that tab's badge.
     */
    fun onPagerDataObserved(data: ArrayList<Bing>, position: Int) {
        // Example: a page at position 1 reports 3 bings, so notifyNumMap[1] is 3 and the badge
        // reads "3". An empty list stores 0, which clears the badge.
        notifyNumMap[position] = data.size
        updateTabView(position)
    }

    fun getTabView(context: Context, position: Int): View {
        val view = LayoutInflater.from(context).inflate(R.layout.bing_tab_title, null)
        // Title and badge are read when the view is built, so counts reported earlier show at
        // once.
        view.findViewById<TextView>(R.id.tvBingTabTitle).text = getPageTitle(position)
        view.findViewById<TextView>(R.id.bingUnreadNum).text = badgeText(position)
        return view
    }

    override fun getPageTitle(position: Int): CharSequence {
        val context = fragment.requireContext()
        // getOrNull keeps a position past the list's end from throwing. It and any type other than
        // 0 to 3 get the starred title.
        return when (bingPagerList.getOrNull(position)) {
            0 -> context.getString(R.string.all)
            1 -> context.getString(R.string.bing_tab_unread)
            2 -> context.getString(R.string.bing_tab_sent)
            3 -> context.getString(R.string.bing_tab_new)
            else -> context.getString(R.string.bing_tab_starred)
        }
    }

    /**
     * A count of zero or no count at all gives an empty string, so the badge shows nothing instead
     * of 0.
     */
    private fun badgeText(position: Int): String = notifyNumMap[position]?.takeIf { it > 0 }?.toString() ?: ""

    private fun updateTabView(position: Int) {
        // If the tab is missing or has no custom view yet, nothing is updated. The count stays in
        // notifyNumMap, and getTabView reads it when it builds the view.
        val customView = tabLayout.getTabAt(position)?.customView ?: return
        customView.findViewById<TextView>(R.id.bingUnreadNum)?.text = badgeText(position)
    }
}
