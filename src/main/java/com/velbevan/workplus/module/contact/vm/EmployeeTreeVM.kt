/*
 * ViewModel behind an organization-tree contact picker. Each node's children are loaded through
 * repository flows and cached per node id together with the range used for the query. The list for
 * the current level is published through LiveData, and selection is held in one map keyed by
 * identifier that every select, unselect and select-all path edits before reposting it. Select-all
 * and organization toggles query employees recursively under a member limit and reuse cached
 * results. Employee search merges two remote sources through a SearchResultProcessor that is
 * cleared before each new key.
 */
package com.velbevan.workplus.module.contact.vm

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velbevan.workplus.module.contact.adapter.EmployeeTreeAdapter
import com.velbevan.workplus.module.contact.repository.EmployeeTreeRepository
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.organization.requstModel.OrganizationViewRangeAction
import com.selnotro.atwork.infrastructure.model.ContactModel
import com.selnotro.atwork.infrastructure.model.Employee
import com.selnotro.atwork.infrastructure.model.orgization.data.EmployeeResult
import com.selnotro.atwork.infrastructure.model.orgization.data.OrganizationResult
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.extension.getAppContext
import com.selnotro.atwork.modules.group.activity.UserSelectActivity
import com.selnotro.atwork.modules.search.SearchResultProcessor
import com.selnotro.atwork.modules.search.model.SearchContent
import com.selnotro.atwork.modules.search.model.rule.SearchRule
import com.selnotro.atwork.modules.search.model.rule.SearchUserEmployeeRemarkRemoteRule
import com.selnotro.atwork.modules.search.model.rule.SearchUserEmployeeRemoteRule
import com.selnotro.atwork.modules.contact.service.UserRemarkService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * All state lives in memory for the life of the ViewModel. Flow collectors launched in
 * viewModelScope run on the main dispatcher, because flowOn only moves the upstream work to IO, so
 * onEach blocks may set LiveData values directly.
 */
class EmployeeTreeVM : ViewModel() {
    private val TAG = EmployeeTreeVM::class.java.name

    private val repository = EmployeeTreeRepository()

    /**
     * Node id to every OrganizationResult loaded for that node. Query results are appended, not
     * replaced, so a second query for the same node adds to the earlier entries.
     */
    private val employeeCompatMap = HashMap<String, ArrayList<OrganizationResult>>()

    /**
     * Node id to the range last used or set for that node. It is returned on navigation so the
     * caller can continue from it.
     */
    private val rangeMap = HashMap<String, OrganizationViewRangeAction>()

    /**
     * The list shown for the current tree level.
     */
    val currentContactModels = MutableLiveData<ArrayList<OrganizationResult>>()

    /**
     * The one selection store. selectedContacts is always given this same map instance, and
     * reassigning it is what makes observers fire.
     */
    private val _selectedContacts = HashMap<String, ContactModel>()
    val selectedContacts = MutableLiveData<HashMap<String, ContactModel>>()

    // 判断当前页面是否是全选状态，点击后自动进行反选
    private val _selectAllObserve = MutableLiveData<HashMap<String, Boolean>>()
    /**
     * Node id to whether that node counts as fully selected.
     */
    val selectAllObserve: LiveData<HashMap<String, Boolean>> = _selectAllObserve

    // 缓存各节点递归查询到的员工
    private val recursionMap = HashMap<String, ArrayList<EmployeeResult>>()

    /**
     * The merged search list, posted again each time one of the two search sources reports.
     */
    val searchEmployeeResultList = MutableLiveData<ArrayList<EmployeeResult>>()

    private val searchResultProcessor = SearchResultProcessor()


    /**
     * Appends the flow's second value to the node's cache and records the range. A failure is only
     * logged and ends this load.
     */
    fun queryUserOrgAndEmployeeCompat(orgCode: String, nodeId: String, userId: Int, range: OrganizationViewRangeAction) {
        repository.queryUserOrgAndEmployeeCompat(orgCode, nodeId, userId, range)
            .flowOn(Dispatchers.IO)
            .onEach {
                val roots = employeeCompatMap[nodeId] ?: ArrayList()
                roots.addAll(it.second)
                employeeCompatMap[nodeId] = roots
                rangeMap[nodeId] = range
                // Posts only the new batch. onPathNodeChange and checkNodeExpandExist later post
                // the accumulated list.
                currentContactModels.postValue(it.second)
            }
            .catch { error ->
                Log.e(TAG, Log.getStackTraceString(error))

            }
            .launchIn(viewModelScope)
    }


    /**
     * Clearing first keeps results for an earlier key from being merged in. Both searches then run
     * at the same time, so the list may be posted once with one source and again with both.
     */
    fun startSearchEmployee(orgCode: String, key: String, range: OrganizationViewRangeAction) {
        searchResultProcessor.clear()
        searchEmployeesRemote(orgCode, key, range)
        searchEmployeesRemarkRemote(orgCode, key)
    }


    /**
     * The single network id is wrapped in a one-element list. Errors are dropped without output.
     */
    private fun searchEmployeesRemote(networkId: String, key: String, range: OrganizationViewRangeAction) {
         repository.searchEmployeesRemote(getAppContext(), arrayListOf(networkId), key, range)
             .flowOn(Dispatchers.IO)
             .onEach {
                 receiveResult(SearchUserEmployeeRemoteRule, it)
             }
             .catch {  }
             .launchIn(viewModelScope)
    }


    private fun searchEmployeesRemarkRemote(orgCode: String, key: String) {
        // The suspend lambda becomes a flow that emits its one return value, so receiveResult runs
        // once for this source.
        suspend {
            UserRemarkService.searchEmployeeRemarksRemote(getAppContext(), key, orgCode)
        }.asFlow().onEach {
            receiveResult(SearchUserEmployeeRemarkRemoteRule, it)
        }
            .catch {  }
            .launchIn(viewModelScope)
    }


    /**
     * Builds EmployeeResults and marks each one selected when its identifier is already a key in
     * the selection, so search hits reflect picks made in the tree.
     */
    private fun receiveResult(
        rule: SearchRule,
        employees: List<Employee>
    ) {
        val employeeResults = ArrayList<EmployeeResult>()

        employees.forEach {
            val employeeResult = EmployeeResult.buildEmployee(it)

            employeeResult.selected = _selectedContacts.keys.any {
                it == employeeResult.identifier
            }

            employeeResults.add(employeeResult)
        }

        // The processor merges this rule's results with those already added since the last clear,
        // and the merged list is what gets posted.
        val result = searchResultProcessor.addResultsAndProcess(
            SearchContent.SEARCH_EMPLOYEE,
            rule,
            employeeResults
        )

        searchEmployeeResultList.postValue(result as ArrayList<EmployeeResult>)
    }


    /**
     * Null when the node was never loaded; otherwise the first cached result.
     */
    fun getNodeById(noteId: String): OrganizationResult? {
        val roots = employeeCompatMap[noteId]
        return roots?.firstOrNull()
    }


    /**
     * Used when jumping to a node on the path. It recomputes that node's select-all flag from the
     * cache, posts the cached list (an empty list if there is none) and returns the saved range or
     * null.
     */
    fun onPathNodeChange(nodeId: String): OrganizationViewRangeAction? {
        val roots = this.employeeCompatMap[nodeId] ?: ArrayList()
        this.updateSelectAllAndNotify(nodeId, checkSelectAll(nodeId))
        currentContactModels.postValue(roots)
        return this.rangeMap[nodeId]
    }


    /**
     * Shows a blocking progress dialog, then counts the employees under the node recursively
     * before changing anything. getOrDefaultRange returns the stored range object when there is
     * one, so setting limit here also writes maxMemberCount into the range saved for this node.
     */
    fun onSelectAll(activity: Activity,
                     orgCode: String,
                     currentEmployeeNodes: ArrayList<ContactModel>,
                     currentNodeId: String,
                     employeeTreeAdapter: EmployeeTreeAdapter,
                     maxMemberCount: Int,
                     maxTip: String) {
        val progressDialogHelper = ProgressDialogHelper(activity)
        progressDialogHelper.show(false)
        repository.queryEmployeeRecursion(
            orgCode,
            currentNodeId,
            getOrDefaultRange(currentNodeId).also { it.limit = maxMemberCount }
        ).flowOn(Dispatchers.IO)
            .onEach { sub ->
                viewModelScope.launch(Dispatchers.Main) { progressDialogHelper.dismiss() }

                // Nothing changes if the current selection or the recursive result is over the
                // limit (-1: no limit). For example, with a max of 100, a result of 101 employees
                // only shows the toast.
                if (-1 != maxMemberCount && ((selectedContacts.value?.size ?: 0) > maxMemberCount || sub.size > maxMemberCount)) {
                    viewModelScope.launch(Dispatchers.Main) { AtworkToast.showToast(maxTip) }
                    return@onEach
                }

                // If no item is unselected (an empty list included), the tap clears everything.
                // Otherwise it selects all. For example, with 3 items and 2 selected, cancelAll is
                // false and all 3 become selected.
                val cancelAll = currentEmployeeNodes.find { !it.selected } == null

                // Updates this node's own entry as it appears in any cached parent listing.
                this.checkParentIsSelected(currentNodeId, !cancelAll)
                currentEmployeeNodes.forEach {
                    it.selected = !cancelAll
                    if (cancelAll) {
                        this._selectedContacts.remove(it.identifier)
                    } else {
                        this._selectedContacts[it.identifier] = it
                    }
                }
                this.updateSelectAllAndNotify(currentNodeId, !cancelAll)
                // Reassigning the same map instance notifies the observers.
                selectedContacts.value = this._selectedContacts
                employeeTreeAdapter.setNewData(currentEmployeeNodes)
                // Then applies the same state to every employee below the node, using recursionMap
                // or a second recursive query.
                keepGoingSelectSubList(activity, orgCode, currentNodeId, !cancelAll, maxMemberCount, maxTip)

            }.catch {
                viewModelScope.launch(Dispatchers.Main) { progressDialogHelper.dismiss() }
            }.launchIn(viewModelScope)
    }


    /**
     * Creates the map on first use. After that it changes the entry in place and reassigns the
     * same instance to trigger observers. It uses setValue, so it must be called on the main
     * thread.
     */
    private fun updateSelectAllAndNotify(nodeId: String, selected: Boolean) {
        if (_selectAllObserve.value == null) {
            _selectAllObserve.value = hashMapOf(Pair(nodeId, selected))
        } else {
            _selectAllObserve.value?.let {
                it[nodeId] = selected
                _selectAllObserve.value = _selectAllObserve.value
            }
        }
    }


    /**
     * Walks every cached list of every node and sets selected on each contact model whose
     * identifier equals nodeId. Only that entry changes, with no further walk upward to ancestors.
     */
    private fun checkParentIsSelected(nodeId: String, selected: Boolean) {
        this.employeeCompatMap.forEach { entry ->
            entry.value.forEach {
                it.contactModels.find { model ->
                    model.identifier == nodeId
                }?.also { model ->
                    model.selected = selected
                }
            }
        }
    }


    /**
     * contactModel.selected is taken as the state to apply. An organization pushes that state to
     * its whole subtree, and an employee inside UserSelectActivity is also reported to the
     * activity; both then go through changeStatus.
     */
    fun changeSelectStatus(activity: Activity,
                           orgCode: String,
                           currentEmployeeNodes: ArrayList<ContactModel>,
                           currentNodeId: String,
                           contactModel: ContactModel,
                           employeeTreeAdapter: EmployeeTreeAdapter,
                           maxMemberCount: Int,
                           maxTip: String) {
        if (contactModel is OrganizationResult) {
            keepGoingSelectSubList(activity, orgCode, contactModel.identifier, contactModel.selected, maxMemberCount, maxTip)
        }

        if (contactModel is EmployeeResult && activity is UserSelectActivity) {
            activity.action(contactModel.toEmployee())
        }

        this.changeStatus(contactModel, currentEmployeeNodes, employeeTreeAdapter, currentNodeId)
    }


    /**
     * Only updates the bookkeeping, with no subtree propagation and no activity callback.
     */
    fun unSelectEmployeeStatus(activity: Activity,
                               orgCode: String,
                               currentEmployeeNodes: ArrayList<ContactModel>,
                               currentNodeId: String,
                               contactModel: ContactModel,
                               employeeTreeAdapter: EmployeeTreeAdapter,
                               maxMemberCount: Int,
                               maxTip: String,
    ) {
        this.changeStatus(contactModel, currentEmployeeNodes, employeeTreeAdapter, currentNodeId)
    }


    /**
     * Passes the model itself to the activity, not a converted Employee.
     */
    fun changeSelectScopeStatus(activity: Activity,
                                currentEmployeeNodes: ArrayList<ContactModel>,
                                employeeTreeAdapter: EmployeeTreeAdapter,
                                currentNodeId: String,
                                contactModel: ContactModel) {

        if (activity is UserSelectActivity) {
            activity.action(contactModel)
        }

        this.changeStatus(contactModel, currentEmployeeNodes, employeeTreeAdapter, currentNodeId)
    }


    /**
     * Selecting adds the model to the selection. When no item on the current page is then left
     * unselected, the node is marked selected in its parent listing and flagged as select-all. For
     * example, with 5 items where 4 are selected, selecting the fifth sets the flag. Unselecting
     * always clears both marks.
     */
    private fun changeStatus(model: ContactModel,
                             currentEmployeeNodes: ArrayList<ContactModel>,
                             employeeTreeAdapter: EmployeeTreeAdapter,
                             currentNodeId: String) {
        if (model.selected) {
            _selectedContacts[model.identifier] = model
            selectedContacts.value = _selectedContacts

            val unSelect = currentEmployeeNodes.find { !it.selected }
            if (unSelect == null) {
                this.checkParentIsSelected(currentNodeId, true)
                // 当前节点已设置全选
                this.updateSelectAllAndNotify(currentNodeId, true)
            }
            employeeTreeAdapter.setNewData(currentEmployeeNodes)
        } else {
            this.checkParentIsSelected(currentNodeId, false)
            _selectedContacts.remove(model.identifier)
            selectedContacts.value = _selectedContacts

            this.updateSelectAllAndNotify(currentNodeId, false)
            employeeTreeAdapter.setNewData(currentEmployeeNodes)
        }
    }


    /**
     * Records the node's own selected flag as its select-all state. It returns null when nothing
     * is cached, so the caller must load the node; otherwise it posts the cached list and returns
     * the saved range.
     */
    fun checkNodeExpandExist(expandNode: ContactModel): OrganizationViewRangeAction? {
        this.updateSelectAllAndNotify(expandNode.identifier, expandNode.selected)
        val organizationList = employeeCompatMap[expandNode.identifier] ?: return null

        currentContactModels.postValue(organizationList)
        return this.rangeMap[expandNode.identifier]
    }


    fun updateRange(nodeId: String, range: OrganizationViewRangeAction) {
        rangeMap[nodeId] = range
    }


    /**
     * Reposts the unchanged map so observers redraw after its models were changed elsewhere.
     */
    fun refreshSelectedContacts() {
        selectedContacts.value = _selectedContacts
    }


    /**
     * Same bookkeeping as the unselect branch of changeStatus, but without refreshing an adapter.
     */
    fun removeSelectedContact(currentNodeId: String, contactModel: ContactModel) {
        this.checkParentIsSelected(currentNodeId, false)
        this._selectedContacts.remove(contactModel.identifier)
        this.selectedContacts.value = this._selectedContacts
        updateSelectAllAndNotify(currentNodeId, false)
    }


    /**
     * Same bookkeeping as the select branch of changeStatus, but without refreshing an adapter.
     */
    fun addToSelectedContact(currentEmployeeNodes: ArrayList<ContactModel>, currentNodeId: String, contactModel: ContactModel) {
        _selectedContacts[contactModel.identifier] = contactModel
        selectedContacts.value = _selectedContacts

        val unSelect = currentEmployeeNodes.find { !it.selected }
        if (unSelect == null) {
            this.checkParentIsSelected(currentNodeId, true)
            // 当前节点已设置全选
            this.updateSelectAllAndNotify(currentNodeId, true)
        }
    }


    /**
     * True when the node has no cache or every contact model in every cached result is selected. A
     * single unselected model makes it false.
     */
    private fun checkSelectAll(currentNodeId: String): Boolean {
        val organizationResults = employeeCompatMap[currentNodeId] ?: return true
        return organizationResults.find { result ->
            result.contactModels.find {
                !it.selected
            } != null
        } == null
    }


    /**
     * The fallback range is new and is not stored. A stored range is returned as the same
     * instance, so callers' changes to it persist.
     */
    private fun getOrDefaultRange(nodeId: String): OrganizationViewRangeAction = rangeMap[nodeId] ?: OrganizationViewRangeAction()


    /**
     *  Selects or unselects all employees under the node,
     *  querying them recursively when they are not cached yet
     * */
    private fun keepGoingSelectSubList(activity: Activity,
                                       orgCode: String,
                                       currentNodeId: String,
                                       selected: Boolean,
                                       maxMemberCount: Int,
                                       maxTip: String,) {
        // Cache hit: changes the stored EmployeeResult objects in place and makes no query.
        val recursionNodes = recursionMap[currentNodeId]
        if (!ListUtil.isEmpty(recursionNodes)) {

            val employees = ArrayList<Employee>()
            recursionNodes?.forEach { node ->
                employees.add(node.toEmployee())
                if (selected) {
                    node.selected = true
                    _selectedContacts[node.identifier] = node
                } else {
                    node.selected = false
                    _selectedContacts.remove(node.identifier)
                }
            }

            // Also flags the node's cached organization results and their employees, so the tree
            // shows the new state when the node is reopened.
            employeeCompatMap[currentNodeId]?.forEach { result ->
                result.selected = selected
                result.employeeResults.forEach {
                    it.selected = selected
                }
            }

            // Posted, so observers see it on a later main-thread pass.
            selectedContacts.postValue(_selectedContacts)

            if (activity is UserSelectActivity) {
                activity.action(employees, selected)
            }
        } else {
            // Cache miss: queries recursively with the same limit handling as onSelectAll.
            val progressDialogHelper = ProgressDialogHelper(activity)
            progressDialogHelper.show(false)
            repository.queryEmployeeRecursion(
                orgCode,
                currentNodeId,
                getOrDefaultRange(currentNodeId).also { it.limit = maxMemberCount }
            ).flowOn(Dispatchers.IO)
                .onEach {
                    viewModelScope.launch(Dispatchers.Main) { progressDialogHelper.dismiss() }

                    // Over the limit (-1: no limit), a local broadcast asks the UI to unselect this
                    // node, and no selection or cache is changed.
                    if (-1 != maxMemberCount && ((selectedContacts.value?.size ?: 0) > maxMemberCount || it.size > maxMemberCount)) {
                        viewModelScope.launch(Dispatchers.Main) {
                            // Delivered only to receivers registered with LocalBroadcastManager
                            // for this action string.
                            val intent = Intent("ACTION_UNSELECT_ORG_NODE")
                            intent.putExtra("NODE_ID", currentNodeId)
                            LocalBroadcastManager.getInstance(activity)
                                .sendBroadcast(intent)

                            AtworkToast.showToast(maxTip)
                        }
                        return@onEach
                    }

                    val receiverRecursionContactNodes = ArrayList<EmployeeResult>()
                    val employees = ArrayList<Employee>()
                    // Selection entries here are keyed by the raw employee's userId.
                    it.forEach { node ->
                        employees.add(node)

                        val nodeTransform = EmployeeResult.buildEmployee(node)
                        nodeTransform.selected = selected
                        if (selected) {
                            _selectedContacts[node.userId] = nodeTransform
                        } else {
                            _selectedContacts.remove(node.userId)
                        }
                        receiverRecursionContactNodes.add(nodeTransform)
                    }
                    // Stored only after the limit check passes, so an over-limit result is never
                    // cached and the next toggle queries again.
                    this.recursionMap[currentNodeId] = receiverRecursionContactNodes
                    selectedContacts.postValue(_selectedContacts)

                    // The activity callback runs on main after the selection has been posted.
                    viewModelScope.launch(Dispatchers.Main) {
                        progressDialogHelper.dismiss()

                        if (activity is UserSelectActivity) {
                            activity.action(employees, selected)
                        }
                    }

                    // Mirrors the cache-hit path so the cached tree matches the new selection.
                    employeeCompatMap[currentNodeId]?.forEach { result ->
                        result.selected = selected
                        result.employeeResults.forEach {
                            it.selected = selected
                        }
                    }

                }.catch {
                    viewModelScope.launch(Dispatchers.Main) { progressDialogHelper.dismiss() }
                }.launchIn(viewModelScope)
        }
    }
}
