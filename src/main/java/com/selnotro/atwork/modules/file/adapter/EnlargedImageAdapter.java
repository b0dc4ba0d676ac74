package com.selnotro.atwork.modules.file.adapter;

import androidx.viewpager.widget.PagerAdapter;

/**
 * The pages of the enlarged image/file/video viewer (ImageSwitchFragment), shown by an
 * {@link com.selnotro.atwork.modules.file.component.ItemLargeDetailViewPager}. Subclasses build
 * one view per message in instantiateItem.
 */
public abstract class EnlargedImageAdapter extends PagerAdapter {
}
