/*
 * Audit-log entry placed inside the lite log request body. Only the IP is required. Platform,
 * device id, OS model and version, and app version name and build number default from the running
 * device and app each time an entry is built. Port, location and address are optional and stay
 * null unless given.
 */
package com.selnotro.atwork.api.sdk.lite.model.reqeust

import android.os.Build

import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.AppUtil
import com.google.gson.annotations.SerializedName
import com.w6s.ctxApp

data class LiteLog(
    @SerializedName("ip")
    private val ip: String,

    @SerializedName("port")
    private val port: String? = null,

    @SerializedName("platform")
    private val platform: String = "ANDROID",

    private val deviceId: String = AtworkConfig.DEVICE_ID,

    @SerializedName("system_model")
    private val systemModel: String = Build.MODEL,

    @SerializedName("system_version")
    private val systemVersion: String = Build.VERSION.RELEASE,

    @SerializedName("product_version")
    private val productVersion: String = AppUtil.getVersionName(ctxApp),

    @SerializedName("product_build_no")
    private val productBuildNo: String = AppUtil.getVersionCode(ctxApp).toString(),

    @SerializedName("longitude")
    private val longitude: String? = null,

    @SerializedName("latitude")
    private val latitude: String? = null,

    @SerializedName("address")
    private val address: String? = null
)
