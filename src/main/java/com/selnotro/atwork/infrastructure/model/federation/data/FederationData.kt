/*
 * Gson-mapped federation record. The icon and the names in three languages are nullable, while
 * domain id, code, serial number, region and endpoint are declared as non-null strings.
 */
package com.selnotro.atwork.infrastructure.model.federation.data

import com.google.gson.annotations.SerializedName

data class FederationData (
    @SerializedName("icon")
    val icon: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("en_name")
    val enName: String?,

    @SerializedName("tw_name")
    val twName: String?,

    @SerializedName("domain_id")
    val domainId: String,

    @SerializedName("code")
    val code: String,

    @SerializedName("serial_no")
    val serialNo: String,

    @SerializedName("region")
    val region: String,

    @SerializedName("endpoint")
    val endpoint: String
)
