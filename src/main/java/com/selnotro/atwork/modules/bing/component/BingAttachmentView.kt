/*
 * Shows one bing attachment row, either a hyperlink or a file, with its cover icon, title, size or
 * link text, and its transfer state. The caller builds it with two optional listeners and then
 * calls setBingAttachmentView. That call fills the fields and switches to one of four private
 * modes, each of which sets the visibility of the progress bar, percent text, status label,
 * re-upload button and delete icon. Taps go outward: the row to clickListener, and cancel, delete
 * and re-upload to the action listener.
 */
package com.selnotro.atwork.modules.bing.component

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.utils.FileMediaTypeUtil
import com.selnotro.atwork.databinding.ItemNewBingMediaAttachBinding
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus
import com.selnotro.atwork.infrastructure.utils.AtWorkDirUtils
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.infrastructure.utils.extension.appContext
import com.selnotro.atwork.modules.bing.listener.OnBingAttachmentActionListener
import com.selnotro.atwork.modules.bing.listener.OnBingAttachmentItemClickListener
import com.selnotro.atwork.utils.ChatMessageHelper
import com.selnotro.atwork.utils.ImageCacheHelper
import com.w6s.model.bing.BingAttachment
import com.w6s.model.bing.BingHyperlink
import com.w6s.model.bing.BingMediaFollow
import java.io.File

class BingAttachmentView: LinearLayout {

    /**
     * Assigned only in setBingAttachmentView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bingViewId: String
    private val binding = inflate(ItemNewBingMediaAttachBinding::inflate)

    val clickListener: OnBingAttachmentItemClickListener?
    val listener: OnBingAttachmentActionListener?

    constructor(context: Context, listener: OnBingAttachmentActionListener?, clickListener: OnBingAttachmentItemClickListener?): super(context) {
        this.listener = listener
        this.clickListener = clickListener
        // The label's text is the state check: uploading mode sets it to cancel and fail mode sets
        // it to fail_upload, so taps on the failure text are ignored.
        binding.tvFailedUploadInfo.setOnClickListener {
            // only act while the label offers cancelling an upload
            if (binding.tvFailedUploadInfo.text.toString() == resources.getString(R.string.cancel)) {
                this.listener?.onCancel(this@BingAttachmentView)
            }
        }

        binding.ivDelete.setOnClickListener {
            this.listener?.onDelete(this@BingAttachmentView)
        }
    }

    fun setAsDownloaded() {
        binding.tvDownloadStatus.text = appContext.getString(R.string.file_transfer_status_downloaded)
    }

    fun hideDownloadStatus() {
        binding.tvDownloadStatus.visibility = View.GONE
    }


    /**
     * An attachment being added to a bing that is not sent yet: shown with its divider.
     */
    fun setBingAttachmentView(bingMediaFollow: BingMediaFollow, isSend: Boolean) = setBingAttachmentView(bingMediaFollow, emptyArray(), isSend)

    /**
     * When isBeforeInit is true the divider is hidden. Only the first element of listener is ever
     * notified, and only when a file attachment is SENDED.
     */
    fun setBingAttachmentView(bingMediaFollow: BingMediaFollow, listener: Array<AttachmentUploadFinishListener>, isBeforeInit: Boolean) {
        binding.lineDiver.visibility = if (!isBeforeInit) VISIBLE else GONE

        bingViewId = bingMediaFollow.id
        binding.tvTitle.text = bingMediaFollow.title
        binding.tvTitle.visibility = if (bingMediaFollow.title.isNotEmpty()) VISIBLE else GONE
        // The title is appended directly to the files directory path, for example files dir plus
        // "a.pdf". If that file exists, the label says downloaded.
        val filePath = AtWorkDirUtils.getInstance()
            .getFiles(appContext) + bingMediaFollow.title

        if (File(filePath).exists()) {
            binding.tvDownloadStatus.text = appContext.getString(R.string.file_transfer_status_downloaded)
        }

        // Each bind replaces the previous row listener, and the reported position is always 0.
        setOnClickListener {
            clickListener?.onItemClick(bingMediaFollow, 0, this@BingAttachmentView)
        }

        if (bingMediaFollow is BingHyperlink) {
            binding.tvDownloadStatus.visibility = View.GONE
            ImageCacheHelper.displayImage(
                bingMediaFollow.linkIcon, binding.ivCover,
                ImageCacheHelper.getRectOptions(R.mipmap.default_link)
            )
            // Hyperlinks have only two modes: SENDED shows the delete icon, and any other status
            // hides every control.
            if (FileStatus.SENDED == bingMediaFollow.linkFileStatus) {
                setMediaAttachCompleteMode()
            } else {
                setMediaAttachmentReceivedMode()
            }
            val content = bingMediaFollow.content
            // Falls back to the link URL when the content is empty.
            binding.tvContent.text = if (StringUtils.isEmpty(content)) bingMediaFollow.linkUrl else content
        } else if (bingMediaFollow is BingAttachment) {
            // Attached for every file, but the button is visible only in fail mode.
            binding.tvReUpload.setOnClickListener {
                this@BingAttachmentView.listener?.reUpload(this@BingAttachmentView, bingMediaFollow)
            }
            binding.ivCover.setImageResource(FileMediaTypeUtil.getFileTypeIcon(bingMediaFollow.fileType))
            binding.tvContent.text = ChatMessageHelper.getMBOrKBString(bingMediaFollow.attachmentSize)
            // A status outside these four branches leaves visibilities and label text as a
            // previous bind or the layout set them.
            if (FileStatus.SENDED == bingMediaFollow.fileStatus) {
                setMediaAttachCompleteMode(*listener)
            } else if (FileStatus.SENDING == bingMediaFollow.fileStatus) {
                setMediaAttachUploadingMode()
                binding.tvFailedUploadInfo.setText(R.string.cancel)
                binding.pbProgress.progress = bingMediaFollow.uploadProgress
                // For example, progress 42 sets the bar to 42 and the text to "42%".
                binding.tvProgress.text = bingMediaFollow.uploadProgress.toString() + "%"
            } else if (FileStatus.SEND_FAIL == bingMediaFollow.fileStatus) {
                setMediaAttachUploadFailMode()
                binding.tvFailedUploadInfo.setText(R.string.fail_upload)
            } else if (FileStatus.NOT_DOWNLOAD == bingMediaFollow.fileStatus) {
                setMediaAttachmentReceivedMode()
            }
        }
    }


    /**
     * Shows the delete icon and hides all upload controls; a null first listener is skipped by the
     * safe call.
     */
    private fun setMediaAttachCompleteMode(vararg listeners: AttachmentUploadFinishListener?) {
        binding.pbProgress.visibility = GONE
        binding.tvProgress.visibility = GONE
        binding.tvFailedUploadInfo.visibility = GONE
        binding.tvReUpload.visibility = GONE
        binding.ivDelete.visibility = VISIBLE

        if (listeners.isNotEmpty()) {
            listeners[0]?.hasUploadFinishAttachment()
        }
    }

    private fun setMediaAttachUploadingMode() {
        binding.pbProgress.visibility = VISIBLE
        binding.tvProgress.visibility = VISIBLE
        binding.tvFailedUploadInfo.visibility = VISIBLE
        binding.tvReUpload.visibility = GONE
        binding.ivDelete.visibility = GONE
    }

    private fun setMediaAttachUploadFailMode() {
        binding.tvFailedUploadInfo.visibility = VISIBLE
        binding.tvReUpload.visibility = VISIBLE
        binding.ivDelete.visibility = GONE
        binding.pbProgress.visibility = GONE
        binding.tvProgress.visibility = GONE
    }

    /**
     * Same as complete mode except the delete icon is also hidden.
     */
    private fun setMediaAttachmentReceivedMode() {
        binding.tvFailedUploadInfo.visibility = GONE
        binding.tvReUpload.visibility = GONE
        binding.ivDelete.visibility = GONE
        binding.pbProgress.visibility = GONE
        binding.tvProgress.visibility = GONE
    }


    /**
     * Told by the complete mode that an attachment finished uploading.
     */
    interface AttachmentUploadFinishListener {
        fun hasUploadFinishAttachment()
    }

}
