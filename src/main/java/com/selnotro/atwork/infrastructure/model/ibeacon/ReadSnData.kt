package com.selnotro.atwork.infrastructure.model.ibeacon

import com.google.gson.annotations.SerializedName

/** The serial number read from a beacon device. */
class ReadSnData {

    @SerializedName("sn_value")
    var snValue: String? = null
}
