/*
 * Pairs a domain id with an id, read from JSON by Gson name and passed through a Parcel as two
 * strings.
 */
package com.selnotro.atwork.infrastructure.model.bot

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SettingsId(
    @SerializedName("domain_id")
    var domainId: String = "",
    @SerializedName("id")
    var id: String = ""
): Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(domainId)
    out.writeString(id)
  }

  companion object CREATOR : Parcelable.Creator<SettingsId> {
    override fun createFromParcel(parcel: Parcel): SettingsId {
      // Both fields are non-null with empty-string defaults, so the reader asserts non-null on
      // each, in the domainId-then-id order they were written.
      return SettingsId(parcel.readString()!!, parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<SettingsId?> {
      return arrayOfNulls(size)
    }
  }
}
