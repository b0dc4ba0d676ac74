/*
 * Holds one process-wide password modify provider; getPwdModifyProvider returns null until
 * registerLoginFlowProvider runs, and each later registration replaces the earlier one.
 */
package com.selnotro.atwork.modules.setting.spi

import com.velbevan.workplus.api.login.spi.IPwdModifyProvider

object PwdModifyHandler {

    private var pwdModifyProvider: IPwdModifyProvider? = null

    fun getPwdModifyProvider(): IPwdModifyProvider? {
        return pwdModifyProvider
    }

    fun registerLoginFlowProvider(loginFlowProvider: IPwdModifyProvider) {
        this.pwdModifyProvider = loginFlowProvider
    }
}
