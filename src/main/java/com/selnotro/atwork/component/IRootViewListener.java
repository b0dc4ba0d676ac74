package com.selnotro.atwork.component;

/**
 * 页面告诉其上的浮层自己根视图的高度 (浮层据此定位)
 */
public interface IRootViewListener {

    int getRootHeight();
}
