/*
 * Turns a stored account URI whose text starts with "exchangeEws" into EWS server settings during
 * migration. match checks only that prefix, and decode hands off to decodeUri. decodeUri parses
 * the text with java.net.URI and splits its user info on colons into username, password and server
 * URL, URL-decoding each. The server URL is used both as the host and as an entry in the extra
 * map. The connection security is fixed at SSL/TLS required and the authentication type at
 * automatic.
 */
package com.selnotro.atwork.modules.email.v1

import com.velbevan.w6s.email.api.migration.ExposeMigrationTo12UriDecoderProvider
import com.velbevan.w6s.email.api.model.ExposeAuthType
import com.velbevan.w6s.email.api.model.ExposeConnectionSecurity
import com.velbevan.w6s.email.api.model.ExposeServerSettings
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.LogUtil

import java.io.UnsupportedEncodingException
import java.net.URI
import java.net.URISyntaxException
import java.net.URLDecoder

class EmailMigrationTo12UriDecoder : ExposeMigrationTo12UriDecoderProvider {

    override fun match(uri: String): Boolean {
        // only the scheme is logged, the uri carries the password
        LogUtil.d("[email][migration] check match uri: ${uri.substringBefore(':')}")
        // This prefix check is case-sensitive and ignores the rest of the URI.
        return uri.startsWith("exchangeEws")
    }

    override fun decode(email: String?, uri: String): ExposeServerSettings {
        LogUtil.d("[email][migration] EmailMigrationTo12UriDecoder decode: ${uri.substringBefore(':')}")
        return decodeUri(email = email, uri = uri)
    }

    private fun decodeUri(email: String?, uri: String): ExposeServerSettings {
        val storeURI: URI
        try {
            storeURI = URI(uri)
        } catch (e: URISyntaxException) {
            // A malformed URI is rethrown as IllegalArgumentException, the same type used for
            // decoding failures below.
            throw IllegalArgumentException("Invalid WebDavStore URI", e)
        }

        val scheme = storeURI.scheme

        var username: String? = null
        var password: String? = null
        var serverUrl: String = ""

        if (storeURI.userInfo != null) {
            try {
                // The split happens before decoding, so a colon inside any field must be
                // percent-encoded; dropLastWhile drops trailing empty parts, so "user:" yields one
                // part and the password stays null.
                val userInfoParts = storeURI.userInfo.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                username = userInfoParts[0]
                username = URLDecoder.decode(username, "UTF-8")
                val usernameParts = username.split("\\\\".toRegex(), limit = 2).toTypedArray()
                if (userInfoParts.size > 1) {
                    password = URLDecoder.decode(userInfoParts[1], "UTF-8")
                }
                if (userInfoParts.size > 2) {
                    // With fewer than three parts, serverUrl stays empty and the host becomes an
                    // empty string.
                    serverUrl = URLDecoder.decode(userInfoParts[2], "UTF-8")
                }
            } catch (e: UnsupportedEncodingException) {
                throw IllegalArgumentException("Couldn't urldecode username or password.", e)
            }
        }

        val connectionSecurity = ExposeConnectionSecurity.SSL_TLS_REQUIRED
        val authType = ExposeAuthType.AUTOMATIC

        // Both "deviceId" and "source" hold the device id, and the email argument may be null and
        // is stored as given.
        val extra = hashMapOf(
            "deviceId" to AtworkConfig.getDeviceId(),
            "serverUrl" to serverUrl,
            "source" to AtworkConfig.getDeviceId(),
            "account" to username!!,
            "email" to email
        )

        return ExposeServerSettings(
            type = "ews",
            host = serverUrl,
            port = -1,
            connectionSecurity = connectionSecurity,
            authenticationType = authType,
            username = username,
            password = password,
            clientCertificateAlias = null,
            extra = extra
        ).also {
            // the settings carry the password, so only the non-secret parts are logged
            LogUtil.d("[email][migration] new ExposeServerSettings: type=ews host=$serverUrl username=$username")
        }
    }

}
