/*
 * Builds library server settings from the exposed ones, copying the plain fields and converting
 * connection security and authentication type through their enum mappings.
 */
package com.velbevan.w6s.email.model.transfer

import com.velbevan.w6s.email.api.model.ExposeServerSettings
import com.melletix.k9.mail.ServerSettings

fun ExposeServerSettings.transfer(): ServerSettings {
    // The extra values are read through getExtra() and passed on exactly as returned.
    return ServerSettings(
        type = this.type,
        host = this.host,
        port = this.port,
        connectionSecurity = this.connectionSecurity.transfer(),
        authenticationType = this.authenticationType.transfer(),
        username = this.username,
        password = this.password,
        clientCertificateAlias = this.clientCertificateAlias,
        extra = this.getExtra()
    )
}
