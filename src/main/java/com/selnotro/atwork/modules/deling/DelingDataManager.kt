/*
 * Forwards init to an IDelingDataPlugin that it registers by class name and fetches from
 * WorkplusPluginCore on first use. If that throws, the trace is printed, the plugin stays null,
 * init does nothing and the next call retries.
 */
package com.selnotro.atwork.modules.deling

import android.content.Context
import com.selnotro.atwork.infrastructure.plugin.WorkplusPluginCore
import com.selnotro.atwork.infrastructure.plugin.deling.IDelingDataPlugin

object DelingDataManager : IDelingDataPlugin {

    private var delingDataPlugin: IDelingDataPlugin? = null

    private fun checkPlugin() {
        if (delingDataPlugin == null) {
            try {
                WorkplusPluginCore.registerPresenterPlugin("com.workplus.deling.plugin.DelingDataPresenter")
                delingDataPlugin = WorkplusPluginCore.getPlugin(IDelingDataPlugin::class.java)
            } catch (e :Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun init(context: Context) {
        checkPlugin()
        delingDataPlugin?.init(context)
    }
}
