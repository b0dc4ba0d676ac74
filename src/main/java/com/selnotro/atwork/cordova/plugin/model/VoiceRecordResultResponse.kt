/*
 * Gson serializes this as one JSON object whose only key is "message".
 */
package com.selnotro.atwork.cordova.plugin.model

import com.google.gson.annotations.SerializedName

class VoiceRecordResultResponse(message: String) {

    @SerializedName("message")
    private var message: String = message
}
