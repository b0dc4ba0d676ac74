package com.velbevan.pickerview.listener;

/**
 * 选择器收起后的回调, o 为收起的选择器
 */
public interface OnDismissListener {

    void onDismiss(Object o);
}
