package com.selnotro.atwork.api.sdk.app.responseJson

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.app.requestJson.RecentAppsResp
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON

/** The apps the user placed among "my apps" or used lately, in an organisation, as the server keeps them. */
class MyAppsOrRecentAppsResp : BasicResponseJSON() {

    @SerializedName("result")
    var result: Result = Result()

    class Result {
        @SerializedName("customize_apps")
        var myApps: ArrayList<MyAppsResp> = arrayListOf()

        @SerializedName("recently_apps")
        var recentApps: ArrayList<RecentAppsResp> = arrayListOf()
    }
}
