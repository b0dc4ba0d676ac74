package com.velbevan.pickerview.listener;

/**
 * 时间选择器点"清空"后的回调
 */
public interface OnTimeClearListener {

    void onTimeClear();
}
