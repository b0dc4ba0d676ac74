package com.selnotro.atwork.modules.bing.listener

import com.selnotro.atwork.modules.bing.component.BingAttachmentView
import com.w6s.model.bing.BingMediaFollow

interface OnBingAttachmentItemClickListener {
    /**
     * follow may be null, while position and the view are always passed.
     */
    fun onItemClick(follow: BingMediaFollow?, position: Int, bingAttachmentView: BingAttachmentView)

}
