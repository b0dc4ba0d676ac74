/*
 * Carries a link's url, icon, title and intro, mapped from JSON by Gson and passed between
 * components as a Parcelable. The four strings are written and read in the same fixed order, and
 * any of them may be null.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.task

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The fields are private, so within the shown code only writeToParcel reads them.
 */
class TaskHyperLink(
    @SerializedName("url")
    private var url: String? = null,

    @SerializedName("icon")
    private var icon: String? = null,

    @SerializedName("title")
    private var title: String? = null,

    @SerializedName("intro")
    private var intro: String? = null,

    ) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(icon)
        parcel.writeString(title)
        parcel.writeString(intro)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskHyperLink> = object : Parcelable.Creator<TaskHyperLink> {

            // The constructor arguments are positional, so these reads stay in url, icon, title,
            // intro order to match writeToParcel.
            override fun createFromParcel(parcel: Parcel): TaskHyperLink {
                return TaskHyperLink(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TaskHyperLink?> {
                return arrayOfNulls(size)
            }

        }
    }

}
