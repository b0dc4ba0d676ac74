/*
 * Holds the delivery fields of a message picked for sharing to selected members, serialised by
 * Gson under snake_case keys and transferable as a Parcelable or through Java serialization. The
 * parcel layout is deliveryId, an optional deliveryTime, then bodyType, from and fromType.
 */
package com.selnotro.atwork.api.sdk.discussion.requestJson

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SelectMemberShareMessageReq (
			@field:SerializedName("delivery_id")
			var deliveryId: String? = null,
			@field:SerializedName("delivery_time")
			var deliveryTime: Long? = null,
			@field:SerializedName("body_type")
			var bodyType: String? = null,
			@field:SerializedName("from")
			var from: String? = null,
			@field:SerializedName("from_type")
			var fromType: String? = null
) : Parcelable, Serializable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(deliveryId)
		// Strings go through writeString, which accepts null. The Long needs an explicit presence
		// flag: 1 followed by the value, or a lone 0 when absent.
		deliveryTime.let {
			if(null == it) {
				parcel.writeInt(0)
			} else {
				parcel.writeInt(1)
				parcel.writeLong(it)
			}
		}

		parcel.writeString(bodyType)
		parcel.writeString(from)
		parcel.writeString(fromType)
	}

	companion object CREATOR : Parcelable.Creator<SelectMemberShareMessageReq> {
		/**
		 * Arguments are read left to right in write order, so any layout change above must be
		 * repeated here.
		 */
		override fun createFromParcel(parcel: Parcel): SelectMemberShareMessageReq {
			return SelectMemberShareMessageReq(
					parcel.readString(),
					if(0 == parcel.readInt()) null else parcel.readLong(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<SelectMemberShareMessageReq?> {
			return arrayOfNulls(size)
		}
	}

}
