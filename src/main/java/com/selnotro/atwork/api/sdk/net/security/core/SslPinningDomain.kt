/*
 * Holds a host pattern for matches and its accepted Base64 SHA-256 key pins.
 */
package com.selnotro.atwork.api.sdk.net.security.core

data class SslPinningDomain(val domain: String, val pinSetList: List<String>)
