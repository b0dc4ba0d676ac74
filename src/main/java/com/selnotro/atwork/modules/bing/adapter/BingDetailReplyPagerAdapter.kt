/*
 * Pages the reply views of a bing detail screen, one page per entry in bingReplyPagerList. Page 0
 * is titled with R.string.all and every other page with R.string.bing_reply_only. Each
 * instantiated page is a BingReplyContentPagerView kept in a position-keyed cache, which routes
 * new attachments and voice items to page 0. onDataObserved writes the size of an observed reply
 * list into the matching tab's unread badge in tabLayout. That tab is expected to use the custom
 * view built by getTabView.
 */
package com.selnotro.atwork.modules.bing.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.PagerAdapter

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.setAppTypeFace
import com.selnotro.atwork.modules.bing.component.BingReplyContentPagerView
import com.selnotro.atwork.modules.bing.vm.BingDetailVM
import com.google.android.material.tabs.TabLayout
import com.w6s.model.bing.Bing
import com.w6s.model.bing.BingAttachment
import com.w6s.model.bing.BingReply

import java.util.ArrayList

class BingDetailReplyPagerAdapter(private val context: Context,
                                  private val fragmentManager: FragmentManager,
                                  private val bing: Bing?,
                                  private val replyVM: BingDetailVM,
                                  private val lifecycleOwner: LifecycleOwner,
                                  private val tabLayout: TabLayout,
                                  private val bingReplyPagerList: ArrayList<Int>) : PagerAdapter() {

    /**
     * Filled in instantiateItem and not cleared in destroyItem, so it holds the latest view
     * created for each position, even after the pager removes it.
     */
    private var viewCacheMap = hashMapOf<Int, BingReplyContentPagerView>()
    /**
     * Shared by all positions: it holds the size of the last non-empty list passed to
     * onDataObserved, whichever tab that was.
     */
    private var notifyNum = 0

    override fun getCount(): Int {
        return bingReplyPagerList.size
    }

    fun addReplyAttachment(attachment: BingAttachment) {
        // Only the first page receives new attachments; if that page has not been instantiated
        // yet, the call does nothing.
        viewCacheMap[0]?.run {
            addReplyAttachment(attachment)
        }
    }

    fun addReplyVoice(first: Int, attachment: BingAttachment) {
        viewCacheMap[0]?.run {
            addReplyVoice(first, attachment)
        }
    }


    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        // Each page gets this adapter, the view model and the lifecycle owner along with its own
        // position.
        val viewItem = BingReplyContentPagerView(context, fragmentManager, bing, this, replyVM, lifecycleOwner, position)
        viewCacheMap[position] = viewItem


        collection.addView(viewItem)

        return viewItem
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Only detaches the view; its cache entry stays.
        container.removeView(`object` as View)
    }

    /**
     * Pages are their own keys, so the object from instantiateItem is compared with the view by
     * identity.
     */
    override fun isViewFromObject(view: View, `object`: Any) = view === `object`

    fun onDataObserved(data: ArrayList<BingReply>, position: Int) {
        // An empty list leaves both the stored count and the tab text unchanged.
        if (data.isEmpty()) {
            return
        }

        notifyNum = data.size
        // Example: 3 replies observed for position 1 set notifyNum to 3, and tab 1's badge then
        // reads "3".
        updateTabView(context, position)
    }


    fun getTabView(context: Context, position: Int): View {
        // Inflated without a parent, so the XML root's layout params apply only once the tab
        // attaches the view.
        val view = LayoutInflater.from(context).inflate(R.layout.bing_tab_title, null)

        val textView = view.findViewById<TextView>(R.id.tvBingTabTitle)
        val tvUnread = view.findViewById<TextView>(R.id.bingUnreadNum)

        // The title follows getPageTitle; the unread badge keeps the layout's text until
        // updateTabView fills it.
        textView.text = getPageTitle(position)
        textView.setAppTypeFace()


        return view
    }

    override fun getPageTitle(position: Int): CharSequence {
        return if (position == 0) context.getString(R.string.all) else context.getString(R.string.bing_reply_only)
    }


    private fun updateTabView(context: Context, position: Int) {
        // Every lookup is null-safe, so a missing tab, or a tab without this custom view, is left
        // unchanged.
        val tabItem = tabLayout.getTabAt(position)
        val customView = tabItem?.customView
        val tvTabTitle = customView?.findViewById<TextView>(R.id.tvBingTabTitle)
        val tvUnreadNum = customView?.findViewById<TextView>(R.id.bingUnreadNum)

        tvTabTitle?.run {

            text = getPageTitle(position)

        }


        tvUnreadNum?.run {

            // A count of zero shows an empty badge rather than "0".
            text =  if (notifyNum > 0) "$notifyNum" else ""

        }


    }


}
