package com.melletix.k9

/**
 * Global settings of the mail module.
 */
object K9 {
    /** When background synchronisation may run. */
    enum class BACKGROUND_OPS {
        ALWAYS, NEVER, WHEN_CHECKED_AUTO_SYNC
    }

    private var backgroundOps: BACKGROUND_OPS = BACKGROUND_OPS.WHEN_CHECKED_AUTO_SYNC

    @JvmStatic
    fun getBackgroundOps(): BACKGROUND_OPS = backgroundOps

    @JvmStatic
    fun setBackgroundOps(backgroundOps: BACKGROUND_OPS) {
        this.backgroundOps = backgroundOps
    }
}
