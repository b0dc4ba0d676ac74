/*
 * Actions reported for a BingAttachmentView, namely cancel, delete and re-upload, where re-upload
 * also passes the attachment involved.
 */
package com.selnotro.atwork.modules.bing.listener

import com.selnotro.atwork.modules.bing.component.BingAttachmentView
import com.w6s.model.bing.BingAttachment

interface OnBingAttachmentActionListener {
    fun onCancel(view: BingAttachmentView)
    fun onDelete(view: BingAttachmentView)
    fun reUpload(view: BingAttachmentView, bingAttachment: BingAttachment)
}
