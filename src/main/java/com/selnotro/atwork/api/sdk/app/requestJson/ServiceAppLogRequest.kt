/*
 * Request body that Gson serializes to log a user's access to a service app, with user
 * identifiers, code, path and pathName, which all default to empty strings. anonymous defaults to
 * false and can be set only through the constructor.
 */
package com.selnotro.atwork.api.sdk.app.requestJson

import com.google.gson.annotations.SerializedName

class ServiceAppLogRequest (@SerializedName("anonymous") private var anonymous: Boolean = false,
                            @SerializedName("userId") var userId: String = "",
                            @SerializedName("username") var username: String = "",
                            @SerializedName("name") var name: String = "",
                            @SerializedName("code") var code: String = "",
                            @SerializedName("path") var path: String = "",
                            @SerializedName("pathName") var pathName: String = "")
