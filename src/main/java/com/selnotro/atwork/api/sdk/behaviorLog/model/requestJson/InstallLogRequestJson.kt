/*
 * Request body for one install log entry; every field has a default, so a no-argument construction
 * fills in the timestamp, platform, domain, profile, channel and app version.
 */
package com.selnotro.atwork.api.sdk.behaviorLog.model.requestJson

import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.AppUtil
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.google.gson.annotations.SerializedName
import com.w6s.ctxApp

class InstallLogRequestJson(
    @SerializedName("timestamp")
    private var timestamp: Long = TimeUtil.getCurrentTimeInMillis(),

    @SerializedName("type")
    private var type: String = "install",

    @SerializedName("platform")
    private var platform: String = "android",

    @SerializedName("domain_id")
    private var domainId: String = AtworkConfig.DOMAIN_ID,

    @SerializedName("profile")
    private var profile: String = AtworkConfig.PROFILE,

    @SerializedName("channel")
    private var channel: String = "default",

    @SerializedName("version")
    private var version: String? = AppUtil.getVersionName(ctxApp)
)
