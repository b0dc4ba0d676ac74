/*
 * Holds the address and credentials for one VPN connection, with JSON keys fixed by annotations,
 * and compares instances by those three values.
 */
package com.velbevan.workplus.vpn.api

import com.google.gson.annotations.SerializedName

class VpnConnectElement(
    @SerializedName("address") private val address: String,
    @SerializedName("username") private val username: String,
    @SerializedName("pwd") private val pwd: String
) {

    /**
     * Left out of equals and hashCode, so two elements that differ only in this flag are equal and
     * hash alike.
     */
    var saveConnectedStatus: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VpnConnectElement) return false
        if (address != other.address) return false
        if (username != other.username) return false
        if (pwd != other.pwd) return false

        return true
    }

    override fun hashCode(): Int {
        var result = address.hashCode()
        result = 31 * result + username.hashCode()
        result = 31 * result + pwd.hashCode()
        return result
    }

    /**
     * The password is always printed as *** so that logging an element does not expose it.
     */
    override fun toString(): String {
        return "VpnConnectElement(address=$address, username=$username, pwd=***)"
    }
}
