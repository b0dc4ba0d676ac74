/*
 * Converts screen sizes and dp values through the display metrics of a context's resources, and
 * shows or hides the soft keyboard through InputMethodManager; every method is static and keeps no
 * state.
 */
package com.selnotro.atwork.infrastructure.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dpToPxInt(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest for positive values: 1.5 dp at density 3 is
        // 4.5 px, which becomes 5.
        return (int) (dpToPx(context, dp) + 0.5f);
    }

    /**
     * 收起软键盘
     */
    public static void hideInput(Context context, View view) {
        if (null == context || null == view) {
            return;
        }
        // hideSoftInputFromWindow works on the window that holds the view, so a view not attached
        // to a window has no token and nothing is hidden.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 收起软键盘 (the page's focused view; a non-activity context has none)
     */
    public static void hideInput(Context context) {
        // getCurrentFocus may be null when nothing has focus; the two-argument overload then
        // returns without acting.
        if (context instanceof android.app.Activity) {
            hideInput(context, ((android.app.Activity) context).getCurrentFocus());
        }
    }

    /**
     * 弹出软键盘
     */
    public static void showInput(Context context, View view) {
        if (null == context || null == view) {
            return;
        }
        // The view takes focus first because the input method attaches to the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
