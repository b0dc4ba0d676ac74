/*
 * Gson fills result from the reply's "result"; unlike the bot list reply it starts as null, so
 * readers handle null when the key is absent.
 */
package com.selnotro.atwork.api.sdk.bot.model

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.app.ServiceApp

/** The apps (service accounts) that offer bots. */
class QueryAllBotAppsResponse : BasicResponseJSON() {

    @SerializedName("result")
    var result: List<ServiceApp>? = null
        private set
}
