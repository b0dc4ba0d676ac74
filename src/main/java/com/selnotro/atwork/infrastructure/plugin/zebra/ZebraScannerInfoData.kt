package com.selnotro.atwork.infrastructure.plugin.zebra

import com.google.gson.annotations.SerializedName

/**
 * A Zebra scanner the phone knows; scanner_id is what connect and disconnect take.
 */
class ZebraScannerInfoData(
    @SerializedName("scanner_id") val scannerId: Int = -1,
    @SerializedName("scanner_name") val scannerName: String? = null,
    @SerializedName("active") val active: Boolean = false
)
