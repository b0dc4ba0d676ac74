package com.selnotro.atwork.modules.task.fragment

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.velbevan.threadGear.HighPriorityCachedTreadPoolExecutor
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.dialogFragment.WorkplusBottomPopDialog
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.task.requestJson.PostTaskAddMemberRequest
import com.selnotro.atwork.api.sdk.task.requestJson.PostTaskDelMemberRequest
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService
import com.selnotro.atwork.databinding.FragmentTaskAddMemberListBinding
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.newmessage.post.task.AddParticipants
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskParticipants
import com.selnotro.atwork.manager.UserManager
import com.selnotro.atwork.modules.contact.activity.PersonalInfoActivity
import com.selnotro.atwork.modules.discussion.activity.DiscussionMemberSelectActivity
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberSelectControlAction
import com.selnotro.atwork.modules.group.activity.UserSelectActivity
import com.selnotro.atwork.modules.group.module.UserSelectControlAction
import com.selnotro.atwork.modules.task.adapter.ItemDetailAddMemberClick
import com.selnotro.atwork.modules.task.adapter.TaskDetailAddMemberRvAdapter
import com.selnotro.atwork.modules.task.vm.TaskDetailHandleMemberVM
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.w6s.ctxApp

class TaskDetailFollowOrHelperFragment : BackHandledFragment(), TaskDetailHandleMemberVM.OnDataListener {

    private val taskHandleMemberVM by viewModels<TaskDetailHandleMemberVM>()

    /**
     * Created once in initView and reused on each add tap; it is shown only when the conversation
     * is a group with a conversation id.
     */
    private var mTaskScopeDialog: WorkplusBottomPopDialog? = null
    private var conversionId: String? = null
    private var isAssigner: Boolean = false
    private var isGroup: Boolean = false
    /**
     * 0 means followers and 1 means helpers. Any other value leaves the title unset, and delete
     * and add then take the helper (collaborator) calls.
     */
    var participantType: Int = 0
        private set
    var todoId: String? = null
        private set

    //选择的成员
    private val selectedContacts: ArrayList<ShowListItem> = arrayListOf()
    /**
     * Rows shown by the adapter. selectedContacts is rebuilt from this list after each add or
     * remove, so the pickers are seeded with the current members.
     */
    var mParticipantList: ArrayList<TaskParticipants> = arrayListOf()
        private set
    private var _binding: FragmentTaskAddMemberListBinding? = null
    /**
     * Valid only once onCreateView has set _binding; reading it earlier throws.
     */
    private val binding get() = _binding!!
    private var mAdapter: TaskDetailAddMemberRvAdapter? = null
    private var delPosition: Int = -1

    /**
     * In a group conversation the dialog offers two scopes. A tag equal to the out-of-discussion
     * label, ignoring case, opens the company picker; any other tag opens the group member picker.
     * Outside a group the company picker opens directly.
     */
    private fun popSelectMember() {
        if (conversionId != null && isGroup) {
            val list = arrayListOf<String>().apply {
                add(getString(R.string.task_select_contact_in_discussion))
                add(getString(R.string.task_select_contact_out_discussion))
            }
            mTaskScopeDialog?.apply {
                refreshData(list.toTypedArray())
                setItemOnListener { tag ->
                    dismiss()
                    if (tag.equals(this@TaskDetailFollowOrHelperFragment.getString(R.string.task_select_contact_out_discussion), true)) {
                        //公司通讯录
                        selectMember()
                    } else {
                        // 群组成员
                        selectGroupMember()
                    }
                }
            }
            // Showing on childFragmentManager needs the fragment to be attached.
            if (isAdded) {
                mTaskScopeDialog?.show(childFragmentManager, "task_select_discussion_scope")
            }
        } else {
            //直接选员工
            selectMember()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTaskAddMemberListBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * initView must run first because it sets isAssigner and participantType, which the adapter
     * and the delete handler read. registerListener attaches the VM callbacks before any request
     * can be sent.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        registerListener()
        initData()
    }

    private fun initView() {
        // Throws if the fragment has no arguments. A missing key gives 0, which means followers.
        participantType = arguments?.getInt("DATA_TASK_PARTICIPANTS_TYPE", 0)!!
        todoId = arguments?.getString("DATA_TASK_TODO_ID")
        when (participantType) {
            0 -> binding.vTaskAddMemberTitle.titleBarCommonTitle.text =
                getString(R.string.task_follower_title)
            1 -> binding.vTaskAddMemberTitle.titleBarCommonTitle.text =
                getString(R.string.task_helper)
        }
        mTaskScopeDialog = WorkplusBottomPopDialog()

        binding.vTaskAddMemberTitle.titleBarCommonBack.setImageResource(R.mipmap.icon_task_back_cancel)
        binding.vTaskAddMemberTitle.titleBarCommonRightText.apply {
            visibility = View.VISIBLE
        }

        binding.vTaskAddMemberTitle.titleBarCommonRightText.text = getString(R.string.common_add)

        // A missing key gives false for both flags, which hides the add button and treats the
        // conversation as not a group.
        isAssigner = arguments?.getBoolean("IS_ASSIGNER") ?: false
        isGroup = arguments?.getBoolean("IS_GROUP") ?: false
        conversionId = arguments?.getString("CONVERSION_ID")

        //设置添加按钮是否显示
        binding.vTaskAddMemberTitle.titleBarCommonRightText.visibility =
            if (isAssigner) View.VISIBLE else View.GONE
        // This visibility check overrides the VISIBLE set a few lines above, so only an assigner
        // sees the add button.
        binding.vTaskAddMemberTitle.titleBarCommonRightText.setTextColor(
            ContextCompat.getColor(
                mActivity,
                R.color.skin_secondary
            )
        )
    }

    private fun registerListener() {
        binding.vTaskAddMemberTitle.titleBarCommonBack.setOnClickListener {
            finish()
        }
        binding.vTaskAddMemberTitle.titleBarCommonRightText.setOnClickListener {
            popSelectMember()
        }
        taskHandleMemberVM.setDataListener(this)
    }

    private fun initData() {
        initTaskMainRv()
        initDataRv()
    }

    private fun initTaskMainRv() {
        val manager = LinearLayoutManager(context)
        binding.rvTaskRecycleView.layoutManager = manager
        mAdapter =
            TaskDetailAddMemberRvAdapter(requireContext(), arrayListOf(), false, isAssigner)
        binding.rvTaskRecycleView.adapter = mAdapter
        mAdapter?.setItemTaskAddMemberListener(object : ItemDetailAddMemberClick {
            // Looks the user up by the row's participant id and domain and opens their profile on
            // success. Network errors go to ErrorHandleUtil.
            override fun onItemClick(position: Int) {
                //查看人员详情
                UserManager.getInstance().queryUserByUserId(activity, mParticipantList[position].id?.participant_id, mParticipantList[position].id?.participant_domain, object : UserAsyncNetService.OnQueryUserListener{
                    override fun onSuccess(user: User) {
                        mActivity.startActivity(PersonalInfoActivity.getIntent(mActivity, user))
                    }

                    override fun networkFail(errorCode: Int, errorMsg: String) {
                        ErrorHandleUtil.handleBaseError(errorCode, errorMsg)
                    }

                })
            }

            override fun moreOrDelClick(position: Int) {
                //删除成员
                delPosition = position
                val dialogHelper = ProgressDialogHelper(activity)
                dialogHelper.show()
                val delArray = arrayOf(mParticipantList[position].id?.participant_id!!)
                val participantsList = PostTaskDelMemberRequest(delArray)
                if (participantType == 0) {
                    taskHandleMemberVM.removeFollower(requireActivity(), todoId!!, participantsList, dialogHelper)
                } else {
                    taskHandleMemberVM.removeCollaborator(requireActivity(), todoId!!, participantsList, dialogHelper)
                }
            }
        })
    }


    private fun initDataRv() {
        mParticipantList =
            arguments?.getParcelableArrayList("DATA_PANTICIPANT_LIST")!!
        mAdapter?.setNewData(mParticipantList)
        //组合选择成员的数据类型
        for (taskParticipants: TaskParticipants in mParticipantList) {
            // Turns each participant into a User so the picker can mark the current members as
            // preselected.
            val user = User().apply {
                mAvatar = taskParticipants.avatar
                mUserId = taskParticipants.id?.participant_id
                mUsername = taskParticipants.name
            }
            selectedContacts.add(user)
        }

        showDataView()

    }

    /**
     * Clears the shared selection before launching the picker. The picker gets the current members
     * only through selectedContacts, and its result comes back under request code 16.
     */
    private fun selectMember() {
        SelectedContactList.clear()
        val selectControlAction = UserSelectControlAction()
        selectControlAction.apply {
            selectedContacts = this@TaskDetailFollowOrHelperFragment.selectedContacts
            needSetNotAllowList = true
            suggestiveHideMe = false
            selectCanNoOne = true
            employeeViewType = "todo"
            filterChatSenior = true
            selectMode = UserSelectActivity.SelectMode.SELECT
        }

        val intent = UserSelectActivity.getIntent(mActivity, selectControlAction)
        mActivity.startActivityForResult(intent, 16)
    }

    private fun selectGroupMember() {
        SelectedContactList.clear()

        val selectControlAction = DiscussionMemberSelectControlAction()
        selectControlAction.apply {
            selectedContacts =
                this@TaskDetailFollowOrHelperFragment.selectedContacts
            selectedAllowedRemove = false
            discussionId = conversionId
            filterMe = false//是否屏蔽自己
            selectMode = 3
            setSelectSource(UserSelectActivity.SelectSource.TASK)
        }

        // Unlike selectMember, this also seeds the shared list with the current members. The
        // result can therefore contain them again, and onHandleSelectContactsResult filters them
        // out.
        SelectedContactList.setContactList(selectedContacts)
        val intent = DiscussionMemberSelectActivity.getIntent(mActivity, selectControlAction)
        mActivity.startActivityForResult(intent, 16)
    }


    /**
     * Both pickers use request code 16. resultCode and data are ignored, and the outcome is read
     * only from SelectedContactList.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            16 -> onHandleSelectContactsResult()
        }
    }

    private fun onHandleSelectContactsResult() {
        //处理选择返回的数据
        val contacts = SelectedContactList.getContactList()
        //已存在的人员 (the discussion picker hands back those it was seeded with) are not added again
        contacts.removeAll { contact -> selectedContacts.any { it.id == contact.id } }
        // Returns when the picker was cancelled or returned no one new.
        if (contacts.size == 0) {
            // No request is sent and selectedContacts is left unchanged.
            return
        }
        // The picker returns only the new members (those on the task show as not allowed), and the
        // add request below carries them.
        selectedContacts.clear()
        // selectedContacts briefly holds only the new picks, which are used to build the request.
        // addMember later rebuilds it from the whole participant list.
        selectedContacts.addAll(contacts)
        // Clears the shared list so a later result does not read these picks again.
        SelectedContactList.getContactList().clear()
        val dialogHelper = ProgressDialogHelper(activity)
        dialogHelper.show()
        //提交人员数据
        val sendAddContacts: ArrayList<AddParticipants> = arrayListOf()
        // Example: picking users X and Y gives two AddParticipants, each with the item's id, its
        // localized title and its avatar.
        for (item: ShowListItem in selectedContacts) {
            val delArray = AddParticipants().apply {
                id = item.id
                name = item.getTitleI18n(context)
                avatar = item.avatar
            }
            sendAddContacts.add(delArray)
        }

        // The VM add call runs on the high-priority pool. doInBackground always returns true, and
        // onPostExecute adds nothing to super.
        object : AsyncTask<Void, Void, Boolean>() {
            override fun doInBackground(vararg params: Void?): Boolean {
                val size = sendAddContacts.size
                if (size > 0) {
                    val participantsList = PostTaskAddMemberRequest(sendAddContacts)
                    if (participantType == 0) {
                        taskHandleMemberVM.addFollower(requireActivity(), todoId!!, participantsList, dialogHelper)
                    } else {
                        taskHandleMemberVM.addCollaborator(requireActivity(), todoId!!, participantsList, dialogHelper)
                    }

                }
                return true
            }

            override fun onPostExecute(result: Boolean?) {
                super.onPostExecute(result)
            }
        }.executeOnExecutor(
            HighPriorityCachedTreadPoolExecutor.getInstance()
        )
    }

    /**
     * An empty list shows the no-data layout and hides the recycler; otherwise the reverse.
     */
    private fun showDataView() {
        binding.layoutNoData.root.visibility =
            if (mParticipantList.size == 0) View.VISIBLE else View.GONE
        binding.rvTaskRecycleView.visibility =
            if (mParticipantList.size <= 0) View.GONE else View.VISIBLE
    }

    /**
     * VM callback after a successful add. It appends the returned participants, marks the task
     * detail for refresh and rebuilds selectedContacts from the full list.
     */
    override fun addMember(participants: ArrayList<TaskParticipants>) {
        refreshTaskDetailData = true
        mParticipantList.addAll(participants)
        selectedContacts.clear()
        try {
            //组合选择成员的数据类型
            for (taskParticipants: TaskParticipants in mParticipantList) {
                val user = User().apply {
                    mUserId = taskParticipants.id?.participant_id
                    mUsername = taskParticipants.name
                    mAvatar = taskParticipants.avatar
                }
                selectedContacts.add(user)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mAdapter?.notifyDataSetChanged()
        showDataView()
    }


    /**
     * VM callback after a successful remove. It drops every row whose participant id equals a
     * returned id, compared case-sensitively, and then rebuilds selectedContacts.
     */
    override fun removeMember(participants: ArrayList<TaskParticipants>) {
        refreshTaskDetailData = true
        val startSize = mParticipantList.size
        val delSize = participants.size
        for (mStart in 0 until startSize) {
            for (delI in 0 until delSize) {
                // 已删除的条目会使下标前移
                val start = mStart - (startSize - mParticipantList.size)
                if (start >= 0) {
                    if (mParticipantList[start].id?.participant_id.equals(
                            participants[delI].id?.participant_id,
                            false
                        )
                    ) {
                        mParticipantList.removeAt(start)
                    }
                }
            }
        }
        selectedContacts.clear()
        try {
            //组合选择成员的数据类型
            for (taskParticipants: TaskParticipants in mParticipantList) {
                val user = User().apply {
                    mUserId = taskParticipants.id?.participant_id
                    mUsername = taskParticipants.name
                    mAvatar = taskParticipants.avatar
                }
                selectedContacts.add(user)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mAdapter?.notifyDataSetChanged()
        showDataView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Broadcasts only if this assigner changed members. The flag is reset so the broadcast is
        // sent once.
        if (isAssigner && refreshTaskDetailData) {
            refreshTaskDetailData = false
            Intent("ACTION_REFRESH_DATA").also {
                LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(it)
            }
        }
    }

    companion object {}

}
