package com.selnotro.atwork.manager

/**
 * Whether the "new version" tip shows on the floating entries; reset at every start until an update
 * check finds a newer version.
 */
object WorkplusUpdateManager {

    @JvmStatic
    var tipFloatStatus = false
        private set

    @JvmStatic
    fun initTipFloatStatus() {
        tipFloatStatus = false
    }
}
