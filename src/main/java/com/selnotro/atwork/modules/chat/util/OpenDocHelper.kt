/*
 * Opens a document or folder shared in a chat message inside the docs center, choosing the screen
 * from the user's access rights. Each public entry point starts a coroutine on the main thread,
 * fetches the item's acl on the IO dispatcher, and stops with a no-permission toast when acl is 0.
 * Allowed items go to the folder list, a preview or detail screen, or an online editor in a web
 * view. The three private builders copy the message's volume, owner, parent and item ids into the
 * request, intent parameters and Doc model that those screens and calls take.
 */
package com.selnotro.atwork.modules.chat.util

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.velbevan.workplus.module.docs_center.activity.DocDetailActivity
import com.velbevan.workplus.module.docs_center.activity.DocDirActivity
import com.velbevan.workplus.module.docs_center.activity.DocPreviewActivity
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.newmessage.post.chat.DocChatMessage
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.prirator.DocsCenterConfig
import com.prirator.api.DocsCenterUrlConstantManager
import com.prirator.api.request.DocCommonReq
import com.prirator.api.request.DocIntentParams
import com.prirator.api.resp.DocEditResp
import com.prirator.model.Doc
import com.prirator.repository.RepositoryManager
import com.prirator.utli.canEditItem
import com.prirator.utli.canViewItem
import com.prirator.utli.getDocDirNameInPath
import com.prirator.utli.isSupportPreviewOnline
import com.prirator.utli.toastMessage
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OpenDocHelper {

    companion object {
        /**
         * Shared instance; the class keeps no state, so callers can reuse this one object.
         */
        val instant = OpenDocHelper()
    }

    /**
     * 进入目录
     */
    fun openDir(
        activity: Activity,
        docChatMessage: DocChatMessage
    ) {
        // Launched on Main so the toast and startActivity calls after the IO block run on the UI
        // thread.
        GlobalScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                // The request names the item by volume, owner, parent and item id, so the acl
                // returned is for this item.
                RepositoryManager.getInstance().commonRepository.getCurrentItemAcl(makeDocRequest(activity, docChatMessage).build())
            }.let { result ->
                // acl 为 0 表示无任何权限
                if (result.acl == 0) {
                    AtworkToast.showResToast(R.string.doc_ops_no_auth)
                    return@launch
                }

                val params = makeDocIntentParams(docChatMessage)
                // A null or empty parentId makes this the top level, e.g. parentId "" gives
                // isTopDoc true.
                val isTopDoc = TextUtils.isEmpty(docChatMessage.parentId)

                // The three boolean flags go to DocDirActivity unchanged; their meaning lives in
                // that activity.
                DocDirActivity.startActivity(activity, params, isTopDoc, false, false)
            }
        }
    }

    /**
     * 访问文档
     */
    fun checkDocInfo(activity: Activity, docChatMessage: DocChatMessage) {
        // Prefers editing over viewing, and falls back to a read-only preview when editing is not
        // possible.
        GlobalScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                RepositoryManager.getInstance().commonRepository.getCurrentItemAcl(makeDocRequest(activity, docChatMessage).build())
            }.let { result ->
                if (result.acl == 0) {
                    AtworkToast.showResToast(R.string.doc_ops_no_auth)
                    return@launch
                }

                // Editing needs three things: an acl that canEditItem accepts, a file name that
                // isSupportPreviewOnline accepts, and a non-empty online edit URL in
                // DocsCenterConfig.
                if (canEditItem(result.acl) && docChatMessage.name.isSupportPreviewOnline() && !TextUtils.isEmpty(
                        DocsCenterConfig.getOnlyOfficeOnlineEditUrl()
                    )
                ) {
                    try {
                        startEdit(activity, docChatMessage)
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }
                } else if (canViewItem(result.acl)
                ) {
                    // Reached when editing is not possible but canViewItem accepts the acl.
                    preview(activity, docChatMessage)
                } else {
                    // A non-zero acl that allows neither editing nor viewing also ends in the
                    // no-permission toast.
                    AtworkToast.showResToast(R.string.doc_ops_no_auth)
                }
            }
        }
    }


    /**
     * 编辑
     */
    fun editOnline(activity: Activity, docChatMessage: DocChatMessage) {
        // Unlike checkDocInfo, this path does not check the configured online edit URL and has no
        // view fallback.
        GlobalScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                RepositoryManager.getInstance().commonRepository.getCurrentItemAcl(makeDocRequest(activity, docChatMessage).build())
            }.let { result ->
                if (result.acl == 0) {
                    AtworkToast.showResToast(R.string.doc_ops_no_auth)
                    return@launch
                }

                if (canEditItem(result.acl) && docChatMessage.name.isSupportPreviewOnline()) {
                    try {
                        startEdit(activity, docChatMessage)
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }
                } else {
                    AtworkToast.showResToast(R.string.doc_ops_no_auth)
                }
            }
        }
    }

    private fun preview(
        context: Activity,
        message: DocChatMessage
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            // The Doc is built from the message alone, with no network call.
            val doc = makeDoc(message)
            // Volume info is fetched before the branch, so all three cases wait for this call.
            val info = withContext(Dispatchers.IO) {
                RepositoryManager.getInstance().commonRepository.getCurrentVolumeInfo(
                    makeDocRequest(context, message).build())
            }

            when {
                message.isDir -> {
                    // A folder goes back through openDir, which fetches the acl again before
                    // listing.
                    openDir(context, message)
                }
                (message.itemType.equals("image", true) || message.name.isSupportPreviewOnline()) -> {
                    // Image items and names that isSupportPreviewOnline accepts open the
                    // previewer; all other files open the detail screen.
                    DocPreviewActivity.startActivity(context, doc, info)
                }
                else -> {
                    DocDetailActivity.startActivity(context, doc, info)
                }
            }
        }
    }

    private fun startEdit(
        context: Activity,
        message: DocChatMessage
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            // The same builder is reused for the edit-id call and for both URLs, so every later
            // build() carries these ops, fileName and fileType values.
            val builder = makeDocRequest(context, message)
                .ops("edit")
                .fileName(URLEncoder.encode(message.name, "UTF-8"))
                .fileType(FileData.getFileExtension(message.name))

            // 请求失败时使用空结果, 后续提示文档不存在
            val result = try {
                withContext(Dispatchers.IO) {
                    RepositoryManager.getInstance().commonRepository.getOnlyOfficeEditId(builder.build())
                }
            } catch (e: ExecutionException) {
                DocEditResp.Result().apply {
                    e.printStackTrace()
                }
            } catch (e: InterruptedException) {
                DocEditResp.Result().apply {
                    e.printStackTrace()
                }
            }

            // The editor opens only when the response has both a non-empty fileId and a non-empty
            // id; otherwise the user sees the not-exist toast.
            if (!TextUtils.isEmpty(result.fileId) && !TextUtils.isEmpty(result.id)) {
                val docUrlManager = DocsCenterUrlConstantManager.getInstance()
                // downloadUrl is set on the builder before the edit URL is built, so the request
                // passed to getDocOnlineEditUrl already includes it.
                builder.downloadUrl(
                    docUrlManager.getOnlyOfficeDownloadUrl(
                        builder.build(),
                        result.id,
                        result.fileId
                    )
                )
                val docUrl = docUrlManager.getDocOnlineEditUrl(builder.build(), result.fileId)
                val controlAction = WebViewControlAction.newAction().setUrl(docUrl)
                    .setNeedShare(false)
                    .setTitle(context.getString(R.string.docs_center))
                // The edit page opens in the app's web view, with sharing turned off and the docs
                // center title.
                val intent: Intent = WebViewActivity.getIntent(context, controlAction)
                context.startActivity(intent)
            } else {
                toastMessage(context.getString(R.string.doc_not_exist))
            }
        }
    }

    private fun makeDocIntentParams(message: DocChatMessage) : DocIntentParams {
        // A folder uses its own name as the title. A file uses the directory name taken from its
        // namePath.
        val title = if (message.isDir) message.name else message.namePath.getDocDirNameInPath()

        return DocIntentParams().apply {
            volumeId = message.volumeId
            volumeType = message.volumeType
            ownerCode = message.ownerCode
            // For a folder, the listing opens inside it, e.g. folder id "d1" gives parentId "d1".
            // For a file, it opens the folder that holds the file.
            parentId = if (message.isDir) message.id else message.parentId
            itemId = message.id
            displayName = title
        }
    }

    /**
     * Returns the builder unbuilt so callers can add fields, such as ops in startEdit, before
     * calling build().
     */
    private fun makeDocRequest(context: Activity, message: DocChatMessage) : DocCommonReq.Builder {
        return DocCommonReq.Builder(context)
            .volumeId(message.volumeId)
            .volumeType(message.volumeType)
            .ownerCode(message.ownerCode)
            .parentId(message.parentId)
            .itemId(message.id)
    }

    private fun makeDoc(message: DocChatMessage) : Doc {
        return Doc().apply {
            id = message.id
            docDisplayName = message.name
            volumeId = message.volumeId
            volumeType = message.volumeType
            ownerCode = message.ownerCode
            fileType = message.itemType
            // docType is set only to "directory" or "file", chosen by isDir.
            docType = if (message.isDir) "directory" else "file"
            size = message.size
            namePath = message.namePath
        }
    }
}
