/*
 * Renders one image attachment of a reply. It loads the thumbnail by media id, then switches the
 * overlay views between four display modes according to the attachment's file status. Each call to
 * setBingAttachmentView reassigns the id, the click handler, the image and the mode, so the same
 * view can be bound again when the status or the upload progress changes. bingViewId is assigned
 * only there, so it must not be read before the first bind.
 */
package com.selnotro.atwork.modules.bing.component

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ItemBingReplyImageBinding
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus
import com.selnotro.atwork.modules.bing.listener.OnBingAttachmentActionListener
import com.selnotro.atwork.modules.bing.listener.OnBingAttachmentItemClickListener
import com.selnotro.atwork.utils.ImageCacheHelper
import com.w6s.model.bing.BingAttachment

class BingReplyImageItem : LinearLayout {
    private val binding = inflate(ItemBingReplyImageBinding::inflate)

    /**
     * Settable only through the constructor. Tapping the item passes the bound attachment to it,
     * with 0 and null as the other arguments.
     */
    var clickListener: OnBingAttachmentItemClickListener? = null
        private set
    /**
     * Set from the attachment id on each bind. Reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bingViewId: String

    constructor(context: Context, listener: OnBingAttachmentActionListener?, clickListener: OnBingAttachmentItemClickListener?) : super(context) {
        this.clickListener = clickListener
        binding.run {
            tvFailedUploadInfo.setOnClickListener {
            }
            ivDelete.setOnClickListener {
            }
        }
    }
    fun setBingAttachmentView(bingAttachment: BingAttachment) {
        bingViewId = bingAttachment.attachmentId
        setOnClickListener {
            clickListener?.onItemClick(bingAttachment, 0,null)
        }
        ImageCacheHelper.displayImageByMediaId(bingAttachment.attachmentMediaId, binding.ivReplyImage, ImageCacheHelper.getImageOptions())
        // Any status not listed here changes no visibility, so the overlays keep the mode from the
        // previous bind.
        when {
            //发送完成
            FileStatus.SENDED == bingAttachment.attachmentFileStatus -> {
                setMediaAttachCompleteMode()
            }
            //正在发送
            FileStatus.SENDING == bingAttachment.attachmentFileStatus -> {
                setMediaAttachUploadingMode()
                binding.tvFailedUploadInfo.setText(R.string.cancel)
                // The same value feeds both the bar and the label. For example, 40 sets the bar's
                // progress to 40 and the text to "40%".
                binding.pbProgress.progress = (bingAttachment.uploadProgress )

                binding.tvProgress.text = "${bingAttachment.uploadProgress}%"
            }
            //发送失败
            FileStatus.SEND_FAIL == bingAttachment.attachmentFileStatus -> {
                setMediaAttachUploadFailMode()
                binding.tvFailedUploadInfo.setText(R.string.fail_upload)
            }
            FileStatus.NOT_DOWNLOAD == bingAttachment.attachmentFileStatus ->{
                setMediaAttachmentReceivedMode()
            }
            else -> {
            }
        }
    }

    /**
     * Finished upload: only the delete icon stays visible.
     */
    private fun setMediaAttachCompleteMode() {
        binding.pbProgress.visibility = View.GONE
        binding.tvProgress.visibility = View.GONE
        binding.tvFailedUploadInfo.visibility = View.GONE
        binding.tvReUpload.visibility = View.GONE
        binding.ivDelete.visibility = View.VISIBLE
    }
    /**
     * Upload in progress: the progress bar, the percentage and the cancel text are shown, while
     * re-upload and delete are hidden.
     */
    private fun setMediaAttachUploadingMode() {
        binding.pbProgress.visibility = View.VISIBLE
        binding.tvProgress.visibility = View.VISIBLE
        binding.tvFailedUploadInfo.visibility = View.VISIBLE
        binding.tvReUpload.visibility = View.GONE
        binding.ivDelete.visibility = View.GONE
    }

    /**
     * Failed upload: the failure text and the re-upload view are shown, and everything else is
     * hidden.
     */
    private fun setMediaAttachUploadFailMode() {
        binding.tvFailedUploadInfo.visibility = View.VISIBLE
        binding.tvReUpload.visibility = View.VISIBLE
        binding.ivDelete.visibility = View.GONE
        binding.pbProgress.visibility = View.GONE
        binding.tvProgress.visibility = View.GONE
    }

    /**
     * Attachment not yet downloaded: all five overlay views are hidden, leaving only the image.
     */
    private fun setMediaAttachmentReceivedMode() {
        binding.tvFailedUploadInfo.visibility = View.GONE
        binding.tvReUpload.visibility = View.GONE
        binding.ivDelete.visibility = View.GONE
        binding.pbProgress.visibility = View.GONE
        binding.tvProgress.visibility = View.GONE
    }
}
