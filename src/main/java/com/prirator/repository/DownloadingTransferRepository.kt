/*
 * Tracks files being downloaded: it keeps an observable in-memory list of DocTransfer records,
 * mirrors each change into the DAO, and runs each resumable download as an AsyncTask. Transfers
 * move through numeric states: 4 while downloading, 5 after a pause or failure, and 0 when
 * finished. A finished transfer leaves this list and goes to the done repository. The isPause flag
 * and MediaCenterNetManager.sDownloadingList are shared by every download this class starts.
 */
package com.prirator.repository

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.provider.MediaStore
import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager
import com.selnotro.atwork.api.sdk.util.NetWorkHttpResultHelper
import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.prirator.DocExecutors
import com.prirator.R
import com.prirator.Resource
import com.prirator.api.DocsCenterUrlConstantManager
import com.prirator.data.DocDaoManager
import com.prirator.model.DocTransfer
import com.prirator.utli.showFileDownloadErrorToast
import com.prirator.utli.showNoAuthToast
import com.prirator.utli.toastMessage
import java.io.File

/**
 * The executor moves database writes to its disk thread and list updates to its main thread, and
 * the dao holds the persisted transfer records.
 */
class DownloadingTransferRepository(
    private val executor: DocExecutors,
    private val dao: DocDaoManager,
) : TransferRepository(2) {

    fun getTransferList_2(): MediatorLiveData<Resource<ArrayList<DocTransfer>>> {
        return getTransferList().asLiveData()
    }

    private fun getTransferList() = transferList

    /**
     * Queries the DAO on the calling thread, unlike the writes in this class, which are queued on
     * the disk executor.
     */
    fun getCurrentDownloadingList(): ArrayList<DocTransfer> {
        return dao.docTransferDao().queryDownloadTransferList()
    }

    /**
     * The database delete is only queued, so the in-memory list can change before the row is gone.
     * If no item matches id, the unchanged list is still emitted again.
     */
    fun deleteTransferItem(id:String){
        executor.diskIO()?.execute{
            dao.docTransferDao().deleteTransferRecode(id)
        }
        if (checkLiveData()) {
            return
        }
        val list = getTransferList().asLiveData().getValue()!!.data as ArrayList<DocTransfer>
        list.find { it?.transferId == id }?.let {
            list.remove(it)
        }
        getTransferList().value = Resource.Success(list)
    }

    /**
     * One flag shared by all downloads. A pause sets it, and the next error toast posted by a
     * finishing download clears it and is skipped, so the download that ends after a pause shows
     * no error.
     */
    private var isPause = false

    /**
     * Toggles one transfer: state 4 is paused through brokenMedia, and states 5 and 6 restart from
     * the bytes already on disk. Any other state is left as it is, but the list is re-emitted
     * either way.
     */
    fun pauseDownload(activity: Activity?, transferId: String){
        if (checkLiveData()){
            return
        }
        val list = getTransferList().asLiveData().getValue()!!.data as ArrayList<DocTransfer>
        list.find { it?.transferId == transferId}?.let {
            when(it.state){
                // downloading: pause it
                4 ->{
                    isPause = true
                    it.state = 5
                    MediaCenterHttpURLConnectionUtil.getInstance().brokenMedia(transferId)
                }
                // paused or failed: resume it
                5,
                6->{
                    it.state = 4
                    resumeDownloadFile(activity, it)
                }
            }
        }
        getTransferList().setValue(Resource.Success(list))
    }

    /**
     * Does nothing without an activity. When asked, the tip toast appears after the download task
     * has been scheduled.
     */
    fun startDownloadFile(activity: Activity?, docTransfer: DocTransfer, showTip:Boolean) {
        if (activity==null){
            return
        }

        resumeDownloadFile(activity, docTransfer)
        if (showTip){
            val startDownloadingFile = activity.getString(R.string.doc_start_download_tip)
            toastMessage(startDownloadingFile)
        }
    }

    private fun resumeDownloadFile(activity: Activity?,
                                   docTransfer: DocTransfer) {
        // The key is itemId followed by md5. It stays in the shared list until onPostExecute
        // removes it, whether the download succeeded or failed.
        MediaCenterNetManager.sDownloadingList.add(docTransfer.itemId+docTransfer.md5)
        @SuppressLint("StaticFieldLeak")
        val downloadApp: AsyncTask<String, Double, HttpResult> = object : AsyncTask<String, Double, HttpResult>() {
            override fun doInBackground(vararg params: String): HttpResult {
                var strUrl: String?
                strUrl = if (!TextUtils.isEmpty(docTransfer.historyId)) {
                    DocsCenterUrlConstantManager.getInstance().downloadHistoryVolume(activity, docTransfer, docTransfer.historyId)
                } else {
                    DocsCenterUrlConstantManager.getInstance().downloadVolume(activity, docTransfer)
                }
                val downloadFile = File(docTransfer.localPath)
                // The partial file's length is the resume offset. A 3000-byte local file makes the
                // request continue from byte 3000, and a missing file starts from 0.
                var downloadedLength = if (downloadFile.exists()) {
                    downloadFile.length()
                } else {
                    0L
                }
                docTransfer.progress = downloadedLength
                docTransfer.state = 4
                // Stores state 4 and the starting progress before the request begins, so the
                // record shows as downloading even if no progress ever arrives.
                dao.docTransferDao().insertOrUpdateDocTransfer(docTransfer)
                // The callback publishes (totalSize, process), which onProgressUpdate receives as
                // values[0] and values[1].
                val downloadFile1: HttpResult = MediaCenterHttpURLConnectionUtil.getInstance().resumeDownloadFile(docTransfer.transferId,
                    strUrl, downloadedLength, docTransfer.fileSize, docTransfer.localPath) { totalSize, process -> publishProgress(totalSize, process) }
                return downloadFile1
            }

            override fun onProgressUpdate(vararg values: Double?) {
                super.onProgressUpdate(*values)
                // Only values[1], the bytes received so far, is used. For example, 1536.0 becomes
                // progress 1536.
                if (values[1] == null) {
                    return
                }
                docTransfer.progress = values[1]!!.toLong()
                docTransfer.state = 4

                executor.diskIO()?.execute {
                    dao.docTransferDao().insertOrUpdateDocTransfer(docTransfer)
                }

                executor.mainThread().execute {
                    updateTransferDoc(docTransfer)
                }
            }

            override fun onPostExecute(httpResult: HttpResult) {
                MediaCenterNetManager.sDownloadingList.remove(docTransfer.itemId+docTransfer.md5)
                // Without a network error the body is parsed into a status. A positive status
                // means the server refused the file: only a toast is shown and the record keeps
                // its current state.
                if (!httpResult.isNetError && !httpResult.isNetFail) {
                    httpResult.httpStatusCode = NetWorkHttpResultHelper.getResultStatus(httpResult.result)
                    if (httpResult.httpStatusCode > 0) {
                        executor.mainThread().execute {
                            if (isPause){
                                isPause = false
                                return@execute
                            }
                            showFileDownloadErrorToast(httpResult.httpStatusCode)
                        }
                        return
                    }
                    // On completion the progress is set to the full fileSize, so the list shows
                    // 100% whatever the last progress callback reported.
                    docTransfer.finishTime = System.currentTimeMillis()
                    docTransfer.progress = docTransfer.fileSize
                    docTransfer.state = 0

                    updateTransferDoc(docTransfer)

                    PersonalShareInfo.getInstance().setDocTransferNotice(activity, true)

                    LocalBroadcastManager.getInstance(activity!!).sendBroadcast(Intent("ACTION_REFRESH_TRANSFER_DOT"));

                    // Only files whose name maps to the image type are added to the gallery.
                    if (FileData.FileType.File_Image == FileData.getFileType(docTransfer.displayName)) {
                        addImageToGallery(docTransfer.localPath, activity)
                    }
                    executor.diskIO()?.execute {
                        dao.docTransferDao().insertOrUpdateDocTransfer(docTransfer)
                    }
                } else {
                    // Failed downloads are stored as state 5, so pauseDownload can restart them.
                    docTransfer.state = 5
                    executor.diskIO()?.execute {
                        dao.docTransferDao().insertOrUpdateDocTransfer(docTransfer)
                    }

                    executor.mainThread().execute {
                        updateTransferDoc(docTransfer)
                    }
                    // A 4xx code, such as 403, gets the no-auth toast, and every other failure
                    // shows httpResult.status. A pause made just before suppresses either toast.
                    if (httpResult.httpStatusCode in 400..499) {
                        executor.mainThread().execute {
                            if (isPause){
                                isPause = false
                                return@execute
                            }
                            showNoAuthToast()
                        }
                    } else {
                        executor.mainThread().execute {
                            if (isPause){
                                isPause = false
                                return@execute
                            }
                            showFileDownloadErrorToast(httpResult.status)
                        }
                    }
                }
            }
        }
        // Runs on the shared download pool, so several transfers can proceed at the same time.
        downloadApp.executeOnExecutor(MediaCenterNetManager.DOWNLOAD_THREAD_POOL)
    }

    /**
     * Inserts a MediaStore row that points at the file path, with a JPEG MIME type and the current
     * time as the date taken.
     */
    fun addImageToGallery(filePath: String?, context: Context) {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        values.put(MediaStore.MediaColumns.DATA, filePath)
        context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }

    private fun updateTransferDoc(docTransfer: DocTransfer){

        if (checkLiveData()){
            return
        }

        val currentList = getTransferList().asLiveData().getValue()!!.data as ArrayList<DocTransfer>

        // contains relies on DocTransfer equality, so a transfer not yet listed, such as a newly
        // started one, is appended.
        if (!currentList.contains(docTransfer)){
            currentList.add(docTransfer)
        }

        // finished downloads move over to the done list
        if (0 == docTransfer.state){
            // Emits once with the finished item still in the list so observers see state 0. It is
            // then removed and handed over, and the final emission at the end of the method no
            // longer contains it.
            getTransferList().setValue(Resource.Success(currentList))

            currentList.remove(docTransfer)

            // If no done repository is registered, the finished item simply drops out of this
            // list.
            RepositoryManager.getInstance().getRepository("DoneTransferRepositoryTag")?.let {
                    (it as DoneTransferRepository).addTransferDone(docTransfer)
            }
        }

        getTransferList().value = Resource.Success(currentList)
    }
}
