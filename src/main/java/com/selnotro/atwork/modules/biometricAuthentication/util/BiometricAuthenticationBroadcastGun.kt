package com.selnotro.atwork.modules.biometricAuthentication.util

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.w6s.ctxApp

/**
 * Local broadcasts of the biometric settings screens.
 */
object BiometricAuthenticationBroadcastGun {

    /**
     * The settings screen rebuilds its rows from the stored settings ("ACTION_REFRESH").
     */
    fun refreshBioAuthSettingsUI() {
        LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(Intent("ACTION_REFRESH"))
    }
}
