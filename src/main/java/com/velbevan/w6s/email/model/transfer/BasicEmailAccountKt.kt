/*
 * Builds a library basic email account from the exposed one, passing email, pwd and name by
 * position.
 */
package com.velbevan.w6s.email.model.transfer

import com.velbevan.w6s.email.api.model.ExposeBasicEmailAccount
import com.melletix.k9.ui.settings.spi.BasicEmailAccount

fun ExposeBasicEmailAccount.transfer(): BasicEmailAccount {
    return BasicEmailAccount(email, pwd, name)
}
