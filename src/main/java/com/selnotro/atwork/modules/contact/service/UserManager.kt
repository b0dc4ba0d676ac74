/*
 * Resolves users through three layers: the in-memory UserCache, then UserRepository, then a remote
 * query. A user found in a lower layer is written back to the layer above it. The object also
 * installs a User name provider backed by UserRemarkService. It exposes the logged-in user query
 * both as an IO-dispatched Flow and as a callback collected in the context's coroutine scope.
 */
package com.selnotro.atwork.modules.contact.service

import android.content.Context

import com.velbevan.cache.UserCache
import com.velbevan.db.service.repository.UserRepository
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.users.UserSyncNetService
import com.selnotro.atwork.api.sdk.users.responseJson.QueryUserResponseJson
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.model.user.IUserInfoProvider
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.manager.model.MultiResult
import com.selnotro.atwork.utils.ErrorHandleUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

object UserManager {

fun initUserManager() {
    User.setUserInfoProvider(object: IUserInfoProvider {

        override fun getName(userId: String): String? {
            return UserRemarkService.getUserRemarkName(userId)
        }

        override fun getNamePinyin(userId: String): String? {
            // Pinyin is null whenever getUserRemark returns no remark.
            val userRemark = UserRemarkService.getUserRemark(userId)
            return userRemark?.pinyin
        }

    })
}

/**
 * useLocal false skips the cache and the database, so this always queries the server, stores any
 * returned user and discards the result.
 */
public fun refreshUserSync(context: Context, metaId: String, domainId: String, type: String = "id") {
    queryUserResultSync(context, metaId, domainId, type, false)
}

fun queryLoginUserRemoteFlow(context: Context): Flow<User> {
    return flow {
        val httpResult = UserSyncNetService.getInstance().queryLoginUserFromRemote(context)
        // A failed request becomes null, so both failure and a response without a user throw the
        // exception built from httpResult.
        val result = httpResult.run {
            if(isRequestSuccess) this else null
        }

        emit((result?.resultResponse as? QueryUserResponseJson)?.mUser ?: throw NetworkHttpResultErrorHandler.toException(httpResult))
    }.flowOn(Dispatchers.IO)
}

@JvmStatic
fun queryLoginUserRemoteCallback(context: Context, listener: BaseNetWorkListener<User>) {
    // onSuccess fires for the single emitted user; errors go only to ErrorHandleUtil, and the
    // listener is never told of them.
    queryLoginUserRemoteFlow(context)
            .onEach { listener.onSuccess(it) }
            .catch { ErrorHandleUtil.handleError(it) }
            .launchIn(context.getCoroutineScope())
}

/**
 * The result has localResult set on a cache or database hit; otherwise it has httpResult set, even
 * when the request failed.
 */
public fun queryUserResultSync(context: Context, metaId: String, domainId: String, type: String = "id", useLocal: Boolean = true, tryRemote: Boolean = true): MultiResult<User> {
    if (useLocal) {
        // first, find in cache
        val cacheUser = UserCache.getInstance().getUserCache(metaId)
        if (null != cacheUser) {
            return MultiResult<User>().apply { localResult = cacheUser }
        }

        // second find in local
        val localUser = if ("id" == type) {
            UserRepository.getInstance().queryUserByUserId(metaId)
        } else if ("username" == type) {
            UserRepository.getInstance().queryUserByUsername(metaId)
        } else {
            null
        }


        if (null != localUser) {
            UserCache.getInstance().setUserCache(localUser, type)
            return MultiResult<User>().apply { localResult = localUser }
        }
    }

    // With tryRemote false, a local miss returns an exception result rather than null.
    if(!tryRemote) {
        return MultiResult<User>().apply {
            httpResult = HttpResult().exception("queryUserResultSync local result null and http not trigger because tryremote is false")
        }
    }

    // third find in http
    val remoteResult = UserSyncNetService.getInstance().queryUserInfoFromRemote(context, "$metaId@$domainId", type)
    val netResult = remoteResult.run {
        if(isRequestSuccess) this else null
    }

    val userCustom = (netResult?.resultResponse as? QueryUserResponseJson)?.mUser;

    // Only a successful response that carries a user is persisted; the cache is left untouched
    // here.
    if (userCustom != null) {
        UserRepository.getInstance().insertUser(userCustom, type);
    }

    return MultiResult<User>().apply { httpResult = remoteResult }
}
}
