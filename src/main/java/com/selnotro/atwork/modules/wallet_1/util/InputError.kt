/*
 * Holds an input error's numeric type and message with value equality: two instances are equal
 * exactly when both fields match, and hashCode combines the same two fields so equal errors hash
 * alike.
 */
package com.selnotro.atwork.modules.wallet_1.util

class InputError(val type: Int, val message: String){

    override fun toString(): String {
        return "InputError(type=$type, message=$message)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InputError) return false

        if (type != other.type) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type
        result = 31 * result + message.hashCode()
        return result
    }


}
