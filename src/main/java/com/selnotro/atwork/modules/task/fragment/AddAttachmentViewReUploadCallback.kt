/*
 * Hands the attachment, which must not be null, to the wrapped view's setBingAttachmentView, with
 * an empty array and false as the other arguments.
 */
package com.selnotro.atwork.modules.task.fragment

import com.selnotro.atwork.modules.bing.component.BingAttachmentView
import com.w6s.model.bing.BingAttachment

class AddAttachmentViewReUploadCallback(private val view: BingAttachmentView) : (BingAttachment?) -> Unit {
    override fun invoke(bingAttachment: BingAttachment?) {
        view.setBingAttachmentView(bingAttachment!!, emptyArray(), false)
    }

}
