/*
 * Shows the detail screen for one document, including its icon and name, an online-preview hint, a
 * download or open button, a progress strip and a "more" menu. initData reads the Doc from the
 * arguments and fills in the name right away. It then loads the ACL-refreshed doc on the IO
 * dispatcher, and only after that does it wire the transfer ViewModel and run initFileInfo.
 * initFileInfo checks the local file against doc.size and the current transfer record, and sets
 * btnOpsType, filePath and finder. The click listeners then read those three fields, so nothing on
 * the button acts until that check has finished.
 */
package com.prirator.ui.protal

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.velbevan.workplus.api.IFileMediaApi
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.velbevan.workplus.ui.component.dialogFragment.WorkplusBottomPopDialog
import com.velbevan.workplus.utils.FileMediaTypeUtil
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager
import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.model.file.OpenFileAction
import com.selnotro.atwork.infrastructure.model.file.WaterMarkConfig
import com.selnotro.atwork.infrastructure.utils.CustomerHelper
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.Logger
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.infrastructure.utils.encryption.EncryptCacheDisk
import com.selnotro.atwork.infrastructure.utils.extension.fetch
import com.prirator.DocsCenterConfig
import com.prirator.R
import com.prirator.api.request.DocCommonReq
import com.prirator.data.DocDaoManager
import com.prirator.model.Doc
import com.prirator.model.DocTransfer
import com.prirator.model.VolumeInfo
import com.prirator.model.getDocLegalLocalPath
import com.prirator.repository.DownloadingTransferRepository
import com.prirator.repository.RepositoryManager
import com.prirator.ui.DocsCenterBaseFragment
import com.prirator.utli.*
import com.prirator.viewmodel.DownloadingTransferVM

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class DocDetailFragment :DocsCenterBaseFragment() {


    private var ivBack :ImageView? = null
    private var ivMore :ImageView? = null
    private var ivFileIcon :ImageView? = null
    private var ivLoadingOps :ImageView? = null
    private var tvTitle :TextView? = null
    private var tvFileName : TextView? = null
    private var tvSupportOnline : TextView? = null
    private var tvOpsBtn : TextView? = null
    private var viewDownload : View? = null
    private var tvDownloadingLabel : TextView? = null
    private var pbDownloading: ProgressBar? = null
    lateinit var doc : Doc
    private lateinit var volumeInfo : VolumeInfo
    /**
     * A non-empty value means a past version is being shown. The more button then offers only the
     * set-as-latest popup, the fetched doc does not replace the argument doc, and the id is stored
     * in any transfer that autoDownload creates.
     */
    private var historyId = ""

    private val daoManager = DocDaoManager.getInstance()
    /**
     * This is the transfer record whose itemId matches the doc. It is set by initFileInfo and
     * updated again by every emission of the transfer-list observer, and it stays null when no
     * transfer exists.
     */
    private var finder : DocTransfer? = null
    /**
     * This field is filled in asynchronously by the EncryptCacheDisk callback in initFileInfo and
     * stays empty until that callback runs.
     */
    private var filePath = ""
    // 1 : download 2 : open by other app 3 : local preview
    private var btnOpsType = -1
    private var docShowDetailType :String = "DocType"
    /**
     * canMove and docShowDetailType hold the argument doc's flags so they can be copied onto the
     * doc returned by the server. rename reuses canMove afterwards.
     */
    private var canMove = false
    private lateinit var docTransferVM : DownloadingTransferVM


    override fun getLayoutResId(): Int {
        return R.layout.fragment_doc_detail
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views must be bound before initData, because initData's coroutine writes to them.
        initView(view)
        initData()
        initListener()
    }

    private fun initData() {
        // The doc argument is required. volumeInfo stays uninitialized when its argument is
        // absent, and showPreviewOnlineTip checks for that.
        doc = arguments!!["INTENT_DOC_PARAMS"] as Doc
        if (arguments!!["INTENT_VOLUME_INFO"] != null) {
            volumeInfo = arguments!!["INTENT_VOLUME_INFO"] as VolumeInfo
        }
        if (arguments!!["INTENT_DOC_HISTORY_ID"] != null) {
            historyId = arguments!!["INTENT_DOC_HISTORY_ID"] as String
        }

        // The icon, name and preview hint come from the argument doc so they show at once.
        // Everything after the network call waits for it to finish.
        lifecycleScope.launch(Dispatchers.Main) {
            // display some info first
            ivFileIcon?.setBackgroundResource(FileMediaTypeUtil.getFileTypeByExtension(FileData.getFileExtension(doc.docDisplayName)))
            tvFileName?.text = StringUtils.middleEllipse(doc.docDisplayName, 40, 10, 12,12)
            tvSupportOnline?.text = if (!isSupportPreviewOnline(doc.docDisplayName())) showPreviewOnlineTip() else ""

            // netWork request here , and check the status of the file if it has been downloaded when request finished
            val commonRepository = RepositoryManager.getInstance().commonRepository
            // A null result, from a missing activity, a null request or a null ACL response, ends
            // the coroutine. The button then stays hidden and the transfer observer is never
            // registered.
            val mDoc = withContext(Dispatchers.IO) {
                return@withContext activity?.let {
                    val req = makeCommonRequest(it, doc)
                    return@let req?.let { commonRepository.getCurrentItemAcl(it) }
                }
            } ?: return@launch
            // Only the current version takes the server's doc. The locally carried canMove and
            // showDetailType are written back because the fetched doc's values would replace them.
            if (TextUtils.isEmpty(historyId)) {
                canMove = doc.canMove
                docShowDetailType = doc.showDetailType
                doc = mDoc.doc
                doc.canMove = canMove
                doc. showDetailType = docShowDetailType
            }
            initVM()
            initFileInfo()
        }
    }

    private fun initView(view: View) {
        ivBack = view.findViewById(R.id.title_bar_common_back)
        tvTitle = view.findViewById(R.id.title_bar_common_title)
        tvTitle?.text = getString(R.string.doc_detial)
        ivMore = view.findViewById(R.id.title_bar_common_right_img)
        ivMore?.setImageResource(R.mipmap.icon_docs_more)
        ivMore?.visibility = View.VISIBLE
        ivFileIcon = view.findViewById(R.id.file_type_icon)
        tvFileName = view.findViewById(R.id.file_name)
        tvSupportOnline = view.findViewById(R.id.is_support_preview_online)

        tvOpsBtn = view.findViewById(R.id.tv_doc_ops_btn)
        viewDownload = view.findViewById(R.id.view_downloading_layout)
        tvDownloadingLabel = viewDownload?.findViewById(R.id.tv_doloading_progress)
        pbDownloading = viewDownload?.findViewById(R.id.pb_download_progress)
        ivLoadingOps = viewDownload?.findViewById(R.id.iv_loading_ops)
    }

    /**
     * The list is read on IO and the match is made on the calling coroutine. All later UI
     * decisions are made inside the EncryptCacheDisk callback, which gives the real on-disk path
     * for the doc's legal local path.
     */
    suspend fun initFileInfo() {
        val repository = RepositoryManager.getInstance().downloadingTransferRepository
        val list = withContext(Dispatchers.IO) {
            return@withContext repository.getCurrentDownloadingList()
        }
        finder = list.firstOrNull {
            Logger.e("doc", "item id = ${it.itemId} doc item id = ${doc.itemId}")
            it.itemId == doc.itemId
        }
        val legalPath = getDocLegalLocalPath(doc)
        EncryptCacheDisk.getInstance().getOriginalFilePathAndCheck(legalPath, false) { path ->
            filePath = path
            val file = File(filePath)
            if (!file.exists()) {

                // For example, a 20,000,000-byte doc is above the threshold and shows the download
                // button, while a 5,000,000-byte doc starts downloading on its own.
                if (doc.size > 10485760L) {
                    // show "download directly"
                    btnOpsType = 1
                    tvOpsBtn?.visibility = View.VISIBLE
                    tvOpsBtn?.text = getString(R.string.download_sticker)
                } else {
                    // small files are downloaded automatically
                    viewDownload?.visibility = View.VISIBLE
                    autoDownload()
                }
            } else {
                // file is downloaded , display the local logic
                if (file.length() != doc.size) {
                    Log.e("doc", "${file.length()} size ${doc.size}")
                    // A size mismatch with no transfer record leaves a file nobody will finish. It
                    // is deleted and the download button is offered again.
                    if (finder == null) {
                        Log.e("doc", "finder is null?")
                        file.delete()
                        viewDownload?.visibility = View.GONE
                        btnOpsType = 1
                        tvOpsBtn?.visibility = View.VISIBLE
                        tvOpsBtn?.text = getString(R.string.download_sticker)
                    } else {

                        // A transfer record exists, so the progress strip is shown. The icon
                        // follows whether MediaCenterNetManager reports the itemId+md5 key as
                        // downloading.
                        viewDownload?.visibility = View.VISIBLE
                        if (MediaCenterNetManager.isDownloading(doc.itemId + doc.md5)) {
                            ivLoadingOps?.setImageResource(R.mipmap.icon_doc_transfering_pause)
                        } else {
                            ivLoadingOps?.setImageResource(R.mipmap.icon_docs_transfering_continue)
                        }
                    }
                } else {

                    viewDownload?.visibility = View.GONE
                    tvOpsBtn?.visibility = View.VISIBLE
                    // When the file is complete, the button opens the in-app preview if a local
                    // previewer accepts filePath, and otherwise falls back to handing the file to
                    // another app.
                    if (isSupportLocalPreview()) {
                        btnOpsType = 3
                        tvOpsBtn?.text = getString(R.string.doc_more_item_preview)
                    } else {

                        // 不支持本地预览时展示为打开方式
                        btnOpsType = 2
                        tvOpsBtn?.text = getString(R.string.doc_open_by_others)
                    }
                }
            }
        }

    }

    /**
     * This returns true only when an IFileMediaApi implementation can be fetched and its
     * canPreviewLocal answers true. Comparing with true also turns a null answer into false.
     */
    private fun isSupportLocalPreview(): Boolean {
        IFileMediaApi::class.fetch()?.let {
            return@isSupportLocalPreview true == it.canPreviewLocal(filePath)
        }

        return false
    }

    private fun initVM() {
        // This returns early when no repository is registered under the tag, so the progress
        // observer is then never set up.
        val mRepo = RepositoryManager.getInstance().getRepository("DownloadingRepositoryTag") ?: return
        docTransferVM = ViewModelProvider(this).get(DownloadingTransferVM::class.java)
        docTransferVM.repository = mRepo as DownloadingTransferRepository
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed.
        docTransferVM.getTransferListByStatus()?.observe(viewLifecycleOwner) {
            finder = it.data?.firstOrNull {s -> s.itemId == doc.itemId }
            finder?.let { s ->
                LogUtil.d("[docCenter] docTransferVM.progress: ${s.progress}")
                // For example, a progress of 2,500,000 bytes out of a fileSize of 10,000,000 gives
                // 0.25 × 100, which is 25 percent on the bar.
                val progress =  (finder!!.progress.toFloat() / finder!!.fileSize * 100).toInt()
                pbDownloading?.progress = progress
                tvDownloadingLabel?.text = "(${FileUtil.formatFromSize(finder!!.progress)}/${FileUtil.formatFromSize(finder!!.fileSize)})"
                // When the record's state is 0, initFileInfo runs again so the button and strip
                // are rebuilt from the file now on disk.
                if (finder!!.state == 0) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        //持久化至需要更新初始数据
                        initFileInfo()
                    }
                }
            }
        }
    }

    private fun showPreviewOnlineTip(): String {
        // The isInitialized check is needed because volumeInfo is set only when its argument was
        // passed. A read-only volume gets the no-permission wording.
        return if (::volumeInfo.isInitialized && volumeInfo.readonly) {
            getString(R.string.doc_not_support_preview_online_no_right)
        } else {
            getString(R.string.doc_not_support_preview_online)
        }
    }

    private fun initListener() {
        ivBack?.setOnClickListener {
            activity?.finish()
        }

        tvOpsBtn?.setOnClickListener {
            // The path is resolved again at click time. Case 2 passes this freshly resolved path,
            // while case 3 uses the filePath field inside openByX5.
            EncryptCacheDisk.getInstance().getOriginalFilePathAndCheck(filePath, false) {
                when (btnOpsType) {
                    1 -> autoDownload()
                    3 -> openByX5()
                    2 -> {
                        IFileMediaApi::class.fetch()?.previewOtherApp(requireContext(), it, FileData.getFileType(doc.docDisplayName()).fileType)
                    }
                }
            }
        }

        ivLoadingOps?.setOnClickListener(){
            // The pause icon can be used only once a transfer record is known.
            finder ?: return@setOnClickListener
            val repository = RepositoryManager.getInstance().downloadingTransferRepository
            if (!MediaCenterNetManager.isDownloading(doc.itemId + doc.md5)) {
                ivLoadingOps?.setImageResource(R.mipmap.icon_doc_transfering_pause)
                repository.pauseDownload(activity, finder!!.transferId)
            } else {
                ivLoadingOps?.setImageResource(R.mipmap.icon_docs_transfering_continue)
                repository.pauseDownload(activity, finder!!.transferId)
            }
        }

        ivMore?.setOnClickListener {

            // History versions get their own one-item popup and skip the permission menu entirely.
            if (!TextUtils.isEmpty(historyId)) {
                setHistoryVersionPopup()
                return@setOnClickListener
            }
            var list = makePermissionPopUpList()
            // for move
            if (!doc.canMove) {
                list.remove(getString(R.string.docs_move))
            }
            // for user trans
            if (doc.showDetailType == "DocTransferType") {
                list = makeTransferPopupList()
            }
            val req = makeCommonRequest(activity!!, doc)
            // dismissActivity is set on the request before it is passed with the menu to
            // popupMoreDialog.
            req.dismissActivity = true
            popupMoreDialog(lifecycleScope, activity!!, this, list, req, doc, null, "Common" , true)
        }
    }

    /**
     * The chosen item is recognised by comparing its text with the same string resource. The
     * request carries a JSON body with the key history_id, and the call runs on IO inside
     * lifecycleScope.
     */
    private fun setHistoryVersionPopup() {
        val dialog = WorkplusBottomPopDialog()
        dialog.refreshData(arrayOf(getString(R.string.doc_set_as_latest_edit_version)))
        dialog.setItemOnListener {
            dialog.dismiss()
            if (getString(R.string.doc_set_as_latest_edit_version) == it) {
                val jo = JSONObject()
                jo.put("history_id", historyId)
                val req = makeCommonRequest(activity!!, doc)
                req.params = jo.toString()
                lifecycleScope.launch(Dispatchers.Main) {
                    withContext(Dispatchers.IO) {
                        RepositoryManager.getInstance().commonRepository.setDocHistoryAsLatestVersion(req)
                    }
                }
            }
        }
        dialog.show(childFragmentManager, "Show_more_item")
    }

    /**
     * Volume info is fetched again on every open. The preview shows a watermark only when the
     * volume's watermark value equals "show".
     */
    private fun openByX5(){
        lifecycleScope.launch(Dispatchers.Main) {
            val volumeInfo = withContext(Dispatchers.IO) {
                val commonRepository = RepositoryManager.getInstance().commonRepository
                val req = DocCommonReq.Builder(activity).volumeId(doc.volumeId).volumeType(doc.volumeType).ownerCode(doc.ownerCode).build()
                commonRepository.getCurrentVolumeInfo(req)
            }

            IFileMediaApi::class.fetch()?.previewLocal(requireContext(), OpenFileAction(filePath, waterMarkConfig = WaterMarkConfig(volumeInfo.watermark == "show")))
        }
    }

    /**
     * This builds the menu for docs shown from the transfer list. Send link and open-by-others are
     * left out when CustomerHelper.isRfchina is true, and open-by-others also needs download
     * rights.
     */
    private fun makeTransferPopupList() : ArrayList<String> {
        val list = ArrayList<String>()
        if (canShareItem(doc.acl)) {
            list.add(getString(R.string.doc_more_item_share))
            list.add(getString(R.string.doc_share_history))
        }
        if (canForwardItem(doc.acl)) {
            if (!CustomerHelper.isRfchina(context)) {
                list.add(getString(R.string.doc_more_item_send_link))
            }
            list.add(getString(R.string.doc_more_item_send_copy))
        }
        if (canDownload(doc.acl) && !CustomerHelper.isRfchina(context)) {
            list.add(getString(R.string.doc_open_by_others))
        }
        return list
    }

    /**
     * Items are added in the order they appear in the menu. Each item is gated by the matching ACL
     * check on doc.acl, and the favorite entry switches between add and cancel.
     */
    private fun makePermissionPopUpList() : ArrayList<String> {
        val list = ArrayList<String>()
        if (doc.isFavorite()) {
            list.add(getString(R.string.doc_more_cancel_favorite))
        } else {
            list.add(getString(R.string.doc_more_item_favorite))
        }
        if (canMoveItem(doc.acl)) {
            list.add(getString(R.string.docs_move))
        }
        if (canCopyItem(doc.acl)) {
            list.add(getString(R.string.doc_copy))
        }
        if (canEditItem(doc.acl)) {
            list.add(getString(R.string.doc_more_item_rename))
        }
        if (canEditItem(doc.acl)) {
            list.add(getString(R.string.doc_reset_file))
            // Online editing also needs the file type to support online preview and a configured
            // OnlyOffice edit URL.
            if (isSupportPreviewOnline(doc.docDisplayName()) && !TextUtils.isEmpty(DocsCenterConfig.getOnlyOfficeOnlineEditUrl())) {
                list.add(getString(R.string.doc_edit_online))
            }
            list.add(getString(R.string.doc_edit_history))
        }
        if (canShareItem(doc.acl)) {
            list.add(getString(R.string.doc_more_item_share))
            list.add(getString(R.string.doc_share_history))
        }
        if (canItemEntry(doc.acl)) {
            list.add(getString(R.string.doc_more_item_attri))
        }
        // Anyone with user-management rights sees assist member. Others see it if they can invite
        // users or if the customer check is false.
        if (!canManagerUser(doc.acl)) {
            if (canInviteUser(doc.acl) || !CustomerHelper.isRfchina(context)) {
                list.add(getString(R.string.doc_more_item_assist_member))
            }
        } else {
            list.add(getString(R.string.doc_more_item_assist_member))
        }

        if (canTrashItem(doc.acl)) {
            list.add(getString(R.string.docs_delete))
        }

        if (canForwardItem(doc.acl)) {
            if (!CustomerHelper.isRfchina(context)) {
                list.add(getString(R.string.doc_more_item_send_link))
            }
            list.add(getString(R.string.doc_more_item_send_copy))
        }
        return list
    }

    /**
     * The input starts with FileData.getFileDisplayName of the given name. Empty input is ignored,
     * so the dialog sends no request.
     */
    fun renameFileDialog(name : String) {
        val dialog = AtworkAlertDialog(activity, AtworkAlertDialog.Type.INPUT)
        dialog.setTitleText(R.string.doc_more_item_rename)
        dialog.setInputHint(R.string.docs_please_input_folder_name)
        dialog.setCancelable(true)
        dialog.setEditTextLabel(FileData.getFileDisplayName(name), true)
        dialog.setOnEditInputListener {
            if (TextUtils.isEmpty(it)) {
                return@setOnEditInputListener
            }
            rename(it!!)
        }

        // This hides the soft keyboard when the bright button is tapped.
        dialog.setClickBrightColorListener {
            dialog!!.hideInput(activity)
        }
        dialog.showInput(activity)
        dialog.show()
    }

    private fun rename(input: String) {
        val req = activity?.let { makeCommonRequest(it, doc) }!!
        req.itemId = doc.itemId
        lifecycleScope.launch(Dispatchers.Main) {
            val mDoc = withContext(Dispatchers.IO) {
                // The third argument is the negation of the doc's canMove flag.
                RepositoryManager.getInstance().commonRepository.renameFile(req, input, !doc.canMove)
            }
            // A null result leaves the screen unchanged. On success the new doc takes the stored
            // canMove, the name label is updated, and a local RECEIVER_ACTION_REFRESH broadcast
            // goes out for other listeners.
            mDoc?.let {
                mDoc.canMove = canMove
                doc = mDoc
                tvFileName?.text = doc.docDisplayName
                context?.let { LocalBroadcastManager.getInstance(it).sendBroadcast(Intent("RECEIVER_ACTION_REFRESH"))
                }
            }
        }
    }




    /**
     * This swaps the button for the progress strip before acting on the download.
     */
    private fun autoDownload(){
        tvOpsBtn?.visibility = View.GONE
        viewDownload?.visibility = View.VISIBLE
        val repository = RepositoryManager.getInstance().downloadingTransferRepository
        // If a transfer record exists and nothing is downloading under the itemId+md5 key, the
        // existing transferId goes to pauseDownload. Otherwise a new DocTransfer is built under
        // the downloading tag with historyId and started, with false as the third argument.
        if (!MediaCenterNetManager.isDownloading(doc.itemId + doc.md5) && finder != null) {
            repository.pauseDownload(activity, finder!!.transferId)
        } else {
            val info: DocTransfer =daoManager.docTransferDao().convertDocToDocTransfer(doc, "DownloadingRepositoryTag", historyId)
            repository.startDownloadFile(activity, info, false)
        }
    }

}
