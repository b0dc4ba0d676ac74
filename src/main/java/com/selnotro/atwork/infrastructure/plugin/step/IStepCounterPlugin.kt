/*
 * Declares a WorkplusPlugin that is set up from an Application. It hands today's step records to a
 * callback block instead of returning them.
 */
package com.selnotro.atwork.infrastructure.plugin.step

import android.app.Application
import android.content.Context

import com.selnotro.atwork.infrastructure.model.step.TodayStepData
import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin

interface IStepCounterPlugin : WorkplusPlugin {
    fun init(application: Application)

    fun getTodaySportStepArray(context: Context, block: (List<TodayStepData>) -> Unit)
}
