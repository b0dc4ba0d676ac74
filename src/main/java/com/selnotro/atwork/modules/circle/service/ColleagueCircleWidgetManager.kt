/*
 * Holds the colleague circle widget config that is currently registered with WidgetManager and
 * answers entry and data-path queries for it. initWidgetEntryConfig or refreshWidgetEntryConfig
 * must run before any other member, because each of them reads the lateinit widget. The config
 * class is chosen on each refresh from colleagueCircleRouteBasicUrl, so a later refresh can switch
 * between local and remote entries.
 */
package com.selnotro.atwork.modules.circle.service

import android.content.Context

import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.modules.widget.manager.WidgetManager
import com.selnotro.atwork.modules.widget.model.IWidgetConfig

object ColleagueCircleWidgetManager {

    /**
     * It is assigned only by refreshWidgetEntryConfig. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var widget: IWidgetConfig

    private fun widgetConfig(): ColleagueCircleDefaultWidgetConfig {
        return if(colleagueCircleRouteBasicUrl.isNullOrEmpty()) {
            ColleagueCircleDefaultWidgetConfig()
        } else {
            ColleagueCircleDomainSettingRemoteWidgetConfig()
        }
    }

    /**
     * This forwards the caller's block to WidgetManager together with the widget name. The routing
     * helpers ignore the isValid flag they receive.
     */
    fun checkWidgetRelease(context: Context, block: (isValid: Boolean) -> Unit) {
        WidgetManager.checkWidgetReleaseValidWithLoading(context, widget.widget, block)
    }

    fun initWidgetEntryConfig() {
        refreshWidgetEntryConfig()
    }

    /**
     * The config is reassigned before registering, so later entry lookups use whichever config was
     * registered last.
     */
    fun refreshWidgetEntryConfig() {
        widget = widgetConfig()
        WidgetManager.registerWidget(widget)
    }

    fun getColleagueCircleWidgetDataPath(): String? {
        val dataPath = WidgetManager.getWidgetReleaseDataPathOrNull(widget.widget)
        LogUtil.d("[入口模块] complain 模块本地地址 ->  $dataPath")
        return dataPath
    }

    /**
     * The detail and share getters below read the same WidgetManager entry table, by key.
     */
    fun getColleagueCircleWidgetMainEntry(): String? {
        return WidgetManager.getWidgetEntryValue(widget.widget)
    }

    fun getColleagueCircleWidgetDetailEntry(): String? {
        return WidgetManager.getWidgetEntryValue(widget.widget, "detail")
    }

    fun getColleagueCircleWidgetShareEntry(): String? {
        return WidgetManager.getWidgetEntryValue(widget.widget, "share")
    }
}
