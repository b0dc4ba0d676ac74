/*
 * A list card with a title header. Parsing may override the item count, which is three by default,
 * and emptiness follows the items of the list content.
 */
package com.selnotro.atwork.infrastructure.model.workbench

import com.selnotro.atwork.infrastructure.model.workbench.content.WorkbenchListContent
import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchCardDetailData
import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchDefinitionData

class WorkbenchListTypeCard : WorkbenchCommonTitleCard() {
    var listCount: Int = 3
    private set

    override fun parse(workbenchDefinitionData: WorkbenchDefinitionData, workbenchCardDetailData: WorkbenchCardDetailData) {
        super.parse(workbenchDefinitionData, workbenchCardDetailData)
        workbenchCardDetailData.workbenchCardDisplayDefinitions?.apply {
            listCount?.let {
                // The class label is needed because inside apply the bare name means the
                // definition's listCount.
                this@WorkbenchListTypeCard.listCount = it
            }
        }
    }

    override fun isContentDataEmpty(): Boolean {
        // A null content, a null item list and an empty list all count as empty.
        return (cardContent as WorkbenchListContent?)?.itemList.isNullOrEmpty()
    }
}
