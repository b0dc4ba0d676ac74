/*
 * Applies an attachment's new upload state to the view model's per-attachment entry, to the reply
 * holding it and to the full reply list.
 */
package com.selnotro.atwork.modules.bing.vm

import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus
import com.w6s.model.bing.BingAttachment
import com.w6s.model.bing.BingReply

internal class UpdateUploadAttachmentTask(
    private val bingAttachment: BingAttachment,
    private val vm: BingDetailVM,
) {
    fun run() {
        if (bingAttachment.fileStatus != FileStatus.SEND_CANCEL) {
            //没有取消上传
        }
        vm.attachmentDataMap[bingAttachment.attachmentId]?.value = bingAttachment
        // If the list is not an ArrayList, the cast yields null, so no reply is updated and null
        // is passed to the refresh.
        val allReplyList = vm._allReplyList.value as? ArrayList<BingReply>
        // Only the first reply whose attachment has the same id is updated.
        val matchedReply  = allReplyList?.firstOrNull {
            it.bingAttachment?.attachmentId == bingAttachment.attachmentId
        }
        matchedReply?.bingAttachment = bingAttachment
        vm.refreshAllListOnMain(allReplyList)
    }
}

internal fun updateUploadAttachmentOnMainAction(bingAttachment: BingAttachment, vm: BingDetailVM) = UpdateUploadAttachmentTask(bingAttachment, vm).run()
