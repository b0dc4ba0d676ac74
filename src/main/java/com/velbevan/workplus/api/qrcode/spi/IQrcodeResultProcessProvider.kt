/*
 * Contract for a handler of QR code result text; handle takes an optional callback and returns a
 * QrcodeResultProcessChain.
 */
package com.velbevan.workplus.api.qrcode.spi

import android.content.Context
import com.selnotro.atwork.infrastructure.manager.qrcode.spi.QrcodeResultProcessChain

interface IQrcodeResultProcessProvider {

    fun name(): String

    fun handle(context: Context, content: String, callback: (() -> Unit)?): QrcodeResultProcessChain

    fun supportRecursive(): Boolean
}
