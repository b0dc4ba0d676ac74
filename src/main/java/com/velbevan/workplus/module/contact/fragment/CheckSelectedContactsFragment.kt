/*
 * Shows the contacts selected so far and lets the user remove them, then hands the list back to
 * the host activity as RESULT_OK under the "CHECK_REMOTE_CONTACTS" extra. Where the list comes
 * from depends on the host. A UserSelectActivity supplies it directly; otherwise a
 * "SELECTED_CONTACTS" argument is used; otherwise the shared EmployeeTreeVM's selectedContacts
 * stream is used. Every source clears and refills the one selectedEmployeeList that the adapter
 * also holds, then calls setNewData. initView must run before initData, because initData uses the
 * adapter.
 */
package com.velbevan.workplus.module.contact.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import com.velbevan.workplus.module.contact.adapter.CheckSelectedContactAdapter
import com.velbevan.workplus.module.contact.inter.OnSelectedContactRemoveListener
import com.velbevan.workplus.module.contact.vm.EmployeeTreeVM
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.FragmentSelectedContactsBinding
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.orgization.data.EmployeeResult
import com.selnotro.atwork.infrastructure.vm.VMStore
import com.selnotro.atwork.infrastructure.vm.getVMStores
import com.selnotro.atwork.modules.group.activity.UserSelectActivity
import com.selnotro.atwork.modules.group.listener.SelectedChangedListener
import com.selnotro.atwork.support.BackHandledFragment

class CheckSelectedContactsFragment: BackHandledFragment(), OnSelectedContactRemoveListener, SelectedChangedListener {

    private var _binding: FragmentSelectedContactsBinding? = null

    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!


    private lateinit var checkSelectedContactAdapter: CheckSelectedContactAdapter
    private var commonCheck = false

    /**
     * Reuses the store kept under "EmployeeTree" in the global store map, or creates and stores
     * one there. Other screens that use the same key therefore get the same EmployeeTreeVM. This
     * fragment registers with the store while it is being constructed.
     */
    private val store: VMStore = (if (getVMStores().keys.contains("EmployeeTree")) getVMStores()["EmployeeTree"]!! else VMStore().also { getVMStores()["EmployeeTree"] = it })
        .also { it.register(this) }

    // view model shared through the "EmployeeTree" store
    private val treeVM: EmployeeTreeVM by ViewModelLazy(
        EmployeeTreeVM::class,
        { store.viewModelStore },
        { ViewModelProvider.NewInstanceFactory() }
    )

    private val selectedEmployeeList = ArrayList<ShowListItem>()
    private var currentNodeId = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSelectedContactsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initData()
        registerListener()
    }

    /**
     * Back, the OK button and the back text all submit the current list in the same way.
     */
    override fun onBackPressed(): Boolean {
        backAndSubmitResult()
        return false
    }

    private fun registerListener() {
        binding.btnOk.setOnClickListener {
            backAndSubmitResult()
        }

        binding.tvBack.setOnClickListener {
            backAndSubmitResult()
        }
    }

    /**
     * The result is set before finish(), so the caller receives the list left after any removals.
     */
    private fun backAndSubmitResult() {
        requireActivity().setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("CHECK_REMOTE_CONTACTS", selectedEmployeeList)
        })
        finish()
    }

    fun initData() {
        // initData is public, so it returns early when the fragment is not attached, before
        // touching the activity or the binding.
        if (!isAdded) return
        if (activity is UserSelectActivity) {
            binding.titleSelectedContacts.visibility = View.GONE
            val selectedList = (activity as UserSelectActivity).getSelectedList()

            selectedEmployeeList.clear()

            selectedEmployeeList.addAll(selectedList)

            checkSelectedContactAdapter.setNewData(selectedEmployeeList)
            binding.vNotData.visibility = if (selectedEmployeeList.isNotEmpty()) View.GONE else View.VISIBLE
        } else {
            // The argument is read untyped and cast unchecked to a list of ShowListItem.
            arguments?.get("SELECTED_CONTACTS")?.let {
                val selectedList = it as ArrayList<ShowListItem>
                refreshTvSelectCountLittleTitle(getString(R.string.selected_with_num, selectedList.size.toString()))
                selectedEmployeeList.clear()
                selectedEmployeeList.addAll(selectedList)

                checkSelectedContactAdapter.setNewData(selectedEmployeeList)
                commonCheck = true
            } ?: run {
                // A missing node id becomes the empty string.
                currentNodeId = (arguments?.get("CURRENT_NODE_ID") ?: "") as String

                // The observer lives as long as the view. Each emission keeps only the
                // EmployeeResult values of the map, so a map holding two employees and one
                // organization yields a list of two.
                treeVM.selectedContacts.observe(viewLifecycleOwner) {
                    selectedEmployeeList.clear()

                    selectedEmployeeList.addAll(it.values.filterIsInstance(EmployeeResult::class.java))

                    checkSelectedContactAdapter.setNewData(selectedEmployeeList)
                }

                // Asks the view model for fresh data so the observer above fills the list.
                treeVM.refreshSelectedContacts()
            }
        }
    }

    private fun initView() {
        checkSelectedContactAdapter = CheckSelectedContactAdapter(requireContext(), selectedEmployeeList, this)
        binding.rvSelectContacts.adapter = checkSelectedContactAdapter
    }

    private fun refreshTvSelectCountLittleTitle(title: String) {
        binding.tvSelectCount.text = title
        // An empty title hides the count line.
        binding.tvSelectCount.visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Inside a UserSelectActivity, the contact is deselected and passed to the activity so that
     * its own selection matches. In every host, the contact is then removed locally and the count
     * and empty view are updated.
     */
    override fun onRemove(contactModel: ShowListItem) {
        if (activity is UserSelectActivity) {
            val activity = activity as UserSelectActivity
            contactModel.select(false)
            activity.action(contactModel)
        }


        selectedEmployeeList.remove(contactModel)
        checkSelectedContactAdapter.setNewData(selectedEmployeeList)
        refreshTvSelectCountLittleTitle(getString(R.string.selected_with_num, selectedEmployeeList.size.toString()))

        binding.vNotData.visibility = if (selectedEmployeeList.isNotEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * The SelectedChangedListener callbacks do nothing in this fragment.
     */
    override fun selectContact(contactModel: ShowListItem) {
    }

    override fun selectContactList(contactModelList: MutableList<out ShowListItem>) {
    }

    override fun unSelectedContact(contactModel: ShowListItem) {
    }

    override fun unSelectedContactList(contactModelList: MutableList<out ShowListItem>) {
    }
}
