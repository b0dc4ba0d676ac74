/*
 * Builds an Exchange Web Services client from an EwsConfig, applying credentials, endpoint and
 * headers; the inline overload closes the client once its block returns or throws.
 */
package com.melletix.k9.mail.store.ews

import java.net.URI

import microsoft.exchange.webservices.data.core.ExchangeService
import microsoft.exchange.webservices.data.core.enumeration.misc.ExchangeVersion
import microsoft.exchange.webservices.data.credential.WebCredentials

fun buildExchangeService(config: EwsConfig): ExchangeService {
    return ExchangeService(ExchangeVersion.Exchange2010_SP2).apply {
        setMaximumPoolingConnections(1)
        // Reading config.password runs the registered provider's transform first and falls back to
        // the stored password when it yields null.
        credentials = WebCredentials(config.username, config.password)
        url = URI(config.url)
        config.httpHeaders?.also { httpHeaders -> this.httpHeaders.putAll(httpHeaders) }
    }
}

inline fun <T> buildExchangeService(config: EwsConfig, useBlock: (ExchangeService) -> T): T {
    return buildExchangeService(config).use(useBlock)
}
