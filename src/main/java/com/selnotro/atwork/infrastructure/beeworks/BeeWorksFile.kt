/*
 * Gson model of two file-handling flags, both false by default, with a factory that builds it from
 * an org.json object.
 */
package com.selnotro.atwork.infrastructure.beeworks

import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.google.gson.annotations.SerializedName

import org.json.JSONObject

class BeeWorksFile {

    @SerializedName("supportUploadRange")
    val supportUploadRange = false

    @SerializedName("internalStorage")
    val internalStorage = false

    companion object {
        /**
         * Serialises the JSONObject to a string and parses that string through JsonUtil.
         */
        @JvmStatic
        fun createInstance(jsonObject: JSONObject?): BeeWorksFile {
            // A null object gives a default instance instead of null, so callers do not need a
            // null check.
            return if (null == jsonObject) {
                BeeWorksFile()
            } else {
                JsonUtil.fromJson(jsonObject.toString(), BeeWorksFile::class.java)
            }
        }
    }
}
