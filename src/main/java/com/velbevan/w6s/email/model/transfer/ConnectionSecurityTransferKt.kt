/*
 * Maps each of the three exposed connection security modes onto the library constant of the same
 * name.
 */
package com.velbevan.w6s.email.model.transfer

import com.velbevan.w6s.email.api.model.ExposeConnectionSecurity
import com.melletix.k9.mail.ConnectionSecurity

fun ExposeConnectionSecurity.transfer(): ConnectionSecurity {
    return when(this) {
        ExposeConnectionSecurity.NONE -> ConnectionSecurity.NONE
        ExposeConnectionSecurity.STARTTLS_REQUIRED -> ConnectionSecurity.STARTTLS_REQUIRED
        ExposeConnectionSecurity.SSL_TLS_REQUIRED -> ConnectionSecurity.SSL_TLS_REQUIRED
    }
}
