package com.melletix.k9.mail.spi

/***
 * Singleton holding the provider that transforms stored passwords for connecting and for display
 */
object ConnectionHandler {
    private var connectionProvider: IConnectionProvider? = null

    /**
     * Null means no provider is set, so callers use stored passwords unchanged.
     */
    fun getHandler(): IConnectionProvider? = connectionProvider
}
