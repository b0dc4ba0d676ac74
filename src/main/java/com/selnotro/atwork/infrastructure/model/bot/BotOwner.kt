/*
 * Holds the domain and id of a bot's owner, both nullable, and writes them to a Parcel as two
 * strings.
 */
package com.selnotro.atwork.infrastructure.model.bot

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BotOwner(
    @SerializedName("owner_domain")
    var ownerDomain: String? = null,
    @SerializedName("owner_id")
    var ownerId: String? = null
): Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(ownerDomain)
    out.writeString(ownerId)
  }

  companion object CREATOR : Parcelable.Creator<BotOwner> {
    override fun createFromParcel(parcel: Parcel): BotOwner {
      // Reads ownerDomain then ownerId, the order writeToParcel used; BotInfo calls this inline
      // right after its own presence flag.
      return BotOwner(parcel.readString(), parcel.readString())
    }

    override fun newArray(size: Int): Array<BotOwner?> {
      return arrayOfNulls(size)
    }
  }
}
