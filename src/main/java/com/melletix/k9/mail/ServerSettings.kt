package com.melletix.k9.mail

import java.net.Socket
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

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

/**
 * Wraps a socket connected to this server in TLS and checks that the certificate names [host],
 * before anything such as a password goes over it.
 */
fun ServerSettings.startTls(plain: Socket, timeout: Int): Socket {
    val tls = (SSLSocketFactory.getDefault() as SSLSocketFactory).createSocket(plain, host, port, true) as SSLSocket
    tls.soTimeout = timeout
    tls.startHandshake()
    if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, tls.session)) {
        tls.close()
        throw MessagingException("The server's certificate does not match $host")
    }
    return tls
}
