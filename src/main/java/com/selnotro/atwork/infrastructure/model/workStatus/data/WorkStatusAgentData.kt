/*
 * Holds one agent's name, principal, id and domain as parsed from JSON by Gson, and carries them
 * across Android parcels. writeToParcel writes the four strings in declaration order, and
 * CREATOR.createFromParcel reads them back in that same order, so the two must change together.
 * equals and hashCode cover all four fields, so two agents match only when every string matches.
 */
package com.selnotro.atwork.infrastructure.model.workStatus.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class WorkStatusAgentData(
    @SerializedName("agent") val agentName: String,
    @SerializedName("agent_principal") val agentUsername: String,
    @SerializedName("agent_id") val agentId: String,
    @SerializedName("agent_domain") val agentDomainId: String
) : Parcelable {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is WorkStatusAgentData) return false

        if (agentName != other.agentName) return false
        if (agentUsername != other.agentUsername) return false
        if (agentId != other.agentId) return false
        if (agentDomainId != other.agentDomainId) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashing folds the fields in the same order equals checks them; all four are non-null, so
        // no null fallback is needed.
        var result = agentName.hashCode()
        result = 31 * result + agentUsername.hashCode()
        result = 31 * result + agentId.hashCode()
        result = 31 * result + agentDomainId.hashCode()
        return result
    }

    override fun toString(): String {
        return "WorkStatusAgentData(agentName=$agentName, agentUsername=$agentUsername, agentId=$agentId, agentDomainId=$agentDomainId)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(agentName)
        parcel.writeString(agentUsername)
        parcel.writeString(agentId)
        parcel.writeString(agentDomainId)
    }

    companion object CREATOR : Parcelable.Creator<WorkStatusAgentData> {
        override fun createFromParcel(parcel: Parcel): WorkStatusAgentData {
            // Each read is forced non-null with !!, so a null string in any slot throws
            // NullPointerException instead of building an agent with a missing field.
            return WorkStatusAgentData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WorkStatusAgentData?> {
            return arrayOfNulls(size)
        }
    }

}
