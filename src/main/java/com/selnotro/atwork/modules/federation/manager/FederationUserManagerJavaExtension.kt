/*
 * Exposes FederationUserManager operations as callback-style calls, and @file:JvmName gives them a
 * fixed class name for Java callers. Single-shot sync calls are wrapped in a lambda, turned into a
 * flow with asFlow, run on Dispatchers.IO and launched in the caller context's coroutine scope.
 * Results go to the listener's onSuccess, and any thrown exception goes through
 * NetworkHttpResultErrorHandler.handleHttpError. Basic-info updates bypass flows and run on
 * DbThreadPoolExecutor.
 */
@file:JvmName("FederationUserManagerJavaExtension")

package com.selnotro.atwork.modules.federation.manager

import android.content.Context
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.ktx.coroutine.launchSafely
import com.velbevan.threadGear.DbThreadPoolExecutor
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.model.federation.FederationMetaUser
import com.selnotro.atwork.infrastructure.model.federation.FederationUser
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.modules.federation.cache.FederationUserCache
import com.w6s.ctxApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

fun FederationUserManager.checkModifyFederationUser() {
    // Runs in ctxApp's scope rather than a caller's, and reports no result back.
    ctxApp.getCoroutineScope().launchSafely(Dispatchers.IO) {
        checkModifyFederationUserSync(ctxApp)
    }
}

fun FederationUserManager.updateUserBasicInfo(context: Context, federationMetaUser: FederationMetaUser, name: String, metaData: String?) {
    val federationUser = FederationUserCache.getFederationUser(federationMetaUser.federationId, federationMetaUser.federationUserId)
    if (null != federationUser) {
        // Schedules a write only when the name or metadata differs from the cached user, so
        // unchanged data causes no database work.
        if (federationUser.isDisplayMetaDataDifferent(name, metaData)) {
            DbThreadPoolExecutor.getInstance().execute {
                doUpdateUserBasicInfoSync(federationUser, name, metaData)
            }
        }

        // Returns even when nothing was scheduled, so the uncached path below runs only on a cache
        // miss.
        return
    }

    // not cached yet: let the sync check decide whether an update is needed
    DbThreadPoolExecutor.getInstance().execute {
        checkUpdateUserBasicInfoSync(context, federationMetaUser, name, metaData)
    }
}


fun FederationUserManager.starFederationUser(context: Context, federationSerialNo: String, federationUserId: String, user: FederationUser?, listener: BaseCallBackNetWorkListener) {
    {
        // The lambda's return value is ignored, so success means only that the sync call finished
        // without throwing.
        starFederationUserSync(context, federationSerialNo, federationUserId, user)
    }.asFlow()
        .flowOn(Dispatchers.IO)
        .onEach {
            listener.onSuccess()
        }
        .catch { exception -> NetworkHttpResultErrorHandler.handleHttpError(exception, listener) }
        .launchIn(context.getCoroutineScope())
}

fun FederationUserManager.queryLoginFederationUser(context: Context, federationSerialNo: String, listener: BaseNetWorkListener<FederationUser>) {
    {
        queryLoginFederationUserSync(context, federationSerialNo)
    }.asFlow()
        .flowOn(Dispatchers.IO)
        .onEach {
            listener.onSuccess(it)
        }
        .catch { exception -> NetworkHttpResultErrorHandler.handleHttpError(exception, listener) }
        .launchIn(context.getCoroutineScope())
}

fun FederationUserManager.queryFederationUser(context: Context, federationSerialNo: String, federationUserId: String, listener: BaseNetWorkListener<FederationUser>) {
    {
        val result = queryFederationUserResultSync(context, federationSerialNo, federationUserId)

        // A missing user becomes an exception built from the HTTP result, which sends it to catch
        // and the listener's error path instead of onSuccess.
        result.getFederationUser() ?: throw NetworkHttpResultErrorHandler.toException(result.httpResult)
    }.asFlow()
        .flowOn(Dispatchers.IO)
        .onEach {
            listener.onSuccess(it)
        }.catch { exception -> NetworkHttpResultErrorHandler.handleHttpError(exception, listener) }
        .launchIn(context.getCoroutineScope())

}

fun FederationUserManager.queryFederationUserCombo(context: Context, federationSerialNo: String, federationDiscussionId: String, listener: BaseNetWorkListener<FederationUser>) {
    // This calls the three-argument overload that returns a flow, not this function itself,
    // because that overload takes no listener.
    queryFederationUserCombo(context, federationSerialNo, federationDiscussionId)
        .flowOn(Dispatchers.IO)
        .onEach {
            LogUtil.v("[federation] queryFederationUserCombo 下游收到消息")
            // onSuccess runs for every value the upstream flow emits, so the listener may be
            // called more than once.
            listener.onSuccess(it)
        }.catch { exception -> NetworkHttpResultErrorHandler.handleHttpError(exception, listener) }
        .launchIn(context.getCoroutineScope())
}

fun FederationUserManager.searchFederationUser(context: Context, federationSerialNo: String, content: String, listener: BaseNetWorkListener<MutableList<FederationUser>>) {
    searchFederationUser(context, federationSerialNo, content)
        .flowOn(Dispatchers.IO)
        .onEach {
            // toMutableList builds a new list from each emission to match the listener's
            // MutableList type.
            listener.onSuccess(it.toMutableList())
        }.catch { exception -> NetworkHttpResultErrorHandler.handleHttpError(exception, listener) }
        .launchIn(context.getCoroutineScope())
}
