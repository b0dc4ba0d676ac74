package com.selnotro.atwork.infrastructure.model.ibeacon

/**
 * One beacon found by a scan: its device, signal strength (absolute dBm) and major/minor.
 */
class ScanPeripheralsData {
    var deviceId: String? = null
    var deviceName: String? = null
    var deviceRssi: String? = null
    var devicePlatform: String? = null
    var deviceUuid: String? = null
    var devicemMajor: String? = null
    var deviceMinor: String? = null
}
