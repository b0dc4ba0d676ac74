/*
 * Feeds a fixed list of fragments to a ViewPager and gives each the title at the same index in
 * tabTitleList. Both lists must share order, and tabTitleList needs at least as many entries as
 * fragmentList, or getPageTitle throws.
 */
package com.prirator.ui.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.velbevan.workplus.skin.theme.core.skin.extension.setAppTypeFace
import com.prirator.R

class DocsFragmentPagerAdapter(fragmentManager: FragmentManager,
                               private val tabTitleList: List<String>,
                               fragmentList: List<Fragment>
) :
    FragmentPagerAdapter(fragmentManager) {
    private val fragmentList = fragmentList

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return tabTitleList[position]
    }

    fun getTabView(context: Context, position: Int): View? {
        // Inflating with a null parent means the root layout params of custom_tab_info are not
        // applied.
        val tabView: View = LayoutInflater.from(context).inflate(R.layout.custom_tab_info, null)
        val mTextView = tabView.findViewById<View>(R.id.tv_custom) as TextView
        mTextView.setAppTypeFace()
        mTextView.text = getPageTitle(position)
        return tabView
    }
}
