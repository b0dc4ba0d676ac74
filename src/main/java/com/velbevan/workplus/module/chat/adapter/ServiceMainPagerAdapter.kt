/*
 * Supplies a ViewPager with its pages and with a header view for each tab. instantiateItem builds
 * each page once, stores it in viewCacheMap by position, and re-adds the stored view on later
 * calls. The page view itself is returned as the key object, which isViewFromObject matches by
 * identity. The message page is wired to the shared fragment and view model and then starts
 * loading. getTabView puts getPageTitle into an inflated tab layout that uses the app typeface.
 */
package com.velbevan.workplus.module.chat.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.velbevan.workplus.module.chat.component.ServiceMessagePagerView
import com.velbevan.workplus.module.chat.component.ServiceVideoPager
import com.velbevan.workplus.module.chat.fragment.ServiceMainFragment
import com.velbevan.workplus.module.chat.vm.ServiceMainVM
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.setAppTypeFace
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.w6s.ctxApp

class ServiceMainPagerAdapter(
    private val fragment: ServiceMainFragment,
    private val serviceMainVM: ServiceMainVM,
    private val appBundles: AppBundles
) : PagerAdapter() {

    /**
     * Page views keyed by position, so a page that is instantiated again keeps its existing view
     * and loaded state instead of being rebuilt.
     */
    private val viewCacheMap = HashMap<Int, View>()

    override fun getCount() = 1

    override fun isViewFromObject(view: View, `object`: Any) =  view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        if (viewCacheMap.containsKey(position)) {
            container.addView(viewCacheMap[position]!!)
            return viewCacheMap[position]!!
        }

        if (position == 0) {
            val contentPage = ServiceMessagePagerView(fragment, serviceMainVM, appBundles)
            viewCacheMap[position] = contentPage
            container.addView(contentPage)
            // Observers are attached before loading starts. startLoadMessageData also stores the
            // bundles whose intro text the tag observer shows.
            contentPage.observerData()
            contentPage.startLoadMessageData(appBundles)
            return contentPage
        } else {
            val videoPage = ServiceVideoPager(fragment)
            viewCacheMap[position] = videoPage
            container.addView(videoPage)
            return videoPage
        }
    }

    fun getTabView(context: Context, selectPosition: Int): View {

        val view = LayoutInflater.from(context).inflate(R.layout.bing_tab_title, null)
        val tvBingTabTitle = view.findViewById<TextView>(R.id.tvBingTabTitle)
        tvBingTabTitle.text = getPageTitle(selectPosition);
        tvBingTabTitle.setAppTypeFace()

        return view
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Position 0 gets the chat title and every other position gets the video title.
        return ctxApp.getString(if (position == 0) R.string.item_chat else  R.string.service_video)
    }
}
