/*
 * Keeps the favorite, recently used or trash document list, picked by the request's collection
 * type, in a local store and serves it as LiveData wrapped in Resource. The network-bound resource
 * asks the matching API for the list, replaces the stored rows for this request with the reply,
 * and reads them back through the DAO. The other methods reread the store or edit the list already
 * held by that resource. They return early until the resource holds a value with non-null data.
 * Values are set and toasts shown on the main dispatcher in the suspend methods.
 */
package com.prirator.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import api.ApiResponse

import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.prirator.R
import com.prirator.Resource
import com.prirator.api.DocsApiService
import com.prirator.api.request.DocCommonReq
import com.prirator.api.resp.DocCollectionListResp
import com.prirator.data.DocDaoManager
import com.prirator.exception.DocError
import com.prirator.model.DocCollection
import com.prirator.model.DocResult
import com.prirator.model.DocShower
import com.prirator.utli.toastMessage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

abstract class DocCollectionRepository(private val request: DocCommonReq) : BaseRepository() {

    internal var docCollectionList = object : NetworkBoundResource<ArrayList<DocCollection>, ArrayList<DocCollection>>() {
        override fun createCall(): LiveData<ApiResponse<ArrayList<DocCollection>>> {
            // Any other collection type, including null, falls through to the trash list.
            return when {
                request.collectionType == "favorite" -> {
                    DocsApiService.getInstance().getFavoriteListAsLiveData(request)
                }
                request.collectionType == "recently_usage" -> {
                    DocsApiService.getInstance().getRecentUseListAsLiveData(request)
                }
                else -> {
                    DocsApiService.getInstance().getDocTrashList(request)
                }
            }
        }

        // Asks for remote data on every load, whatever the cache holds.
        override fun shouldFetchRemoteData(data: ArrayList<DocCollection>?): Boolean {
            return true
        }

        override suspend fun saveCallResult(result: HttpResult) {
            try {
                parseHttpResult(result, DocCollectionListResp::class.java)
                // Parsing runs before the delete, so a DocError from parsing leaves the old rows
                // in place. Deleting before inserting drops rows the server no longer returns.
                DocDaoManager.getInstance().docCollectionDao().deleteDocListByRequest(request)
                DocDaoManager.getInstance().docCollectionDao().batchInsertDocCollectionList((result.resultResponse as DocCollectionListResp).docCollectionList)
            } catch (e: DocError) {
                e.showCommonErrorToast()
            }
        }

        override fun loadFromDb(): LiveData<ArrayList<DocCollection>> {
            // Wraps a single query result, so later DAO writes do not reach observers; reloadData
            // and updateData push new values by hand.
            return MutableLiveData(DocDaoManager.getInstance().docCollectionDao().queryDocCollectionList(request))
        }
    }

    fun getDocCollectionList(): LiveData<Resource<ArrayList<DocCollection>>> = docCollectionList.asLiveData()

    fun refreshCacheData() {
        // Re-emits the current list as Success so observers see changes made to it in place.
        if (checkLiveData()) return
        val data = docCollectionList.asLiveData().value!!.data!!
        docCollectionList.setValue(Resource.Success(data))
    }

    /**
     * True means there is nothing to edit: either no value has been set yet, or the value carries
     * null data.
     */
    internal fun checkLiveData(): Boolean {
        if (docCollectionList.asLiveData().value == null) {
            return true
        } else {
            if (docCollectionList.asLiveData().value!!.data == null) return true
        }
        return false
    }

    suspend fun reloadData(req: DocCommonReq) {
        if (checkLiveData()) return
        // Queries with the caller's request rather than the constructor's, so the list shown
        // follows that filter.
        val data = DocDaoManager.getInstance().docCollectionDao().queryDocCollectionList(req)
        withContext(Dispatchers.Main){
            docCollectionList.setValue(Resource.Success(data))
        }
    }

    suspend fun recallApi(req: DocCommonReq) {
        // Always calls the recent-use endpoint and inserts without deleting first, so rows are
        // added or updated, never cleared. A DocError is dropped without a toast.
        val result = DocsApiService.getInstance().getRecentUseList(req)
        try {
            parseHttpResult(result, DocCollectionListResp::class.java)
            DocDaoManager.getInstance().docCollectionDao().batchInsertDocCollectionList((result.resultResponse as DocCollectionListResp).docCollectionList)
            reloadData(req)
        } catch (e: DocError) {
            //nothing to do
        }
    }


    suspend fun renameFile(origin: DocCommonReq, newReq: DocCommonReq, docShower: DocShower, newName: String) {
        // Overwrites any params already on newReq with the new name and the current user's name.
        newReq.params = getRenameParams(newName).toString()
        try {
            val result = DocsApiService.getInstance().renameDoc(newReq)
            parseHttpResult(result, DocResult::class.java)
            val data = (result.resultResponse as DocResult).doc
            // Only a DocCollection has its stored row updated; other DocShower types go straight
            // to the reload.
            when (docShower) {
                is DocCollection -> {
                    docShower.itemName = data.docDisplayName
                    DocDaoManager.getInstance().docCollectionDao().insertOrUpdateDocCollection(docShower)
                }
            }
            // Reloads with the list's own request so the renamed row appears in the shown list.
            reloadData(origin)
            // newReq.activity must be non-null; a NullPointerException here is not caught by the
            // DocError handler.
            withContext(Dispatchers.Main) { toastMessage(newReq.activity!!.getString(R.string.doc_ops_success)) }
        } catch (e: DocError) {
            e.showCommonErrorToast()
        }
    }

    internal suspend fun updateData(docShower: DocCollection) {
        withContext(Dispatchers.Main) {
            if (checkLiveData()) return@withContext
            val pagedList = docCollectionList.asLiveData().value!!.data!!

            // Matches on itemId. A new item is appended at the end. For an existing item only
            // collectionTime and itemExpireTime are copied, and its other fields keep their old
            // values.
            val existDocShower = pagedList.find { it.itemId == docShower.itemId }

            if (existDocShower == null) {
                pagedList.add(docShower)
            } else {
                existDocShower.apply {
                    this.collectionTime = docShower.collectionTime
                    this.itemExpireTime = docShower.itemExpireTime
                }
            }
            // The held list was changed in place, and setting it again notifies observers.
            docCollectionList.setValue(Resource.Success(pagedList))
        }
    }

    internal fun getRenameParams(newName: String): JSONObject {
        val userName = LoginUserInfo.getInstance().getLoginUserBasic(request.activity).mName
        return JSONObject().apply {
            put("name", newName)
            // The user object holds only the logged-in user's name, read through request.activity.
            put("user", getOpsUserParams())
        }
    }

    private fun getOpsUserParams(): JSONObject {
        return JSONObject().apply {
            put("name", LoginUserInfo.getInstance().getLoginUserBasic(request.activity).mName)
        }
    }
}
