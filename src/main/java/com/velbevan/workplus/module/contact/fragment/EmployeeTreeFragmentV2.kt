/*
 * Shows an organization as a tree one node at a time: a breadcrumb path, a paged list of child
 * organizations and employees, keyword search and, in select mode, a bar of chosen contacts.
 * onViewCreated reads the arguments, builds the range, adapters and LiveData observers, then asks
 * the shared EmployeeTreeVM for a page. Each reply is appended to currentEmployeeNodes and pushed
 * to the adapters. Organizations are paged first, in steps of 100, and employees after them.
 * Selection state lives in the view model, keyed by node ID, and in the host activity's list when
 * that host is UserSelectActivity.
 */
package com.velbevan.workplus.module.contact.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.velbevan.workplus.module.contact.adapter.ContactSearchResultAdapter
import com.velbevan.workplus.module.contact.adapter.EmployeeTreeAdapter
import com.velbevan.workplus.module.contact.component.NodePathAdapter
import com.velbevan.workplus.module.contact.component.SelectedContactAdapter
import com.velbevan.workplus.module.contact.inter.OnOrgNodeExpandListener
import com.velbevan.workplus.module.contact.utlis.parseSubResult
import com.velbevan.workplus.module.contact.utlis.setLeftDrawableStatus
import com.velbevan.workplus.module.contact.vm.EmployeeTreeVM
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.organization.requstModel.OrganizationViewRangeAction
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.databinding.FragmentEmployeeTreeBinding
import com.selnotro.atwork.infrastructure.model.ContactModel
import com.selnotro.atwork.infrastructure.model.Employee
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.orgization.NodePath
import com.selnotro.atwork.infrastructure.model.orgization.Organization
import com.selnotro.atwork.infrastructure.model.orgization.data.EmployeeResult
import com.selnotro.atwork.infrastructure.model.orgization.data.OrganizationResult
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.vm.VMStore
import com.selnotro.atwork.infrastructure.vm.VMStores
import com.selnotro.atwork.manager.UserManager
import com.selnotro.atwork.modules.contact.activity.CheckSelectedContactsActivity
import com.selnotro.atwork.modules.contact.activity.EmployeeTreeActivity
import com.selnotro.atwork.modules.contact.activity.PersonalInfoActivity
import com.selnotro.atwork.modules.contact.util.ContactInfoViewUtil
import com.selnotro.atwork.modules.group.activity.UserSelectActivity
import com.selnotro.atwork.modules.group.listener.SelectedChangedListener
import com.selnotro.atwork.modules.group.module.UserSelectControlAction
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.AtworkUtil
import com.selnotro.atwork.utils.ErrorHandleUtil

/**
 * 功能：V2版本的联系人树形结构展示页面
 * 模块：联系人 - 组织结构选择
 * 目的：实现多级组织展开、成员搜索和多选操作
 */
class EmployeeTreeFragmentV2 : BackHandledFragment(),
    BaseQuickAdapter.RequestLoadMoreListener,
    OnOrgNodeExpandListener,
    SelectedChangedListener {

    // ==================== 组织与数据 ====================
    /** 当前展示的组织信息 */
    private lateinit var organization: Organization

    /** 选择控制（单选/多选/范围选择、阈值等） */
    private lateinit var userSelectControlAction: UserSelectControlAction

    /** 查询范围参数（分页+展示开关） */
    private lateinit var range: OrganizationViewRangeAction

    /** 当前节点ID（组织或成员父节点） */
    private var currentNodeId: String = ""

    /** 组织层级（根为0） */
    private var currentLevel: Int = 0

    /** 是否全选当前节点 */
    private var currentSelectAll: Boolean = false

    // ==================== 集合 ====================
    /** 本地选中成员列表 */
    private val selectedEmployeeList = mutableListOf<ShowListItem>()

    /** 面包屑路径列表 */
    private val nodePathsList: MutableList<NodePath> = mutableListOf()

    /** 当前节点下展示的成员/组织项 */
    private val currentEmployeeNodes = arrayListOf<ContactModel>()

    /** 搜索结果 */
    private val searchEmployeeResultList: MutableList<ContactModel> = mutableListOf()

    /** 不允许选择的ID列表（来自UserSelectActivity） */
    private val notAllowSelectList = arrayListOf<String>()

    // ==================== ViewModel & Adapter ====================
    /** 树VM（以"EmployeeTree"为Key共享存储作用域） */
    private val treeVM: EmployeeTreeVM by run {
        // run executes while the fragment is constructed: it reuses or creates the VMStore filed
        // under "EmployeeTree" in VMStores, so every tree fragment resolves its view model from
        // one shared store.
        val store: VMStore = if (VMStores.keys.contains("EmployeeTree")) {
            VMStores["EmployeeTree"]!!
        } else {
            VMStore().also { VMStores["EmployeeTree"] = it }
        }
        store.register(this)
        // ViewModelLazy creates nothing until treeVM is first read; then it returns the
        // EmployeeTreeVM already in the shared store, or builds one through NewInstanceFactory,
        // which needs a no-argument constructor.
        ViewModelLazy(EmployeeTreeVM::class, { store.viewModelStore }, { ViewModelProvider.NewInstanceFactory() })
    }

    private lateinit var nodePathAdapter: NodePathAdapter
    private lateinit var employeeTreeAdapter: EmployeeTreeAdapter
    private lateinit var searchResultAdapter: ContactSearchResultAdapter
    private lateinit var selectedContactAdapter: SelectedContactAdapter

    private lateinit var loadingProgress: ProgressDialogHelper

    // ==================== 视图绑定 ====================
    private var _binding: FragmentEmployeeTreeBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreateView has set _binding throws.
     */
    private val binding: FragmentEmployeeTreeBinding
        get() = _binding!!

    // ==================== 广播 ====================
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Handles "ACTION_UNSELECT_ORG_NODE" broadcasts: an intent without a NODE_ID extra is
        // ignored, and so is an ID that is not in the visible list; otherwise that item's flag is
        // cleared and the tree list is redrawn.
        override fun onReceive(context: Context?, intent: Intent?) {
            val nodeId = intent?.getStringExtra("NODE_ID") ?: return
            currentEmployeeNodes.firstOrNull { it.id == nodeId }?.apply {
                selected = false
                employeeTreeAdapter.setNewData(currentEmployeeNodes)
            }
        }
    }

    /**
     * 功能：注册所有点击/触摸事件监听
     * 目的：维护节点展开、搜索、选择、清空等用户交互
     */
    private fun registerListener() {
        binding.titleBarEmployeeTree.titleBarCommonBack.setOnClickListener { onBackPressed() }

        // 全选当前层级；达到阈值给出提示
        binding.ivSelectAll.setOnClickListener {
            // The threshold is checked only when the current node is not yet selected, so
            // deselecting all always goes through; e.g. max 50, 30 employees under the node and 20
            // already chosen gives 50 <= 50, so a toast is shown instead.
            val currentNode = treeVM.getNodeById(currentNodeId)
            if (currentNode != null && !currentNode.selected) {
                if (isToThresholdInSelectMode(currentNode)) {
                    toast(userSelectControlAction.maxTip)
                    return@setOnClickListener
                }
            }

            // The view model toggles every visible item and updates the adapter itself; max and
            // maxTip are passed so it can enforce the same limit.
            treeVM.onSelectAll(requireActivity(), organization.mOrgCode, currentEmployeeNodes, currentNodeId, employeeTreeAdapter, userSelectControlAction.max, userSelectControlAction.maxTip)
        }

        nodePathAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            val nodePath = nodePathsList[position]
            // Position 0 is the "Contact" root entry added in initAdapter, so tapping it leaves
            // the screen: UserSelectActivity gets its own onBackPressed, and any other host
            // finishes (apply returns the activity, so the elvis branch runs only for other
            // hosts).
            if (position == 0) {
                (activity as? UserSelectActivity)?.apply {
                    onBackPressed()
                } ?: run {
                    finish()
                }
                return@OnItemClickListener
            }

            // Tapping the breadcrumb of the node already shown does nothing, so the list is not
            // cleared and refetched.
            if (nodePath.mNodePathId == currentNodeId) return@OnItemClickListener

            // Trims the path back to the tapped entry; e.g. [Contact, A, B, C] with A tapped at
            // position 1 becomes [Contact, A].
            nodePathsList.removeAll(nodePathsList.subList(position + 1, nodePathsList.size))
            nodePathAdapter.setNewData(nodePathsList)

            currentNodeId = nodePath.mNodePathId
            currentEmployeeNodes.clear()
            // The list is cleared before the view model is told, so the observer refills it with
            // that node's entries only; a null return keeps the current range.
            treeVM.onPathNodeChange(nodePath.mNodePathId)?.run {
                range = this
            }
        }

        // 列表项点击逻辑：选择/展开/进入详情
        employeeTreeAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            if (currentEmployeeNodes.isEmpty()) return@OnItemClickListener
            // Positions index currentEmployeeNodes directly, because that list is what
            // employeeTreeAdapter displays.
            val contactModel = currentEmployeeNodes[position]
            onItemClick(contactModel)
        }

        // In select mode a search hit toggles its selection in the view model, then the search
        // list is redrawn and recheckStatus re-derives the tree list's flags; outside select mode
        // only employees react, by opening their details.
        searchResultAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener {_, _, position ->
            val contactModel = searchEmployeeResultList[position]
            if (range.isSelectMode) {
                if (contactModel.selected) {
                    contactModel.selected = false
                    treeVM.removeSelectedContact(currentNodeId, contactModel)
                } else {
                    contactModel.selected = true
                    treeVM.addToSelectedContact(currentEmployeeNodes, currentNodeId, contactModel)
                }

                searchResultAdapter.setNewData(searchEmployeeResultList)
                recheckStatus()

                return@OnItemClickListener
            }

            if (contactModel is EmployeeResult) {
                toContactInfo(contactModel)
            }

        }

        binding.etSearchEmployee.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Emptying the box hides the clear button and the result panel, but
                // searchEmployeeResultList keeps its entries until the clear button is used or a
                // new search arrives.
                if (TextUtils.isEmpty(s)) {
                    binding.ivClear.visibility = View.GONE
                    binding.rvSearchResult.visibility = View.GONE
                } else {
                    binding.ivClear.visibility = View.VISIBLE
                }
            }
        })

        // A search runs only on the keyboard's search action, scoped by the current organization
        // code and range; returning false leaves the editor's default action handling in place.
        binding.etSearchEmployee.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                AtworkUtil.hideInput(activity, binding.etSearchEmployee)
                treeVM.startSearchEmployee(organization.mOrgCode, binding.etSearchEmployee.text.toString(), range)
            }

            false
        }

        // setText("") triggers afterTextChanged above, which also hides the result panel.
        binding.ivClear.setOnClickListener {
            searchEmployeeResultList.clear()
            searchResultAdapter.setNewData(searchEmployeeResultList)

            binding.ivClear.visibility = View.GONE
            binding.etSearchEmployee.setText("")
        }

        // onDown returns true so the detector keeps receiving the rest of each gesture; a single
        // tap opens CheckSelectedContactsActivity for the current node.
        val gestureDetector = GestureDetector(requireContext(), object: GestureDetector.OnGestureListener {
            override fun onDown(e: MotionEvent): Boolean { return true }
            override fun onShowPress(e: MotionEvent) {}
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                requireActivity().let {
                    CheckSelectedContactsActivity.startActivity(it, currentNodeId)
                }

                return true
            }

            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                return true
            }

            override fun onLongPress(e: MotionEvent) {}
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                return true
            }
        })

        // Because onTouch returns the detector's result, touches that the detector consumes are
        // not passed on to the selected-contacts list's own touch handling.
        binding.rvSelectContacts.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                return gestureDetector.onTouchEvent(event)
            }
        })

    }

    /**
     * 功能：创建视图（ViewBinding）
     * 目的：初始化布局并返回根视图
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEmployeeTreeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * 功能：视图创建完成
     * 目的：初始化数据、视图与监听，首次拉取数据并注册广播
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: initData fills the lateinit range, controls and adapters and starts the
        // observers, which initView and registerListener read, and the first loadTreeData reply
        // needs those observers in place.
        initData()
        initView()
        loadTreeData()
        registerListener()

        // Registered with the local broadcast manager here and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, IntentFilter("ACTION_UNSELECT_ORG_NODE"))
    }

    /**
     * 功能：初始化静态视图
     * 目的：设置标题、适配器、选择模式下的显示
     */
    private fun initView() {
        // In select mode the title bar and search bar are hidden; the hosting selection screen is
        // expected to supply its own.
        binding.titleBarEmployeeTree.root.visibility = if (range.isSelectMode) View.GONE else View.VISIBLE
        binding.rlSearchView.visibility = if (range.isSelectMode) View.GONE else View.VISIBLE

        binding.titleBarEmployeeTree.titleBarCommonTitle.text = getString(R.string.contact_title)

        binding.ivSelectAll.setLeftDrawableStatus(false)
        binding.rvEmployeeNodeInfo.adapter = nodePathAdapter
        binding.rvEmployeeTree.adapter = employeeTreeAdapter

        // Select-all is offered only in multi-select mode.
        binding.ivSelectAll.visibility = if (range.isSelectMode && !userSelectControlAction.isSingleSelectMode) View.VISIBLE else View.GONE
        binding.rlSelectedContact.visibility = View.GONE
        binding.rvSelectContacts.adapter = selectedContactAdapter

        binding.rvSearchResult.adapter = searchResultAdapter
    }

    override fun onResume() {
        super.onResume()

        recheckStatus()
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
    }

    /**
     * 功能：初始化参数与范围
     * 目的：解析外部传参，准备展示范围与状态
     */
    private fun initData() {
        loadingProgress = ProgressDialogHelper(requireContext())
        // A missing arguments bundle or a missing key falls back to a default-constructed object,
        // so these lateinit fields are always set.
        userSelectControlAction = arguments?.run {
            getParcelable<UserSelectControlAction>("DATA_USER_SELECT_PARAMS") ?: UserSelectControlAction()
        } ?: UserSelectControlAction()

        organization = arguments?.run {
            getParcelable<Organization>(EmployeeTreeActivity.DATA_ORG) ?: Organization()
        } ?: Organization()

        // The tree starts at the organization's own ID, at level 0.
        currentNodeId = organization.mId
        currentLevel = 0

        // initRange must come first because the tree and search adapters take range; the adapters
        // must exist before observeData, whose callbacks update them. initRange also shows the
        // progress dialog that the first tree reply dismisses.
        initRange()
        initAdapter()
        observeData()
    }

    /**
     * 功能：初始化适配器
     * 目的：创建树/路径/搜索/已选列表适配器，并设置分页与回调
     */
    private fun initAdapter() {
        val context = requireActivity()

        // This root entry is always position 0 of the path, which the breadcrumb click handler
        // treats as "leave the screen".
        nodePathsList.add(NodePath().apply {
            mNodePathName = getString(R.string.contact_title)
            mNodePathId = "Contact"
        })

        nodePathAdapter = NodePathAdapter(context, nodePathsList)

        if (context is UserSelectActivity) {
            // IDs the host forbids are shared with both list adapters and also checked in
            // onItemClick.
            notAllowSelectList.addAll(context.notAllowedSelectedStringList)
        }

        employeeTreeAdapter = EmployeeTreeAdapter(context, currentEmployeeNodes, userSelectControlAction, range, notAllowSelectList).apply {
            setOnLoadMoreListener(this@EmployeeTreeFragmentV2, binding.rvEmployeeTree)
            setOnExpandOrgListener(this@EmployeeTreeFragmentV2)
        }

        // Starts from whatever is already selected, taken from the host activity when it is
        // UserSelectActivity.
        selectedContactAdapter = SelectedContactAdapter(context, getSelectedContact())
        searchResultAdapter = ContactSearchResultAdapter(context, searchEmployeeResultList, userSelectControlAction, range, notAllowSelectList)
    }

    /**
     * 功能：订阅ViewModel数据
     * 目的：监听节点数据、全选状态、已选项变更，驱动视图更新
     */
    private fun observeData() {
        treeVM.currentContactModels.observe(viewLifecycleOwner, Observer { orgSubResultList ->
            loadingProgress.dismiss()

            // Replies are accepted only when they are empty or their first entry's ID is the
            // current node, so a reply for a node the user has already left is ignored.
            if (orgSubResultList.isEmpty() || orgSubResultList[0].id == currentNodeId) {
                val resultList = parseSubResult(requireActivity(), orgSubResultList, nodePathsList, currentSelectAll, userSelectControlAction.isScopeSelectMode, userSelectControlAction.isSuggestiveHideMe)
                // Results are appended, so pages build up in one list. Every path that changes
                // node clears currentEmployeeNodes first. The tree screens share one view model, so a
                // page another one asked for arrives here too: an entry already listed stays once.
                currentEmployeeNodes.addAll(resultList.filter { model -> currentEmployeeNodes.none { it.id == model.id } })

                nodePathAdapter.setNewData(nodePathsList)
                employeeTreeAdapter.setNewData(currentEmployeeNodes)

                // Pages hold 100 entries, so a page with fewer children means the current phase is
                // done. The first short page ends the organization phase: employeeSkip restarts at
                // 0, orgSkip jumps to Integer.MAX_VALUE and a fetch for employees follows. A later
                // short page marks the node complete. E.g. 130 sub-organizations give a page of
                // 100 (load-more on), then 30, then employee pages.
                val nodeCount = orgSubResultList.firstOrNull()?.children?.size ?: 0

                if (nodeCount < 100) {
                    if (!range.isOrgRemoteFetchFinish) {
                        range.isOrgRemoteFetchFinish = true

                        range.employeeSkip = 0
                        range.orgSkip = Integer.MAX_VALUE

                        loadTreeData()

                        employeeTreeAdapter.setEnableLoadMore(false)

                        return@Observer
                    }

                    range.isLoadComplete = true
                    // The finished range is stored against the node, so a later return to it
                    // (checkNodeExpandExist, onPathNodeChange) can reuse it.
                    treeVM.updateRange(currentNodeId, range)
                    employeeTreeAdapter.setEnableLoadMore(false)
                    employeeTreeAdapter.loadMoreComplete()
                } else {
                    employeeTreeAdapter.setEnableLoadMore(true)
                }
            }
        })

        // selectAllMap is keyed by node ID; a node without an entry counts as not selected.
        treeVM.selectAllObserve.observe(viewLifecycleOwner, Observer { selectAllMap ->
            currentSelectAll = selectAllMap[currentNodeId] ?: false
            binding.ivSelectAll.setLeftDrawableStatus(currentSelectAll)
        })

        treeVM.selectedContacts.observe(viewLifecycleOwner, Observer { map ->
            selectedEmployeeList.clear()
            // Only employees from the view model's selection map feed the local list, which
            // getSelectedContact uses when the host is not UserSelectActivity.
            selectedEmployeeList.addAll(map.values.filterIsInstance<EmployeeResult>())
            selectedContactAdapter.setNewData(getSelectedContact())
        })

        treeVM.searchEmployeeResultList.observe(viewLifecycleOwner, Observer { resultList ->
            binding.rvSearchResult.visibility = View.VISIBLE
            searchEmployeeResultList.clear()
            searchEmployeeResultList.addAll(resultList)
            searchResultAdapter.setNewData(searchEmployeeResultList)
        })
    }

    /**
     * 功能：拉取一页组织/成员数据
     * 目的：根据当前节点与范围参数查询数据
     */
    private fun loadTreeData() {
        treeVM.queryUserOrgAndEmployeeCompat(organization.mOrgCode, currentNodeId, currentLevel, range)
    }

    /**
     * 功能：列表项点击处理
     * 目的：根据选择模式执行单选、多选、范围选择、展开与详情查看
     */
    override fun onItemClick(contactModel: ContactModel) {
        // Items the host forbids or flagged notAllowSelect ignore taps in every mode, including
        // expanding and opening details.
        if (notAllowSelectList.contains(contactModel.id) || contactModel.notAllowSelect) return

        // Checks run in this order: single select, scope select, organization threshold, overall
        // max, then toggle.
        if (range.isSelectMode) {
            if (userSelectControlAction.isSingleSelectMode) {
                onSingleSelectCallback(contactModel)
                return
            }

            // 显示范围选择模式
            if (userSelectControlAction.isScopeSelectMode && contactModel is OrganizationResult) {
                onScopeItemSelect(contactModel)
                return
            }

            if (!contactModel.selected && contactModel is OrganizationResult) {
                // Adding an organization counts all its employees, not one item, toward the limit.
                if (isToThresholdInSelectMode(contactModel)) {
                    toast(userSelectControlAction.maxTip)
                    return
                }
            }

            // Only adding is checked against max (-1: no limit); deselecting is never blocked.
            if (!contactModel.selected && -1 != userSelectControlAction.max && getSelectedContact().size >= userSelectControlAction.max) {
                toast(userSelectControlAction.maxTip)
                return
            }

            // The flag is flipped before the view model call, so changeSelectStatus receives the
            // item's new state.
            contactModel.selected = !contactModel.selected
            treeVM.changeSelectStatus(requireActivity(), organization.mOrgCode, currentEmployeeNodes, currentNodeId, contactModel, employeeTreeAdapter, userSelectControlAction.max, userSelectControlAction.maxTip)

            return
        }

        // Outside select mode organizations drill down and employees open their details.
        if (contactModel is OrganizationResult) {
            onOrgNodeExpand(contactModel)
            return
        }

        if (contactModel is EmployeeResult) {
            toContactInfo(contactModel)
        }
    }

    /**
     * 功能：单选回调
     * 目的：选中项目并回传给调用页（UserSelectActivity）
     */
    private fun onSingleSelectCallback(contactModel: ContactModel) {
        // In single-select mode organizations are only navigated; an employee is returned to
        // UserSelectActivity and confirmed at once, while any other host only gets the flag set.
        if (contactModel is OrganizationResult) {
            onOrgNodeExpand(contactModel)
            return
        }

        contactModel.selected = true
        val activity = activity

        if (contactModel is EmployeeResult && activity is UserSelectActivity) {
            activity.action(contactModel.toEmployee())
            activity.doClickOkAction()
        }
    }

    /**
     * 功能：范围选择处理
     * 目的：基于可选范围限制，更新范围选择状态
     */
    private fun onScopeItemSelect(contactModel: ContactModel) {
        // Non-organization items toggle freely; an organization toggles only when
        // ContactInfoViewUtil.canEmployeeTreeOrgSelect allows it given the current selection.
        if (contactModel !is OrganizationResult || ContactInfoViewUtil.canEmployeeTreeOrgSelect(contactModel, getSelectedContact())) {
            contactModel.selected = !contactModel.selected
            treeVM.changeSelectScopeStatus(requireActivity(), currentEmployeeNodes, employeeTreeAdapter, currentNodeId, contactModel)
        }
    }

    /**
     * 功能：阈值判断
     * 目的：达到最大可选项数量时阻断继续选择
     */
    private fun isToThresholdInSelectMode(result: OrganizationResult): Boolean {
        // Reaching max exactly counts as over, because of <=; e.g. max 10, 4 employees under the
        // org and 6 selected gives 10 <= 10, so true. A max of -1 never blocks.
        if (-1 != userSelectControlAction.max && userSelectControlAction.max <= result.allEmployeeCount + getSelectedContact().size) {
            return true
        }

        return false
    }

    /**
     * 功能：获取当前已选项
     * 目的：来源于调用页（UserSelectActivity）或本地集合
     */
    private fun getSelectedContact(): List<ShowListItem> {
        // When hosted by UserSelectActivity, the activity's list is the single source of what is
        // selected; otherwise the list filled by the selectedContacts observer is used.
        return if (mActivity is UserSelectActivity) {
            (mActivity as UserSelectActivity).getSelectedList()
        } else {
            selectedEmployeeList
        }
    }

    /**
     * 功能：构建查询范围
     * 目的：注入外部过滤/视图类型/是否选择模式等参数
     */
    private fun initRange() {
        // A fresh range starts with default paging values; the progress dialog shown here is
        // dismissed by the next tree reply, and the list is emptied so that reply's page is not
        // appended after old entries.
        loadingProgress.show()

        currentEmployeeNodes.clear()
        range = OrganizationViewRangeAction().apply {
            isMandatoryFilterSenior = userSelectControlAction.mandatoryFilterSenior
            filterChatSenior = userSelectControlAction.filterChatSenior
            employeeViewType = userSelectControlAction.employeeViewType ?: ""
            isSelectMode = userSelectControlAction.selectMode == UserSelectActivity.SelectMode.SELECT
            isSuggestiveHideMe = userSelectControlAction.isSuggestiveHideMe
        }
    }

    /**
     * 功能：上拉加载更多
     * 目的：根据末尾类型（成员/组织）累加分页偏移
     */
    override fun onLoadMoreRequested() {
        // The type of the last listed item tells which phase is paging: employees advance
        // employeeSkip and organizations advance orgSkip, by the same 100 the observer uses as
        // page size.
        val lastItem = currentEmployeeNodes.last()

        if (lastItem is EmployeeResult) {
            range.employeeSkip = range.employeeSkip + 100
        }

        if (lastItem is OrganizationResult) {
            range.orgSkip = range.orgSkip + 100
        }

        loadTreeData()
    }

    /**
     * 功能：组织展开回调
     * 目的：转发到统一处理逻辑
     */
    override fun onExpand(contactModel: OrganizationResult) {
        onOrgNodeExpand(contactModel)
    }

    /**
     * 功能：处理组织节点展开
     * 目的：更新当前节点，必要时拉取下一层数据
     */
    private fun onOrgNodeExpand(result: OrganizationResult) {
        // The node's identifier, not its id, becomes currentNodeId, and its level is passed with
        // later queries.
        currentNodeId = result.identifier
        currentLevel = result.level

        // If the view model already holds a range for this node, it is reused and only the list is
        // cleared; otherwise a new range is built and the first page is fetched.
        treeVM.checkNodeExpandExist(result)?.run {
            currentEmployeeNodes.clear()
            range = this
        } ?: run {
            initRange()
            loadTreeData()
        }
    }

    /**
     * 功能：复核选中状态
     * 目的：根据已选项刷新当前节点的选中标记
     */
    private fun recheckStatus() {
        val selectedList = getSelectedContact()

        for (contactModel in currentEmployeeNodes) {
            if (selectedList.isEmpty()) {
                contactModel.selected = false
            }

            // Each visible item's flag becomes whether any selected entry's id equals the item's
            // identifier, so the list matches selections made elsewhere, e.g. on the
            // selected-contacts screen.
            contactModel.selected = selectedList.any {
                it.id == contactModel.identifier
            }
        }

        employeeTreeAdapter.setNewData(currentEmployeeNodes)
    }

    /**
     * 功能：取消选中回调
     * 目的：清理当前列表中的选中标志并同步选择状态
     */
    override fun unSelectedContact(item: ShowListItem?) {
        // Only ContactModel items are handled: the visible copy is cleared first, then the view
        // model syncs its selection maps and the adapter.
        if (item is ContactModel) {
            currentEmployeeNodes.find { it.id == item.id }?.selected = false
            treeVM.changeSelectStatus(requireActivity(), organization.mOrgCode, currentEmployeeNodes, currentNodeId, item, employeeTreeAdapter, userSelectControlAction.max, userSelectControlAction.maxTip)
        }
    }

    /**
     * 功能：取消选中员工（公开方法）
     * 目的：提供给外部组件统一取消成员选择
     */
    fun unSelectEmployee(employee: Employee) {
        // Converts the Employee so its id matches the tree's EmployeeResult entries before
        // clearing the flag and informing the view model.
        val employeeResult = EmployeeResult.buildEmployee(employee)
        currentEmployeeNodes.find { it.id == employeeResult.id }?.selected = false
        treeVM.unSelectEmployeeStatus(requireActivity(), organization.mOrgCode, currentEmployeeNodes, currentNodeId, employeeResult, employeeTreeAdapter, userSelectControlAction.max, userSelectControlAction.maxTip)
    }

    /**
     * 功能：跳转到用户详情
     * 目的：根据用户ID与域查询用户并打开详情页
     */
    private fun toContactInfo(result: EmployeeResult) {
        // The user is looked up asynchronously; details open only if the fragment is still
        // attached when the reply arrives, and failures go to ErrorHandleUtil.
        UserManager.getInstance().queryUserByUserId(requireActivity(), result.userId, result.domainId, object: UserAsyncNetService.OnQueryUserListener {
            override fun onSuccess(user: User) {
                activity?.let {
                    startActivity(PersonalInfoActivity.getIntent(it, user))
                }
            }

            override fun networkFail(errorCode: Int, error: String) {
                ErrorHandleUtil.handleError(errorCode, error)
            }
        })
    }

    /**
     * 功能：SelectedChanged预留
     * 目的：满足接口约束（本页未用到）
     */
    override fun selectContact(item: ShowListItem?) {
        // 此处不做任何事情
    }

    override fun selectContactList(items: MutableList<out ShowListItem>?) {
        // 此处不做任何事情
    }

    override fun unSelectedContactList(items: MutableList<out ShowListItem>?) {
        // 此处不做任何事情
    }
}
