package com.selnotro.atwork.api.sdk.auth.model

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.user.LoginToken
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo

/**
 * Reply to the sign-in (token) request: the login token of the signed-in user.
 */
class LoginTokenResponseJSON : BasicResponseJSON() {

    @SerializedName("result")
    @JvmField
    var mLoginToken: LoginToken? = null

    /** Stores the token as the login user's, so later requests carry its access token. */
    fun saveToShared(context: Context) {
        mLoginToken?.let { LoginUserInfo.getInstance().setLoginToken(context, it) }
    }
}
