/*
 * Keeps one process-wide ordered list of app ids, with one entry per add, so the same id can
 * appear several times.
 */
package com.selnotro.atwork.modules.app

object AppWebViewStack {

    @JvmStatic
    fun add(appId: String) {
        appWebViewStackList.add(appId)
    }

    @JvmStatic
    fun remove(appId: String) {
        // Removes one occurrence, so after two adds of an id, contains stays true until the second
        // remove.
        appWebViewStackList.lastOrNull { it == appId }?.let {
            appWebViewStackList.remove(it)
        }
    }

    @JvmStatic
    fun contains(appId: String): Boolean {
        return appWebViewStackList.contains(appId)
    }

    @JvmStatic
    fun clear() {
        appWebViewStackList.clear()
    }

    private val appWebViewStackList = ArrayList<String>()
}
