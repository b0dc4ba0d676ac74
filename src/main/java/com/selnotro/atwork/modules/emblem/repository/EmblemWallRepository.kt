/*
 * Exposes two cold flows over EmblemApiService: one for an org's emblem wall list and one for
 * emblem and portrait counts. Each emits a single value when the request succeeded with the
 * expected response type. Otherwise it throws the exception built from the result, so collectors
 * must handle failures downstream.
 */
package com.selnotro.atwork.modules.emblem.repository

import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.modules.emblem.api.EmblemApiService
import com.selnotro.atwork.modules.emblem.api.responseJson.EmblemAndPortraitCountResponse
import com.selnotro.atwork.modules.emblem.api.responseJson.EmblemWallResponse
import com.w6s.model.emblem.Emblem
import com.w6s.model.emblem.EmblemCount
import kotlinx.coroutines.flow.flow

class EmblemWallRepository {

    fun fetchEmblemWallListUrl(orgCode: String) = flow<List<Emblem>> {
        val result = EmblemApiService.getInstance().fetchEmblemWallListUrl(orgCode)
        val resultResponse = result.resultResponse

        when {
            // The type check also smart-casts resultResponse, so emblemWallList can be read
            // without a cast.
            result.isRequestSuccess && resultResponse is EmblemWallResponse -> {
                emit(resultResponse.emblemWallList)
            }
            else -> {
                throw NetworkHttpResultErrorHandler.toException(result)
            }
        }

    }

    fun fetchEmblemAndPortraitCount() = flow<EmblemCount> {
        val result = EmblemApiService.getInstance().fetchEmblemAndPortraitCount()
        val resultResponse = result.resultResponse

        when {
            result.isRequestSuccess && resultResponse is EmblemAndPortraitCountResponse -> {
                // A null emblemCount is replaced by a default EmblemCount, so this flow never
                // emits null.
                emit(resultResponse.emblemCount ?: EmblemCount())
            }
            else -> {
                throw NetworkHttpResultErrorHandler.toException(result)
            }
        }

    }
}
