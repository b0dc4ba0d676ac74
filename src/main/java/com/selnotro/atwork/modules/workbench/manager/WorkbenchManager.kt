package com.selnotro.atwork.modules.workbench.manager

import com.selnotro.atwork.infrastructure.model.workbench.Workbench
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.w6s.ctxApp

/**
 * The workbench of each organisation, as last fetched. The main screen shows the workbench tab
 * only for a legal workbench of the current organisation.
 */
object WorkbenchManager {

    private val workbenchMap = HashMap<String, Workbench>()

    /**
     * Keeps the workbench fetched for an organisation (null: it has none).
     */
    fun updateWorkbench(orgCode: String, workbench: Workbench?) {
        if (null == workbench) {
            workbenchMap.remove(orgCode)
        } else {
            workbenchMap[orgCode] = workbench
        }
    }

    /**
     * The current organisation's workbench without its cards' content; null when it has none.
     */
    fun getCurrentOrgWorkbenchWithoutContent(): Workbench? {
        return workbenchMap[PersonalShareInfo.getInstance().getCurrentOrg(ctxApp)]
    }

    fun isCurrentOrgWorkbenchLegal(): Boolean {
        return true == getCurrentOrgWorkbenchWithoutContent()?.isLegal
    }
}
