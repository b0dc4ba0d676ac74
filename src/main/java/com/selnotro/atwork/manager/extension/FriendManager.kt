/*
 * Fetches friend applications from the server and records which users still have a pending
 * application. queryFriendApplications runs the flow on IO in the context's coroutine scope, and
 * passes any error to the token error handler. queryFriendApplicationsInFlow makes the network
 * call, keeps approves whose status is "APPLYING" ignoring case, and stores their addresser ids in
 * PersonalShareInfo before notifying FriendManager.
 */
package com.selnotro.atwork.manager.extension

import android.content.Context

import com.velbevan.ktx.coroutine.getCoroutineScope
import com.selnotro.atwork.api.sdk.users.UserSyncNetService
import com.selnotro.atwork.api.sdk.users.responseJson.QueryFriendApplicationsResponse
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.manager.FriendManager
import com.selnotro.atwork.utils.ErrorHandleUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

fun FriendManager.queryFriendApplications(context: Context) {
    queryFriendApplicationsInFlow(context)
        .flowOn(Dispatchers.IO)
        .onEach {
        }
        .catch {
            ErrorHandleUtil.handleTokenError(it)
        }
        .launchIn(context.getCoroutineScope())
}

/**
 * The flow emits no value; its work is the store-and-notify side effect.
 */
fun FriendManager.queryFriendApplicationsInFlow(context: Context): Flow<Any> = flow {
    val result = UserSyncNetService.getInstance().queryFriendApplications(context)

    if (result.isRequestSuccess) {
        val queryFriendApplicationResponse = result.resultResponse as? QueryFriendApplicationsResponse

        // If the cast, result or approves is null, nothing is stored and no notification is sent.
        queryFriendApplicationResponse?.result?.approves?.let {
            val addressers = it.filter {
                "APPLYING".equals(it.status, true)
            }.mapNotNull {
                // Approves without an addresser id are dropped, and the hash set removes duplicate
                // ids.
                it.addresser?.userId
            }.toHashSet()

            PersonalShareInfo.getInstance().refreshNewFriendApplyIUserIds(context, addressers)

            FriendManager.getInstance().notifyRefreshNewFriendApplies()
        }
    } else {
        // A failed request becomes an exception inside the flow, so it reaches the catch in
        // queryFriendApplications.
        throw NetworkHttpResultErrorHandler.toException(result)
    }

}
