/*
 * Holds one domain's id and name as read from JSON; each stays an empty string when no value is
 * set.
 */
package com.selnotro.atwork.infrastructure.model.setting.remote.domain

import com.google.gson.annotations.SerializedName

class MultiDomainsItem {

    @SerializedName("domain_id")
    val domainId: String = ""

    @SerializedName("domain_name")
    val domainName: String = ""

}
