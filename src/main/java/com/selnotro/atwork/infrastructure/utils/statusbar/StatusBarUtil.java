/*
 * Static helpers for an activity window's system bars: they let content draw under a transparent
 * status bar, set the status and navigation bar colours, switch the status-bar icon tint, and
 * measure the status-bar height. The setFullScreenTransparent overloads pass Activity to Window to
 * Window plus flags, and each drops null input. The last overload does the work only from Lollipop
 * on. setTransparentForImageView builds on that: it pads one top view by the status-bar height and
 * marks it with a view tag, so later calls add no more padding.
 */
package com.selnotro.atwork.infrastructure.utils.statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏/导航栏: 透明沉浸、颜色、高度
 */
public class StatusBarUtil {

    /**
     * 是否支持设置状态栏样式(5.0 起)
     */
    public static boolean supportStatusBarMode() {
        return Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT;
    }

    public static int getStatusBarHeight(Context context) {
        // The system dimen is looked up by name, and an id of 0 means it was not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (0 < resourceId) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        // The fallback is 24dp turned into pixels and rounded to the nearest pixel. For example,
        // density 2.625 gives 63 + 0.5, which casts to 63.
        return (int) (24 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isFullscreen(Activity activity) {
        // This tests the FLAG_FULLSCREEN bit in the window's layout flags.
        return 0 != (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 内容延伸到状态栏下, 状态栏透明
     */
    public static void setFullScreenTransparent(Activity activity) {
        if (null != activity) {
            setFullScreenTransparent(activity.getWindow());
        }
    }

    public static void setFullScreenTransparent(Window window) {
        if (null == window) {
            return;
        }
        // The decor view's current visibility bits are passed along, so bits already set, such as
        // a light status bar, stay in place.
        setFullScreenTransparent(window, window.getDecorView().getSystemUiVisibility());
    }

    /**
     * @param systemUiVisibility 在其基础上叠加全屏标记
     */
    public static void setFullScreenTransparent(Window window, int systemUiVisibility) {
        if (null == window || !supportStatusBarMode()) {
            return;
        }
        // setStatusBarColor takes effect only with FLAG_TRANSLUCENT_STATUS cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, so the flags change before the colour does.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lays the content out under the status bar, and LAYOUT_STABLE keeps the
        // insets the content sees the same as the bars change.
        window.getDecorView().setSystemUiVisibility(systemUiVisibility | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 透明状态栏, 并给顶部的 view 留出状态栏的高度
     */
    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        setFullScreenTransparent(activity);
        if (null != needOffsetView && null != activity) {
            int statusBarHeight = getStatusBarHeight(activity);
            Object tag = needOffsetView.getTag(com.velbevan.workplus.nanxing.R.id.status_bar_offset_added);
            // Once the tag is true, the view already carries the offset, so padding is never added
            // twice to the same view.
            if (tag instanceof Boolean && (Boolean) tag) {
                return;
            }
            needOffsetView.setPadding(needOffsetView.getPaddingLeft(), needOffsetView.getPaddingTop() + statusBarHeight,
                    needOffsetView.getPaddingRight(), needOffsetView.getPaddingBottom());
            needOffsetView.setTag(com.velbevan.workplus.nanxing.R.id.status_bar_offset_added, true);
        }
    }

    public static void setStatusBarColorNoTranslucent(Activity activity, int color) {
        if (null == activity || !supportStatusBarMode()) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setNavigationBarColor(Window window, int color) {
        if (null != window && supportStatusBarMode()) {
            window.setNavigationBarColor(color);
        }
    }

    /**
     * 状态栏文字图标用深色(浅色背景时)或浅色
     */
    public static void setStatusBarTextDark(Window window, boolean dark) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from Android M, so older versions are left
        // as they are.
        if (null == window || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Only the light-status-bar bit is cleared, and every other visibility bit is kept.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
