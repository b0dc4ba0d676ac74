/*
 * Exposes the add-members request as a cold Flow: nothing is sent until collection, success emits
 * the response body once, and failure is thrown to the collector as an exception.
 */
package com.selnotro.atwork.modules.bing.repository

import android.content.Context
import com.selnotro.atwork.api.sdk.bing.BingSyncNetService
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BingReadUnreadRepository {

    fun addBingMembers(context: Context, bingId: String?, memberParams: String): Flow<BasicResponseJSON> = flow {

        val result = BingSyncNetService.addBingMembers(context, bingId, memberParams)

        if (result.isRequestSuccess) {

            emit(result.resultResponse)
            return@flow

        } else {

            // Collectors must catch this, because the Flow then completes exceptionally without
            // emitting anything.
            throw NetworkHttpResultErrorHandler.toException(result)

        }
    }
}
