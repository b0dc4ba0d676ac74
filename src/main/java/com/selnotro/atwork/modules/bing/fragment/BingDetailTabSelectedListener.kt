/*
 * Updates the look of Bing detail tabs through tabSelected and tabUnSelect as the selection
 * changes; reselecting a tab does nothing.
 */
package com.selnotro.atwork.modules.bing.fragment

import com.selnotro.atwork.modules.bing.util.tabSelected
import com.selnotro.atwork.modules.bing.util.tabUnSelect
import com.google.android.material.tabs.TabLayout

/**
 * Bing 详情的 标签选择响应
 */
class BingDetailTabSelectedListener: TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab makes !! throw; tabs without a custom view are left as they are.
        if (tab!!.customView == null) {
            return
        }

        tabSelected(tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        if (tab!!.customView == null) {
            return
        }

        tabUnSelect(tab)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

}
