/*
 * Serves Bing lists and counts as cold flows. Each flow does nothing until it is collected; it
 * then makes one database query or network call and emits one value. Network failures, and
 * successful replies of an unexpected type, are thrown as the exception built by
 * NetworkHttpResultErrorHandler, so collectors receive them through the flow's error path.
 */
package com.selnotro.atwork.modules.bing.repository

import android.content.Context

import com.selnotro.atwork.api.sdk.bing.BingSyncNetService
import com.selnotro.atwork.api.sdk.bing.requestJson.OpsBingReq
import com.selnotro.atwork.api.sdk.bing.responseJson.BingCountResp
import com.selnotro.atwork.api.sdk.bing.responseJson.BingListResp
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.utils.extension.appContext
import com.selnotro.atwork.manager.BingManagerV2
import com.velbevan.db.service.repository.BingDbRepository
import com.google.gson.Gson
import com.w6s.model.bing.Bing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BingMainRepository {

    fun loadLocalBingData(context: Context, type: Int): Flow<ArrayList<Bing>> = flow {
        // Reads the local database only, with no network call.
        val localBings = BingDbRepository.getInstance().queryLocalBingByType(type)
        emit(localBings)
    }

    fun loadRemoteBingData(context: Context, type: Int, end: Long): Flow<ArrayList<Bing>> = flow {
        // Each type maps to a path suffix: for example, 2 gives "/sent" and 0 gives an empty
        // suffix. Every other value, including negatives, falls through to "/starred".
        val typePath = when (type) {
            0 -> ""
            1 -> "/unconfirm"
            2 -> "/sent"
            3 -> "/unread"
            else -> {
                "/starred"
            }
        }

        val result = BingSyncNetService.fetchBings(context, typePath, 10, end)
        val response = result.resultResponse

        // A successful reply that is not a BingListResp also throws, which lets response be used
        // as a BingListResp below.
        if (!result.isRequestSuccess || response !is BingListResp) {
            throw NetworkHttpResultErrorHandler.toException(result)
        }

        val bings = response.result.records
        emit(bings)
    }

    fun deleteBings(context: Context, deleteIds: List<String>): Flow<BasicResponseJSON> = flow {
        val request = OpsBingReq();
        // The ids are wrapped in OpsBingReq and sent as its JSON; an empty list is still sent.
        request.bingIds.addAll(deleteIds)
        val ids = Gson().toJson(request);
        val result = BingSyncNetService.recycleBing(context, ids)
        if (!result.isRequestSuccess) {
            throw NetworkHttpResultErrorHandler.toException(result)
        }
        // The count refresh runs only after a successful delete and before the emit; it uses
        // appContext, not the given context.
        BingManagerV2.INSTANCE.refreshBingCount(appContext)
        emit(result.resultResponse)
    }

    fun loadUnreadCount(context: Context): Flow<Int> = flow {
        val result = BingSyncNetService.bingUnreadCount(context)
        if (result.isRequestSuccess) {
            val response = result.resultResponse
            if (response is BingCountResp) {
                val data = response.result.totalCount
                emit(data)
                // Returning here skips the throw below, which catches both a failed request and an
                // unexpected response type.
                return@flow
            }
        }
        throw NetworkHttpResultErrorHandler.toException(result)
    }

    /**
     * Follows the same emit-or-throw pattern as loadUnreadCount, but calls the unconfirmed-count
     * endpoint.
     */
    fun loadUnconfirmCount(context: Context): Flow<Int> = flow {
        val result = BingSyncNetService.bingUnconfirmCount(context)
        if (result.isRequestSuccess) {
            val response = result.resultResponse;
            if (response is BingCountResp) {
                val data = response.result.totalCount
                emit(data)
                return@flow
            }
        }
        throw NetworkHttpResultErrorHandler.toException(result)
    }

}
