/*
 * Gson fills the four fields of one search hit. Any field stays null when the reply lacks its key.
 */
package com.selnotro.atwork.api.sdk.discussion.responseJson

import com.google.gson.annotations.SerializedName

/**
 * An organisation found by a search.
 */
class CompanyItem {

    @SerializedName("id")
    var id: String? = null

    @SerializedName("org_code")
    var org_code: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("owner_name")
    var owner_name: String? = null
}
