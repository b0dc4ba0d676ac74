/*
 * Describes a bot by id, optional owner, name, pinyin, initial, avatar and type, with Gson names
 * for JSON and a hand-written Parcelable form.
 */
package com.selnotro.atwork.infrastructure.model.bot

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BotInfo(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("owner")
    var owner: BotOwner? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("pinyin")
    val pinyin: String? = null,
    @SerializedName("initial")
    val initial: String? = null,
    @SerializedName("avatar")
    var avatar: String? = null,
    @SerializedName("type")
    val type: String? = null
): Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(id)
    val owner = this.owner
    // A 0 or 1 flag tells the reader whether the owner's fields follow, so a null owner adds
    // nothing after the flag.
    if (owner == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      owner.writeToParcel(out, flags)
    }
    out.writeString(name)
    out.writeString(pinyin)
    out.writeString(initial)
    out.writeString(avatar)
    out.writeString(type)
  }

  companion object CREATOR : Parcelable.Creator<BotInfo> {
    override fun createFromParcel(parcel: Parcel): BotInfo {
      // Reads in write order: the id, which is expected non-null, then the flag, where 0 gives a
      // null owner and any other value reads a BotOwner, then the five nullable strings.
      return BotInfo(parcel.readString()!!, parcel.readInt().let {
        when(it) {
          0 -> null
          else -> BotOwner.createFromParcel(parcel)
        }
      }, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
    }

    override fun newArray(size: Int): Array<BotInfo?> {
      return arrayOfNulls(size)
    }
  }
}
