/*
 * Manages the list of documents being uploaded to the doc center. It keeps the list in memory
 * behind live data, saves each DocTransfer to the database, and runs each upload as an AsyncTask
 * on the media center upload pool. When a transfer has neither mediaId nor itemId, the code first
 * posts a digest request: if the server reports the file as already stored, the transfer finishes
 * at once; otherwise the file is sent whole or, with range upload on, one chunk per task. Outcomes
 * set state 0 (done, handed to DoneTransferRepository), 2 or 3. The isPause flag, shared by all
 * transfers, suppresses the error toast for one failure after a user pause.
 */
package com.prirator.repository

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil
import com.selnotro.atwork.api.sdk.net.model.UploadFileParamsMaker
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager
import com.selnotro.atwork.api.sdk.upload.MediaCenterSyncNetService
import com.selnotro.atwork.api.sdk.upload.model.MediaDigestResponse
import com.selnotro.atwork.api.sdk.upload.model.response.MediaInfoResponseJson
import com.selnotro.atwork.api.sdk.util.toHttpResult
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.infrastructure.utils.encryption.EncryptCacheDisk
import com.prirator.DocExecutors
import com.prirator.R
import com.prirator.Resource
import com.prirator.api.DocsCenterUrlConstantManager
import com.prirator.data.DocDaoManager
import com.prirator.model.DocTransfer
import com.prirator.utli.showFileUploadErrorToast
import com.prirator.utli.toastMessage
import java.util.Vector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UploadingTransferRepository(
    private val executor: DocExecutors,
    private val dao: DocDaoManager
) : TransferRepository(1) {

    /**
     * Set only when a running upload is paused. The next failure of any transfer clears it instead
     * of showing an error toast, so the break caused by the pause stays silent.
     */
    private var isPause = false

    fun getTransferList(): MediatorLiveData<Resource<ArrayList<DocTransfer>>> {
        return transferList.asLiveData()
    }

    /**
     * The database delete is queued on the disk executor and runs even when the early return below
     * skips the in-memory update.
     */
    fun deleteTransferItem(id: String) {
        executor.diskIO()?.execute {
            dao.docTransferDao().deleteTransferRecode(id)
        }

        if (checkLiveData()) return

        // Only the first entry with a matching transferId is removed; the same list instance is
        // then republished so observers are notified.
        val list = transferList.asLiveData().value!!.data!!
        val item = list.firstOrNull { it.transferId == id }
        item?.let { list.remove(it) }

        transferList.value = Resource.Success(list)
    }

    /**
     * Toggles a transfer by state: 1 (uploading) becomes 2 and its connection is broken through
     * brokenMedia, while 2 or 3 becomes 1 and a new upload task starts. Other states only cause
     * the unchanged list to be republished.
     */
    fun pauseUpload(activity: Activity?, id: String) {
        if (checkLiveData()) return
        val list = transferList.asLiveData().value!!.data!!
        val item = list.firstOrNull { it.transferId == id }
        item?.let {
            when (it.state) {
                1 -> {
                    it.state = 2
                    // Set before the connection is broken, so the failure that brokenMedia causes
                    // finds the flag in onPostExecute and shows no toast.
                    isPause = true
                    MediaCenterHttpURLConnectionUtil.getInstance().brokenMedia(id)
                }

                2, 3 -> {
                    it.state = 1
                    resumeUploadFile(activity, item)
                }

                else -> {
                }
            }
        }

        transferList.value = Resource.Success(list)
    }

    /**
     * The activity must not be null, because it is force-unwrapped for the broadcast. Each
     * transfer starts its own task, so the uploads run on the pool rather than in order.
     */
    fun uploadFilesToDocCenter(activity: Activity?, transferList: List<DocTransfer>) {
        PersonalShareInfo.getInstance().setDocTransferNotice(activity, true)
        LocalBroadcastManager.getInstance(activity!!).sendBroadcast(Intent("ACTION_REFRESH_TRANSFER_DOT"))
        transferList.forEach { resumeUploadFile(activity, it) }
        toastMessage(activity.getString(R.string.doc_start_upload_tip))
    }

    @SuppressLint("StaticFieldLeak")
    fun resumeUploadFile(activity: Activity?, docTransfer: DocTransfer) {
        // Skips the upload only when all three conditions hold: no mediaId, no activity, and
        // either no local path or no itemId. Example: no mediaId, a null activity and an empty
        // itemId returns here, because the digest request below needs a non-null activity.
        if (TextUtils.isEmpty(docTransfer.mediaId) && activity == null
            && (StringUtils.isEmpty(docTransfer.localPath) || TextUtils.isEmpty(docTransfer.itemId))
        ) {
            return
        }
        object : AsyncTask<String?, Double?, HttpResult>() {
            override fun doInBackground(vararg params: String?): HttpResult {
                // 说明已经上传过了
                if (!TextUtils.isEmpty(docTransfer.mediaId)) {
                    // Builds a completed digest result locally from the known mediaId, so
                    // onPostExecute sees a non-empty id and takes the finish path without any
                    // network call.
                    val digestResponse = MediaDigestResponse()
                    val digestResult = MediaDigestResponse.MediaDigestResult()
                    digestResult.start = 0
                    digestResult.completed = true
                    digestResult.fileSize = docTransfer.fileSize
                    digestResult.id = docTransfer.mediaId
                    digestResponse.mediaDigestResult = digestResult
                    val httpResult = HttpResult.getInstance().netStatsOK().result(digestResponse)
                    publishProgress(100.0)
                    return httpResult
                }

                // 说明还没有得到 ItemId
                if (TextUtils.isEmpty(docTransfer.itemId)) {
                    // Returns the digest request as-is when the request fails, when its status is
                    // not 0, or when it has no digest result.
                    var httpResult = postMediaDigest(activity!!, docTransfer)
                    var digestResponse: MediaDigestResponse? = null
                    if (httpResult.isNetSuccess && httpResult.resultResponse.status == 0) {
                        val response = httpResult.resultResponse as MediaDigestResponse
                        digestResponse = response
                        val result = response.mediaDigestResult
                        // State 0 from the server means it already holds this file, so the
                        // transfer is finished here without uploading any bytes.
                        if (result != null && result.state == 0) {
                            docTransfer.itemId = result.id
                            docTransfer.progress = docTransfer.fileSize
                            docTransfer.digest = result.digest
                            docTransfer.state = 0
                            docTransfer.finishTime = System.currentTimeMillis()
                            dao.docTransferDao().insertOrUpdateDocTransfer(docTransfer)

                            publishProgress(100.0)
                            return httpResult
                        }
                    }

                    // Only reached when status was 0 and the result state was not 0. The
                    // server-assigned id becomes itemId, progress restarts at 0, and the row is
                    // saved before the upload begins.
                    if (digestResponse != null && digestResponse.mediaDigestResult != null) {
                        val mediaDigestResult = digestResponse.mediaDigestResult!!
                        docTransfer.itemId = mediaDigestResult.id
                        docTransfer.progress = 0
                        docTransfer.state = 1
                        docTransfer.digest = mediaDigestResult.digest
                        dao.docTransferDao().insertOrUpdateDocTransfer(docTransfer)
                        // The in-memory list must change on the main thread, so the change is
                        // posted there from this background thread.
                        executor.mainThread().execute {
                            updateTransferDoc(docTransfer)
                        }

                        val uploadVolume =
                            DocsCenterUrlConstantManager.getInstance().uploadVolume(activity, docTransfer)
                        httpResult = startDownload(uploadVolume)
                    }

                    return httpResult
                }

                // When itemId is already known, for example on a later chunk or on a resume, the
                // digest step is skipped and the upload goes straight to the volume URL.
                val uploadVolume = DocsCenterUrlConstantManager.getInstance().uploadVolume(activity, docTransfer)
                return startDownload(uploadVolume)
            }

            private fun startDownload(uploadVolume: String): HttpResult {
                // In range mode the current progress value is passed as the byte offset, so each
                // task sends from where the last chunk ended.
                return if (AtworkConfig.FILE_CONFIG.supportUploadRange) {
                    MediaCenterHttpURLConnectionUtil.getInstance()
                        .resumeUploadAllFile(
                            uploadVolume,
                            docTransfer.transferId,
                            docTransfer.localPath,
                            docTransfer.fileSize,
                            docTransfer.progress
                        ) { progress, size ->
                            publishProgress(
                                progress,
                                size
                            )
                        }
                } else {
                    // Holds the last whole-number progress seen. Example: callbacks of 42.3 and
                    // then 42.8 both truncate to 42, so only the first one saves to the database
                    // and updates the UI.
                    var lastProgressValue = -1
                    // 用于更新进度值
                    val uploadParams: UploadFileParamsMaker = UploadFileParamsMaker.newRequest()
                        .setMsgId(docTransfer.transferId)
                        .setFilePath(docTransfer.localPath ?: "")
                        .setMediaProgressListener { progress, size ->
                            // 避免UI重绘频率过高
                            if (lastProgressValue != progress.toInt()) {
                                lastProgressValue = progress.toInt()
                                LogUtil.d("[docCenter] docTransfer.progress: " + docTransfer.progress)
                                // The size reported by the listener is stored as the byte progress
                                // of the transfer.
                                docTransfer.progress = size.toLong()

                                dao.docTransferDao().insertOrUpdateDocTransfer(docTransfer)
                                executor.mainThread().execute {
                                    updateTransferDoc(docTransfer)
                                }

                                publishProgress(progress, size)
                            }
                        }
                    // The raw response is parsed into a MediaDigestResponse. On status 0 its state
                    // is forced to 0, so onPostExecute treats a whole-file upload as finished
                    // rather than as needing another chunk.
                    val httpResult = MediaCenterHttpURLConnectionUtil.getInstance().uploadCommonFile(activity, uploadParams)
                    val baseResponse: MediaDigestResponse? =
                        MediaDigestResponse.parseMediaIdResultCompatible(
                            docTransfer.localPath,
                            null,
                            httpResult.result
                        )
                    if (baseResponse != null && baseResponse.status == 0 && baseResponse.mediaDigestResult != null) {
                        baseResponse.mediaDigestResult!!.state = 0
                    }
                    httpResult.result(baseResponse)
                }
            }

            override fun onProgressUpdate(vararg values: Double?) {
                super.onProgressUpdate(*values)
                // Only the first value, the progress figure, is forwarded, keyed by itemId rather
                // than by transferId.
                handleUploadProgressUpdate(docTransfer.itemId, values[0]!!)
            }

            override fun onPostExecute(result: HttpResult?) { // 拷贝下原先的相关监听数据,避免内部在此过程中进行了改变
                val tempUploadListenerList = Vector<MediaCenterNetManager.MediaUploadListener?>()
                tempUploadListenerList.addAll(MediaCenterNetManager.sMediaUploadListenerList)
                // 请求成功
                if (result!!.isNetSuccess) {
                    val mediaDigestResponse = result.resultResponse as MediaDigestResponse?
                    val mediaDigestResult = mediaDigestResponse?.mediaDigestResult
                    // A missing id becomes an empty string, so both emptiness checks below treat
                    // it as having no media id.
                    val mediaId = mediaDigestResult?.id ?: ""

                    // Accepts either a response with a media id, meaning the file is finished, or
                    // state 1, meaning more chunks are needed.
                    if (mediaDigestResponse != null && (!StringUtils.isEmpty(mediaId) || mediaDigestResult?.state == 1)) {
                        // 非分段上传时才需要更新itemId
                        if (!AtworkConfig.FILE_CONFIG.supportUploadRange && mediaDigestResult != null) {
                            val itemId = mediaDigestResult.id
                            if (itemId != null) {
                                docTransfer.itemId = itemId
                            }
                        }

                        // 判断是否还需要上传
                        if (mediaDigestResult != null && mediaDigestResult.state == 1) {
                            updateTransferDoc(docTransfer)

                            executor.diskIO()?.execute {
                                dao.docTransferDao().insertOrUpdateDocTransfer(docTransfer)
                            }

                            docTransfer.progress += MediaCenterHttpURLConnectionUtil.getUploadChunkSize()
                            resumeUploadFile(activity, docTransfer)
                            return
                        }

                        // Finish path: progress is set to the full file size and state to 0.
                        // updateTransferDoc then moves the entry out of this list and into the
                        // done repository.
                        docTransfer.finishTime = System.currentTimeMillis()
                        docTransfer.progress = docTransfer.fileSize
                        docTransfer.state = 0
                        updateTransferDoc(docTransfer)
                        executor.diskIO()?.execute {
                            dao.docTransferDao().insertOrUpdateDocTransfer(docTransfer)
                        }

                        PersonalShareInfo.getInstance().setDocTransferNotice(activity, true)
                        LocalBroadcastManager.getInstance(activity!!)
                            .sendBroadcast(Intent("ACTION_REFRESH_TRANSFER_DOT"))
                        // The repository is looked up by the transfer's tag. The extend-map flag
                        // decides whether the finished upload creates a new document or overwrites
                        // an existing one with the new mediaId.
                        val repository = RepositoryManager.getInstance().getRepository(docTransfer.transferTag)
                        // 如果是新建文档，则在upload完成后，更新相关数据
                        if (repository != null && repository is DocListRepository
                            && "UploadDoc" == docTransfer.extendMap["EXTEND_KEY_IS_RESET_DOC"]
                        ) {
                            GlobalScope.launch(Dispatchers.IO) {
                                try {
                                    // Runs on the IO dispatcher. Any exception is turned into an
                                    // HttpResult so its status code can select the toast, and the
                                    // toast is shown on the main thread.
                                    repository.createNewFile(activity, docTransfer, false)
                                } catch (e: Exception) {
                                    withContext(Dispatchers.Main) {
                                        showFileUploadErrorToast(e.toHttpResult().httpStatusCode)
                                    }
                                }
                            }
                        }

                        // 如果是覆盖文档, 就是 ResetDoc
                        if (repository != null && repository is DocListRepository
                            && "ResetDoc" == docTransfer.extendMap["EXTEND_KEY_IS_RESET_DOC"]
                        ) {
                            GlobalScope.launch(Dispatchers.IO) {
                                repository.resetDoc(activity, docTransfer, false, mediaId)
                            }
                        }
                    }

                    // A media id means the upload succeeded, so the local encrypted cache entry
                    // for the file is released. Any other outcome of a successful request, such as
                    // a null response or an empty id, marks the transfer failed with state 3.
                    if (mediaDigestResponse != null && !StringUtils.isEmpty(mediaId)) {
                        EncryptCacheDisk.getInstance().removeUsing(docTransfer.localPath)
                    } else {
                        docTransfer.state = 3
                        updateTransferDoc(docTransfer)
                        executor.diskIO()?.execute {
                            dao.docTransferDao().insertOrUpdateDocTransfer(docTransfer)
                        }
                        executor.mainThread().execute {
                            // The isPause flag is read and cleared on the main thread, so one
                            // pause silences exactly one failure toast.
                            if (isPause) {
                                isPause = false
                            } else {
                                showFileUploadErrorToast(result.httpStatusCode)
                            }
                        }
                    }
                } else if (result.isNetError || result.isNetFail) {
                    docTransfer.state = 2
                    updateTransferDoc(docTransfer)
                    executor.diskIO()?.execute {
                        dao.docTransferDao().insertOrUpdateDocTransfer(docTransfer)
                    }
                    executor.mainThread().execute {
                        if (isPause) {
                            isPause = false
                        } else {
                            showFileUploadErrorToast(result.httpStatusCode)
                        }
                    }
                }
                tempUploadListenerList.clear()
            }
        }
            .executeOnExecutor(MediaCenterNetManager.UPLOAD_THREAD_POOL)
    }


    /**
     * Adds the transfer if the list lacks it. A finished transfer (state 0) is removed instead and
     * passed to the repository registered under the done tag. The value is republished each time,
     * so callers from background threads post to the main thread first.
     */
    fun updateTransferDoc(docTransfer: DocTransfer) {
        if (checkLiveData()) return
        val list = transferList.asLiveData().value!!.data!!
        if (!list.contains(docTransfer)) list.add(docTransfer)
        if (docTransfer.state == 0) {
            list.remove(docTransfer)
            val repository = RepositoryManager.getInstance().getRepository("DoneTransferRepositoryTag")
            if (repository != null) {
                (repository as DoneTransferRepository).addTransferDone(docTransfer)
            }
        }
        transferList.value = Resource.Success(list)
    }

    private fun handleUploadProgressUpdate(itemId: String?, progress: Double) {
        // A progress of exactly 0.0 is not forwarded.
        if (progress == 0.0) return
        // Listeners are iterated from a copy, so changes to the shared listener list during a
        // callback do not affect this loop.
        val tempUploadListenerList: MutableList<MediaCenterNetManager.MediaUploadListener?> =
            ArrayList<MediaCenterNetManager.MediaUploadListener?>()
        tempUploadListenerList.addAll(MediaCenterNetManager.sMediaUploadListenerList)
        for (mediaUploadListener in tempUploadListenerList) {
            if (mediaUploadListener!!.msgId == itemId) {
                mediaUploadListener.uploadProgress(progress)
            }
        }
        tempUploadListenerList.clear()
    }

    /**
     * Chooses the digest request for range or whole-file upload based on the same config flag that
     * startDownload uses, so both steps agree on the mode.
     */
    fun postMediaDigest(context: Activity, docTransfer: DocTransfer): HttpResult {
        val result: HttpResult
        if (AtworkConfig.FILE_CONFIG.supportUploadRange) {
            result = doPostMediaDigestForUploadRange(context, docTransfer)
        } else {
            result = doPostMediaDigestForUploadFull(context, docTransfer)
        }
        return result
    }

    /**
     * 大文件分段传输
     */
    private fun doPostMediaDigestForUploadRange(context: Activity, docTransfer: DocTransfer): HttpResult {
        // Posts the file name and size as multipart form data. A successful body is parsed as JSON
        // and attached as the result response; a failed request is returned unchanged.
        val checkVolumeExistRemote =
            DocsCenterUrlConstantManager.getInstance().checkVolumeExistRemote(context, docTransfer)
        val bizMap: MutableMap<String, String> = HashMap()
        bizMap["file_name"] = docTransfer.displayName
        bizMap["file_size"] = docTransfer.fileSize.toString() + ""
        val httpResult = HttpURLConnectionComponent.getInstance().postForMultiFormData(checkVolumeExistRemote, bizMap)
        if (httpResult.isNetSuccess) {
            val digestResponse = JsonUtil.fromJson<MediaDigestResponse?>(
                httpResult.result,
                MediaDigestResponse::class.java
            )
            httpResult.result(digestResponse)
        }
        return httpResult
    }

    /**
     * 大文件完整传输
     */
    private fun doPostMediaDigestForUploadFull(
        context: Activity,
        docTransfer: DocTransfer
    ): HttpResult {
        val checkVolumeExistRemote =
            DocsCenterUrlConstantManager.getInstance().checkVolumeExistRemote(context, docTransfer)
        // Same form post as the range variant, but the body is parsed together with the local path
        // and the file checksum.
        val bizMap: MutableMap<String, String?> = HashMap<String, String?>()
        bizMap["file_name"] = docTransfer.displayName
        bizMap["file_size"] = docTransfer.fileSize.toString() + ""
        val httpResult = HttpURLConnectionComponent.getInstance().postForMultiFormData(checkVolumeExistRemote, bizMap)
        if (httpResult.isNetSuccess) {
            val digestResponse: MediaDigestResponse? =
                MediaDigestResponse.parseMediaIdResultCompatible(
                    docTransfer.localPath, docTransfer.fileSum,
                    httpResult.result
                )
            // A second, synchronous lookup by checksum. If the server already knows the file, the
            // id and state 0 are written into the parsed result, so doInBackground treats the
            // transfer as already done.
            val mediaId = queryMediaIdRemoteSync(context, docTransfer)
            if (mediaId != null) {
                var digestResult = digestResponse?.mediaDigestResult
                if (digestResult == null) {
                    digestResult = MediaDigestResponse.MediaDigestResult()
                    digestResponse?.mediaDigestResult = digestResult
                }
                digestResult.id = mediaId
                digestResult.state = 0
            }
            httpResult.result(digestResponse)
        }
        return httpResult
    }
    private fun queryMediaIdRemoteSync(context: Activity, docTransfer: DocTransfer): String? {
        // Looks up media info by the file checksum with the "digest" type. It returns the media id
        // only when the request succeeds and the response is marked legal; otherwise it returns
        // null.
        val resultHttp = MediaCenterSyncNetService.getInstance().getMediaInfo(context, docTransfer.fileSum, "digest")
        if (resultHttp.isRequestSuccess) {
            val result = resultHttp.resultResponse as MediaInfoResponseJson
            if (result.isLegal) {
                return result.mediaInfo!!.id
            }
        }
        return null
    }

}
