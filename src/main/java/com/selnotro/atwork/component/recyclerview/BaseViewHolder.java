/*
 * Adds nothing to the superclass holder; the constructor passes the item view straight on.
 */
package com.selnotro.atwork.component.recyclerview;

import android.view.View;

/**
 * 列表项的 ViewHolder (与 ui.component.recyclerview.BaseViewHolder 相同)
 */
public class BaseViewHolder extends com.velbevan.workplus.ui.component.recyclerview.BaseViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }
}
