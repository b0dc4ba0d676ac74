/*
 * Models an app card with a title header that supports notices. Parsing refills the pinned bundle
 * list and forces the header on. Notice URL infos are set from outside and handed back unchanged.
 */
package com.selnotro.atwork.infrastructure.model.workbench

import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchCardDetailData
import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchDefinitionData

class WorkbenchCommonAppCard : WorkbenchCommonTitleCard(), IWorkbenchAppCard{
    val fixedTopAppBundleList: ArrayList<String> = ArrayList()

    override fun supportNotice(): Boolean = true

    override fun parse(workbenchDefinitionData: WorkbenchDefinitionData, workbenchCardDetailData: WorkbenchCardDetailData) {
        super.parse(workbenchDefinitionData, workbenchCardDetailData)
        // Cleared first so a second parse replaces the pinned bundles rather than appending to
        // them. A missing list leaves it empty.
        fixedTopAppBundleList.clear()
        workbenchCardDetailData.workbenchCardDisplayDefinitions?.pinnedBundles?.also {
            fixedTopAppBundleList.addAll(it)
        }
        // Set after the base parse, so it overrides any header flag the base parse chose.
        headerShow = true
    }

    override fun getNoticeDataUrlInfos(): Map<String, String>? {
        return noticeDataUrlInfosConfig
    }

    fun setNoticeDataUrlInfosConfig(noticeDataUrlInfosConfig: Map<String, String>?) {
        this.noticeDataUrlInfosConfig = noticeDataUrlInfosConfig
    }

    private var noticeDataUrlInfosConfig: Map<String, String>? = null
}
