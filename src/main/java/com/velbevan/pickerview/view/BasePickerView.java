package com.velbevan.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velbevan.pickerview.listener.OnDismissListener;

/**
 * 从屏幕底部弹出的选择器: 内容放在一个底部对齐、占满宽度的对话框中
 */
public abstract class BasePickerView {

    protected final Context context;

    private final Dialog dialog;

    private OnDismissListener onDismissListener;

    protected BasePickerView(Context context, boolean outSideCancelable) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.setOnDismissListener(d -> {
            if (null != onDismissListener) {
                onDismissListener.onDismiss(BasePickerView.this);
            }
        });
    }

    /**
     * 子类在构造后调用, 设置要显示的内容
     */
    protected void setContentView(View contentView) {
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** The bottom dialog that shows the picker (a dialog fragment can host it). */
    public Dialog getDialog() {
        return dialog;
    }

    public BasePickerView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }
}
