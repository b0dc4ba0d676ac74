package com.selnotro.atwork.infrastructure.utils;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Shows a popup below its anchor the same way on every Android version (AndroidX's compat does
 * the version work).
 */
public class PopupWindowCompat {

    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff, int gravity) {
        androidx.core.widget.PopupWindowCompat.showAsDropDown(popupWindow, anchor, xoff, yoff, gravity);
    }
}
