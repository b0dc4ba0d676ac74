/*
 * A workbench card that runs the common title-card parse and then reads a list count and a list of
 * app bundles from the display definitions. It also forces the header on. Notice support is always
 * reported, and the notice URL map is whatever setNoticeDataUrlInfosConfig last stored, which is
 * null before the first call.
 */
package com.selnotro.atwork.infrastructure.model.workbench

import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchCardDetailData
import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchDefinitionData

class WorkbenchAppContainer1Card: WorkbenchCommonTitleCard(), IWorkbenchAppCard {

    var appContainer: List<AppBundles> = emptyList()
        private set

    var listCount = 3
        private set

    private var noticeDataUrlInfosConfig: Map<String, String>? = null;

    fun setNoticeDataUrlInfosConfig(noticeDataUrlInfosConfig: Map<String, String>?) {
        this.noticeDataUrlInfosConfig = noticeDataUrlInfosConfig
    }

    override fun parse(workbenchDefinitionData: WorkbenchDefinitionData, workbenchCardDetailData: WorkbenchCardDetailData) {
        super.parse(workbenchDefinitionData, workbenchCardDetailData)

        // A non-null listCount is taken as given with no range check; when it is absent, the
        // previous value stays, which is 3 on a new card.
        workbenchCardDetailData.workbenchCardDisplayDefinitions?.listCount?.let {
            listCount = it
        }

        // Replaces the list with the transferred bundles only when the definitions provide one.
        workbenchCardDetailData.workbenchCardDisplayDefinitions?.appContainer?.run {
            appContainer = this.map { it.transfer() }
        }

        // Assigned after super.parse, so the header always shows once parsing finishes.
        isHeaderShow = true
    }

    override fun getNoticeDataUrlInfos(): Map<String, String>? {
        return noticeDataUrlInfosConfig
    }

    override fun supportNotice(): Boolean {
        return true
    }
}
