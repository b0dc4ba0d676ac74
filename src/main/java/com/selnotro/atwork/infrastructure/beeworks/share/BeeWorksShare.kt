/*
 * Holds share settings for each platform, built from a JSON object through JsonUtil, with a
 * default instance when that call returns null. Parceling does not carry these settings. A
 * placeholder int is written, and the reader discards it and returns a fresh instance, so deeplink
 * and every platform field arrive at their initial values.
 */
package com.selnotro.atwork.infrastructure.beeworks.share

import android.os.Parcel
import android.os.Parcelable

import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.google.gson.annotations.SerializedName

import org.json.JSONObject

/**
 * 分享相关的 业务配置相关
 */
class BeeWorksShare(): Parcelable {

    @SerializedName("deeplink")
    val deeplink: String? = null

    @JvmField
    @SerializedName("qq")
    var shareQQ = QQShare()

    @JvmField
    @SerializedName("weixin")
    var shareWX = WxShare()

    @JvmField
    @SerializedName("wechatWork")
    var shareWxWork = WxWorkShare()

    @JvmField
    @SerializedName("weibo")
    var shareWB = WBShare()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // 只写入占位值, 读取时返回默认实例
        writeInt(1)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<BeeWorksShare> {
            override fun createFromParcel(source: Parcel): BeeWorksShare {
                // Consumes the placeholder so the Parcel position stays in step with what
                // writeToParcel wrote.
                source.readInt()
                return BeeWorksShare()
            }

            override fun newArray(size: Int) = arrayOfNulls<BeeWorksShare>(size)
        }

        @JvmStatic
        fun createInstance(jsonObject: JSONObject): BeeWorksShare {
            return JsonUtil.fromJson(jsonObject.toString(), BeeWorksShare::class.java) ?: BeeWorksShare()
        }
    }
}
