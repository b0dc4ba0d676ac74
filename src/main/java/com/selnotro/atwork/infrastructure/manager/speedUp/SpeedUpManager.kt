package com.selnotro.atwork.infrastructure.manager.speedUp

import android.content.Context
import com.selnotro.atwork.infrastructure.model.speedUp.SpeedUpSdk
import com.selnotro.atwork.infrastructure.plugin.WorkplusPluginCore
import com.selnotro.atwork.infrastructure.plugin.speedUp.ISpeedUpPlugin
import com.selnotro.atwork.infrastructure.utils.LogUtil

/**
 * The network speed-up (acceleration SDK) of the chosen vendor, reached through its registered
 * ISpeedUpPlugin; without such a plugin in the build nothing is started.
 */
object SpeedUpManager {

    var sdk: SpeedUpSdk? = null

    fun init(context: Context) {
        val plugin = WorkplusPluginCore.getPlugin(ISpeedUpPlugin::class.java)
        if (null == plugin) {
            LogUtil.i("[speedUp] no speed-up plugin for $sdk")
            return
        }
        plugin.init(context)
    }
}
