/*
 * Holds one MainWidgetConfig, registers it with WidgetManager, and reads the entry value stored
 * under that config's widget name.
 */
package com.selnotro.atwork.modules.main.manager

import com.selnotro.atwork.modules.widget.manager.WidgetManager

object MainWidgetManager {

    private val widget = MainWidgetConfig()

    fun initWidgetEntryConfig() {
        WidgetManager.registerWidget(widget)
    }

    fun getMainWidgetEntry(): String? {
        return WidgetManager.getWidgetEntryValue(widget.widget)
    }
}
