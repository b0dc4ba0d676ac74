/*
 * Supplies this device's local auth secret, picking SM2 when the configured encryption algorithm
 * equals "gm" ignoring case and RSA otherwise. The check-and-get functions return the copy saved
 * under the matching "RSA" or "SM2" label when one exists. If none exists, or forceNew is true,
 * they generate a new secret and save it before returning it. generateLocalDeviceAuthSecret makes
 * the same choice but neither reads nor saves anything.
 */
package com.selnotro.atwork.modules.auth

import android.content.Context
import com.selnotro.atwork.infrastructure.model.auth.LocalDeviceAuthSecretData
import com.selnotro.atwork.infrastructure.shared.DeviceAuthSecretShareInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig

fun checkAndGetLocalDeviceSecret(context: Context, forceNew: Boolean = false): LocalDeviceAuthSecretData  = if ("gm".equals(AtworkConfig.OPEN_ENCRYPTION_ALGORITHM, true)) {
        checkAndGetSM2LocalDeviceSecret(context, forceNew)
    } else {
        checkAndGetRsaLocalDeviceSecret(context, forceNew)
    }

fun checkAndGetRsaLocalDeviceSecret(context: Context, forceNew: Boolean): LocalDeviceAuthSecretData {

    // With forceNew true the lookup is skipped, so the update below replaces whatever was saved.
    if (!forceNew) {
        val saved = DeviceAuthSecretShareInfo.getLocalDeviceSecretSaved(context, "RSA")

        if (null != saved) {
            return saved
        }
    }

    val localDeviceAuthSecretData = generateRSALocalDeviceAuthSecret()
    DeviceAuthSecretShareInfo.updateLocalDeviceSecretSaved(context, localDeviceAuthSecretData)
    return localDeviceAuthSecretData
}

fun checkAndGetSM2LocalDeviceSecret(context: Context, forceNew: Boolean): LocalDeviceAuthSecretData {

    if (!forceNew) {
        val saved = DeviceAuthSecretShareInfo.getLocalDeviceSecretSaved(context, "SM2")

        if (null != saved) {
            return saved
        }
    }

    // Saving before returning lets the next call without forceNew get this same secret.
    val localDeviceAuthSecretData = generateSM2LocalDeviceAuthSecret()
    DeviceAuthSecretShareInfo.updateLocalDeviceSecretSaved(context, localDeviceAuthSecretData)
    return localDeviceAuthSecretData
}

fun generateLocalDeviceAuthSecret(): LocalDeviceAuthSecretData = if ("gm".equals(AtworkConfig.OPEN_ENCRYPTION_ALGORITHM, true)) generateSM2LocalDeviceAuthSecret() else generateRSALocalDeviceAuthSecret()
