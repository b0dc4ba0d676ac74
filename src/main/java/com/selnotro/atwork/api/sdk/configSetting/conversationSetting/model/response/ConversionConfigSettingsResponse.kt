/*
 * Gson envelope that reads the server's "result" array into a list of per-conversation setting
 * items.
 */
package com.selnotro.atwork.api.sdk.configSetting.conversationSetting.model.response

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.configSetting.conversationSetting.model.ConversionConfigSettingItem
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON

/** The user's conversation settings. */
class ConversionConfigSettingsResponse : BasicResponseJSON() {

    @SerializedName("result")
    var result: List<ConversionConfigSettingItem>? = null
        /**
         * The setter is private, so callers can only read the list. Gson writes the backing field
         * directly when it parses the reply.
         */
        private set
}
