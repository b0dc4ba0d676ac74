package com.selnotro.atwork.api.sdk.users.responseJson

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.user.User

/**
 * Reply to a user query: the user's profile.
 */
class QueryUserResponseJson : BasicResponseJSON() {

    @SerializedName("result")
    @JvmField
    var mUser: User? = null
}
