/*
 * Maps a BeeWorks pinning entry to SslPinningDomain, or to null when its domain or pin set is
 * null.
 */
package com.selnotro.atwork.api.sdk.net.security

import com.selnotro.atwork.api.sdk.net.security.core.SslPinningDomain
import com.selnotro.atwork.infrastructure.beeworks.security.BeeworkSsslPinning

fun BeeworkSsslPinning.transferOrNull() = domain?.let { domain ->
    pinSetList?.let { pSetList ->
        SslPinningDomain(domain, pSetList)
    }
}
