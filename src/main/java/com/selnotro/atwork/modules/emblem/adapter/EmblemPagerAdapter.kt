/*
 * Supplies a fixed list of fragments to a ViewPager along with a parallel list of tab titles. It
 * also builds a custom tab view for each position from the bing_tab_title layout, with the tab's
 * text taken from getPageTitle.
 */
package com.selnotro.atwork.modules.emblem.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.setAppTypeFace

class EmblemPagerAdapter(fragmentManager: FragmentManager, private val tabTitleList: List<String>, private val emblemFragmentList: List<Fragment>) : FragmentStatePagerAdapter(fragmentManager){

    /**
     * The page count comes only from the fragment list, so tabTitleList needs at least as many
     * entries, or getPageTitle throws for the later positions.
     */
    override fun getCount(): Int = emblemFragmentList.size

    fun getTabView(context: Context, position: Int): View {

        // The layout is inflated with a null parent, so the root view has no layout params until
        // the caller attaches it.
        val tabTitleView =  LayoutInflater.from(context).inflate(R.layout.bing_tab_title, null)
        val bingTabTitleView = tabTitleView.findViewById<TextView>(R.id.tvBingTabTitle)
        bingTabTitleView.setAppTypeFace()
        bingTabTitleView.text = getPageTitle(position)
        return tabTitleView
    }

    override fun getPageTitle(position: Int): CharSequence = tabTitleList[position]

    override fun getItem(position: Int): Fragment = emblemFragmentList[position]
}
