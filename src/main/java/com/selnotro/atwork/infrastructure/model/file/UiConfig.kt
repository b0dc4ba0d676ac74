/*
 * Parcelable UI option for opening a file: whether the more button shows, with null meaning unset.
 */
package com.selnotro.atwork.infrastructure.model.file

import android.os.Parcel
import android.os.Parcelable

data class UiConfig(val showMoreButton: Boolean? = null): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A flag of 0 means null; a flag of 1 is followed by 1 for true or 0 for false, so false
        // writes 1, 0.
        out.writeInt(showMoreButton?.let { 1 } ?: 0)
        showMoreButton?.apply {
            out.writeInt(if (this) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UiConfig> {
            override fun createFromParcel(parcel: Parcel): UiConfig {
                return UiConfig(
                    showMoreButton = parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() != 0 }
                )
            }

            override fun newArray(size: Int): Array<UiConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
