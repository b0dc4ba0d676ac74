/*
 * Lists the two setting groups, face and fingerprint-with-gesture-code, as enum constants.
 */
package com.selnotro.atwork.modules.biometricAuthentication.model

enum class BiometricAuthenticationGroupSetting {
    FACE_BIO, FINGER_PRINT_AND_GESTURE_CODE
}
