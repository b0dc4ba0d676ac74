/*
 * Backs a tabbed pager in which each tab shows the fragment and the title found at the same index
 * in the two lists passed to the constructor.
 */
package com.selnotro.atwork.modules.bot.ui.adpater

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MemberSelectOrBotTabAdapter(fm: FragmentManager, fragmentList: List<Fragment>, private val mTabTitles: List<String>) : FragmentPagerAdapter(fm) {
    private val mFragmentList: List<Fragment>
    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    /**
     * The count comes only from the fragment list, so the title list needs at least as many
     * entries or getPageTitle throws for the extra positions.
     */
    override fun getCount(): Int {
        return mFragmentList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mTabTitles[position]
    }

    init {
        mFragmentList = fragmentList
    }
}
