/*
 * Maps the JSON fields of a face-login request onto properties through Gson. Only clientId and
 * type can be read from outside; name, username and the error-handle flag stay private.
 */
package com.selnotro.atwork.cordova.plugin.faceBio

import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.google.gson.annotations.SerializedName

class FaceLoginRequest {

    @SerializedName("type")
    private var _type: String? = null

    @SerializedName("client_id")
    var clientId: String? = null
        /**
         * Only code inside the class can set clientId, so in practice its value comes from Gson
         * filling the field reflectively.
         */
        private set

    /**
     * defaults to "aliyun" when no type is given
     */
    val type: String
        get() {
            if(StringUtils.isEmpty(_type)) {
                return "aliyun"
            }

            // The !! relies on the emptiness check above having already returned for a null value.
            return _type!!
        }

    @SerializedName("name")
    private var name: String? = null

    @SerializedName("username")
    private var username: String? = null

    @SerializedName("w6s_error_handle")
    private var _w6sErrorHandle: Boolean? = null

}
