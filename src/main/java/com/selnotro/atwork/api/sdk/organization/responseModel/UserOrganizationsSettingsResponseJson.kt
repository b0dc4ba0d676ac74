package com.selnotro.atwork.api.sdk.organization.responseModel

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.setting.remote.organization.OrganizationSettings

/**
 * Reply listing the settings of the organisations the user belongs to.
 */
class UserOrganizationsSettingsResponseJson : BasicResponseJSON() {

    @SerializedName("result")
    var result: List<OrganizationSettings>? = null
}
