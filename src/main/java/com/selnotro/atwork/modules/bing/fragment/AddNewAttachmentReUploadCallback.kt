/*
 * Callback that shows each attachment it is given again in the held BingAttachmentView.
 */
package com.selnotro.atwork.modules.bing.fragment

import com.selnotro.atwork.modules.bing.component.BingAttachmentView
import com.w6s.model.bing.BingAttachment

class AddNewAttachmentReUploadCallback (private val view: BingAttachmentView): (BingAttachment) -> Unit{
    override fun invoke(it: BingAttachment) {
        // isSend is false for every call.
        view.setBingAttachmentView(it, isSend = false)
    }
}
