package com.selnotro.atwork.modules.biometricAuthentication

import com.selnotro.atwork.infrastructure.model.biometricAuthentication.BiometricAuthenticationProtectItemType
import com.selnotro.atwork.modules.biometricAuthentication.model.BiometricAuthenticationProtectSettingType

/**
 * The biometric checks as the screens name them (BiometricAuthentication.x); each runs the function
 * or property of the same name in this package.
 */
object BiometricAuthentication {

    val biometricAuthenticationProtectSetting: BiometricAuthenticationProtectSettingType
        @JvmName("biometricAuthenticationProtectSettingValue") get() = com.selnotro.atwork.modules.biometricAuthentication.getBiometricAuthenticationProtectSetting()

    fun getBiometricAuthenticationProtectSetting(): BiometricAuthenticationProtectSettingType =
        com.selnotro.atwork.modules.biometricAuthentication.getBiometricAuthenticationProtectSetting()

    fun isAnyBioProtectOpen(): Boolean = com.selnotro.atwork.modules.biometricAuthentication.isAnyBioProtectOpen

    fun isFingerPrintHardwareEnable(): Boolean = com.selnotro.atwork.modules.biometricAuthentication.isFingerPrintHardwareEnable

    fun isFingerPrintSystemEnable(): Boolean = com.selnotro.atwork.modules.biometricAuthentication.isFingerPrintSystemEnable()

    fun havingBiometricAuthenticationProtectContent(type: BiometricAuthenticationProtectItemType): Boolean =
        com.selnotro.atwork.modules.biometricAuthentication.havingBiometricAuthenticationProtectContent(type)

    fun selectBiometricAuthenticationProtectContent(type: BiometricAuthenticationProtectItemType) =
        com.selnotro.atwork.modules.biometricAuthentication.selectBiometricAuthenticationProtectContent(type)

    fun unselectBiometricAuthenticationProtectContent(type: BiometricAuthenticationProtectItemType) =
        com.selnotro.atwork.modules.biometricAuthentication.unselectBiometricAuthenticationProtectContent(type)
}
