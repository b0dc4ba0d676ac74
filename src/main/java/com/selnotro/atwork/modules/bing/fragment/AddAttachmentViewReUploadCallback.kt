/*
 * Function object that hands each attachment it receives to the BingAttachmentView passed in at
 * construction.
 */
package com.selnotro.atwork.modules.bing.fragment

import com.selnotro.atwork.modules.bing.component.BingAttachmentView
import com.w6s.model.bing.BingAttachment

class AddAttachmentViewReUploadCallback (private val view: BingAttachmentView): (BingAttachment) -> Unit{
    override fun invoke(it: BingAttachment) {
        // The attachment is always shown with isSend set to false.
        view.setBingAttachmentView(it, isSend = false)
    }
}
