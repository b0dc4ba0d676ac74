/*
 * Loads a share list, remaps each item's fields, and publishes it through shareList; it can also
 * expire a share and then reload. Each call shows a loading dialog and dismisses it right after
 * the network request, before parsing. When parsing throws DocError, an error toast is shown and
 * the published list is left unchanged.
 */
package com.prirator.repository

import androidx.lifecycle.MediatorLiveData
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.prirator.api.DocsApiService
import com.prirator.api.request.DocCommonReq
import com.prirator.api.resp.DocShareListResp
import com.prirator.exception.DocError
import com.prirator.model.DocShare
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DocShareListRepository(private val request: DocCommonReq) : BaseRepository() {
    val shareList = MediatorLiveData<ArrayList<DocShare>>()

    //查询分享列表
    suspend fun callApiShareList(isDocShare: Boolean) {
        withContext(Dispatchers.IO) {

            showLoadingDialog(request.activity)
            // isDocShare chooses the share-history endpoint over the plain share-list endpoint.
            val shareList: HttpResult = if (isDocShare) {
                DocsApiService.getInstance().getDosShareHistoryList(request)
            } else {
                DocsApiService.getInstance().getShareList(request)
            }
            dismissLoadingDialog()
            try {
                parseHttpResult(shareList,DocShareListResp::class.java)
                val data = ArrayList<DocShare>()
                val result = shareList.resultResponse as DocShareListResp
                for (item in result.result.items) {
                    //做个map处理
                    item.docDisplayName = item.docName
                    // Order matters: id is saved into shareId before being overwritten with
                    // fileItemId, so swapping these lines would lose the share id.
                    item.shareId = item.id
                    item.id = item.fileItemId
                    data.add(item)
                }
                withContext(Dispatchers.Main) {
                    // The qualified this is needed because the local shareList result shadows the
                    // LiveData property.
                    this@DocShareListRepository.shareList.value = data
                }
            }catch (error: DocError){
                //显示错误弹框
                error.showCommonErrorToast()
            }
        }
    }

    suspend fun makeShareOverdue(req: DocCommonReq, isDocShare: Boolean) {
        withContext(Dispatchers.IO) {
            showLoadingDialog(req.activity)
            val result = DocsApiService.getInstance().makeShareOverdue(req)
            dismissLoadingDialog()
            try {
                parseHttpResult(result)
                //再重新查询下数据
                callApiShareList(isDocShare)
            }catch (error: DocError){
                //显示错误弹框
                error.showCommonErrorToast()
            }
        }
    }

}
