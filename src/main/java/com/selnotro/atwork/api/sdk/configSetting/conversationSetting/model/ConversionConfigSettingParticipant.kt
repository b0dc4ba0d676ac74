package com.selnotro.atwork.api.sdk.configSetting.conversationSetting.model

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.infrastructure.model.SessionType

/** The conversation whose settings a request changes: its id, its domain and its session type. */
class ConversionConfigSettingParticipant(
        @SerializedName("participant_id")
        var participantId: String?,

        @SerializedName("domain_id")
        var domainId: String?,

        sessionType: SessionType?) {

    @SerializedName("type")
    var type: String? = sessionType?.name
}
