package com.melletix.k9.mail

/**
 * Incoming or outgoing server settings of an account. [extra] carries back-end specific values
 * (for EWS: email, serverUrl, deviceId, source, account).
 */
data class ServerSettings @JvmOverloads constructor(
    val type: String,
    val host: String?,
    val port: Int,
    val connectionSecurity: ConnectionSecurity,
    val authenticationType: AuthType,
    val username: String,
    val password: String?,
    val clientCertificateAlias: String?,
    val extra: Map<String, String?> = emptyMap(),
) {
    fun newPassword(newPassword: String?): ServerSettings = copy(password = newPassword)
}
