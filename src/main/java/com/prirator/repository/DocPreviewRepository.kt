/*
 * Fetches a document preview, either the current one or a given history version, on the IO
 * dispatcher and publishes its destIds to destList on the main thread; both fetch paths share one
 * result handler.
 */
package com.prirator.repository

import androidx.lifecycle.MediatorLiveData
import com.prirator.api.DocsApiService
import com.prirator.api.request.DocCommonReq
import com.prirator.api.resp.DocPreviewResp
import com.prirator.exception.DocError
import com.selnotro.atwork.api.sdk.net.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DocPreviewRepository : BaseRepository() {
    /**
     * Holds the latest destIds and changes only after a successful parse.
     */
    val destList = MediatorLiveData<List<String>>()

    suspend fun translateDoc(req: DocCommonReq) {
        withContext(Dispatchers.IO) {
            val result = DocsApiService.getInstance().getDocItemByOps(req)
            handlePreviewResult(result)
        }
    }

    suspend fun translateDocHistory(req: DocCommonReq, historyId: String) {
        withContext(Dispatchers.IO) {
            val result = DocsApiService.getInstance().previewDocHistoryByHistoryVersion(req, historyId)
            handlePreviewResult(result)
        }
    }

    /**
     * parseHttpResult must succeed before resultResponse is cast to DocPreviewResp.
     */
    private suspend fun handlePreviewResult(result: HttpResult) {
        try {
            parseHttpResult(result, DocPreviewResp::class.java)
            // LiveData.value may only be set on the main thread, hence the switch from IO.
            withContext(Dispatchers.Main) {
                destList.value = (result.resultResponse as DocPreviewResp).result.destIds
            }
        } catch (e: DocError) {
            e.showCommonErrorToast()
        }
    }
}
