/*
 * A card whose only extra field is a link URL, read from its display definitions after the base
 * parse fills the common fields.
 */
package com.selnotro.atwork.infrastructure.model.workbench

import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchCardDetailData
import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchDefinitionData

class WorkbenchCustomCard : WorkbenchCard() {
    var linkUrl: String? = null
        private set

    public override fun parse(workbenchDefinitionData: WorkbenchDefinitionData, workbenchCardDetailData: WorkbenchCardDetailData) {
        super.parse(workbenchDefinitionData, workbenchCardDetailData)
        workbenchCardDetailData.workbenchCardDisplayDefinitions?.let {
            // A null link URL is skipped, so any earlier value is kept.
            it.linkUrl?.apply {
                linkUrl = this
            }
        }
    }
}
