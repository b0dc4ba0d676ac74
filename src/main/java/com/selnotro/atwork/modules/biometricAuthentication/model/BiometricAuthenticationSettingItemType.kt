/*
 * Names the five setting item kinds, from fingerprint to protect duration.
 */
package com.selnotro.atwork.modules.biometricAuthentication.model

enum class BiometricAuthenticationSettingItemType {

    FINGER_PRINT,

    GESTURE_CODE,

    EDIT_GESTURE_CODE,

    PROTECT_SETTING,

    PROTECT_DURATION_SETTING


}
