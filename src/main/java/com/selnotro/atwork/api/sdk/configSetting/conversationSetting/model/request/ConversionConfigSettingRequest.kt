package com.selnotro.atwork.api.sdk.configSetting.conversationSetting.model.request

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.configSetting.conversationSetting.model.ConversionConfigSettingParticipant

/** Changes one conversation's settings; the switches left null stay as they are on the server. */
class ConversionConfigSettingRequest {

    @SerializedName("participant")
    var participant: ConversionConfigSettingParticipant? = null

    @SerializedName("notify_enabled")
    var notifyEnabled: Boolean? = null

    @SerializedName("sticky_enabled")
    var stickyEnabled: Boolean? = null

    @SerializedName("weixin_sync_enabled")
    var weixinSyncEnabled: Boolean? = null

    /** The language chats are translated into; "" turns translation off. */
    @SerializedName("language")
    var language: String? = null
}
