/*
 * Gson fills Result from "result" with a page of Doc records plus volume settings: volume type,
 * limits, sizes, expiry durations in milliseconds, read-only and shareable flags, watermark, role
 * and acl. The parsed values are vals, so after parsing, only the three body properties of Result
 * can be reassigned.
 */
package com.prirator.api.resp

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName
import com.prirator.model.Doc
import com.prirator.model.DocRole
import com.prirator.model.RoleId

class DocsResult(

    @SerializedName("result")
    val result: Result = Result()

) : BasicResponseJSON() {

    /**
     * Every constructor parameter has a default, so Kotlin also emits a no-arg constructor; absent
     * keys keep these defaults, and shareable starts true while readOnly starts false.
     */
    class Result(

        @SerializedName("volume_type")
        val volumeType: String = "",

        @SerializedName("records")
        val records: List<Doc> = ArrayList(),

        @SerializedName("share_item_expire_after_mills")
        private val shareItemExpireAfterMills: Long = 0,

        @SerializedName("max_share_item_size")
        val maxShareItemSize: Long = 0,

        @SerializedName("readonly")
        val readOnly: Boolean = false,

        @SerializedName("total_count")
        val totalCount: Int = 0,

        @SerializedName("watermark")
        val watermark: String = "",

        @SerializedName("max_share_items")
        val maxShareItems: Int = 0,

        @SerializedName("max_file_size")
        val maxFileSize: Long = 0,

        @SerializedName("total_size")
        val totalSize: Long = 0,

        @SerializedName("role")
        val role: DocRole = DocRole(),

        @SerializedName("roles")
        private val roles: List<RoleId> = ArrayList(),

        @SerializedName("share_item_default_mills")
        val shareItemDefaultMills: Long = 0,

        @SerializedName("expire_after_mills")
        val expireAfterMills: Long = 0,

        @SerializedName("max_size")
        val maxSize: Long = 0,

        @SerializedName("shareable")
        val shareable: Boolean = true,

        @SerializedName("acl")
        val acl: Int = 0

    ) {

        /**
         * These three carry no SerializedName, so Gson matches JSON keys spelled exactly like the
         * field names; without such keys they keep "", "" and -1 until assigned.
         */
        var volumeId = ""
        var parentId = ""
        private var refreshTime = -1L
    }
}
