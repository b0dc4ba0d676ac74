package com.selnotro.atwork.infrastructure.plugin.deling

import android.content.Context

import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin

/**
 * The Deling door-lock data plug-in (loaded by class name through WorkplusPluginCore).
 */
interface IDelingDataPlugin : WorkplusPlugin {

    fun init(context: Context)
}
