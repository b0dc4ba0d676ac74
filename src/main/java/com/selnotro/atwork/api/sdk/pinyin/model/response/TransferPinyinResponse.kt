/*
 * Response holding the converted items under the JSON field "result", which stays null when the
 * reply lacks it.
 */
package com.selnotro.atwork.api.sdk.pinyin.model.response

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

class TransferPinyinResponse : BasicResponseJSON() {

    @SerializedName("result")
    val result: List<TransferPinyinResultItem>? = null

    /**
     * Equality and hash use only result, not any fields inherited from BasicResponseJSON.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransferPinyinResponse) return false

        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        return result?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "TransferPinyinResponse(result=$result)"
    }


}
