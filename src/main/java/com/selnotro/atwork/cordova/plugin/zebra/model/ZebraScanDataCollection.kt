package com.selnotro.atwork.cordova.plugin.zebra.model

import com.google.gson.annotations.SerializedName
import com.symbol.emdk.barcode.ScanDataCollection

/**
 * Scan results as the page receives them.
 */
class ZebraScanDataCollection {

    /**
     * One scanned barcode: its data, type and time.
     */
    class ScanData(data: ScanDataCollection.ScanData) {

        @SerializedName("data")
        private var data: String? = data.data

        @SerializedName("label_type")
        private var labelType: String? = data.labelType?.toString()

        @SerializedName("time_stamp")
        private var timeStamp: String? = data.timeStamp
    }
}
