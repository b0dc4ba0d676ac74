/*
 * Gson-mapped company record whose JSON keys are bound by SerializedName. Only id and name are
 * required in Kotlin; the localized names, contacts and position list default to null.
 */
package com.selnotro.atwork.infrastructure.model.federation.data

import com.google.gson.annotations.SerializedName

data class FederationCompanyData(
    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("en_name")
    val enName: String? = null,

    @SerializedName("tw_name")
    val twName: String? = null,

    @SerializedName("mobile")
    val mobile: String? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("positions")
    val positions: List<FederationCompanyPositionData>? = null
)
