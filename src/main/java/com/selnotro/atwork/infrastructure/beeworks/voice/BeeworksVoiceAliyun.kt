/*
 * Gson-mapped Aliyun voice credentials: key id, key secret and app key, read from "keyId",
 * "keySecret" and "appKey"; each is private and null when absent.
 */
package com.selnotro.atwork.infrastructure.beeworks.voice

import com.google.gson.annotations.SerializedName

class BeeworksVoiceAliyun {

    /**
     * accessKeyId
     */
    @SerializedName("keyId")
    private var keyId: String? = null

    /**
     * accessKeySecret
     */
    @SerializedName("keySecret")
    private var keySecret: String? = null

    /**
     * 应用的 Appkey
     */
    @SerializedName("appKey")
    private var appKey: String? = null
}
