/*
 * Weibo share settings that can cross a Parcel; the creator rebuilds a WBShare from what
 * BasicShare.writeToParcel wrote.
 */
package com.selnotro.atwork.infrastructure.beeworks.share

import android.os.Parcel
import android.os.Parcelable

/**
 * Weibo share settings.
 */
class WBShare : BasicShare() {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WBShare> {
            // Reads in the write order: flag as int, then appId, then appSecret; changing one side
            // alone misaligns the fields.
            override fun createFromParcel(source: Parcel) = WBShare().apply {
                enable = source.readInt() != 0
                appId = source.readString()
                appSecret = source.readString()
            }

            override fun newArray(size: Int) = arrayOfNulls<WBShare>(size)
        }
    }
}
