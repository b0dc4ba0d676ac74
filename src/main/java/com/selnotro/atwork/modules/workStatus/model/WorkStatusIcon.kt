/*
 * A Gson- and Parcel-ready icon description whose public iconRes adds the icon font's mapping
 * prefix to iconfont URIs.
 */
package com.selnotro.atwork.modules.workStatus.model

import android.os.Parcelable

import com.velbevan.workplus.ui.iconfont.component.typeface.W6sIconFont
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class WorkStatusIcon(
    @SerializedName("icon_res")
    private val _iconRes: String,
    @SerializedName("icon_name")
    val iconName: String,
    @SerializedName("title")
    private val title: String
): Parcelable {
    val iconRes: String
        get() {
            return if (_iconRes.startsWith("iconfont://")) {
                "iconfont://${W6sIconFont.mappingPrefix}_${_iconRes.substringAfter("iconfont://")}"
            } else {
                _iconRes
            }
        }

    companion object

}
