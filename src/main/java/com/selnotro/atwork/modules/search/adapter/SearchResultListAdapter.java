package com.selnotro.atwork.modules.search.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.modules.search.component.SearchListItemView;
import com.selnotro.atwork.modules.search.model.SearchAction;

import java.util.List;

/**
 * One search result page's rows: each ShowListItem in a SearchListItemView with the search key
 * highlighted. A tap goes to the OnMainHandleClickListener. On the robot's pages (robotShow) the
 * rows stand without dividers.
 */
public class SearchResultListAdapter extends RecyclerView.Adapter<SearchResultListAdapter.ResultViewHolder> {

    public interface OnMainHandleClickListener {
        void onItemClick(int position, ShowListItem showListItem);

        void onItemChildClick(int position, int parentPosition, ShowListItem showListItem);

        void onItemRefresh(SearchListItemView view, int position, ShowListItem showListItem);
    }

    private final Context mContext;
    private final List<ShowListItem> mResultList;
    private final boolean mRobotShow;
    private String mKey;
    private SearchAction mSearchAction = SearchAction.DEFAULT;
    private OnMainHandleClickListener mOnMainHandleClickListener;

    public SearchResultListAdapter(Context context, List<ShowListItem> resultList, boolean robotShow) {
        mContext = context;
        mResultList = resultList;
        mRobotShow = robotShow;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public void setSearchAction(SearchAction searchAction) {
        mSearchAction = searchAction;
    }

    public void setOnMainHandleClickListener(OnMainHandleClickListener listener) {
        mOnMainHandleClickListener = listener;
    }

    @NonNull
    @Override
    public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SearchListItemView itemView = new SearchListItemView(mContext);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ResultViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ResultViewHolder holder, int position) {
        ShowListItem item = mResultList.get(position);
        SearchListItemView itemView = (SearchListItemView) holder.itemView;
        itemView.refreshView(item, mKey);
        itemView.hideLine(mRobotShow || position == mResultList.size() - 1);
        itemView.setOnClickListener(v -> {
            int current = holder.getBindingAdapterPosition();
            if (null != mOnMainHandleClickListener && RecyclerView.NO_POSITION != current) {
                mOnMainHandleClickListener.onItemClick(current, mResultList.get(current));
            }
        });
        if (null != mOnMainHandleClickListener) {
            mOnMainHandleClickListener.onItemRefresh(itemView, position, item);
        }
    }

    @Override
    public int getItemCount() {
        return mResultList.size();
    }

    static class ResultViewHolder extends RecyclerView.ViewHolder {
        ResultViewHolder(@NonNull SearchListItemView itemView) {
            super(itemView);
        }
    }
}
