package com.selnotro.atwork.infrastructure.model.location

/**
 * The last known location of the device, kept between fixes.
 */
data class LocationDataInfo(
    val longitude: Double = 0.0,
    val latitude: Double = 0.0,
    val country: String? = null,
    val province: String? = null,
    val city: String? = null,
    val address: String? = null
)
