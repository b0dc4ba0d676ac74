/*
 * Gson body with the same JSON keys and defaults as ServiceAppLogRequest: a log entry that is not
 * anonymous by default, with user identifiers, code, path and pathName, all empty unless set.
 */
package com.selnotro.atwork.api.sdk.app.requestJson

import com.google.gson.annotations.SerializedName

class ServiceLog (@SerializedName("anonymous") private var anonymous: Boolean = false,
                  @SerializedName("userId") var userId: String = "",
                  @SerializedName("username") var username: String = "",
                  @SerializedName("name") var name: String = "",
                  @SerializedName("code") var code: String = "",
                  @SerializedName("path") var path: String = "",
                  @SerializedName("pathName") var pathName: String = "")
