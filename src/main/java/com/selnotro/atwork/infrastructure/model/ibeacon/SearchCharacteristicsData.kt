package com.selnotro.atwork.infrastructure.model.ibeacon

/**
 * The UUIDs of a connected beacon's writable characteristics: major, minor and serial number.
 */
class SearchCharacteristicsData {
    var majorId: String? = null
    var minorId: String? = null
    var snId: String? = null
}
