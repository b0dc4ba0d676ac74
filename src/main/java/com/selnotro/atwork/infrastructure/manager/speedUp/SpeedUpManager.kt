package com.selnotro.atwork.infrastructure.manager.speedUp

import android.content.Context
import com.selnotro.atwork.infrastructure.model.speedUp.SpeedUpSdk
import com.selnotro.atwork.infrastructure.plugin.WorkplusPluginCore
import com.selnotro.atwork.infrastructure.plugin.speedUp.ISpeedUpPlugin

/**
 * 网络加速: 选定加速 sdk 后初始化; 加速模块(ISpeedUpPlugin)不在这个构建里时什么也不做
 */
object SpeedUpManager {

    var sdk: SpeedUpSdk? = null

    fun init(context: Context) {
        sdk ?: return
        WorkplusPluginCore.getPlugin(ISpeedUpPlugin::class.java)?.init(context)
    }
}
