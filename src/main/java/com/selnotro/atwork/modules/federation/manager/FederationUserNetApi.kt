/*
 * Wraps the federation SDK's user endpoints for one federation. Each function runs the SDK call of
 * the same name inside requestFederationCheckJwtLegal, keyed by the federation's serial number.
 * The call receives the federation endpoint and a signature header built from the context and
 * federation. Functions that read data check isRequestSuccess, cast resultResponse to the expected
 * response type and map it to FederationUser, while the write calls only test for success and
 * return Unit. Every path that does not return turns the HttpResult into an exception through
 * NetworkHttpResultErrorHandler, so callers get a value or a throw; the single-user query alone
 * hands back the raw HttpResult.
 */
package com.selnotro.atwork.modules.federation.manager

import android.content.Context
import com.selnotro.atwork.api.sdk.federation.model.request.FederationStarUserRequest
import com.selnotro.atwork.api.sdk.federation.model.request.FederationUserInitializeOrModifyRequest
import com.selnotro.atwork.api.sdk.federation.model.response.QueryFederationUserResponse
import com.selnotro.atwork.api.sdk.federation.model.response.SearchFederationUserResponse
import com.selnotro.atwork.api.sdk.federation.model.response.SyncStarredFederationUserResponse
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.model.federation.Federation
import com.selnotro.atwork.infrastructure.model.federation.FederationUser
import com.selnotro.atwork.infrastructure.model.federation.data.FederationUserProfileData
import com.selnotro.atwork.infrastructure.model.federation.data.toFederationUser
import com.selnotro.atwork.api.sdk.federation.remoteCheckFederationUserInitializedSync
import com.selnotro.atwork.api.sdk.federation.remoteInitializedFederationUserSync
import com.selnotro.atwork.api.sdk.federation.remoteModifyFederationUserProfileSync
import com.selnotro.atwork.api.sdk.federation.remoteSearchFederationUserSync
import com.selnotro.atwork.api.sdk.federation.remoteSyncStarredFederationUserSync
import com.selnotro.atwork.api.sdk.federation.remoteModifyFederationUserCompanySync
import com.selnotro.atwork.api.sdk.federation.remoteQueryFederationUserSync
import com.selnotro.atwork.api.sdk.federation.remoteStarFederationUserSync
import com.selnotro.atwork.api.sdk.federation.remoteDeStarFederationUserSync
import com.selnotro.atwork.modules.federation.net.requestFederationCheckJwtLegal
import com.selnotro.atwork.modules.federation.net.produceFederationSignatureHeader

/**
 * 联盟用户相关网络请求
 */


/**
 * 查询联盟员工是否初始化
 */
fun remoteCheckFederationUserInitializedSync(
    context: Context,
    federation: Federation,
): FederationUser? {
    // The header is produced inside the block, so it is built each time the block runs rather than
    // once up front.
    val result = requestFederationCheckJwtLegal(federation.serialNo) {
        // The named arguments federationApi and header match only the imported SDK function, so
        // this calls that function and does not recurse into this wrapper; the same holds for
        // every wrapper below.
        remoteCheckFederationUserInitializedSync(
            context = context,
            federationApi = federation.endpoint,
            header = produceFederationSignatureHeader(context, federation)
        )
    }

    // A return inside these inline lets exits the whole function. A successful
    // QueryFederationUserResponse with a non-null result is the only way out without throwing; a
    // success whose result is null, or whose response has another type, skips the block.
    result.takeIf { it.isRequestSuccess() }?.let { httpResult ->
        (httpResult.resultResponse as? QueryFederationUserResponse)?.result?.let { federationUserData ->
            return if (federationUserData.isLegal()) {
                federationUserData.toFederationUser()
            } else {
                // A user record that fails isLegal yields null rather than an exception, so null
                // here means the request completed, not that the network call failed.
                null
            }
        }
    }

    // Reached on a failed request, on an unexpected response type and on a missing result; the
    // caller receives whatever exception toException builds from this result.
    throw NetworkHttpResultErrorHandler.toException(result)
}

/**
 * 注册或更新联盟用户
 */
fun remoteInitializedFederationUserSync(
    context: Context,
    federation: Federation,
    request: FederationUserInitializeOrModifyRequest
): FederationUser {
    val result = requestFederationCheckJwtLegal(federation.serialNo) {
        remoteInitializedFederationUserSync(
            context = context,
            federationApi = federation.endpoint,
            header = produceFederationSignatureHeader(context, federation),
            request = request
        )
    }

    // Unlike the check above, a user that toFederationUser maps to null does not produce a null
    // return: it falls through to the throw, so the returned FederationUser is always non-null.
    result
        .takeIf { it.isRequestSuccess() }
        ?.let { httpResult ->
            (httpResult.resultResponse as? QueryFederationUserResponse)
                ?.result?.let { federationUserData ->
                    federationUserData.toFederationUser()?.let { return it }
                }
        }

    // Throws when the user cannot be mapped as well as when the request fails.
    throw NetworkHttpResultErrorHandler.toException(result)
}

/**
 * 更新联盟用户信息
 */
fun remoteModifyFederationUserProfileSync(
    context: Context,
    federation: Federation,
    federationLoginUserId: String,
    profileData: FederationUserProfileData
) {
    val result = requestFederationCheckJwtLegal(federation.serialNo) {
        remoteModifyFederationUserProfileSync(
            context = context,
            federationApi = federation.endpoint,
            header = produceFederationSignatureHeader(context, federation),
            federationLoginUserId = federationLoginUserId,
            request = profileData
        )
    }

    result
        .takeIf { it.isRequestSuccess() }
        ?.let {
            // Success carries nothing to read, so the response body is ignored.
            return
        }

    throw NetworkHttpResultErrorHandler.toException(result)
}

/**
 * 搜索联盟用户
 *
 * @param content 搜索关键词
 */
fun remoteSearchFederationUserSync(
    context: Context,
    federation: Federation,
    content: String
): List<FederationUser> {
    val result = requestFederationCheckJwtLegal(federation.serialNo) {
        remoteSearchFederationUserSync(
            context = context,
            federationApi = federation.endpoint,
            header = produceFederationSignatureHeader(context, federation),
            content = content
        )
    }

    // An empty result list returns an empty list; only a null result or a response of another type
    // leads to the throw.
    result.takeIf { it.isRequestSuccess() }?.let { httpResult ->
        (httpResult.resultResponse as? SearchFederationUserResponse)?.result?.let {
            return it.map {
                it.toFederationUser()
            }
        }
    }

    throw NetworkHttpResultErrorHandler.toException(result)
}

/**
 * 同步星标的联盟用户
 */
fun remoteSyncStarredFederationUserSync(
    context: Context,
    federation: Federation,
    federationLoginUserId: String
): List<FederationUser> {
    val result = requestFederationCheckJwtLegal(federation.serialNo) {
        remoteSyncStarredFederationUserSync(
            context = context,
            federationApi = federation.endpoint,
            header = produceFederationSignatureHeader(context, federation),
            federationLoginUserId = federationLoginUserId
        )
    }

    // Same shape as the search: each starred entry is converted one-to-one, keeping the server's
    // order.
    result.takeIf { it.isRequestSuccess() }?.let { httpResult ->
        (httpResult.resultResponse as? SyncStarredFederationUserResponse)?.result?.let {
            return it.map {
                it.toFederationUser()
            }
        }
    }

    throw NetworkHttpResultErrorHandler.toException(result)
}

/**
 * 修改联盟用户公司信息
 *
 * @param request 需要进行修改的信息
 */
fun remoteModifyFederationUserCompanySync(
    context: Context,
    federation: Federation,
    federationLoginUserId: String,
    request: FederationUserInitializeOrModifyRequest
) {
    val result = requestFederationCheckJwtLegal(federation.serialNo) {
        remoteModifyFederationUserCompanySync(
            context = context,
            federationApi = federation.endpoint,
            header = produceFederationSignatureHeader(context, federation),
            federationLoginUserId = federationLoginUserId,
            request = request
        )
    }

    result
        .takeIf { it.isRequestSuccess() }
        ?.let {
            return
        }

    throw NetworkHttpResultErrorHandler.toException(result)
}

/**
 * 查询单个联盟用户信息
 * @param federationUserId 联盟用户id
 */
fun remoteQueryFederationUserSync(context: Context, federation: Federation, federationUserId: String): HttpResult {
    // Returns the HttpResult unchecked, with no success test, cast or exception, so the caller
    // must check isRequestSuccess and read resultResponse itself.
    return requestFederationCheckJwtLegal(federation.serialNo) {
        remoteQueryFederationUserSync(
            context = context,
            federationApi = federation.endpoint,
            header = produceFederationSignatureHeader(context, federation),
            federationUserId = federationUserId
        )
    }
}

/**
 * 星标联盟用户
 *
 * @param request 星标请求
 */
fun remoteStarFederationUserSync(
    context: Context,
    federation: Federation,
    federationLoginUserId: String,
    request: FederationStarUserRequest
) {
    val result = requestFederationCheckJwtLegal(federation.serialNo) {
        remoteStarFederationUserSync(
            context = context,
            federationApi = federation.endpoint,
            header = produceFederationSignatureHeader(context, federation),
            federationLoginUserId = federationLoginUserId,
            request = request
        )
    }

    result
        .takeIf { it.isRequestSuccess() }
        ?.let {
            return
        }

    throw NetworkHttpResultErrorHandler.toException(result)
}

/**
 * 取消星标联盟用户
 *
 * @param request 取消星标请求
 */
fun remoteDeStarFederationUserSync(
    context: Context,
    federation: Federation,
    federationLoginUserId: String,
    request: FederationStarUserRequest
) {
    // Star and de-star take the same FederationStarUserRequest and differ only in which SDK call
    // runs.
    val result = requestFederationCheckJwtLegal(federation.serialNo) {
        remoteDeStarFederationUserSync(
            context = context,
            federationApi = federation.endpoint,
            header = produceFederationSignatureHeader(context, federation),
            federationLoginUserId = federationLoginUserId,
            request = request
        )
    }

    result
        .takeIf { it.isRequestSuccess() }
        ?.let {
            return
        }

    throw NetworkHttpResultErrorHandler.toException(result)
}
