package com.selnotro.atwork.api.sdk.app.responseJson

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.app.LightApp

/**
 * Reply listing the newest apps of the organisation's app store, newest first.
 */
class QueryAppListInAppStoreResponse : BasicResponseJSON() {

    @SerializedName("result")
    var result: Result = Result()

    class Result {
        /** The app store lists light apps (web apps opened in the app). */
        @SerializedName("apps")
        var appList: List<LightApp> = emptyList()
    }
}
