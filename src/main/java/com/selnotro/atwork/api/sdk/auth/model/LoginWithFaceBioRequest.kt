/*
 * Token request for face login, fixing the grant type at construction and nesting a biz_token
 * holder.
 */
package com.selnotro.atwork.api.sdk.auth.model

import com.google.gson.annotations.SerializedName

class LoginWithFaceBioRequest: LoginTokenRequest() {

    val additionalFaceId: AdditionalFaceId =
        AdditionalFaceId()

    var saveToken: Boolean = true

    init {
        grantType = "face_id"
    }

    inner class AdditionalFaceId {

        /**
         * Stays empty unless setBizToken is called before serialization.
         */
        @SerializedName("biz_token")
        private var bizToken = ""

        fun setBizToken(bizToken: String) {
            this.bizToken = bizToken
        }
    }
};
