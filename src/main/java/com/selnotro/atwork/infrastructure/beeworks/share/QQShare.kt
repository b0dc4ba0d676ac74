/*
 * QQ share settings that can cross a Parcel; the creator rebuilds a QQShare from what
 * BasicShare.writeToParcel wrote.
 */
package com.selnotro.atwork.infrastructure.beeworks.share

import android.os.Parcel
import android.os.Parcelable

/**
 * QQ share settings.
 */
class QQShare : BasicShare() {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QQShare> {
            // Reads in the write order: flag as int, then appId, then appSecret; changing one side
            // alone misaligns the fields.
            override fun createFromParcel(source: Parcel) = QQShare().apply {
                enable = source.readInt() != 0
                appId = source.readString()
                appSecret = source.readString()
            }

            override fun newArray(size: Int) = arrayOfNulls<QQShare>(size)
        }
    }
}
