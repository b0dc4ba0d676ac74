package com.selnotro.atwork.api.sdk.qrcode

import android.graphics.Bitmap
import com.selnotro.atwork.api.sdk.NetWorkFailListener

/** Callbacks of the asynchronous QR code calls. */
object QrcodeAsyncNetService {

    /** The QR code image and how many seconds it stays valid. */
    interface OnGetQrcodeListener : NetWorkFailListener {
        fun success(bitmap: Bitmap, ttl: Long)
    }
}
