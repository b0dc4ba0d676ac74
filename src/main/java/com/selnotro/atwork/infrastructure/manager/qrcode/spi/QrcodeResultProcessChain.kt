/*
 * Immutable QR result holder: optional processed string, consumed flag defaulting false.
 */
package com.selnotro.atwork.infrastructure.manager.qrcode.spi

data class  QrcodeResultProcessChain(val resultProcessed : String? = null, val consumed : Boolean = false)
