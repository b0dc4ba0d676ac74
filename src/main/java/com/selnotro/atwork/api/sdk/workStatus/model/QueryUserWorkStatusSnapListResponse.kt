/*
 * Gson model for the user work status snapshot response. It adds a nullable list of
 * WorkStatusSnapshotData under the JSON key result to what BasicResponseJSON already holds.
 * Equality, hashing and toString look only at this list, not at any inherited fields.
 */
package com.selnotro.atwork.api.sdk.workStatus.model

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.workStatus.data.WorkStatusSnapshotData
import com.google.gson.annotations.SerializedName

class QueryUserWorkStatusSnapListResponse: BasicResponseJSON() {

    @SerializedName("result")
    private var result: List<WorkStatusSnapshotData>? = null

    fun getResult(): List<WorkStatusSnapshotData>? {
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QueryUserWorkStatusSnapListResponse) return false

        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode extension returns 0 when the list is null, so a missing
        // result does not throw.
        return result.hashCode()
    }

    override fun toString(): String {
        return "QueryUserWorkStatusSnapListResponse(result=$result)"
    }


}
