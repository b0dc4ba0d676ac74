/*
 * Passes a non-null attachment to the wrapped view's setBingAttachmentView, along with an empty
 * array and false; a null attachment throws.
 */
package com.selnotro.atwork.modules.task.fragment

import com.selnotro.atwork.modules.bing.component.BingAttachmentView
import com.w6s.model.bing.BingAttachment

class AddNewAttachmentBingReUploadCallback(private val view: BingAttachmentView) : (BingAttachment?) -> Unit {
    override fun invoke(attachment: BingAttachment?) {
        view.setBingAttachmentView(attachment!!, emptyArray(), false)
    }

}
