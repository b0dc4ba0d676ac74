/*
 * One converted entry: the original key with its pinyin and initial, compared and hashed by all
 * three fields.
 */
package com.selnotro.atwork.api.sdk.pinyin.model.response

import com.google.gson.annotations.SerializedName

class TransferPinyinResultItem {
    /**
     * key is private, so outside code reads only pinyin and initial.
     */
    @SerializedName("key")
    private lateinit var key: String

    @SerializedName("pinyin")
    lateinit var pinyin: String

    @SerializedName("initial")
    lateinit var initial: String


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransferPinyinResultItem) return false

        if (key != other.key) return false
        if (pinyin != other.pinyin) return false
        if (initial != other.initial) return false

        return true
    }

    override fun hashCode(): Int {
        // These lateinit fields are set only by deserialization; reading an unset one here, or in
        // equals and toString, throws UninitializedPropertyAccessException.
        var result = key.hashCode()
        result = 31 * result + pinyin.hashCode()
        result = 31 * result + initial.hashCode()
        return result
    }

    override fun toString(): String {
        return "TransferPinyinResultItem(key=$key, pinyin=$pinyin, initial=$initial)"
    }


}
