/*
 * Describes a widget's name and main entry, with defaults for inner version, preload, extra
 * entries and alias.
 */
package com.selnotro.atwork.modules.widget.model

interface IWidgetConfig {

    val widget: String

    val mainEntry: String

    val innerVersion: Int?
        get() = null

    val preload: Boolean
        get() = false

    val multiEntries: HashMap<String, String>?
        get() = null

    val alias: String
        get() = widget


    /**
     * A null inner version becomes -1, so only a positive value counts: null or 0 gives false, and
     * 3 gives true.
     */
    fun innerInApk(): Boolean {
        return (innerVersion ?: -1) > 0
    }


}
