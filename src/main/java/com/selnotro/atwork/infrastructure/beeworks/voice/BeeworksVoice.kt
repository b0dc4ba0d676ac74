/*
 * Gson-mapped voice settings: an enabled flag that defaults to true, an sdk name that defaults to
 * empty, and optional Aliyun, Microsoft and Xunfei blocks read from matching keys.
 */
package com.selnotro.atwork.infrastructure.beeworks.voice

import com.selnotro.atwork.infrastructure.beeworks.BeeWorksXunfei
import com.google.gson.annotations.SerializedName

class BeeworksVoice(
        @SerializedName("enabled")
        val enabled: Boolean = true,

        @SerializedName("sdk")
        val sdk: String = "",

        @SerializedName("aliyun")
        val aliyunSdk: BeeworksVoiceAliyun? = null,

        @SerializedName("microsoft")
        val microsoftSdk: BeeworksMicrosoft? = null,

        @SerializedName("xunfei")
        val xunfeiSdk: BeeWorksXunfei? = null
)
