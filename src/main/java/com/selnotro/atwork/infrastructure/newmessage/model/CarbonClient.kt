/*
 * Carries a Gson-parsed client record: domain, ID, name, type, an action and who performed it,
 * each a non-null string defaulting to empty. It can pass between Android components as a Parcel,
 * with writeToParcel and the CREATOR companion using one field order, or through Java
 * serialization.
 */
package com.selnotro.atwork.infrastructure.newmessage.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@SuppressLint("ParcelCreator")
data class CarbonClient(

    @Expose
    @SerializedName("client_domain")
    var clientDomain: String = "",

    @Expose
    @SerializedName("client_id")
    var clientId: String = "",

    @Expose
    @SerializedName("client_name")
    var clientName: String = "",

    @Expose
    @SerializedName("client_type")
    var clientType: String = "",

    @Expose
    @SerializedName("action")
    var action: String = "",

    @Expose
    @SerializedName("action_by")
    var actionBy: String = ""

) : Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Order here must match the constructor argument order in createFromParcel.
        dest.writeString(clientDomain)
        dest.writeString(clientId)
        dest.writeString(clientName)
        dest.writeString(clientType)
        dest.writeString(action)
        dest.writeString(actionBy)
    }

    /**
     * Naming the companion object CREATOR gives the static field Android looks for when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<CarbonClient> {
        override fun createFromParcel(parcel: Parcel): CarbonClient {
            // Each readString is asserted non-null because every field is declared as a non-null
            // String when written.
            return CarbonClient(
                parcel.readString()!!,  parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CarbonClient?> {
            return arrayOfNulls(size)
        }
    }
}
