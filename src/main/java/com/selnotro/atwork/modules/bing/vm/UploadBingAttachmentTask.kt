/*
 * Uploads a reply attachment to the media center, but first looks up the file's MD5 digest to skip
 * the transfer when the server already holds it. A successful lookup marked legal hands the
 * existing media id to checkSumSuccess and returns. Otherwise the file is uploaded with a progress
 * listener, and the result goes to uploadSuccess or uploadFail on the view model. Both calls
 * return their results directly, so run finishes only after the lookup and any upload have
 * returned.
 */
package com.selnotro.atwork.modules.bing.vm

import android.content.Context
import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil
import com.selnotro.atwork.api.sdk.net.model.UploadFileParamsMaker
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager
import com.selnotro.atwork.api.sdk.upload.MediaCenterSyncNetService
import com.selnotro.atwork.api.sdk.upload.model.response.MediaInfoResponseJson
import com.selnotro.atwork.infrastructure.utils.encryption.MD5Utils
import com.w6s.model.bing.BingAttachment
import com.w6s.model.bing.BingReply

internal class UploadBingAttachmentTask(
    private val attachment: BingAttachment,
    private val context: Context,
    private val vm: BingDetailVM,
    private val bingReply: BingReply,
) {
    fun run() {

        val digest = MD5Utils.getDigestHex(attachment.attachmentLocalPath)
        val mediaInfo = MediaCenterSyncNetService.getInstance().getMediaInfo(context, digest, "digest")

        if (mediaInfo.isRequestSuccess && (mediaInfo.resultResponse as MediaInfoResponseJson).isLegal) {
            val url =  (mediaInfo.resultResponse as MediaInfoResponseJson).mediaInfo.id
            // A null media id reaches the view model as an empty string.
            vm.checkSumSuccess(context, url.orEmpty(), attachment, bingReply)
            return
        }
        val mediaInstance = MediaCenterHttpURLConnectionUtil.getInstance()
        val param = UploadFileParamsMaker.newRequest().apply {
            setType(MediaCenterNetManager.COMMON_FILE)
            setMsgId(attachment.attachmentId)
            setFilePath(attachment.attachmentLocalPath)
            // Each callback stores the progress as an Int on the attachment and pushes the whole
            // attachment through the view model's update path.
            setMediaProgressListener { progress, _ ->
                attachment.uploadProgress = progress.toInt()

                vm.updateUploadAttachmentOnMain(attachment)
            }
        }

        val commonResult = mediaInstance.uploadCommonFile(context, param)
        if (commonResult.isRequestSuccess) {
            vm.uploadSuccess(context, commonResult, attachment, bingReply)
        } else {
            vm.uploadFail(attachment)
        }
    }
}

internal fun replyBingFileAttachmentJob(attachment: BingAttachment, context: Context, vm: BingDetailVM, bingReply: BingReply) =
    UploadBingAttachmentTask(attachment, context, vm, bingReply).run()
