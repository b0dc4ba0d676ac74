/*
 * Drives the screen that composes or edits a bing: it uploads attachments and submits the bing.
 * Each attachment comes in as a LiveData and is kept under its attachment id. The code first looks
 * the file's MD5 digest up on the media center and uploads it only if that lookup gives no legal
 * media. It then writes the media id and status back and republishes the object on the main
 * thread. Running uploads are kept under the same id so they can be stopped, while newBing and
 * editBing run repository flows on IO and report through one main-thread handler.
 */
package com.selnotro.atwork.modules.bing.vm

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.bing.requestJson.EditBingRequest
import com.selnotro.atwork.api.sdk.bing.requestJson.PostBingRequest
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil
import com.selnotro.atwork.api.sdk.net.model.UploadFileParamsMaker
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager
import com.selnotro.atwork.api.sdk.upload.MediaCenterSyncNetService
import com.selnotro.atwork.api.sdk.upload.model.response.MediaInfoResponseJson
import com.selnotro.atwork.api.sdk.upload.model.response.MediaUploadResultResponseJson
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus
import com.selnotro.atwork.infrastructure.utils.encryption.MD5Utils
import com.selnotro.atwork.manager.BingManagerV2
import com.selnotro.atwork.modules.bing.BingConfig
import com.selnotro.atwork.modules.bing.repository.NewBingRepository
import com.selnotro.atwork.modules.bing.ui.NewBingUIState
import com.selnotro.atwork.modules.bing.util.BingBoradcastHelper
import com.w6s.model.bing.Bing
import com.w6s.model.bing.BingAttachment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Both maps are keyed by attachment id, so reusing an id replaces the earlier LiveData and job.
 */
class NewBingVM : ViewModel() {

    private val repository = NewBingRepository()

    // 附件数据
    private val attachmentDataMap = hashMapOf<String, MutableLiveData<BingAttachment>>()

    // 附件上传
    private val attachmentJob = hashMapOf<String, Job>()

    /**
     * Starts from the SMS and telephone support flags in BingConfig and is exposed read-only
     * through newBingUIState.
     */
    private val _newBingUIState = MutableStateFlow(NewBingUIState(BingConfig.newBingSupportSms(), BingConfig.newBingSupportTel()))
    val newBingUIState: StateFlow<NewBingUIState> = _newBingUIState

    /**
     * Needs the LiveData to hold a value already: with a null value nothing is registered and no
     * upload starts.
     */
    fun addNewBingAttachment(context: Context, attachmentLiveData: MutableLiveData<BingAttachment>) {
        val attachment = attachmentLiveData.value
        if (null != attachment) {
            attachmentDataMap[attachment.attachmentId] = attachmentLiveData
            val job = viewModelScope.launch(Dispatchers.IO) {
                // A matching digest lets an identical file already on the media center stand in
                // for a new upload.
                val digest = MD5Utils.getDigestHex(attachment.attachmentLocalPath)
                var result = MediaCenterSyncNetService.getInstance().getMediaInfo(context, digest, "digest")

                if (result.isRequestSuccess) {
                    val resultResponse = result.resultResponse as MediaInfoResponseJson
                    if (resultResponse.isLegal) {
                        // A missing media id becomes an empty string, and the status is still set
                        // to SENDED.
                        checkSumSuccess(resultResponse.mediaInfo.id.orEmpty(), attachment)
                        return@launch
                    }
                }

                // no existing media matches the digest, upload the file
                result = MediaCenterHttpURLConnectionUtil.getInstance().uploadCommonFile(context,
                    UploadFileParamsMaker.newRequest().apply {
                        this.type = MediaCenterNetManager.COMMON_FILE
                        // The attachment id doubles as the upload's message id, which is the key
                        // stopAttachmentJob passes to brokenDownloadingOrUploading.
                        msgId = attachment.attachmentId
                        filePath = attachment.attachmentLocalPath
                        // Called repeatedly during the upload; the progress is truncated to an
                        // Int, for example 42.7 becomes 42, and each call posts one main-thread
                        // update.
                        mediaProgressListener = { progress, _ ->
                            attachment.uploadProgress = progress.toInt()

                            updateUploadAttachmentOnMain(attachment)
                        }
                    })

                // A successful response that is not a MediaUploadResultResponseJson leaves the
                // status unchanged and publishes nothing.
                if (result.isRequestSuccess) {
                    uploadSuccess(result, attachment)
                } else {
                    uploadFail(attachment)
                }
            }

            // Stored only after launch returns, so the job is reachable by id even while it is
            // running.
            attachmentJob[attachment.attachmentId] = job
        }
    }

    /**
     * Does nothing for an unknown id or a job that is no longer active. The map entry stays in
     * place after cancelling.
     */
    fun stopAttachmentJob(jobId: String) {
        if (attachmentJob.containsKey(jobId)) {
            val job = attachmentJob[jobId]
            if (null != job && job.isActive) {
                // The network transfer is broken before the coroutine is cancelled.
                MediaCenterNetManager.brokenDownloadingOrUploading(jobId)

                job.cancel()
            }
        }
    }


    fun editBing(activity: FragmentActivity, bingId: String, editBingRequest: EditBingRequest, progress: ProgressDialogHelper) {
        repository.editBing(activity, bingId, editBingRequest)
            .flowOn(Dispatchers.IO)
            .onEach {
                // The true isEdit flag makes the refresh broadcast carry 1 instead of 0.
                onNewBingHandleOnMain(activity, true, true, it, progress)
            }
            .catch { onNewBingHandleOnMain(activity, false, true, null, progress) }
            .launchIn(viewModelScope)
    }

    fun newBing(activity: FragmentActivity, bingRequest: PostBingRequest, progress: ProgressDialogHelper) {
        repository.newBing(activity, bingRequest)
            .flowOn(Dispatchers.IO)
            .onEach { onNewBingHandleOnMain(activity, true, false, it, progress) }
            .catch { onNewBingHandleOnMain(activity, false, false, null, progress) }
            .launchIn(viewModelScope)

    }

    /**
     * Success requires both isSuccess and a non-null bing. Otherwise only the progress dialog is
     * dismissed and the failure toast is shown.
     */
    private fun onNewBingHandleOnMain(
        activity: FragmentActivity, isSuccess: Boolean,
        isEdit: Boolean, bing: Bing?, progress: ProgressDialogHelper
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            progress.dismiss()
            if (null != bing && isSuccess) {
                //添加bing到cache
                BingManagerV2.INSTANCE.saveOrUpdateBingCache(bing)
                BingBoradcastHelper.sendRefreshBingBroadcast(activity, bing.bingId, if (isEdit) 1 else 0)
                AtworkToast.showToast(activity.getString(R.string.send_success))
                // The screen is closed only after the bing has been cached and the refresh
                // broadcast sent.
                activity.finish()
            } else {
                AtworkToast.showToast(activity.getString(R.string.file_transfer_status_send_fail))
            }
        }
    }

    /**
     * Drops both maps but does not cancel jobs. Later progress updates then find no LiveData and
     * publish nothing.
     */
    fun clear() {
        attachmentDataMap.clear()
        attachmentJob.clear()
    }


    private fun updateUploadAttachmentOnMain(attachment: BingAttachment) {
        // LiveData's value setter must run on the main thread, so every status and progress change
        // comes through here.
        viewModelScope.launch(Dispatchers.Main) {
            when (attachment.fileStatus) {
                FileStatus.SEND_CANCEL -> {}
                else -> {
                }
            }

            attachmentDataMap[attachment.attachmentId]?.value = attachment
        }
    }


    /**
     * Used when the digest lookup finds legal media, so the attachment counts as sent without any
     * upload.
     */
    private fun checkSumSuccess(mediaId: String, attachment: BingAttachment) {
        attachment.apply {
            attachmentMediaId = mediaId
            fileStatus = FileStatus.SENDED
        }
        updateUploadAttachmentOnMain(attachment)
    }

    private fun uploadSuccess(result: HttpResult, attachment: BingAttachment) {
        val resultResponse = result.resultResponse
        if (resultResponse is MediaUploadResultResponseJson) {
            val mediaId = resultResponse.mediaId

            attachment.attachmentMediaId = mediaId
            attachment.fileStatus = FileStatus.SENDED

            updateUploadAttachmentOnMain(attachment)
        }
    }

    /**
     * Marks the attachment SEND_FAIL and publishes it; the stored job and LiveData stay
     * registered.
     */
    private fun uploadFail(attachment: BingAttachment) {
        attachment.fileStatus = FileStatus.SEND_FAIL
        updateUploadAttachmentOnMain(attachment)
    }

}
