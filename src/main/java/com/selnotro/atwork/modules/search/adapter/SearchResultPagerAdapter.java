package com.selnotro.atwork.modules.search.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.modules.search.model.SearchContent;
import com.selnotro.atwork.modules.search.model.SearchShowItemList;
import com.selnotro.atwork.modules.search.util.SearchHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The search result pager: one page per search content, each page the list of its results.
 * Subclasses choose the pages in initResultData.
 */
public class SearchResultPagerAdapter extends PagerAdapter {

    protected final FragmentActivity mContext;
    protected LinkedHashMap<SearchContent, SearchShowItemList<ShowListItem>> mSearchResultMap = new LinkedHashMap<>();
    protected List<SearchContent> mSearchContentList = new ArrayList<>();

    public SearchResultPagerAdapter(FragmentActivity ctx) {
        mContext = ctx;
    }

    /** "All" first, then one page per given content. */
    public void initResultData(SearchContent[] searchContents) {
        mSearchContentList.add(SearchContent.SEARCH_ALL);
        mSearchResultMap.put(SearchContent.SEARCH_ALL, new SearchShowItemList<>());
        for (SearchContent searchContent : searchContents) {
            mSearchContentList.add(searchContent);
            mSearchResultMap.put(searchContent, new SearchShowItemList<>());
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RecyclerView page = new RecyclerView(mContext);
        page.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        page.setAdapter(new SearchResultListAdapter(mContext, mSearchResultMap.get(mSearchContentList.get(position)), false));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mSearchContentList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return SearchHelper.getSearchContentTip(mSearchContentList.get(position));
    }
}
