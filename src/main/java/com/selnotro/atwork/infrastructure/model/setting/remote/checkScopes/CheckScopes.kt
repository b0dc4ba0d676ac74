/*
 * Gson maps the user_friendship_allow JSON key onto a nullable flag.
 */
package com.selnotro.atwork.infrastructure.model.setting.remote.checkScopes

import com.google.gson.annotations.SerializedName

data class CheckScopes(@SerializedName("user_friendship_allow")val userFriendshipAllow: Boolean?)
