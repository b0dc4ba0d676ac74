/*
 * Pages through app categories, one AppStoreContentPagerView per category, for a ViewPager. Pages
 * are built on demand and cached by category id, so a page removed by destroyItem keeps its loaded
 * state and the same instance is re-attached when the user swipes back. getPageTitle supplies each
 * category's showTitle, and getTabView wraps that title in a custom tab layout for a tab strip.
 */
package com.selnotro.atwork.modules.appstore.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.setAppTypeFace
import com.selnotro.atwork.modules.appstore.ui.component.AppStoreContentPagerView
import com.selnotro.atwork.modules.appstore.vm.AppStoreMainVM
import com.w6s.model.app.AppCategoryRecord

class AppStoreCategoryPagerAdapter(private val fa: FragmentActivity, private val fragment: Fragment, private val mainVM: AppStoreMainVM, private val appCategoryList: List<AppCategoryRecord>): PagerAdapter() {

    /**
     * Lives as long as the adapter and is never cleared, so every category visited keeps its page
     * view in memory.
     */
    private val viewCacheMap = HashMap<String, AppStoreContentPagerView>()

    override fun getCount(): Int {
        return appCategoryList.size

    }

    /**
     * instantiateItem returns the view itself as the page key, so identity comparison is enough.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A cached page is re-added to the container instead of being rebuilt, which keeps its
        // scroll position and loaded data.
        if (viewCacheMap.containsKey(appCategoryList[position].id)) {
            val view = viewCacheMap[appCategoryList[position].id]!!
            container.addView(view)

            return view
        }

        // Each page receives the shared main VM and its category id, so all pages read from one
        // view model.
        val  appStorePagerView = AppStoreContentPagerView(fa, fragment, appCategoryList[position].id, mainVM)
        viewCacheMap[appCategoryList[position].id] = appStorePagerView
        container.addView(appStorePagerView)

        return appStorePagerView
    }

    override fun destroyItem(container: ViewGroup, position: Int, viewObject: Any) {
        // Only detaches the view; the entry stays in viewCacheMap for reuse.
        container.removeView(viewObject as View)
    }

    override fun getPageTitle(position: Int): CharSequence {
        return appCategoryList[position].showTitle
    }


    /**
     * Inflated with a null parent, so layout params on the tab layout's root are not applied until
     * the tab strip adds it.
     */
    fun getTabView(context: Context, position: Int): View {
        val inflater = LayoutInflater.from(context)
        val tabView = inflater.inflate(R.layout.bing_tab_title, null)
        val tabTitleTv = tabView.findViewById<TextView>(R.id.tvBingTabTitle)
        tabTitleTv.text = getPageTitle(position)
        tabTitleTv.setAppTypeFace()

        return tabView
    }


}
