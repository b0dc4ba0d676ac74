package com.selnotro.atwork.modules.wallet_1.behavior;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * A pager page transformer that hands each page and its position (0 centred, -1 one page left,
 * 1 one page right) to {@link #onTransform}.
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View view, float position);

    @Override
    public void transformPage(@NonNull View page, float position) {
        onTransform(page, position);
    }
}
