/*
 * Carries an optional navigation target that Gson can read from longitude, latitude and address
 * keys, with value equality over all three fields.
 */
package com.selnotro.atwork.modules.location

import com.google.gson.annotations.SerializedName

class RouteMapLocationAction(

  @SerializedName("longitude")
  val longitude: Double? = null,

  @SerializedName("latitude")
  val latitude: Double? = null,

  @SerializedName("address")
  val address: String? = null,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RouteMapLocationAction) return false

    if (longitude != other.longitude) return false
    if (latitude != other.latitude) return false
    if (address != other.address) return false

    return true
  }

  override fun hashCode(): Int {
    // Each null field contributes 0, and each step multiplies by 31 before adding the next field's
    // hash, in the same field order as equals.
    var result = (longitude?.hashCode() ?: 0)
    result = 31 * result + (latitude?.hashCode() ?: 0)
    result = 31 * result + (address?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "RouteMapLocationAction(longitude=$longitude, latitude=$latitude, address=$address)"
  }


}
