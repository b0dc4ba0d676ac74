/*
 * Restores and permanently deletes trashed documents through the docs API, then syncs the local
 * database and the inherited docCollectionList live data. Network and database work runs on the
 * caller's dispatcher. Each method switches to Dispatchers.Main only to change the live data and
 * show toasts. List entries are matched by collectionId == req.id, while the API calls send the
 * constructor's request.
 */
package com.prirator.repository

import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.api.sdk.util.NetWorkHttpResultHelper
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.prirator.R
import com.prirator.Resource
import com.prirator.api.DocsApiService
import com.prirator.api.request.DocCommonReq
import com.prirator.api.resp.DocTrashDeleteOpsResp
import com.prirator.api.resp.DocTrashReverseOpsResp
import com.prirator.data.DocDaoManager
import com.prirator.exception.DocError
import com.prirator.model.DocShower
import com.prirator.utli.toastMessage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DocTrashRepository(private val request: DocCommonReq): DocCollectionRepository(request) {

    //移除list 数据
    private fun removeAndResetLifeData(req: DocCommonReq){
        // Must run on the main thread because it assigns docCollectionList.value. It removes only
        // the first entry whose collectionId equals req.id, then republishes the same list so
        // observers refresh. If nothing was loaded, it publishes Success(null).
        val list = docCollectionList.asLiveData().value?.data
        list?.find {
            it.collectionId == req.id
        }?.let {
            list.remove(it)
        }
        docCollectionList.value = Resource.Success(list)
        request.activity?.getString(R.string.doc_ops_success)?.let { toastMessage(it) }
    }

    //还原文件
    suspend fun reverseDoc(req: DocCommonReq, shower: DocShower){
        // A transport failure or a non-zero result status ends with a failure toast and no local
        // change.
        val result = DocsApiService.getInstance().reverseDocFromTrash(request)
        if (result.isNetError || result.isNetFail){
            withContext(Dispatchers.Main){
                 request.activity?.getString(R.string.doc_ops_fail)?.let { toastMessage(it) }
            }
            return
        }
        if (NetWorkHttpResultHelper.getResultStatus(result.result) != 0) {
            withContext(Dispatchers.Main){
                request.activity?.getString(R.string.doc_ops_fail)?.let { toastMessage(it) }
            }
            return
        }
        // The body is first read as a delete response. If isRequestSuccess then holds, the method
        // returns here whatever ops says, so the restore parse below runs only otherwise.
        result.result(NetGsonHelper.fromNetJson(result.result, DocTrashDeleteOpsResp::class.java))
        if (result.isRequestSuccess){
            //文档已被删除，无法还原，从列表中移除
            val ops = (result.resultResponse as DocTrashDeleteOpsResp).result.ops
            if (ops == "delete"){
                withContext(Dispatchers.Main){
                    removeAndResetLifeData(req)
                    request.activity?.getString(R.string.doc_cannot_reverse)?.let { toastMessage(it) }
                }
            }
            return
        }
        // On ops == "restore", the returned items are batch-inserted before the entry leaves the
        // list, so the database already holds them when observers refresh. An empty items list
        // skips the insert.
        result.result(NetGsonHelper.fromNetJson(result.result, DocTrashReverseOpsResp::class.java))
        if (result.isRequestSuccess){
            val ops = (result.resultResponse as DocTrashReverseOpsResp).result.ops
            if (ops == "restore"){
                with((result.resultResponse as DocTrashReverseOpsResp).result){
                    //插入数据库
                    if (!ListUtil.isEmpty(this.items)){
                        DocDaoManager.getInstance().docDao().batchInsertDocs(this.items)
                    }
                }
                withContext(Dispatchers.Main){
                    removeAndResetLifeData(req)
                    request.activity?.getString(R.string.doc_ops_success)?.let { toastMessage(it) }
                }
            }
        }
    }

    //删除文件
    suspend fun deleteDoc(req: DocCommonReq){
        try {
            // Runs the API delete, the database removal and the cache update in that order. A
            // DocError from any of them skips the remaining steps and shows a toast instead.
            parseHttpResult(
                DocsApiService.getInstance().deleteDocComplete(request)
            )

            // Remove From DB
            DocDaoManager.getInstance().docCollectionDao().deleteDocPrivateByReq(request)

            withContext(Dispatchers.Main) {
                // Remove From cache
                val list = docCollectionList.asLiveData().value?.data
                list?.find {
                    it.collectionId == req.id
                }?.let {
                    list.remove(it)
                }
                docCollectionList.value = Resource.Success(list)

                request.activity?.getString(R.string.doc_ops_success)?.let { toastMessage(it) }
            }

        } catch (error : DocError){
            error.showCommonErrorToast()
        }
    }

}
