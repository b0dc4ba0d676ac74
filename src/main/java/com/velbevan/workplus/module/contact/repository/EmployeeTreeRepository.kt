/*
 * Runs three server queries for the contact picker: one level of the organisation tree, every
 * employee under a node, and an employee keyword search. Each one builds its request from an
 * OrganizationViewRangeAction. It always sets filterRank to true and sets rankView to the opposite
 * of select mode. Each one makes a blocking network call inside a cold flow builder, so nothing
 * runs until the flow is collected, and on success it emits once. Failure handling differs. The
 * tree query falls back to stored data, the recursive query throws, and the search ends without
 * emitting. The class keeps no state of its own.
 */
package com.velbevan.workplus.module.contact.repository

import android.content.Context
import android.text.TextUtils

import com.velbevan.db.service.repository.EmployeeRepository
import com.velbevan.db.service.repository.OrganizationRepository
import com.velbevan.threadGear.DbThreadPoolExecutor
import com.velbevan.workplus.module.contact.utlis.assembleOrganizationList
import com.selnotro.atwork.api.sdk.Employee.EmployeeSyncNetService
import com.selnotro.atwork.api.sdk.Employee.requestModel.SearchEmployeePost
import com.selnotro.atwork.api.sdk.Employee.responseModel.QueryEmployeeListResponse
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.api.sdk.organization.EmployeeView
import com.selnotro.atwork.api.sdk.organization.OrganizationSyncNetService
import com.selnotro.atwork.api.sdk.organization.requstModel.OrganizationViewRangeAction
import com.selnotro.atwork.api.sdk.organization.requstModel.QueryOrganizationViewRequest
import com.selnotro.atwork.api.sdk.organization.responseModel.EmployeesTreeResponseJson
import com.selnotro.atwork.api.sdk.organization.responseModel.RecursionEmpListResponseJson
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.model.Employee
import com.selnotro.atwork.infrastructure.model.orgization.data.EmployeeResult
import com.selnotro.atwork.infrastructure.model.orgization.data.OrganizationResult
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.extension.getAppContext
import com.selnotro.atwork.modules.contact.util.EmpSeniorHelper
import com.selnotro.atwork.modules.organization.service.manager.DeptManager
import com.w6s.getCtxApp

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class EmployeeTreeRepository {

    /**
     * current user department and Employee list
     */
    fun queryUserOrgAndEmployeeCompat(orgCode: String, nodeId: String, level: Int, range: OrganizationViewRangeAction): Flow<Pair<Int, ArrayList<OrganizationResult>>> = flow {
        val context = getAppContext()
        val filterSenior = EmpSeniorHelper.getFilterSeniorAction(context, range, orgCode)
        val request = QueryOrganizationViewRequest()
        request.orgCode = orgCode
        request.orgId = nodeId
        request.filterSenior = filterSenior
        request.filterRank = true
        request.rankView = !range.isSelectMode
        request.queryOrgViewRange = range

        // A node id of "-1" means no node was picked yet, so the tree is queried by organisation
        // code; any other id is queried as an org id.
        val result: HttpResult = if ("-1" == nodeId) {
            OrganizationSyncNetService.getInstance().queryOrganizationViewByCode(getAppContext(), request)
        } else {
            OrganizationSyncNetService.getInstance().queryOrganizationViewByOrgId(getAppContext(), request)
        }

        if (!result.isRequestSuccess) {
            // with no network the organisation's first level lists the people the device keeps of it
            if (0 == level && result.isNetError) {
                // The fallback builds one node from the database; its name stays null when no
                // stored organisation has this orgCode.
                val kept = OrganizationResult().apply {
                    id = nodeId
                    this.orgCode = orgCode
                    name = OrganizationRepository.getInstance().queryAllOrganizations().find { orgCode == it.mOrgCode }?.mName
                    employees = EmployeeRepository.getInstance().queryEmployees(orgCode).map { EmployeeResult.buildEmployee(it) }
                }
                assembleOrganizationList(listOf(kept), level)
                // The first value of the pair is 3 in both the fallback and the online branch.
                emit(3 to arrayListOf(kept))
                return@flow
            }
            // Any other failure, including a network error below level 0, reaches the collector as
            // an exception.
            throw NetworkHttpResultErrorHandler.toException(result)
        }

        // The cast relies on the service having stored a parsed EmployeesTreeResponseJson on the
        // result.
        val resp = result.resultResponse as EmployeesTreeResponseJson
        val organizations = resp.result
        if (range.havingLocalFeature()) {
            // enable local search, or filter
            DbThreadPoolExecutor.getInstance().execute(Runnable {
                // This runs on the database pool without being awaited, so it may run before or
                // after assembleOrganizationList and the emit, on the same list.
                DeptManager.updateDeptsDbSync(nodeId, filterSenior, !range.isSelectMode, organizations!!)
            })
        }
        assembleOrganizationList(organizations!!, level)

        // The list is copied because the pair's declared type needs an ArrayList.
        val orgList: ArrayList<OrganizationResult> = ArrayList<OrganizationResult>()
        orgList.addAll(organizations)
        emit(3 to orgList)
    }

    fun queryEmployeeRecursion(orgCode: String, nodeId: String, range: OrganizationViewRangeAction): Flow<List<Employee>> = flow {
        // The access token is put into the query URL itself rather than sent as a header.
        val token = LoginUserInfo.getInstance().getLoginUserAccessToken(getAppContext())
        val context = getAppContext()
        val filterSenior = EmpSeniorHelper.getFilterSeniorAction(context, range, orgCode)

        val filterRank = true
        val rankView = !range.isSelectMode
        // The view type comes from the range's own setting together with the two flags above, and
        // the chat-senior filter then comes from that view type.
        val employeeViewType: String? = EmployeeView.guessEmployeeViewType(range.employeeViewType, filterRank, rankView)
        val filterChatSenior = EmployeeView.guessFilterChatSenior(range.filterChatSenior, employeeViewType)

        // The values are filled in by position, so their order has to match the placeholders in
        // the URL template; the literal 0 is passed between limit and filterChatSenior.
        var recursionEmployeeUrl: String =
            String.format(
                UrlConstantManager.getInstance().V2_queryRecursionEmployeeByOrgIdUrl(),
                orgCode,
                nodeId,
                filterSenior,
                filterRank,
                rankView,
                range.limit, 0, filterChatSenior,
                token
            )


        // The view type is added only when it is non-empty, which is why the URL is a var.
        if (!TextUtils.isEmpty(employeeViewType)) {
            recursionEmployeeUrl += ("&employee_view_type=" + employeeViewType)
        }
        // This URL is always built, but it is used only when AtworkConfig.DUPLICATE_REMOVAL is
        // set.
        val duplicateRemovalUrl =
            UrlConstantManager.getInstance().appendApiWithduplicate_removal(recursionEmployeeUrl, true)

        val result = if (AtworkConfig.DUPLICATE_REMOVAL) {
            HttpURLConnectionComponent.getInstance().getHttp(duplicateRemovalUrl)!!
        } else {
            HttpURLConnectionComponent.getInstance().getHttp(recursionEmployeeUrl)!!
        }


        if (!result.isNetSuccess) {
            throw NetworkHttpResultErrorHandler.toException(result)
        }

        // The raw body is parsed and stored back on the HttpResult, then read from resultResponse
        // below.
        result.result(
            NetGsonHelper.fromNetJson(
                result.result,
                RecursionEmpListResponseJson::class.java
            )
        )

        val recursionResponseJson: RecursionEmpListResponseJson =
            result.resultResponse as RecursionEmpListResponseJson

        val employeeList = recursionResponseJson.empList
        // Only the first entry whose user id is the current user is removed; if there is none,
        // find returns null and remove is called with null.
        if (range.isSuggestiveHideMe) {
            val employeeFinding: Employee? = employeeList!!.find { employee -> User.isYou(getCtxApp(), employee.userId) }

            employeeList.remove(employeeFinding)
        }

        emit(employeeList)
    }

    fun searchEmployeesRemote(context: Context?, orgCodeList: List<String>?, searchKeyValue: String?, rangeAction: OrganizationViewRangeAction): Flow<List<Employee>> = flow {

        var orgCodes: MutableList<String> = ArrayList()
        // A null or empty list of codes widens the search to every organisation of the logged-in
        // user.
        if (ListUtil.isEmpty(orgCodeList)) {
            orgCodes = OrganizationRepository.getInstance().queryLoginOrgCodeListSync(context)
        } else {
            orgCodes.addAll(orgCodeList!!)
        }
        // With exactly one code, such as ["A"], that code drives the senior filter; with
        // ["A","B"], the current organisation is used instead.
        val orgCode: String? = if (1 == orgCodes.size) orgCodes[0] else PersonalShareInfo.getInstance().getCurrentOrg(context)

        val post = SearchEmployeePost()
        post.mOrgCode = orgCodes
        post.query = searchKeyValue
        post.filterSenior = EmpSeniorHelper.getFilterSeniorAction(context, rangeAction, orgCode)
        post.mViewAcl = rangeAction.viewAcl
        post.mFilterRank = true
        post.mRankView = !rangeAction.isSelectMode
        post.mFilterChatSenior = rangeAction.filterChatSenior
        post.mEmployeeViewType = rangeAction.employeeViewType
        post.checkParams()

        val result = EmployeeSyncNetService.getInstance().searchEmployees(context, post)
        // Unlike the other two queries, a network failure here ends the flow without emitting or
        // throwing, so the collector only sees completion.
        if (!result.isNetSuccess) {
            return@flow
        }

        // The same parse-then-read-back pattern is used as in the recursive query.
        result.result(NetGsonHelper.fromNetJson(result.result, QueryEmployeeListResponse::class.java))
        val resultResponse = result.resultResponse as QueryEmployeeListResponse
        val employeeList = resultResponse.employeeList

        emit(employeeList)
    }

}
