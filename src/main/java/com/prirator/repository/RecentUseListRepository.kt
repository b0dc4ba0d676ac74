/*
 * Sends recent-document operations through the document ops API and keeps local state in step.
 * Deleting reloads the list once the server accepts the request. Adding stores the returned
 * collection in the local DAO and passes it to the repository's data. Both methods catch only
 * DocError and show the common error toast instead of rethrowing it.
 */
package com.prirator.repository

import com.prirator.api.DocsApiService
import com.prirator.api.request.DocCommonReq
import com.prirator.api.resp.DocCollectionResp
import com.prirator.data.DocDaoManager
import com.prirator.exception.DocError
import org.json.JSONObject

class RecentUseListRepository(request: DocCommonReq) : DocCollectionRepository(request) {

    suspend fun deleteRecentDocPrivate(req: DocCommonReq, list: ArrayList<String>) {
            val param = JSONObject()
            param.put("item_id", "")
            req.params = req.toString()
            try {
                parseHttpResult(DocsApiService.getInstance().doFileByOps(req))
                reloadData(req)
            } catch (e: DocError) {
                e.showCommonErrorToast()
            }
            // This runs after a success and also after a caught DocError, so the caller's list is
            // emptied either way.
            list.clear()
    }

    suspend fun addRecentDoc(req: DocCommonReq, oprType: String) {
        val item = JSONObject()
        item.put("type", oprType)
        item.put("item_id", req.itemId)
        req.params = item.toString()
        // The request is made outside the try block, so any exception thrown by the request itself
        // goes to the caller instead of the toast handler.
        val data = DocsApiService.getInstance().doFileByOps(req)
        try {
            parseHttpResult(data, DocCollectionResp::class.java)
            val procession = data.resultResponse as DocCollectionResp
            DocDaoManager.getInstance().docCollectionDao().insertOrUpdateDocCollection(procession.docCollection)
            updateData(procession.docCollection)
        } catch (e: DocError) {
            e.showCommonErrorToast()
        }
    }
}
