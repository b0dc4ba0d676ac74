package com.selnotro.atwork.modules.workbench.manager

import android.content.Context
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.model.workbench.Workbench
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCard
import com.selnotro.atwork.infrastructure.model.workbench.content.WorkbenchContentEventType
import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchData
import com.selnotro.atwork.infrastructure.model.workbench.factory.WorkbenchFactory
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.app.manager.AppManager
import com.selnotro.atwork.modules.chat.util.LightAppSessionHelper
import com.selnotro.atwork.modules.search.util.SearchHelper
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.velbevan.db.service.repository.WorkbenchRepository
import com.w6s.ctxApp

/**
 * The workbench of each organisation, as last fetched. The main screen shows the workbench tab
 * only for a legal workbench of the current organisation.
 */
object WorkbenchManager {

    private val workbenchMap = HashMap<String, Workbench>()

    /**
     * Keeps the workbench fetched for an organisation (null: it has none); its cards take the
     * content they last fetched.
     */
    fun updateWorkbench(orgCode: String, workbench: Workbench?) {
        if (null == workbench) {
            workbenchMap.remove(orgCode)
        } else {
            WorkbenchRepository.queryWorkbenchCardContents(workbench).forEach { content ->
                workbench.workbenchCards.firstOrNull { it.id == content.cardId }?.setWorkbenchCardContent(content)
            }
            workbenchMap[orgCode] = workbench
        }
    }

    /**
     * Fetches the organisation's workbenches and keeps the first one put up (none: it has no
     * workbench), then calls back on the main thread; a failed fetch keeps what was kept.
     */
    fun syncWorkbench(context: Context, orgCode: String, done: () -> Unit) {
        WorkbenchAdminManager.queryWorkbenchList(context, orgCode, object : BaseNetWorkListener<List<WorkbenchData>> {
            override fun onSuccess(workbenchDataList: List<WorkbenchData>?) {
                updateWorkbench(orgCode, workbenchDataList?.firstOrNull { !it.disabled }?.let { WorkbenchFactory.produce(it, false) })
                done()
            }

            override fun networkFail(errorCode: Int, errorMsg: String?) {}
        })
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

    /**
     * Opens what a card's content entry points at: a URL in the web view titled with the card's
     * name, an app (by id, in the current organisation) at its main entry; other kinds do nothing.
     */
    fun route(context: Context, workbenchCard: WorkbenchCard, type: WorkbenchContentEventType, value: String) {
        when (type) {
            WorkbenchContentEventType.URL -> {
                val action = WebViewControlAction.newAction().setUrl(value).setTitle(workbenchCard.getNameI18n(context))
                context.startActivity(WebViewActivity.getIntent(context, action))
            }

            WorkbenchContentEventType.APP -> AppManager.getInstance().queryApp(context, value, PersonalShareInfo.getInstance().getCurrentOrg(context), object : AppManager.GetAppFromMultiListener {
                override fun onSuccess(app: App) {
                    openBundle(context, app.mainBundle ?: return)
                }

                override fun networkFail(errorCode: Int, errorMsg: String?) {
                    ErrorHandleUtil.handleError(ErrorHandleUtil.Module.App, errorCode, errorMsg)
                }
            })

            else -> {}
        }
    }

    /**
     * Opens an app's entry as the Apps tab does: a light app in the web view, another entry its chat.
     */
    fun openBundle(context: Context, bundle: AppBundles) {
        if (bundle.isLightAppBundle) {
            LightAppSessionHelper.toWebView(context, bundle, WebViewControlAction.newAction())
        } else {
            SearchHelper.handleSearchResultCommonClick(context, "", bundle, null, null)
        }
    }
}
