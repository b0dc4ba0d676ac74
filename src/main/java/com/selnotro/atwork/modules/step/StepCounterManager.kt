package com.selnotro.atwork.modules.step

import android.app.Application
import com.selnotro.atwork.infrastructure.plugin.WorkplusPluginCore
import com.selnotro.atwork.infrastructure.plugin.step.IStepCounterPlugin

/**
 * The step counter, through its registered IStepCounterPlugin (absent from a build without the
 * step-counter module).
 */
object StepCounterManager {

    fun init(application: Application) {
        WorkplusPluginCore.getPlugin(IStepCounterPlugin::class.java)?.init(application)
    }
}
