/*
 * Gson model of a scope-check result holding a single nullable friendship-permission flag.
 */
package com.selnotro.atwork.api.sdk.setting.model

import com.google.gson.annotations.SerializedName

data class CheckScopesNetResult(@SerializedName("user_friendship_allow") val userFriendshipAllow: Boolean? = null)
