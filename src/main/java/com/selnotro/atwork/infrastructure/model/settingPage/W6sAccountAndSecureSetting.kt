/*
 * Enumerates six W6sSetting constants for the account-and-security settings items.
 */
package com.selnotro.atwork.infrastructure.model.settingPage

enum class W6sAccountAndSecureSetting : W6sSetting {
    ACCOUNT,
    MOBILE,
    MODIFY_PWD,
    BIOMETRIC_AUTHENTICATION,
    VPN,
    DEVICES,
}
