package com.selnotro.atwork.api.sdk.faceBio.facep.responseModel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The face-verification business token that the server issues (BizTokenResponse.result); also handed between screens. */
@Parcelize
data class FaceBizInfo(
    @SerializedName("biz_token")
    var bizToken: String? = null
) : Parcelable
