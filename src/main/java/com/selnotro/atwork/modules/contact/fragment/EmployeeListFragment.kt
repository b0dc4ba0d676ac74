/*
 * Shows employees fetched remotely by the key list in a CustomEmployeeListAction, either for
 * browsing, where a tap opens personal info, or for picking contacts inside UserSelectActivity.
 * Arguments are read in initData before initUI builds the adapter and registerListener picks the
 * click behavior, so the select mode must be fixed first. Each resume reloads the list through a
 * flow on lifecycleScope and carries earlier selection flags into the new items. Selection changes
 * from the host arrive through SelectedChangedListener and only flip flags on the held employees
 * before the adapter redraws.
 */
package com.selnotro.atwork.modules.contact.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.lifecycle.lifecycleScope
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.broadcast.NetworkBroadcastReceiver
import com.selnotro.atwork.broadcast.NetworkBroadcastReceiver.NetWorkType
import com.selnotro.atwork.databinding.FragmentEmployeeListBinding
import com.selnotro.atwork.infrastructure.model.Employee
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.NetworkStatusUtil
import com.selnotro.atwork.modules.contact.adapter.ContactListInSimpleModeAdapter
import com.selnotro.atwork.modules.contact.component.ContactTitleView
import com.selnotro.atwork.modules.contact.route.PersonalInfoRouter
import com.selnotro.atwork.modules.contact.service.queryEmployeeListFromRemote
import com.selnotro.atwork.modules.group.activity.UserSelectActivity
import com.selnotro.atwork.modules.group.activity.UserSelectActivity.SelectMode
import com.selnotro.atwork.modules.group.listener.SelectedChangedListener
import com.selnotro.atwork.modules.group.module.CustomEmployeeListAction
import com.selnotro.atwork.modules.group.module.SelectToHandleAction
import com.selnotro.atwork.modules.group.module.UserSelectControlAction
import com.selnotro.atwork.modules.main.helper.NetworkErrorViewManager
import com.selnotro.atwork.modules.search.model.SearchContent
import com.selnotro.atwork.support.NoticeTabAndBackHandledFragment
import com.selnotro.atwork.utils.AtworkUtil
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.w6s.ctxApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class EmployeeListFragment : NoticeTabAndBackHandledFragment(),
    SelectedChangedListener,
    NetworkBroadcastReceiver.NetworkChangedListener {

    private var _binding: FragmentEmployeeListBinding? = null
    /**
     * Non-null accessor that throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    private var mSelectMode: SelectMode? = null
    private var mSelectAction: UserSelectActivity.SelectAction? = null
    private var mSimpleModeTitleView: View? = null
    /**
     * Read once in initData from SelectedContactList; refreshSelectedStatus forces every item
     * found here to selected.
     */
    private var mCallbackContacts: List<ShowListItem>? = null
    /**
     * The last loaded list: the listener callbacks mutate its flags, and a new load reads it to
     * carry over earlier selection state.
     */
    private var mContactListInSimpleMode: MutableList<Employee>? = null
    /**
     * Assigned in initUI; onResume and the listener callbacks use it and rely on onViewCreated
     * having run first.
     */
    private lateinit var mContactListInSimpleModeAdapter: ContactListInSimpleModeAdapter
    private var mUserSelectControlAction: UserSelectControlAction? = null
    private var mSelectToHandleAction: SelectToHandleAction? = null
    private var mShowCommonTitleBar = false
    /**
     * True only when max is exactly 1, in which case one tap ends the selection.
     */
    private var mIsSingleContact = false
    private var mCustomEmployeeListAction: CustomEmployeeListAction? = null
    private var networkErrorViewManager: NetworkErrorViewManager? = null

    /**
     * Ids that cannot be toggled; filled only in SELECT mode when the host is a
     * UserSelectActivity.
     */
    private var mNotAllowedSelectedContacts: List<String> = ArrayList()

    private var mProgressDialogHelper: ProgressDialogHelper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEmployeeListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initData must come first because the adapter built in initUI and the click listener
        // chosen in registerListener both read the select mode and single-contact flag.
        initData()
        initUI()
        registerListener()
    }

    override fun onResume() {
        super.onResume()
        // Every resume starts a new remote query, so returning to the screen reloads the list.
        refreshListViewTotally()
        calibrateDataInContactSimpleMode()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            calibrateDataInContactSimpleMode()
        }
    }

    override fun applySkin() {
        super.applySkin()
        // Only rebinds the existing rows so they pick up the new skin; no data is reloaded.
        refreshAdapterLightly()
    }

    override fun getFakeStatusBar(): View {
        return binding.contactCommonTitleBar.vFakeStatusbar
    }

    override fun refreshNetworkStatusUI() {
        networkErrorViewManager?.refreshNetworkStatusUI(NetworkStatusUtil.isNetworkAvailable(ctxApp))
    }

    override fun findViews(view: View?) {

    }

    /**
     * The change type is not used; availability is checked again and passed to the error view.
     */
    override fun networkChanged(type: NetWorkType) {
        networkErrorViewManager?.refreshNetworkStatusUI(NetworkStatusUtil.isNetworkAvailable(ctxApp))
    }

    override fun selectContact(contactSelected: ShowListItem) {
        selectContactList(ListUtil.makeSingleList(contactSelected))
    }

    override fun unSelectedContact(contactUnselected: ShowListItem) {
        unSelectedContactList(ListUtil.makeSingleList(contactUnselected))
    }

    /**
     * Matches by id, so an item from another list with the same id marks the held employee; ids
     * not in the current list are ignored and nothing happens before a list is loaded.
     */
    override fun selectContactList(selectContactList: List<ShowListItem>) {
        mContactListInSimpleMode?.forEach { employee ->
            if (selectContactList.any { it.id == employee.id }) {
                employee.select(true)
            }
        }

        refreshAdapterLightly()
    }

    override fun unSelectedContactList(unselectContactList: List<ShowListItem>) {
        mContactListInSimpleMode?.forEach { employee ->
            if (unselectContactList.any { it.id == employee.id }) {
                employee.select(false)
            }
        }

        refreshAdapterLightly()
    }

    private fun initData() {
        val bundle = arguments
        if (bundle != null) {
            mUserSelectControlAction =
                bundle.getParcelable("DATA_USER_SELECT_PARAMS")
            if (mUserSelectControlAction != null) {
                mSelectMode = mUserSelectControlAction!!.selectMode
                mSelectAction = mUserSelectControlAction!!.selectAction
                // Snapshot of the global selection at the time arguments are read.
                mCallbackContacts = SelectedContactList.getContactList()
                mSelectToHandleAction = mUserSelectControlAction!!.selectToHandleAction
                // For example max 1 gives single-contact mode, while max 0 or 5 gives
                // multi-select.
                mIsSingleContact = 1 == mUserSelectControlAction!!.max
                mCustomEmployeeListAction = mUserSelectControlAction!!.customEmployeeListAction
                if (SelectMode.SELECT == mSelectMode) {
                    (mActivity as? UserSelectActivity)?.let {
                        mNotAllowedSelectedContacts = it.notAllowedSelectedStringList
                    }
                }
            }
            mShowCommonTitleBar =
                bundle.getBoolean("SHOW_COMMON_TITLE_BAR", false)
        }
        // With no arguments or no select action the fragment falls back to plain browsing.
        if (mSelectMode == null) {
            mSelectMode = SelectMode.NO_SELECT
        }
    }

    private fun initUI() {
        networkErrorViewManager = NetworkErrorViewManager(requireView())

        mContactListInSimpleModeAdapter =
            ContactListInSimpleModeAdapter(activity, selectMode(), mIsSingleContact)
        mSimpleModeTitleView = ContactTitleView(activity, -1)

        // Removes the ListView separators between rows.
        binding.contactListView.divider = null

        handleFunctionAreaView()

        notifyHeadViewListChanged()


        mProgressDialogHelper = ProgressDialogHelper(activity)
    }

    private fun notifyHeadViewListChanged() {
        sortViewListHeader()

        // In select mode the host's header search is limited to the employee-list search.
        if (selectMode()) {
            val selectSearchContentList = ArrayList<SearchContent>()
            selectSearchContentList.add(SearchContent.SEARCH_EMPLOYEE_LIST)

            UserSelectActivity.changeSelectHeaderSearchMode(activity, selectSearchContentList)
        }
    }

    private fun sortViewListHeader() {
        // Clearing the adapter before setting it again makes the ListView rebind from scratch.
        binding.contactListView.adapter = null
        setAndRefreshAdapter()
    }

    private fun handleFunctionAreaView() {
        if (selectMode()) {
            return
        }
    }

    private fun refreshData(list: List<ShowListItem>) {
        mContactListInSimpleModeAdapter.refreshData(list)
        // Any header keeps the list visible even when empty; otherwise an empty adapter swaps in
        // the no-data layout, e.g. 0 headers and 0 items shows no-data and hides the list.
        if (binding.contactListView.headerViewsCount > 0) {
            binding.layoutNoData.root.visibility = View.GONE
            binding.contactListView.visibility = View.VISIBLE
        } else {
            binding.layoutNoData.root.visibility =
                if (mContactListInSimpleModeAdapter.isEmpty) View.VISIBLE else View.GONE
            binding.contactListView.visibility =
                if (mContactListInSimpleModeAdapter.isEmpty) View.GONE else View.VISIBLE
        }
    }

    private fun registerListener() {
        // Returning false leaves the touch to the list, so scrolling and clicks still work after
        // the keyboard is hidden.
        binding.contactListView.setOnTouchListener { _: View?, _: MotionEvent? ->
            AtworkUtil.hideInput(activity)
            false
        }
        if (selectMode()) {
            binding.contactListView.onItemClickListener =
                AdapterView.OnItemClickListener { parent: AdapterView<*>, _: View?, rawPosition: Int, _: Long ->
                    val position = rawPosition
                    // getItemAtPosition goes through the list's own adapter, so the raw position
                    // needs no header offset.
                    val employee = parent.getItemAtPosition(position) as Employee
                    handleSelectEmployee(employee)
                }
        } else {
            binding.contactListView.onItemClickListener =
                AdapterView.OnItemClickListener { parent: AdapterView<*>, view1: View, rawPosition: Int, _: Long ->
                    val employee = parent.getItemAtPosition(rawPosition) as Employee
                    PersonalInfoRouter.routePersonalInfoFromMeta(
                        view1.context,
                        employee.id,
                        employee.domainId
                    )
                }
        }
    }


    /**
     * Checks run in a fixed order: single-contact shortcut, locked ids, the maximum, then the
     * one-selected rule, and only then the host is told.
     */
    private fun handleSelectEmployee(employee: Employee) {
        if (getActivity() !is UserSelectActivity) {
            return
        }
        val activity = getActivity() as UserSelectActivity
        // Single mode replaces SelectedContactList with just this employee and finishes with
        // RESULT_OK; the intent carries no extras, so the choice is left in SelectedContactList.
        if (mIsSingleContact) {
            employee.select()
            val contacts = ArrayList<Employee>()
            contacts.add(employee)
            SelectedContactList.setContactList(contacts)
            val intent = Intent()
            mActivity.setResult(Activity.RESULT_OK, intent)
            mActivity.finish()
            return
        }

        // Locked employees are ignored whether selected or not.
        if (mNotAllowedSelectedContacts.contains(employee.id)) {
            return
        }

        // The limit checks apply only to an employee not yet selected, so a selected one can still
        // be tapped when the maximum is reached.
        if (!employee.isSelect && !activity.isAllowed) {
            toast(mUserSelectControlAction!!.maxTip)
            return
        }
        if (!employee.isSelect && activity.isOneSelected) {
            return
        }
        employee.select()
        // Hands the employee to the host activity after its flag has been changed.
        activity.action(employee)
    }


    private fun setAndRefreshAdapter() {
        val listView = binding.contactListView
        listView.adapter = mContactListInSimpleModeAdapter
        mContactListInSimpleModeAdapter.notifyDataSetChanged()
    }

    /**
     * Public entry point for a full reload of the list data.
     */
    fun refreshListViewTotally() {
        refreshContactInSimpleModeViewData()
    }

    private fun refreshAdapterLightly() {
        mContactListInSimpleModeAdapter.notifyDataSetChanged()
    }

    private fun selectMode(): Boolean {
        return SelectMode.SELECT == mSelectMode
    }

    // Items already chosen or locked stay selected; others keep the state they had in the previous list
    private fun refreshSelectedStatus(list: List<ShowListItem>) {
        list.forEach {
            // The callback check uses ShowListItem equality while the locked check uses the id.
            if (mCallbackContacts?.contains(it) == true || mNotAllowedSelectedContacts.contains(it.getId())) {
                it.select(true)
            } else {
                // An item equal to one in the old list takes the old flag found by id; e.g. an
                // employee selected before the reload stays selected.
                if (mContactListInSimpleMode?.contains(it) == true) {
                    it.select(mContactListInSimpleMode?.firstOrNull { oldItem -> oldItem.id == it.id }?.isSelect
                        ?: false)
                } else {
                    it.select(false)
                }
            }
        }
    }

    private fun refreshContactInSimpleModeViewData() {
        // Without a custom action and key list nothing is queried and the current list stays as it
        // is.
        mCustomEmployeeListAction?.let {
            it.keyList?.let {
                LogUtil.v("[gf] mCustomEmployeeListAction -> " + it + " ")
                // The suspend block becomes a one-value flow; flowOn runs the query on IO while
                // onStart, onEach and onCompletion run in lifecycleScope's context on the main
                // thread.
                suspend {
                    queryEmployeeListFromRemote(mActivity, it, type = "username")
                }
                    .asFlow()
                    .flowOn(Dispatchers.IO)
                    .onStart {
                        mProgressDialogHelper?.show()
                    }
                    .onEach {
                        val list = it.toMutableList()
                        refreshSelectedStatus(list)
                        // The new list is assigned only after refreshSelectedStatus, because that
                        // step still reads the previous list for earlier flags.
                        mContactListInSimpleMode = list
                        // Locked ids reach the adapter before refreshData so the new rows draw
                        // them correctly.
                        mContactListInSimpleModeAdapter.setNotAllowedSelectedContacts(mNotAllowedSelectedContacts)
                        refreshData(list)
                    }
                    .onCompletion {
                        // Runs on success, failure or cancellation, so the progress dialog is
                        // dismissed in every case.
                        mProgressDialogHelper?.dismiss()
                    }
                    .catch {
                        // Placed after onEach and onCompletion, so it also catches failures thrown
                        // while updating the list.
                        ErrorHandleUtil.handleError(it)
                    }
                    .launchIn(lifecycleScope)


            }
        }
    }

    private fun calibrateDataInContactSimpleMode() {

    }

    companion object
}
