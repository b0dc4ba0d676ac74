/*
 * Decides whether an HTTPS request needs SSL pinning and runs the pin check. After a certificate
 * failure it retries once with remotely refreshed pins. httpUrlConnectionCheck feeds the server
 * chain into that flow.
 */
@file:JvmName("HttpSecuritySupervisor")

package com.selnotro.atwork.api.sdk.net.security

import com.selnotro.atwork.api.sdk.net.security.core.SslPinningDomain
import com.selnotro.atwork.api.sdk.net.security.core.checkServerPublicKeyLegal
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.NetworkStatusUtil
import com.selnotro.atwork.infrastructure.utils.extension.checkEndPath
import java.net.URL
import java.security.GeneralSecurityException
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

/**
 * Server 公钥合法性校验.
 * @param url 请求 Url
 * @param chains 服务器证书列表.
 */
fun httpUrlConnectionCheck(url: URL, chains: Array<X509Certificate>) {
    httpCheck(url.toString()) {
        checkServerPublicKeyLegal(chains, url, it)
    }
}

/**
 * Returns silently when no check applies. Throws GeneralSecurityException on a Wi-Fi proxy and
 * CertificateException when the pins reject the server.
 */
fun httpCheck(url: String, sslPinningProcessor: (List<SslPinningDomain>) -> Unit) {
    if (!needSupervisor()) return

    if (inWhiteList(url)) return

    if (NetworkStatusUtil.isWifiProxy()) throw GeneralSecurityException("wifi proxy is illegal!")

    // Pins are read again after needSupervisor, so an empty list here also means no check is made.
    val sslPinningDomains = generateLocalSslPinningDomains()
        ?.takeIf(List<*>::isNotEmpty)
        ?: return

    try {
        sslPinningProcessor(sslPinningDomains)
    } catch (e: Exception) {
        // Any other failure is wrapped and thrown without a retry.
        if (e !is CertificateException) throw CertificateException(e)

        // pins may be outdated: refresh from remote and retry once if they changed
        val remoteSslPinningDomains = generateRemoteSslPinningDomains()
        // Refetching cannot help when remote pins are absent or identical to the local ones, so
        // the first error stands.
        if (remoteSslPinningDomains.isNullOrEmpty() || (sslPinningDomains == remoteSslPinningDomains)) {
            throw e
        }

        // An error from this retry propagates as thrown.
        sslPinningProcessor(remoteSslPinningDomains)
    }
}

private fun inWhiteList(url: String): Boolean {
    val whiteList = listOf(
        AtworkConfig.API_URL.checkEndPath() + "domains/" + AtworkConfig.DOMAIN_ID + "/settings"
    )

    return whiteList.any { url.startsWith(it) }
}
