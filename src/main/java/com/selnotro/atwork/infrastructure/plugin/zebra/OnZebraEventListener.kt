package com.selnotro.atwork.infrastructure.plugin.zebra

import com.symbol.emdk.barcode.ScanDataCollection

/**
 * What a Zebra scanner reports: scanned data and changes of its connection.
 */
interface OnZebraEventListener {
    fun onScanned(data: ScanDataCollection.ScanData?)

    fun onConnectChange(state: ZebraConnectState, isForce: Boolean)
}
