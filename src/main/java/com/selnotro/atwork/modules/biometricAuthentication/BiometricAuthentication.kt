
/*
 * Top-level helpers that check fingerprint support through FingerprintIdentify and read or change
 * the user's biometric protection choices stored in PersonalShareInfo, always with the application
 * context ctxApp. Protect content is an Int bit mask: selecting ORs an item's intValue into it,
 * unselecting clears those bits, and the having check needs every bit of the item to be set. A
 * domain setting of FORCE overrides the stored choices in the having check and in
 * getBiometricAuthenticationProtectSetting, but not in isAnyBioProtectOpen.
 */
package com.selnotro.atwork.modules.biometricAuthentication

import android.content.Context
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.biometricAuthentication.BiometricAuthenticationProtectItemType
import com.selnotro.atwork.infrastructure.model.setting.remote.domain.CommonUsingSetting
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.modules.biometricAuthentication.model.BiometricAuthenticationProtectSettingType
import com.w6s.ctxApp
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify

val isFingerPrintHardwareEnable: Boolean
    get() {
        // A new FingerprintIdentify is built on every read, and init runs before the flag is read.
        val fingerprintIdentify = FingerprintIdentify(ctxApp)
        fingerprintIdentify.init()
        return fingerprintIdentify.isHardwareEnable
    }


fun isFingerPrintSystemEnable(): Boolean {
    val fingerprintIdentify = FingerprintIdentify(ctxApp)
    fingerprintIdentify.init()
    return fingerprintIdentify.isFingerprintEnable
}

/**
 * The user preference is checked first, so && skips probing the system when the user has
 * fingerprint turned off.
 */
val isFingerPrintUserSetAndSystemEnable: Boolean
    get() = PersonalShareInfo.getInstance().getFingerPrintSetting(ctxApp) && isFingerPrintSystemEnable()

val isAnyBioProtectOpen: Boolean
    get() {
        // Either the lock code or the fingerprint preference being on is enough; the domain FORCE
        // setting is not consulted here.
        if (PersonalShareInfo.getInstance().getLockCodeSetting(ctxApp)) {
            return true
        }

        if (PersonalShareInfo.getInstance().getFingerPrintSetting(ctxApp)) {
            return true
        }

        return false
    }

fun selectBiometricAuthenticationProtectContent(type: BiometricAuthenticationProtectItemType) {
    val content = getBiometricAuthenticationProtectContent(ctxApp)
    // Example: stored 0b0101 with an item value of 0b0010 becomes 0b0111; selecting an item twice
    // leaves the mask unchanged.
    PersonalShareInfo.getInstance().setBiometricAuthenticationProtectContent(ctxApp, (content or type.intValue()))
}

fun unselectBiometricAuthenticationProtectContent(type: BiometricAuthenticationProtectItemType) {
    val content = getBiometricAuthenticationProtectContent(ctxApp)
    // Example: stored 0b0111 with an item value of 0b0010 becomes 0b0101, because inv keeps every
    // other bit.
    PersonalShareInfo.getInstance().setBiometricAuthenticationProtectContent(ctxApp, (content and type.intValue().inv()))
}

fun havingBiometricAuthenticationProtectContent(type: BiometricAuthenticationProtectItemType): Boolean {
    if (CommonUsingSetting.FORCE == DomainSettingsManager.getInstance().handleBiometricAuthenticationSetting()) return true

    val content = getBiometricAuthenticationProtectContent(ctxApp)
    // The item counts only if all of its bits are set: for an item of 0b0110 and a mask of 0b0100,
    // the AND gives 0b0100, so the result is false.
    return type.intValue() == (type.intValue() and content)
}

fun getBiometricAuthenticationProtectContent(context: Context): Int {
    return PersonalShareInfo.getInstance().getBiometricAuthenticationProtectContent(context, BiometricAuthenticationProtectItemType.all)
}

fun getBiometricAuthenticationProtectSetting(): BiometricAuthenticationProtectSettingType {
    if (CommonUsingSetting.FORCE == DomainSettingsManager.getInstance().handleBiometricAuthenticationSetting()) {
        return BiometricAuthenticationProtectSettingType.START_CLIENT
    }


    val type = BiometricAuthenticationProtectSettingType.intValueOf(PersonalShareInfo.getInstance().getBiometricAuthenticationProtectSetting(ctxApp))
    // A stored value that maps to UNKNOWN is reported as NONE, so callers never get UNKNOWN back.
    if (BiometricAuthenticationProtectSettingType.UNKNOWN == type) {
        return BiometricAuthenticationProtectSettingType.NONE
    }

    return type
}
