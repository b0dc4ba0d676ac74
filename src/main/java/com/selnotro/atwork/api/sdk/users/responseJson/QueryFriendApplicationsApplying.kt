/*
 * Gson model of one friend application entry: its status text and the sending user, each null when
 * missing from the JSON. equals, hashCode and toString are built from these two fields.
 */
package com.selnotro.atwork.api.sdk.users.responseJson

import com.selnotro.atwork.infrastructure.model.user.UserHandleBasic
import com.google.gson.annotations.SerializedName

class QueryFriendApplicationsApplying {
    @SerializedName("status")
    var status: String? = null
        private set

    @SerializedName("addresser")
    var addresser: UserHandleBasic? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QueryFriendApplicationsApplying) return false
        if (status != other.status) return false
        if (addresser != other.addresser) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value gives 0 for null, so an entry with both fields
        // null hashes to 31*0 + 0 = 0.
        var result = status.hashCode()
        result = 31 * result + addresser.hashCode()
        return result
    }

    override fun toString(): String {
        return "QueryFriendApplicationsApplying(status=$status, addresser=$addresser)"
    }

}
