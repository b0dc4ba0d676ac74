/*
 * Extracts a User from a MultiResult. A local result is preferred over the network one.
 */
@file:JvmName("UserKt")

package com.selnotro.atwork.modules.contact

import com.selnotro.atwork.api.sdk.users.responseJson.QueryUserResponseJson
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.manager.model.MultiResult

fun MultiResult<User>?.getUser(): User? {
    if (null == this) {
        return null
    }

    if (null != localResult) {
        return localResult
    }

    // Continues only if the request succeeded and its response is a QueryUserResponseJson.
    val httpResultContent = httpResult?.takeIf { it.isRequestSuccess }?.let {
        it.resultResponse as? QueryUserResponseJson
    }

    // A user that fails isLegal yields null, just as a missing one does.
    val deriveUser = httpResultContent?.mUser?.takeIf { it.isLegal } ?: return null

    return deriveUser
}
