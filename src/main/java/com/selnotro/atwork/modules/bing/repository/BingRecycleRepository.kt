/*
 * Backs the bing recycle bin with three cold Flows that run only when collected. The first builds
 * the deleted list from stored ids looked up in the in-memory bing cache. The second restores one
 * bing, and the third empties the bin over the network. Both network Flows emit the response on
 * success and otherwise throw a converted exception.
 */
package com.selnotro.atwork.modules.bing.repository

import android.content.Context
import com.selnotro.atwork.api.sdk.bing.BingSyncNetService
import com.selnotro.atwork.api.sdk.bing.requestJson.OpsBingReq
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.shared.BingShareInfo
import com.selnotro.atwork.infrastructure.utils.extension.getAppContext
import com.selnotro.atwork.manager.BingManagerV2
import com.google.gson.Gson
import com.w6s.model.bing.Bing
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BingRecycleRepository{

    fun loadDeletedBings(context: Context) : Flow<ArrayList<Bing>> = flow {

        // The !! makes collection fail with a NullPointerException if no deleted-id list is
        // returned.
        val bingItemList = BingShareInfo.getInstance().getDeletedIds(context)!!

        val bingList = ArrayList<Bing>()

        bingItemList.forEach {

            val bing = BingManagerV2.INSTANCE.getBingInCache(it)

            // Ids with no cached bing are skipped, so the result can be shorter than the id list.
            if(bing != null){
                bingList.add(bing)
            }
        }

        // Ids [a, b, c] are emitted as [c, b, a].
        bingList.reverse()

        emit(bingList)
    }

    fun unRecycleBing(context: Context, bingId: String) : Flow<BasicResponseJSON> = flow {

        val gson = Gson()
        val opsBingReq = OpsBingReq()
        // Gson serializes a one-element id list into the JSON body the service call takes.
        opsBingReq.bingIds.addAll(arrayListOf(bingId))
        val opsBingReqJson = gson.toJson(opsBingReq)

        val result = BingSyncNetService.unRecycleBing(context, opsBingReqJson)

        if (result.isRequestSuccess) {

            // Runs before emit, so the count refresh is triggered before the collector gets the
            // response.
            BingManagerV2.INSTANCE.refreshBingCount(getAppContext())

            emit(result.resultResponse)

            return@flow

        } else {

            throw NetworkHttpResultErrorHandler.toException(result)

        }
    }

    fun emptyBing(context: Context): Flow<BasicResponseJSON> = flow {

        val result = BingSyncNetService.emptyBing(context)

        if (result.isRequestSuccess) {
            emit(result.resultResponse)
            return@flow
        } else {
            throw NetworkHttpResultErrorHandler.toException(result)
        }
    }
}
