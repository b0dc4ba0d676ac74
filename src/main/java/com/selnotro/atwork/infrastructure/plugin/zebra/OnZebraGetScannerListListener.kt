package com.selnotro.atwork.infrastructure.plugin.zebra

/**
 * The scanners the phone knows, when asked for them.
 */
interface OnZebraGetScannerListListener {
    fun onGetScanners(scanners: MutableList<ZebraScannerInfoData>?)
}
