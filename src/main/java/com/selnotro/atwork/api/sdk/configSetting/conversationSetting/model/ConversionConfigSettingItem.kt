package com.selnotro.atwork.api.sdk.configSetting.conversationSetting.model

import com.google.gson.annotations.SerializedName

/** The user's settings of one conversation (user, discussion or app) kept on the server. */
class ConversionConfigSettingItem(
        @SerializedName("participant_id")
        var participantId: String? = null,

        @SerializedName("domain_id")
        var domainId: String? = null,

        @SerializedName("type")
        var type: String? = null,

        @SerializedName("notify_enabled")
        var notifyEnabled: Boolean = true,

        @SerializedName("sticky_enabled")
        var stickyEnabled: Boolean = false,

        @SerializedName("weixin_sync_enabled")
        var weixinSyncEnabled: Boolean = false,

        @SerializedName("language")
        var language: String? = null
)
