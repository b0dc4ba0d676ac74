package com.velbevan.pickerview.builder;

import android.content.Context;

import com.velbevan.pickerview.listener.OnTimeClearListener;
import com.velbevan.pickerview.listener.OnTimeSelectListener;
import com.velbevan.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * 时间选择器的配置; 每次 build() 按当前配置生成一个 TimePickerView
 */
public class TimePickerBuilder {

    public final Context context;
    public final OnTimeSelectListener timeSelectListener;
    public final OnTimeClearListener timeClearListener;

    /** 年, 月, 日, 时, 分, 秒 各列是否显示 */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String cancelText = "Cancel";
    public String submitText = "OK";
    public String clearText = "Clear";
    public boolean outSideCancelable = true;
    public boolean cyclic = false;
    public boolean taskSpecialDefaultHour = false;
    public boolean hasValueTime = true;
    public boolean showClearBtn = false;
    public Integer titleColor;
    public Integer submitColor;
    public Integer cancelColor;
    public int subCalSize = 15;
    public String[] labels = new String[]{"", "", "", "", "", ""};

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this(context, listener, null);
    }

    public TimePickerBuilder(Context context, OnTimeSelectListener listener, OnTimeClearListener clearListener) {
        this.context = context;
        this.timeSelectListener = listener;
        this.timeClearListener = clearListener;
    }

    /** 初始选中的时间, null 时为当前时间 */
    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /** 可选范围, 任一端为 null 时该端不限 */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public TimePickerBuilder setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean outSideCancelable) {
        this.outSideCancelable = outSideCancelable;
        return this;
    }

    public TimePickerBuilder isCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    /** 任务截止时间: 未给初始时间时默认选当天 18:00 */
    public TimePickerBuilder setTaskSpecialDefaultHour(boolean taskSpecialDefaultHour) {
        this.taskSpecialDefaultHour = taskSpecialDefaultHour;
        return this;
    }

    /** 当前是否已有值; 没有值时不显示"清空" */
    public TimePickerBuilder showHasValueTime(boolean hasValueTime) {
        this.hasValueTime = hasValueTime;
        return this;
    }

    public TimePickerBuilder showClearBtn(boolean showClearBtn) {
        this.showClearBtn = showClearBtn;
        return this;
    }

    public TimePickerBuilder setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int submitColor) {
        this.submitColor = submitColor;
        return this;
    }

    public TimePickerBuilder setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    /** 顶部按钮文字大小 (sp) */
    public TimePickerBuilder setSubCalSize(int subCalSize) {
        this.subCalSize = subCalSize;
        return this;
    }

    /** 年, 月, 日, 时, 分, 秒 各列后的单位文字 */
    public TimePickerBuilder setLabel(String year, String month, String day, String hour, String minute, String second) {
        this.labels = new String[]{year, month, day, hour, minute, second};
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }

    /** 带"清空"按钮的样式 (showClearBtn 且已有值时显示) */
    public TimePickerView build2() {
        return new TimePickerView(this);
    }
}
