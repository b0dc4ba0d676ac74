/*
 * Builds request URLs for a document and volume service, turning a DocCommonReq or DocTransfer
 * into a path under "volumes" plus query parameters. Most methods assemble the path and query
 * text, pass it to the inherited appendApiWithAccessToken, setupApi or setupApiWithAccessToken,
 * and then run wrapToken, which puts the current user's access token into format specifiers in the
 * result through String.format. The private appendCommonVolumeParams helpers open the query with
 * "?volume_type=…&owner_code=…", so every fragment a caller adds after them starts with "&". Since
 * the finished text goes through String.format, a literal "%" placed in it must be doubled first,
 * as the search method does. No state is kept besides the singleton; login and config values are
 * read on each call.
 */
package com.prirator.api

import android.app.Activity
import android.text.TextUtils
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.w6s.getCtxApp
import com.prirator.DocsCenterConfig
import com.prirator.api.request.DocCommonReq
import com.prirator.model.DocTransfer
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class DocsCenterUrlConstantManager : UrlConstantManager() {

    companion object {
        /**
         * Created eagerly when the companion is initialised, so every getInstance call returns
         * this same object.
         */
        private val instance: DocsCenterUrlConstantManager = DocsCenterUrlConstantManager()

        fun getInstance(): DocsCenterUrlConstantManager {
            return instance
        }
    }

    //-----------------file相关 start------------------
    /**
     * 获取文档文件夹列表
     */
    fun getDocsList(request: DocCommonReq): String {
        // The limit and skip fragments begin with "&" because appendCommonVolumeParams has already
        // opened the query with "?".
        var volumesUrl = appendApiWithAccessToken("volumes/".plus(request.volumeId).plus(appendCommonVolumeParams(request))
            .plus("&limit="+request.requestLimit+"&skip="+request.requestSkip))
        // parent_id is added only when non-empty, and it goes after appendApiWithAccessToken has
        // processed the rest, so that call never sees it.
        if (!TextUtils.isEmpty(request.parentId)) {
            volumesUrl+="&parent_id="+ request.parentId
        }
        return wrapToken(volumesUrl, request)
    }

    /**
     * 获取目标volume信息
     */
    fun getVolumeInfo(request: DocCommonReq): String {
        // Example: volumeId "v1", type "user", owner "o1" gives
        // "volumes/v1/info?volume_type=user&owner_code=o1" before the token steps.
        val volumesUrl = "volumes/".plus(request.volumeId)
            .plus("/info")
            .plus(appendCommonVolumeParams(request))
        return wrapToken(appendApiWithAccessToken(volumesUrl), request)
    }

    /**
     * 获取文档用户角色
     */
    fun getRoleInItem(request: DocCommonReq): String {
        val volumesUrl  = "volumes/".plus(request.volumeId)
            .plus("/")
            .plus(request.itemId)
            .plus("/role")
            .plus(appendCommonVolumeParams(request))
        return wrapToken(appendApiWithAccessToken(volumesUrl), request)
    }

    /**
     * 根据 ops 新建文档文件夹
     */
    fun newFile(request: DocCommonReq): String {
        // Same shape as doFileByOps plus is_dir, so one ops value can create either a folder or a
        // file.
        val volumesUrl = "volumes/".plus(request.volumeId)
            .plus(appendCommonVolumeParams(request))
            .plus("&ops=${request.ops}")
            .plus("&is_dir=${request.isDir}")
        return wrapToken(appendApiWithAccessToken(volumesUrl), request)
    }

    /**
     * 根据ID 和 ops 进行Volume操作
     */
    fun doFileByOps(request: DocCommonReq): String {
        val volumesUrl = "volumes/".plus(request.volumeId)
            .plus(appendCommonVolumeParams(request))
            .plus("&ops=${request.ops}")
        return wrapToken(appendApiWithAccessToken(volumesUrl), request)
    }

    /**
     * 根据 ops 对文档进行操作
     */
    fun doDocItemByOps(req: DocCommonReq?): String {
        // The request may be null; each req?. read then prints as the literal text null in the
        // path and query, and wrapToken gets a null activity.
        val volumesUrl = "volumes/".plus(req?.volumeId)
                .plus("/").plus(req?.itemId)
                .plus(appendCommonVolumeParams(req))
                .plus("&ops=${req?.ops}")
        return wrapToken(appendApiWithAccessToken(volumesUrl), req)
    }

    fun renameDoc(request: DocCommonReq): String {
        // No ops parameter is added, so this address differs from doDocItemByOps only in that
        // query field.
        val volumesUrl = "volumes/".plus(request.volumeId)
            .plus("/").plus(request.itemId)
            .plus(appendCommonVolumeParams(request))
        return wrapToken(appendApiWithAccessToken(volumesUrl), request)
    }

    fun checkVolumeExistRemote(activity: Activity?, docTransfer: DocTransfer): String {
        // With upload ranges on, the file digest (fileSum) becomes a path segment; otherwise the
        // path stops at the volume. Either way type=digest tells the server to match by digest.
        val volumes: String = if (AtworkConfig.FILE_CONFIG.supportUploadRange) {
            "volumes/".plus(docTransfer.volumeId).plus("/").plus(docTransfer.fileSum)
        } else {
            "volumes/".plus(docTransfer.volumeId)
        }

        // setupApi is used instead of appendApiWithAccessToken, and no wrapToken follows, so the
        // token is attached below as a plain query value; the display name is URL-encoded because
        // it can hold spaces or "&".
        var result = (setupApi(volumes.plus(appendCommonVolumeParams(docTransfer.volumeType, docTransfer.ownerCode))
            .plus("&type=digest")
            .plus("&file_name=${URLEncoder.encode(docTransfer.displayName, "UTF-8")}")
            .plus("&file_size=${docTransfer.fileSize}")))

        if (!TextUtils.isEmpty(docTransfer.parentId)) {
            result = result.plus("&parent_id=${docTransfer.parentId}")
        }

        // The token comes from the given activity, which may be null, and is always the last
        // parameter.
        result = result.plus("&access_token=${LoginUserInfo.getInstance().getLoginUserAccessToken(activity)}")
        return result
    }

    fun uploadVolume(activity: Activity?, docTransfer: DocTransfer): String {
        // Mirrors checkVolumeExistRemote but uses the item id as the segment and type=id, so this
        // address targets a known item rather than a digest.
        val volumes: String = if (AtworkConfig.FILE_CONFIG.supportUploadRange) {
            "volumes/".plus(docTransfer.volumeId).plus("/").plus(docTransfer.itemId)
        } else {
            "volumes/".plus(docTransfer.volumeId)
        }

        var result = (setupApi(volumes.plus(appendCommonVolumeParams(docTransfer.volumeType, docTransfer.ownerCode))
            .plus("&type=id")
            .plus("&file_name=${URLEncoder.encode(docTransfer.displayName, "UTF-8")}")
            .plus("&file_size=${docTransfer.fileSize}")))

        if (!TextUtils.isEmpty(docTransfer.parentId)) {
            result = result.plus("&parent_id=${docTransfer.parentId}")
        }

        result = result.plus("&access_token=${LoginUserInfo.getInstance().getLoginUserAccessToken(activity)}")

        return result
    }

    fun downloadVolume(activity: Activity?, docTransfer: DocTransfer): String {
        // DocTransfer carries no activity, so the Activity overload of wrapToken is used for the
        // token lookup.
        val volumesUrl = "volumes/".plus(docTransfer.volumeId)
            .plus("/").plus(docTransfer.itemId)
            .plus(appendCommonVolumeParams(docTransfer.volumeType, docTransfer.ownerCode))
        return wrapToken(appendApiWithAccessToken(volumesUrl), activity)
    }

    fun downloadHistoryVolume(activity: Activity?, request: DocTransfer, historyId: String): String {
        // Example: volume "v1", item "i1", history "h1" yields
        // "volumes/v1/i1/histories/h1?volume_type=…&owner_code=…&ops=download"; the download op is
        // fixed here rather than taken from the request.
        val volumesUrl = "volumes/".plus(request.volumeId)
            .plus("/").plus(request.itemId)
            .plus("/histories")
            .plus("/").plus(historyId)
            .plus(appendCommonVolumeParams(request.volumeType, request.ownerCode))
            .plus("&ops=download")
        return wrapToken(appendApiWithAccessToken(volumesUrl), activity)
    }

    fun getOrCreateVolume(request: DocCommonReq): String {
        // Only owner_code is sent; no volume id is needed because the call is keyed by owner.
        val volumesUrl = "volumes".plus("?owner_code=${request.ownerCode}")
        return wrapToken(appendApiWithAccessToken(volumesUrl), request)
    }
    //-----------------file相关 end------------------

    fun getAssociates(request: DocCommonReq): String {
        // Like the other owner-level queries, this skips appendCommonVolumeParams and opens its
        // own query with "?owner_code=".
        val docAssociatesUrl = "volumes/associates".plus("?owner_code=${request.ownerCode}")
        return wrapToken(appendApiWithAccessToken(docAssociatesUrl), request)
    }

    /**
     * 查询文档分享用户
     */
    fun getDocRoles(request: DocCommonReq): String {
        val docAssociatesUrl = "volumes/".plus(request.volumeId).plus("/").plus(request.itemId).plus("/roles")
            .plus(appendCommonVolumeParams(request))
        return wrapToken(appendApiWithAccessToken(docAssociatesUrl), request)
    }

    /**
     * 更新文档分享用户权限
     */
    fun getDocRoleViews(request: DocCommonReq): String {
        // role_id selects which role's view is requested for this item; it follows the common
        // params, so it starts with "&".
        val docAssociatesUrl = "volumes/".plus(request.volumeId).plus("/").plus(request.itemId).plus("/role-view")
            .plus(appendCommonVolumeParams(request))
            .plus("&role_id=${request.roleId}")
        return wrapToken(appendApiWithAccessToken(docAssociatesUrl), request)
    }

    /**
     * 获取目标Volume分享用户
     */
    fun getVolumeRoles(request: DocCommonReq): String {
        val docAssociatesUrl = "volumes/".plus(request.volumeId).plus("/roles")
            .plus(appendCommonVolumeParams(request))
        return wrapToken(appendApiWithAccessToken(docAssociatesUrl), request)
    }

    /**
     * Singular "/role" path, unlike getVolumeRoles' "/roles", with the same common params.
     */
    fun getVolumeRole(request: DocCommonReq): String {
        val docAssociatesUrl = "volumes/".plus(request.volumeId).plus("/role")
            .plus(appendCommonVolumeParams(request))
        return wrapToken(appendApiWithAccessToken(docAssociatesUrl), request)
    }

    /**
     * 更新目标volume用户权限
     */
    fun getVolumeRoleViews(request: DocCommonReq): String {
        val docAssociatesUrl = "volumes/".plus(request.volumeId).plus("/role-view")
            .plus(appendCommonVolumeParams(request))
            .plus("&role_id=${request.roleId}")
        return wrapToken(appendApiWithAccessToken(docAssociatesUrl), request)
    }

    /**
     * 获取所有 Role
     */
    fun getAllRoles(request: DocCommonReq): String {
        val docAssociatesUrl = "volumes/roles".plus("?owner_code=${request.ownerCode}")
        return wrapToken(appendApiWithAccessToken(docAssociatesUrl), request)
    }

    /**
     * 获取收藏卷或者文档
     */
    fun getFavoriteItems(request: DocCommonReq): String {
        // Paged with the request's limit and skip, same as getDocsList, but scoped only by
        // owner_code.
        val getFavoriteItemsUrl = ("volumes/favorites").plus("?owner_code=${request.ownerCode}")
            .plus("&limit=${request.requestLimit}&skip=${request.requestSkip}")
        return wrapToken(appendApiWithAccessToken(getFavoriteItemsUrl), request)
    }

    /**
     * 目标Volume下全体成员授权
     */
    fun authorizationToMemberVolume(request: DocCommonReq): String {
        val getFavoriteItemsUrl = ("volumes/").plus(request.volumeId)
            .plus("/authorization").plus(appendCommonVolumeParams(request))
            .plus("&ops=${request.ops}")
        return wrapToken(appendApiWithAccessToken(getFavoriteItemsUrl), request)
    }

    /**
     * 目标文档下全体成员授权
     */
    fun authorizationToMemberDoc(request: DocCommonReq): String {
        // Same as authorizationToMemberVolume with the item id inserted, so the grant applies to
        // one document rather than the whole volume.
        val getFavoriteItemsUrl = ("volumes/").plus(request.volumeId)
            .plus("/").plus(request.itemId)
            .plus("/authorization")
            .plus(appendCommonVolumeParams(request))
            .plus("&ops=${request.ops}")
        return wrapToken(appendApiWithAccessToken(getFavoriteItemsUrl), request)
    }

    /**
     * 获取最近文件夹列表
     */
    fun getRecentlyItems(request: DocCommonReq): String {
        val getRecentlyItemsUrl = ("volumes/recently-items").plus("?owner_code=${request.ownerCode}")
        return wrapToken(appendApiWithAccessToken(getRecentlyItemsUrl), request)
    }

    /**
     * 取消收藏
     */
    fun removeFavorites(request: DocCommonReq): String {
        // Only the fixed path is built here; no volume type, owner or item parameters are added by
        // this method.
        val volumesUrl = setupApiWithAccessToken("volumes/favorites")
        return wrapToken(volumesUrl, request)
    }

    fun deleteVolume(request: DocCommonReq): String {
        // "delete" is a path segment here, not an ops value as in doFileByOps.
        val volumesUrl = appendApiWithAccessToken("volumes/".plus(request.volumeId).plus("/").plus("delete")
            .plus(appendCommonVolumeParams(request)))
        return wrapToken(volumesUrl, request)
    }

    /**
     * 文档转移
     */
    fun docMigrate(request: DocCommonReq): String {
        // The target of the transfer is not encoded in this URL; only the source volume id appears
        // in the path.
        val volumesUrl = setupApiWithAccessToken("volumes/".plus(request.volumeId).plus("/transfer"))
        return wrapToken(volumesUrl, request)
    }

    fun getDocTrashList(request: DocCommonReq): String {
        // Parameter order here is skip, limit, owner_code, all under a query this method opens
        // itself.
        val volumesUrl = appendApiWithAccessToken("volumes/trashes".plus("?skip=${request.requestSkip}")
            .plus("&limit=${request.requestLimit}").plus("&owner_code=${request.ownerCode}"))
        return wrapToken(volumesUrl, request)
    }

    fun doDocTrashOps(request: DocCommonReq): String {
        // Uses request.id, not volumeId or itemId, as the trash entry's path segment.
        val volumesUrl = appendApiWithAccessToken("volumes/trashes/".plus(request.id)
                .plus("?owner_code=${request.ownerCode}"))
        return wrapToken(volumesUrl, request)
    }

    fun getExpiringDocList(request: DocCommonReq, expireTime: Long): String {
        // expireTime is written as a raw number; its unit is whatever the caller passes.
        val volumesUrl = appendApiWithAccessToken("volumes/expiring-items".plus("?expire_time=${expireTime}")
                .plus("&owner_code=${request.ownerCode}"))
        return wrapToken(volumesUrl, request)
    }

    fun getShareList(request: DocCommonReq): String {
        val volumesUrl = appendApiWithAccessToken("volumes/share-items".plus("?owner_code=${request.ownerCode}"))
        return wrapToken(volumesUrl, request)
    }

    fun getDocShareHistoryList(request: DocCommonReq): String {
        // Item-level share list, unlike getShareList which is owner-wide.
        val volumesUrl = appendApiWithAccessToken("volumes/".plus(request.volumeId).plus("/").plus(request.itemId)
            .plus("/share-items").plus(appendCommonVolumeParams(request)))
        return wrapToken(volumesUrl, request)
    }
     /**
     * 将分享设为过期
     * */
     fun makeShareOverdue(request: DocCommonReq): String {
         // Builds the same fixed path as the share list call without owner_code.
         val volumesUrl = setupApiWithAccessToken("volumes/share-items")
         return wrapToken(volumesUrl, request)
     }

    fun getDocEditHistoryList(request: DocCommonReq): String {
        val volumesUrl = appendApiWithAccessToken("volumes/".plus(request.volumeId).plus("/").plus(request.itemId)
            .plus("/histories").plus(appendCommonVolumeParams(request)))
        return wrapToken(volumesUrl, request)
    }

    fun setDocHistoryAsLatestVersion(request: DocCommonReq): String {
        // Targets the item's rollback path; which history to restore is not part of this URL.
        val volumesUrl = appendApiWithAccessToken("volumes/".plus(request.volumeId)
            .plus("/").plus(request.itemId).plus("/rollback").plus(appendCommonVolumeParams(request)))
        return wrapToken(volumesUrl, request)
    }

    fun searchDocRemote(request: DocCommonReq, keyword: String, isSearchAll: Boolean): String {
        // The keyword is URL-encoded and then each "%" is doubled so wrapToken's String.format
        // restores it. Example: "50%" encodes to "50%25", becomes "50%%25", and format returns
        // "50%25".
        var searchUrl = appendApiWithAccessToken("volumes/".plus(request.volumeId)
                .plus(appendCommonVolumeParams(request))
                .plus("&kw=${URLEncoder.encode(keyword, "UTF-8").replace("%", "%%")}")
                .plus("&global=${if (isSearchAll) "true" else "false"}"))

        // Like getDocsList, parent_id is added after appendApiWithAccessToken and only when
        // non-empty; global=true widens the search past the volume.
        if (!TextUtils.isEmpty(request.parentId)) {
            searchUrl = searchUrl.plus("&parent_id=${request.parentId}")
        }

        return wrapToken(searchUrl, request)
    }

    fun previewDocByHistoryVersion(request: DocCommonReq, historyId: String): String {
        // Same path as downloadHistoryVolume but with ops taken from the request instead of fixed
        // to download.
        val historyPreviewUrl = "volumes/".plus(request.volumeId).plus("/").plus(request.itemId)
            .plus("/histories").plus("/").plus(historyId).plus(appendCommonVolumeParams(request))
            .plus("&ops=${request.ops}")
        return wrapToken(appendApiWithAccessToken(historyPreviewUrl), request)
    }

    fun getImageByMediaId(mediaId: String): String {
        // Returns an empty string when no login info object exists, before any token lookup.
        if (LoginUserInfo.getInstance() == null) {
            return ""
        }

        // 由 media id 及 access token 拼接下载地址
        var result = ""
        // An empty media id also gives "", and the base download pattern's two format slots get
        // the media id and then the token.
        if (!TextUtils.isEmpty(mediaId)) {
            result = String.format(
                UrlConstantManager.getInstance().V2_getDownloadUrl(),
                mediaId, LoginUserInfo.getInstance().getLoginUserAccessToken(getCtxApp()))
        }

        return result
    }

    /**
     * 在线编辑地址
     */
    @Throws(UnsupportedEncodingException::class)
    fun getDocOnlineEditUrl(request: DocCommonReq, fileId: String): String {
        // A missing edit URL in DocsCenterConfig ends the method with an empty string.
        val onlyOfficeOnlineEditUrl = DocsCenterConfig.getOnlyOfficeOnlineEditUrl() ?: return ""

        val sb = StringBuilder(onlyOfficeOnlineEditUrl)
        // A "?" is added only when the base does not already end with one. Example: "base/edit"
        // becomes "base/edit?user_id=…".
        if (sb.endsWith("?").not()) {
            sb.append("?")
        }
        val loginUserBasic = LoginUserInfo.getInstance().getLoginUserBasic(request.activity)
        // User name, display name, file name and download URL are encoded because they can contain
        // reserved characters; ids and types are appended as they are. No String.format runs on
        // this result.
        sb.append("user_id=${loginUserBasic.userId}")
            .append("&username=${URLEncoder.encode(loginUserBasic.mUsername, "UTF-8")}")
            .append("&name=${URLEncoder.encode(loginUserBasic.mName, "UTF-8")}")
            .append("&file_type=${request.fileType}")
            .append("&file_id=${fileId}")
            .append("&volume_id=${request.volumeId}")
            .append("&volume_type=${request.volumeType}")
            .append("&item_id=${request.itemId}")
            .append("&file_name=${URLEncoder.encode(request.fileName, "UTF-8")}")
            .append("&file_download_url=${URLEncoder.encode(request.downloadUrl, "UTF-8")}")

        return sb.toString()
    }

    /**
     * 在线编辑 文档回调地址
     */
    fun getOnlyOfficeDownloadUrl(request: DocCommonReq, downloadId: String, fileId: String): String {
        // set up 后缀 token
        val downLoadUrl = "only-office-callback/".plus(AtworkConfig.DOMAIN_ID)
            .plus("/").plus(downloadId)
            .plus("?id=${fileId}")
        // The path carries the domain id and download id, and the file id goes in as the id query
        // value.
        return wrapToken(appendApiWithAccessToken(downLoadUrl), request)
    }

    fun getVolumeSettings(request: DocCommonReq): String {
        // Owner-level settings query, keyed only by owner_code.
        val getVolumeSettingsUrl = "volumes/settings".plus("?owner_code=${request.ownerCode}")
        return wrapToken(appendApiWithAccessToken(getVolumeSettingsUrl), request)
    }

    // 将 access token 填入 url 中的格式占位符
    private fun wrapToken(url: String, req: DocCommonReq?): String {
        // String.format ignores surplus arguments, so a URL with no format specifier passes
        // through unchanged, while any unescaped "%" in the URL is read as a format specifier.
        return String.format(url, LoginUserInfo.getInstance().getLoginUserAccessToken(req?.activity))
    }

    /**
     * Same as the request overload, for callers that hold an Activity rather than a DocCommonReq.
     */
    private fun wrapToken(url: String, activity: Activity?): String {
        return String.format(url, LoginUserInfo.getInstance().getLoginUserAccessToken(activity))
    }

    /**
     * Always starts with "?", so callers must not have opened a query before it. A null request
     * gives "?volume_type=null&owner_code=null".
     */
    private fun appendCommonVolumeParams(req: DocCommonReq?): String {
        return "?volume_type=${req?.volumeType}"
                .plus("&owner_code=${req?.ownerCode}")
    }

    /**
     * Same output for DocTransfer callers; null arguments also appear as the text null.
     */
    private fun appendCommonVolumeParams(volumeType: String?, ownerCode: String?): String {
        return "?volume_type=${volumeType}"
                .plus("&owner_code=${ownerCode}")
    }
}
