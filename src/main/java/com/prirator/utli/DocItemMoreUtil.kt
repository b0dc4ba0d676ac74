/*
 * Carries out the actions of a document's bottom "more" menu. popupMoreDialog maps the tapped
 * label to one helper. Each helper either opens another screen by class name with the document
 * packed into Intent extras, or does repository work on Dispatchers.IO and then returns to the
 * main thread for toasts and navigation. The caller's DocCommonReq is shared and mutated along the
 * way, because branches overwrite its ops, itemId or dismissActivity before handing it to a
 * repository. Downloads check the transfer queue and the file on disk before starting anything.
 */
package com.prirator.utli

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.velbevan.workplus.ui.component.dialogFragment.W6sAtworkAlertDialog
import com.velbevan.workplus.ui.component.dialogFragment.WorkplusBottomPopDialog
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.support.ChooseFilesRequest
import com.prirator.R
import com.prirator.api.DocsCenterUrlConstantManager
import com.prirator.api.request.DocCommonReq
import com.prirator.api.request.DocIntentParams
import com.prirator.data.DocDaoManager
import com.prirator.model.CheckRole
import com.prirator.model.Doc
import com.prirator.model.DocShower
import com.prirator.model.DocTransfer
import com.prirator.model.getDocLegalLocalPath
import com.prirator.repository.BaseRepository
import com.prirator.repository.CommonRepository
import com.prirator.repository.DocFavoriteListRepository
import com.prirator.repository.DocListRepository
import com.prirator.repository.RecentUseListRepository
import com.prirator.repository.RepositoryManager
import com.prirator.service.getCurrentDocAcl
import com.prirator.ui.DocsCenterBaseFragment
import com.prirator.ui.inter.IDocOpsListener
import java.io.File
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows the bottom sheet built from popupList and runs the matching action for the tapped entry,
 * reusing the caller's request, fragment and scope for every branch.
 */
fun popupMoreDialog(
    lifecycleScope: LifecycleCoroutineScope,
    activity: Activity,
    fragment: DocsCenterBaseFragment,
    popupList: List<String>,
    request: DocCommonReq,
    docShower: DocShower,
    repository: BaseRepository?,
    adapterType: String,
    dismissSelfActivity: Boolean
) {
    val dialog = WorkplusBottomPopDialog()
    dialog.refreshData(popupList.toTypedArray())
    // The tapped label is compared with strings read from resources, so popupList must hold
    // exactly these localized strings; a label that matches no branch only closes the sheet.
    dialog.setItemOnListener { col ->
        dialog.dismiss()
        when (col) {
            activity.getString(R.string.doc_more_item_share) -> {
                 shareDoc(lifecycleScope, activity, request, docShower)
            }
            activity.getString(R.string.doc_share_history) -> {
                docShareHistory(activity, docShower)
            }
            activity.getString(R.string.doc_more_item_download) -> {
                downloadDoc(lifecycleScope, activity, docShower)
            }
            activity.getString(R.string.doc_more_item_assist_member) -> {
                // The ACL lookup suspends, so it runs in lifecycleScope, and the role screen opens
                // with its expand flag set to true.
                lifecycleScope.launch {
                    val currentAcl = getCurrentDocAcl(activity, docShower)
                    showDocRoleViews(fragment, docShower, currentAcl.acl, true)
                }
            }
            activity.getString(R.string.doc_more_item_favorite) -> {
                // addDocToRecentUse hands request to favoriteDocOps without changing it, so ops
                // and itemId have to be set here first.
                request.ops = "favorite"
                request.itemId = docShower.itemId
                addDocToRecentUse(lifecycleScope, request)
            }
            activity.getString(R.string.doc_copy) -> {
                // Copy and move open the same operations screen; only the mode passed differs, 2
                // for copy and 3 for move.
                doDocOps(activity, docShower, 2)
            }
            activity.getString(R.string.docs_move) -> {
                doDocOps(activity, docShower, 3)
            }
            activity.getString(R.string.doc_more_item_rename) -> {
                // With no repository, renaming goes to the fragment's ops listener, and nothing
                // happens if the fragment has none; only this path writes request.itemId.
                if(repository == null) {
                    request.itemId = docShower.itemId
                    fragment.getDocOpsListener()?.renameFileDialog(docShower, adapterType)
                }else {
                    renameFileDialog(
                        lifecycleScope,
                        activity,
                        docShower.docDisplayName(),
                        request,
                        repository
                    )
                }
            }
            activity.getString(R.string.doc_edit_online) -> {
                editDoc(lifecycleScope, activity, docShower.convertDoc())
            }
            activity.getString(R.string.docs_delete) -> {
                // The flag travels on request to onDocsDelete, which finishes request.activity
                // after a successful delete when the flag is true.
                request.dismissActivity = dismissSelfActivity
                showDeleteDocDialog(lifecycleScope, activity, request, arrayListOf(docShower.itemId))
            }
            activity.getString(R.string.doc_more_item_attri) -> {
                showDocAttr(activity, docShower, false)
            }
            activity.getString(R.string.doc_more_item_send_link) -> {
                // A link message needs no uploaded media, so the media id is empty.
                sendDoc(fragment.getDocOpsListener(), docShower, "link", "")
            }
            activity.getString(R.string.doc_more_item_send_copy) -> {
                lifecycleScope.launch(Dispatchers.Main) {
                    // The "forward" ops value is written onto the shared request before
                    // getDocMediaId reads it.
                    request.ops = "forward"
                    val mediaId = withContext(Dispatchers.IO) {
                        // This local repository shadows the parameter, so the media id always
                        // comes from the common repository, whatever the caller passed.
                        val repository = RepositoryManager.getInstance().getCommonRepository()
                        repository.getDocMediaId(request)
                    }
                    // An empty or null media id shows the failure toast instead of sending.
                    if(!TextUtils.isEmpty(mediaId)) {
                        sendDoc(fragment.getDocOpsListener(), docShower, "forward_copy", mediaId)
                    }else {
                        activity.getString(R.string.doc_ops_fail).toastMessage()
                    }
                }

            }
            activity.getString(R.string.doc_edit_history) -> {
                showEditHistory(activity, docShower)
            }
            activity.getString(R.string.doc_reset_file) -> {
                resetDoc(fragment, docShower)
            }
            activity.getString(R.string.doc_more_item_preview) ->{
                // The preview opened from this menu always allows moving.
                previewDoc(lifecycleScope, activity, docShower, request, true)
            }
        }
    }
    dialog.show(fragment.childFragmentManager, "Show_more_item")
}

/**
 * The in-progress key is itemId followed by md5; for example, item "a1" with md5 "ff" checks
 * "a1ff". While that key is downloading, the call does nothing.
 */
fun downloadDoc(lifecycleScope: LifecycleCoroutineScope, activity: Activity, docShower: DocShower) {
    if(!MediaCenterNetManager.isDownloading(docShower.itemId + docShower.md5())) {
        checkDocDownloadList(lifecycleScope, activity, docShower)
    }
}

/**
 * Decides between a fresh download, resuming or restarting a partial one, and reporting that the
 * file is already complete. It compares the file at the document's local path with fileSize() and
 * with any queued transfer for the same item.
 */
private fun checkDocDownloadList(
    lifecycleScope: LifecycleCoroutineScope,
    activity: Activity,
    docShower: DocShower
) {
    lifecycleScope.launch(Dispatchers.Main) {
        val repository = RepositoryManager.getInstance().getDownloadingTransferRepository()
        // The downloading list is read on IO; the decision below runs back on the main thread.
        val downings = withContext(Dispatchers.IO) {
            repository.getCurrentDownloadingList()
        }
        var transfer: DocTransfer? = null
        // Keeps the first queued transfer with the same itemId, or null if none matches.
        for (tmpTransfer in downings) {
            if (tmpTransfer.itemId == docShower.itemId) {
                transfer = tmpTransfer
                break
            }
        }
        val legalPath = docShower.getDocLegalLocalPath()
        val file = File(legalPath)
        when {
            !file.exists() -> {
                val downloadingTransfer: DocTransfer = DocDaoManager.getInstance().docTransferDao().convertDocToDocTransfer(
                    docShower,
                    "DownloadingRepositoryTag",
                    ""
                )
                // After a new download starts, the transfer notice flag is saved and a local
                // broadcast asks listeners to refresh the transfer dot.
                repository.startDownloadFile(activity, downloadingTransfer, true)
                PersonalShareInfo.getInstance().setDocTransferNotice(activity, true)
                LocalBroadcastManager.getInstance(activity)
                    .sendBroadcast(Intent("ACTION_REFRESH_TRANSFER_DOT"))
            }
            // A size mismatch means a partial file. With no transfer record it is deleted and
            // downloaded again. With a record that is not actively downloading, its transfer
            // resumes from the bytes on disk. A record that is still downloading leaves everything
            // unchanged.
            file.length() != docShower.fileSize() -> {
                if (null == transfer) {
                    file.delete()
                    val downloadingTransfer: DocTransfer = DocDaoManager.getInstance().docTransferDao().convertDocToDocTransfer(
                        docShower,
                        "DownloadingRepositoryTag",
                        ""
                    )
                    repository.startDownloadFile(activity, downloadingTransfer, true)
                    PersonalShareInfo.getInstance().setDocTransferNotice(activity, true)
                    LocalBroadcastManager.getInstance(activity)
                        .sendBroadcast(Intent("ACTION_REFRESH_TRANSFER_DOT"))
                } else if(!MediaCenterNetManager.isDownloading(docShower.itemId + docShower.md5())) {
                    repository.startDownloadFile(activity, transfer, true)
                }
            }
            else -> {
                // Reached only when the file exists and its length equals fileSize().
                activity.getString(R.string.doc_already_downloaded).toastMessage()
            }
        }
    }
}

/**
 * Loads the current volume info on IO, then opens the share screen with the converted document and
 * that info as extras.
 */
fun shareDoc(
    lifecycleScope: LifecycleCoroutineScope,
    context: Context?,
    request: DocCommonReq,
    docShower: DocShower
) {
    lifecycleScope.launch(Dispatchers.Main) {
        val info = withContext(Dispatchers.IO) {
            val repository = RepositoryManager.getInstance().getRepository("CommonRepositoryTag")
                    as CommonRepository
            repository.getCurrentVolumeInfo(request)
        }
        val intent = Intent().apply {
            putExtra("INTENT_DOC_PARAMS", docShower.convertDoc())
            putExtra("INTENT_VOLUME_INFO", info)
        }
        startActivity(context, "com.velbevan.workplus.module.docs_center.activity.DocShareActivity", intent)
    }
}

/**
 * Passes only the document's identifiers (item, volume, owner and parent), not the whole document,
 * to the share-history screen.
 */
fun docShareHistory(
    context: Context?,
    docShower: DocShower
) {
    val intent = Intent()

    val intentParams = DocIntentParams().apply {
        itemId = docShower.itemId
        volumeId = docShower.volumeId()
        volumeType = docShower.volumeType()
        ownerCode = docShower.ownerCode()
        parentId = docShower.parentId()
    }

    intent.putExtra("INTENT_DOC_PARAMS", intentParams)
    startActivity(context, "com.velbevan.workplus.module.docs_center.activity.DocShareHistoryActivity", intent)
}

/**
 * Opens the role screen for this document with the given acl and expand flag, and marks the
 * request type as "CheckDocRole".
 */
fun showDocRoleViews(
    fragment: Fragment,
    docShower: DocShower,
    acl: Int,
    hasExpand: Boolean
) {
    val intent = Intent()
    val params = CheckRole().apply {
        displayName = docShower.docDisplayName()
        itemId = docShower.itemId
        volumeId = docShower.volumeId()
        volumeType = docShower.volumeType()
        ownerCode = docShower.ownerCode()
        parentId = docShower.parentId()
        this.pin = docShower.docPin()
        checkRoleType = "CheckDocRole"
        this.acl = acl
    }
    intent.putExtra("INTENT_CHECK_ROLE_PARAMS", params)
    intent.putExtra("INTENT_SHOW_EXPAND", hasExpand)
    // The fragment receives the result under request code 10060.
    fragment.startActivityForResult(
        "com.velbevan.workplus.module.docs_center.activity.DocRoleViewsActivity",
        intent,
        10060
    )
}

/**
 * Marks the document as a favorite through favoriteDocOps with "favorite". If no repository is
 * registered under the favorites tag, a new DocFavoriteListRepository built from request is used.
 * The work runs on IO and reports no result here.
 */
fun addDocToRecentUse(lifecycleScope: LifecycleCoroutineScope, request: DocCommonReq) {
    val repository = RepositoryManager.getInstance().getRepository("FavoriteDocsRepositoryTag")
        ?: DocFavoriteListRepository(request)

    // 添加到收藏夹
    lifecycleScope.launch(Dispatchers.IO) {
        val favoriteRepository = repository as DocFavoriteListRepository
        favoriteRepository.favoriteDocOps(request, "favorite")
    }
}

/**
 * moveMode is put beside the converted parameters so a single operations screen can serve both
 * copy and move.
 */
fun doDocOps(context: Context?, docShower: DocShower, moveMode: Int) {
    val params = docShower.convertDocParams()
    val intent = Intent().apply {
        putExtra("INTENT_DOC_OPS_PARAMS", params)
        putExtra("INTENT_MOVE_MODE", moveMode)
    }
    startActivity(context, "com.velbevan.workplus.module.docs_center.activity.DocOpsActivity", intent)
}

/**
 * Shows an input dialog prefilled with the current name and passes a non-empty new name to rename
 * with the same request and repository.
 */
fun renameFileDialog(
    lifecycleScope: LifecycleCoroutineScope,
    activity: Activity,
    name: String,
    request: DocCommonReq,
    repository: BaseRepository
) {

    val dialog = AtworkAlertDialog(activity, AtworkAlertDialog.Type.INPUT)
    dialog.setTitleText(R.string.doc_more_item_rename)
    dialog.setInputHint(R.string.docs_please_input_folder_name)
    dialog.setCancelable(true)
    // The field starts with the name as returned by FileData.getFileDisplayName, not the raw name.
    dialog.setEditTextLabel(FileData.getFileDisplayName(name), true);
    dialog.setOnEditInputListener { newName ->
        if (TextUtils.isEmpty(newName)) {
            return@setOnEditInputListener
        }
        rename(lifecycleScope, newName!!, request, repository)
    }
    // Tapping the bright button hides the input.
    dialog.setClickBrightColorListener {
        dialog.hideInput(activity)
    }
    // showInput is called before show.
    dialog.showInput(activity)
    dialog.show()
}

/**
 * Loads volume info on IO, then opens the image preview for image files and the detail screen for
 * every other type; both get the same extras.
 */
fun previewDoc(
    lifecycleScope: LifecycleCoroutineScope,
    context: Context?,
    docShower: DocShower,
    request: DocCommonReq,
    isMove: Boolean
) {
    lifecycleScope.launch(Dispatchers.Main) {
        // 获取当前文档的空间信息
        val info = withContext(Dispatchers.IO) {
            val repository = RepositoryManager.getInstance().getRepository("CommonRepositoryTag")
                    as CommonRepository
            repository.getCurrentVolumeInfo(request)
        }

        // When docShower is already a Doc, that same object is used, so canMove is set on the
        // caller's instance rather than on a copy.
        val doc = if (docShower is Doc) {
            docShower
        } else {
            docShower.convertDoc()
        }.apply {
            this.canMove = isMove
        }
        if(docShower.fileType() == "image") {
            val intent = Intent().apply {
                putExtra("INTENT_DOC_PARAMS", doc)
                putExtra("INTENT_VOLUME_INFO", info)
            }
            startActivity(context, "com.velbevan.workplus.module.docs_center.activity.DocPreviewActivity", intent)
        }else {
            val intent = Intent().apply {
                putExtra("INTENT_DOC_PARAMS", doc)
                putExtra("INTENT_VOLUME_INFO", info)
            }
            startActivity(context, "com.velbevan.workplus.module.docs_center.activity.DocDetailActivity", intent)
        }
    }
}

/**
 * Asks the server for an online-edit id and, if one is granted, opens the edit page in a web view
 * whose URL is built from the request.
 */
fun editDoc(
    lifecycleScope: LifecycleCoroutineScope,
    activity: Activity,
    doc: Doc
) {
    lifecycleScope.launch(Dispatchers.Main) {
        val repository = RepositoryManager.getInstance().getRepository("CommonRepositoryTag")
                as CommonRepository

        // A new request is built here with ops "edit"; no caller request is involved.
        val request = DocCommonReq.Builder(activity)
            .volumeId(doc.volumeId)
            .volumeType(doc.volumeType)
            .ownerCode(doc.ownerCode)
            .itemId(doc.itemId)
            .ops("edit")
            .parentId(doc.parentId).build()

        val editId = withContext(Dispatchers.IO) {
            repository.getOnlyOfficeEditId(request)
        }

        // If either fileId or id is empty, the user has no edit access: a toast is shown and
        // nothing opens.
        if(TextUtils.isEmpty(editId.fileId) || TextUtils.isEmpty(editId.id)) {
            activity.getString(R.string.doc_ops_no_auth).toastMessage()
            return@launch
        }

        // fileType, downloadUrl and fileName are written onto request before it is passed to
        // getDocOnlineEditUrl.
        val fileType = FileData.getFileExtension(doc.docDisplayName())
        request.fileType = fileType
        // 设置下载的路径
        request.downloadUrl = DocsCenterUrlConstantManager.getInstance()
            .getOnlyOfficeDownloadUrl(request, editId.id, editId.fileId)

        // The display name is URL-encoded as UTF-8, so spaces become "+" and non-ASCII characters
        // become percent escapes.
        request.fileName = URLEncoder.encode(doc.docDisplayName, "UTF-8")

        val url = DocsCenterUrlConstantManager.getInstance()
            .getDocOnlineEditUrl(request, editId.fileId)
        val actionBuild = WebViewControlAction.newAction()
            .setUrl(url)
            .setNeedShare(false)
            .setTitle(activity.getString(R.string.docs_center))

        val intent = Intent().apply {
            // The cast makes Kotlin pick the Parcelable overload of putExtra for the action.
            putExtra("DATA_WEBVIEW_CONTROL_ACTION", actionBuild as android.os.Parcelable)
        }
        // 跳转到编辑界面
        startActivity(activity, "com.selnotro.atwork.modules.app.activity.WebViewActivity", intent)
    }

}

/**
 * Builds a request from a Doc's volume, owner and parent fields, taking the item id from doc.id.
 */
fun makeCommonRequest(activity: Activity, doc: Doc): DocCommonReq {
     return  DocCommonReq.Builder(activity)
         .volumeId(doc.volumeId)
         .volumeType(doc.volumeType)
         .ownerCode(doc.ownerCode)
         .itemId(doc.id)
         .parentId(doc.parentId).build()
}

/**
 * Shows a confirmation dialog; only the bright button starts the delete.
 */
fun showDeleteDocDialog(
    lifecycleScope: LifecycleCoroutineScope,
    context: Context,
    request: DocCommonReq,
    itemIds: ArrayList<String>?
) {
    val dialog = W6sAtworkAlertDialog(context)
    dialog.setType(W6sAtworkAlertDialog.Type.SIMPLE)
    dialog.setContent(context.getString(R.string.doc_delete_doc_tip))
    dialog.setContentTextColor(ContextCompat.getColor(context, R.color.skin_primary_text))
    dialog.setBrightBtnTextColor(ContextCompat.getColor(context, R.color.skin_secondary))
    dialog.setDeadBtnTextColor(ContextCompat.getColor(context, R.color.skin_primary_text))
    // onDocsDelete only launches a coroutine, so the dialog is dismissed at once without waiting
    // for the delete.
    dialog.setClickBrightColorListener {
        onDocsDelete(lifecycleScope, context, request, itemIds)
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * Moves the given items to trash through the common repository on IO. It finishes the request's
 * activity only when the delete succeeds and request.dismissActivity is true.
 */
private fun onDocsDelete(
    lifecycleScope: LifecycleCoroutineScope,
    context: Context,
    request: DocCommonReq,
    itemIds: ArrayList<String>?
) {

    // Overwrites the shared request's ops before the coroutine starts, so any later use of this
    // request sees "trash".
    request.ops = "trash"
    lifecycleScope.launch(Dispatchers.Main) {
        withContext(Dispatchers.IO) {
            val repository = RepositoryManager.getInstance().getCommonRepository()

            // A failed delete stops here, and the activity stays open.
            if(!repository.deleteDoc(context, request, itemIds)) {
                return@withContext;
            }

            // 文件删除成功后，关闭详情界面
            if(request.dismissActivity) {
                request.activity?.finish()
            }
        }
    }
}


/**
 * Records the document with "recently_usage" through the repository registered under the
 * recent-docs tag. It does nothing when no repository is registered there or the registered one is
 * not a RecentUseListRepository.
 */
fun addRecentDoc(lifecycleScope: LifecycleCoroutineScope, request: DocCommonReq, itemId: String) {
    request.ops = "favorite"
    request.itemId = itemId
    // 添加到 最近列表中
    val repository = RepositoryManager.getInstance().getRepository("RecentDocsRepositoryTag")
    // The is-check also smart-casts repository, so addRecentDoc can be called without an explicit
    // cast.
    if(repository != null && repository is RecentUseListRepository) {
        lifecycleScope.launch(Dispatchers.IO) {
            repository.addRecentDoc(request, "recently_usage")
        }
    }
}


/**
 * Opens the edit-history screen with the converted document as its only extra.
 */
fun showEditHistory(context: Context?, docShower: DocShower) {
    val doc = docShower.convertDoc()
    val intent = Intent().apply {
        putExtra("INTENT_DOC_PARAMS", doc)
    }
    startActivity(context, "com.velbevan.workplus.module.docs_center.activity.DocEditHistoryActivity", intent)
}

/**
 * Opens the file picker limited to one file of the same type as the current document's display
 * name; the result comes back to the fragment under request code 10061.
 */
fun resetDoc(fragment: Fragment, docShower: DocShower) {
    val intent = Intent()
    val request = ChooseFilesRequest()
    request.mMultiple = false
    request.mFileLimit.mMaxSelectCount = 1
    request.mAssignType = FileData.getFileType(docShower.docDisplayName())
    intent.putExtra("data_choose_files_request", request)
    fragment.startActivityForResult(
        "com.selnotro.atwork.modules.file.activity.FileSelectActivity",
        intent,
        10061
    )
}

/**
 * Builds a message for the document and hands it to the listener; a null listener makes the call a
 * no-op.
 */
fun sendDoc(listener: IDocOpsListener?, docShower: DocShower, sendType: String, mediaId: String) {
    if (listener == null) {
        return
    }
    // Only "link" uses newSendDocMessage; every other send type, such as "forward_copy", becomes a
    // file message carrying mediaId.
    val message = if(sendType == "link") {
        docShower.newSendDocMessage(sendType, mediaId)
    } else {
        docShower.convertDocToFileMessage(sendType, mediaId)
    }
    listener.onSendDocMessage(message)
}

/**
 * Builds a request from DocIntentParams; the activity may be null and is passed to the builder as
 * it is.
 */
fun makeCommonRequest(activity: Activity?, params: DocIntentParams): DocCommonReq {
    return  DocCommonReq.Builder(activity)
        .volumeId(params.volumeId)
        .volumeType(params.volumeType)
        .ownerCode(params.ownerCode)
        .itemId(params.itemId)
        .parentId(params.parentId).build()
}

/**
 * Sends the new name to the repository on IO; only a DocListRepository renames, and any other
 * repository type makes the call do nothing.
 */
private fun rename(
    lifecycleScope: LifecycleCoroutineScope,
    newName: String,
    request: DocCommonReq,
    baseRepository: BaseRepository
) {
    // Clears ops on the shared request before renameFile receives it.
    request.ops = ""
    // 重命名
    when(baseRepository) {
        is DocListRepository -> {
            lifecycleScope.launch(Dispatchers.IO) {
                baseRepository.renameFile(request, newName)
            }
        }
    }
}
