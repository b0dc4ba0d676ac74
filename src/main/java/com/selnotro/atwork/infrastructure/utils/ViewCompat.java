/*
 * Extends the AndroidX ViewCompat, adding a setBackground that calls straight through to View.
 */
package com.selnotro.atwork.infrastructure.utils;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewCompat extends androidx.core.view.ViewCompat {


    /**
     * 提供兼容
     */
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
