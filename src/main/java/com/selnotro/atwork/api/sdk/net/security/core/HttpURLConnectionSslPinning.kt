/*
 * Pins server public keys per host. A certificate's encoded public key is SHA-256 hashed and
 * Base64 encoded, then compared with the pins of each configured entry whose domain pattern
 * matches the URL host. Entries with empty pin lists are skipped, and a null list turns checking
 * off.
 */
package com.selnotro.atwork.api.sdk.net.security.core

import com.velbevan.workplus.encryption.base64.toBase64
import com.velbevan.workplus.encryption.sha.SHA
import java.net.URL
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

/**
 * 检查服务端公钥经过哈希之后的 base64 密钥 是否与本地相符
 *
 * 根据 SSL-PINNING 的文件配置
 *
 * #@see sslPinningList
 *
 * 对当前的 URL Domain 进行匹配 再对证书公钥的 Base64-Encoded-SHA256 对比，如果不相符 那么会抛出异常，终止本次网络请求.
 *
 * */
@Throws(CertificateException::class)
fun checkServerPublicKeyLegal(chains: Array<X509Certificate>, url: URL, sslPinningList: List<SslPinningDomain>?) {
    if (sslPinningList == null) {
        return
    }

    val base64ServerPublicKeys = chains.map { SHA.sha256(it.publicKey.encoded).toBase64() }

    sslPinningList.forEach {
        if (it.pinSetList.isEmpty() || !matches(url.host, it.domain)) {
            return@forEach
        }

        // One matching key anywhere in the chain is enough, but each matching entry is checked on
        // its own, so overlapping patterns must all be satisfied.
        if (base64ServerPublicKeys.none { key -> it.pinSetList.contains(key) }) {
            throw CertificateException("认证错误!")
        }
    }
}

/**
 * 对证书进行公钥匹配
 * */
fun checkServerPublicKeyLegal(x509Certificate: X509Certificate, url: URL, domainList: List<SslPinningDomain >?): Boolean {

    if (domainList == null) {
        return true
    }

    domainList.forEach {
        if (it.pinSetList.isEmpty()) {
            return@forEach
        }

        if (matches(url.host, it.domain)) {
            val base64ServerPublicKey = SHA.sha256(x509Certificate.publicKey.encoded).toBase64()
            // Returns false at the first matching entry whose pins lack this key; if no entry
            // matches the host, the result is true.
            if (!it.pinSetList.contains(base64ServerPublicKey)) {
                return false
            }
        }
    }

    return true
}

/**
 * 判断 hostname 是否符合配置的域名, 支持 "**." (任意层级子域名) 与 "*." (一级子域名) 通配
 * */
fun matches(hostname: String, checkHostname: String): Boolean {
    // Example: **.example.com matches example.com and a.b.example.com, but badexample.com fails
    // because the character before the suffix must be a dot.
    if (checkHostname.startsWith("**.")) {
        val suffixLength = checkHostname.length - 3
        val prefixLength = hostname.length - suffixLength
        if (!hostname.regionMatches(hostname.length - suffixLength, checkHostname, 3, suffixLength, ignoreCase = false)
            || prefixLength != 0 && hostname[prefixLength - 1] != '.') {
            return false
        }
    } else {
        if (!checkHostname.startsWith("*.")) {
            return hostname == checkHostname
        }
        // Here the suffix keeps its leading dot and no other dot may come before it, so
        // *.example.com matches a.example.com but not a.b.example.com or example.com.
        val suffixLength = checkHostname.length - 1
        val prefixLength = hostname.length - suffixLength
        if (!hostname.regionMatches(hostname.length - suffixLength, checkHostname, 1, suffixLength, ignoreCase = false)
            || hostname.lastIndexOf('.', prefixLength - 1) != -1) {
            return false
        }
    }
    return true
}
