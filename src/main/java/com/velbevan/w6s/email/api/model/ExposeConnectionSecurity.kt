/*
 * Three transport security levels: none, STARTTLS required, or SSL/TLS required.
 */
package com.velbevan.w6s.email.api.model

enum class ExposeConnectionSecurity {
    NONE, STARTTLS_REQUIRED, SSL_TLS_REQUIRED
}
