/*
 * View binding for a layout whose root is itself the only TextView. bind casts the given view and
 * exposes it both as the root and as tvNoData, so both fields reference the same object.
 */
package com.velbevan.workplus.ui.component.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ComponentNoDataBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    
    @NonNull
    public final TextView tvNoData;

    private ComponentNoDataBinding(@NonNull TextView rootView, @NonNull TextView tvNoData) {
        this.rootView = rootView;
        this.tvNoData = tvNoData;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ComponentNoDataBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        
        // A view that is not a TextView makes this cast throw ClassCastException; no child lookup
        // is done.
        TextView tvNoData = (TextView) rootView;
        
        return new ComponentNoDataBinding((TextView) rootView, tvNoData);
    }
}
