/*
 * Startup task that initialises the VPN module by calling W6sVpn.init with the given context.
 */
package com.velbevan.workplus.vpn.init

import android.content.Context
import com.velbevan.workplus.init.IInitTask
import com.velbevan.workplus.vpn.W6sVpn

class VpnInitTask: IInitTask {
    override val name: String = "[vpn] VpnInitTask"
    override val priority: Int = 100
    /**
     * Does not block application init or attach-base-context, but blocks splash init and asks for
     * the privacy policy check.
     */
    override val blockApplicationInit: Boolean = false
    override val blockSplashInit: Boolean = true
    override val blockApplicationAttachBaseContext: Boolean = false
    override val needCheckPrivacyPolicy: Boolean = true

    override fun action(context: Context) {
        W6sVpn.init(context)
    }
}
