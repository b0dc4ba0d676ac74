/*
 * Reads the type of a face-recognition request from JSON through Gson. A getter exposes it and
 * substitutes a default when the field is missing or empty.
 */
package com.selnotro.atwork.cordova.plugin.faceBio

import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.google.gson.annotations.SerializedName

class FaceRecognitionRequest {
    @SerializedName("type")
    private var _type: String? = null

    /**
     * defaults to "aliyun" when no type is given
     */
    val type: String
        get() {
            if(StringUtils.isEmpty(_type)) {
                return "aliyun"
            }

            return _type!!
        }
}
