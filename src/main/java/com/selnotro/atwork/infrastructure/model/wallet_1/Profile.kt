/*
 * Holds optional profile strings for avatar, initial, name, phone and pinyin, each mapped by Gson
 * from the JSON key of the same name.
 */
package com.selnotro.atwork.infrastructure.model.wallet_1

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Profile(
    @SerializedName("avatar")
    var avatar: String?= null,
    @SerializedName("initial")
    var initial: String?= null,
    @SerializedName("name")
    var name: String?= null,
    @SerializedName("phone")
    var phone: String?= null,
    @SerializedName("pinyin")
    var pinyin: String?= null
)
