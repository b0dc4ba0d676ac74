/*
 * Holds the load-more row's status and whether its end view is hidden, and shows the matching
 * child view on each convert. Subclasses name the layout and the three child view ids, while
 * BaseQuickAdapter changes the status and rebinds the row.
 */
package com.velbevan.workplus.ui.component.recyclerview.loadmore;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.velbevan.workplus.ui.component.recyclerview.BaseViewHolder;

/**
 * 列表底部的"加载更多": 加载中 / 加载失败 / 没有更多 三种状态各一个 view
 */
public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;

    private boolean mLoadMoreEndGone = false;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.mLoadMoreEndGone = loadMoreEndGone;
    }

    public final boolean isLoadEndMoreGone() {
        // An end view id of 0 counts as gone, so BaseQuickAdapter drops the row once loading ends.
        return 0 == getLoadEndViewId() || mLoadMoreEndGone;
    }

    /**
     * 按当前状态显示对应的 view
     */
    public void convert(BaseViewHolder holder) {
        // In default status all three views are hidden; in FAIL, for example, only the fail view
        // is shown.
        visible(holder, getLoadingViewId(), STATUS_LOADING == mLoadMoreStatus);
        visible(holder, getLoadFailViewId(), STATUS_FAIL == mLoadMoreStatus);
        visible(holder, getLoadEndViewId(), STATUS_END == mLoadMoreStatus && !mLoadMoreEndGone);
    }

    private void visible(BaseViewHolder holder, int viewId, boolean visible) {
        // An id of 0 means the subclass has no such view, so it is skipped.
        if (0 == viewId) {
            return;
        }
        View view = holder.getView(viewId);
        if (null != view) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @LayoutRes
    public abstract int getLayoutId();

    @IdRes
    protected abstract int getLoadingViewId();

    @IdRes
    protected abstract int getLoadFailViewId();

    @IdRes
    protected abstract int getLoadEndViewId();
}
