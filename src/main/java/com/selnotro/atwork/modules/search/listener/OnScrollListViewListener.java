package com.selnotro.atwork.modules.search.listener;

/**
 * Told when the user touches (scrolls) a search result list, e.g. to hide the soft keyboard.
 */
public interface OnScrollListViewListener {

    void onScroll();
}
