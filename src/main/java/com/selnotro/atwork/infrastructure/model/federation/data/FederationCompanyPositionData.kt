/*
 * Gson-mapped position holding a nullable job title read from the job_title key.
 */
package com.selnotro.atwork.infrastructure.model.federation.data

import com.google.gson.annotations.SerializedName

data class FederationCompanyPositionData(
    @SerializedName("job_title")
    val jobTitle: String?
)
