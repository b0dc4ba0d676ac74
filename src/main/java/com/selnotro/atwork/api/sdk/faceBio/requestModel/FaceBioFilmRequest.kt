package com.selnotro.atwork.api.sdk.faceBio.requestModel

import com.google.gson.annotations.SerializedName

/**
 * Sets the face negative (the photo later faces are checked against) of the login user. The
 * password (encrypted by EncryptHelper) is asked only on the first enrolment.
 */
class FaceBioFilmRequest(
        @SerializedName("provider")
        var provider: String?) {

    /** The photo, a Base64 JPEG. */
    @SerializedName("face_id")
    var faceId: String? = null

    @SerializedName("password")
    var password: String? = null
}
