/*
 * Gson maps the reply's "result" array onto a nullable list of organisations, which stays null
 * when that key is absent.
 */
package com.selnotro.atwork.api.sdk.organization.responseModel

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.orgization.Organization

/**
 * Reply listing the organisations the user belongs to.
 */
class UserOrganizationsResponseJson : BasicResponseJSON() {

    @SerializedName("result")
    var result: List<Organization>? = null
}
