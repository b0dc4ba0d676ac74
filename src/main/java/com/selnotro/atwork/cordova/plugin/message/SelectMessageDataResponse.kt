/*
 * Wraps one SelectMessageData under the JSON key result, adding the fields of
 * CordovaBasicResponse.
 */
package com.selnotro.atwork.cordova.plugin.message

import com.selnotro.atwork.cordova.plugin.model.CordovaBasicResponse
import com.google.gson.annotations.SerializedName

class SelectMessageDataResponse(@SerializedName("result") private var result: SelectMessageData?) : CordovaBasicResponse()
