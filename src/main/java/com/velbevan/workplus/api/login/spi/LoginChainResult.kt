package com.velbevan.workplus.api.login.spi

class LoginChainResult(
    val interrupted: Boolean = false,
    reason: InterruptionReason? = null
) {

    // the interruption reason passed to the constructor, if any
    val interruptionReason: InterruptionReason? = reason

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginChainResult) return false

        if (interrupted != other.interrupted) return false
        // Equality rests on both interrupted and the interruption reason.
        if (interruptionReason != other.interruptionReason) return false

        return true
    }

    override fun hashCode(): Int {
        var result = interrupted.hashCode()
        // A null reason adds 0 to the hash.
        result = 31 * result + (interruptionReason?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoginChainResult(interrupted=$interrupted, interruptionReason=$interruptionReason)"
    }

}
