/*
 * Shows two document lists in one scrolling view: a recently used list inside a header view placed
 * above the favorites list. When the view is created it looks up the logged-in employee in the
 * current organization and builds request objects for recent, favorite and expiring documents. It
 * wraps those requests in repositories registered with RepositoryManager and hands them to a view
 * model, whose LiveData results fill the adapters and toggle the empty-state text. Item clicks
 * check access before preview, while the more menu, rename and unfavorite actions run repository
 * calls on IO coroutines; local broadcasts and organization switches rebuild or reload that data.
 * The lateinit requests and repositories exist only after initData finds an employee, so several
 * entry points check isInitialized before using them.
 */
package com.prirator.ui.protal

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.selnotro.atwork.infrastructure.manager.employee.EmployeeManager
import com.selnotro.atwork.infrastructure.model.Employee
import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.prirator.R
import com.prirator.api.request.DocCommonReq
import com.prirator.api.request.DocItemParams
import com.prirator.model.CheckRole
import com.prirator.model.Doc
import com.prirator.model.DocCollection
import com.prirator.model.DocShower
import com.prirator.repository.DocExpiringRepository
import com.prirator.repository.DocFavoriteListRepository
import com.prirator.repository.RecentUseListRepository
import com.prirator.repository.RepositoryManager
import com.prirator.ui.common.CommonDocsAdapter
import com.prirator.ui.inter.IEmployeeListListener
import com.prirator.ui.inter.IEmployeeQueryedListener
import com.prirator.ui.protal.component.RecentAndFavoriteHeader
import com.prirator.utli.canViewItem
import com.prirator.utli.getExpiringTime
import com.prirator.utli.isSupportPreviewOnline
import com.prirator.utli.popupMoreDialog
import com.prirator.utli.previewDoc
import com.prirator.utli.toastMessage
import com.prirator.viewmodel.RecentAndFavoriteVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The listener is used only by onOrganizationSwitched to resolve the employee for a new
 * organization; when it is null, as with the no-argument constructor, organization switches do
 * nothing.
 */
class DocRecentAndFavoriteFragment(fab: FloatingActionButton?, listener: IEmployeeListListener?) : DocsCenterPortalBaseFragment(fab, 0) {

    // The system recreates the fragment (rotation, process restore) through this constructor.
    constructor() : this(null, null)

    /**
     * Obtained through ViewModelProvider(this) in initData, so it is scoped to this fragment and
     * only receives its repositories after creation.
     */
    private lateinit var recentAndFavoriteVM: RecentAndFavoriteVM

    private val listener: IEmployeeListListener?

    lateinit var expireCommonReq: DocCommonReq
    /**
     * These requests are reassigned on organization switch; rename, unfavorite and the broadcast
     * refresh read whatever values are current at call time.
     */
    lateinit var recentDocCommonReq: DocCommonReq
    lateinit var favoriteDocCommonReq: DocCommonReq

    lateinit var expiringRepository: DocExpiringRepository
    lateinit var recentUseRepository: RecentUseListRepository
    internal lateinit var favoriteRepository: DocFavoriteListRepository

    private lateinit var rvFavorite: RecyclerView
    private lateinit var nothingView: TextView
    private lateinit var recentHeaderView: RecentAndFavoriteHeader

    /**
     * Hold the sorted lists last handed to the adapters; the click handlers index them by adapter
     * position, so they must keep the same order as the data given to setNewData.
     */
    private var recentDocsList = mutableListOf<DocCollection>()
    private var favoriteDocsList = mutableListOf<DocCollection>()

    private lateinit var recentDocAdapter: CommonDocsAdapter
    private lateinit var favoriteDocAdapter: CommonDocsAdapter

    /**
     * The adapters are built at construction and start empty, so initView and registerListener can
     * use them before any data arrives. The adapterType strings set here come back through
     * onDocItemMoreClick, and rename compares them against "Favorite".
     */
    init {
        this.listener = listener

        val recentItemParam = DocItemParams.Builder().build().apply {
            adapterType = "RecentUse"
        }

        recentDocAdapter = CommonDocsAdapter(mutableListOf(), this, recentItemParam)

        val favItemParam = DocItemParams.Builder().build().apply {
            this.isFavorite = true
            this.adapterType = "Favorite"
        }
        favoriteDocAdapter = CommonDocsAdapter(mutableListOf(), this, favItemParam)

    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_recent_and_favorite
    }

    override fun getTabId(): String {
        return "TAB_ID_RECENT_AND_FAVORITE"
    }

    override fun getTransferTag(): String {
        return "MyDocsRepositoryTag"
    }

    /**
     * initData runs before registerListener and needs viewLifecycleOwner, which exists only once
     * the view is created. The receiver registered here is released in onDestroy, not when the
     * view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        registerListener()

        val intentFilter = IntentFilter().apply {
            addAction("RECEIVER_ACTION_REFRESH")
            addAction("RECEIVER_EXPIRING_REFRESH")
        }
        registerReceiver(receiver, intentFilter)
    }

    override fun initView(view: View) {
        if (activity == null) {
            return
        }

        rvFavorite = view.findViewById(R.id.rv_favorite)
        nothingView = view.findViewById(R.id.tv_no_docs)

        // The recent adapter shows up to five rows by default; the recent observer shows the
        // load-more text only when there are more, e.g. eight recent docs show it, five do not.
        recentDocAdapter.defItemCount = 5

        // The header hosts the recent list and is attached as the favorites adapter's header, so
        // both lists scroll as one RecyclerView.
        recentHeaderView = RecentAndFavoriteHeader(activity!!)
        recentHeaderView.rvRecentUse.adapter = recentDocAdapter
        rvFavorite.adapter = favoriteDocAdapter
        favoriteDocAdapter.addHeaderView(recentHeaderView)
    }

    private fun initData() {
        // Without a context or a matching employee this returns early, leaving requests,
        // repositories and observers unset; the isInitialized guards elsewhere then turn later
        // actions into no-ops.
        val ctx = context ?: return
        val currOrgCode = PersonalShareInfo.getInstance().getCurrentOrg(ctx)
        val loginUserID = LoginUserInfo.getInstance().getLoginUserId(ctx)
        val employee = EmployeeManager.getInstance().queryEmpInSync(ctx, loginUserID, currOrgCode)
        employee ?: return

        makeDocCommonRequest(employee.id, "employee", currOrgCode, "", "", 0)

        recentDocCommonReq = makeThisRequest(employee.id, "employee", currOrgCode, "", "recently_usage")

        favoriteDocCommonReq = makeThisRequest(employee.id, "employee", currOrgCode, "", "favorite")

        // The expiring request carries only the organization code, with every other field empty.
        expireCommonReq = makeThisRequest("", "", currOrgCode, "", "")

        expiringRepository = DocExpiringRepository(expireCommonReq)
        RepositoryManager.getInstance().setRepository("ExpiringRepositoryTag", this.expiringRepository)

        recentUseRepository = RecentUseListRepository(recentDocCommonReq)
        favoriteRepository = DocFavoriteListRepository(favoriteDocCommonReq)
        RepositoryManager.getInstance().setRepository("FavoriteDocsRepositoryTag", this.favoriteRepository)

        RepositoryManager.getInstance().setRepository("RecentDocsRepositoryTag", this.recentUseRepository)

        // The repositories are assigned before the getters below are called, since those getters
        // produce the LiveData that is observed.
        recentAndFavoriteVM = ViewModelProvider(this).get(RecentAndFavoriteVM::class.java)
        recentAndFavoriteVM.expiringDocRepository = expiringRepository
        recentAndFavoriteVM.recentUseRepository = recentUseRepository
        recentAndFavoriteVM.favoriteRepository = favoriteRepository

        recentAndFavoriteVM.getRecentDocList()?.observe(viewLifecycleOwner, Observer {
            // 数据源有变化再重新加载数据
            if (it.data == null || ListUtil.isEmpty(it.data)) {
                recentHeaderView.viewRecentUse.visibility = View.GONE
                if (favoriteDocsList.isEmpty()) nothingView.visibility = View.VISIBLE
                return@Observer
            }
            //有数据
            nothingView.visibility = View.GONE
            recentHeaderView.viewRecentUse.visibility = View.VISIBLE
            // Sorting newest first by collectionTime, e.g. times 100, 300, 200 become 300, 200,
            // 100; this is the order the click handler indexes into.
            recentDocsList = it.data.sortedByDescending { me -> me.collectionTime }.toMutableList()
            recentHeaderView.tvLoadMore.visibility = if (recentDocsList.size > 5) View.VISIBLE else View.GONE
            // Copying into a new ArrayList keeps the adapter's list separate from recentDocsList.
            recentDocAdapter.setNewData(ArrayList<DocShower>(recentDocsList))
        })

        recentAndFavoriteVM.getFavoriteList()?.observe(viewLifecycleOwner, Observer {
            //更新收藏列表
            if (it.data == null) {
                return@Observer
            }
            // The else branch also hides the empty-state text. It is shown again when both lists
            // are empty.
            recentHeaderView.tvFavorite.visibility = if (ListUtil.isEmpty(it.data)) {
                // The recent section's visibility stands in for "recent list is empty" when
                // deciding whether to show the empty-state text.
                if (recentHeaderView.viewRecentUse.visibility == View.GONE) nothingView.visibility = View.VISIBLE
                View.GONE
            } else {
                nothingView.visibility = View.GONE
                View.VISIBLE
            }

            favoriteDocsList = it.data.sortedByDescending { me -> me.collectionTime }.toMutableList()
            favoriteDocAdapter.setNewData(ArrayList<DocShower>(favoriteDocsList))
        })

        //获取到文档失效列表
        recentAndFavoriteVM.getExpiringDocList(getExpiringTime()).observe(viewLifecycleOwner, Observer {
            // The size of the expiring list is broadcast locally as a count, and nothing is sent
            // when the data is null.
            if (activity == null || it.data == null) {
                return@Observer
            }

            val intent = Intent("ACTION_REFRESH_MORE_DOT")
            intent.putExtra("INTENT_REFRESH_MORE_RED_DOT_COUNT", it.data.size)
            LocalBroadcastManager.getInstance(activity!!).sendBroadcast(intent)
        })

    }

    private fun registerListener() {
        // The position is used directly as an index into the sorted list kept in the field, not
        // into the adapter's copy.
        recentDocAdapter.setOnItemClickListener { _, _, position ->
            val docCollection = recentDocsList[position]

            onDocCollectionItemClicked(docCollection)
        }

        favoriteDocAdapter.setOnItemClickListener { _, _, position ->
            val docCollection = favoriteDocsList[position]

            onDocCollectionItemClicked(docCollection)
        }
    }

    // 有查看权限则预览，否则从最近使用中移除并提示无权限
    private fun onDocCollectionItemClicked(docCollection: DocCollection) {
        lifecycleScope.launch(Dispatchers.Main) {
            // A Doc is assembled from the collection's fields so the ACL lookup and preview can
            // work on it; parentId is not copied.
            val itemInfo = Doc()
            itemInfo.id = docCollection.id
            itemInfo.volumeId = docCollection.volumeId
            itemInfo.volumeType = docCollection.volumeType
            itemInfo.ownerCode = docCollection.ownerCode
            itemInfo.fileType = docCollection.itemFileType
            itemInfo.docDisplayName = docCollection.itemName

            if (!canViewItem(getCurrentDocAcl(itemInfo).acl)) {
                // The removal request is keyed by the document's own volume and owner rather than
                // the employee, and it removes by itemId while the Doc above uses id.
                makeThisRequest(docCollection.volumeId, docCollection.volumeType, docCollection.ownerCode, "", "recently_usage").apply {
                    recentUseRepository.deleteRecentDocPrivate(this, arrayListOf(docCollection.itemId))
                }
                toastMessage(getString(R.string.doc_ops_no_auth))
                return@launch
            }

            val commonReq = makeThisRequest(itemInfo.volumeId, itemInfo.volumeType, itemInfo.ownerCode, itemInfo.parentId, "")

            previewDoc(lifecycleScope, context, itemInfo, commonReq, false)
        }
    }

    override fun onOrganizationSwitched(orgCode: String) {
        // Nothing is reloaded until initData has created the repositories.
        if (!::recentUseRepository.isInitialized) return
        val loginUserID = LoginUserInfo.getInstance().getLoginUserId(context)
        this.listener?.OnEmployeeQuery(loginUserID, orgCode, object : IEmployeeQueryedListener {
            override fun OnEmployeeQueryed(employee: Employee?) {
                if (employee == null) {
                    return
                }
                // Each request is rebuilt for the new organization, and each repository gets
                // reloadData followed by recallApi with it; the expiring repository is only
                // recalled with the current expiring time.
                lifecycleScope.launch(Dispatchers.IO) {
                    makeDocCommonRequest(employee.id, "employee", orgCode, "", "", 0)

                    recentDocCommonReq = makeThisRequest(employee.id, "employee", orgCode, "", "recently_usage")

                    recentUseRepository.reloadData(recentDocCommonReq)
                    recentUseRepository.recallApi(recentDocCommonReq)

                    favoriteDocCommonReq = makeThisRequest(employee.id, "employee", orgCode, "", "favorite")

                    favoriteRepository.reloadData(favoriteDocCommonReq)
                    favoriteRepository.recallApi(favoriteDocCommonReq)

                    expireCommonReq = makeThisRequest("", "", orgCode, "", "")
                    expiringRepository.recallApi(expireCommonReq, getExpiringTime())

                }
            }
        })
    }

    override fun onDocItemMoreClick(docShower: DocShower, docItemParams: DocItemParams) {
        lifecycleScope.launch(Dispatchers.Main) {
            // The menu is built from the ACL returned for this item and from whether it came from
            // the favorites adapter.
            val aclResult = getCurrentDocAcl(docShower)
            var list = this@DocRecentAndFavoriteFragment.makePermissionPopUpList(
                    isDir = docShower.docType() == "directory",
                    doc = docShower.convertDoc(),
                    acl = aclResult.acl,
                    isInFav = docItemParams.isFavorite
            )

            // 最近使用和收藏中不提供删除、移动
            list.remove(getString(R.string.docs_delete))
            list.remove(getString(R.string.docs_move))

            // Edit history is offered only when rename is already allowed and the file name
            // supports online preview, and it is added once even if the list already has it.
            if (list.contains(getString(R.string.doc_more_item_rename)) && isSupportPreviewOnline(docShower.docDisplayName())) {
                if (!list.contains(getString(R.string.doc_edit_history))) {
                    list.add(getString(R.string.doc_edit_history))
                }
            }
            // This mutates the shared docCommonReq field, so the dialog receives the clicked
            // item's id.
            docCommonReq.itemId = docShower.itemId
            activity?.apply {
                popupMoreDialog(this@DocRecentAndFavoriteFragment.lifecycleScope, this, this@DocRecentAndFavoriteFragment, list, docCommonReq, docShower, null, docItemParams.adapterType, false)
            }
        }
    }

    fun renameFileDialog(docShower: DocShower, adapterType: String) {
        val alertDialog = AtworkAlertDialog(activity, AtworkAlertDialog.Type.INPUT)

        alertDialog.setTitleText(R.string.doc_more_item_rename)
        alertDialog.setInputHint(R.string.docs_please_input_folder_name)
        alertDialog.setCancelable(true)
        // The input is pre-filled with the name produced by FileData.getFileDisplayName from the
        // current display name.
        alertDialog.setEditTextLabel(FileData.getFileDisplayName(docShower.docDisplayName()), true)

        // Empty input closes nothing and renames nothing; non-empty text goes straight to rename
        // with the adapter type from the menu.
        alertDialog.setOnEditInputListener { s ->
            if (TextUtils.isEmpty(s)) {
                return@setOnEditInputListener
            }

            this.rename(docShower, s!!, adapterType)
        }

        // This click listener only hides the keyboard that showInput opened.
        alertDialog.setClickBrightColorListener { v ->
            alertDialog.hideInput(activity)
        }
        // 主动调出键盘
        alertDialog.showInput(activity)

        alertDialog.show()
    }

    // 重命名
    private fun rename(docShower: DocShower, newName: String, adapterType: String) {
        // Skipped when initData never completed, because both repositories and their requests
        // would be missing.
        if (!::favoriteRepository.isInitialized) return
        docCommonReq.ops = ""
        val itemRequest = DocCommonReq.Builder(activity)
                .volumeId(docShower.volumeId())
                .volumeType(docShower.volumeType())
                .ownerCode(docShower.ownerCode())
                .itemId(docShower.itemId)
                .build()

        lifecycleScope.launch(Dispatchers.IO) {
            // "Favorite" routes the rename to the favorites repository, and any other adapter type
            // goes to the recent-use repository, each with its own list request.
            if (adapterType == "Favorite") {
                favoriteRepository.renameFile(favoriteDocCommonReq, itemRequest, docShower, newName)
            } else {
                recentUseRepository.renameFile(recentDocCommonReq, itemRequest, docShower, newName)
            }
        }
    }

    override fun onDocFavoriteClick(shower: DocShower) {
        // Only DocCollection items can be removed from favorites, and only after the repository
        // exists.
        if (shower !is DocCollection || !::favoriteRepository.isInitialized) {
            return
        }

        lifecycleScope.launch(Dispatchers.IO) {
            favoriteRepository.deleteFavoriteDocCollection(favoriteRepository, favoriteDocCommonReq, arrayListOf(shower))
        }
    }

    /**
     * Null arguments become empty strings through orEmpty, so callers may pass null or ""
     * interchangeably, e.g. the expiring request passes "" for all but the org code.
     */
    fun makeThisRequest(volumeId: String?, volumeType: String?, ownerCode: String?, parentId: String?, collectionType: String?): DocCommonReq {
        return DocCommonReq.Builder(activity)
                .volumeId(volumeId.orEmpty())
                .volumeType(volumeType.orEmpty())
                .ownerCode(ownerCode.orEmpty())
                .parentId(parentId.orEmpty())
                .collectionType(collectionType.orEmpty())
                .build()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {

            10060 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val checkRole: CheckRole = data.getParcelableExtra("INTENT_CHECK_ROLE_PARAMS") ?: return


                }
            }
        }
    }

    /**
     * The two actions are checked independently; a null intent or action matches neither, because
     * a null String compared with equals gives false.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            if (intent?.action.equals("RECEIVER_ACTION_REFRESH")) {
                repositoryRefresh()
            }

            if (intent?.action.equals("RECEIVER_EXPIRING_REFRESH")) {
                expiringRefresh()
            }
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, matching the registration made in onViewCreated.
        unRegisterReceiver(receiver)
        super.onDestroy()
    }

    private fun repositoryRefresh() {
        // Checking favorites alone is enough because initData assigns the recent and favorite
        // repositories together.
        if (!::favoriteRepository.isInitialized) return
        lifecycleScope.launch(Dispatchers.IO) {
            favoriteRepository.reloadData(favoriteDocCommonReq)
            recentUseRepository.reloadData(recentDocCommonReq)
        }
    }

    private fun expiringRefresh() {
        // Recalls with a freshly computed expiring time, so the count broadcast by the expiring
        // observer reflects the time of the refresh.
        if (!::expiringRepository.isInitialized) return
        lifecycleScope.launch(Dispatchers.IO) {
            expiringRepository.recallApi(expireCommonReq, getExpiringTime())
        }
    }

}
