/*
 * Carries one emblem record that Gson fills from JSON and that can be written to and read from a
 * Parcel. writeToParcel and CREATOR.createFromParcel must keep the same field order: domain,
 * owner, emblem id, icon, name, English name. The icon sits inline at the fourth position and is
 * handled by EmblemIcon's own Parcelable code.
 */
package com.selnotro.atwork.infrastructure.model.user

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName
import com.w6s.model.emblem.EmblemIcon

class EmblemInfo(@SerializedName("domain_id") private var domainId: String = "",
                 @SerializedName("owner_id") private var ownerId: String = "",
                 @SerializedName("badge_id") val emblemId: String = "",
                 @SerializedName("icon") private var emblemIcon: EmblemIcon = EmblemIcon(),
                 @SerializedName("name") private var name: String = "",
                 @SerializedName("en_name") private var enName: String = "") : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(domainId);
        out.writeString(ownerId);
        out.writeString(emblemId);
        // The icon is written inline rather than through writeParcelable, so the reader must call
        // EmblemIcon's creator directly at this position.
        emblemIcon.writeToParcel(out, flags)
        out.writeString(name);
        out.writeString(enName);
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmblemInfo> = object : Parcelable.Creator<EmblemInfo> {
            override fun createFromParcel(parcel: Parcel): EmblemInfo {
                // Each !! throws NullPointerException if the matching string was written as null.
                return EmblemInfo(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcelableCreator<EmblemIcon>().createFromParcel(parcel), parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<EmblemInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
