package com.selnotro.atwork.modules.bing.listener

interface OnBingItemMoreClickListener {
    /**
     * Passes the clicked item's content as a non-null string.
     */
    fun onItemMoreClick(content: String)
}
