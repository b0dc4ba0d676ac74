/*
 * Gson request for generating a QR code: the content text plus width and height, each nullable and
 * null by default.
 */
package com.selnotro.atwork.cordova.plugin.qrcode.model

import com.google.gson.annotations.SerializedName

data class GenerateQrcodeRequest(@SerializedName("content") val content: String? = null,
                                 @SerializedName("width") val width: Int? = null,
                                 @SerializedName("height") val height: Int? = null)
