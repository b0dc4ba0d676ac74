package com.selnotro.atwork.modules.workbench.manager

import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchData

/**
 * What the workbench admin does for the screens that show a workbench: tell them its data
 * changed.
 */
interface IWorkbenchAdminManager {

    fun notifyRefresh(workbenchDataSrc: WorkbenchData?)
}
