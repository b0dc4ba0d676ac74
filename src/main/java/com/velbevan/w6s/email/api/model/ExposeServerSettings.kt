/*
 * Holds one mail server's connection settings. The extra key-value options are private to the
 * constructor and can be read only through getExtra.
 */
package com.velbevan.w6s.email.api.model

data class ExposeServerSettings(
    val type: String,
    val host: String?,
    val port: Int,
    val connectionSecurity: ExposeConnectionSecurity,
    val authenticationType: ExposeAuthType,
    val username: String,
    val password: String?,
    val clientCertificateAlias: String?,
    private val extra: Map<String, String?> = emptyMap(),
) {
    fun getExtra(): Map<String, String?> {
        return extra
    }
}
