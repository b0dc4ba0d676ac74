package com.selnotro.atwork.modules.bing.listener

interface OnBingItemMoreClickListener {
    /**
     * Passes the clicked item's bing id as a non-null string.
     */
    fun onItemMoreClick(bingId: String)
}
