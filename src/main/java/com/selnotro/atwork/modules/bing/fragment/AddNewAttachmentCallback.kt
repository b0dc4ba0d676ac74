/*
 * Function object that shows each attachment it receives in the BingAttachmentView it holds for
 * its whole lifetime.
 */
package com.selnotro.atwork.modules.bing.fragment

import com.selnotro.atwork.modules.bing.component.BingAttachmentView
import com.w6s.model.bing.BingAttachment

class AddNewAttachmentCallback (private val bingAttachmentView: BingAttachmentView): (BingAttachment) -> Unit {
    override fun invoke(it: BingAttachment) {
        // Every attachment is passed with isSend = false.
        bingAttachmentView.setBingAttachmentView(it, isSend = false)
    }
}
