package com.selnotro.atwork.cordova.plugin.model

import com.google.gson.annotations.SerializedName

/**
 * Base of the answers the plug-ins send to the page, serialised by Gson as {"code": .., "message": ..}
 * plus whatever a subclass adds. Code 0 means success.
 */
open class CordovaBasicResponse(
    @SerializedName("code")
    var code: Int = 0,

    @SerializedName("message")
    var message: String? = null
)
