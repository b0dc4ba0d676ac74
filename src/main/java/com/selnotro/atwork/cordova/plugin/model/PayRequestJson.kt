package com.selnotro.atwork.cordova.plugin.model

import com.google.gson.annotations.SerializedName
import com.tencent.mm.opensdk.modelpay.PayReq

/**
 * A WeChat payment: the app id (empty means the configured share app id) and the pay request
 * handed to WeChat as it is.
 */
class PayRequestJson {

    @SerializedName("app_id")
    var mAppId: String? = null

    @SerializedName("data")
    var mData: PayReq? = null
}
