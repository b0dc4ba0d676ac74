/*
 * Declares a WorkplusPlugin whose only method sets it up from a Context.
 */
package com.selnotro.atwork.infrastructure.plugin.speedUp

import android.content.Context

import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin

interface ISpeedUpPlugin : WorkplusPlugin {
    fun init(context: Context)
}
