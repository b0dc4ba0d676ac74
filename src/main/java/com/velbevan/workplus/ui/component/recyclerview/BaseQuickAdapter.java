/*
 * A RecyclerView adapter that lays out adapter positions as at most one header row, then the data
 * rows, at most one footer row and at most one load-more row, in that order. All header views
 * share one vertical LinearLayout and all footer views another, so each group is a single row.
 * Every data notify therefore adds the header count. Subclasses bind rows in convert, and holders
 * are built by reflection from the declared holder type. Binding the last row fires the load-more
 * listener, and the caller reports the outcome with loadMoreComplete, loadMoreEnd or loadMoreFail.
 */
package com.velbevan.workplus.ui.component.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.workplus.ui.component.recyclerview.loadmore.LoadMoreView;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器: 数据 + 条目布局(或子类自建 ViewHolder), 支持头部 view、条目点击和"加载更多"。
 * 子类实现 convert 绑定数据
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * View types for the extra rows. getDefItemViewType must not return any of these values, or
     * data rows would be created as header, footer or load-more rows.
     */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int FOOTER_VIEW = 0x00000333;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * Set in onCreateViewHolder from the parent's context, so this is null until the first holder
     * is created.
     */
    protected Context mContext;

    protected LayoutInflater mLayoutInflater;

    protected int mLayoutResId;

    /**
     * The list given to the constructor or setNewData is stored as it is, not copied. Changes made
     * to it from outside reach the adapter but need a notify call.
     */
    protected List<T> mData;

    private LinearLayout mHeaderLayout;

    private LinearLayout mFooterLayout;

    private OnItemClickListener mOnItemClickListener;

    private OnItemChildClickListener mOnItemChildClickListener;

    private OnItemLongClickListener mOnItemLongClickListener;

    private RequestLoadMoreListener mRequestLoadMoreListener;

    private LoadMoreView mLoadMoreView = new SimpleLoadMoreView();

    private boolean mLoadMoreEnable = false;

    /**
     * True from the moment a load-more request fires until loadMoreComplete, loadMoreEnd,
     * loadMoreFail or setNewData clears it. While it is set, autoLoadMore fires no second request.
     */
    private boolean mLoading = false;

    private RecyclerView mRecyclerView;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.mData = null == data ? new ArrayList<>() : data;
        if (0 != layoutResId) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    /**
     * 绑定一项数据
     */
    protected abstract void convert(K helper, T item);

    @NonNull
    public List<T> getData() {
        return mData;
    }

    /** The item's index in the data (headers not counted); -1 when it is not there. */
    public int getItemPosition(@Nullable T item) {
        return null == item ? -1 : mData.indexOf(item);
    }

    @Nullable
    public T getItem(int position) {
        if (0 <= position && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void setNewData(@Nullable List<T> data) {
        this.mData = null == data ? new ArrayList<>() : data;
        // Resetting the flag and status lets load-more fire again for the new list, even after an
        // earlier loadMoreEnd.
        mLoading = false;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        notifyDataSetChanged();
    }

    public void replaceData(@NonNull List<T> data) {
        // If data is mData itself, clearing it would empty the argument before addAll, so that
        // case only notifies.
        if (data != mData) {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(@NonNull T data) {
        mData.add(data);
        // Notified at the adapter position: with a header and 3 items, the new fourth item lands
        // at 4 + 1 - 1 = 4.
        notifyItemInserted(mData.size() + getHeaderLayoutCount() - 1);
    }

    public void addData(int position, @NonNull T data) {
        mData.add(position, data);
        notifyItemInserted(position + getHeaderLayoutCount());
    }

    public void addData(@NonNull List<T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start + getHeaderLayoutCount(), newData.size());
    }

    public void remove(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mData.remove(position);
        int internalPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(internalPosition);
        // Rebinds the rows after the removed one so they are bound with their shifted positions.
        // With a header and 5 items, remove(2) notifies a removal at 3 and a change of 2 rows
        // starting at 3.
        notifyItemRangeChanged(internalPosition, mData.size() - position);
    }

    public void setData(int index, @NonNull T data) {
        mData.set(index, data);
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    // ---------------- header ----------------

    public int addHeaderView(View header) {
        if (null == mHeaderLayout) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        // Only the first header adds a row; later headers grow that row's layout without a notify.
        // The return value is the view's index inside the layout.
        if (1 == mHeaderLayout.getChildCount()) {
            notifyItemInserted(0);
        }
        return mHeaderLayout.getChildCount() - 1;
    }

    public void removeAllHeaderView() {
        if (0 == getHeaderLayoutCount()) {
            return;
        }
        mHeaderLayout.removeAllViews();
        notifyItemRemoved(0);
    }

    /** Adds a view under the items (and above the load-more view); returns its index among the footers. */
    public int addFooterView(View footer) {
        if (null == mFooterLayout) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mFooterLayout.addView(footer);
        if (1 == mFooterLayout.getChildCount()) {
            notifyItemInserted(getHeaderLayoutCount() + mData.size());
        }
        return mFooterLayout.getChildCount() - 1;
    }

    public int getFooterLayoutCount() {
        return (null == mFooterLayout || 0 == mFooterLayout.getChildCount()) ? 0 : 1;
    }

    public int getHeaderLayoutCount() {
        return (null == mHeaderLayout || 0 == mHeaderLayout.getChildCount()) ? 0 : 1;
    }

    // ---------------- load more ----------------

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        this.mRequestLoadMoreListener = requestLoadMoreListener;
        this.mLoadMoreEnable = true;
        this.mRecyclerView = recyclerView;
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.mLoadMoreView = loadMoreView;
    }

    public LoadMoreView getLoadMoreView() {
        return mLoadMoreView;
    }

    public void setEnableLoadMore(boolean enable) {
        // Comparing the row count before and after sends a notify only when the load-more row
        // actually appears or disappears. Its position is headers + data + footer in either state.
        int oldCount = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        int newCount = getLoadMoreViewCount();
        if (1 == oldCount && 0 == newCount) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else if (0 == oldCount && 1 == newCount) {
            // Resetting to default when the row reappears lets a previously ended or failed
            // load-more fire again.
            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    public boolean isLoadMoreEnable() {
        return mLoadMoreEnable;
    }

    public boolean isLoading() {
        return mLoading;
    }

    /**
     * 本次加载完成, 还可以继续加载
     */
    public void loadMoreComplete() {
        if (0 == getLoadMoreViewCount()) {
            return;
        }
        mLoading = false;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /**
     * 没有更多数据了
     */
    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    public void loadMoreEnd(boolean gone) {
        if (0 == getLoadMoreViewCount()) {
            return;
        }
        mLoading = false;
        mLoadMoreView.setLoadMoreEndGone(gone);
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END);
        // The count is checked again because status END has just removed the row when the end view
        // is gone (gone is true or the end view id is 0). Otherwise the row stays and rebinds to
        // show the end view.
        if (0 == getLoadMoreViewCount()) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else {
            notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    public void loadMoreFail() {
        if (0 == getLoadMoreViewCount()) {
            return;
        }
        mLoading = false;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
        notifyItemChanged(getLoadMoreViewPosition());
    }

    public int getLoadMoreViewCount() {
        if (null == mRequestLoadMoreListener || !mLoadMoreEnable) {
            return 0;
        }
        // Ended with its end view gone means no row at all; a LoadMoreView whose end view id is 0
        // always counts as gone here.
        if (LoadMoreView.STATUS_END == mLoadMoreView.getLoadMoreStatus() && mLoadMoreView.isLoadEndMoreGone()) {
            return 0;
        }
        return mData.isEmpty() ? 0 : 1;
    }

    public int getLoadMoreViewPosition() {
        // The row after headers, data and footer: with a header, 10 items and a footer it is
        // position 12.
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    private void autoLoadMore(int position) {
        // Only binding the last adapter row can trigger a request. When the load-more row is
        // shown, that last row is the load-more row itself.
        if (0 == getLoadMoreViewCount() || position < getItemCount() - 1) {
            return;
        }
        // Only from default status and while not already loading, so repeated binds of the last
        // row fire a single request.
        if (LoadMoreView.STATUS_DEFAULT != mLoadMoreView.getLoadMoreStatus() || mLoading) {
            return;
        }
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
        mLoading = true;
        RecyclerView recyclerView = mRecyclerView;
        if (null != recyclerView) {
            // Posting delays the listener until after the current bind, since RecyclerView forbids
            // adapter notifications while it computes a layout and the listener may add data.
            // Without a RecyclerView, the listener runs at once inside onBindViewHolder.
            recyclerView.post(() -> mRequestLoadMoreListener.onLoadMoreRequested());
        } else {
            mRequestLoadMoreListener.onLoadMoreRequested();
        }
    }

    // ---------------- listeners ----------------

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public void setOnItemLongClickListener(@Nullable OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    // ---------------- adapter ----------------

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        int adjPosition = position - headerCount;
        if (adjPosition < mData.size()) {
            return getDefItemViewType(adjPosition);
        }
        // Past the data, the first extra position is the footer when one exists and the load-more
        // row otherwise. With a header, 3 items and a footer, position 4 is FOOTER_VIEW and 5 is
        // LOADING_VIEW.
        return adjPosition - mData.size() < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.mContext = parent.getContext();
        this.mLayoutInflater = LayoutInflater.from(mContext);
        if (HEADER_VIEW == viewType) {
            // The same header layout serves every new header holder. A View can have only one
            // parent, so the layout is detached from any previous one before it becomes an
            // itemView again.
            ViewGroup headerParent = (ViewGroup) mHeaderLayout.getParent();
            if (null != headerParent) {
                headerParent.removeView(mHeaderLayout);
            }
            return createBaseViewHolder(mHeaderLayout);
        }
        if (FOOTER_VIEW == viewType) {
            ViewGroup footerParent = (ViewGroup) mFooterLayout.getParent();
            if (null != footerParent) {
                footerParent.removeView(mFooterLayout);
            }
            return createBaseViewHolder(mFooterLayout);
        }
        if (LOADING_VIEW == viewType) {
            K holder = createBaseViewHolder(mLayoutInflater.inflate(mLoadMoreView.getLayoutId(), parent, false));
            // A tap acts only in fail status. It resets the status to default and rebinds the row,
            // and that bind of the last row retries the request through autoLoadMore.
            holder.itemView.setOnClickListener(v -> {
                if (LoadMoreView.STATUS_FAIL == mLoadMoreView.getLoadMoreStatus()) {
                    mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
                    notifyItemChanged(getLoadMoreViewPosition());
                }
            });
            return holder;
        }
        // Only data rows get the item click and long-click listeners.
        K holder = onCreateDefViewHolder(parent, viewType);
        bindViewClickListener(holder);
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflates the constructor's layout id, so a subclass built without one must override
        // this.
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        if (null == mLayoutInflater) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        return createBaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    /**
     * 用子类声明的泛型 K 的 (View) 构造建 ViewHolder; 找不到 K 或构造失败时用 BaseViewHolder
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // Walks up from the runtime class, checking each class's generic superclass for a type
        // argument that is a BaseViewHolder subclass. For FooAdapter extends BaseQuickAdapter<Foo,
        // FooHolder>, Foo is skipped and FooHolder(view) is constructed.
        for (Class<?> temp = getClass(); null != temp; temp = temp.getSuperclass()) {
            if (!(temp.getGenericSuperclass() instanceof ParameterizedType)) {
                continue;
            }
            for (Type type : ((ParameterizedType) temp.getGenericSuperclass()).getActualTypeArguments()) {
                // Type arguments that are type variables, as in an intermediate adapter still
                // generic in K, are not Class instances, so the search moves on to the next
                // superclass.
                if (type instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) type)) {
                    try {
                        Constructor<?> constructor = ((Class<?>) type).getDeclaredConstructor(View.class);
                        // setAccessible allows a non-public (View) constructor. A non-static inner
                        // holder class has no such constructor, because its constructor also takes
                        // the enclosing instance, so it falls into the catch.
                        constructor.setAccessible(true);
                        return (K) constructor.newInstance(view);
                    } catch (ReflectiveOperationException e) {
                        return (K) new BaseViewHolder(view);
                    }
                }
            }
        }
        return (K) new BaseViewHolder(view);
    }

    private void bindViewClickListener(final K holder) {
        View view = holder.itemView;
        view.setOnClickListener(v -> {
            if (null == mOnItemClickListener) {
                return;
            }
            // The position is read at click time, so inserts and removals since binding are
            // reflected. NO_POSITION means the row is being removed or awaits layout, and the
            // click is ignored.
            int position = holder.getAdapterPosition();
            if (RecyclerView.NO_POSITION == position) {
                return;
            }
            mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
        });
        view.setOnLongClickListener(v -> {
            if (null == mOnItemLongClickListener) {
                return false;
            }
            int position = holder.getAdapterPosition();
            if (RecyclerView.NO_POSITION == position) {
                return false;
            }
            return mOnItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
        });
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        // Called for every row type before dispatch, so binding the last row, normally the
        // load-more row, is what fires the request.
        autoLoadMore(position);
        int viewType = holder.getItemViewType();
        if (HEADER_VIEW == viewType || FOOTER_VIEW == viewType) {
            // Header and footer rows show the views added to their shared layouts, so there is
            // nothing to bind.
            return;
        }
        if (LOADING_VIEW == viewType) {
            mLoadMoreView.convert(holder);
            return;
        }
        convert(holder, getItem(position - getHeaderLayoutCount()));
    }

    /**
     * 默认的加载更多 view: 只显示一个转圈
     */
    private static class SimpleLoadMoreView extends LoadMoreView {

        @Override
        public int getLayoutId() {
            return com.velbevan.workplus.nanxing.R.layout.quick_view_load_more;
        }

        @Override
        protected int getLoadingViewId() {
            return com.velbevan.workplus.nanxing.R.id.load_more_loading_view;
        }

        @Override
        protected int getLoadFailViewId() {
            return com.velbevan.workplus.nanxing.R.id.load_more_load_fail_view;
        }

        @Override
        protected int getLoadEndViewId() {
            return com.velbevan.workplus.nanxing.R.id.load_more_load_empty_view;
        }
    }
}
