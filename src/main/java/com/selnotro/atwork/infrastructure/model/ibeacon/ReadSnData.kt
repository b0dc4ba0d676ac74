package com.selnotro.atwork.infrastructure.model.ibeacon

/**
 * The serial number read from a beacon's SN characteristic.
 */
class ReadSnData {
    var snValue: String? = null
}
