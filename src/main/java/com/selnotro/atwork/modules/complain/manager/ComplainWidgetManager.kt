/*
 * Wraps WidgetManager calls for the complain widget, all keyed by the single config's widget name.
 * initWidgetEntryConfig registers that config, and the getters look values up by that name.
 */
package com.selnotro.atwork.modules.complain.manager

import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.modules.widget.manager.WidgetManager

object ComplainWidgetManager {

    private val widget = ComplainWidgetConfig()


    fun getComplainWidgetEntry(): String? {
        return WidgetManager.getWidgetEntryValue(widget.widget)
    }

    fun initWidgetEntryConfig() {
        WidgetManager.registerWidget(widget)
    }

    fun getComplainWidgetDataPath(): String? {
        val path = WidgetManager.getWidgetReleaseDataPathOrNull(widget.widget)
        LogUtil.d("[入口模块] complain 模块本地地址 ->  $path")
        return path
    }
}
