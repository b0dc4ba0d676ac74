/*
 * Reads one flag from properties; a missing key keeps the default false.
 */
package com.selnotro.atwork.infrastructure.support

import java.util.Properties

class MessageConfig : BaseConfig() {
    var modeDefaultOfflineMessagesOnSessionStrategy: Boolean = false
        private set

    override fun parse(pro: Properties) {
        val enabledStrategy = pro.getProperty("MESSAGE_CONFIG_MODE_DEFAULT_OFFLINE_MESSAGES_ON_SESSION_STRATEGY")
        if (enabledStrategy != null) {
            // toBoolean gives true only for "true", ignoring case.
            modeDefaultOfflineMessagesOnSessionStrategy = enabledStrategy.toBoolean()
        }

    }
}
