// Stand-in for KProgressHUD (com.kaopiz:kprogresshud, not served by the registry): a progress
// dialog with a spinning indicator over a dimmed window; show() and dismiss() really show and
// close it.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE, PIE_DETERMINATE, ANNULAR_DETERMINATE, BAR_DETERMINATE
    }

    private final Context context;
    private float dimAmount = 0f;
    private boolean cancellable;
    private Dialog dialog;

    private KProgressHUD(Context context) {
        this.context = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /**
     * This stub ignores the style and always shows a spinning ProgressBar, unlike KProgressHUD,
     * which builds the indicator the chosen style names.
     */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    public KProgressHUD setCancellable(boolean isCancellable) {
        this.cancellable = isCancellable;
        return this;
    }

    /**
     * This stub ignores the scale, unlike KProgressHUD, which uses it to set how fast the
     * indicator animates.
     */
    public KProgressHUD setAnimationSpeed(int scale) {
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        if (dimAmount >= 0f && dimAmount <= 1f) {
            this.dimAmount = dimAmount;
        }
        return this;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public KProgressHUD show() {
        if (isShowing()) {
            return this;
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout frame = new FrameLayout(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#B0000000"));
        background.setCornerRadius(10 * context.getResources().getDisplayMetrics().density);
        frame.setBackground(background);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        frame.setPadding(padding, padding, padding, padding);
        frame.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        dialog.setContentView(frame);
        dialog.setCancelable(cancellable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = dimAmount;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
