/*
 * Declares how content for workbench cards is requested: list cards and shortcut cards each have
 * their own call, and each call hands the content back through a callback with a request code.
 */
package com.selnotro.atwork.modules.workbench.manager

import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCard
import com.selnotro.atwork.infrastructure.model.workbench.content.WorkbenchListContent
import com.selnotro.atwork.infrastructure.model.workbench.content.WorkbenchShortcutCardContent

/**
 * Both calls default refresh to false, and the callback's content is nullable, so a result can
 * arrive without content.
 */
interface IWorkbenchCardContentManager {
    /**
     * 获取list card结构内容
     * */
    fun requestListContent(card: WorkbenchCard, refresh: Boolean = false, callback: (reqCode: Long, content: WorkbenchListContent?) -> Unit) : Boolean

    /**
     * 获取shortcut card结构内容
     * */
    fun requestShortcutCardContent(card: WorkbenchCard, refresh: Boolean = false, callback: (reqCode: Long, content: WorkbenchShortcutCardContent?) -> Unit): Boolean
}
