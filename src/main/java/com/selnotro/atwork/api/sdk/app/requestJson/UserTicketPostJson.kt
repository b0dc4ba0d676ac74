/*
 * Request body that sends org_id and limit through Gson; both are nullable and start as null.
 */
package com.selnotro.atwork.api.sdk.app.requestJson

import com.google.gson.annotations.SerializedName

data class UserTicketPostJson(
        @SerializedName("org_id")
        var orgId: String?= null,
        @SerializedName("limit")
        var limit: Int?= null)
