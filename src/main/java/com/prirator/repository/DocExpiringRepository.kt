/*
 * Keeps a local database copy of a request's expiring docs in step with the server and hands it
 * out as LiveData of Resource. The NetworkBoundResource in docList fetches with the stored expire
 * time, replaces the stored expiring docs with the fetched records and reads them back from the
 * database. getExpiringDocList must store the expire time before the resource is observed.
 * renewExpireDoc sends a renew, saves the changed doc, then reloads the list through recallApi,
 * which publishes fresh database rows into docList.
 */
package com.prirator.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import api.ApiResponse

import com.selnotro.atwork.api.sdk.net.HttpResult
import com.prirator.R
import com.prirator.Resource
import com.prirator.api.DocsApiService
import com.prirator.api.request.DocCommonReq
import com.prirator.api.resp.DocExpiringListResp
import com.prirator.data.DocDaoManager
import com.prirator.exception.DocError
import com.prirator.model.Doc
import com.prirator.model.DocResult
import com.prirator.utli.getExpiringTime
import com.prirator.utli.toastMessage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DocExpiringRepository(private val request: DocCommonReq) : BaseRepository() {

    /**
     * Stays -1 until getExpiringDocList sets it, and createCall sends whatever value this field
     * holds when the call is made.
     */
    private var expireTime: Long = -1

    var docList: NetworkBoundResource<ArrayList<Doc>, ArrayList<Doc>> =
        object : NetworkBoundResource<ArrayList<Doc>, ArrayList<Doc>>() {
            override suspend fun saveCallResult(result: HttpResult) {
                try {
                    // Parsing comes first so resultResponse is filled before the cast below, and a
                    // DocError skips both database writes and goes to onFetchFail.
                    parseHttpResult(result, DocExpiringListResp::class.java)
                    val docs: ArrayList<Doc> = ArrayList((result.resultResponse as DocExpiringListResp).result.records)
                    /// Clear expiring flag before to override
                    DocDaoManager.instance.docDao().batchDeleteExpiringDocList(request)
                    /// Update db
                    DocDaoManager.instance.docDao().batchInsertExpiringDocs(docs)
                } catch (e: DocError) {
                    onFetchFail(result.httpStatusCode, result.status, result.result)
                }
            }

            override fun loadFromDb(): LiveData<ArrayList<Doc>> =
                MutableLiveData(DocDaoManager.instance.docDao().queryExpiringDocList(request))

            // Returns true whatever the cached data is, so cached rows never stop a remote fetch.
            override fun shouldFetchRemoteData(data: ArrayList<Doc>?): Boolean = true

            override fun createCall(): LiveData<ApiResponse<ArrayList<Doc>>> =
                DocsApiService.instance.getExpiringDocListAsLiveData(request, expireTime)
        }
        private set

    /**
     * Fetch the expiring doc list
     * @param expireTime expire time used for the remote query
     */
    fun getExpiringDocList(expireTime: Long): LiveData<Resource<ArrayList<Doc>>> {
        // Set before asLiveData so that createCall queries with this value rather than the
        // previous one or -1.
        this.expireTime = expireTime
        return docList.asLiveData()
    }

    /**
     * Reload the expiring doc list after a renew and publish it
     * @param req DocCommonReq
     * @param expireTime Long
     */
    suspend fun recallApi(req:DocCommonReq,expireTime:Long){
        val expiringListResp = DocsApiService.instance.getExpiringDocList(request, expireTime)
        try {
            parseHttpResult(expiringListResp, DocExpiringListResp::class.java)
            val docs: ArrayList<Doc> = ArrayList((expiringListResp.resultResponse as DocExpiringListResp).result.records)
            /// Clear expiring flag before to override
            DocDaoManager.instance.docDao().batchDeleteExpiringDocList(req)
            /// Update db
            DocDaoManager.instance.docDao().batchInsertExpiringDocs(docs)
            // Reads the list back from the database instead of publishing docs directly, so
            // observers get exactly what queryExpiringDocList returns for req.
            val docListFromDb = DocDaoManager.instance.docDao().queryExpiringDocList(req)
            // Switches to the main dispatcher before publishing into docList.
            withContext(Dispatchers.Main) {
                docList.setValue(Resource.Success(docListFromDb))
            }
        } catch (e: DocError) {
            // On failure only a toast is shown, and docList keeps its previous value.
            e.showCommonErrorToast()
        }
    }

    /**
     * Renew a expired doc
     */
    suspend fun renewExpireDoc(req:DocCommonReq) {
        val renewResp = DocsApiService.instance.doFileByOps(req)
        try {
            parseHttpResult(renewResp, DocResult::class.java)
            val doc = (renewResp.resultResponse as DocResult).doc
            /// Update the changed doc locally
            DocDaoManager.instance.docDao().insertOrUpdateDoc(doc)
            withContext(Dispatchers.Main) {
                // With no activity the success toast is skipped, but the reload below still runs.
                request.activity?.getString(R.string.doc_ops_success)?.also {
                    toastMessage(it)
                }
            }
            ///call back, after the success toast, so a failed reload's error toast is not hidden
            recallApi(req,getExpiringTime())
        } catch (e: DocError) {
            e.showCommonErrorToast()
        }
    }

}
