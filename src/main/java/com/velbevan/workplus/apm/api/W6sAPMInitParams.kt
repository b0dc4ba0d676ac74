package com.velbevan.workplus.apm.api

import java.util.HashMap

/**
 * apm init params
 *
 */
data class W6sAPMInitParams(
    val logDir: String? = null,
    val appId: String? = null,
    private val appKey: String? = null,
    private val params : HashMap<String, Any>? = null,
)
