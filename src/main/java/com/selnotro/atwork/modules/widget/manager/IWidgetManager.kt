/*
 * Contract for reading a widget entry value, with optional entry and fallback, and for starting a
 * data sync.
 */
package com.selnotro.atwork.modules.widget.manager

interface IWidgetManager {

    fun getWidgetEntryValue(widget: String, entry: String? = null, fallback: String? = null): String?

    fun checkSyncWidgetData(callback: (() -> Unit)? = null)
}
