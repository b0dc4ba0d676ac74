/*
 * Gson model for a scanner id, which defaults to -1 when the constructor is called without
 * arguments.
 */
package com.selnotro.atwork.cordova.plugin.zebra.model

import com.google.gson.annotations.SerializedName

class ZebraHandleConnectRequest(
        @SerializedName("scanner_id")
        val scannerId: Int = -1)
