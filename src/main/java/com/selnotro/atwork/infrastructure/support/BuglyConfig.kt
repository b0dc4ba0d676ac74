/*
 * Holds Bugly settings copied from the BeeWorks config by parse(). Fields keep their defaults
 * until parse() is called.
 */
package com.selnotro.atwork.infrastructure.support

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.w6s.isDebug

class BuglyConfig : BaseConfig() {

    @SerializedName("enabled")
    var enabled = true
        private set

    @SerializedName("pro")
    var pro = false
        private set

    /**
     * In debug builds the getter ignores the stored value and returns one of two fixed ids chosen
     * by pro. That means pro must already be parsed when appId is read.
     */
    @SerializedName("appId")
    var appId: String? = null
        get() = if (isDebug()) {
            // debug builds use the built-in app ids
            if (pro) "BUGLY_PRO_APP_ID_PLACEHOLDER" else "BUGLY_APP_ID_PLACEHOLDER"
        } else field
        private set

    @SerializedName("appKey")
    var appKey: String = ""
        private set

    fun parse() {
        // When beeWorksBugly is null, nothing changes: enabled stays true, pro false, appId null
        // and appKey empty.
        BeeWorks.getInstance().config.beeWorksBugly?.let {
            enabled = it.enabled
            pro = it.pro
            appId = it.appId
            appKey = it.appKey ?: ""
        }
    }

}
