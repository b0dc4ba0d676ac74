/*
 * Gson-mapped reply to a domain check, extending BasicResponseJSON with a nullable result read
 * from the JSON key "result".
 */
package com.selnotro.atwork.api.sdk.boss.model.response

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

data class BossVerifyDomainResponse(
    @SerializedName("result") val result: BossVerifyDomainResult?
) : BasicResponseJSON()
