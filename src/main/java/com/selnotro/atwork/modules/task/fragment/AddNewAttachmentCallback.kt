/*
 * Shows the given attachment, which must not be null, in the wrapped view through
 * setBingAttachmentView, with an empty array and false.
 */
package com.selnotro.atwork.modules.task.fragment

import com.selnotro.atwork.modules.bing.component.BingAttachmentView
import com.w6s.model.bing.BingAttachment

class AddNewAttachmentCallback(private val bingAttachmentView: BingAttachmentView) : (BingAttachment?) -> Unit {
    override fun invoke(bingAttachment: BingAttachment?) {
        bingAttachmentView.setBingAttachmentView(bingAttachment!!, emptyArray(), false)
    }

}
