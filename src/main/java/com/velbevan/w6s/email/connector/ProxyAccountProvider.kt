/*
 * Adapts the host-side IExposeAccountProvider to the IAccountProvider interface the mail UI
 * expects. Each call is forwarded, and results in the exposed model types are converted back by
 * the transfer extension functions.
 */
package com.velbevan.w6s.email.connector

import com.velbevan.w6s.email.api.connector.IExposeAccountProvider
import com.velbevan.w6s.email.model.transfer.transfer
import com.melletix.k9.ui.ConnectionSettings
import com.melletix.k9.ui.settings.spi.BasicEmailAccount
import com.melletix.k9.ui.settings.spi.IAccountProvider

class ProxyAccountProvider(
    private val accountProvider: IExposeAccountProvider,
): IAccountProvider {

    override suspend fun discoverConnectionSettings(
        email: String,
        password: String?
    ): ConnectionSettings? {
        // The safe call keeps a null discovery result null, so transfer runs only when settings
        // were found.
        return accountProvider.discoverConnectionSettings(email, password)?.transfer()
    }

    override fun autoLogin(): Boolean = accountProvider.autoLogin()

    /**
     * Unlike discovery, there is no null check here, so every result is converted.
     */
    override suspend fun defaultEmailAccount(): BasicEmailAccount = accountProvider.defaultEmailAccount().transfer()

    override fun autoConfigName(): Boolean = accountProvider.autoConfigName()
}
