/*
 * Saves and reads one CheckScopes object in a preferences file whose name is built from
 * getPersonalSpName. Entries are keyed by the domain, or by an org id when one is given. Both
 * public methods build the file name and key the same way, so a config saved for an org is found
 * only by a get with that same org id.
 */
package com.selnotro.atwork.infrastructure.shared

import android.content.Context

import com.selnotro.atwork.infrastructure.model.setting.remote.checkScopes.CheckScopes
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.PreferencesUtils

object CheckScopesSettingInfo: PersonalShareInfo() {

    private fun getDataConfig(context: Context): String {
        return "${getPersonalSpName(context)}_CHECK_SCOPES_CONFIG_v1"
    }

    private fun getDomainDataKey(): String {
        return "${AtworkConfig.DOMAIN_ID}_CHECK_SCOPES_CONFIG_DATA"
    }

    private fun getOrgDataKey(orgId: String): String {
        return "${orgId}_CHECK_SCOPES_CONFIG_DATA"
    }

    /**
     * A null orgId and an empty orgId both pick the domain key, so they read and write the same
     * entry.
     */
    private fun getDataKey(orgId: String?) : String {
        return if (orgId.isNullOrEmpty()) {
            getDomainDataKey()
        }else {
            getOrgDataKey(orgId)
        }
    }


    fun saveConfig(context: Context, checkScopes: CheckScopes, orgId: String? = null) {
        PreferencesUtils.putObject(context, getDataConfig(context), getDataKey(orgId), checkScopes)
    }

    fun getConfig(context: Context, orgId: String? = null): CheckScopes? {
        return PreferencesUtils.getObject(context, getDataConfig(context), getDataKey(orgId), CheckScopes::class.java)
    }


}
