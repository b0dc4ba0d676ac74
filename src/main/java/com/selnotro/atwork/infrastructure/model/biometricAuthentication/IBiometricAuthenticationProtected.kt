/*
 * Contract for something protected by biometric authentication: its own protect-item type, the set
 * of types it covers, and a trigger that reports back through a callback.
 */
package com.selnotro.atwork.infrastructure.model.biometricAuthentication

interface IBiometricAuthenticationProtected {

    val biometricAuthenticationProtectItemTag: BiometricAuthenticationProtectItemType
    val biometricAuthenticationProtectTags: Array<BiometricAuthenticationProtectItemType>

    /**
     * 触发生物识别认证
     */
    fun commandProtected(callback: (String, Boolean) -> Unit): Boolean

}
