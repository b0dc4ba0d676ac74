package com.velbevan.workplus.api.w6s

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * w6s SDK 选人时使用，不要改变变量名，否则影响内部解析。
 */
@Parcelize
class UserSelectData(
    @SerializedName("userId")
    var userId: String? = null,
    @SerializedName("userName")
    var userName: String? = null,
    @SerializedName("avatar")
    var avatar: String? = null,
    @SerializedName("domainId")
    var domainId: String? = null
) : Parcelable
