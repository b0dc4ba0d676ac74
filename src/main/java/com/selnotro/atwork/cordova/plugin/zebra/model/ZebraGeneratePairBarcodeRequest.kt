/*
 * Gson model carrying one Bluetooth address under the JSON key bluetooth_address.
 */
package com.selnotro.atwork.cordova.plugin.zebra.model

import com.google.gson.annotations.SerializedName

class ZebraGeneratePairBarcodeRequest {
    @SerializedName("bluetooth_address")
    val bluetoothAddress = ""
}
