package com.selnotro.atwork.modules.login.listener

/**
 * Screens that take part in the login flow (device auth, lite bind...) answer true, so that checks
 * which wait for a finished login (biometric lock...) skip them.
 */
interface ILoginFlowListener {

    fun isInLoginFlow(): Boolean
}
