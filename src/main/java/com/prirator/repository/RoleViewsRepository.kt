/*
 * Loads and edits the role permissions of a document or volume through DocsApiService, and
 * publishes the current member-role list in a MediatorLiveData. Every edit writes ops and params
 * into the caller's DocCommonReq and sends it through authorizationToMember, so the params
 * builders must run before that call. A delete patches the cached list in place. A reset or an
 * inherit reloads the whole list through getRoleViews. Role and write calls show a loading dialog
 * around the request; the list load does not.
 */
package com.prirator.repository

import androidx.lifecycle.MediatorLiveData
import com.selnotro.atwork.api.sdk.util.NetWorkHttpResultHelper
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.google.gson.Gson
import com.prirator.api.DocsApiService
import com.prirator.api.request.Authorizations
import com.prirator.api.request.DocCommonReq
import com.prirator.api.request.DocRolesMetaData
import com.prirator.api.request.DocRolesOpsReq
import com.prirator.api.resp.DocRolesResp
import com.prirator.api.resp.RoleViewsResp
import com.prirator.exception.DocError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.HashMap

class RoleViewsRepository : BaseRepository() {

    /**
     * Latest loaded list. deleteRoleView returns false while it is null, and resetParams
     * dereferences it with !!, so getRoleViews must have succeeded before a reset.
     */
    val roleViews = MediatorLiveData<RoleViewsResp.Result>()

    /**
     * Returned at once when non-empty, and returned as the fallback when parsing fails.
     */
    private var allRoles = arrayListOf<DocRolesResp.Result>()

    suspend fun getAllRoles(req: DocCommonReq): ArrayList<DocRolesResp.Result> {

        if (ListUtil.isEmpty(allRoles).not()) {
            return allRoles
        }

        req.activity.showLoadingDialog()
        val httpResult = DocsApiService.getInstance().getAllRoles(req)
        dismissLoadingDialog()

        try {
            // A parse failure surfaces as DocError, which the catch below handles by falling back
            // to allRoles.
            httpResult.parseHttpResult(DocRolesResp::class.java)
            // the owner role is not offered for selection
            return (httpResult.resultResponse as DocRolesResp).result.apply {
                // Only the first role whose property is "owner" is dropped. The list returned is
                // the response's own list, changed in place.
                this.find { it.docRole.property == "owner" }?.let {
                    this.remove(it)
                }
            }
        } catch (e: DocError) {
            LogUtil.e(e.errorMsg)
        }

        return allRoles
    }

    /**
     * 创建权限项
     */
    suspend fun authorizationToMember(
        req: DocCommonReq,
        roleType: String
    ): Int {
        req.activity.showLoadingDialog()
        val createResult = DocsApiService.getInstance().authorizationToMember(req, roleType)
        dismissLoadingDialog()

        // Returns the status read from the body when the network call succeeds, and -1 otherwise,
        // so callers can tell a transport failure apart.
        return if (createResult.isNetSuccess) {
            NetWorkHttpResultHelper.getResultStatus(createResult.result)
        } else -1
    }

    /**
     * 加载列表
     */
    suspend fun getRoleViews(
        req: DocCommonReq,
        roleType: String
    ) {
        withContext(Dispatchers.IO) {
            // Only "CheckDocRole" selects the document endpoint; any other roleType reads volume
            // roles.
            val httpResult = if (roleType == "CheckDocRole") {
                DocsApiService.getInstance().getDocRoleViews(req)
            } else {
                DocsApiService.getInstance().getVolumeRoleViews(req)
            }

            try {
                httpResult.parseHttpResult(RoleViewsResp::class.java)

                // LiveData.value must be set on the main thread, hence the switch back from IO.
                withContext(Dispatchers.Main) {
                    roleViews.value = (httpResult.resultResponse as RoleViewsResp).result
                }
            } catch (e: DocError) {
                e.showCommonErrorToast()
            }
        }
    }

    /**
     * 删除权限
     */
    suspend fun deleteRoleView(
        req: DocCommonReq,
        roleType: String,
        node: RoleViewsResp.DocRoleNode
    ): Boolean {

        // With no loaded list there is nothing to patch locally, so no request is sent.
        val views = roleViews.value ?: return false

        deleteParams(req, node)

        req.activity.showLoadingDialog()
        val res = DocsApiService.getInstance().authorizationToMember(req, roleType)
        dismissLoadingDialog()

        try {
            res.parseHttpResult()

            withContext(Dispatchers.Main) {
                // Matches both id and roleId, so an entry with the same id under another role
                // stays. Only the first match is removed.
                views.nodes.firstOrNull { it.id == node.id && it.roleId == node.roleId }?.apply {
                    views.nodes.remove(this)
                }
                // Assigning the same list object again notifies observers of the removal.
                roleViews.value = views
            }
        } catch (e: DocError) {
            return false
        }
        return true
    }

    /**
     * 重置权限
     */
    suspend fun resetRoleView(
        req: DocCommonReq,
        roleType: String,
        node: RoleViewsResp.DocRoleNode,
        roleId: String
    ): Boolean {

        // This also rewrites the cached node's roleId before the request, so the local list keeps
        // the change even if the call fails.
        resetParams(req, node, roleId)

        req.activity.showLoadingDialog()
        val res = DocsApiService.getInstance().authorizationToMember(req, roleType)
        dismissLoadingDialog()

        try {
            res.parseHttpResult()

            withContext(Dispatchers.Main) {
                // Reloads rather than patches, because a reset resends every node's grouping.
                getRoleViews(req, roleType)
            }
        } catch (e: DocError) {
            return false
        }
        return true
    }

    /**
     * 继承
     */
    suspend fun extensionByOps(
        req: DocCommonReq,
        roleType: String
    ): Boolean {

        req.activity.showLoadingDialog()
        // Sends an empty JSON object; ops is left as the caller set it.
        req.params = JSONObject().toString()
        val res = DocsApiService.getInstance().authorizationToMember(req, roleType)
        dismissLoadingDialog()

        try {
            res.parseHttpResult()

            withContext(Dispatchers.Main) {
                getRoleViews(req, roleType)
            }
        } catch (e: DocError) {
            return false
        }

        return true
    }

    /**
     * 删除-json
     */
    private fun deleteParams(
        req: DocCommonReq,
        node: RoleViewsResp.DocRoleNode
    ) {
        req.ops = "remove"
        val metaDataReq = DocRolesOpsReq().apply {
            this.roleId = node.roleId
        }
        val metadata = DocRolesMetaData()
        // For an employee the scope is the first position's path plus userId, so path "/a/b/" and
        // user "u1" give "/a/b/u1", with type 1. An org uses its own path with type 2. Any other
        // type adds no scope and a metadata with no fields set here.
        if (node.type == "employee") {
            metaDataReq.scopes.add(node.positions[0].path + node.userId)
            metadata.scope = node.positions[0].path + node.userId
            metadata.metadata = node.positions[0].fullNamePath
            metadata.type = 1
        }

        if (node.type == "org") {
            metaDataReq.scopes.add(node.path)
            metadata.scope = node.path
            metadata.metadata = node.fullNamePath
            metadata.type = 2
        }
        metaDataReq.metadatas.add(metadata)

        req.params = Gson().toJson(metaDataReq)
    }

    /**
     * 重置-json
     */
    private fun resetParams(req: DocCommonReq, node: RoleViewsResp.DocRoleNode, roleId: String) {
        req.ops = "reset"
        val authorizations = Authorizations()
        val metadata = DocRolesMetaData()
        val map = HashMap<String, ArrayList<String>>()
        // Builds a full snapshot of every non-owner node grouped by roleId. The reset node gets
        // its new roleId first, so it lands in its new group. For example, nodes A(r1), B(r1) and
        // C(r2), with C reset to r1, give one entry r1 → [A, B, C].
        roleViews.value!!.nodes.forEach {

            if (it.roleProperty == "owner") return@forEach

            if (it.id == node.id) {
                it.roleId = roleId
                if (it.type == "employee") {
                    metadata.scope = it.positions[0].path + it.userId
                    metadata.metadata = it.positions[0].fullNamePath
                    metadata.type = 1
                }
                if (it.type == "org") {
                    metadata.scope = it.path
                    metadata.metadata = it.fullNamePath
                    metadata.type = 2
                }
            }

            var users = map[it.roleId]
            // A roleId seen for the first time starts a new list, which is stored back into the
            // map below.
            if (ListUtil.isEmpty(users)) users = arrayListOf()
            if (it.type == "employee") {
                users?.add(it.positions[0].path + it.userId)
            }
            if (it.type == "org") {
                users?.add(it.path)
            }
            users?.let { it1 -> map[it.roleId] = it1 }
        }
        map.forEach {
            val metaDataReq = DocRolesOpsReq()
            metaDataReq.apply {
                this.roleId = it.key
                scopes.addAll(it.value)
                // Every authorization entry carries the same metadata, which describes the reset
                // node.
                metadatas.add(metadata)
            }
            authorizations.authorizations.add(metaDataReq)
        }
        req.params = Gson().toJson(authorizations)
    }
}
