/*
 * Fetches the domain settings with a blocking HTTP request and stores them only when the answer
 * passes every check. They are kept both in DomainSettingInfo and in
 * BasicApplication.sDomainSettings.
 */
package com.selnotro.atwork.manager

import android.content.Context
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.infrastructure.model.setting.remote.domain.DomainSettings
import com.selnotro.atwork.infrastructure.shared.DomainSettingInfo
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.w6s.base.BasicApplication
import org.json.JSONObject

/**
 * Fetches the domain's (tenant's) settings from the server and keeps them as the ones
 * DomainSettingsManager reads.
 */
class DomainSettingsHelper private constructor() {

    companion object {
        private val sInstance = DomainSettingsHelper()

        @JvmStatic
        fun getInstance(): DomainSettingsHelper = sInstance
    }

    /**
     * Null when the request fails or the server refuses it; the settings kept before stay then.
     */
    fun getDomainSettingsAndUpdateDataSync(context: Context): DomainSettings? {
        // The URL template takes the domain id first and the access token second.
        val url = String.format(UrlConstantManager.getInstance().getDomainSettingsUrl(),
            AtworkConfig.DOMAIN_ID, LoginUserInfo.getInstance().getLoginUserAccessToken(context))
        val httpResult = HttpURLConnectionComponent.getInstance().getHttp(url)
        if (!httpResult.isNetSuccess) {
            return null
        }
        // A body that is not JSON gives null here, and so a null result.
        val envelope = runCatching { JSONObject(httpResult.result) }.getOrNull() ?: return null
        // A missing status counts as -1; only status 0 goes on.
        if (0 != envelope.optInt("status", -1)) {
            return null
        }
        // A missing result object or a failed parse returns null and stores nothing.
        val domainSettings = envelope.optJSONObject("result")?.let {
            JsonUtil.fromJson(it.toString(), DomainSettings::class.java)
        } ?: return null

        // Reached only after all checks, so a bad answer never overwrites stored settings.
        DomainSettingInfo.getInstance().setDomainSettingsData(context, domainSettings)
        BasicApplication.sDomainSettings = domainSettings
        return domainSettings
    }
}
