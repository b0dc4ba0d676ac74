/*
 * Holds the WeChat share scopes and falls back to session and timeline when the JSON gives none.
 */
package com.selnotro.atwork.infrastructure.beeworks.share

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 微信 分享 业务相关
 */
data class WxShare(@SerializedName("scope") private var _scope: List<String>? = null): BasicShare() {

    /**
     * Builds a new list on every read while _scope is null. The parcel writes the raw null, so the
     * same fallback still applies after unparceling.
     */
    val scope: List<String>
        get() = _scope ?: arrayListOf<String>().apply {
            add("session")
            add("timeline")
        }


    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<WxShare> {
            override fun createFromParcel(source: Parcel) = WxShare(
                source.createStringArrayList()
            )
            override fun newArray(size: Int) = arrayOfNulls<WxShare>(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeStringList(_scope)
    }

}
