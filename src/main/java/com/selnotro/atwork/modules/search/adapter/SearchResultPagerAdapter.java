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
 * The search result pager: one page per search content, each page the list of its results with
 * the search key coloured; a tap on a row goes to the OnMainHandleClickListener. Subclasses choose
 * the pages in initResultData.
 */
public class SearchResultPagerAdapter extends PagerAdapter {

    protected final FragmentActivity mContext;
    protected LinkedHashMap<SearchContent, SearchShowItemList<ShowListItem>> mSearchResultMap = new LinkedHashMap<>();
    protected List<SearchContent> mSearchContentList = new ArrayList<>();
    private String mKey;
    private SearchResultListAdapter.OnMainHandleClickListener mOnMainHandleClickListener;

    public SearchResultPagerAdapter(FragmentActivity ctx) {
        mContext = ctx;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public void setOnMainHandleClickListener(SearchResultListAdapter.OnMainHandleClickListener listener) {
        mOnMainHandleClickListener = listener;
    }

    /** The results of one page, shown at once (the pages are built again). */
    public void setSearchResult(SearchContent searchContent, List<? extends ShowListItem> results) {
        SearchShowItemList<ShowListItem> list = mSearchResultMap.get(searchContent);
        if (null == list) {
            return;
        }
        list.clear();
        list.addAll(results);
        notifyDataSetChanged();
    }

    public List<ShowListItem> getSearchResultList(int position) {
        return mSearchResultMap.get(mSearchContentList.get(position));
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
        SearchResultListAdapter adapter = new SearchResultListAdapter(mContext, getSearchResultList(position), false);
        adapter.setKey(mKey);
        adapter.setOnMainHandleClickListener(mOnMainHandleClickListener);
        page.setAdapter(adapter);
        container.addView(page);
        return page;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // every page is built again with the current results
        return POSITION_NONE;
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
