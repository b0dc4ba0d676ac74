/*
 * Wraps the synchronous work status HTTP calls, turning each successful result into domain
 * objects. Any failure, or a response of an unexpected type, is thrown as the exception built by
 * NetworkHttpResultErrorHandler from the raw result. The chunked suspend variant splits large id
 * lists into concurrent batch queries on the IO dispatcher and joins their results.
 */
package com.selnotro.atwork.modules.workStatus.data.remote

import android.content.Context

import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.api.sdk.workStatus.remoteDeleteWorkStatsSync
import com.selnotro.atwork.api.sdk.workStatus.remoteQueryUserWorkStatusSnapshotListSync as syncQueryUserWorkStatusSnapshotList
import com.selnotro.atwork.api.sdk.workStatus.remoteQueryWorkStatusListSync as syncQueryWorkStatusList
import com.selnotro.atwork.api.sdk.workStatus.remoteSetWorkStatsSync
import com.selnotro.atwork.api.sdk.workStatus.model.DeleteWorkStatusRequest
import com.selnotro.atwork.api.sdk.workStatus.model.QueryUserWorkStatusSnapListResponse
import com.selnotro.atwork.api.sdk.workStatus.model.QueryWorkStatusListResponse
import com.selnotro.atwork.api.sdk.workStatus.model.SetWorkStatusRequest
import com.selnotro.atwork.api.sdk.workStatus.model.SetWorkStatusResponse
import com.selnotro.atwork.infrastructure.model.workStatus.SystemWorkStatus
import com.selnotro.atwork.infrastructure.model.workStatus.UserWorkStatus
import com.selnotro.atwork.infrastructure.model.workStatus.WorkStatusSnapshot
import com.selnotro.atwork.infrastructure.model.workStatus.data.UserWorkStatusData
import com.selnotro.atwork.infrastructure.model.workStatus.data.toSystemWorkStatus
import com.selnotro.atwork.infrastructure.model.workStatus.data.toUserWorkStatus
import com.selnotro.atwork.infrastructure.model.workStatus.data.toWorkStatusSnapshot

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

fun remoteQueryWorkStatusListSync(context: Context): Pair<List<UserWorkStatus>, List<SystemWorkStatus>> {
    val httpResult = syncQueryWorkStatusList(context)
    // A failed request becomes null here, so the type check below falls through to the throw even
    // when a response body is present.
    val resultResonse = (if (httpResult.isRequestSuccess) httpResult else null)
        ?.resultResponse

    if (resultResonse is QueryWorkStatusListResponse) {
        // Missing statuses or statusSettings lists become empty lists instead of failing. The pair
        // returns user statuses first and system statuses second.
        val userWorkStatusList = resultResonse.result
            .statuses.orEmpty()
            .map {
                it.toUserWorkStatus()
            }
        val systemWorkStatusList = resultResonse.result
            .statusSettings.orEmpty()
            .map {
                it.toSystemWorkStatus()
            }

        return userWorkStatusList to systemWorkStatusList
    } else {
        throw NetworkHttpResultErrorHandler.toException(httpResult)
    }

}

fun remoteSetWorkStatusSync(context: Context, request: SetWorkStatusRequest): UserWorkStatusData {
    val httpResult = remoteSetWorkStatsSync(context, request)
    val resultResonse = (if (httpResult.isRequestSuccess) httpResult else null)
        ?.resultResponse

    // Any success whose response is not a SetWorkStatusResponse is treated like a failure and
    // thrown.
    if (resultResonse is SetWorkStatusResponse) {
        return resultResonse.result
    } else {
        throw NetworkHttpResultErrorHandler.toException(httpResult)
    }

}


fun remoteDeleteWorkStatusSync(context: Context, request: DeleteWorkStatusRequest) {
    val httpResult = remoteDeleteWorkStatsSync(context, request)
    // Only success is checked, and the response body is ignored.
    if (!httpResult.isRequestSuccess) {
        throw NetworkHttpResultErrorHandler.toException(httpResult)
    }
}


/**
 * 按每批 100 个用户并发查询, 再依次等待并合并结果
 */
suspend fun remoteQueryUserWorkStatusSnapshotListChunkedSuspend(
    context: Context,
    userIds: List<String>
): List<WorkStatusSnapshot> {
    // For example, 250 ids become three requests of 100, 100 and 50 ids, all started before any is
    // awaited. Awaiting them in list order keeps the merged result in chunk order. An empty id
    // list returns an empty list without sending a request. If any batch throws, the exception
    // leaves withContext and the sibling batches are cancelled.
    return withContext(Dispatchers.IO) {
        userIds.chunked(100)
            .map { userIdArray ->
                async {
                    remoteQueryUserWorkStatusSnapshotListSync(context, userIdArray)
                }
            }
            .map {
                it.await()
            }
            .flatten()
    }
}

fun remoteQueryUserWorkStatusSnapshotListSync(
    context: Context,
    userIds: List<String>
): List<WorkStatusSnapshot> {
    val httpResult = syncQueryUserWorkStatusSnapshotList(context, userIds)
    val resultResonse = (if (httpResult.isRequestSuccess) httpResult else null)
        ?.resultResponse

    // A success that carries a null result list still reaches the throw at the end, just like a
    // failed request.
    if (resultResonse is QueryUserWorkStatusSnapListResponse) {
        val snapshotList = resultResonse.getResult()
        if (snapshotList != null) {
            return snapshotList.map {
                it.toWorkStatusSnapshot()
            }
        }
    }

    throw NetworkHttpResultErrorHandler.toException(httpResult)

}
