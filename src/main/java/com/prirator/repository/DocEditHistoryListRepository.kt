/*
 * Loads a document's edit history from the docs API into LiveData, and can restore a chosen
 * history entry as the latest version. Both calls make the request on the IO dispatcher, check it
 * with parseHttpResult, and switch to Main to publish. A restore reloads the list, broadcasts a
 * refresh action and toasts success. A DocError shows the common error toast.
 */
package com.prirator.repository

import android.content.Intent
import androidx.lifecycle.MediatorLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirator.R
import com.prirator.api.DocsApiService
import com.prirator.api.request.DocCommonReq
import com.prirator.api.resp.DocEditHistoryListResp
import com.prirator.api.resp.DocEditHistoryResp
import com.prirator.exception.DocError
import com.prirator.model.DocEditHistory
import com.prirator.utli.toastMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DocEditHistoryListRepository(private val request: DocCommonReq) : BaseRepository() {

    /**
     * Each fetch replaces the whole list. A failed fetch posts an empty list, so observers still
     * get an update.
     */
    var docEditHistoryList = MediatorLiveData<ArrayList<DocEditHistory>>()
        private set

    suspend fun callApiEditHistoryList() {
        withContext(Dispatchers.IO) {
            val data = DocsApiService.instance.getDocEditHistoryList(request)
            val docEditHistorySource = arrayListOf<DocEditHistory>()
            try {
                // If this throws DocError, the catch runs and the cast below is skipped.
                parseHttpResult(data, DocEditHistoryListResp::class.java)

                withContext(Dispatchers.Main) {
                    docEditHistoryList?.run {
                        docEditHistorySource.addAll(
                            (data.resultResponse as DocEditHistoryListResp).result.records
                        )
                        // The plain setter works here because this block runs on Main.
                        value = docEditHistorySource
                    }
                }
            } catch (docError: DocError) {
                docError.showCommonErrorToast()
                // postValue is used because this catch runs on the IO dispatcher.
                docEditHistoryList?.postValue(docEditHistorySource)
            }
        }
    }

    suspend fun setDocHistoryAsLatestVersion(historyRequest: DocCommonReq) {
        withContext(Dispatchers.IO) {
            val data = DocsApiService.instance.setDocHistoryAsLatestVersion(historyRequest)
            try {
                parseHttpResult(data, DocEditHistoryResp::class.java)
                withContext(Dispatchers.Main) {
                    // This suspends until the reload finishes, so the broadcast and toast come
                    // after the list is updated.
                    callApiEditHistoryList()
                    // Ask listening screens to reload after the version change
                    historyRequest.activity?.run{
                        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("RECEIVER_ACTION_REFRESH"))
                    }
                    this@DocEditHistoryListRepository.request.activity?.getString(R.string.doc_ops_success)?.run {
                        toastMessage(this)
                    }
                }
            } catch (docError: DocError) {
                docError.showCommonErrorToast()
            }
        }
    }
}
