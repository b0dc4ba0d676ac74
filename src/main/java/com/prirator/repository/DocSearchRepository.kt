/*
 * Searches for documents locally and remotely and publishes the result through searchList. The
 * local database matches are gathered first on the IO dispatcher, and then the remote search runs.
 * If parsing succeeds, the remote records replace the local ones. If it throws DocError, the local
 * matches are published instead.
 */
package com.prirator.repository

import androidx.lifecycle.MediatorLiveData
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.prirator.api.DocsApiService
import com.prirator.api.request.DocCommonReq
import com.prirator.api.resp.DocsResult
import com.prirator.data.DocsDao
import com.prirator.exception.DocError
import com.prirator.model.Doc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DocSearchRepository : BaseRepository() {

    //    保存搜索的数据
    private var searchResults = MediatorLiveData<List<Doc>>()

    val searchList: MediatorLiveData<List<Doc>>
        get() = searchResults

    suspend fun search(req: DocCommonReq, keyword: String, isGlobalSearch: Boolean) {
        withContext(Dispatchers.IO) {
            val data = ArrayList<Doc>()
        //    本地数据库匹配
            data.addAll(DocsDao().searchLocalDocList(req, keyword))

            val result: HttpResult = DocsApiService.getInstance().searchDocRemote(
                req,
                keyword,
                isGlobalSearch
            )
            try {
                parseHttpResult(result, DocsResult::class.java)
                val result = (result.resultResponse as DocsResult)
                //只显示搜索到的数据即可
                data.clear()
                data.addAll(result.result.records)
                setResultValue(data)
            } catch (error: DocError) {
                //请求失败，只返回本地数据即可
                setResultValue(data)
            }
        }
    }



    private suspend fun setResultValue(data: ArrayList<Doc>) {
        // LiveData.value must be set on the main thread, hence the dispatcher switch.
        withContext(Dispatchers.Main) {
            //    再返回数据到View
            searchResults.value = data
        }
    }
}
