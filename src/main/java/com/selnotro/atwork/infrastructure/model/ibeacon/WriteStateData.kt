package com.selnotro.atwork.infrastructure.model.ibeacon

/**
 * The outcome of a write to a beacon (or of a registration): code 1 done, 0 failed, with a message.
 */
class WriteStateData {
    var code: Int = 0
    var message: String? = null
}
