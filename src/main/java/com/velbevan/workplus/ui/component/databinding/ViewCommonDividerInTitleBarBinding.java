/*
 * View binding for a layout made of a single ImageView. bind casts the supplied view and stores it
 * as both the root and vCommonDivider, so the two fields are the same object.
 */
package com.velbevan.workplus.ui.component.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewCommonDividerInTitleBarBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;
    
    @NonNull
    public final ImageView vCommonDivider;

    private ViewCommonDividerInTitleBarBinding(@NonNull ImageView rootView, @NonNull ImageView vCommonDivider) {
        this.rootView = rootView;
        this.vCommonDivider = vCommonDivider;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCommonDividerInTitleBarBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        
        // Any view other than an ImageView fails this cast with ClassCastException; no descendant
        // lookup is done.
        ImageView vCommonDivider = (ImageView) rootView;
        
        return new ViewCommonDividerInTitleBarBinding((ImageView) rootView, vCommonDivider);
    }
}
