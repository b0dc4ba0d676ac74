/*
 * Request body with three mutable volume flags: watermark, read-only and shareable, each false by
 * default.
 */
package com.prirator.api.request

class VolumeSettingsReq(var showWatermark: Boolean = false, var readOnly: Boolean = false, var shareable: Boolean = false)
