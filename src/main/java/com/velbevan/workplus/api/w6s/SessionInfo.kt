package com.velbevan.workplus.api.w6s

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * w6s SDK 同步会话资料时使用，不要改变变量名，否则影响内部解析。
 */
@Parcelize
class SessionInfo(
    @SerializedName("sessionType")
    var sessionType: String? = null,
    @SerializedName("domainId")
    var domainId: String? = null,
    @SerializedName("toIdentifier")
    var toIdentifier: String? = null
) : Parcelable
