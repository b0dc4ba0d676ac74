/*
 * A workbench card that runs the common title-card parse and then reads a grid size and a list of
 * app bundles from the display definitions. It also forces the header on. It reports notice
 * support, and getNoticeDataUrlInfos returns only what setNoticeDataUrlInfosConfig last stored,
 * which is null until that setter is called.
 */
package com.selnotro.atwork.infrastructure.model.workbench

import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchCardDetailData
import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchDefinitionData

class WorkbenchAppContainer0Card: WorkbenchCommonTitleCard(), IWorkbenchAppCard {

    var gridType: WorkbenchGridType = WorkbenchGridType.TYPE_1_4
        private set

    var appContainer: List<AppBundles> = emptyList()
        private set

    private var noticeDataUrlInfosConfig: Map<String, String>? = null;

    fun setNoticeDataUrlInfosConfig(noticeDataUrlInfosConfig: Map<String, String>?) {
        this.noticeDataUrlInfosConfig = noticeDataUrlInfosConfig
    }

    override fun parse(workbenchDefinitionData: WorkbenchDefinitionData, workbenchCardDetailData: WorkbenchCardDetailData) {
        super.parse(workbenchDefinitionData, workbenchCardDetailData)

        // If the display definitions or entrySize is null, gridType keeps its previous value,
        // which is TYPE_1_4 on a new card.
        workbenchCardDetailData.workbenchCardDisplayDefinitions?.entrySize?.run {
            gridType = WorkbenchGridType.parse(this)
        }


        // The whole list is replaced with each entry's transfer() result; if the data is absent,
        // the earlier list stays.
        workbenchCardDetailData.workbenchCardDisplayDefinitions?.appContainer?.run {
            appContainer = this.map { it.transfer() }
        }

        // Set after super.parse, so this overrides any value the parent parse assigned.
        isHeaderShow = true
    }

    override fun getNoticeDataUrlInfos(): Map<String, String>? {
        return noticeDataUrlInfosConfig
    }

    override fun supportNotice(): Boolean {
        return true
    }
}
