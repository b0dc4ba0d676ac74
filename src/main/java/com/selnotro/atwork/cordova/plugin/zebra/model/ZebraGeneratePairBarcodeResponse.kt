/*
 * Gson model holding a nullable result string and a result image string, both private and supplied
 * only through the constructor or by Gson.
 */
package com.selnotro.atwork.cordova.plugin.zebra.model

import com.google.gson.annotations.SerializedName

class ZebraGeneratePairBarcodeResponse(
        @SerializedName("result")
        private var result: String?,
        @SerializedName("result_image")
        private var resultImage: String?)
