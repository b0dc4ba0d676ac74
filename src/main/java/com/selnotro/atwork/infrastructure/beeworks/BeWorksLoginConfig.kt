/*
 * Gson model carrying a login configuration version, which transferLoginConfig copies into a
 * LoginConfig.
 */
package com.selnotro.atwork.infrastructure.beeworks

import com.selnotro.atwork.infrastructure.support.LoginConfig
import com.google.gson.annotations.SerializedName

class BeWorksLoginConfig {
    @SerializedName("version")
    val version = 0


    /**
     * Builds a new LoginConfig on each call and sets only its version from this object.
     */
    fun transferLoginConfig(): LoginConfig {
        val loginConfiguration = LoginConfig()
        loginConfiguration.version = version
        return loginConfiguration
    }
}
