/*
 * Carries two optional strings that Gson binds to the JSON keys aes_key and sign_key.
 */
package com.selnotro.atwork.infrastructure.model.wallet_1

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AesSignKey(

        @SerializedName("aes_key")
        var aes_key : String? = null,

        @SerializedName("sign_key")
        var sign_key : String? = null
)
