package com.selnotro.atwork.modules.email

import android.content.Context
import com.selnotro.atwork.infrastructure.model.setting.remote.organization.EmailSettings
import com.selnotro.atwork.infrastructure.manager.OrganizationSettingsManager
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.velbevan.w6s.email.api.model.ExposeAuthType
import com.velbevan.w6s.email.api.model.ExposeConnectionSecurity
import com.velbevan.w6s.email.api.model.ExposeConnectionSettings
import com.velbevan.w6s.email.api.model.ExposeServerSettings

/**
 * Mail server settings given in place of the organisations' own (null: those of the user's
 * organisation settings, as the app loads them).
 */
@Volatile
var orgEmailSettings: List<EmailSettings>? = null

/**
 * The organisation's settings that serve [email]'s domain (matched on the suffix, ignoring case,
 * for enabled suffixes), by priority; null when none does.
 */
suspend fun Context.discoverEmailSettings(email: String): List<EmailSettings>? {
    val domain = email.substringAfter('@', "").lowercase()
    if (domain.isEmpty()) return null
    val settings = orgEmailSettings
        ?: OrganizationSettingsManager.getInstance().currentUserOrganizationsSettings?.values?.flatMap { it.mEmailSettings.orEmpty() }.orEmpty()
    return settings
        .filter { it.suffixEnable && it.suffix.removePrefix("@").lowercase() == domain && it.getEmailType() != null }
        .sorted()
        .takeIf { it.isNotEmpty() }
}

/**
 * The connection settings for [email] on these settings. Exchange (EWS) uses one setting for both
 * directions with the server URL and this device as extras; IMAP and POP3 receive with their
 * server and send by SMTP.
 */
fun EmailSettings.toExposeConnectionSettings(context: Context, email: String, password: String?): ExposeConnectionSettings {
    val type = getEmailType() ?: throw IllegalArgumentException("No incoming server in the settings of $suffix")
    if (type == "ews") {
        val serverUrl = exchange!!
        val extra = hashMapOf<String, String?>(
            "deviceId" to AtworkConfig.getDeviceId(),
            "serverUrl" to serverUrl,
            "source" to AtworkConfig.getDeviceId(),
            "account" to email,
            "email" to email
        )
        val settings = ExposeServerSettings(
            type = "ews",
            host = serverUrl,
            port = -1,
            connectionSecurity = if (serverUrl.startsWith("https", true)) ExposeConnectionSecurity.SSL_TLS_REQUIRED else ExposeConnectionSecurity.NONE,
            authenticationType = ExposeAuthType.AUTOMATIC,
            username = email,
            password = password,
            clientCertificateAlias = null,
            extra = extra
        )
        return ExposeConnectionSettings(settings, settings)
    }
    val incomingProtocol = (imap ?: pop3)!!
    val outgoingProtocol = smtp ?: throw IllegalArgumentException("No outgoing server in the settings of $suffix")
    return ExposeConnectionSettings(
        incoming = ExposeServerSettings(
            type = type,
            host = incomingProtocol.server,
            port = incomingProtocol.port.toInt(),
            connectionSecurity = if (incomingProtocol.ssl) ExposeConnectionSecurity.SSL_TLS_REQUIRED else ExposeConnectionSecurity.NONE,
            authenticationType = ExposeAuthType.PLAIN,
            username = email,
            password = password,
            clientCertificateAlias = null
        ),
        outgoing = ExposeServerSettings(
            type = "smtp",
            host = outgoingProtocol.server,
            port = outgoingProtocol.port.toInt(),
            connectionSecurity = if (outgoingProtocol.ssl) ExposeConnectionSecurity.SSL_TLS_REQUIRED else ExposeConnectionSecurity.NONE,
            authenticationType = ExposeAuthType.PLAIN,
            username = email,
            password = password,
            clientCertificateAlias = null
        )
    )
}
