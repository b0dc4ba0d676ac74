package com.selnotro.atwork.api.sdk.qrcode.responseModel

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON

/** The user's personal QR code: the image (base64 PNG) and how many seconds it stays valid. */
class PersonalQrcodeResponseJson : BasicResponseJSON() {

    @SerializedName("result")
    var mResult: Result = Result()

    class Result {
        @SerializedName("content")
        var mContent: String = ""

        @SerializedName("survival_seconds")
        var survivalSeconds: Long = 0
    }
}
