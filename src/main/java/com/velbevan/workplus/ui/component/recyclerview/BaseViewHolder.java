/*
 * A ViewHolder that looks up child views by id once and caches them in a SparseArray; the
 * chainable setters for text, image and visibility all go through getView. getRealPosition
 * converts the holder's position into a data index when its adapter is a BaseQuickAdapter.
 */
package com.velbevan.workplus.ui.component.recyclerview;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项的 ViewHolder, 缓存按 id 查找过的子 view
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View view) {
        super(view);
    }

    /** This item's position in the adapter's data: the adapter position less the header rows. */
    public int getRealPosition() {
        int position = getBindingAdapterPosition();
        RecyclerView.Adapter<?> adapter = getBindingAdapter();
        if (adapter instanceof BaseQuickAdapter) {
            // With a header row, adapter position 5 becomes data index 4; other adapters get the
            // position unchanged.
            position -= ((BaseQuickAdapter<?, ?>) adapter).getHeaderLayoutCount();
        }
        return position;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = mViews.get(viewId);
        if (null == view) {
            view = itemView.findViewById(viewId);
            // A missing id is stored as null, so the lookup is repeated on later calls.
            mViews.put(viewId, view);
        }
        // Unchecked cast: the caller's target type must match the view, or the assignment throws
        // ClassCastException.
        return (T) view;
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BaseViewHolder setImageResource(@IdRes int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        View view = getView(viewId);
        // INVISIBLE keeps the view's space in the layout, while setGone below frees it.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder setGone(@IdRes int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
