/*
 * Runs a keyword search for bings as a cold Flow and emits only the records list taken from the
 * server's paged result.
 */
package com.selnotro.atwork.modules.bing.repository

import android.content.Context
import com.selnotro.atwork.api.sdk.bing.BingSyncNetService
import com.selnotro.atwork.api.sdk.bing.responseJson.BingListResp
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.w6s.model.bing.Bing
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BingSearchRepository{

    fun searchBing(context: Context, kw: String) : Flow<ArrayList<Bing>> = flow {

        val result = BingSyncNetService.searchBing(context, kw)

        val resultResponse = result.resultResponse

        // Success alone is not enough: the body must also be a BingListResp, or even a successful
        // request ends in an exception.
        if(result.isRequestSuccess && resultResponse is BingListResp){

            emit(resultResponse.result.records)

        } else {

            throw NetworkHttpResultErrorHandler.toException(result)

        }
    }
}
