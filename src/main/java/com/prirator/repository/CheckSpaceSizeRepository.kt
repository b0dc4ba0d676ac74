/*
 * Keeps a LiveData list of one owner's volumes. It first publishes the rows cached in the local
 * database, then fetches the list from the server, stores it and publishes it again. Parse errors
 * are shown as a toast rather than rethrown.
 */
package com.prirator.repository

import androidx.lifecycle.MediatorLiveData
import com.prirator.api.DocsApiService
import com.prirator.api.request.DocCommonReq
import com.prirator.api.resp.VolumeListResp
import com.prirator.data.DocDaoManager
import com.prirator.exception.DocError
import com.prirator.model.Volume
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckSpaceSizeRepository(private val request: DocCommonReq): BaseRepository() {

    /**
     * Observers can receive two values per load: the cached list, then the server list.
     */
    val volumeList = MediatorLiveData<ArrayList<Volume>>()

    // Publishes the locally cached volumes first, then refreshes them from the server
    suspend fun loadLocalShareSpace(req: DocCommonReq) = withContext(Dispatchers.IO){
        val list = DocDaoManager.getInstance().volumeDao().queryVolumes(req.ownerCode)
        withContext(Dispatchers.Main) {
            volumeList.value = list
        }
        // Still runs on the IO dispatcher, so the API call and database insert stay off the main
        // thread.
        callApiShareSpaceList(req)
    }

    private suspend fun callApiShareSpaceList(req: DocCommonReq) {
        val result = DocsApiService.getInstance().getVolumes(req)
        try {
            parseHttpResult(result, VolumeListResp::class.java)
            val resp = result.resultResponse as VolumeListResp
            // Saves the server list before publishing it, so the next cached read returns it.
            DocDaoManager.getInstance().volumeDao().batchInsertVolumes(resp.result.volumeList)
            withContext(Dispatchers.Main) {
                volumeList.value = resp.result.volumeList
            }
        } catch (e: DocError) {
            e.showCommonErrorToast()
        }
    }

}
