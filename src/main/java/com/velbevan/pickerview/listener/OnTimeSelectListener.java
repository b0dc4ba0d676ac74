package com.velbevan.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * 时间选择器点"确定"后的回调, v 为确定按钮
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
