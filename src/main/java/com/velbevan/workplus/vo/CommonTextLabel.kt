/*
 * Parcelable label with a type tag, and a text, drawable resource and drawable position for each
 * of its left and right sides; the numeric fields default to -1 and the texts to empty strings.
 */
package com.velbevan.workplus.vo

import android.os.Parcel
import android.os.Parcelable

class CommonTextLabel(
  val itemType: String = "",

  val leftText: String = "",
  val leftDrawableRes: Int = -1,
  val leftDrawablePos: Int = -1,

  val rightText: String = "",
  val rightDrawableRes: Int = -1,
  val rightDrawablePos: Int = -1
): Parcelable {

  /**
   * Reads the fields in exactly the order writeToParcel writes them. The `!!` holds because the
   * String properties are non-null and are always written as non-null.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readInt(),
    parcel.readInt(),
    parcel.readString()!!,
    parcel.readInt(),
    parcel.readInt())

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(itemType)
    parcel.writeString(leftText)
    parcel.writeInt(leftDrawableRes)
    parcel.writeInt(leftDrawablePos)
    parcel.writeString(rightText)
    parcel.writeInt(rightDrawableRes)
    parcel.writeInt(rightDrawablePos)
  }

  override fun describeContents() = 0

  /**
   * The companion is named CREATOR, which is the field Android looks up to rebuild instances from
   * a Parcel.
   */
  companion object CREATOR : Parcelable.Creator<CommonTextLabel?> {
    override fun createFromParcel(parcel: Parcel) = CommonTextLabel(parcel)

    override fun newArray(size: Int): Array<CommonTextLabel?> = arrayOfNulls(size)
  }

}
