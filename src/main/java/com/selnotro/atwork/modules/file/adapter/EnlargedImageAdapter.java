package com.selnotro.atwork.modules.file.adapter;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

/**
 * The pages of the enlarged image/file/video viewer (ImageSwitchFragment), shown by an
 * {@link com.selnotro.atwork.modules.file.component.ItemLargeDetailViewPager}. Subclasses build
 * one view per message in instantiateItem.
 */
public abstract class EnlargedImageAdapter extends PagerAdapter {

    /** The view built for this position, or null while it is not instantiated. */
    public abstract View getView(int position);
}
