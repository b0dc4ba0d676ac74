/*
 * Loads the roles for a document or a volume on the IO dispatcher and publishes them as DocRole
 * items to roles on the main thread; callers observe them through getDocRolesList.
 */
package com.prirator.repository

import androidx.lifecycle.MediatorLiveData
import com.prirator.api.DocsApiService
import com.prirator.api.request.DocCommonReq
import com.prirator.api.resp.DocRolesResp
import com.prirator.exception.DocError
import com.prirator.model.DocRole
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DocRolesRepository : BaseRepository() {
    /**
     * Private so only getRoles writes it; getDocRolesList returns this same instance.
     */
    private val roles = MediatorLiveData<ArrayList<DocRole>>()
    fun getDocRolesList(): MediatorLiveData<ArrayList<DocRole>> {
        return roles
    }

    suspend fun getRoles(req: DocCommonReq, checkRoleType: String) {
        withContext(Dispatchers.IO) {
            // Only the exact string CheckDocRole selects document roles; any other value,
            // including an empty one, queries volume roles.
            val result = if (checkRoleType == "CheckDocRole") {
                DocsApiService.getInstance().getDocRoles(req)
            } else {
                DocsApiService.getInstance().getVolumeRoles(req)
            }
            try {
                parseHttpResult(result, DocRolesResp::class.java)
                // Each response entry is reduced to its docRole, keeping response order.
                val docRoles = ArrayList<DocRole>()
                for (roleResp in (result.resultResponse as DocRolesResp).result) {
                    docRoles.add(roleResp.docRole)
                }
                // LiveData.value must be set on the main thread.
                withContext(Dispatchers.Main) {
                    roles.value = docRoles
                }
            } catch (e: DocError) {
                e.showCommonErrorToast()
            }
        }
    }
}
