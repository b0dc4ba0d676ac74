/*
 * Connects one schedule attachment's upload to the schedule editor by implementing the media
 * center's upload callback. Progress, success and failure each update the shared attachment object
 * (media id, file status or progress) and then ask the fragment to lightly refresh its media list
 * so the row shows the new state. Both success and failure unregister this listener from the
 * manager first, so no further callbacks reach the attachment.
 */
package com.selnotro.atwork.modules.calendar.fragment

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesAttachmentsData
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus
import com.selnotro.atwork.modules.file.fragement.CommonFileStatusFragment

/**
 * The attachment object is shared with the fragment's list, so changes here show up on the next
 * refresh.
 */
class AddUploadListener internal constructor(private val messageId: String, private val bingUploadAttachment: SchedulesAttachmentsData,
                                             private val fragment: NewSchedulesFragment
) : MediaCenterNetManager.MediaUploadListener {

    override fun uploadSuccess(mediaInfo: String) {
        MediaCenterNetManager.removeMediaUploadListener(this)
        bingUploadAttachment.mediaId = mediaInfo
        bingUploadAttachment.mFileStatus = FileStatus.SENDED

        fragment.refreshBingMediaListLightly()
    }


    override fun uploadFailed(errorCode: Int, errorMsg: String, flag: Boolean) {
        MediaCenterNetManager.removeMediaUploadListener(this)
        // A BROKEN error shows no toast and leaves the failed-upload entry in place; any other
        // code shows a toast and drops it.
        if (errorCode != MediaCenterHttpURLConnectionUtil.BROKEN) {
            AtworkToast.showResToast(R.string.upload_file_error)
            // msgId here is the value from getMsgId(), which is the messageId passed in.
            MediaCenterNetManager.removeUploadFailList(msgId)
        }

        bingUploadAttachment.mFileStatus = FileStatus.SEND_FAIL
        fragment.refreshBingMediaListLightly()
    }

    override fun uploadProgress(progress: Double) {
        // Progress is truncated to a whole number, so 42.7 becomes 42.
        bingUploadAttachment.mProgress = progress.toInt()
        fragment.refreshBingMediaListLightly()
        CommonFileStatusFragment.refreshUI()
    }

    override fun getType(): MediaCenterNetManager.UploadType {
        return MediaCenterNetManager.UploadType.COMMON_FILE
    }


    override fun getMsgId(): String {
        return messageId
    }
}
