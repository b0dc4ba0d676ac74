package com.melletix.k9.mail.store.ews

import com.melletix.k9.mail.spi.ConnectionHandler

data class EwsConfig(val username: String,
                     private val _password: String,
                     private val email: String,
                     val url: String,
                     private val deviceId: String?,
                     var httpHeaders: Map<String, String>?) {
    /**
     * Computed on every read, so the provider is asked each time; a null result from it falls back
     * to the raw _password.
     */
    val password: String get() {
        // first try to transform password, second choice is to
        // use the stored password as is
        return ConnectionHandler.getHandler()
            ?.transformConnectionPwd(_password) ?: _password
    }
}
