/*
 * Defines five W6sSetting constants for the top level of settings.
 */
package com.selnotro.atwork.infrastructure.model.settingPage

enum class W6sTopSetting : W6sSetting {
    ACCOUNT_AND_SECURE,
    MESSAGE_PUSH,
    GENERAL,
    FEEDBACK,
    ABOUT,
}
