/*
 * Token request for security-code login: the grant type is set in init, and the client principal
 * and IP can be given through the constructor or the setters.
 */
package com.selnotro.atwork.api.sdk.auth.model

import com.google.gson.annotations.SerializedName

class LoginWithMobileRequest(
    @SerializedName("client_principal")
    private var clientPrincipal: String? = null,

    @SerializedName("ip")
    private var ip: String? = null,

    @SerializedName("user_device_authenticated")
    private var userDeviceAuthenticated: Boolean = true
) : LoginTokenRequest() {

    init {
        grantType = "security_code"
    }

    /**
     * Accepts null, which clears any value passed to the constructor.
     */
    fun setClientPrincipal(clientPrincipal: String?) {
        this.clientPrincipal = clientPrincipal
    }

    fun setIp(ip: String?) {
        this.ip = ip
    }
}
