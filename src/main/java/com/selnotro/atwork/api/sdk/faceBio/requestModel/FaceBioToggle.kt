package com.selnotro.atwork.api.sdk.faceBio.requestModel

import com.google.gson.annotations.SerializedName

/**
 * Turns face login on or off for the login user, with the face just taken (faceId, a Base64 JPEG
 * made from photoPath). toggleEnable picks the endpoint and photoPath stays on the device, so
 * neither is sent.
 */
class FaceBioToggle(
        @SerializedName("provider")
        var provider: String?) {

    @SerializedName("face_id")
    var faceId: String? = null

    @SerializedName("avatar")
    var avatar: String? = null

    @Transient
    var photoPath: String = ""

    @Transient
    var toggleEnable: Boolean = false
}
