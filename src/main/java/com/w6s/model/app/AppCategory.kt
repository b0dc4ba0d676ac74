/*
 * Holds one page of app categories parsed by Gson from "records" and "total_count", and is
 * parcelable for passing between Android components.
 */
package com.w6s.model.app

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppCategory(
    @SerializedName("records") val records: List<AppCategoryRecord> = ArrayList(),
    @SerializedName("total_count") private val totalCount: Int = 0
): Parcelable
