/*
 * Sends docs center requests over HTTP. Each method asks DocsCenterUrlConstantManager to build the
 * URL for its operation from a DocCommonReq. It then calls HttpURLConnectionComponent with GET,
 * POST or DELETE and returns the HttpResult. POST calls send request.params as the body, except
 * the trash restore, which posts an empty string. The LiveData variants run the request on the
 * calling thread and wrap the finished result with ApiResponse.create. The class holds no fields,
 * and the companion exposes one shared instance.
 */
package com.prirator.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import api.ApiResponse

import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.prirator.api.request.DocCommonReq
import com.prirator.model.Doc
import com.prirator.model.DocCollection

class DocsApiService {

    /**
     * Reuses getDocListRemote, so both forms send the same GET and differ only in how the result
     * is handed back.
     */
    fun getDocListRemoteAsLiveData(request: DocCommonReq): LiveData<ApiResponse<ArrayList<Doc>>> {
        val result = getDocListRemote(request)
        // MutableLiveData built with a value starts out holding it, so an observer attached later
        // still gets this one response, and nothing here sets it again.
        return MutableLiveData(ApiResponse.create(result))
    }

    /**
     * Returns the raw HttpResult for callers that parse or check it themselves instead of going
     * through ApiResponse.
     */
    fun getDocListRemote(request: DocCommonReq): HttpResult {
        val url = DocsCenterUrlConstantManager.getInstance().getDocsList(request)

        val result = HttpURLConnectionComponent.getInstance().getHttp(url)
        return result
    }

    /**
     * GET with every parameter carried in the URL built from the request.
     */
    fun getVolumeInfo(request: DocCommonReq): HttpResult {
        val url = DocsCenterUrlConstantManager.getInstance().getVolumeInfo(request)
        val result = HttpURLConnectionComponent.getInstance().getHttp(url)
        return result
    }

    /**
     * The request is read twice: once by the URL builder and once for its params, which become the
     * POST body.
     */
    fun newFileRemote(request: DocCommonReq): HttpResult {
        val url = DocsCenterUrlConstantManager.getInstance().newFile(request)

        val result = HttpURLConnectionComponent.getInstance().postHttp(url, request.params)
        return result
    }

    /**
     * Which operation runs is decided by what the URL builder reads from the request. This method
     * only posts the params to that URL.
     */
    fun doFileByOps(request: DocCommonReq): HttpResult {
        val url = DocsCenterUrlConstantManager.getInstance().doFileByOps(request)
        val result = HttpURLConnectionComponent.getInstance().postHttp(url, request.params)
        return result
    }

    /**
     * Only the exact string "CheckDocRole" picks the document URL. Any other value, including
     * null-like or differently cased text, goes to the volume URL.
     */
    fun authorizationToMember(request: DocCommonReq, checkRoleType: String): HttpResult {
        val url = if (checkRoleType == "CheckDocRole") {
            DocsCenterUrlConstantManager.getInstance().authorizationToMemberDoc(request)
        } else {
            DocsCenterUrlConstantManager.getInstance().authorizationToMemberVolume(request)
        }
        val result = HttpURLConnectionComponent.getInstance().postHttp(url, request.params)
        return result
    }

    fun renameDoc(request: DocCommonReq): HttpResult {
        val url = DocsCenterUrlConstantManager.getInstance().renameDoc(request)
        val result = HttpURLConnectionComponent.getInstance().postHttp(url, request.params)
        return result
    }

    /**
     * Shares the doDocItemByOps URL builder with the method below, but sends a GET with no body.
     */
    fun getDocItemByOps(request: DocCommonReq): HttpResult {
        val url = DocsCenterUrlConstantManager.getInstance().doDocItemByOps(request)
        val result = HttpURLConnectionComponent.getInstance().getHttp(url)
        return result
    }

    /**
     * The only method here that takes a nullable request. A null req is handed to the URL builder,
     * and null params are sent as the POST body.
     */
    fun doDocItemByOps(req: DocCommonReq?): HttpResult {
        val url = DocsCenterUrlConstantManager.getInstance().doDocItemByOps(req)
        val result = HttpURLConnectionComponent.getInstance().postHttp(url, req?.params)
        return result
    }

    /**
     * createVolume and getVolumes build the same URL from getOrCreateVolume. POST with params
     * creates, and GET lists.
     */
    fun createVolume(request: DocCommonReq): HttpResult {
        val url = DocsCenterUrlConstantManager.getInstance().getOrCreateVolume(request)
        val result = HttpURLConnectionComponent.getInstance().postHttp(url, request.params)
        return result
    }

    fun getVolumes(request: DocCommonReq): HttpResult {
        val url = DocsCenterUrlConstantManager.getInstance().getOrCreateVolume(request)
        val result = HttpURLConnectionComponent.getInstance().getHttp(url)
        return result
    }

    /**
     * Reads volume settings with a GET. Nothing is sent in a body.
     */
    fun getVolumeSettings(request: DocCommonReq): HttpResult {
        val url = DocsCenterUrlConstantManager.getInstance().getVolumeSettings(request)
        val result = HttpURLConnectionComponent.getInstance().getHttp(url)
        return result
    }

    fun getAssociates(request: DocCommonReq): HttpResult {
        val url = DocsCenterUrlConstantManager.getInstance().getAssociates(request)
        val result = HttpURLConnectionComponent.getInstance().getHttp(url)
        return result
    }

    /**
     * The role lookups below differ only in which URL builder they call, and every one is a plain
     * GET.
     */
    fun getAllRoles(request: DocCommonReq): HttpResult {
        val url = DocsCenterUrlConstantManager.getInstance().getAllRoles(request)
        val result = HttpURLConnectionComponent.getInstance().getHttp(url)
        return result
    }

    fun getDocItemRole(request: DocCommonReq): HttpResult {
        val url = DocsCenterUrlConstantManager.getInstance().getRoleInItem(request)
        val result = HttpURLConnectionComponent.getInstance().getHttp(url)
        return result
    }

    fun getDocRoles(request: DocCommonReq): HttpResult {
        val url = DocsCenterUrlConstantManager.getInstance().getDocRoles(request)
        val result = HttpURLConnectionComponent.getInstance().getHttp(url)
        return result
    }

    fun getDocRoleViews(request: DocCommonReq): HttpResult {
        val url = DocsCenterUrlConstantManager.getInstance().getDocRoleViews(request)
        val result = HttpURLConnectionComponent.getInstance().getHttp(url)
        return result
    }

    fun getVolumeRole(request: DocCommonReq): HttpResult {
        val url = DocsCenterUrlConstantManager.getInstance().getVolumeRole(request)
        val result = HttpURLConnectionComponent.getInstance().getHttp(url)
        return result
    }

    fun getVolumeRoles(request: DocCommonReq): HttpResult {
        val url = DocsCenterUrlConstantManager.getInstance().getVolumeRoles(request)
        val result = HttpURLConnectionComponent.getInstance().getHttp(url)
        return result
    }

    fun getVolumeRoleViews(request: DocCommonReq): HttpResult {
        val url = DocsCenterUrlConstantManager.getInstance().getVolumeRoleViews(request)
        val result = HttpURLConnectionComponent.getInstance().getHttp(url)
        return result
    }

    /**
     * The !! throws NullPointerException if getHttp gives null, so ApiResponse.create is never
     * handed a null result.
     */
    fun getFavoriteListAsLiveData(request: DocCommonReq): LiveData<ApiResponse<ArrayList<DocCollection>>> {
        val url = DocsCenterUrlConstantManager.getInstance().getFavoriteItems(request)
        val result = HttpURLConnectionComponent.getInstance().getHttp(url)
        return MutableLiveData(ApiResponse.create(result!!))
    }

    /**
     * Same URL as getRecentUseList. This form wraps the result in LiveData, and the other returns
     * it raw.
     */
    fun getRecentUseListAsLiveData(request: DocCommonReq): LiveData<ApiResponse<ArrayList<DocCollection>>> {
        val url = DocsCenterUrlConstantManager.getInstance().getRecentlyItems(request)
        val result = HttpURLConnectionComponent.getInstance().getHttp(url)
        return MutableLiveData(ApiResponse.create(result!!))
    }

    fun getRecentUseList(request: DocCommonReq): HttpResult {
        val url = DocsCenterUrlConstantManager.getInstance().getRecentlyItems(request)
        val result = HttpURLConnectionComponent.getInstance().getHttp(url)
        return result
    }

    /**
     * Removing favorites is a POST of request.params, not an HTTP DELETE.
     */
    fun removeFavorites(request: DocCommonReq): HttpResult {
        val url = DocsCenterUrlConstantManager.getInstance().removeFavorites(request)
        val result = HttpURLConnectionComponent.getInstance().postHttp(url, request.params)
        return result
    }

    /**
     * The volume is deleted by a POST carrying request.params, unlike deleteDocComplete, which
     * uses HTTP DELETE.
     */
    fun deleteVolume(request: DocCommonReq): HttpResult {
        val url = DocsCenterUrlConstantManager.getInstance().deleteVolume(request)
        val result = HttpURLConnectionComponent.getInstance().postHttp(url, request.params)
        return result
    }

    /**
     * Migration is a POST of request.params to the URL built from the same request.
     */
    fun docMigrate(request: DocCommonReq): HttpResult {
        val url = DocsCenterUrlConstantManager.getInstance().docMigrate(request)
        val result = HttpURLConnectionComponent.getInstance().postHttp(url, request.params)
        return result
    }

    //回收站
    fun getDocTrashList(request: DocCommonReq): LiveData<ApiResponse<ArrayList<DocCollection>>> {
        // Trash listing goes through the same !! check as the favorite list before
        // ApiResponse.create.
        val url = DocsCenterUrlConstantManager.getInstance().getDocTrashList(request)
        val result = HttpURLConnectionComponent.getInstance().getHttp(url)
        return MutableLiveData(ApiResponse.create(result!!))
    }

    /**
     * Restoring and permanently deleting share the doDocTrashOps URL. Restore is a POST with an
     * empty string body, while the permanent delete below is an HTTP DELETE on that URL.
     */
    fun reverseDocFromTrash(request: DocCommonReq): HttpResult {
        val url = DocsCenterUrlConstantManager.getInstance().doDocTrashOps(request)
        val postHttp = HttpURLConnectionComponent.getInstance().postHttp(url, "")
        return postHttp
    }

    /**
     * The URL alone identifies what to delete, since no body is sent.
     */
    fun deleteDocComplete(request: DocCommonReq): HttpResult {
        val url = DocsCenterUrlConstantManager.getInstance().doDocTrashOps(request)
        val postHttp = HttpURLConnectionComponent.getInstance().deleteHttp(url)

        return postHttp
    }


    //过期文档相关
    fun getExpiringDocListAsLiveData(
        request: DocCommonReq,
        volumeId: Long
    ): LiveData<ApiResponse<ArrayList<Doc>>> {
        // Delegates to getExpiringDocList with the same volumeId, then wraps the finished result.
        val result = getExpiringDocList(request, volumeId)
        return MutableLiveData(ApiResponse.create(result))
    }

    /**
     * volumeId goes to the URL builder beside the request rather than through request.params.
     */
    fun getExpiringDocList(request: DocCommonReq, volumeId: Long): HttpResult {
        val url = DocsCenterUrlConstantManager.getInstance().getExpiringDocList(request, volumeId)
        val result = HttpURLConnectionComponent.getInstance().getHttp(url)
        return result
    }

    fun getShareList(request: DocCommonReq): HttpResult {
        val url = DocsCenterUrlConstantManager.getInstance().getShareList(request)
        val result = HttpURLConnectionComponent.getInstance().getHttp(url)
        return result
    }


    /**
     * Share history is read with a GET. makeShareOverdue, below, is the POST that changes a share.
     */
    fun getDosShareHistoryList(request: DocCommonReq): HttpResult {
        val url = DocsCenterUrlConstantManager.getInstance().getDocShareHistoryList(request)
        val result = HttpURLConnectionComponent.getInstance().getHttp(url)
        return result
    }

    fun makeShareOverdue(request: DocCommonReq): HttpResult {
        val url = DocsCenterUrlConstantManager.getInstance().makeShareOverdue(request)
        val result = HttpURLConnectionComponent.getInstance().postHttp(url, request.params)
        return result
    }

    /**
     * Edit history is fetched by GET. Restoring an entry as latest goes through
     * setDocHistoryAsLatestVersion.
     */
    fun getDocEditHistoryList(request: DocCommonReq): HttpResult {
        val url = DocsCenterUrlConstantManager.getInstance().getDocEditHistoryList(request)
        val result = HttpURLConnectionComponent.getInstance().getHttp(url)
        return result
    }


    /**
     * Sends request.params as the POST body to the URL built for marking a history entry as the
     * latest version.
     */
    fun setDocHistoryAsLatestVersion(request: DocCommonReq): HttpResult {
        val url = DocsCenterUrlConstantManager.getInstance().setDocHistoryAsLatestVersion(request)
        val result = HttpURLConnectionComponent.getInstance().postHttp(url, request.params)
        return result
    }

    /**
     * historyId is passed to the URL builder separately, so the preview targets that history entry
     * through the URL of a GET.
     */
    fun previewDocHistoryByHistoryVersion(request: DocCommonReq, historyId: String): HttpResult {
        val url =
            DocsCenterUrlConstantManager.getInstance().previewDocByHistoryVersion(request, historyId)
        val result = HttpURLConnectionComponent.getInstance().getHttp(url)
        return result
    }


    /**
     * keyword and the volumeAdmin flag are both given to the URL builder, so a search sends only a
     * GET and no body.
     */
    fun searchDocRemote(request: DocCommonReq, keyword: String, volumeAdmin: Boolean): HttpResult {
        val url = DocsCenterUrlConstantManager.getInstance().searchDocRemote(request, keyword, volumeAdmin)
        val result = HttpURLConnectionComponent.getInstance().getHttp(url)
        return result
    }

    companion object {
        @JvmField
        val instance = DocsApiService()

        fun getInstance(): DocsApiService {
            return instance
        }
    }
}
