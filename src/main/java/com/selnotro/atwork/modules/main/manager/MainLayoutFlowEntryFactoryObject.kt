package com.selnotro.atwork.modules.main.manager

import com.selnotro.atwork.modules.main.model.MainFlowEntryAction
import com.selnotro.atwork.modules.main.model.MainFlowEntryItem

/**
 * The main screen's entry lists as their callers name them (MainLayoutFlowEntryFactory.x); each
 * runs the function of the same name in this package.
 */
object MainLayoutFlowEntryFactory {

    fun createMainFlowEntryItemData(actionProvider: () -> List<MainFlowEntryAction>?): List<MainFlowEntryItem>? =
        com.selnotro.atwork.modules.main.manager.createMainFlowEntryItemData(actionProvider)

    fun createMainFlowInTitleBarW6s(): List<MainFlowEntryAction>? =
        com.selnotro.atwork.modules.main.manager.createMainFlowInTitleBarW6s()

    fun createMainFlowInTitleBarFederation(): List<MainFlowEntryAction>? =
        com.selnotro.atwork.modules.main.manager.createMainFlowInTitleBarFederation()

    fun createMainFlowInChatListPopMore(): List<MainFlowEntryAction>? =
        com.selnotro.atwork.modules.main.manager.createMainFlowInChatListPopMore()

    fun createMainFlowInContactListPopMore(): List<MainFlowEntryAction>? =
        com.selnotro.atwork.modules.main.manager.createMainFlowInContactListPopMore()
}
