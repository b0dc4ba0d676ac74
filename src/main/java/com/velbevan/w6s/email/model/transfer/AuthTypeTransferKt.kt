/*
 * Maps each exposed authentication type onto the library AuthType constant of the same name.
 */
package com.velbevan.w6s.email.model.transfer

import com.velbevan.w6s.email.api.model.ExposeAuthType
import com.melletix.k9.mail.AuthType

fun ExposeAuthType.transfer(): AuthType {
    // This when has no else branch, so any added ExposeAuthType value must be mapped here before
    // it compiles.
    return when (this) {
        ExposeAuthType.AUTOMATIC -> AuthType.AUTOMATIC
        ExposeAuthType.PLAIN -> AuthType.PLAIN
        ExposeAuthType.CRAM_MD5 -> AuthType.CRAM_MD5
        ExposeAuthType.EXTERNAL -> AuthType.EXTERNAL
        ExposeAuthType.XOAUTH2 -> AuthType.XOAUTH2
        ExposeAuthType.LOGIN -> AuthType.LOGIN
    }
}
