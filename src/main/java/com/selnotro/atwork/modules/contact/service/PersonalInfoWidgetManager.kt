/*
 * Routes personal-info widget requests to WidgetManager, keying each lookup with the key of one
 * shared config instance. initWidgetEntryConfig registers that config. The release check, data
 * path and entry getters then query WidgetManager by key, and the path and entry may be null.
 */
package com.selnotro.atwork.modules.contact.service

import android.content.Context

import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.modules.widget.manager.WidgetManager

object PersonalInfoWidgetManager {

    private val widget = PersonalInfoWidgetConfig()

    fun checkWidgetRelease(context: Context, block: (isReleaseValid: Boolean) -> Unit) {
        WidgetManager.checkWidgetReleaseValidWithLoading(context, widget.widget, block)
    }

    fun initWidgetEntryConfig() {
        WidgetManager.registerWidget(widget)
    }

    fun getPersonalInfoWidgetDataPath(): String? {
        val localPath = WidgetManager.getWidgetReleaseDataPathOrNull(widget.widget)
        // Every path lookup is logged, whether or not a path was found.
        LogUtil.d("[入口模块] complain 模块本地地址 ->  ${localPath}")
        return localPath
    }

    fun getPersonalInfoWidgetEntry(): String? {
        return WidgetManager.getWidgetEntryValue(widget.widget)
    }

    /**
     * Java callers see these getters as ...OrNull; each read calls WidgetManager again, so nothing
     * is cached here.
     */
    @get:JvmName("personalInfoWidgetDataPathOrNull")
    val personalInfoWidgetDataPath: String? get() = getPersonalInfoWidgetDataPath()

    @get:JvmName("personalInfoWidgetEntryOrNull")
    val personalInfoWidgetEntry: String? get() = getPersonalInfoWidgetEntry()
}
