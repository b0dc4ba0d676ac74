/*
 * Verification reply whose result list holds untyped entries and starts as an empty list.
 */
package com.selnotro.atwork.api.sdk.secure.model.response

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

class ApkVerifyInfoResponse : BasicResponseJSON() {

    @SerializedName("result")
    val infoList: List<Any> = emptyList<Any>()
}
