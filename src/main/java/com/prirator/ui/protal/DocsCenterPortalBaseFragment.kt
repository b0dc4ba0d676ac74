/*
 * Base fragment for one document-center list screen. It reads the fragment arguments, binds the
 * shared views, attaches a CommonDocsAdapter to the list, and routes user actions into repository
 * calls or into activities it launches for a result: item taps, the floating-button menu, sort,
 * filter, search, selection and sending. Subclasses supply the tab id, the transfer tag and their
 * own view setup, and must assign repository and build docCommonReq through makeDocCommonRequest
 * before the menus and actions that read them are used. moveMode switches the screen between
 * normal browsing (0), the save, copy and move target pickers (1 to 3) and send picking (4).
 * Background work runs in lifecycleScope, and send selections are kept both in
 * adapter.selectedItems and in the SendDocsManager singleton.
 */
package com.prirator.ui.protal

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.velbevan.workplus.ui.component.dialogFragment.WorkplusBottomPopDialog
import com.velbevan.workplus.ui.component.item.BaseContactItemLoadMoreView
import com.velbevan.workplus.ui.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.api.sdk.dropbox.requestJson.DropboxRequestJson
import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.utils.CustomerHelper
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.NetworkStatusUtil
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.mikepenz.iconics.IconicsDrawable
import com.w6s.ctxApp
import com.prirator.DocExecutors
import com.prirator.DocsCenterConfig
import com.prirator.R
import com.prirator.SendDocsManager
import com.prirator.api.request.DocCommonReq
import com.prirator.api.request.DocIntentParams
import com.prirator.api.request.DocItemParams
import com.prirator.api.resp.DocRoleResp
import com.prirator.api.resp.DocsResult
import com.prirator.data.DocDaoManager
import com.prirator.model.Doc
import com.prirator.model.DocShower
import com.prirator.model.DocTransfer
import com.prirator.repository.BaseRepository
import com.prirator.repository.DocListRepository
import com.prirator.repository.MyDocsRepository
import com.prirator.repository.RepositoryManager
import com.prirator.repository.UploadingTransferRepository
import com.prirator.repository.VolumeCompatRepository
import com.prirator.ui.DocsCenterBaseFragment
import com.prirator.ui.common.CommonDocsAdapter
import com.prirator.ui.inter.IDocItemFunctionListener
import com.prirator.ui.inter.IDocsFunctionListener
import com.prirator.utli.addRecentDoc
import com.prirator.utli.canCopyItem
import com.prirator.utli.canCreateDir
import com.prirator.utli.canDownload
import com.prirator.utli.canEditItem
import com.prirator.utli.canForwardItem
import com.prirator.utli.canInviteUser
import com.prirator.utli.canItemEntry
import com.prirator.utli.canManagerUser
import com.prirator.utli.canMoveItem
import com.prirator.utli.canShareItem
import com.prirator.utli.canTrashItem
import com.prirator.utli.canUpload
import com.prirator.utli.canViewItem
import com.prirator.utli.checkInputName
import com.prirator.utli.doCanForwardItem
import com.prirator.utli.isSupportPreviewOnline
import com.prirator.utli.previewDoc
import com.prirator.utli.showDeleteDocDialog
import com.prirator.utli.startActivityForResult
import com.prirator.utli.toastMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Acts as the adapter's item listener, the more-functions listener and the load-more listener, so
 * the adapter's callbacks land in the methods below.
 */
abstract class DocsCenterPortalBaseFragment : DocsCenterBaseFragment, IDocsFunctionListener,
    IDocItemFunctionListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Index of the chosen entry in the filter popup, used to highlight that entry when the popup
     * reopens; 0 when no type filter is set, 1 to 7 for the typed entries.
     */
    private var filterIndex = 0

    /**
     * Assigned by subclasses; reading it before then throws UninitializedPropertyAccessException.
     * Most actions below check for DocListRepository and do nothing for other repository types.
     */
    internal lateinit var repository: BaseRepository
    protected var fab: FloatingActionButton? = null
    /**
     * One shared request object describing the current location. newFolder, newShareSpace and
     * onFilterModeClick write isDir, ops, params and fileType into it in place, so later requests
     * sent with the same object carry those values.
     */
    internal lateinit var docCommonReq: DocCommonReq

    /**
     * Compared against "TAB_ID_RECENT", "TAB_ID_RECENT_AND_FAVORITE" and
     * "TAB_ID_SHARE_SPACE_AND_RELATIVE" to choose load-more behaviour, floating-button entries and
     * which repository creates folders.
     */
    abstract fun getTabId(): String?
    abstract fun getTransferTag(): String?
    abstract fun initView(rootView: View)

    internal val daoManager: DocDaoManager = DocDaoManager.getInstance()
    internal val executors: DocExecutors = DocExecutors.getInstance()
    /**
     * Taken from the arguments; the save button does nothing while it is null, and it is passed on
     * to nested directory screens.
     */
    internal var chatPostMessage: ChatPostMessage? = null
        private set
    /**
     * Taken from the arguments; the move and copy buttons do nothing while it is null, and it is
     * passed on to nested directory screens.
     */
    internal var docOpsParams: DocIntentParams? = null
        private set
    /**
     * While true, the floating button stays hidden and item taps toggle selection instead of
     * opening the item.
     */
    internal var isSelectMode = false
    private var ivSearch: ImageView? = null
    private var tvNoDocs: TextView? = null
    internal var rvDocList: RecyclerView? = null
    private var viewFunctionLayout: View? = null
    private var viewSwitchLayout: View? = null
    internal var ivSelectModeInViewDocsFunctionItem: ImageView? = null
        private set
    private var ivFilterModeInViewDocsFunctionItem: ImageView? = null
    private var tvSortInViewDocsFunctionItem: TextView? = null
    internal var adapter: CommonDocsAdapter? = null
        private set
    /**
     * Item clicks index this list by adapter position, so its order must match what the adapter
     * shows.
     */
    internal var docList: List<Doc> = mutableListOf()
    internal var isSortByTime = true
    /**
     * Passed to the search screen; nested directory screens are started with it set to false.
     */
    internal var isGlobalSearch = true
    /**
     * Fixed at construction. showMoveModeFunction maps 1 to the save button, 2 to copy, 3 to move
     * and 4 to the send layout; 0 leaves the normal layout.
     */
    private val moveMode: Int
    open fun getMoveMode(): Int = moveMode
    /**
     * Set from the INTENT_DOC_CAN_ADD_FAVORITE argument; when false, makePermissionPopUpList adds
     * no favorite entry.
     */
    internal var canAddFavorite = true
        private set

    internal var viewMoreFunction: View? = null
        private set
    internal var viewDeleteItem: View? = null
        private set
    private var viewMoveItem: View? = null
    private var viewCopyItem: View? = null
    private var viewSaveItem: View? = null
    private var viewNewFolder: View? = null
    internal var tvDeleteItem: TextView? = null
        private set
    internal var tvOpsNewFolder: TextView? = null
        private set
    internal var tvDocCopyToFolder: TextView? = null
        private set

    private var viewSendLayout: View? = null
    private var tvSelectedSize: TextView? = null
    private var tvSort: TextView? = null
    private var tvSend: TextView? = null
    private var vDocOpsLayoutInViewDocsDeleteItem: View? = null
    /**
     * Upper bound on documents picked for sending; 9 unless the INTENT_SELECT_MAX argument gives a
     * value other than -1.
     */
    internal var maxSelectCount = 9
        private set

    /**
     * Files returned by the file picker, kept until they are uploaded or until the mobile-data
     * warning is cancelled.
     */
    private var selectedFileData: ArrayList<FileData> = ArrayList()
    /**
     * Result for the current directory, whose acl drives the floating-button menu, the move-mode
     * buttons and the empty-list text; it starts as an empty Result until something assigns it.
     */
    internal var currentDocResult: DocsResult.Result = DocsResult.Result()
    private var ivAssistantMemberNum: TextView? = null

    /**
     * The framework recreates fragments through this constructor, so a recreated instance has no
     * fab and moveMode 0.
     */
    constructor() : this(null, 0)

    constructor(
        fab: FloatingActionButton?,
        moveMode: Int
    ) {
        this.fab = fab
        this.moveMode = moveMode
    }

    /**
     * Must run before anything reads docCommonReq. The builder receives the current activity, so
     * call it while the fragment is attached.
     */
    fun makeDocCommonRequest(
        volumeId: String,
        volumeType: String,
        ownerCode: String,
        parentId: String,
        collectionType: String,
        moveMode: Int
    ) {
        docCommonReq = DocCommonReq.Builder(activity)
            .volumeId(volumeId)
            .volumeType(volumeType)
            .ownerCode(ownerCode)
            .parentId(parentId)
            .moveMode(moveMode)
            .collectionType(collectionType)
            .build()
    }

    /**
     * initData runs first so maxSelectCount is final before refreshTvSendText shows it. Shared
     * views are bound before the subclass's initView, and rvDocList is not bound in this class, so
     * initView has to assign it for the adapter to be attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initCommonView(view)
        initView(view)
        // Each argument is cast to the expected type, and a value stored under one of these keys
        // with a different type throws ClassCastException.
        if (arguments != null && arguments!!["INTENT_DOC_SAVE_MESSAGE"] != null) {
            chatPostMessage = arguments!!["INTENT_DOC_SAVE_MESSAGE"] as ChatPostMessage
        }
        if (arguments != null && arguments!!["INTENT_DOC_OPS_PARAMS"] != null) {
            docOpsParams = arguments!!["INTENT_DOC_OPS_PARAMS"] as DocIntentParams
        }

        if (arguments != null && arguments!!["INTENT_DOC_CAN_ADD_FAVORITE"] != null) {
            canAddFavorite = arguments!!["INTENT_DOC_CAN_ADD_FAVORITE"] as Boolean
        }
        // The adapter is rebuilt on every view creation and gets moveMode through DocItemParams.
        adapter = CommonDocsAdapter(
            listener = this,
            docItemParams = DocItemParams.Builder().moveMode(moveMode).build()
        )
        rvDocList?.adapter = adapter
        // The recent tab gets no load-more footer or paging callback; every other tab pages
        // through onLoadMoreRequested.
        if (getTabId() != "TAB_ID_RECENT") {
            adapter?.setLoadMoreView(BaseContactItemLoadMoreView())
            adapter?.setOnLoadMoreListener(this, rvDocList)
            adapter?.loadMoreShow()
        }

        // Uses whatever acl currentDocResult holds at this point; the method is internal, so it
        // can be called again once a newer acl is known.
        showMoveModeFunction(currentDocResult.acl)
        initListener()
        initFunctionListener()
        refreshTvSendText()
    }

    /**
     * SendDocsManager is a singleton, so the size label is refreshed on resume to show changes
     * made while another screen was in front.
     */
    override fun onResume() {
        super.onResume()
        refreshTvSelectedSizeText()
    }

    private fun refreshTvSelectedSizeText(){
        // Total size of all selected documents, formatted by FileUtil.formatFromSize into the
        // doc_already_select string.
        val size = SendDocsManager.getInstance().getSelectDocsSize()
        tvSelectedSize?.text = getString(R.string.doc_already_select, FileUtil.formatFromSize(size))
    }

    /**
     * With no send messages the button is disabled and greyed. Otherwise it shows the count
     * against the cap, for example 3 messages with maxSelectCount 9 gives the send label followed
     * by "(3/9)".
     */
    private fun refreshTvSendText() {
        val size: Int = SendDocsManager.getInstance().getSendMessages().size
        if (size <= 0) {
            tvSend?.isEnabled = false
            tvSend?.setTextColor(SkinThemeResource.getColor(ctxApp, R.color.skin_secondary_text))
            tvSend?.text = getString(R.string.doc_send)
        } else {
            tvSend?.isEnabled = true
            tvSend?.setTextColor(SkinThemeResource.getColor(ctxApp, R.color.skin_secondary))
            tvSend?.text = getString(R.string.doc_send) + "(" + size + "/" + maxSelectCount + ")"
        }
    }

    /**
     * A missing key yields the default 9; an explicit -1 leaves the current value, which is also
     * 9, and any other value, for example 20, becomes the cap.
     */
    private fun initData() {
        arguments?.let {
            val maxSelect = it.getInt("INTENT_SELECT_MAX", 9)
            if (maxSelect != -1) {
                maxSelectCount = maxSelect
            }
        }
    }

    /**
     * Most action views are looked up inside viewMoreFunction. If that container is missing from
     * the layout, they all stay null and every later ?. call on them does nothing.
     */
    private fun initCommonView(view: View) {
        viewMoreFunction = view.findViewById(R.id.view_more_function)
        viewDeleteItem = viewMoreFunction?.findViewById(R.id.tv_delete)
        viewMoveItem = viewMoreFunction?.findViewById(R.id.tv_move)
        viewCopyItem = viewMoreFunction?.findViewById(R.id.tv_copy)
        viewSaveItem = viewMoreFunction?.findViewById(R.id.tv_save)
        viewNewFolder = viewMoreFunction?.findViewById(R.id.tv_new_folder)
        viewSendLayout = viewMoreFunction?.findViewById(R.id.select_doc_send_layout)

        tvSelectedSize = viewMoreFunction?.findViewById(R.id.doc_selected_size)
        tvSort = viewMoreFunction?.findViewById(R.id.doc_selected_size)
        ivAssistantMemberNum = viewMoreFunction?.findViewById(R.id.iv_assistant_member_num)
        refreshTvSelectedSizeText()

        tvSend = viewMoreFunction?.findViewById(R.id.btn_send_docs)
        tvDeleteItem = viewDeleteItem?.findViewById(R.id.tv_delete_label)
        tvNoDocs = view.findViewById(R.id.tv_no_docs)
        viewFunctionLayout = view.findViewById(R.id.view_doc_sort)
        viewSwitchLayout = view.findViewById(R.id.view_switch_layout)
        ivSearch = view.findViewById(R.id.iv_search)
        tvOpsNewFolder = viewNewFolder?.findViewById(R.id.tv_ops_new_folder)
        tvDocCopyToFolder = viewSaveItem?.findViewById(R.id.tv_doc_copy_to_folder)

        vDocOpsLayoutInViewDocsDeleteItem = view.findViewById(R.id.doc_ops_layout)
        tvSortInViewDocsFunctionItem = view.findViewById(R.id.tv_sort)
        ivSelectModeInViewDocsFunctionItem = view.findViewById(R.id.cb_select_mode)
        ivFilterModeInViewDocsFunctionItem = view.findViewById(R.id.cb_filter_mode)
    }

    /**
     * Only for picker modes: it shows the bottom bar and hides delete, sort and layout switching.
     * New folder depends only on canCreateDir. Save, copy and move each need upload permission and
     * their own mode, so moveMode 2 with upload rights shows copy alone.
     */
    internal fun showMoveModeFunction(acl: Int) {
        if (moveMode == 0) return
        viewMoreFunction?.visibility = View.VISIBLE
        viewDeleteItem?.visibility = View.GONE
        viewFunctionLayout?.visibility = View.GONE
        viewSwitchLayout?.visibility = View.GONE

        viewNewFolder?.visibility = if (canCreateDir(acl)) View.VISIBLE else View.GONE
        viewSaveItem?.visibility =
            if (canUpload(acl) && moveMode == 1) View.VISIBLE else View.GONE
        viewCopyItem?.visibility =
            if (canUpload(acl) && moveMode == 2) View.VISIBLE else View.GONE
        viewMoveItem?.visibility =
            if (canUpload(acl) && moveMode == 3) View.VISIBLE else View.GONE

        // Send mode shows the send bar and hides the ops layout; save, copy and move are already
        // hidden because none of them match mode 4.
        if (moveMode == 4) {
            viewSendLayout?.visibility = View.VISIBLE
            vDocOpsLayoutInViewDocsDeleteItem?.visibility = View.GONE
        }
    }

    /**
     * When this tab becomes visible the fab's click listener is replaced, so the button acts for
     * the fragment that became visible last.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (!isSelectMode) showFabView() else fab?.hide()
            fab?.setOnClickListener { v: View? -> onFabClick() }
        }
    }

    /**
     * fabDatas reads resources, context!! and docCommonReq. If any of these fails, for example
     * before the request is built or after detach, the exception is printed and the fab is left as
     * it was.
     */
    internal fun showFabView() {
        try {
            if (!ListUtil.isEmpty(fabDatas) && !isSelectMode) fab?.show() else fab?.hide()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Recomputed on each read. It starts from the docs_fab_1 array and removes entries by exact
     * string match with the resource strings, so array items must equal those strings to be
     * filtered.
     */
    internal val fabDatas: ArrayList<String>
        get() {
            val menu = ArrayList<String>()
            val ops = resources.getStringArray(R.array.docs_fab_1)
            menu.addAll(listOf(*ops))
            // On these two tabs currentDocResult is overwritten with MyDocsRepository's current
            // result when that repository exists and holds a value, so the menu reflects that
            // directory's acl.
            if (getTabId() == "TAB_ID_RECENT_AND_FAVORITE" || getTabId() == "TAB_ID_SHARE_SPACE_AND_RELATIVE") {
                val repo = RepositoryManager.getInstance()
                    .getRepository("MyDocsRepositoryTag")
                if (repo != null) {
                    val myDocsRepo = repo as MyDocsRepository
                    if (myDocsRepo.currentDocResult.value != null)
                        currentDocResult = myDocsRepo.currentDocResult.value!!
                }
            }
            // New folder is kept only with create-directory rights and never on the share-space
            // tab.
            if (!canCreateDir(currentDocResult.acl) || "TAB_ID_SHARE_SPACE_AND_RELATIVE" == getTabId()) {
                menu.remove(getString(R.string.docs_new_folder))
            }
            val isRegisterAtWork = PersonalShareInfo.getInstance()
                .getDocCustomerVolumeEnable(context!!, docCommonReq.ownerCode)
            // New share space is kept only when the customer volume is enabled for this owner, the
            // location is the root (parentId empty) and the tab is the share-space tab; for
            // example, inside a subfolder it is removed.
            if (!isRegisterAtWork || !TextUtils.isEmpty(docCommonReq.parentId) || "TAB_ID_SHARE_SPACE_AND_RELATIVE" != getTabId()) {
                menu.remove(getString(R.string.docs_new_share_space))
            }
            // Upload is kept only with upload rights and never on the share-space tab. At the root
            // of the share-space tab with the volume enabled, only the share-space entry of these
            // three survives.
            if (!canUpload(currentDocResult.acl) || "TAB_ID_SHARE_SPACE_AND_RELATIVE" == getTabId()) {
                menu.remove(getString(R.string.docs_upload_file))
            }

            return menu
        }

    /**
     * An empty menu produces a no-permission toast instead of an empty dialog. Upload opens the
     * file picker by class name with request code 10054, and onActivityResult handles what it
     * returns.
     */
    @SuppressLint("WrongConstant")
    open fun onFabClick() {
        val dialog = WorkplusBottomPopDialog()
        if (fabDatas.isEmpty()) {
            toastMessage(getString(R.string.doc_ops_no_auth))
            return
        }
        dialog.refreshData(fabDatas.toTypedArray())
        dialog.setItemOnListener { s: String? ->
            if (s == getString(R.string.docs_new_folder)) {
                showNewFolderDialog()
            } else if (s == getString(R.string.docs_new_share_space)) {
                showNewShareSpaceDialog()
            } else if (s == getString(R.string.docs_upload_file)) {
                startActivityForResult(
                    this,
                    "com.selnotro.atwork.modules.file.activity.FileSelectActivity",
                    Intent(),
                    10054
                )
            }
            dialog.dismiss()
        }
        dialog.show(parentFragmentManager, DocsCenterPortalBaseFragment::class.simpleName)
    }

    /**
     * Request codes: 10054 and 10061 return picked files for a new upload or a file reset, 10052
     * may ask for a reload, 10051 (nested directory) and 10058 (search) always reload a
     * DocListRepository.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10054 && resultCode == Activity.RESULT_OK) {
            // The returned list replaces any earlier selection; on mobile data the user confirms
            // before the upload runs with the "UploadDoc" op.
            selectedFileData = data!!.getSerializableExtra("GET_FILE_LIST_FLAG") as ArrayList<FileData>
            if (NetworkStatusUtil.isMobileNetWorkConnectedOrConnecting(context)) {
                //存在流量使用，需要确认
                showWarningDialog("UploadDoc")
            } else {
                uploadFilesToDocCenter(getTransferTag(), "UploadDoc")
            }
        } else if (requestCode == 10052 && resultCode == Activity.RESULT_OK && data != null) {
            val isReload = data.getBooleanExtra("INTENT_RESULT_RELOAD_LOCAL_DATA", false)
            if (isReload && repository is DocListRepository) {
                lifecycleScope.launch(Dispatchers.IO) {
                    val repo: DocListRepository = this@DocsCenterPortalBaseFragment.repository as DocListRepository
                    repo.reloadData(docCommonReq)
                }
            }
        } else if (requestCode == 10051 || requestCode == 10058) {
            if (this.repository is DocListRepository) {
                lifecycleScope.launch(Dispatchers.IO) {
                    val repo: DocListRepository = this@DocsCenterPortalBaseFragment.repository as DocListRepository
                    repo.reloadData(docCommonReq)
                }
            }
            if (data != null && resultCode == Activity.RESULT_OK) {
                val isDismissActivity = data.getBooleanExtra("INTENT_DISMISS_ACTIVITY", false)
                if (isDismissActivity) {
                    activity?.setResult(Activity.RESULT_OK, data)
                    activity?.finish()
                }
            }
        }
        // Same flow as the upload branch, but with the "ResetDoc" op, so the transfers replace an
        // existing file instead of adding new ones.
        if (requestCode == 10061 && resultCode == Activity.RESULT_OK) {
            selectedFileData = data!!.getSerializableExtra("GET_FILE_LIST_FLAG") as ArrayList<FileData>
            if (NetworkStatusUtil.isMobileNetWorkConnectedOrConnecting(context)) {
                //存在流量使用，需要确认
                showWarningDialog("ResetDoc")
            } else {
                uploadFilesToDocCenter(getTransferTag(), "ResetDoc")
            }
        }
    }

    /**
     * Empty input is ignored without feedback; other text goes to newFolder, which validates the
     * name. The confirm button only hides the keyboard.
     */
    private fun showNewFolderDialog() {
        val dialog = AtworkAlertDialog(activity, AtworkAlertDialog.Type.INPUT)
        dialog.setTitleText(R.string.docs_new_folder)
        dialog.setInputHint(R.string.docs_please_input_folder_name)
        dialog.setCancelable(true)
        dialog.setOnEditInputListener { text: String? ->
            if (TextUtils.isEmpty(text)) return@setOnEditInputListener
            newFolder(text!!)
        }
        dialog.setClickBrightColorListener { dialog.hideInput(activity) }
        dialog.showInput(activity)
        dialog.show()
    }

    /**
     * Same input flow as the folder dialog, but the name goes to newShareSpace.
     */
    private fun showNewShareSpaceDialog() {
        val dialog = AtworkAlertDialog(activity, AtworkAlertDialog.Type.INPUT)
        dialog.setTitleText(R.string.docs_new_share_space)
        dialog.setInputHint(R.string.docs_please_input_share_space_name)
        dialog.setCancelable(true)
        dialog.setOnEditInputListener { text: String? ->
            if (TextUtils.isEmpty(text)) return@setOnEditInputListener
            newShareSpace(text!!)
        }
        dialog.setClickBrightColorListener { dialog.hideInput(activity) }
        dialog.showInput(activity)
        dialog.show()
    }

    /**
     * Not cancelable, so the user must choose: confirm uploads with the given op, and cancel
     * clears selectedFileData so those files are not sent by a later upload.
     */
    private fun showWarningDialog(op: String) {
        val dialog = AtworkAlertDialog(context)
        dialog.setTitleText(R.string.doc_upload_continue)
        dialog.setCancelable(false)
        dialog.setContent(R.string.doc_mobile_network_warning)
        dialog.setBrightBtnText(R.string.ok)
        dialog.setDeadBtnText(R.string.cancel)
        dialog.setClickBrightColorListener {
            uploadFilesToDocCenter(getTransferTag(), op)
            dialog.dismiss()
        }
        dialog.setClickDeadColorListener {
            selectedFileData.clear()
            dialog.dismiss()
        }
        dialog.showBrightBtn()
        dialog.showDeadBtn()
        dialog.show()
    }

    /**
     * Names rejected by checkInputName are dropped. The parent id is left out at the root, and the
     * JSON carries the login user's name.
     */
    private fun newFolder(mName: String) {
        if (!checkInputName(context, mName)) {
            return
        }
        val json = DropboxRequestJson()
        json.mName = mName
        if (!TextUtils.isEmpty(docCommonReq.parentId)) {
            json.mParentId = docCommonReq.parentId
        }
        val user = DropboxRequestJson.OptUser()
        user.nName = LoginUserInfo.getInstance().getLoginUserBasic(context).mName
        json.mUser = user
        // Written onto the shared docCommonReq, so isDir=1 and ops="create" stay on it after the
        // folder request.
        docCommonReq.isDir = 1
        docCommonReq.ops = "create"
        val req = Gson().toJson(json)
        docCommonReq.params = req
        onNewFolder(docCommonReq)
    }

    /**
     * The request params become a JSON object holding only the name, for example {"name":"Team"}.
     */
    private fun newShareSpace(mName: String) {
        if (!checkInputName(context, mName)) {
            return
        }
        val json = JSONObject()
        json.put("name", mName)
        docCommonReq.params = json.toString()
        onNewShareSpace(docCommonReq)
    }

    /**
     * On the recent/favorite and share-space tabs the folder is created through MyDocsRepository,
     * and the tip toast appears at once, before the request completes. On other tabs
     * DocListRepository.newFileRemote does it with a null first argument.
     */
    open fun onNewFolder(request: DocCommonReq) {
        if (getTabId() == "TAB_ID_RECENT_AND_FAVORITE" || getTabId() == "TAB_ID_SHARE_SPACE_AND_RELATIVE") {
            val repo: BaseRepository? = RepositoryManager.getInstance()
                .getRepository("MyDocsRepositoryTag")
            if (repo != null && repo is MyDocsRepository) {
                lifecycleScope.launch(Dispatchers.IO) {
                    newFolderRemote(repo, request)
                }
            }
            toastMessage(getString(R.string.doc_new_folder_tip))
            return
        }
        if (this.repository is DocListRepository) {
            lifecycleScope.launch(Dispatchers.IO) {
                val repo: DocListRepository = this@DocsCenterPortalBaseFragment.repository as DocListRepository
                repo.newFileRemote(null, request)
            }
        }
    }

    /**
     * The repository registered under "VolumeCompatRepositoryTag" is cast directly, and the remote
     * call runs on IO.
     */
    private fun onNewShareSpace(req: DocCommonReq) {
        val repo: VolumeCompatRepository =
            RepositoryManager.getInstance().getRepository(
                "VolumeCompatRepositoryTag"
            ) as VolumeCompatRepository
        lifecycleScope.launch(Dispatchers.IO) {
            newShareSpaceRemote(repo, req)
        }
    }

    /**
     * Returns quietly when detached or when no "UploadingRepository" is registered. On the two
     * aggregate tabs a tip is shown, but the upload still proceeds.
     */
    private fun uploadFilesToDocCenter(transferTag: String?, opsType: String?) {
        if (context == null) return
        if (getTabId() == "TAB_ID_SHARE_SPACE_AND_RELATIVE" || getTabId() == "TAB_ID_RECENT_AND_FAVORITE") {
            toastMessage(getString(R.string.doc_upload_file_tip))
        }
        val repo = RepositoryManager.getInstance().getRepository(
            "UploadingRepository"
        ) ?: return
        val transfers: MutableList<DocTransfer> = ArrayList()
        // Each picked file becomes a DocTransfer bound to the current request and parent, with the
        // transfer tag and op type; nulls become empty strings.
        for (file in selectedFileData) {
            val dao = this.daoManager.docTransferDao()
            transfers.add(dao.convertFromFileData(docCommonReq,file,docCommonReq.parentId,transferTag.orEmpty(),opsType.orEmpty(),""))
        }
        (repo as UploadingTransferRepository).uploadFilesToDocCenter(activity, transfers)
    }

    /**
     * Item taps map the adapter position into docList.
     */
    private fun initListener() {
        adapter?.setOnItemClickListener { _, _, position -> onDocItemClick(docList[position]) }
        // After the delete dialog opens, select mode is toggled and the bar hidden at once,
        // whatever the user answers in the dialog.
        viewDeleteItem?.setOnClickListener { v10: View? ->
            context?.let {
                showDeleteDocDialog(
                    lifecycleScope,
                    it,
                    docCommonReq,
                    adapter?.selectedItems
                )
            }
            isSelectMode = !isSelectMode
            viewMoreFunction?.visibility = View.GONE
        }
        // Move and copy need docOpsParams, and save needs chatPostMessage. Each task runs on IO
        // and only when the repository is a DocListRepository.
        viewMoveItem?.setOnClickListener { v12: View? ->
            if (docOpsParams == null || context == null) return@setOnClickListener
            val repo = repository
            if (repo is DocListRepository) {
                lifecycleScope.launch(Dispatchers.IO) {
                    moveFileTask()
                }
            }
        }
        viewCopyItem?.setOnClickListener { v12: View? ->
            if (docOpsParams == null || context == null) return@setOnClickListener
            val repo = repository
            if (repo is DocListRepository) {
                lifecycleScope.launch(Dispatchers.IO) {
                    copyFileTask()
                }
            }
        }
        viewSaveItem?.setOnClickListener { v8: View? ->
            if (chatPostMessage == null || context == null) return@setOnClickListener
            val repo = repository
            if (repo is DocListRepository) {
                lifecycleScope.launch(Dispatchers.IO) {
                    createNewFileTask()
                }
            }
        }
        viewNewFolder?.setOnClickListener { v9: View? -> showNewFolderDialog() }
        // Returning RESULT_OK with INTENT_DISMISS_ACTIVITY lets every parent directory screen
        // finish in turn through the 10051 branch of onActivityResult.
        tvSend?.setOnClickListener {
            activity?.let {
                val data = Intent()
                data.putExtra("INTENT_DISMISS_ACTIVITY", true)
                it.setResult(Activity.RESULT_OK, data)
            }
            activity?.finish()
        }
    }

    /**
     * Right-arrow and down-arrow icons of 10dp are drawn from the skin's icon font onto the
     * assistant-member count and the sort label.
     */
    private fun initFunctionListener() {
        var iconDrawable: IconicsDrawable? = SkinThemeResource.getIconfontDrawableBySizeDp(requireContext(),"w6s_skin_c_accent1_icf_common_right_arrow",10)
        ivAssistantMemberNum?.setCompoundDrawables(null,null,iconDrawable,null)

        iconDrawable = SkinThemeResource.getIconfontDrawableBySizeDp(requireContext(),"w6s_skin_c_accent1_icf_common_down_arrow",10)
        tvSortInViewDocsFunctionItem?.setCompoundDrawables(null,null,iconDrawable,null)

        tvSortInViewDocsFunctionItem?.setOnClickListener { v: View? -> showSortPopup() }
        // Entering select mode tints the icon and hides the fab. Leaving it restores the tint,
        // re-evaluates the fab and hides the bottom bar, and onSelectModeClick then clears the
        // selection.
        ivSelectModeInViewDocsFunctionItem?.setOnClickListener { v: View? ->
            if (!isSelectMode) {
                isSelectMode = true
                ivSelectModeInViewDocsFunctionItem?.setColorFilter(SkinThemeResource.getColor(requireContext(), R.color.skin_secondary_text))
                fab?.hide()
            } else {
                isSelectMode = false
                ivSelectModeInViewDocsFunctionItem?.setColorFilter(SkinThemeResource.getColor(requireContext(), R.color.skin_secondary))
                showFabView()
            }
            if (!isSelectMode) {
                viewMoreFunction?.visibility = View.GONE
            }
            onSelectModeClick()
        }
        ivFilterModeInViewDocsFunctionItem?.setOnClickListener { v: View? -> showFilterBottomPopup() }
        // The search screen gets the current location and the global-search flag; request code
        // 10058 makes this list reload when it returns.
        ivSearch?.setOnClickListener { v: View? ->
            val searchIntent = Intent()
            val params = DocIntentParams(
                docCommonReq.volumeId,
                docCommonReq.itemId,
                docCommonReq.volumeType,
                docCommonReq.ownerCode,
                docCommonReq.parentId
            )
            searchIntent.putExtra("INTENT_DOC_PARAMS", params)
            searchIntent.putExtra("INTENT_IS_GLOBAL_SEARCH", isGlobalSearch)
            startActivityForResult(
                this,
                "com.velbevan.workplus.module.docs_center.activity.DocSearchActivity",
                searchIntent,
                10058
            )
        }
    }

    /**
     * The key joins volumeId, volumeType, ownerCode and parentId with "&", for example v1&t&o&p2.
     * It must match the key onSendModeClick builds from the document's own fields. A stored empty
     * list leaves the current selection unchanged.
     */
    internal fun setSelectedSendData() {
        val key =
            docCommonReq.volumeId + "&" + docCommonReq.volumeType + "&" + docCommonReq.ownerCode + "&" + docCommonReq.parentId
        val selectedDocs = SendDocsManager.getInstance().getDocList(key)
        if (!ListUtil.isEmpty(selectedDocs)) {
            adapter?.selectedItems?.clear()
            adapter?.selectedItems?.addAll(selectedDocs)
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Each label maps to an index and a MIME category; for example the image entry sets
     * filterIndex 2 and fileType "image" and reloads. Any other label resets the index to 0 and
     * sends an empty type.
     */
    private fun showFilterBottomPopup() {
        val dialog = WorkplusBottomPopDialog()
        val array = resources.getStringArray(R.array.docs_filter_pop_array)
        dialog.refreshData(array)
        dialog.setItemTextColor(filterIndex, ContextCompat.getColor(context!!, R.color.skin_secondary))
        dialog.setItemOnListener { s: String? ->
            ivFilterModeInViewDocsFunctionItem?.setColorFilter(SkinThemeResource.getColor(requireContext(), R.color.skin_secondary_text))
            var mimeType = ""
            if (s == getString(R.string.docs_item_doc)) {
                filterIndex = 1
                mimeType = "text"
            } else if (s == getString(R.string.docs_item_img)) {
                filterIndex = 2
                mimeType = "image"
            } else if (s == getString(R.string.docs_item_video)) {
                filterIndex = 3
                mimeType = "video"
            } else if (s == getString(R.string.docs_item_audio)) {
                filterIndex = 4
                mimeType = "audio"
            } else if (s == getString(R.string.docs_item_app)) {
                filterIndex = 5
                mimeType = "application"
            } else if (s == getString(R.string.docs_item_other)) {
                filterIndex = 6
                mimeType = "other"
            } else if (s == getString(R.string.docs_item_arch)) {
                filterIndex = 7
                mimeType = "archive"
            } else {
                filterIndex = 0
                ivFilterModeInViewDocsFunctionItem?.setColorFilter(SkinThemeResource.getColor(requireContext(), R.color.skin_secondary))
            }

            onFilterModeClick(mimeType)
            dialog.dismiss()
        }
        dialog.setOnCancelListener {
            ivFilterModeInViewDocsFunctionItem?.setColorFilter(SkinThemeResource.getColor(requireContext(), R.color.skin_secondary_text))
        }
        dialog.show(parentFragmentManager, DocsCenterPortalBaseFragment::class.simpleName)
    }

    /**
     * Choosing the mode already in effect only closes the dialog.
     */
    private fun showSortPopup() {
        val dialog = WorkplusBottomPopDialog()
        val typotypeArray = resources.getStringArray(R.array.docs_sort_types)
        dialog.refreshData(typotypeArray)
        dialog.setItemOnListener { s: String? ->
            dialog.dismiss()
            if (s == getString(R.string.docs_sort_by_time)) {
                if (isSortByTime) return@setItemOnListener
                sortByTime(false)
            } else if (s == getString(R.string.docs_sort_by_name)) {
                if (!isSortByTime) return@setItemOnListener
                sortByTime(true)
            }
        }
        dialog.show(parentFragmentManager, "docs_function_sort")
    }

    private fun sortByTime(isSortByTime: Boolean) {
        this.isSortByTime = isSortByTime
        tvSortInViewDocsFunctionItem?.setText(if (isSortByTime) R.string.docs_sort_by_name else R.string.docs_sort_by_time)
        onSortModeChange()
    }

    open fun onSortModeChange() {
        this.isSortByTime = !isSortByTime
        val repo = repository
        if (repo is DocListRepository) {
            repo.refreshCacheData()
        }
    }

    /**
     * The type is stored on the shared request, so later reloads with docCommonReq keep the filter
     * until another one is chosen.
     */
    open fun onFilterModeClick(fileType: String) {
        docCommonReq.fileType = fileType
        if (repository is DocListRepository) {
            lifecycleScope.launch(Dispatchers.Main) {
                val repo: DocListRepository = this@DocsCenterPortalBaseFragment.repository as DocListRepository
                repo.reloadData(docCommonReq)
            }
        }
    }

    /**
     * Refreshes the cached list so items redraw for the new mode; on leaving select mode the
     * selected ids are dropped.
     */
    open fun onSelectModeClick() {
        val repo = this.repository
        if (repo is DocListRepository) {
            repo.refreshCacheData()
        }
        if (!isSelectMode) {
            adapter?.selectedItems?.clear()
        }
    }

    /**
     * Runs on Main because the permission lookup suspends. Send mode is handled separately; in
     * select mode a tap toggles the id, and the bar stays visible only while at least one id is
     * selected.
     */
    private fun onDocItemClick(doc: Doc) {
        lifecycleScope.launch(Dispatchers.Main) {
            if (moveMode == 4) {
                onSendModeClick(doc)
                return@launch
            }
            if (isSelectMode) {
                if (adapter?.selectedItems!!.contains(doc.id)) {
                    adapter?.selectedItems?.remove(doc.id)
                } else {
                    adapter?.selectedItems?.add(doc.id)
                }
                viewMoreFunction?.visibility = if(adapter?.selectedItems!!.size > 0)View.VISIBLE else View.GONE
                adapter?.notifyDataSetChanged()
            } else {
                // Directories open a nested screen without a permission check. Files need view
                // rights, then they are recorded as recent and previewed.
                if (doc.docType.equals("directory", true)) {
                    showDocDir(doc)
                    return@launch
                }
                val roleResult: DocRoleResp.Result = getCurrentDocAcl(doc)
                if (!canViewItem(roleResult.acl)) {
                    toastMessage(getString(R.string.doc_ops_no_auth))
                    return@launch
                }
                addRecentDoc(lifecycleScope, docCommonReq, doc.itemId)
                previewDoc(lifecycleScope, context, doc,docCommonReq, true)
            }
        }
    }

    /**
     * Directories open even in send mode so the user can browse into them. Selecting a file needs
     * room under the cap, forward rights and a media id, all fetched on IO; deselecting removes it
     * from both the adapter and the manager.
     */
    private fun onSendModeClick(doc: Doc) {
        if (moveMode == 4 && doc.docType.equals("directory", true)) {
            showDocDir(doc)
            return
        }
        lifecycleScope.launch(Dispatchers.Main) {
            val req = DocCommonReq.Builder(activity)
                .volumeType(doc.volumeType())
                .volumeId(doc.volumeId())
                .ownerCode(doc.ownerCode())
                .itemId(doc.itemId)
                .ops("forward")
                .build()
            // key of the docs selected for sending within the current directory
            val key = doc.volumeId + "&" + doc.volumeType + "&" + doc.ownerCode + "&" + doc.parentId
            val manager = SendDocsManager.getInstance()
            if (adapter?.selectedItems!!.contains(doc.id)) {
                adapter?.selectedItems?.remove(doc.id)
                manager.removeDoc(key, doc)
                refreshTvSelectedSizeText()
                refreshTvSendText()
            } else {
                // The cap counts send messages across every directory, so with a cap of 9 and 9
                // already picked anywhere, a 10th is refused.
                if (manager.getSendMessages().size >= maxSelectCount) {
                    toastMessage(getString(R.string.doc_max_select_file_num, maxSelectCount.toString()))
                    return@launch
                }
                val roleResult: DocRoleResp.Result = withContext(Dispatchers.IO) {
                    currentItemAcl(req)
                }
                if (!doCanForwardItem(roleResult.acl)) {
                    toastMessage(getString(R.string.doc_ops_no_auth))
                    return@launch
                }
                val mediaId: String? = withContext(Dispatchers.IO) {
                    fetchDocMediaId(req)
                }
                // An empty media id is reported with the same no-permission toast and nothing is
                // added.
                if (TextUtils.isEmpty(mediaId)) {
                    toastMessage(getString(R.string.doc_ops_no_auth))
                    return@launch
                }
                manager.addDoc(key, doc, mediaId!!)
                adapter?.selectedItems?.add(doc.id)
                refreshTvSelectedSizeText()
                refreshTvSendText()
            }
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The list and the empty text are shown alternately. In picker modes the generic empty text
     * and image are used, and in modes 1 to 3 without upload rights an empty list explains the
     * missing permission instead.
     */
    internal fun showNoDocs(show: Boolean) {
        tvNoDocs?.visibility = if (show) View.VISIBLE else View.GONE
        if (moveMode > 0) {
            tvNoDocs?.text = getString(R.string.doc_no_file)
            tvNoDocs?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                resources.getDrawable(R.mipmap.w6s_skin_img_nothing), null, null
            )
        }
        if (moveMode in 1..3 && !canUpload(currentDocResult.acl) && show) {
            tvNoDocs?.text = getString(R.string.doc_no_auth_upload)
            tvNoDocs?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                resources
                    .getDrawable(R.mipmap.icon_doc_no_upload_auth), null, null
            )
        }
        rvDocList?.visibility = if (show) View.GONE else View.VISIBLE
    }

    /**
     * The shower must be non-null; the !! throws otherwise. The lookup uses the hosting activity,
     * so it needs an attached fragment.
     */
    internal suspend fun getCurrentDocAcl(shower: DocShower?): DocRoleResp.Result =
        com.prirator.service.getCurrentDocAcl(requireActivity(), shower!!)

    /**
     * Empty here; subclasses can override it to handle favorites.
     */
    override fun onDocFavoriteClick(doc: DocShower) {
    }

    /**
     * Builds the more-actions menu in a fixed order from the acl. Preview, download, favorite,
     * send copy, reset, online edit and edit history apply only to files. Online edit also needs a
     * preview-capable name and a configured edit URL.
     */
    internal fun makePermissionPopUpList(
        isDir: Boolean,
        doc: Doc,
        acl: Int,
        isInFav: Boolean
    ): ArrayList<String> {
        val menu = ArrayList<String>()
        if (!isDir) {
            if (canViewItem(acl) && (isSupportPreviewOnline(doc.docDisplayName) || FileData.FileType.File_Image.string.equals(
                    doc.fileType,
                    true
                ))
            ) {
                menu.add(getString(R.string.doc_more_item_preview))
            }
            if (canDownload(acl)) menu.add(getString(R.string.doc_more_item_download))
            if (canAddFavorite) {
                if (isInFav) {
                    menu.add(getString(R.string.doc_more_cancel_favorite))
                } else {
                    menu.add(getString(R.string.doc_more_item_favorite))
                }
            }
        }
        if (canMoveItem(acl)) menu.add(getString(R.string.docs_move))
        if (canCopyItem(acl)) menu.add(getString(R.string.doc_copy))
        if (canEditItem(acl)) menu.add(getString(R.string.doc_more_item_rename))
        if (canForwardItem(acl)) {
            if (!CustomerHelper.isRfchina(context)) menu.add(getString(R.string.doc_more_item_send_link))
            if (!isDir) menu.add(getString(R.string.doc_more_item_send_copy))
        }
        if (canEditItem(acl) && !isDir) {
            menu.add(getString(R.string.doc_reset_file))
            if (isSupportPreviewOnline(doc.docDisplayName()) && !TextUtils.isEmpty(
                    DocsCenterConfig.getOnlyOfficeOnlineEditUrl()
                )
            ) {
                menu.add(getString(R.string.doc_edit_online))
            }
            menu.add(getString(R.string.doc_edit_history))
        }
        if (canShareItem(acl)) {
            menu.add(getString(R.string.doc_more_item_share))
            menu.add(getString(R.string.doc_share_history))
        }
        if (canItemEntry(acl)) menu.add(getString(R.string.doc_more_item_attri))
        // The assistant-member entry is added with manage or invite rights, or whenever
        // CustomerHelper.isRfchina returns false.
        if (canManagerUser(acl) || canInviteUser(acl) || !CustomerHelper.isRfchina(context)) {
            menu.add(getString(R.string.doc_more_item_assist_member))
        }
        if (canTrashItem(acl)) menu.add(getString(R.string.docs_delete))
        return menu
    }

    override fun onDocItemMoreClick(docShower: DocShower, docItemParams: DocItemParams) {
        lifecycleScope.launch(Dispatchers.Main) {
            showDocItemMore(docShower)
        }
    }

    /**
     * The child screen gets the clicked document's id as its parent, with its display name and
     * pin, and inherits moveMode, the save message and the ops params. Request code 10051 reloads
     * this list on return and passes on a dismiss request.
     */
    internal fun showDocDir(doc: Doc) {
        val intent = Intent()
        val params = DocIntentParams(
            docCommonReq.volumeId,
            "",
            docCommonReq.volumeType,
            docCommonReq.ownerCode,
            doc.id,
            doc.docDisplayName,
            "",
            doc.pin
        )
        intent.putExtra("INTENT_PARAMS", params)
        intent.putExtra("INTENT_MOVE_MODE", moveMode)
        if (chatPostMessage != null) {
            intent.putExtra("INTENT_DOC_SAVE_MESSAGE", chatPostMessage)
        }
        if (docOpsParams != null) {
            intent.putExtra("INTENT_DOC_OPS_PARAMS", docOpsParams)
        }
        intent.putExtra("INTENT_DOC_IS_DIR_PATH", true)
        intent.putExtra("INTENT_IS_GLOBAL_SEARCH", false)
        startActivityForResult(
            this,
            "com.velbevan.workplus.module.docs_center.activity.DocDirActivity",
            intent,
            10051
        )
    }

    /**
     * Uses the app-local broadcast bus; when detached the call does nothing, so registrations and
     * unregistrations must be paired by the caller.
     */
    internal fun registerReceiver(receiver: BroadcastReceiver, intent: IntentFilter) {
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(receiver, intent)
        }
    }

    internal fun unRegisterReceiver(receiver: BroadcastReceiver) {
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(receiver)
        }
    }

    /**
     * Paging runs on IO, and the adapter is handed to the repository together with the current
     * request, which carries any active filter.
     */
    override fun onLoadMoreRequested() {
        val repo = this.repository
        if (repo is DocListRepository) {
            lifecycleScope.launch(Dispatchers.IO) {
                repo.loadMoreDocList(adapter,docCommonReq)
            }
        }
    }
}
