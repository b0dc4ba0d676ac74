/*
 * Serves a fixed set of pager pages: each position maps to the fragment and the title at the same
 * index of two caller-supplied lists, and the page count comes from the fragment list alone.
 */
package com.selnotro.atwork.modules.task.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TaskExecutorTabAdapter extends FragmentPagerAdapter {
    /**
     * Both lists are kept as passed, not copied; the title list needs at least as many entries as
     * the fragment list.
     */
    private List<Fragment> mFragmentList;
    private List<String> mTabTitles;

    public TaskExecutorTabAdapter(@NonNull FragmentManager fm,
                                  List<Fragment> fragmentList,
                                  List<String> tabTitles) {
        super(fm);
        mFragmentList = fragmentList;
        mTabTitles = tabTitles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles.get(position);
    }
}
