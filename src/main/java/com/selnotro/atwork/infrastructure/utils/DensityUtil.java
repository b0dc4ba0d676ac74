/*
 * Converts between dp, px and sp using the display metrics of the global application context, and
 * reads dimension resources.
 */
package com.selnotro.atwork.infrastructure.utils;

import android.content.Context;
import android.util.TypedValue;

import com.w6s.W6sKt;

/**
 * dp / px / sp 换算, 使用全局 Context 的屏幕密度
 */
public class DensityUtil {

    /** 8dp 对应的 px, 启动时初始化 */
    public static int DP_8_TO_PX = 0;

    /** 10dp 对应的 px, 启动时初始化 */
    public static int DP_1O_TO_PX = 0;

    /**
     * The application context is used, so these conversions follow the app's resources and not any
     * activity's configuration.
     */
    private static Context context() {
        return W6sKt.getCtxApp();
    }

    public static int dip2px(float dpValue) {
        return dip2px(context(), dpValue);
    }

    public static int dip2px(int dpValue) {
        return dip2px(context(), (float) dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest whole number; for
        // example, 10dp at density 2.75 gives 27.5 + 0.5, which is 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(float pxValue) {
        final float scale = context().getResources().getDisplayMetrics().density;
        // For example, 28px at density 2.75 gives 10.18 + 0.5, which truncates to 10.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int px2dip(int pxValue) {
        return px2dip((float) pxValue);
    }

    public static int sp2px(float spValue) {
        // applyDimension includes the user's font scale, and the int cast truncates the result
        // without rounding.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context().getResources().getDisplayMetrics());
    }

    public static int sp2px(int spValue) {
        return sp2px((float) spValue);
    }

    /**
     * dimen 资源的 px 值
     */
    public static float getDimenPx(int dimenRes) {
        // getDimension returns the unrounded pixel value for the current density.
        return context().getResources().getDimension(dimenRes);
    }

    /**
     * dimen 资源换算成 dp
     */
    public static int getDimenDp(int dimenRes) {
        // The float pixel value is converted back to dp with the same +0.5 rounding as px2dip.
        return px2dip(getDimenPx(dimenRes));
    }
}
