package com.selnotro.atwork.modules.main.helper

import com.selnotro.atwork.infrastructure.beeworks.BeeWorks

/**
 * Reads the main screen's tabs as BeeWorks configures them.
 */
object TabHelper {

    /**
     * The shown name of the tab with this id ("im", "contact", "workbench", "app", "me"); empty
     * when no such tab is configured.
     */
    @JvmStatic
    fun getTabName(tabId: String): String {
        return BeeWorks.getInstance().tabs.firstOrNull { tabId.equals(it.tabId, ignoreCase = true) }?.name ?: ""
    }
}
