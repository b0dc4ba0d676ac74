/*
 * Turns workbench definition data into a category card. The base parse fills the common card
 * fields, then the display definitions add a sub-module count and the sub-modules.
 */
package com.selnotro.atwork.infrastructure.model.workbench

import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchCardDetailData
import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchDefinitionData

class WorkbenchCategoryCard : WorkbenchCard() {
    val subModules: ArrayList<WorkbenchCardSubModule> = ArrayList()
    val subCards: ArrayList<WorkbenchCard> = ArrayList()
    private var subModuleCount: Int = 0
    override fun parse(workbenchDefinitionData: WorkbenchDefinitionData, workbenchCardDetailData: WorkbenchCardDetailData) {
        super.parse(workbenchDefinitionData, workbenchCardDetailData)
        // Without display definitions nothing below runs, so the count and the sub-modules keep
        // whatever they already held.
        val workbenchCardDisplayDefinitionData = workbenchCardDetailData.workbenchCardDisplayDefinitions ?: return
        workbenchCardDisplayDefinitionData.subModuleCount?.let {
            subModuleCount = it
        }
        // Each raw entry becomes its own sub-module model and is kept in source order.
        workbenchCardDisplayDefinitionData.subModule?.forEach {
            subModules.add(WorkbenchCardSubModule().apply {
                parse(it)
            })
        }
    }
}
