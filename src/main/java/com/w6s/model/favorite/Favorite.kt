/*
 * Carries one saved favorite entry as a Parcelable so it can be passed between Android components.
 * writeToParcel flattens the seventeen constructor values in a fixed order, and
 * Creator.createFromParcel reads them back in exactly that order. The two sequences must therefore
 * be edited together. Only tags and extension can be reassigned after construction.
 */
package com.w6s.model.favorite

import android.os.Parcel
import android.os.Parcelable

import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage

class Favorite(
        val favoriteId: String,
        val messageId: String?,
        val type: String?,
        val date: Long,
        val sourceId: String?,
        val sourceDomain: String?,
        val source: String?,
        val sourceType: String?,
        val data: String?,
        val dataMessage: PostTypeMessage?,
        var tags: List<String>,
        val keyword: String?,
        val searchable: String?,
        val disabled: Boolean,
        val cost: Long,
        val mediaIds: List<String>,
        var extension: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(favoriteId);
        out.writeString(messageId);
        out.writeString(type);
        out.writeLong(date);
        out.writeString(sourceId);
        out.writeString(sourceDomain);
        out.writeString(source);
        out.writeString(sourceType);
        out.writeString(data);
        // dataMessage goes through Java serialization, so the runtime object must be Serializable.
        // A null value round-trips as null and is cast back with the nullable type.
        out.writeSerializable(dataMessage);
        out.writeStringList(tags);
        out.writeString(keyword);
        out.writeString(searchable);
        // disabled is written as 1 or 0 and restored with readInt() != 0, so any nonzero int reads
        // back as true.
        out.writeInt(if (disabled) 1 else 0);
        out.writeLong(cost);
        out.writeStringList(mediaIds);
        out.writeString(extension);
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Favorite> = Creator()
    }

    class Creator: Parcelable.Creator<Favorite> {
        /**
         * Reads must match writeToParcel one for one. favoriteId, tags and mediaIds are asserted
         * with !!, so a parcel holding null at those slots throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): Favorite {
            return Favorite(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as PostTypeMessage?,
                    parcel.createStringArrayList()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.createStringArrayList()!!,
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Favorite?> {
            return arrayOfNulls(size)
        }

    }
}
