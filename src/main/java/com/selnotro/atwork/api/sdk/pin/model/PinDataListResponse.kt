/*
 * Holds a Gson-parsed reply listing pins: the inherited response fields, plus a "result" object
 * with the server's total count and the pin records. Equality, hashing and text form all go
 * through the nested Result.
 */
package com.selnotro.atwork.api.sdk.pin.model

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

class PinDataListResponse: BasicResponseJSON() {

    /**
     * Gson sets this by reflection despite the private setter. If the reply has no "result",
     * reading it throws because the lateinit was never set, and equals, hashCode and toString read
     * it too.
     */
    @SerializedName("result")
    lateinit var result: Result
        private set

    class Result(
        @SerializedName("total_count")
        private var totalCount: Int = 0,

        @SerializedName("records")
        val records: ArrayList<PinDataResponseItem>? = null
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Result) return false

            if (totalCount != other.totalCount) return false
            if (records != other.records) return false

            return true
        }

        /**
         * With totalCount 2 and null records the hash is 31 * 2 + 0 = 62.
         */
        override fun hashCode(): Int {
            var result = totalCount.hashCode()
            result = 31 * result + (records?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Result(totalCount=$totalCount, records=$records)"
        }

    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PinDataListResponse) return false

        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        return result.hashCode()
    }

    override fun toString(): String {
        return "PinDataListResponse(result=$result)"
    }

}
