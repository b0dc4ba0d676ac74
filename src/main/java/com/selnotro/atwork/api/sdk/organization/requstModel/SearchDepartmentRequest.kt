/*
 * Gson body for a department search: query text, org codes to search within, and a full-name-path
 * flag that defaults to true.
 */
package com.selnotro.atwork.api.sdk.organization.requstModel

import com.google.gson.annotations.SerializedName

class SearchDepartmentRequest {

    @SerializedName("fetch_full_name_path")
    var fullNamePath = true

    @SerializedName("query")
    var query = ""

    @SerializedName("org_codes")
    var orgCodes: MutableList<String> = ArrayList()



}
