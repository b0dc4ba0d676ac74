/*
 * Request body that pairs one LiteLog with the sender's identity: the domain id from AtworkConfig,
 * and the login username and name read from LoginUserInfo through the app context when the object
 * is built, unless the caller passes them.
 */
package com.selnotro.atwork.api.sdk.lite.model.reqeust

import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.google.gson.annotations.SerializedName
import com.w6s.ctxApp

data class LiteLogRawRequest(
    @SerializedName("domain_id")
    private val domainId: String = AtworkConfig.DOMAIN_ID,
    @SerializedName("username")
    private val username: String = LoginUserInfo.getInstance().getLoginUserUserName(ctxApp),
    @SerializedName("name")
    private val name: String = LoginUserInfo.getInstance().getLoginUserName(ctxApp),
    @SerializedName("audit_log")
    private val log: LiteLog
)
