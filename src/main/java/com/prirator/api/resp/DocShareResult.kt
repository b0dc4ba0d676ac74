/*
 * Gson fills Result from "result". Only name, password and shareUrl are readable outside Result,
 * and each is nullable and stays null when its key is absent.
 */
package com.prirator.api.resp

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

class DocShareResult : BasicResponseJSON() {

    @SerializedName("result")
    var result: Result = Result()
        private set

    class Result {
        /**
         * The expiry counts, expire_time, limit and private flag are parsed into private fields,
         * so code outside Result cannot read them.
         */
        @SerializedName("expire_after_days")
        private var expireAfterDays: Long = 0

        @SerializedName("expire_after_hours")
        private var expireAfterHours: Long = 0

        @SerializedName("expire_after_minutes")
        private var expireAfterMinutes: Long = 0

        @SerializedName("expire_time")
        private var expiredTime: Long = 0

        @SerializedName("limit")
        private var mLimit: Int = 0

        /**
         * Declared nullable rather than given a default string, so callers must handle null for
         * each of these three.
         */
        @SerializedName("name")
        var name: String? = null
            private set

        @SerializedName("password")
        var password: String? = null
            private set

        @SerializedName("private")
        private var isPrivate: Boolean = false

        @SerializedName("url")
        var shareUrl: String? = null
            private set

    }

}
