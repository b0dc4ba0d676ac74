package com.selnotro.atwork.api.sdk.organization.responseModel

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON

/**
 * Reply to the creation of an organisation: its code.
 */
class CreateOrgResponse : BasicResponseJSON() {

    @SerializedName("result")
    lateinit var result: Result

    class Result {
        @SerializedName("org_code")
        var orgCode: String = ""
    }
}
