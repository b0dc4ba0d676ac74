/*
 * Holds a short summary of a user's status parsed from JSON: the user id, icon, title, status time
 * and an optional agent list. Unlike the types beside it, it is not Parcelable, and it compares
 * and hashes by all five fields.
 */
package com.selnotro.atwork.infrastructure.model.workStatus.data

import com.google.gson.annotations.SerializedName

class WorkStatusSnapshotData(
    @SerializedName("user") val userId: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("title") val title: String,
    @SerializedName("status_time") val statusTime: Long,
    @SerializedName("agents") val agents: List<WorkStatusAgentData>?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is WorkStatusSnapshotData) return false

        if (userId != other.userId) return false
        if (icon != other.icon) return false
        if (title != other.title) return false
        if (statusTime != other.statusTime) return false
        if (agents != other.agents) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + statusTime.hashCode()
        // A null agent list hashes as 0 and equals only another null list, so a null list and an
        // empty list make different snapshots.
        result = 31 * result + (agents?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WorkStatusSnapshotData(userId=$userId, icon=$icon, title=$title, statusTime=$statusTime, agents=$agents)"
    }

}
