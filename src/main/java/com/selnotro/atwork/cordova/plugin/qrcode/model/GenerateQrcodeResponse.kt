/*
 * Gson response that carries the generated QR content under "content". The field is private, so it
 * is used only through serialization.
 */
package com.selnotro.atwork.cordova.plugin.qrcode.model

import com.google.gson.annotations.SerializedName

data class GenerateQrcodeResponse(@SerializedName("content") private val content: String? = null)
