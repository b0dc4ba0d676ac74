/*
 * Wraps document-service calls for volume info, item permissions, history restore, delete, rename,
 * volume settings, and edit and media ids. Most methods run one sequence: build a JSON body into
 * req.params, show the loading dialog, call DocsApiService, dismiss the dialog, then let
 * parseHttpResult raise DocError on a bad result and handle it in a catch. Volume info and item
 * ACLs are cached in per-key maps alongside their fetch times, so repeated calls inside the window
 * skip the network. Successful writes update the local DAOs and notify the UI by toast, broadcast
 * or a Main-thread callback.
 */
package com.prirator.repository

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.velbevan.workplus.ui.component.WorkplusSwitchCompat
import com.selnotro.atwork.api.sdk.dropbox.requestJson.DropboxRequestJson
import com.selnotro.atwork.api.sdk.util.NetWorkHttpResultHelper
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.google.gson.Gson
import com.prirator.R
import com.prirator.api.DocsApiService
import com.prirator.api.request.DocCommonReq
import com.prirator.api.request.VolumeSettingsReq
import com.prirator.api.resp.DocEditHistoryResp
import com.prirator.api.resp.DocEditResp
import com.prirator.api.resp.DocRoleResp
import com.prirator.api.resp.VolumeInfoResp
import com.prirator.data.DocCollectionDao
import com.prirator.data.DocsDao
import com.prirator.exception.DocError
import com.prirator.model.Doc
import com.prirator.model.DocCollection
import com.prirator.model.DocResult
import com.prirator.model.Volume
import com.prirator.model.VolumeInfo
import com.prirator.utli.toastMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class CommonRepository : BaseRepository() {

    private var lastRequestTime = 0L
    private var lastVolumeInfoRequestTime = 0L
    /**
     * Keyed by volumeId and paired with volumeInfoTimeMap, which holds the millisecond time each
     * entry was stored.
     */
    private var volumeInfoMap = HashMap<String, VolumeInfo>()
    /**
     * Keyed by itemId and paired with aclTimeMap, which holds each entry's fetch time.
     */
    private var currentAclMap = HashMap<String, DocRoleResp.Result>()
    private var volumeInfoTimeMap = HashMap<String, Long>()
    private var aclTimeMap = HashMap<String, Long>()


    suspend fun getCurrentVolumeInfo(req: DocCommonReq):VolumeInfo{

        // cached volume info is reused for five minutes
        var volumeInfo = volumeInfoMap[req.volumeId]
        // The window is 300000 ms: for an entry stored at t=0, a call at t=299999 returns the
        // cache and a call at t=300000 refetches. A missing time counts as 0, so the elapsed time
        // equals the current epoch time and forces a fetch.
        if(volumeInfo != null && (System.currentTimeMillis() - (volumeInfoTimeMap[req.volumeId] ?: 0L) <  60 * 5 * 1000)){
            return volumeInfo
        }

        // The dialog is closed before parsing, so it is gone whether the result succeeds or fails.
        showLoadingDialog(req.activity)
        val httpResult = DocsApiService.getInstance().getVolumeInfo(req)
        dismissLoadingDialog()
        // Each volume's five-minute window is restarted only by its own successful fetch.
        // Only volumes already in the map are served from cache, so the next call still
        // retries.
        lastVolumeInfoRequestTime = System.currentTimeMillis()
        try {
            // Throws DocError on a bad result, which skips the cache writes below.
            parseHttpResult(httpResult, VolumeInfoResp::class.java)
            volumeInfo = (httpResult.resultResponse as VolumeInfoResp).volumeInfo
            volumeInfoMap[req.volumeId] = volumeInfo
            volumeInfoTimeMap[req.volumeId] = System.currentTimeMillis()
            return volumeInfo
        } catch (e: DocError) {
            // A failed fetch yields an empty VolumeInfo that is not cached, and an error
            // toast is shown.
            e.showCommonErrorToast()
            return VolumeInfo()
        }
    }

    /**
     * Unlike getCurrentVolumeInfo, a failure here returns an empty Result silently, with no toast
     * and nothing cached.
     */
    suspend fun getCurrentItemAcl(req: DocCommonReq):DocRoleResp.Result{

        // cached acl is reused for one minute
        var result:DocRoleResp.Result? = currentAclMap[req.itemId]
        // The one-minute window is measured from the last successful fetch of this item.
        if(result != null && (System.currentTimeMillis() - (aclTimeMap[req.itemId] ?: 0L) < 60 * 1 * 1000)){
            return result
        }
        showLoadingDialog(req.activity)
        val httpResult = DocsApiService.getInstance().getDocItemRole(req)
        dismissLoadingDialog()
        try {
            parseHttpResult(httpResult, DocRoleResp::class.java)
            // One timestamp is taken and reused for aclTimeMap, so the stored time matches
            // lastRequestTime.
            lastRequestTime = System.currentTimeMillis()
            result = (httpResult.resultResponse as DocRoleResp).result
            currentAclMap[req.itemId] = result
            aclTimeMap[req.itemId] = lastRequestTime
            return result
        } catch (e: DocError) {
            return DocRoleResp.Result()
        }
    }


    /**
     * Restores a history version; on success, the history list repository found by its tag reloads
     * and a refresh broadcast is sent.
     */
    suspend fun setDocHistoryAsLatestVersion(req: DocCommonReq){
        showLoadingDialog(req.activity)
        val httpResult = DocsApiService.getInstance().setDocHistoryAsLatestVersion(req)
        dismissLoadingDialog()
        try {
            parseHttpResult(httpResult, DocEditHistoryResp::class.java)
            // The toast, list reload and broadcast all run on the Main dispatcher.
            withContext(Dispatchers.Main){
                req.activity?.getString(R.string.doc_ops_success)?.let { toastMessage(it) }

                val repository = RepositoryManager.getInstance().getRepository("HistoryVersionRepositoryTag")
                // Any other result from the tag lookup skips the reload.
                if (repository is DocEditHistoryListRepository) {
                    repository.callApiEditHistoryList()
                }

                req.activity?.let {
                    LocalBroadcastManager.getInstance(it).sendBroadcast(Intent("RECEIVER_ACTION_REFRESH"))
                }
            }
        } catch (e: DocError) {
            e.showCommonErrorToast()
        }
    }

     /**
      * Returns true only when the server accepted the delete; in both outcomes delList is cleared,
      * so callers lose their selection.
      */
     suspend fun deleteDoc(context: Context,req: DocCommonReq, delList:ArrayList<String>?):Boolean{
        // The body is built from delList before the list is cleared; a null list sends null ids.
        val jsonBody = Gson().toJson(makeDeleteParams(req, delList))

         req.params = jsonBody
         showLoadingDialog(req.activity)
         val httpResult = DocsApiService.getInstance().doFileByOps(req)
         dismissLoadingDialog()
         try {
             parseHttpResult(httpResult)
             // Local rows are removed only after the server confirms the delete.
             DocsDao().batchDeleteDocList(delList)

             // Two broadcasts are sent so that both the expiring list and the main list refresh.
             LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("RECEIVER_EXPIRING_REFRESH"))

             LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("RECEIVER_ACTION_REFRESH"))
             withContext(Dispatchers.Main){
                 req.activity?.getString(R.string.doc_ops_success)?.let { toastMessage(it) }
                 // Cleared on Main, after the toast.
                 delList?.clear()
             }

             return true
         } catch (e: DocError) {
             delList?.clear()
             e.showCommonErrorToast()
             return false
         }
     }

    private fun makeDeleteParams(req: DocCommonReq, delList:ArrayList<String>?): DropboxRequestJson {
        val requestJson = DropboxRequestJson()
        requestJson.mParentId = req.parentId
        requestJson.mIds = delList?.toTypedArray()
        requestJson.mUser = DropboxRequestJson.OptUser()
        // The operator name comes from the logged-in user tied to req.activity.
        requestJson.mUser.nName = LoginUserInfo.getInstance().getLoginUserBasic(req.activity).mName
        return requestJson
    }

    /**
     * fromCollection selects which local store is updated with the renamed doc; the method returns
     * null on failure.
     */
    suspend fun renameFile(req: DocCommonReq, newName: String,fromCollection: Boolean):Doc?{

        val jsonBody = getRenameParams(req,newName)
        req.params = jsonBody.toString()
        showLoadingDialog(req.activity)
        val httpResult = DocsApiService.getInstance().renameDoc(req)
        dismissLoadingDialog()
        try {
            parseHttpResult(httpResult, DocResult::class.java)
            val doc = (httpResult.resultResponse as DocResult).doc
            if(fromCollection){
                val dao = DocCollectionDao()
                // Every collection entry for this item gets the new display name and is written
                // back.
                var docCollectList:List<DocCollection> = dao.queryDocCollectionByItemId(req)
                docCollectList.forEach {
                    it.itemName = doc.docDisplayName
                    dao.insertOrUpdateDocCollection(it)
                }
            }else{
                DocsDao().insertOrUpdateDoc(doc)
            }

            withContext(Dispatchers.Main){
                // Requires req.activity to be non-null at this point.
                toastMessage(req.activity!!.getString(R.string.doc_ops_success))
            }

            return doc
        } catch (e: DocError) {
            e.showCommonErrorToast()
            return null
        }

    }

    /**
     * Builds {"name": newName, "user": {"name": <login user name>}}.
     */
    private fun getRenameParams(req: DocCommonReq, newName: String): JSONObject {
        val userName = LoginUserInfo.getInstance().getLoginUserBasic(req.activity).mName
        val json = JSONObject()
        json.put("name", newName)
        json.put("user", getOpsUserParams(req))
        return json
    }

    private fun getOpsUserParams(req: DocCommonReq): JSONObject {
        val userName = LoginUserInfo.getInstance().getLoginUserBasic(req.activity).mName
        val json = JSONObject()
        json.put("name", userName)
        return json
    }

    /**
     * No loading dialog is shown here. The switch and the volume fields change only after the
     * server accepts, so on failure they keep their old values and only an error toast appears.
     */
    suspend fun setVolumeSetting(req: DocCommonReq, setting: VolumeSettingsReq,
                                 widget: WorkplusSwitchCompat, volume: Volume){
        //do ops
        val json = JSONObject()
        json.put("show_watermark", setting.showWatermark)
        json.put("readonly", setting.readOnly)
        json.put("shareable", setting.shareable)
        req.params = json.toString()
        val httpResult = DocsApiService.getInstance().doFileByOps(req)
        try {
            parseHttpResult(httpResult)
            withContext(Dispatchers.Main){
                widget.toggle()
                // The watermark is stored as the string "show" when on and as an empty string when
                // off.
                volume.watermark = if (setting.showWatermark) "show" else ""
                volume.readonly = setting.readOnly
                volume.shareable = setting.shareable
            }
        } catch (e: DocError) {
            e.showCommonErrorToast()
        }


    }

    /**
     * Any DocError is swallowed and an empty Result is returned, with no toast.
     */
    suspend fun getOnlyOfficeEditId(req: DocCommonReq): DocEditResp.Result{

        showLoadingDialog(req.activity)

        // Body: {"id": itemId, "parent_id": parentId}.
        val json = JSONObject()
        json.put("id", req.itemId)
        json.put("parent_id", req.parentId)
        req.params = json.toString()


        val httpResult = DocsApiService.getInstance().doFileByOps(req)
        dismissLoadingDialog()
        try {
            parseHttpResult(httpResult, DocEditResp::class.java)
            return (httpResult.resultResponse as DocEditResp).result
        } catch (e: DocError) {

        }

        return DocEditResp.Result()
    }

    /**
     * Returns the file_id of the first entry in the response array, or an empty string on any
     * failure.
     */
    suspend fun getDocMediaId(req: DocCommonReq): String{

        showLoadingDialog(req.activity)

        val json = JSONObject()
        val ids = JSONArray()
        // The item is sent as a one-element ids array.
        ids.put(req.itemId)
        json.put("ids", ids)
        req.params = json.toString()


        val httpResult = DocsApiService.getInstance().doFileByOps(req)
        dismissLoadingDialog()
        try {
            parseHttpResult(httpResult)

            val result = NetWorkHttpResultHelper.getResultText(httpResult.result)
            try {
                // For a result text of [{"file_id":"f1"}] this yields "f1". An empty array makes
                // optJSONObject return null, and the resulting exception lands in the catch below,
                // so "" is returned.
                val mediaId: String = JSONArray(result).optJSONObject(0).optString("file_id")
                return mediaId
            }catch (e: Exception){

            }

        } catch (e: DocError) {

        }

        return ""
    }
}
