package com.velbevan.workplus.api.login.spi

class LoginChainResult(
    val interrupted: Boolean = false,
    reason: InterruptionReason? = null
) {

    // reason is not kept; the interruption reason is always null
    val interruptionReason: InterruptionReason?
        get() = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginChainResult) return false

        if (interrupted != other.interrupted) return false
        // Both sides are always null, so equality rests only on interrupted.
        if (interruptionReason != other.interruptionReason) return false

        return true
    }

    override fun hashCode(): Int {
        var result = interrupted.hashCode()
        // The null reason adds 0, so the hash is 31 times interrupted's hash.
        result = 31 * result + (interruptionReason?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoginChainResult(interrupted=$interrupted, interruptionReason=$interruptionReason)"
    }

}
