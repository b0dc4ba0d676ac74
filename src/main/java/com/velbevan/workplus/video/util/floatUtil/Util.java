/*
 * Reads the screen's pixel width and height from the context's display metrics, which follow the
 * current orientation.
 */
package com.velbevan.workplus.video.util.floatUtil;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes for placing the floating player.
 */
public class Util {

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
