/*
 * Pairs a badge's big and small icon statuses; @Parcelize generates the Parcelable implementation.
 */
package com.w6s.model.emblem

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class EmblemIcon(
    @SerializedName("big") val emblemBigIconStatus: EmblemIconStatus = EmblemIconStatus(),
    @SerializedName("small") val emblemSmallIconStatus: EmblemIconStatus = EmblemIconStatus()
): Parcelable
