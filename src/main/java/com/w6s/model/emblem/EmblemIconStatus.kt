/*
 * Holds one icon size's two variants: colour for gained badges, gray for badges not yet gained.
 */
package com.w6s.model.emblem

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class EmblemIconStatus(
    @SerializedName("colour") val gainedStatus: String? = "",
    @SerializedName("gray") val unGainedStatus: String? = ""
): Parcelable
