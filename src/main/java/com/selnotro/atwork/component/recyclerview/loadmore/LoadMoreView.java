package com.selnotro.atwork.component.recyclerview.loadmore;

/**
 * 列表底部的"加载更多" (与 ui.component.recyclerview.loadmore.LoadMoreView 相同), 供本包的 BaseQuickAdapter 使用
 */
public abstract class LoadMoreView extends com.velbevan.workplus.ui.component.recyclerview.loadmore.LoadMoreView {
}
