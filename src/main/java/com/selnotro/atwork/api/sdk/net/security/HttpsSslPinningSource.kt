/*
 * Collects SSL pin sets from encrypted domain env settings, falling back to BeeWorks config, and
 * decides whether pinning applies. A remote refresh through the registered provider runs at most
 * once per 30 minutes after a success.
 */
package com.selnotro.atwork.api.sdk.net.security

import com.selnotro.atwork.api.sdk.net.security.core.SslPinningDomain
import com.selnotro.atwork.api.sdk.net.security.core.rsaDecryptOrNull
import com.selnotro.atwork.api.sdk.net.security.spi.HttpsSslPinningSourceFetchProvider
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager

/**
 * Https Ssl Pinning 数据来源提供者
 */
private var httpsSslPinningSourceFetchProvider: HttpsSslPinningSourceFetchProvider? = null

fun setHttpsSslPinningSourceFetchProvider(provider: HttpsSslPinningSourceFetchProvider?) {
    httpsSslPinningSourceFetchProvider = provider
}

fun needSupervisor() = !ignoreSupervisor() && !generateLocalSslPinningDomains().isNullOrEmpty()

/**
 * True only when BeeWorks sets ignoreRemote and its own config yields no pins.
 */
fun ignoreSupervisor() =
    BeeWorks.getInstance().security?.securityHttps?.ignoreRemote == true &&
            generateLocalSslPinningDomainsSourceBeeworksConfig().isNullOrEmpty()

/**
 * BeeWorks is used only when env settings are null. Settings without any pinning key give an
 * empty, non-null list, and that list wins.
 */
fun generateLocalSslPinningDomains() =
    generateLocalSslPinningDomainsSourceRemoteConfig()
        ?: generateLocalSslPinningDomainsSourceBeeworksConfig()


fun generateLocalSslPinningDomainsSourceBeeworksConfig(): List<SslPinningDomain>? {
    val https = BeeWorks.getInstance().security?.securityHttps

    // Disabled or missing config gives null. Entries lacking a domain or pin set are dropped.
    if (https?.enabled != true) return null
    val sslPinnings = https.sslPinning ?: return null

    return sslPinnings
        .mapNotNull {
            it.transferOrNull()
        }
}

fun generateLocalSslPinningDomainsSourceRemoteConfig(): List<SslPinningDomain>? {
    val sslPinningDomainEnvSettings =
        DomainSettingsManager.getInstance().envsSettings
            ?.filter {
                it.mKey.endsWith(SUFFIX_PINNING_DOMAIN)
            } ?: return null

    return sslPinningDomainEnvSettings
        .map {
            // For key A_PINNING_DOMAIN, the prefix A locates the paired A_PINNING_SET value.
            val domainKeyPrefix = it.mKey.substringBefore(SUFFIX_PINNING_DOMAIN)
            val domainEncrypted = it.mValue
            val keyPinningSetEncrypted = DomainSettingsManager.getInstance().getEnvSettingValue("${domainKeyPrefix}${SUFFIX_PINNING_SET}")

            // Both values are RSA-decrypted with the embedded key and read as UTF-8 text; the pins
            // are comma-separated.
            val domain = rsaDecryptOrNull(MOBILE_APP_PUBLIC_KEY, domainEncrypted!!)?.decodeToString()
            val keyPinningSet = rsaDecryptOrNull(MOBILE_APP_PUBLIC_KEY, keyPinningSetEncrypted!!)?.decodeToString()?.split(",")
            // A pair is skipped when its domain fails to decrypt or its pin set is empty.
            if (domain == null || keyPinningSet.isNullOrEmpty()) null
            else {
                SslPinningDomain(domain, keyPinningSet)
            }
        }.filterNotNull()
}

/**
 * The key text is written over several lines, and the newlines are removed before use.
 */
private val MOBILE_APP_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA6dmqwpimmiZQXT/TeCfO\n" +
        "CSLJsPhdmdZKJ28SyD2SM/tGZ5dRGBsAUC6E6HuM6VUcHkeCxCDCGqWwAtrxwA7+\n" +
        "cQeGNbwj91vCnh11+QHUIlgHaqbjfKPPEo3oghxHeW+X5d4GmMVZXpc0xOE+Fe+a\n" +
        "h9fjy/I366XRMpSIBdb9i52QENs0AdjZB+3Hpz4i1MtCWqnX4nQip37BD3XWKiIN\n" +
        "fa5RRoh0xl0vxgDyJ/E5/4ji8PfLHz2t1R06IEKGwWhL0ugLKZ6ZMourxn23ce9/\n" +
        "GpUWWKLZOiGBG3tXgdz6k8QILrcULmbegBs7r9yxXeHE5x7MlyCeA5ulaSpsboGE\n" +
        "dwIDAQAB".replace("\n", "")

private const val SUFFIX_PINNING_DOMAIN = "_PINNING_DOMAIN"
private const val SUFFIX_PINNING_SET = "_PINNING_SET"

private var generatingRemoteSslPinningDomains = false
private val generatingRemoteSslPinningDomainsLock = Any()

/**
 * The value -1 makes the first call fetch. It is set only after requestRemoteSync returns true.
 */
@Volatile
private var lastGeneratingRemoteSslPinningDomainsSuccessfullyTimestamp = -1L

/**
 * 30 * 60 * 1000 is 1,800,000 ms. Within that window after a success, the current local pins are
 * returned without fetching.
 */
fun generateRemoteSslPinningDomains(): List<SslPinningDomain>? = if (System.currentTimeMillis() - lastGeneratingRemoteSslPinningDomainsSuccessfullyTimestamp < 30 * 60 * 1000) {
    generateLocalSslPinningDomains()
} else {
    synchronized(generatingRemoteSslPinningDomainsLock) {
        // Rechecked under the lock so that threads waiting behind a successful fetch reuse it
        // instead of fetching again.
        if (System.currentTimeMillis() - lastGeneratingRemoteSslPinningDomainsSuccessfullyTimestamp < 30 * 60 * 1000) {
            generateLocalSslPinningDomains()
        } else {
            generatingRemoteSslPinningDomains = true
            // A missing provider or a failed sync leaves the timestamp unchanged, so the next call
            // retries. Local pins are returned either way.
            if (httpsSslPinningSourceFetchProvider?.requestRemoteSync() == true){
                lastGeneratingRemoteSslPinningDomainsSuccessfullyTimestamp = System.currentTimeMillis()
            }
            generatingRemoteSslPinningDomains = false

            generateLocalSslPinningDomains()
        }
    }
}
