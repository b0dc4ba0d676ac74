/*
 * Runs admin edits of workbenches, their cards and banner items against the server, and copies
 * each accepted change into the local WorkbenchData objects the caller passes in. Each public call
 * starts an AsyncTask on a shared thread pool. Its doInBackground makes the blocking request
 * through WorkbenchSyncNetService. Only when that succeeds does it patch the local objects, update
 * an open admin screen or both, and broadcast the refreshed data. Its onPostExecute then reports
 * success to the listener or hands the HttpResult to NetworkHttpResultErrorHandler. Card order
 * lives in a sortOrder on each definition entry and is renumbered from 1 locally, and the last
 * workbench fetched by queryWorkbench stays cached until clear() runs.
 */
package com.selnotro.atwork.modules.workbench.manager

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.AsyncTask

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.velbevan.threadGear.AsyncTaskThreadPool
import com.velbevan.threadGear.HighPriorityCachedTreadPoolExecutor
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.api.sdk.workbench.WorkbenchSyncNetService
import com.selnotro.atwork.api.sdk.workbench.model.request.WorkbenchCardHandleRequest
import com.selnotro.atwork.api.sdk.workbench.model.request.WorkbenchHandleRequest
import com.selnotro.atwork.api.sdk.workbench.model.request.WorkbenchModifyWorkbenchDefinitionRequest
import com.selnotro.atwork.api.sdk.workbench.model.response.WorkbenchAdminAddBannerItemResponse
import com.selnotro.atwork.api.sdk.workbench.model.response.WorkbenchAdminAddBannerItemResult
import com.selnotro.atwork.api.sdk.workbench.model.response.WorkbenchAdminAddResponse
import com.selnotro.atwork.api.sdk.workbench.model.response.WorkbenchAdminQueryBannerListResponse
import com.selnotro.atwork.api.sdk.workbench.model.response.WorkbenchAdminQueryResponse
import com.selnotro.atwork.api.sdk.workbench.model.response.WorkbenchCardHandleResponse
import com.selnotro.atwork.api.sdk.workbench.model.response.WorkbenchQueryListResponse
import com.selnotro.atwork.infrastructure.model.Employee
import com.selnotro.atwork.infrastructure.model.advertisement.AdminAdvertisementConfig
import com.selnotro.atwork.infrastructure.model.orgization.Organization
import com.selnotro.atwork.infrastructure.model.workbench.Workbench
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCard
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCardType
import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchCardDetailData
import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchData
import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchDefinitionData
import com.selnotro.atwork.infrastructure.model.workbench.factory.WorkbenchFactory
import com.selnotro.atwork.infrastructure.shared.OrgPersonalShareInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.manager.model.MultiResult
import com.selnotro.atwork.modules.workbench.activity.admin.WorkbenchAdminAdminActivity
import com.selnotro.atwork.modules.workbench.activity.admin.WorkbenchAdminBannerCardBannerListActivity
import com.w6s.ctxApp

/**
 * As a Kotlin object this is a single shared instance, so cacheWorkbenchData and mockUrlMap are
 * process-wide state seen by every caller.
 */
object WorkbenchAdminManager: IWorkbenchAdminManager {
    /**
     * Written only on the main thread in queryWorkbench's onPostExecute, whenever a query produced
     * workbench data, so it holds the most recent successful query; clear() is the only place that
     * resets it to null.
     */
    var cacheWorkbenchData: WorkbenchData? = null

    private const val LIST_DEMO_URL = "http://mock.example:9000/mock/demo-list"

    /**
     * Maps eight card types, all to the same URL constant; produce() reads it only for cards whose
     * callback URL is not legal, and a card type missing from the map yields null there.
     */
    private val mockUrlMap = hashMapOf(
        WorkbenchCardType.LIST_0 to LIST_DEMO_URL,
        WorkbenchCardType.LIST_1 to LIST_DEMO_URL,

        WorkbenchCardType.NEWS_0 to LIST_DEMO_URL,
        WorkbenchCardType.NEWS_1 to LIST_DEMO_URL,
        WorkbenchCardType.NEWS_2 to LIST_DEMO_URL,
        WorkbenchCardType.NEWS_3 to LIST_DEMO_URL,

        WorkbenchCardType.SHORTCUT_0 to LIST_DEMO_URL,
        WorkbenchCardType.SHORTCUT_1 to LIST_DEMO_URL,
    )

    /**
     * After this, readers of cacheWorkbenchData see null until a later queryWorkbench succeeds
     * again.
     */
    fun clear() {
        cacheWorkbenchData = null
    }
    /**
     * Every mutating method calls this only after its request succeeded, mostly from the
     * background thread of its AsyncTask, so receivers learn of changes only once the server
     * accepted them.
     */
    override fun notifyRefresh(workbenchDataSrc: WorkbenchData?) {
        val intent = Intent("ACTION_REFRESH_CARD_LIST").apply {
            // With a null argument the intent carries no DATA_WORKBENCH_DATA extra, so receivers
            // get only the action and must cope with a missing extra.
            workbenchDataSrc?.also { workbenchData ->
                putExtra("DATA_WORKBENCH_DATA", workbenchData)
            }
        }

        // LocalBroadcastManager delivers only to receivers registered in this process, not to
        // other apps.
        LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(intent)
    }

    /**
     * Fetches the organization's workbench list; the records from the response go to
     * listener.onSuccess unchanged, which is null when the response carries no query result.
     */
    fun queryWorkbenchList(
        context: Context,
        orgCode: String,
        listener: BaseNetWorkListener<List<WorkbenchData>>
    ) {
        // The anonymous task holds context, orgCode and listener until it finishes; every method
        // below repeats this pattern of one blocking call in doInBackground and the listener
        // dispatch in onPostExecute.
        @SuppressLint("StaticFieldLeak")
        object :
            AsyncTask<Unit, Unit, HttpResult>() {
            override fun doInBackground(vararg params: Unit?): HttpResult {
                return WorkbenchSyncNetService.queryWorkbenchList(context, orgCode)
            }

            override fun onPostExecute(httpResult: HttpResult) {
                if (httpResult.isRequestSuccess) {
                    // On success the response is taken as present: the non-null assertion throws
                    // if a successful result carries no WorkbenchQueryListResponse.
                    val workbenchQueryListResponse =
                        httpResult.resultResponse as WorkbenchQueryListResponse?
                    val workbenchQueryResult = workbenchQueryListResponse!!.workbenchQueryResult
                    val workbenchDataList = workbenchQueryResult?.records
                    listener.onSuccess(workbenchDataList)
                    return
                }
                // Every failed request in this file ends in the shared handler, so listeners see
                // errors only in the form it reports them.
                NetworkHttpResultErrorHandler.handleHttpError(httpResult, listener)
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance())
    }

    /**
     * Creates a workbench; when it is created enabled, it also becomes the current admin workbench
     * of the current org and is broadcast as WorkbenchData assembled from the request.
     */
    fun addWorkbench(
        context: Context,
        orgCode: String,
        workbenchHandleRequest: WorkbenchHandleRequest,
        listener: BaseCallBackNetWorkListener
    ) {
        @SuppressLint("StaticFieldLeak")
        object :
            AsyncTask<Unit, Unit, HttpResult>() {
            override fun doInBackground(vararg params: Unit?): HttpResult {
                val httpResult = WorkbenchSyncNetService.addWorkbench(
                    context,
                    orgCode,
                    workbenchHandleRequest

                )

                // Both conditions gate the local update: a disabled new workbench is created on
                // the server without becoming current or being broadcast, and a failed request
                // changes nothing locally.
                if (!workbenchHandleRequest.disable && httpResult.isRequestSuccess) {
                    // The id exists only in the server response; it is stored for the current org
                    // before the broadcast, so receivers that call getCurrentAdminWorkbench
                    // already get the new id.
                    val workbenchAdminAddResponse = httpResult.resultResponse as WorkbenchAdminAddResponse?

                    setCurrentAdminWorkbench(context, workbenchAdminAddResponse!!.id)

                    // The local copy is built from the request fields plus the server-issued id,
                    // AtworkConfig.DOMAIN_ID and the current time in milliseconds, not re-read
                    // from the server.
                    notifyRefresh(
                        WorkbenchData(
                            workbenchAdminAddResponse.id,
                            AtworkConfig.DOMAIN_ID,
                            orgCode,
                            workbenchHandleRequest.name,
                            workbenchHandleRequest.enName,
                            workbenchHandleRequest.twName,
                            workbenchHandleRequest.remarks,
                            workbenchHandleRequest.disable,
                            workbenchHandleRequest.platforms.toList(),
                            null,
                            TimeUtil.getCurrentTimeInMillis()
                        )
                    )
                }

                // Returned on every path, so onPostExecute decides success from the same result
                // that gated the local update.
                return httpResult

            }

            override fun onPostExecute(httpResult: HttpResult) {
                if (httpResult.isRequestSuccess) {
                    listener.onSuccess()
                    return
                }
                NetworkHttpResultErrorHandler.handleHttpError(httpResult, listener)
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance())
    }

    /**
     * Renames and rescopes a workbench on the server, then writes the same fields into
     * originalWorkbenchData in place and broadcasts it, so callers holding that object see the
     * change without a refetch.
     */
    fun modifyWorkbench(
        context: Context,
        orgCode: String,
        widgetId: String,
        workbenchHandleRequest: WorkbenchHandleRequest,
        originalWorkbenchData: WorkbenchData,
        listener: BaseCallBackNetWorkListener
    ) {
        @SuppressLint("StaticFieldLeak")
        object :
            AsyncTask<Unit, Unit, HttpResult>() {
            override fun doInBackground(vararg params: Unit?): HttpResult {
                val httpResult = WorkbenchSyncNetService.modifyWorkbench(
                    context,
                    orgCode,
                    widgetId,
                    workbenchHandleRequest
                )
                if (httpResult.isRequestSuccess) {
                    // Only the three name fields, remarks and the disabled flag are copied; other
                    // request fields such as platforms keep their previous local values.
                    originalWorkbenchData.apply {
                        this.name = workbenchHandleRequest.name
                        this.enName = workbenchHandleRequest.enName
                        this.twName = workbenchHandleRequest.twName
                        this.remarks = workbenchHandleRequest.remarks
                        this.disabled = workbenchHandleRequest.disable
                    }

                    // When scopeRecord is null neither list is touched, and when scopesData is
                    // null both lists become null. A scope entry goes into orgs only if its
                    // organization is an Organization and into employees only if its employee is
                    // an Employee, so one entry can land in both lists or in neither.
                    originalWorkbenchData.scopeRecord?.orgs = workbenchHandleRequest.scopesData?.mapNotNull {
                        it.organization as? Organization
                    }

                    originalWorkbenchData.scopeRecord?.employees = workbenchHandleRequest.scopesData?.mapNotNull {
                        it.employee as? Employee
                    }

                    notifyRefresh(originalWorkbenchData)
                }
                return httpResult

            }

            override fun onPostExecute(httpResult: HttpResult) {
                if (httpResult.isRequestSuccess) {
                    listener.onSuccess()
                    return
                }
                NetworkHttpResultErrorHandler.handleHttpError(httpResult, listener)
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance())
    }

    /**
     * Creates a card and puts it first on the workbench in two requests: addCard returns the new
     * widget id, then modifyWorkbenchDefinition sends the whole reordered definition list. Local
     * lists change only if both requests succeed.
     */
    fun addCard(
        context: Context,
        orgCode: String,
        workbenchCardHandleRequest: WorkbenchCardHandleRequest,
        originalWorkbenchData: WorkbenchData,
        listener: BaseCallBackNetWorkListener
    ) {
        @SuppressLint("StaticFieldLeak")
        object :
            AsyncTask<Unit, Unit, HttpResult>() {
            override fun doInBackground(vararg params: Unit?): HttpResult {
                val multiResult: MultiResult<Boolean> = MultiResult()

                var httpResult: HttpResult = WorkbenchSyncNetService.addCard(
                    context,
                    orgCode,
                    workbenchCardHandleRequest
                )

                multiResult.httpResult = httpResult

                if (httpResult.isRequestSuccess) {
                    // Hard cast: a successful response that is not a WorkbenchCardHandleResponse
                    // throws here.
                    val workbenchCardHandleResponse = httpResult.resultResponse as WorkbenchCardHandleResponse
                    // toMutableList copies the list but not its entries, so the renumbering below
                    // also changes the definitions still referenced by
                    // originalWorkbenchData.workbenchCards.
                    val newWorkbenchDefinitionDataList =
                        originalWorkbenchData.workbenchCards.toMutableList().apply {
                            if(this.size > 1) {
                                this.sortBy { it.sortOrder }
                            }
                        }
                    // existing cards move behind the new card, which takes sort order 1
                    val previousSortOrders = newWorkbenchDefinitionDataList.map { it.sortOrder }
                    // Example: cards with sort orders 3, 1, 2 are sorted to 1, 2, 3 and renumbered
                    // 2, 3, 4; the new card inserted at index 0 with order 1 then gives 1, 2, 3, 4
                    // with no gaps, even when the old orders had gaps.
                    newWorkbenchDefinitionDataList.forEachIndexed { index, workbenchDefinitionData ->
                        workbenchDefinitionData.sortOrder = index + 2
                    }

                    // The new definition always names the ANDROID and IOS platforms, whatever
                    // platforms the request carried.
                    newWorkbenchDefinitionDataList.add(
                        0, WorkbenchDefinitionData(
                            workbenchCardHandleResponse.widgetId,
                            workbenchCardHandleRequest.type,
                            1,
                            arrayListOf("ANDROID", "IOS")
                        )
                    )

                    // The cast holds because toMutableList returns an ArrayList; the definition is
                    // replaced for the workbench whose id is originalWorkbenchData.id.
                    httpResult = WorkbenchSyncNetService.modifyWorkbenchDefinition(
                        context,
                        orgCode,
                        originalWorkbenchData.id.toString(),
                        WorkbenchModifyWorkbenchDefinitionRequest(newWorkbenchDefinitionDataList as ArrayList<WorkbenchDefinitionData>)
                    )

                    multiResult.httpResult = httpResult

                    // Restoring starts at index 1 because index 0 is the new card;
                    // previousSortOrders was taken after sorting, so each old value goes back onto
                    // the same card object.
                    if (!httpResult.isRequestSuccess) {
                        previousSortOrders.forEachIndexed { index, sortOrder ->
                            newWorkbenchDefinitionDataList[index + 1].sortOrder = sortOrder
                        }
                    }

                    if (httpResult.isRequestSuccess) {
                        // Local lists are replaced only after the definition request succeeds; on a
                        // failure the renumbering of the card objects this list shares with the old
                        // one is undone above.
                        originalWorkbenchData.workbenchCards = newWorkbenchDefinitionDataList

                        // The detail list is copied, the new card's detail data is inserted first
                        // to match its definition at index 0, and the copy is assigned back; it is
                        // built from the request plus the server's widget id.
                        originalWorkbenchData.workbenchCardDetailDataList.toMutableList().let {
                            it.add(
                                0, WorkbenchCardDetailData(
                                    workbenchCardHandleResponse.widgetId,
                                    workbenchCardHandleRequest.domainId,
                                    orgCode,
                                    workbenchCardHandleRequest.type,
                                    workbenchCardHandleRequest.name,
                                    workbenchCardHandleRequest.enName,
                                    workbenchCardHandleRequest.twName,
                                    workbenchCardHandleRequest.platforms.toList(),
                                    null,
                                    true,
                                    workbenchCardHandleRequest.definition
                                )
                            )
                            originalWorkbenchData.workbenchCardDetailDataList = it
                        }
                        notifyRefresh(originalWorkbenchData)
                    }

                }
                // This is the definition request's result when the add succeeded, otherwise the
                // add request's. So when the add succeeds and the definition update fails, the
                // listener gets an error.
                return httpResult

            }

            override fun onPostExecute(httpResult: HttpResult) {
                if (httpResult.isRequestSuccess) {
                    listener.onSuccess()
                    return
                }
                NetworkHttpResultErrorHandler.handleHttpError(httpResult, listener)
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance())
    }

    /**
     * Saves a card's settings; on success it passes the same WorkbenchCardDetailData to
     * WorkbenchAdminAdminActivity.refreshCard from the background thread and sends no broadcast.
     */
    fun modifyCard(
        context: Context,
        orgCode: String,
        workbenchCardDetailData: WorkbenchCardDetailData,
        listener: BaseCallBackNetWorkListener
    ) {
        @SuppressLint("StaticFieldLeak")
        object :
            AsyncTask<Unit, Unit, HttpResult>() {
            override fun doInBackground(vararg params: Unit?): HttpResult {
                val httpResult = WorkbenchSyncNetService.modifyCard(
                    context,
                    orgCode,
                    workbenchCardDetailData
                )

                if (httpResult.isRequestSuccess) {
                    WorkbenchAdminAdminActivity.refreshCard(workbenchCardDetailData)
                }
                return httpResult

            }

            override fun onPostExecute(httpResult: HttpResult) {
                if (httpResult.isRequestSuccess) {
                    listener.onSuccess()
                    return
                }
                NetworkHttpResultErrorHandler.handleHttpError(httpResult, listener)
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance())
    }

    /**
     * Removes a card by sending the definition list without it; only after success are the
     * matching definition and detail entries dropped locally and the rest renumbered.
     */
    fun deleteCard(
        context: Context,
        orgCode: String,
        widgetId: String,
        originalWorkbenchData: WorkbenchData,
        listener: BaseCallBackNetWorkListener
    ) {
        @SuppressLint("StaticFieldLeak")
        object :
            AsyncTask<Unit, Unit, HttpResult>() {
            override fun doInBackground(vararg params: Unit?): HttpResult {
                // Matching compares widgetId.toString() with the given string, so every entry with
                // that id is removed, and an id that matches nothing sends the list unchanged.
                val newWorkbenchDefinitionDataList =
                    ArrayList(originalWorkbenchData.workbenchCards.filter { it.widgetId.toString() != widgetId  })
                // The request carries the remaining entries with their old sort orders, and
                // renumbering happens only locally afterwards. Example: orders 1, 2, 3 with the
                // second card deleted are sent as 1, 3 and stored locally as 1, 2.
                val httpResult = WorkbenchSyncNetService.modifyWorkbenchDefinition(
                    context,
                    orgCode,
                    originalWorkbenchData.id.toString(),
                    WorkbenchModifyWorkbenchDefinitionRequest(newWorkbenchDefinitionDataList)
                )

                if (httpResult.isRequestSuccess) {
                    // The filtered copy becomes workbenchCards before it is sorted, so the sorting
                    // and renumbering below act on the stored list itself.
                    originalWorkbenchData.workbenchCards = newWorkbenchDefinitionDataList
                    val newWorkbenchCardDetailDataList =
                        ArrayList(
                            originalWorkbenchData.workbenchCardDetailDataList.filter {
                                // Detail entries are matched on their id rather than on a
                                // widgetId, with the same string comparison.
                                it.id.toString() != widgetId
                            }
                        )

                    originalWorkbenchData.workbenchCardDetailDataList = newWorkbenchCardDetailDataList


                    newWorkbenchDefinitionDataList.apply {
                        if(this.size > 1) {
                            this.sortBy { it.sortOrder }
                        }
                    }

                    newWorkbenchDefinitionDataList.forEachIndexed { index, workbenchDefinitionData ->
                        workbenchDefinitionData.sortOrder = index + 1
                    }

                    notifyRefresh(originalWorkbenchData)
                }
                return httpResult

            }

            override fun onPostExecute(httpResult: HttpResult) {
                if (httpResult.isRequestSuccess) {
                    listener.onSuccess()
                    return
                }
                NetworkHttpResultErrorHandler.handleHttpError(httpResult, listener)
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance())
    }

    /**
     * Applies a new card order given as WorkbenchCard objects; each card is matched to a
     * definition by widgetId == id and numbered by its position, starting at 1.
     */
    fun sortCards(
        context: Context,
        orgCode: String,
        cardListSorted: List<WorkbenchCard>,
        originalWorkbenchData: WorkbenchData,
        listener: BaseCallBackNetWorkListener
    ) {
        @SuppressLint("StaticFieldLeak")
        object :
            AsyncTask<Unit, Unit, HttpResult>() {
            override fun doInBackground(vararg params: Unit?): HttpResult {
                val newWorkbenchDefinitionDataList: List<WorkbenchDefinitionData> =
                    cardListSorted.map { workbenchCard ->
                        originalWorkbenchData.workbenchCards.firstOrNull {
                            it.widgetId == workbenchCard.id
                        }

                    }.mapNotNull {
                        it
                    }.apply {
                        // The new numbers are written into definitions shared with
                        // originalWorkbenchData.workbenchCards before any request, so those sort
                        // orders stay changed even when the request fails.
                        this.forEachIndexed { index, workbenchDefinitionData ->
                            workbenchDefinitionData.sortOrder = index + 1
                        }
                    }
                // The request body is a copy of the current workbenchCards in their existing list
                // order, whose entries already carry the new sort orders set above.
                val httpResult = WorkbenchSyncNetService.modifyWorkbenchDefinition(
                    context,
                    orgCode,
                    originalWorkbenchData.id.toString(),
                    WorkbenchModifyWorkbenchDefinitionRequest(ArrayList(originalWorkbenchData.workbenchCards)))

                if (httpResult.isRequestSuccess) {
                    // Only after success does workbenchCards take on the new list and its order.
                    originalWorkbenchData.workbenchCards = newWorkbenchDefinitionDataList
                    notifyRefresh(originalWorkbenchData)
                }

                return httpResult
            }

            override fun onPostExecute(httpResult: HttpResult) {
                if (httpResult.isRequestSuccess) {
                    listener.onSuccess()
                    return
                }
                NetworkHttpResultErrorHandler.handleHttpError(httpResult, listener)
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance())
    }

    /**
     * Returns the admin workbench id stored for the current org. The value -1 means none is
     * stored, and then the id of the current org's workbench from WorkbenchManager is used, or -1
     * again if that is null.
     */
    fun getCurrentAdminWorkbench(context: Context, ): Long {
        return OrgPersonalShareInfo.getInstance().getCurrentAdminWorkbench(
            context,
            PersonalShareInfo.getInstance().getCurrentOrg(context)
        ).let {
            if (-1L == it) {
                WorkbenchManager.getCurrentOrgWorkbenchWithoutContent()?.id ?: -1L
            } else {
                it
            }

        }
    }

    /**
     * The id is stored per org, under the org PersonalShareInfo reports at call time, so each org
     * keeps its own remembered admin workbench.
     */
    fun setCurrentAdminWorkbench(context: Context, workbenchId: Long) {
        OrgPersonalShareInfo.getInstance().setCurrentAdminWorkbench(
            context,
            PersonalShareInfo.getInstance().getCurrentOrg(context),
            workbenchId
        )
    }

    /**
     * Loads one workbench with admin detail, converts it to a display Workbench through produce,
     * and caches the raw data in cacheWorkbenchData.
     */
    fun queryWorkbench(context: Context, orgCode: String, widgetId: String, listener: BaseNetWorkListener<QueryWorkbenchAdminMultiResult>) {
        @SuppressLint("StaticFieldLeak")
        object :
            AsyncTask<Unit, Unit, QueryWorkbenchAdminMultiResult>() {
            override fun doInBackground(vararg params: Unit?): QueryWorkbenchAdminMultiResult {
                val httpResult = WorkbenchSyncNetService.adminQueryWorkbench(context, orgCode, widgetId)
                val multiResult = QueryWorkbenchAdminMultiResult()
                multiResult.httpResult = httpResult

                if (httpResult.isRequestSuccess) {
                    val workbenchAdminQueryResponse = httpResult.resultResponse as WorkbenchAdminQueryResponse?
                    val workbenchAdminQueryResult = workbenchAdminQueryResponse!!.result ?: return multiResult
                    val originWorkbenchData = workbenchAdminQueryResult.transferWorkbenchData(orgCode) ?: return multiResult

                    // produce runs on the background thread; both fields are set together, so
                    // originalWorkbenchData is non-null exactly when localResult is.
                    val workbench = produce(originWorkbenchData)
                    multiResult.originalWorkbenchData = originWorkbenchData
                    multiResult.localResult = workbench
                }

                return multiResult
            }

            override fun onPostExecute(queryWorkbenchAdminMultiResult: QueryWorkbenchAdminMultiResult) {
                // The cache is updated before the listener runs, so a listener reading
                // cacheWorkbenchData already finds this workbench.
                queryWorkbenchAdminMultiResult.originalWorkbenchData?.also {
                    cacheWorkbenchData = it
                }
                // Success here is decided by a non-null localResult, not by
                // httpResult.isRequestSuccess.
                queryWorkbenchAdminMultiResult.localResult?.also {
                    listener.onSuccess(queryWorkbenchAdminMultiResult)
                    return
                }
                NetworkHttpResultErrorHandler.handleHttpError(queryWorkbenchAdminMultiResult.httpResult, listener)
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance())
    }

    /**
     * Lists a banner card's advertisement configs, parsed with the org code; as in queryWorkbench,
     * a non-null localResult is what signals success.
     */
    fun adminQueryBannerList(context: Context, orgCode: String, widgetId: String, listener: BaseNetWorkListener<List<AdminAdvertisementConfig>>) {
        @SuppressLint("StaticFieldLeak")
        object :
            AsyncTask<Unit, Unit, MultiResult<List<AdminAdvertisementConfig>>>() {
            override fun doInBackground(vararg params: Unit?): MultiResult<List<AdminAdvertisementConfig>> {
                val httpResult = WorkbenchSyncNetService.adminQueryBannerList(context, orgCode, widgetId)
                val multiResult = MultiResult<List<AdminAdvertisementConfig>>()

                if (httpResult.isRequestSuccess) {
                    // The non-null assertion assumes a successful result always carries a
                    // WorkbenchAdminQueryBannerListResponse; otherwise it throws in the background
                    // task.
                    val workbenchAdminQueryBannerListResponse = httpResult.resultResponse as WorkbenchAdminQueryBannerListResponse?
                    val adminAdvertisementConfigs = workbenchAdminQueryBannerListResponse!!.result.parseAdminAdvertisementConfigs(orgCode)

                    multiResult.localResult = adminAdvertisementConfigs
                }

                // httpResult is attached on every path, so the error handler always has the
                // request's result to report.
                multiResult.httpResult = httpResult

                return multiResult
            }

            override fun onPostExecute(queryWorkbenchAdminMultiResult: MultiResult<List<AdminAdvertisementConfig>>) {
                queryWorkbenchAdminMultiResult.localResult?.also {
                    listener.onSuccess(queryWorkbenchAdminMultiResult.localResult)
                    return
                }
                NetworkHttpResultErrorHandler.handleHttpError(queryWorkbenchAdminMultiResult.httpResult, listener)
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance())
    }

    /**
     * Adds a banner item. On success the server's id and domain id are written into the passed
     * config, which then updates the open banner list screen and the workbench's advertisements.
     */
    fun adminAddBannerItem(context: Context, workbenchData: WorkbenchData, widgetId: String, workbenchAdminBannerHandleRequest: AdminAdvertisementConfig, listener: BaseNetWorkListener<WorkbenchAdminAddBannerItemResult>) {
        @SuppressLint("StaticFieldLeak")
        object :
            AsyncTask<Unit, Unit, HttpResult>() {
            override fun doInBackground(vararg params: Unit?): HttpResult {
                val httpResult = WorkbenchSyncNetService.adminAddBannerItem(
                    context,
                    workbenchData.orgCode,
                    widgetId,
                    workbenchAdminBannerHandleRequest)

                if (httpResult.isRequestSuccess) {
                    val workbenchAdminAddBannerItemResponse = httpResult.resultResponse as WorkbenchAdminAddBannerItemResponse
                    // These writes go into the caller's own object, so after success the config
                    // the caller holds carries the server-issued id.
                    workbenchAdminBannerHandleRequest.id = workbenchAdminAddBannerItemResponse.result.id
                    workbenchAdminBannerHandleRequest.domainId = workbenchAdminAddBannerItemResponse.result.domainId
                    WorkbenchAdminBannerCardBannerListActivity.refreshBannerList(workbenchAdminBannerHandleRequest)
                    // notifyBannerDataChanged adds the config back only if it is not disabled, so
                    // a banner added as disabled is just removed by id from the shown
                    // advertisements.
                    notifyBannerDataChanged(workbenchData, workbenchAdminBannerHandleRequest)
                }

                return httpResult
            }

            override fun onPostExecute(httpResult: HttpResult) {
                if (httpResult.isRequestSuccess) {
                    // The response is cast again here on the main thread so the server's result
                    // object can go to the listener.
                    val workbenchAdminAddBannerItemResponse = httpResult.resultResponse as WorkbenchAdminAddBannerItemResponse
                    listener.onSuccess(workbenchAdminAddBannerItemResponse.result)
                    return
                }
                NetworkHttpResultErrorHandler.handleHttpError(httpResult, listener)
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance())
    }

    /**
     * Puts a banner up when putaway is true or takes it down when false, using two different
     * server calls, then sets disabled to the opposite of putaway.
     */
    fun adminPutawayBannerItem(context: Context, workbenchData: WorkbenchData, widgetId: String, adminAdvertisementConfig: AdminAdvertisementConfig, putaway: Boolean, listener: BaseCallBackNetWorkListener) {
        @SuppressLint("StaticFieldLeak")
        object :
            AsyncTask<Unit, Unit, HttpResult>() {
            /**
             * Unlike the other methods, this task is scheduled on
             * HighPriorityCachedTreadPoolExecutor rather than AsyncTaskThreadPool.
             */
            override fun doInBackground(vararg params: Unit?): HttpResult {

                val httpResult = if (putaway) {
                    WorkbenchSyncNetService.adminPutawayBannerItem(
                        context,
                        workbenchData.orgCode,
                        widgetId,
                        adminAdvertisementConfig)
                } else {
                    WorkbenchSyncNetService.adminPutoutBannerItem(
                        context,
                        workbenchData.orgCode,
                        widgetId,
                        adminAdvertisementConfig)
                }

                if (httpResult.isRequestSuccess) {
                    // Example: putaway false sets disabled to true, so notifyBannerDataChanged
                    // removes the banner from workbenchData.advertisements without adding it back.
                    adminAdvertisementConfig.disabled = !putaway
                    WorkbenchAdminBannerCardBannerListActivity.refreshBannerList(adminAdvertisementConfig)
                    notifyBannerDataChanged(workbenchData, adminAdvertisementConfig)
                }
                return httpResult
            }

            override fun onPostExecute(httpResult: HttpResult) {
                if (httpResult.isRequestSuccess) {
                    listener.onSuccess()
                    return
                }
                NetworkHttpResultErrorHandler.handleHttpError(httpResult, listener)
            }
        }.executeOnExecutor(HighPriorityCachedTreadPoolExecutor.getInstance())
    }

    /**
     * Removes every advertisement whose mId equals bannerId, then broadcasts the workbench even
     * when nothing matched.
     */
    internal fun notifyBannerDataRemoved(workbenchData: WorkbenchData, bannerId: String) {
        workbenchData.advertisements.removeAll {
            it.mId == bannerId
        }
        notifyRefresh(workbenchData)
    }

    /**
     * Any entry with the config's id is removed first, so an update never leaves a duplicate; the
     * parsed config is then appended at the end of the list, but only when it is enabled.
     */
    internal fun notifyBannerDataChanged(workbenchData: WorkbenchData, config: AdminAdvertisementConfig) {
        workbenchData.advertisements.removeAll {
            it.mId == config.id
        }

        if (!config.disabled) {
            workbenchData.advertisements.add(config.parse())
        }

        notifyRefresh(workbenchData)
    }

    /**
     * Deletes a banner on the server, then removes it from the open banner list screen and from
     * workbenchData.
     */
    fun adminDeleteBannerItem(context: Context, workbenchData: WorkbenchData, widgetId: String, adminAdvertisementConfig: AdminAdvertisementConfig, listener: BaseCallBackNetWorkListener) {
        @SuppressLint("StaticFieldLeak")
        object :
            AsyncTask<Unit, Unit, HttpResult>() {
            override fun doInBackground(vararg params: Unit?): HttpResult {
                val httpResult = WorkbenchSyncNetService.adminDeleteBannerItem(
                    context,
                    workbenchData.orgCode,
                    widgetId,
                    adminAdvertisementConfig)

                if (httpResult.isRequestSuccess) {
                    WorkbenchAdminBannerCardBannerListActivity.deleteBannerItem(adminAdvertisementConfig)
                    // A config with a null id still updates the screen list, but workbenchData is
                    // left unchanged and nothing is broadcast.
                    adminAdvertisementConfig.id?.also {
                        notifyBannerDataRemoved(workbenchData, it)
                    }
                }


                return httpResult
            }

            override fun onPostExecute(httpResult: HttpResult) {
                if (httpResult.isRequestSuccess) {
                    listener.onSuccess()
                    return
                }
                NetworkHttpResultErrorHandler.handleHttpError(httpResult, listener)
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance())
    }

    /**
     * Builds the display Workbench from the data through WorkbenchFactory with the flag true, then
     * marks every card for admin display.
     */
    fun produce(it: WorkbenchData): Workbench {
        val workbench = WorkbenchFactory.produce(it, true)
        workbench.workbenchCards.forEach { card ->
            card.apply {
                adminDisplay = true
                // Cards whose callback URL is not legal get one generated from the URL mapped to
                // their type; a type absent from mockUrlMap passes null.
                if (!isCallbackUrlLegal) {
                    generateCallBackUrl(mockUrlMap[card.type])
                }
            }
        }
        return workbench
    }
}
