/*
 * Pager that shows one page of search results per SearchContent, each page either an empty-state
 * placeholder or a vertical RecyclerView of ShowListItem rows. initResultData must run first to
 * create the pages with empty lists; callers then fill those lists through getSearchResultList and
 * refresh, and instantiateItem builds each page from them. mKey and mSearchAction go to each list
 * adapter and, with mSelectToHandleAction, to click handling, while the type field switches clicks
 * and single results to an email route.
 */
package com.selnotro.atwork.modules.robot.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.modules.group.module.SelectToHandleAction;
import com.selnotro.atwork.modules.robot.route.SendEmailRouteAction;
import com.selnotro.atwork.modules.search.adapter.SearchResultListAdapter;
import com.selnotro.atwork.modules.search.component.SearchListItemView;
import com.selnotro.atwork.modules.search.listener.OnScrollListViewListener;
import com.selnotro.atwork.modules.search.model.SearchAction;
import com.selnotro.atwork.modules.search.model.SearchContent;
import com.selnotro.atwork.modules.search.util.SearchHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class RobotSearchResultPagerAdapter extends PagerAdapter {

    private FragmentActivity mContext;
    /**
     * Result list per content; its key count is the page count, and its order matches
     * mSearchContentList as long as no content repeats.
     */
    protected LinkedHashMap<SearchContent, List<ShowListItem>> mSearchResultMap = new LinkedHashMap<>();
    protected List<SearchContent> mSearchContentList = new ArrayList<>();
    private String mKey;
    private SearchAction mSearchAction = SearchAction.DEFAULT;
    private OnScrollListViewListener mOnScrollListViewListener;
    private SelectToHandleAction mSelectToHandleAction;
    private int type = 0;
    private boolean robotShow = false;

    public RobotSearchResultPagerAdapter(FragmentActivity ctx, boolean robotShow) {
        this.mContext = ctx;
        this.robotShow =robotShow;
    }


    /**
     * Appends one empty page per content, with SEARCH_ALL first unless robotShow is set. It never
     * clears, so a second call adds more pages; a repeated content adds a second list entry but
     * only one map key, e.g. [A, A] with robotShow true gives a list of 2 but a getCount of 1.
     */
    public void initResultData(SearchContent[] searchContents){
        if (!robotShow){
            mSearchContentList.add(SearchContent.SEARCH_ALL);
            mSearchResultMap.put(SearchContent.SEARCH_ALL, new ArrayList<>());
        }
        for (SearchContent searchContent : searchContents) {
            mSearchContentList.add(searchContent);
            mSearchResultMap.put(searchContent, new ArrayList<>());
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent and added to the container by hand; the view itself is the
        // page key that isViewFromObject matches.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pager_robot_search_result, null);
        if (view.getParent() == null) {
            container.addView(view);
        }
        RecyclerView rvItemPagerSearchResult = view.findViewById(R.id.rv_item_pager_search_result);

        ImageView ivNullData = view.findViewById(R.id.ivNullData);
        TextView tvNullData = view.findViewById(R.id.tvNullData);

        List<ShowListItem> resultList = getSearchResultList(position);
        // An empty list shows only the placeholder image and text; otherwise only the list is
        // shown.
        if (resultList.isEmpty()) {

            rvItemPagerSearchResult.setVisibility(View.GONE);

            ivNullData.setVisibility(View.VISIBLE);
            tvNullData.setVisibility(View.VISIBLE);

        } else {

            rvItemPagerSearchResult.setVisibility(View.VISIBLE);

            ivNullData.setVisibility(View.GONE);
            tvNullData.setVisibility(View.GONE);

            // With type 1 and exactly one result, the email route starts as soon as the page is
            // built, keyed by the result's pinyin title; a failure shows a short toast.
            if (type == 1 && resultList.size() == 1){
                new SendEmailRouteAction(resultList.get(0).getTitlePinyin(), success -> {
                    if (!success){
                        Toast.makeText(mContext,"此用户无邮箱",Toast.LENGTH_SHORT).show();
                    }
                }).action(mContext);
            }

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);


            SearchResultListAdapter adapter = new SearchResultListAdapter(mContext, resultList, robotShow);
            adapter.setKey(mKey);
            adapter.setSearchAction(mSearchAction);


            adapter.setOnMainHandleClickListener(new SearchResultListAdapter.OnMainHandleClickListener() {
                @Override
                public void onItemClick(int position, ShowListItem showListItem) {
                    if(mContext instanceof Activity){
                        if (type == 1){
                            // In type 1 a click goes to the email route with the plain title,
                            // showing one toast on failure and another on success; other types use
                            // the shared search click handling.
                            new SendEmailRouteAction(showListItem.getTitle(), success -> {
                                if (!success){
                                    Toast.makeText(mContext,"此用户无邮箱",Toast.LENGTH_SHORT).show();
                                }else {
                                    Toast.makeText(mContext,"未开放此功能",Toast.LENGTH_SHORT).show();
                                }
                            }).action(mContext);
                        }else {
                            SearchHelper.handleSearchResultCommonClick(mContext, mKey, showListItem, mSearchAction, mSelectToHandleAction);
                        }
                    }
                }

                @Override
                public void onItemChildClick(int position, int parentPosition, ShowListItem showListItem) {

                }

                @Override
                public void onItemRefresh(SearchListItemView view, int position, ShowListItem showListItem) {

                }
            });
            rvItemPagerSearchResult.setLayoutManager(linearLayoutManager);
            rvItemPagerSearchResult.setAdapter(adapter);

            // Called for every touch event; returning false leaves scrolling and clicks to the
            // RecyclerView.
            rvItemPagerSearchResult.setOnTouchListener((v, event) -> {

                if (null != mOnScrollListViewListener) {
                    mOnScrollListViewListener.onScroll();
                }

                return false;
            });
        }

        return view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so result lists
        // filled later are shown.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mSearchResultMap.size();
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View viewPagerItem = (View) object;
        try {
            // Exceptions from removal are only printed so paging goes on.
            container.removeView(viewPagerItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        SearchContent searchContent = mSearchContentList.get(position);
        return SearchHelper.getSearchContentTip(searchContent);
    }

    /**
     * Returns the live list stored in the map, so callers can fill it in place before
     * notifyDataSetChanged; an out-of-range position throws from the list.
     */
    public List<ShowListItem> getSearchResultList(int position) {
        SearchContent searchContent = mSearchContentList.get(position);
        return mSearchResultMap.get(searchContent);
    }

    /**
     * Builds a tab from the page title, coloured with the skin's secondary text colour.
     */
    public View getTabView(Context context, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.custom_tab, null);

        TextView tv = v.findViewById(R.id.tv_custom);
        tv.setText(getPageTitle(position));
        tv.setTextColor(ContextCompat.getColor(context, R.color.skin_secondary_text));


        return v;
    }


    public void setSearchAction(SearchAction searchAction) {
        mSearchAction = searchAction;
    }


}
