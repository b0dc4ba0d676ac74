package com.selnotro.atwork.api.sdk.app.model

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON

/** The server's answer to an InstallOrDeleteAppRemoteRequest: per app, the entries it now holds for the user. */
class InstallOrRemoveAppRemoteResponse : BasicResponseJSON() {

    @SerializedName("result")
    var result: List<AppResult> = emptyList()

    class AppResult {
        @SerializedName("app_id")
        var appId: String = ""

        @SerializedName("entries")
        var entries: List<String> = emptyList()
    }
}
