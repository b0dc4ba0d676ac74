/*
 * Turns text into pinyin through a remote service. The single-text overload wraps the text in a
 * one-element list, calls the list overload and returns the pinyin and initial of its one result.
 * The list overload runs the blocking request on the IO dispatcher and either returns a non-empty
 * result list or throws.
 */
package com.selnotro.atwork.modules.pinyin.service

import android.content.Context

import com.selnotro.atwork.api.sdk.pinyin.remoteTransferPinyinSync
import com.selnotro.atwork.api.sdk.pinyin.model.request.TransferPinyinRequest
import com.selnotro.atwork.api.sdk.pinyin.model.response.TransferPinyinResponse
import com.selnotro.atwork.api.sdk.pinyin.model.response.TransferPinyinResultItem
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun remoteTransferPinyin(context: Context, text: String): Pair<String, String> {

    // single() throws unless exactly one item comes back. The list overload never returns an empty
    // list, so only a reply with more than one item fails here.
    val transferPinyinResultItem = remoteTransferPinyin(context, listOf(text))
        .single()

    return transferPinyinResultItem.pinyin to transferPinyinResultItem.initial

}


suspend fun remoteTransferPinyin(context: Context, keys: List<String>): List<TransferPinyinResultItem> {
    // The blocking sync call runs on the IO dispatcher, so it does not block the caller's thread.
    return withContext(Dispatchers.IO) {
        val result = remoteTransferPinyinSync(
            context,
            TransferPinyinRequest(keys)
        )

        if (result.isRequestSuccess) {
            // The safe cast turns an unexpected response type into null, which then falls through
            // to the throw.
            val response = result.resultResponse as? TransferPinyinResponse
            val items = response?.result

            if (items?.isNotEmpty() == true) {
                return@withContext items
            }
        }

        // Reached on a failed request, an unexpected response type, or a null or empty result
        // list.
        throw NetworkHttpResultErrorHandler.toException(result)
    }
}
