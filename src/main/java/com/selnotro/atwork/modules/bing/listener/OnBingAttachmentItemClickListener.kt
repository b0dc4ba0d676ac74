package com.selnotro.atwork.modules.bing.listener

import com.selnotro.atwork.modules.bing.component.BingAttachmentView
import com.w6s.model.bing.BingMediaFollow

interface OnBingAttachmentItemClickListener {
    /**
     * The view is null when the item is not shown by a BingAttachmentView (e.g. a gallery image).
     */
    fun onItemClick(follow: BingMediaFollow, position: Int, bingAttachmentView: BingAttachmentView?)

}
