/*
 * Turns one synchronous urge call into a cold Flow that emits the result body once per collection.
 */
package com.selnotro.atwork.modules.bing.repository

import android.content.Context

import com.selnotro.atwork.api.sdk.bing.BingSyncNetService
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BingUrgeRepository {

    fun urgeBing(context: Context, bingId: String?, urgeParams: String): Flow<BasicResponseJSON> = flow {
        val response = BingSyncNetService.urgeBing(context, bingId, urgeParams)
        if (response.isRequestSuccess) {
            emit(response.resultResponse)
        } else {
            // Any failed request ends the flow with the error converted from the response, and
            // nothing is emitted.
            throw NetworkHttpResultErrorHandler.toException(response)
        }
    }

}
