/*
 * The security choices for a server connection: none, STARTTLS, or TLS.
 */
package com.melletix.k9.mail

enum class ConnectionSecurity {
    NONE,
    STARTTLS_REQUIRED,
    SSL_TLS_REQUIRED,
}
