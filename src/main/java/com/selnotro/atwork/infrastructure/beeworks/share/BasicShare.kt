package com.selnotro.atwork.infrastructure.beeworks.share

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * What every share target (WeChat, QQ, Weibo) is configured with: on/off and the app id
 * registered with that platform.
 */
open class BasicShare : Parcelable {

    @SerializedName("enabled")
    var enable: Boolean = false

    @SerializedName("appId")
    var appId: String? = null

    @SerializedName("appSecret")
    var appSecret: String? = null

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (enable) 1 else 0)
        dest.writeString(appId)
        dest.writeString(appSecret)
    }
}
