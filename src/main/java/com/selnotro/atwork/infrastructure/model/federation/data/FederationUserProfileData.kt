/*
 * Holds a user profile as mapped by Gson, with a required name and an optional avatar, pinyin,
 * initial and localized names. pinyin and initial can be read from outside but set only inside the
 * class. enName and twName are private, so they show only through equals, hashCode and toString.
 */
package com.selnotro.atwork.infrastructure.model.federation.data

import com.google.gson.annotations.SerializedName

class FederationUserProfileData(
    @SerializedName("name")
    val name: String,
    @SerializedName("avatar")
    val avatar: String?,
    pinyin: String? = null,
    initial: String? = null,
    enName: String? = null,
    twName: String? = null,
) {

    @SerializedName("pinyin")
    var pinyin: String? = pinyin
        private set

    @SerializedName("initial")
    var initial: String? = initial
        private set

    /**
     * There is no public getter, so the en_name value read from JSON is used only for equality,
     * hashing and the string form. The same holds for tw_name.
     */
    @SerializedName("en_name")
    private var enName: String? = enName

    @SerializedName("tw_name")
    private var twName: String? = twName

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FederationUserProfileData) return false

        if (name != other.name) return false
        if (avatar != other.avatar) return false
        if (pinyin != other.pinyin) return false
        if (initial != other.initial) return false
        if (enName != other.enName) return false
        if (twName != other.twName) return false

        return true
    }

    /**
     * Missing optional fields hash to 0. All six fields compared in equals are folded in, so equal
     * profiles produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + pinyin.hashCode()
        result = 31 * result + initial.hashCode()
        result = 31 * result + enName.hashCode()
        result = 31 * result + twName.hashCode()
        return result
    }

    override fun toString(): String {
        return "FederationUserProfileData(name=$name, avatar=$avatar, pinyin=$pinyin, initial=$initial, " +
                "enName=$enName, twName=$twName)"
    }

}
