/*
 * Forwards every scanner operation to a plugin that is loaded lazily on first use and then cached
 * in this singleton. Each method first calls checkPlugin, which registers the presenter plugin and
 * looks up its IZebraPlugin instance while none is cached. If loading fails or finds nothing, the
 * calls do nothing, and the methods that return values yield null. No call order is enforced here,
 * so even release can trigger a load attempt.
 */
package com.selnotro.atwork.modules.zebra.manager

import android.content.Context
import com.selnotro.atwork.infrastructure.plugin.WorkplusPluginCore
import com.selnotro.atwork.infrastructure.plugin.zebra.IZebraPlugin
import com.selnotro.atwork.infrastructure.plugin.zebra.OnZebraEventListener
import com.selnotro.atwork.infrastructure.plugin.zebra.OnZebraGetScannerListListener

object ZebraManager : IZebraPlugin {

    private var zebraPlugin: IZebraPlugin? = null

    /**
     * Runs again on every call while the field is still null, so a plugin that cannot be found
     * means one registration attempt per call.
     */
    private fun checkPlugin() {
        if (zebraPlugin == null) {
            try {
                WorkplusPluginCore.registerPresenterPlugin("com.velbevan.workplus.zebra.ZebraPresenter")
                zebraPlugin = WorkplusPluginCore.getPlugin(IZebraPlugin::class.java)
            } catch (e: Exception) {
                // The failure is only printed, and the field stays null.
                e.printStackTrace()
            }
        }
    }

    override fun init(context: Context) {
        checkPlugin()
        zebraPlugin?.init(context)
    }

    override fun generatePairBarcode(context: Context, bluetoothAddress: String): String? {
        checkPlugin()
        return zebraPlugin?.generatePairBarcode(context, bluetoothAddress)
    }

    override fun generatePairBarImage(context: Context, barCode: String): String? {
        checkPlugin()
        return zebraPlugin?.generatePairBarImage(context, barCode)
    }

    override fun disconnect(scannerId: Int) {
        checkPlugin()
        zebraPlugin?.disconnect(scannerId)
    }

    override fun connect(scannerId: Int) {
        checkPlugin()
        zebraPlugin?.connect(scannerId)
    }

    override fun getScannerList(listener: OnZebraGetScannerListListener) {
        checkPlugin()
        zebraPlugin?.getScannerList(listener)
    }

    override fun bindEventListener(onZebraEventListener: OnZebraEventListener) {
        checkPlugin()
        zebraPlugin?.bindEventListener(onZebraEventListener)
    }

    override fun release() {
        checkPlugin()
        zebraPlugin?.release()
    }
}
