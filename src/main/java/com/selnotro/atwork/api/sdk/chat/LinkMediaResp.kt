/*
 * Gson maps the link-resource reply into this class, whose result holds the file id and link id.
 */
package com.selnotro.atwork.api.sdk.chat

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

/**
 * 关联资源接口的返回
 */
class LinkMediaResp: BasicResponseJSON() {

    @SerializedName("result")
    var result = Result()
        /**
         * Callers can read result but cannot reassign it, while Gson writes the field directly.
         */
        private set

    class Result {

        @JvmField
        @SerializedName("id")
        var fileId: String? = null

        @JvmField
        @SerializedName("link_id")
        var linkedId: String? = null

    }

}
