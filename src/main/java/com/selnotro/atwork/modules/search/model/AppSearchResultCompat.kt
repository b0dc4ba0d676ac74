/*
 * Carries a search key, a search value and a list of AppBundles results across a Parcel.
 * writeToParcel writes the two strings, then the list size, then each bundle, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.selnotro.atwork.modules.search.model

import android.os.Parcel
import android.os.Parcelable
import com.selnotro.atwork.infrastructure.model.app.AppBundles

class AppSearchResultCompat(
        val searchKey: String,
        val searchValue: String,
        val resultList: List<AppBundles>): Parcelable {

    /**
     * Throws a NullPointerException if either string or any bundle reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        arrayListOf<AppBundles>().apply {
            repeat(parcel.readInt()) {
                add(parcel.readParcelable<AppBundles>(AppSearchResultCompat::class.java.classLoader)!!)
            }
        }
    )


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(searchKey)
        out.writeString(searchValue)

        // The size goes first so the reader knows how many bundles follow; an empty list writes 0.
        out.writeInt(resultList.size)
        resultList.forEach { out.writeParcelable(it, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppSearchResultCompat> {
        override fun createFromParcel(parcel: Parcel): AppSearchResultCompat {
            return AppSearchResultCompat(parcel)
        }

        override fun newArray(size: Int): Array<AppSearchResultCompat?> {
            return arrayOfNulls(size)
        }
    }
}
