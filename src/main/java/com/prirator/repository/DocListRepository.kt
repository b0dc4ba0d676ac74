/*
 * Keeps a document list for one DocCommonReq in step between the remote docs API, the local DAO
 * tables and LiveData watched by the UI. The first load goes through a NetworkBoundResource that
 * always fetches, replaces the cached rows for the request, publishes the response's result and
 * updates the adapter's load-more state. Later pages, moves, copies, creations, renames and resets
 * each call the API, write the outcome into the DAOs, then push a new list or finish the activity
 * on the main thread. The request's requestSkip is the paging cursor, advanced in place by each
 * full page, and the adapter field read by the first-load callback is set only by getDocList. Most
 * list updates first call checkLiveData and do nothing until the list holds data.
 */
package com.prirator.repository

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import api.ApiResponse

import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.api.sdk.dropbox.requestJson.DropboxRequestJson
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpResultException
import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.AppUtil
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.selnotro.atwork.infrastructure.utils.encryption.MD5Utils
import com.selnotro.atwork.infrastructure.utils.extension.isFileExist
import com.google.gson.Gson
import com.prirator.R
import com.prirator.Resource
import com.prirator.api.DocsApiService
import com.prirator.api.request.DocCommonReq
import com.prirator.api.request.DocIntentParams
import com.prirator.api.resp.DocResultResp
import com.prirator.api.resp.DocsResult
import com.prirator.data.DocDaoManager
import com.prirator.exception.DocError
import com.prirator.model.Doc
import com.prirator.model.DocResult
import com.prirator.model.DocTransfer
import com.prirator.model.getDocLegalLocalPath
import com.prirator.ui.common.CommonDocsAdapter
import com.prirator.utli.toastMessage

import org.json.JSONArray
import org.json.JSONObject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The constructor's request is the list scope: it keys DAO reads and deletes, it supplies the
 * parentId and volumeId stamped onto each fetched result, and it is the target folder for move and
 * copy bodies.
 */
abstract class DocListRepository(private val request: DocCommonReq) : BaseRepository() {
    /**
     * Set only by getDocList and null until then, so the first-load callbacks skip adapter updates
     * through safe calls.
     */
    var adapter: CommonDocsAdapter? = null
        private set
    /**
     * Latest result from the first load, a load-more page or recallApi. It is written on the main
     * thread, and each write replaces the previous result rather than merging with it.
     */
    val currentDocResult = MediatorLiveData<DocsResult.Result>()
    /**
     * loadFromDb answers from the DAO. Because shouldFetchRemoteData returns true, every load also
     * runs createCall and passes the response to saveCallResult.
     */
    val docList: NetworkBoundResource<ArrayList<Doc>, ArrayList<Doc>> = object : NetworkBoundResource<ArrayList<Doc>, ArrayList<Doc>>() {

        override suspend fun saveCallResult(result: HttpResult) {
            try {
                // Any DocError raised from here on lands in the catch below; raised at this point,
                // it comes before any DAO or LiveData write.
                parseHttpResult(result, DocsResult::class.java)
                val realResult = result.resultResponse as DocsResult
                val rslt = realResult.result
                // Stamps the query scope onto the result, so the cached config row and the
                // published value match the request that fetched them.
                rslt.parentId = request.parentId
                rslt.volumeId = request.volumeId
                with(rslt.role) {
                    // Root listing: when parentId is null or empty, the role is keyed by volumeId.
                    // For example, volumeId "v1" stores the role under parentId "v1".
                    this.parentId = if (TextUtils.isEmpty(request.parentId)) request.volumeId else request.parentId
                }
                withContext(Dispatchers.Main) {
                    currentDocResult.value = rslt
                    // A page shorter than requestLimit is the last one. With requestLimit 20, a
                    // page of 12 records ends paging; a page of 20 moves requestSkip from 0 to 20
                    // and keeps load-more on.
                    if (rslt.records.size < request.requestLimit) {
                        //加载的数量 < 规定的数量 停止加载更多
                        adapter?.loadMoreEnd(true)
                    } else {
                        //重置下 下次加载开关
                        request.requestSkip = request.requestSkip + request.requestLimit
                        adapter?.loadMoreEnd(false)
                        adapter?.setEnableLoadMore(true)
                    }
                }
                // Old rows for this request are deleted before the insert, so records missing from
                // the new response do not linger in the cache. This runs after the main-thread
                // publish above.
                DocDaoManager.getInstance().docDao().deleteDocListByRequest(request)
                DocDaoManager.getInstance().docRoleDao().insertOrUpdateDocRole(rslt.role)
                DocDaoManager.getInstance().docConfigDao().insertOrUpdateDocRole(rslt)
                DocDaoManager.getInstance().docDao().batchInsertDocs(rslt.records)

            } catch (e: DocError) {
                // onFetchFail checks result.status, while the toast check below reads the parsed
                // response's status. When that status is 209213, the generic error toast is not
                // shown.
                onFetchFail(result.httpStatusCode, result.status, result.result)
                if (result.resultResponse?.status != 209213) {
                    e.showCommonErrorToast()
                }
            }
        }

        // Always true, so every load fetches from the network whatever the cache holds.
        override fun shouldFetchRemoteData(data: ArrayList<Doc>?) = true

        // Queries the DAO at once and wraps a snapshot in a MutableLiveData, so later DAO writes
        // do not update it. List refreshes go through docList.setValue instead.
        override fun loadFromDb(): LiveData<ArrayList<Doc>> = MutableLiveData(DocDaoManager.getInstance().docDao().queryDocList(request))

        override fun createCall(): LiveData<ApiResponse<ArrayList<Doc>>> = DocsApiService.getInstance().getDocListRemoteAsLiveData(request)

        // Acts only for status 209213 with a known activity. The current screen is finished, then
        // DocMigrateActivity is started by class name under the app's package name.
        override fun onFetchFail(httpStatusCode: Int, status: Int, resultText: String?) {
            if (status == 209213 && request.activity != null) {
                val intent = Intent()
                request.activity?.finish()
                intent.component = ComponentName(AppUtil.getPackageName(request.activity), "com.velbevan.workplus.module.docs_center.activity.DocMigrateActivity")
                request.activity?.startActivity(intent)
            }
        }
    }

    /**
     * Stores the adapter for the first-load callbacks, then returns the network-bound LiveData.
     * Each call replaces the stored adapter.
     */
    fun getDocList(adapter: CommonDocsAdapter?): LiveData<Resource<ArrayList<Doc>>> {
        this.adapter = adapter
        return docList.asLiveData()
    }

    /**
     * Fetches the next page with the passed request's requestSkip, appends its records to the
     * current list in place and republishes that list. This request is separate from the
     * constructor one, so its paging cursor is kept by the caller.
     */
    suspend fun loadMoreDocList(adapter: CommonDocsAdapter?, request: DocCommonReq) {
        try {
            val remoteResult = DocsApiService.getInstance().getDocListRemote(request)
            parseHttpResult(remoteResult, DocsResult::class.java)
            val dmsLoadMoreResult = (remoteResult.resultResponse as DocsResult).result
            // Inserted without a delete, so the cache gathers pages until the next full load
            // clears the request's rows.
            DocDaoManager.getInstance().docDao().batchInsertDocs(dmsLoadMoreResult.records)
            withContext(Dispatchers.Main) {
                currentDocResult.value = dmsLoadMoreResult
                // With no data published yet, currentValue is null and a Success holding null is
                // published.
                var currentValue = docList.asLiveData().value?.data
                currentValue?.addAll(dmsLoadMoreResult.records)
                docList.setValue(Resource.Success(currentValue))
                // A short page stops paging; a full page moves requestSkip forward by
                // requestLimit, for example from 20 to 40 with a limit of 20.
                if (dmsLoadMoreResult.records.size < request.requestLimit) {
                    //停止加载更多
                    adapter?.loadMoreEnd(false)
                } else {
                    request.requestSkip = request.requestSkip + request.requestLimit
                    adapter?.setEnableLoadMore(true)
                }
            }
        } catch (e: Error) {
            withContext(Dispatchers.Main) {
                adapter?.loadMoreFail()
            }
        }
    }

    /**
     * Moves one item into this repository's folder: the operation request uses the source volume
     * from params, while getOpsRequestJson sets this repository's parentId as the target. On
     * success the activity finishes with RESULT_OK and flags asking the caller to dismiss and
     * reload local data.
     */
    suspend fun moveFile(request: DocCommonReq, params: DocIntentParams) {
        val newRequest = DocCommonReq.Builder(request.activity)
                .volumeId(params.volumeId)
                .volumeType(params.volumeType)
                .ownerCode(params.ownerCode)
                .ops("move")
                .dismissActivity(true)
                .build()
        // Passing true leaves target_volume_id and target_volume_type out of the body.
        newRequest.params = getOpsRequestJson(params, true).toString()
        // The call runs before the try, so any exception it throws is not handled by the DocError
        // catch below.
        val ops = DocsApiService.getInstance().doFileByOps(newRequest)
        try {
            parseHttpResult(ops, DocResultResp::class.java)
            val docs = (ops.resultResponse as DocResultResp).result
            DocCommonReq.Builder(newRequest.activity)
                    .parentId(request.parentId)
                    .build()

            // Deletes the row by the source itemId before inserting the returned docs, so the
            // cache does not keep the item under its old parent.
            DocDaoManager.getInstance().docDao().deleteDoc(params.itemId)
            DocDaoManager.getInstance().docDao().batchInsertDocs(docs)
            withContext(Dispatchers.Main) {
                if (newRequest.dismissActivity && newRequest.activity != null) {
                    toastMessage(newRequest.activity!!.getString(R.string.doc_ops_success))
                    //刷新首页
                    newRequest.activity?.let {
                        LocalBroadcastManager.getInstance(it).sendBroadcast(Intent("RECEIVER_ACTION_REFRESH"))
                        val intent = Intent()
                        intent.putExtra("INTENT_DISMISS_ACTIVITY", true)
                        intent.putExtra("INTENT_RESULT_RELOAD_LOCAL_DATA", true)
                        it.setResult(Activity.RESULT_OK, intent)
                        it.finish()
                    }
                }
            }
        } catch (e: DocError) {
            // Error code 209203 gets its own resource toast; all other codes use the common error
            // toast.
            if (e.errorCode == 209203) {  //location在移动界面本身移动不能成功
                withContext(Dispatchers.Main) {
                    AtworkToast.showResToast(R.string.can_not_move_to_current)
                }
            } else {
                e.showCommonErrorToast()
            }
        }

    }

    /**
     * Same flow as moveFile with ops "copy". The source row stays, target volume id and type are
     * sent, and an extra broadcast goes out before the refresh one.
     */
    suspend fun copyFile(request: DocCommonReq, params: DocIntentParams) {
        val newRequest = DocCommonReq.Builder(request.activity)
                .volumeId(params.volumeId)
                .volumeType(params.volumeType)
                .ownerCode(params.ownerCode)
                .ops("copy")
                .dismissActivity(true)
                .build()
        // Passing false adds target_volume_id and target_volume_type from this repository's
        // request, so the copy targets this repository's volume.
        newRequest.params = getOpsRequestJson(params, false).toString()
        val ops = DocsApiService.getInstance().doFileByOps(newRequest)
        try {
            parseHttpResult(ops, DocResultResp::class.java)
            val docs = (ops.resultResponse as DocResultResp).result

            DocCommonReq.Builder(request.activity)
                    .parentId(request.parentId)
                    .build()
            // Inserted without any delete: the source item keeps its row.
            DocDaoManager.getInstance().docDao().batchInsertDocs(docs)
            //刷新首页
            withContext(Dispatchers.Main) {
                if (newRequest.dismissActivity && newRequest.activity != null) {
                    toastMessage(newRequest.activity!!.getString(R.string.doc_ops_success))
                    LocalBroadcastManager.getInstance(newRequest.activity!!).sendBroadcast(Intent("RECEIVER_EXPIRING_REFRESH"))
                    LocalBroadcastManager.getInstance(newRequest.activity!!).sendBroadcast(Intent("RECEIVER_ACTION_REFRESH"))
                    newRequest.activity?.let {
                        val intent = Intent()
                        intent.putExtra("INTENT_DISMISS_ACTIVITY", true)
                        intent.putExtra("INTENT_RESULT_RELOAD_LOCAL_DATA", true)
                        it.setResult(Activity.RESULT_OK, intent)
                        it.finish()
                    }
                }
            }
        } catch (e: DocError) {
            e.showCommonErrorToast()
        }
    }

    /**
     * 本地 local文件创建dms文件  local文件需要拷贝到dms文件夹下
     */
    @Throws(HttpResultException::class)
    suspend fun createNewFile(activity: Activity, transfer: DocTransfer, dismissActivity: Boolean) {
        with(transfer) {
            // Uploads only when the file is purely local: no mediaId, no itemId, but a localPath.
            // The upload runs synchronously in this coroutine, the returned id becomes mediaId,
            // and the local file's MD5 is stored in extendMap.
            if (TextUtils.isEmpty(mediaId) && TextUtils.isEmpty(itemId) && !TextUtils.isEmpty(localPath)) {
                mediaId = MediaCenterHttpURLConnectionUtil.getInstance().syncUploadFileAndGetMediaId(activity, localPath!!, true)
                transfer.extendMap["EXTENSION_KEY_MD5"] = MD5Utils.getDigestHex(localPath)
            }
            val jsonObject = DropboxRequestJson().apply {
                mDigest = transfer.digest
                mSize = transfer.fileSize
                // Prefers the uploaded media id and falls back to itemId when mediaId is null or
                // empty. For example, a null mediaId and itemId "a1" send file id "a1".
                mFileId = if (TextUtils.isEmpty(mediaId)) itemId else mediaId
                mName = displayName
                mParentId = transfer.parentId
                val userJsonObject = DropboxRequestJson.OptUser()
                userJsonObject.nName = LoginUserInfo.getInstance().getLoginUserBasic(activity).mName
                mUser = userJsonObject
            }
            // dismissActivity decides whether newFileRemote finishes the activity after a
            // successful create.
            val newRequest = DocCommonReq.Builder(activity)
                    .volumeId(volumeId)
                    .volumeType(volumeType)
                    .ownerCode(ownerCode)
                    .isDir(0)
                    .ops("create")
                    .params(Gson().toJson(jsonObject))
                    .dismissActivity(dismissActivity)
                    .build()
            newFileRemote(transfer, newRequest)
        }
    }

    /**
     * Creates an item through the API and caches the returned doc. When a transfer is given, it is
     * linked to the new itemId, saved, and its local file is copied to the doc's local path.
     * request.activity must be non-null when the broadcasts run, because both use it with !!.
     */
    suspend fun newFileRemote(transfer: DocTransfer? = null, request: DocCommonReq) {
        val ops = DocsApiService.getInstance().newFileRemote(request)
        try {
            parseHttpResult(ops, DocResult::class.java)
            val doc = (ops.resultResponse as DocResult).doc
            DocDaoManager.getInstance().docDao().insertOrUpdateDoc(doc)
            transfer?.let {
                it.itemId = doc.itemId
                DocDaoManager.getInstance().docTransferDao().insertOrUpdateDocTransfer(it)
                // The copy is skipped when the local file is gone; the transfer is still recorded.
                if (it.localPath.isFileExist()) {
                    FileUtil.copyFile(it.localPath, doc.getDocLegalLocalPath())  //拷贝local file中的内容至dms内部
                }
            }
            withContext(Dispatchers.Main) {
                // Adds the doc without a new query; updateListData returns early if the list has
                // no data yet.
                updateListData(doc)
                //刷新首页
                LocalBroadcastManager.getInstance(request.activity!!).sendBroadcast(Intent("RECEIVER_EXPIRING_REFRESH"))
                LocalBroadcastManager.getInstance(request.activity!!).sendBroadcast(Intent("RECEIVER_ACTION_REFRESH"))
                if (request.dismissActivity && request.activity != null) {
                    toastMessage(request.activity!!.getString(R.string.doc_ops_success))
                    request.activity?.let {
                        //创建文件 创建文件夹 不需要重新获取列表 设置标志意欲跳过重试 并刷新界面
                        val intent = Intent()
                        // Unlike move and copy, no reload-local-data flag is set.
                        intent.putExtra("INTENT_DISMISS_ACTIVITY", true)
                        it.setResult(Activity.RESULT_OK, intent)
                        it.finish()
                    }
                }
            }
        } catch (e: DocError) {
            e.showCommonErrorToast()
        }
    }

    /**
     * Overwrites request.params with the new name and the user, renames, caches the returned doc,
     * then reloads the list from the DAO for the same request.
     */
    suspend fun renameFile(request: DocCommonReq, name: String) {
        request.params = getRenameParams(name).toString()
        val ops = DocsApiService.getInstance().renameDoc(request)
        try {
            parseHttpResult(ops, DocResult::class.java)
            val doc = (ops.resultResponse as DocResult).doc
            DocDaoManager.getInstance().docDao().insertOrUpdateDoc(doc)
            withContext(Dispatchers.Main) {
                // reloadData is called inside this Main block, so its DAO query runs on the main
                // thread.
                reloadData(request)
                toastMessage(request.activity!!.getString(R.string.doc_ops_success))
            }
        } catch (e: DocError) {
            e.showCommonErrorToast()
        }
    }

    /**
     * Builds a "reset" request only when extendMap holds EXTEND_KEY_RESET_ITEM_ID, using that
     * value as itemId. Otherwise request stays null and null is passed on to the private overload.
     */
    suspend fun resetDoc(activity: Activity, transfer: DocTransfer, dismissActivity: Boolean, resetItemId: String) {
        var request: DocCommonReq? = null
        transfer.extendMap["EXTEND_KEY_RESET_ITEM_ID"]?.let {
            request = DocCommonReq.Builder(activity)
                    .volumeId(transfer.volumeId)
                    .itemId(it)
                    .volumeType(transfer.volumeType)
                    .ownerCode(transfer.ownerCode)
                    .isDir(0)
                    .ops("reset")
                    .dismissActivity(dismissActivity)
                    .build()
        }
        // resetItemId is sent as file_id and the transfer's displayName as name.
        resetDoc(request, transfer, resetItemId, transfer.displayName)
    }

    /**
     * Sets the body only on a non-null request, runs the reset operation, caches the returned doc
     * and relinks the transfer to that doc's itemId. The list is then reloaded with the
     * constructor's request, not the reset request.
     */
    private suspend fun resetDoc(request: DocCommonReq?, transfer: DocTransfer, fileId: String?, name: String?) {
        request?.let {
            it.params = getResetParams(fileId, name).toString()
        }
        val ops = DocsApiService.getInstance().doDocItemByOps(request)
        try {
            parseHttpResult(ops, DocResult::class.java)
            val doc = (ops.resultResponse as DocResult).doc
            DocDaoManager.getInstance().docDao().insertOrUpdateDoc(doc)
            transfer.itemId = doc.itemId
            DocDaoManager.getInstance().docTransferDao().insertOrUpdateDocTransfer(transfer)
            withContext(Dispatchers.Main) {
                reloadData(this@DocListRepository.request)
                toastMessage(request?.activity!!.getString(R.string.doc_ops_success))
            }
        } catch (e: DocError) {
            e.showCommonErrorToast()
        }
    }

    /**
     * Builds the body for move and copy: a one-element ids array with the source itemId, the
     * source parent_id, the target parent from the constructor's request, and the user name. For a
     * copy, the body could be ids ["a1"], parent_id "p0", target_parent_id "p9", plus the target
     * volume id and type.
     */
    private fun getOpsRequestJson(params: DocIntentParams, removeSelf: Boolean): JSONObject {
        val jsonObject = JSONObject()
        val itemJsonArray = JSONArray()
        itemJsonArray.put(params.itemId)
        jsonObject.put("ids", itemJsonArray)
        jsonObject.put("parent_id", params.parentId)
        jsonObject.put("target_parent_id", request.parentId)
        if (!removeSelf) {
            jsonObject.put("target_volume_id", request.volumeId)
            jsonObject.put("target_volume_type", request.volumeType)
        }
        jsonObject.put("user", getOpsUserParams())
        return jsonObject
    }

    /**
     * The body holds the new name and the user object from getOpsUserParams.
     */
    private fun getRenameParams(name: String): JSONObject {
        val nName = LoginUserInfo.getInstance().getLoginUserBasic(request.activity).mName
        val jsonObject = JSONObject()
        jsonObject.put("name", name)
        jsonObject.put("user", getOpsUserParams())
        return jsonObject
    }

    /**
     * No user object is added here, unlike the move, copy and rename bodies.
     */
    private fun getResetParams(fileId: String?, name: String?): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("file_id", fileId)
        jsonObject.put("name", name)
        return jsonObject
    }

    /**
     * Reads the login user's name through the constructor request's activity. Move, copy and
     * rename bodies all use it.
     */
    private fun getOpsUserParams(): JSONObject {
        val nName = LoginUserInfo.getInstance().getLoginUserBasic(request.activity).mName
        val jsonObject = JSONObject()
        jsonObject.put("name", nName)
        return jsonObject
    }

    /**
     * Adds the doc only if contains finds no equal Doc, then republishes the same list, changed in
     * place, to notify observers.
     */
    private fun updateListData(doc: Doc) {
        if (checkLiveData()) {
            return
        }

        var currentValue = docList.asLiveData().value?.data
        currentValue?.run {
            if (!contains(doc)) {
                add(doc)
            }
        }
        this@DocListRepository.docList.setValue(Resource.Success(currentValue))
    }

    /**
     * Republishes the current list unchanged, so observers redraw after an in-place change to its
     * items.
     */
    fun refreshCacheData() {
        if (checkLiveData()) {
            return
        }
        val currentValue = docList.asLiveData().value?.data!!
        docList.setValue(Resource.Success(currentValue))
    }

    /**
     * 从数据库读取重载网络最新获取到的本地数据
     */
    suspend fun reloadData(request: DocCommonReq?) {
        // Does nothing while the list has no data. The DAO query runs on the caller's dispatcher,
        // and only the publish switches to Main.
        if (checkLiveData()) {
            return
        }
        val docs = DocDaoManager.getInstance().docDao().queryDocList(request)
        withContext(Dispatchers.Main) {
            this@DocListRepository.docList.setValue(Resource.Success(docs))
        }
    }

    /**
     * Refetches the first page on IO with the passed request and repeats the first-load cache
     * steps: stamp the scope, delete the request's rows, store role, config and records. It then
     * reads back from the DAO, so the published list is the cached one. Unlike the first load, it
     * leaves the adapter and requestSkip untouched.
     */
    suspend fun recallApi(request: DocCommonReq) {
        withContext(Dispatchers.IO) {
            try {
                val remoteResult = DocsApiService.getInstance().getDocListRemote(request)
                parseHttpResult(remoteResult, DocsResult::class.java)
                val result = (remoteResult.resultResponse as DocsResult).result
                result.parentId = request.parentId
                result.volumeId = request.volumeId
                with(result.role) {
                    this.parentId = if (TextUtils.isEmpty(request.parentId)) request.volumeId else request.parentId
                }
                DocDaoManager.getInstance().docDao().deleteDocListByRequest(request)
                DocDaoManager.getInstance().docRoleDao().insertOrUpdateDocRole(result.role)
                DocDaoManager.getInstance().docConfigDao().insertOrUpdateDocRole(result)
                DocDaoManager.getInstance().docDao().batchInsertDocs(result.records)
                val docs = DocDaoManager.getInstance().docDao().queryDocList(request)
                withContext(Dispatchers.Main) {
                    // currentDocResult is updated even when the list has no data yet; only the
                    // list publish is skipped.
                    currentDocResult.value = result
                    if (checkLiveData()) {
                        return@withContext
                    }
                    this@DocListRepository.docList.setValue(Resource.Success(docs))
                }
            } catch (e: DocError) {
                withContext(Dispatchers.Main) {
                    // Same 209213 redirect as onFetchFail, here keyed on the DocError's errorCode;
                    // every other code shows the common toast.
                    if (e.errorCode == 209213) {
                        request.activity?.let {
                            val intent = Intent()
                            it.finish()
                            intent.component = ComponentName(AppUtil.getPackageName(request.activity), "com.velbevan.workplus.module.docs_center.activity.DocMigrateActivity")
                            it.startActivity(intent)
                        }
                        return@withContext
                    }
                    e.showCommonErrorToast()
                }
            }
        }
    }

    /**
     * True means no usable data: either nothing has been published or the published Resource has
     * null data. Callers return early on true.
     */
    internal fun checkLiveData(): Boolean {
        return !(docList.asLiveData().value != null && docList.asLiveData().value?.data != null)
    }
}
