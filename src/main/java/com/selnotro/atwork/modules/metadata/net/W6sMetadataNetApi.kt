package com.selnotro.atwork.modules.metadata.net

import android.content.Context
import com.selnotro.atwork.api.sdk.metadata.MetadataSyncNetService
import com.selnotro.atwork.api.sdk.metadata.model.NoticeMessageMetadataRequest
import com.selnotro.atwork.api.sdk.metadata.model.QueryMetadataListResponse
import com.selnotro.atwork.api.sdk.metadata.model.QueryMetadataResponse
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.model.metadata.W6sMetadata
import com.selnotro.atwork.infrastructure.model.metadata.data.toW6sMetadata
import com.selnotro.atwork.infrastructure.model.metadata.data.toW6sMetadataData

/**
 * The login user's metadata list of one category/property on the server. A failed request throws
 * (the manager keeps its local copy then); a reply without a list is an empty list.
 */
fun remoteQueryMetadataListSync(
    context: Context,
    category: String,
    property: String
): List<W6sMetadata> {
    val httpResult = MetadataSyncNetService.queryMetadataList(context, category, property)
    if (!httpResult.isRequestSuccess) {
        throw NetworkHttpResultErrorHandler.toException(httpResult)
    }
    return (httpResult.resultResponse as? QueryMetadataListResponse)?.result?.map { it.toW6sMetadata() } ?: emptyList()
}

/**
 * Saves one metadata on the server and returns the server's copy of it.
 */
fun remoteUpdateMetadataSync(
    context: Context,
    metadata: W6sMetadata
): W6sMetadata {
    val httpResult = MetadataSyncNetService.updateMetadata(context, metadata.toW6sMetadataData())
    val result = (httpResult.resultResponse as? QueryMetadataResponse)?.result
    if (!httpResult.isRequestSuccess || null == result) {
        throw NetworkHttpResultErrorHandler.toException(httpResult)
    }
    return result.toW6sMetadata()
}

/**
 * Tells the server of a message's metadata (it notifies the other devices); throws when it fails.
 */
fun remoteNotifyMessageMetadataSync(
    context: Context,
    request: NoticeMessageMetadataRequest
) {
    val httpResult = MetadataSyncNetService.notifyMessageMetadata(context, request)
    if (!httpResult.isRequestSuccess) {
        throw NetworkHttpResultErrorHandler.toException(httpResult)
    }
}
