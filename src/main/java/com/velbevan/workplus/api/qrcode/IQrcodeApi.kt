/*
 * Declares the QR code API type, which has no members.
 */
package com.velbevan.workplus.api.qrcode

interface IQrcodeApi {
}
