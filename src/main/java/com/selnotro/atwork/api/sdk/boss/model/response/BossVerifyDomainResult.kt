/*
 * Nullable Gson fields of a domain check's result; the private alert text is read through
 * getDisplayAlert rather than a public property.
 */
package com.selnotro.atwork.api.sdk.boss.model.response

import com.google.gson.annotations.SerializedName

data class BossVerifyDomainResult(
    @SerializedName("validity") val validity: Boolean?,
    @SerializedName("domain_id") private var domainId: String?,
    @SerializedName("domain_name") val domainName: String?,
    @SerializedName("domain_alert")private  var domainAlert: String?,
) {

    fun getDisplayAlert(displayName: String): String? {
        // Turns each literal backslash-n pair into a real newline, then fills {{domain_name}}, so
        // "Join {{domain_name}}\\nnow" with "Sales" gives "Join Sales" and "now" on two lines; a
        // null alert gives null.
        return domainAlert?.replace("\\n", "\n")?.replace("{{domain_name}}", displayName)
    }
}
