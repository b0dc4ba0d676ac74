/*
 * Shows the signed-in employee's recently used documents and lets the user preview, download,
 * favorite, share or remove them. initData finds the employee from the current org and login user,
 * builds the shared docCommonReq, then wires a RecentUseListRepository into RecentDocVM and
 * observes its list. Each emission is sorted into recentDocsList, and click positions index into
 * that same list. Select, sort and filter changes go back to the repository (refreshCacheData or
 * reloadData), and the observer redraws. initData must run before initListener, because the delete
 * handler uses recentUserRepository.
 */
package com.prirator.ui.protal

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.dialogFragment.WorkplusBottomPopDialog
import com.selnotro.atwork.infrastructure.manager.employee.EmployeeManager
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.utils.AppUtil
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.prirator.R
import com.prirator.api.request.DocCommonReq
import com.prirator.api.request.DocItemParams
import com.prirator.model.CheckRole
import com.prirator.model.Doc
import com.prirator.model.DocCollection
import com.prirator.model.DocShower
import com.prirator.repository.CommonRepository
import com.prirator.repository.DocFavoriteListRepository
import com.prirator.repository.DownloadingTransferRepository
import com.prirator.repository.MyDocsRepository
import com.prirator.repository.RecentUseListRepository
import com.prirator.repository.RepositoryManager
import com.prirator.utli.canViewItem
import com.prirator.utli.isSupportPreviewOnline
import com.prirator.utli.previewDoc
import com.prirator.utli.shareDoc
import com.prirator.utli.toastMessage
import com.prirator.viewmodel.RecentDocVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 最近使用
 *
 */
class RecentDocsFragment : DocsCenterPortalBaseFragment {

    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView

    /**
     * Passed to the base constructor and to the request built in initData, and returned by
     * getMoveMode.
     */
    private var moveMode: Int = 0

    /**
     * Holds the list in the order the adapter shows it, so an adapter position can be used as an
     * index here.
     */
    private var recentDocsList : MutableList<DocCollection> = mutableListOf()

    private lateinit var recentUseVM: RecentDocVM
    /**
     * Set in initData only when the employee lookup returns a record; onSelectModeClick and
     * onSortModeChange check isInitialized before using it.
     */
    lateinit var recentUserRepository: RecentUseListRepository


    override fun getMoveMode(): Int {
        return moveMode
    }

    /**
     * Delegates with moveMode 0, so the no-argument form the framework uses to recreate fragments
     * still works.
     */
    constructor() : this(0)

    /**
     * Stores moveMode locally as well, because getMoveMode reads this field rather than the base
     * class.
     */
    constructor(moveMode: Int) : super(null, moveMode) {
        this.moveMode = moveMode
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_recent_use
    }

    override fun initView(view: View) {
        rvDocList = view.findViewById(R.id.rv_my_doc)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The select-mode icon in the function row is hidden for this tab.
        ivSelectModeInViewDocsFunctionItem?.visibility = View.GONE

        ivBack = view.findViewById(R.id.title_bar_common_back)
        tvTitle = view.findViewById(R.id.title_bar_common_title)
        tvTitle.text = getText(R.string.recent_use)

        // initData comes before initListener, so recentUserRepository is normally assigned before
        // the delete handler can use it.
        initData()
        initListener()
    }



    /**
     * Does nothing when the fragment is not attached; if no employee matches the user and org, no
     * repository or observer is set up.
     */
    private fun initData() {
        if (context == null) {
            return
        }

        val currentOrganizationCode = PersonalShareInfo.getInstance().getCurrentOrg(context)
        val userId = LoginUserInfo.getInstance().getLoginUserId(context)
        val tempEmp = EmployeeManager.getInstance().queryEmpInSync(context!!, userId!!, currentOrganizationCode!!)
        tempEmp?.let {
            // The request type is "recently_usage" and the owner is the employee id. This call
            // runs before docCommonReq is handed to the repository below.
            makeDocCommonRequest(tempEmp.id, "employee", currentOrganizationCode, "" ,"recently_usage", moveMode)

            recentUseVM = ViewModelProvider(this).get(RecentDocVM::class.java)
            recentUserRepository = RecentUseListRepository(docCommonReq)
            // Registers the repository under a tag so that other screens can reach it through
            // RepositoryManager.
            RepositoryManager.getInstance().setRepository("RecentDocsRepositoryTag", recentUserRepository)
            recentUseVM.repository = recentUserRepository
            // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed,
            // not when the fragment is.
            recentUseVM.getRecentDocList()?.observe(viewLifecycleOwner) {
                if (!isSelectMode){
                    fab?.show()
                }

                if (it.data != null && !ListUtil.isEmpty(it.data)) {
                    showNoDocs(false)
                    // Time mode puts the newest collectionTime first. Otherwise pinyin is sorted
                    // descending and then reversed, so "c, a, b" ends as "a, b, c".
                    recentDocsList = if (isSortByTime) {

                        it.data!!.sortedByDescending { it.collectionTime }.toMutableList()
                    }else{
                        it.data?.sortedByDescending { it.itemPinyin }?.reversed()?.toMutableList() ?: mutableListOf()
                    }
                    adapter?.selectMode = isSelectMode
                    if (!isSelectMode){
                        fab?.show()
                    }
                    // The adapter gets a copy, but its order matches recentDocsList, which the
                    // click handler relies on.
                    adapter?.setNewData(ArrayList<DocShower>(recentDocsList))
                } else {
                    showNoDocs(true)
                }
            }

        }

    }

    private fun initListener() {
        ivBack.setOnClickListener {
            activity?.finish()
        }

        adapter?.setOnItemClickListener { _, _, position ->
            lifecycleScope.launch(Dispatchers.Main) {
                // The position is taken as an index into recentDocsList, the same order the
                // adapter received.
                val doc = recentDocsList[position]

                if (isSelectMode){
                    // Selection is keyed by document id. A click adds the id if it is absent and
                    // removes it if present.
                    val selectedList = adapter?.selectedItems!!

                    if (selectedList.contains(doc.id)){
                        selectedList.remove(doc.id)
                    }else{
                        selectedList.add(doc.id)
                    }

                    viewMoreFunction?.apply {
                        // The bulk-action bar is visible only while at least one item is selected.
                        visibility = if (selectedList.size > 0) View.VISIBLE else View.GONE
                    }

                    adapter?.notifyDataSetChanged()
                    return@launch
                }

                // Copies the collection entry into a Doc so the ACL check and the preview screen
                // get the fields they expect.
                val previewFile = Doc().apply {
                    this.id = doc.id
                    this.volumeId = doc.volumeId
                    this.volumeType = doc.volumeType
                    this.ownerCode = doc.ownerCode
                    this.fileType = doc.itemFileType
                    this.docDisplayName = doc.itemName
                }

                val permissionResult = getCurrentDocAcl(previewFile)
                // Without view permission the user gets a toast, and neither the volume lookup nor
                // the preview runs.
                if (!canViewItem(permissionResult.acl)) {
                    val toastText = getString(R.string.doc_ops_no_auth)
                    toastMessage(toastText)
                    return@launch
                }

                val commonRepository = RepositoryManager.getInstance()
                    .getRepository("CommonRepositoryTag") as CommonRepository
                val volumeItemInfo = commonRepository.getCurrentVolumeInfo(docCommonReq)

                // Images skip the online-preview check; other types must pass
                // isSupportPreviewOnline on their display name.
                if (previewFile.fileType != "image") {
                    if (!isSupportPreviewOnline(previewFile.docDisplayName())) {
                        AtworkToast.showResToast(R.string.doc_not_support_preview_online_no_right)
                        return@launch
                    }
                }

                val preViewIntent = Intent()
                // The preview screen is started by explicit class name inside this app's package.
                preViewIntent.component = ComponentName(
                    AppUtil.getPackageName(context),
                    "com.velbevan.workplus.module.docs_center.activity.DocPreviewActivity"
                )
                preViewIntent.putExtra("INTENT_DOC_PARAMS", previewFile)
                preViewIntent.putExtra("INTENT_VOLUME_INFO", volumeItemInfo)
                startActivity(preViewIntent)

            }
        }

        viewDeleteItem?.setOnClickListener {
            // Sets ops on the shared docCommonReq, so later requests made with it carry
            // "un_favorite" too.
            docCommonReq.ops = "un_favorite"
            adapter?.selectedItems?.let { selectedList ->
                lifecycleScope.launch(Dispatchers.IO) {
                    recentUserRepository.deleteRecentDocPrivate(docCommonReq, selectedList)
                }
            }
            // Leaves select mode. refreshCacheData then makes the observer re-emit, and it
            // reapplies selectMode to the adapter.
            isSelectMode = !isSelectMode
            viewMoreFunction?.visibility = View.GONE
            recentUserRepository.refreshCacheData()
        }

    }

    /**
     * Re-emits the cached list so the adapter picks up the current mode; leaving select mode also
     * clears the selected ids.
     */
    override fun onSelectModeClick() {
        if (::recentUserRepository.isInitialized) recentUserRepository.refreshCacheData()
        if (!isSelectMode){
            adapter?.selectedItems?.clear()
        }
    }

    override fun onFilterModeClick(fileType: String) {
        // The filter is stored on the shared request, then reloadData fetches again with it on the
        // IO dispatcher.
        docCommonReq.fileType = fileType
        lifecycleScope.launch(Dispatchers.IO){
            recentUserRepository.reloadData(docCommonReq)
        }
    }

    override fun onSortModeChange() {
        // Flips the sort mode, and the re-emitted cache is sorted again in the observer.
        isSortByTime = !isSortByTime
        if (::recentUserRepository.isInitialized) recentUserRepository.refreshCacheData()
    }

    override fun onNewFolder(request: DocCommonReq) {
        // Returns silently if no MyDocsRepository is registered. The toast is shown right after
        // the remote call is launched, without waiting for its result.
        val repository = RepositoryManager.getInstance().getRepository("MyDocsRepositoryTag") ?: return

        lifecycleScope.launch(Dispatchers.IO) {
            (repository as MyDocsRepository).newFileRemote(null, request)
        }
        toastMessage(getString(R.string.doc_new_folder_tip))
    }



    override fun onDocItemMoreClick(docShower : DocShower, docItemParams : DocItemParams){
        lifecycleScope.launch(Dispatchers.Main) {
            // When the item has no ownerCode, the request's is copied onto it before the ACL lookup.
            if (docShower.ownerCode().isNullOrEmpty()) docShower.ownerCode(docCommonReq.ownerCode)
            val moreUtil = WorkplusBottomPopDialog()
            val permissionResult = getCurrentDocAcl(docShower)
            // The menu entries come from the item's ACL, its directory flag and its favorite
            // state.
            val moreItems = makePermissionPopUpList(docShower.docType() == "directory", docShower.convertDoc(), permissionResult.acl, docItemParams.isFavorite)
            // Delete is never offered in this menu; removal from this list goes through the
            // select-mode delete action.
            moreItems.remove(getString(R.string.docs_delete))
            moreUtil.refreshData(moreItems.toTypedArray())
            moreUtil.setItemOnListener { text ->
                moreUtil.dismiss()
                when (text) {
                    getString(R.string.doc_more_item_download) -> {
                        // Starts the download through the downloading repository, then sets the
                        // transfer-notice flag and broadcasts ACTION_REFRESH_TRANSFER_DOT so the
                        // transfer indicator refreshes.
                        val docTransfer = daoManager.docTransferDao().convertDocToDocTransfer(docShower, "DownloadingRepositoryTag", "")
                        (RepositoryManager.getInstance().getRepository("DownloadingRepositoryTag") as DownloadingTransferRepository).startDownloadFile(activity, docTransfer, false)
                        PersonalShareInfo.getInstance().setDocTransferNotice(context, true)
                        LocalBroadcastManager.getInstance(context!!).sendBroadcast(Intent("ACTION_REFRESH_TRANSFER_DOT"))
                    }
                    getString(R.string.doc_more_item_preview) ->
                        previewDoc(lifecycleScope, context, docShower, docCommonReq,false)
                    getString(R.string.doc_more_item_favorite) -> {
                        // Builds a separate request from the item's own volume, owner and id.
                        // docCommonReq is not used, so its ops stay unchanged.
                        val docOpsRequest = DocCommonReq.Builder(activity).volumeId(docShower.volumeId()).volumeType(docShower.volumeType())
                            .ownerCode(docShower.ownerCode()).ops("favorite").itemId(docShower.itemId).build()
                        val favoriteRepository = RepositoryManager.getInstance().getRepository("FavoriteDocsRepositoryTag")
                        // Favoriting happens only when the registered repository is a
                        // DocFavoriteListRepository; otherwise the choice does nothing.
                        if (favoriteRepository is DocFavoriteListRepository)
                            lifecycleScope.launch(Dispatchers.IO) { favoriteRepository.favoriteDocOps(docOpsRequest, "favorite") }
                    }
                    getString(R.string.doc_more_item_share) ->
                        shareDoc(lifecycleScope, context, docCommonReq, docShower)
                    getString(R.string.doc_more_item_assist_member) -> {
                        val assistRole = Intent()
                        assistRole.component = ComponentName(
                            AppUtil.getPackageName(context),
                            "com.velbevan.workplus.module.docs_center.activity.DocRoleViewsActivity"
                        )
                        // The role screen receives the item's location and the ACL already
                        // fetched, so it need not look them up again.
                        assistRole.putExtra("INTENT_CHECK_ROLE_PARAMS",
                            CheckRole().apply {
                                itemId = docShower.itemId
                                volumeId = docShower.volumeId()
                                volumeType = docShower.volumeType()
                                ownerCode = docShower.ownerCode()
                                parentId = docShower.parentId()
                                checkRoleType = "CheckDocRole"
                                this.acl = permissionResult.acl
                            }
                        )
                        assistRole.putExtra("INTENT_SHOW_EXPAND", true)
                        startActivity(assistRole)
                    }
                }
            }
            // Shown through parentFragmentManager after all listeners are set, still inside the
            // Main coroutine that fetched the ACL.
            moreUtil.show(this@RecentDocsFragment.parentFragmentManager, "Show_more_item")
        }

    }

    override fun getTabId(): String {
        return "TAB_ID_RECENT"
    }

    /**
     * Switching organization does not reload this list.
     */
    override fun onOrganizationSwitched(orgCode: String) {
    }

    override fun getTransferTag(): String {
        // Transfers started from this tab use the same repository tag as the My Docs screen.
        return "MyDocsRepositoryTag"
    }

}
