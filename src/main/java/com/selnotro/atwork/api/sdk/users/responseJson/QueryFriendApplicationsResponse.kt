/*
 * Top-level Gson response that wraps a QueryFriendApplicationsResult under "result", settable only
 * by deserialization. Equality and hashing compare just that result, and a null result hashes to
 * 0.
 */
package com.selnotro.atwork.api.sdk.users.responseJson

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

class QueryFriendApplicationsResponse : BasicResponseJSON() {
    @SerializedName("result")
    var result: QueryFriendApplicationsResult? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QueryFriendApplicationsResponse) return false
        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        return result?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "QueryFriendApplicationsResponse(result=$result)"
    }

}
