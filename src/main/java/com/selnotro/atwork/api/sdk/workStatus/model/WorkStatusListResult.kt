/*
 * Gson model for the body of the work status list. statusSettings holds system status data read
 * from status_settings, and statuses holds the user's status data read from statuses. Both lists
 * are nullable and have private setters, so only Gson, through reflection, or code inside the
 * class fills them. Equality, hashing and toString cover both lists.
 */
package com.selnotro.atwork.api.sdk.workStatus.model

import com.selnotro.atwork.infrastructure.model.workStatus.data.SystemWorkStatusData
import com.selnotro.atwork.infrastructure.model.workStatus.data.UserWorkStatusData
import com.google.gson.annotations.SerializedName

class WorkStatusListResult {

    @SerializedName("status_settings")
    var statusSettings: List<SystemWorkStatusData>? = null
        private set

    @SerializedName("statuses")
    var statuses: List<UserWorkStatusData>? = null
        private set


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkStatusListResult) return false

        if (statuses != other.statuses) return false
        if (statusSettings != other.statusSettings) return false

        return true
    }

    override fun hashCode(): Int {
        // The nullable hashCode extension counts a null list as 0, so a response missing either
        // key still hashes without throwing.
        var result = statuses.hashCode()
        result = 31 * result + statusSettings.hashCode()
        return result
    }

    override fun toString(): String {
        return "WorkStatusListResult(statuses=$statuses, statusSettings=$statusSettings)"
    }


}
