/*
 * Builds an exposed account from a library account, copying only its uuid, name and email.
 */
package com.velbevan.w6s.email.model.transfer

import com.velbevan.w6s.email.api.model.ExposeAccount
import com.melletix.k9.Account

fun Account.transfer(): ExposeAccount {
    return ExposeAccount(
        uuid = this.uuid,
        name = this.name,
        email = this.email
    )
}
