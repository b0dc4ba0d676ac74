/*
 * Turns two emblem API calls into cold flows: each request runs when the flow is collected, a
 * failed result is thrown as an exception, and a success emits a single value.
 */
package com.selnotro.atwork.modules.emblem.repository

import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.modules.emblem.api.EmblemApiService
import com.selnotro.atwork.modules.emblem.api.responseJson.MyEmblem
import com.selnotro.atwork.modules.emblem.api.responseJson.MyEmblemOrPortraitResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MyEmblemRepository {

    fun fetchMyEmblemOrPortraitList(type: String): Flow<List<MyEmblem>> = flow {
        val result = EmblemApiService.getInstance().fetchMyEmblemOrPortraitList(type)
        val resultResponse = result.resultResponse

        // A successful request whose body is not a MyEmblemOrPortraitResponse also throws.
        if (!result.isRequestSuccess || resultResponse !is MyEmblemOrPortraitResponse) {
            throw NetworkHttpResultErrorHandler.toException(result)
        }

        emit(resultResponse.myEmblemList)
    }

    fun shouldWearEmblemUrl(emblemId: String, ops: String, type: String): Flow<String> = flow {
        val result = EmblemApiService.getInstance().shouldWearEmblemUrl(emblemId, ops, type)

        if (!result.isRequestSuccess) {
            throw NetworkHttpResultErrorHandler.toException(result)
        }

        // Emits the caller's id rather than response data, so collectors know which emblem the
        // operation applied to.
        emit(emblemId)
    }
}
