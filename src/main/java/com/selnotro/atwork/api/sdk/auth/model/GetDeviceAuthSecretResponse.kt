/*
 * Gson-mapped envelope for the device auth secret call, adding a nullable "result" payload to the
 * shared BasicResponseJSON fields.
 */
package com.selnotro.atwork.api.sdk.auth.model

import androidx.annotation.Keep

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.auth.GetDeviceAuthSecretResult
import com.google.gson.annotations.SerializedName

@Keep
data class GetDeviceAuthSecretResponse(@SerializedName("result") val result: GetDeviceAuthSecretResult?): BasicResponseJSON()
