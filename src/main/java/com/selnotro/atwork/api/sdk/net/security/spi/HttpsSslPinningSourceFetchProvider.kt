/*
 * Single-method interface; implementations supply requestRemoteSync's Boolean result.
 */
package com.selnotro.atwork.api.sdk.net.security.spi

interface HttpsSslPinningSourceFetchProvider {
    fun requestRemoteSync(): Boolean
}
