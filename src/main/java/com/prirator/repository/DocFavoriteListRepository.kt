/*
 * Sends favorite operations on doc collections to the server, then mirrors each result in the
 * local collection DAO and shows a toast on the main thread. Both methods write their request body
 * into req.params before calling DocsApiService, so the shared request object keeps the last
 * operation's parameters. Local storage changes only after parseHttpResult returns. Any DocError
 * thrown inside a try block shows the common error toast instead.
 */
package com.prirator.repository

import com.selnotro.atwork.api.sdk.dropbox.requestJson.DropboxRequestJson
import com.google.gson.Gson
import com.prirator.R
import com.prirator.api.DocsApiService
import com.prirator.api.request.DocCommonReq
import com.prirator.api.resp.DocCollectionResp
import com.prirator.data.DocDaoManager
import com.prirator.exception.DocError
import com.prirator.model.DocCollection
import com.prirator.utli.toastMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Repository for the favorite list screen.
 */
internal class DocFavoriteListRepository(
    request: DocCommonReq
) : DocCollectionRepository(request) {

    suspend fun deleteFavoriteDocCollection(
        repository: BaseRepository,
        req: DocCommonReq,
        list: ArrayList<DocCollection>
    ) {
        val dropboxRequestJson = DropboxRequestJson()
        val ids = ArrayList<String>()
        // Collects one id per collection, in list order; for example, two selected collections put
        // two ids into the mIds array of one request.
        for (docCollection in list) {
            ids.add(docCollection.collectionId)
        }
        dropboxRequestJson.mIds = ids.toTypedArray()
        val removeFavoriteParams = Gson().toJson(dropboxRequestJson)
        req.params = removeFavoriteParams

        val removeFavoriteResult = DocsApiService.instance.removeFavorites(req)
        try {
            parseHttpResult(removeFavoriteResult)
            // Removes the same rows locally, limited to req.collectionType, and then reloads the
            // data from req so the screen matches the store.
            DocDaoManager.instance.docCollectionDao()
                .batchDeleteDocCollection(list, req.collectionType)
            // Reload all data after the operation
            reloadData(req)
            // The toast runs on the main thread, and req.activity must be non-null or the !!
            // throws.
            withContext(Dispatchers.Main) {
                toastMessage(
                    req.activity!!.getString(R.string.doc_ops_success)
                )
            }
        } catch (error: DocError) {
            error.showCommonErrorToast()
        }
        ids.clear()
    }

    suspend fun favoriteDocOps(
        req: DocCommonReq,
        type: String
    ) {
        try {
            // The body names the operation type and the target item by req.itemId.
            val params = JSONObject()
            params.put("type", type)
            params.put("item_id", req.itemId)
            req.params = params.toString()
            val removeFavoriteResult = DocsApiService.instance.doFileByOps(req)
            // The cast on the next line expects resultResponse to hold a DocCollectionResp once
            // this call returns normally.
            parseHttpResult(removeFavoriteResult, DocCollectionResp::class.java)
            val newFavorite = (removeFavoriteResult.resultResponse as DocCollectionResp).docCollection
            // Mark the collection with the requested type
            newFavorite.collectionType = type
            // The stored collection carries the requested type, so type-scoped DAO calls like
            // batchDeleteDocCollection can match it.
            DocDaoManager.instance.docCollectionDao().insertOrUpdateDocCollection(newFavorite)

            // The toast and the UI update with the new collection both run on the main thread.
            withContext(Dispatchers.Main) {
                toastMessage(req.activity!!.getString(R.string.doc_ops_success))
                // Update the front-end UI data
                updateData(newFavorite)
            }
        } catch (error: DocError) {
            error.showCommonErrorToast()
        }
    }
}
