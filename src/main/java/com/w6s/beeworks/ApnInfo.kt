/*
 * Push settings mapped by Gson and shared by the vendor info classes. Id, key and secret default
 * to empty, the channel to im_push and the sound to default.
 */
package com.w6s.beeworks

import com.google.gson.annotations.SerializedName

abstract class ApnInfo(
        @SerializedName("appId")
        val appId: String? = "",
        @SerializedName("appKey")
        val appKey: String? = "",
        @SerializedName("appSecret")
        val appSecret: String? = "",
        @SerializedName("push_channel")
        val pushChannel: String = "im_push",
        @SerializedName("push_sound")
        val pushSound: String = "default"
)
