package com.selnotro.atwork.cordova.plugin.contact.model

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.cordova.plugin.model.CordovaBasicResponse

/**
 * The remarks found go under "result"; the caller sets the inherited code field.
 */
class UserRemarksResponse(@SerializedName("result") private var result: List<UserRemarkData>?) : CordovaBasicResponse()
