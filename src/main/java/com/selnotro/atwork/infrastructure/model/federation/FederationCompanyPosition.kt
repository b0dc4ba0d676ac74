/*
 * Wraps one optional job title, which Gson reads from job_title and which is parcelled as a single
 * string.
 */
package com.selnotro.atwork.infrastructure.model.federation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class FederationCompanyPosition(
    @SerializedName("job_title")
    val jobTitle: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * FederationCompany writes positions inline through this method, so this single string is the
     * whole layout it reads back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.jobTitle)
    }

    companion object CREATOR : Parcelable.Creator<FederationCompanyPosition> {
        override fun createFromParcel(`in`: Parcel): FederationCompanyPosition {
            return FederationCompanyPosition(`in`)
        }

        override fun newArray(size: Int): Array<FederationCompanyPosition?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(source: Parcel) : this(
        jobTitle = source.readString()
    )
}
