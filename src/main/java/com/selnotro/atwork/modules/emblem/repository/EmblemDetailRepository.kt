/*
 * Wraps two emblem API calls in cold Kotlin flows, so no request is made until a collector starts,
 * and each collection makes a fresh call. The detail flow emits one EmblemDetail or throws. The
 * progress flow parses the JSON result into a string-to-int map and emits the count stored under
 * the settings' paramName.
 */
package com.selnotro.atwork.modules.emblem.repository

import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.modules.emblem.api.EmblemApiService
import com.selnotro.atwork.modules.emblem.api.responseJson.EmblemDetailResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.w6s.model.emblem.EmblemConditionSettings
import com.w6s.model.emblem.EmblemDetail
import kotlinx.coroutines.flow.flow

class EmblemDetailRepository {

    fun fetchEmblemDetailRemote(emblemId: String) = flow<EmblemDetail> {

        val result = EmblemApiService.getInstance().fetchEmblemDetailRemote(emblemId)
        val resultResponse = result.resultResponse

        when {
            // Both checks are needed: the smart cast to EmblemDetailResponse is what lets the code
            // read result, and a successful request with any other response type also throws.
            result.isRequestSuccess && resultResponse is EmblemDetailResponse -> {
                emit(resultResponse.result)
            }
            else -> {
                throw NetworkHttpResultErrorHandler.toException(result)
            }
        }

    }

    fun fetchEmblemProgress(emblemConditionSettings: EmblemConditionSettings) = flow<Int?> {

        val result = EmblemApiService.getInstance().fetchEmblemProgress(emblemConditionSettings)
        when {
            // When isNetSuccess is false, the flow completes without emitting and without
            // throwing.
            result.isNetSuccess -> {
                val values = Gson().fromJson<HashMap<String, Int>>(
                    result.result,
                    object : TypeToken<HashMap<String, Int>>() {}.type
                )

                // A missing key emits 0, so a collector sees an absent counter the same way as a
                // counter at zero.
                if (values.containsKey(emblemConditionSettings.paramName)) {
                    emit(values[emblemConditionSettings.paramName])
                } else {
                    emit(0)
                }
            }
        }
    }
}
