/*
 * Gson body that initializes or modifies a federation user; profile and companies both default to
 * null.
 */
package com.selnotro.atwork.api.sdk.federation.model.request

import com.selnotro.atwork.infrastructure.model.federation.data.FederationCompanyData
import com.selnotro.atwork.infrastructure.model.federation.data.FederationUserProfileData
import com.google.gson.annotations.SerializedName

/**
 * companies is a var, so it can be set after construction.
 */
data class FederationUserInitializeOrModifyRequest(
    @SerializedName("profile")
    val profileData: FederationUserProfileData? = null,
    @SerializedName("companies")
    var companies: List<FederationCompanyData>? = null
)
