/*
 * Helpers that follow one HTTP redirect by hand. handleCheckRedirect opens a connection to the
 * Location target and seeds it with the response's Set-Cookie values. It then re-adds the caller's
 * headers and finally folds every Cookie value into a single header.
 */
package com.selnotro.atwork.api.sdk.net

import java.net.HttpURLConnection

fun HttpURLConnection.addRequestProperties(map: Map<String, List<String>>?) {

    map?.forEach { (key, list) ->

        list.forEach { value ->
            addRequestProperty(key, value)
        }
    }
}

fun HttpURLConnection.proceedRequestProperties() {

    val requestProperties = requestProperties

    // Several Cookie entries become one header, e.g. [a=1, b=2] becomes "a=1; b=2".
    requestProperties?.get("Cookie")?.let {
        setRequestProperty("Cookie", it.joinMultiCookies())
    }
}

fun HttpURLConnection.proceedSetCookie(list: List<String>?) {

    list?.takeIf { it.isNotEmpty() }?.let { list ->
        setRequestProperty("Cookie", list.joinMultiCookies())
    }
}

fun HttpURLConnection.handleCheckRedirect(map: Map<String, List<String>>?): HttpURLConnection {

    // Any other status returns the same connection unchanged. The new connection's own status is
    // not checked, so each call follows only one hop.
    if (responseCode !in arrayOf(301, 302, 303)) {
        return this
    }

    val locationUrl = getHeaderField("Location")
    val headerFields = headerFields

    val cookieList = headerFields.get("Set-Cookie")

    val newConnection = HttpUrlConnectionUtil.getInstance().handleUrlConnection(locationUrl)

    newConnection.let {

        it.proceedSetCookie(cookieList)
        it.addRequestProperties(map)

        it.proceedRequestProperties()
    }

    return newConnection
}

private fun List<String>.joinMultiCookies(): String {
    return joinToString("; ")
}
