/*
 * Subclasses the generic list adapter of the ui.component.recyclerview package and adds no
 * behaviour of its own. Its holder type K is narrowed to this package's BaseViewHolder. Each of
 * the four listener interfaces is an empty subinterface of the superclass listener of the same
 * name. Every constructor forwards its arguments unchanged to the matching superclass constructor.
 */
package com.selnotro.atwork.component.recyclerview;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * 通用列表适配器, 与 ui.component.recyclerview.BaseQuickAdapter 相同; 条目用本包的 BaseViewHolder。
 * 子类实现 convert 绑定数据
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder>
        extends com.velbevan.workplus.ui.component.recyclerview.BaseQuickAdapter<T, K> {

    /**
     * Declares no methods, so an implementation of it also satisfies the superclass listener it
     * extends.
     */
    public interface OnItemClickListener
            extends com.velbevan.workplus.ui.component.recyclerview.BaseQuickAdapter.OnItemClickListener {
    }

    public interface OnItemChildClickListener
            extends com.velbevan.workplus.ui.component.recyclerview.BaseQuickAdapter.OnItemChildClickListener {
    }

    public interface OnItemLongClickListener
            extends com.velbevan.workplus.ui.component.recyclerview.BaseQuickAdapter.OnItemLongClickListener {
    }

    public interface RequestLoadMoreListener
            extends com.velbevan.workplus.ui.component.recyclerview.BaseQuickAdapter.RequestLoadMoreListener {
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }
}
