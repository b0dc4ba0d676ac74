/*
 * Builds a capture Fragment from the given QrCodeParams.
 */
package com.velbevan.qrcode.api

import androidx.fragment.app.Fragment

interface QrCodeApi {

    fun captureFragment(params: QrCodeParams): Fragment
}
