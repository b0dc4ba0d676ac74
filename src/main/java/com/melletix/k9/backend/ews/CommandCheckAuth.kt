/*
 * Wraps an EWS authentication check for one account configuration in a small command object.
 */
package com.melletix.k9.backend.ews

import com.melletix.k9.backend.ews.api.ExchangeEws
import com.melletix.k9.mail.store.ews.EwsConfig

internal class CommandCheckAuth(
        private val config: EwsConfig
){

    fun checkAuth() {
        ExchangeEws.checkAuth(config)
    }
}
