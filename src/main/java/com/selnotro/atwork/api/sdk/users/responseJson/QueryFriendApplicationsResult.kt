/*
 * Holds the "approves" list of friend application entries. Equality uses list equality, so two
 * results match when their entries are equal in the same order. A null list hashes to 0.
 */
package com.selnotro.atwork.api.sdk.users.responseJson

import com.google.gson.annotations.SerializedName

class QueryFriendApplicationsResult {

    @SerializedName("approves")
    var approves: List<QueryFriendApplicationsApplying>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QueryFriendApplicationsResult) return false
        if (approves != other.approves) return false

        return true
    }

    override fun hashCode(): Int {
        return approves?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "QueryFriendApplicationsResult(approves=$approves)"
    }

}
