/*
 * Search result pager that builds its pages only from the contents it is given, backing each with
 * a SearchShowItemList.
 */
package com.selnotro.atwork.modules.search.adapter;

import androidx.fragment.app.FragmentActivity;

import com.selnotro.atwork.modules.search.model.SearchContent;
import com.selnotro.atwork.modules.search.model.SearchShowItemList;

public class MinjieSearchResultPagerAdapter extends SearchResultPagerAdapter {

    public MinjieSearchResultPagerAdapter(FragmentActivity ctx) {
        super(ctx);
    }

    /**
     * No SEARCH_ALL page is added; repeated calls keep appending pages.
     */
    @Override
    public void initResultData(SearchContent[] searchContents) {
        for (SearchContent searchContent : searchContents) {
            mSearchContentList.add(searchContent);
            mSearchResultMap.put(searchContent, new SearchShowItemList<>());
        }
    }
}
