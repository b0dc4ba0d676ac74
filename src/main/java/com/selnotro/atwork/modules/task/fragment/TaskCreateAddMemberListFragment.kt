/*
 * Shows and edits one list of task members, with the title chosen by the member_type argument: 0
 * for helpers, 1 for followers and 2 for executors. onViewCreated calls initView, registerListener
 * and initData in that order, and the adapter is built before the initial DATA_MEMBER list is
 * loaded into it. All edits go to selectedContacts: deleting a row, opening a profile, or
 * replacing the list through UserSelectActivity and the shared SelectedContactList. finish hands
 * the member type and the final list back to the host activity as a RESULT_OK result.
 */
package com.selnotro.atwork.modules.task.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService
import com.selnotro.atwork.databinding.FragmentTaskAddMemberListBinding
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.manager.UserManager
import com.selnotro.atwork.modules.contact.activity.PersonalInfoActivity
import com.selnotro.atwork.modules.group.activity.UserSelectActivity
import com.selnotro.atwork.modules.group.module.UserSelectControlAction
import com.selnotro.atwork.modules.task.adapter.ItemAddMemberClick
import com.selnotro.atwork.modules.task.adapter.TaskAddMemberRvAdapter
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.ErrorHandleUtil

class TaskCreateAddMemberListFragment : BackHandledFragment(){
    private var _binding: FragmentTaskAddMemberListBinding? = null
    /**
     * Throws if used before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    private var memberType = 0
    /**
     * The single list behind this screen. It is handed to the adapter through setNewData, to the
     * picker as its preselection and to the result intent.
     */
    private val selectedContacts = ArrayList<ShowListItem>()

    private var mAdapter: TaskAddMemberRvAdapter? = null

    companion object {
        /**
         * Request code that onActivityResult matches to recognise the return from
         * UserSelectActivity.
         */
        private const val SELECT_MEMBER_CODE = 16
        const val DATA_MEMBER = "DATA_MEMBER"
        const val MEMBER_TYPE = "member_type"
        const val SELECT_MEMBER_DATA = "SELECT_MEMBER_DATA"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding =FragmentTaskAddMemberListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        registerListener()
        initData()

    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // The !! throws if the fragment has no arguments. A missing key gives 0, the helper title.
        memberType = arguments?.getInt(MEMBER_TYPE, 0)!!
        // Any other value leaves the title text as it is.
        when(memberType){
            0 -> binding.vTaskAddMemberTitle.titleBarCommonTitle.text = getString(R.string.task_helper)
            1 -> binding.vTaskAddMemberTitle.titleBarCommonTitle.text = getString(R.string.task_follower_title)
            2 -> binding.vTaskAddMemberTitle.titleBarCommonTitle.text = getString(R.string.task_executor_title)
        }
        binding.vTaskAddMemberTitle.titleBarCommonBack.setImageResource(R.mipmap.icon_task_back_cancel)
        binding.vTaskAddMemberTitle.titleBarCommonRightText.visibility = View.VISIBLE
        binding.vTaskAddMemberTitle.titleBarCommonRightText.text = getString(R.string.common_add)
        binding.vTaskAddMemberTitle.titleBarCommonRightText.setTextColor(ContextCompat.getColor(mActivity, R.color.skin_secondary))
    }

    private fun registerListener() {
        binding.vTaskAddMemberTitle.titleBarCommonBack.setOnClickListener {
            finish()
        }
        binding.vTaskAddMemberTitle.titleBarCommonRightText.setOnClickListener {
            selectMember()
        }
    }

    private fun initData() {
        initTaskMainRv()
        initDataRv()
    }


    private fun initTaskMainRv() {
        val layoutManager = LinearLayoutManager(context)
        binding.rvTaskRecycleView.layoutManager = layoutManager
        mAdapter = TaskAddMemberRvAdapter(requireContext(), arrayListOf())
        binding.rvTaskRecycleView.adapter = mAdapter
        mAdapter?.setItemTaskAddMemberListener(object : ItemAddMemberClick {
            // Removes the row from the fragment's list before refreshing the adapter, then swaps
            // the list and the no-data layout when the last member is gone.
            override fun delClick(position: Int) {
                selectedContacts.removeAt(position)
                mAdapter?.notifyDataSetChanged()
                binding.rvTaskRecycleView.setVisibility(if (selectedContacts.isNotEmpty()) View.VISIBLE else View.GONE)
                binding.layoutNoData.root.setVisibility(if (selectedContacts.isNotEmpty()) View.GONE else View.VISIBLE)
            }
            override fun onItemClick(position: Int) {
                // Looks the member up by id and domainId. Success opens their profile, and a
                // network failure goes to the shared error handler.
                UserManager.getInstance().queryUserByUserId(activity, selectedContacts[position].id, selectedContacts[position].domainId, object : UserAsyncNetService.OnQueryUserListener {
                    override fun onSuccess(user: User) {
                        mActivity.startActivity(PersonalInfoActivity.getIntent(mActivity, user))
                    }

                    override fun networkFail(errorCode: Int, error: String) {
                        ErrorHandleUtil.handleBaseError(errorCode, error)
                    }
                })
            }
        })
    }

    private fun initDataRv() {
        // Without a DATA_MEMBER list, the list stays empty and the no-data layout is shown.
        val data = arguments?.getParcelableArrayList<ShowListItem>(DATA_MEMBER)
        if (data != null) {
            selectedContacts.addAll(data)
            mAdapter?.setNewData(selectedContacts)
        }
        binding.rvTaskRecycleView.setVisibility(if (selectedContacts.isNotEmpty()) View.VISIBLE else View.GONE)
        binding.layoutNoData.root.setVisibility(if (selectedContacts.isNotEmpty()) View.GONE else View.VISIBLE)
    }

    /**
     * The picker opens with the current members preselected, lets the user confirm an empty
     * selection, and is started from the host activity with SELECT_MEMBER_CODE.
     */
    private fun selectMember() {

        UserSelectActivity.getIntent(mActivity, UserSelectControlAction().apply {
            this.selectedContacts = this@TaskCreateAddMemberListFragment.selectedContacts
            this.needSetNotAllowList = false
            this.suggestiveHideMe = true
            this.selectCanNoOne = true
            this.selectMode = UserSelectActivity.SelectMode.SELECT
        }).let {
            mActivity.startActivityForResult(it, SELECT_MEMBER_CODE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Neither resultCode nor data is checked, so any return carrying this code reloads the
        // list from SelectedContactList.
        if (SELECT_MEMBER_CODE == requestCode) {
            onHandleSelectContactsResult()
        }
    }

    /**
     * The contacts must be copied into selectedContacts before the shared list is cleared.
     * Clearing it means the next read does not see this selection again.
     */
    private fun onHandleSelectContactsResult() {
        val contactList = SelectedContactList.getContactList()
        selectedContacts.clear()
        selectedContacts.addAll(contactList)
        SelectedContactList.getContactList().clear()
        updateMemberView()
    }

    private fun updateMemberView() {
        mAdapter?.setNewData(selectedContacts)
        binding.rvTaskRecycleView.setVisibility(if (selectedContacts.isNotEmpty()) View.VISIBLE else View.GONE)
        binding.layoutNoData.root.setVisibility(if (selectedContacts.isNotEmpty()) View.GONE else View.VISIBLE)
    }

    /**
     * Back and the title-bar back button both end here, so the result is always RESULT_OK and
     * carries whatever list is current, even if nothing changed.
     */
    override fun finish() {
        mActivity.setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(MEMBER_TYPE, memberType)
            putParcelableArrayListExtra(SELECT_MEMBER_DATA, selectedContacts)
        })
        super.finish()
    }

}
