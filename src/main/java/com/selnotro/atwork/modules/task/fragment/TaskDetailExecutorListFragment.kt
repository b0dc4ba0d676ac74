/*
 * Shows a task's executors split into a not-finished tab and a finished tab, and lets an assigner
 * add more executors. The fragment reads the executor list and task flags from its arguments,
 * seeds selectedContacts with every executor, and gives each tab fragment its own part of the
 * list. Adding goes through a contact picker started with request code 16; the picked contacts
 * come back through the shared SelectedContactList, and the new ones go to
 * TaskDetailHandleMemberVM off the main thread. Local broadcasts go both ways: incoming ones
 * update tab counts and drop contacts, and outgoing ones report added or removed members and, on
 * destroy, a refresh.
 */
package com.selnotro.atwork.modules.task.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.velbevan.threadGear.HighPriorityCachedTreadPoolExecutor
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.dialogFragment.WorkplusBottomPopDialog
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.task.requestJson.PostTaskAddMemberRequest
import com.selnotro.atwork.databinding.FragmentTaskExecutorListBinding
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.newmessage.post.task.AddParticipants
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskParticipants
import com.selnotro.atwork.modules.discussion.activity.DiscussionMemberSelectActivity
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberSelectControlAction
import com.selnotro.atwork.modules.group.activity.UserSelectActivity
import com.selnotro.atwork.modules.group.module.UserSelectControlAction
import com.selnotro.atwork.modules.task.adapter.TaskExecutorTabAdapter
import com.selnotro.atwork.modules.task.vm.TaskDetailHandleMemberVM
import com.selnotro.atwork.support.BackHandledFragment
import com.w6s.ctxApp

/**
 * File-level flag shared by every instance: addMember and removeMember set it, and onDestroy of an
 * assigner's fragment clears it after sending one ACTION_REFRESH_DATA broadcast.
 */
var refreshTaskDetailData = false

class TaskDetailExecutorListFragment : BackHandledFragment(), TaskDetailHandleMemberVM.OnDataListener {

    private var _binding: FragmentTaskExecutorListBinding? = null
    /**
     * Reading this before onCreateView has set _binding throws.
     */
    private val binding: FragmentTaskExecutorListBinding
        get() = _binding!!

    private val taskHandleMemberVM: TaskDetailHandleMemberVM by viewModels()
    var todoId : String? = null
        private set
    private var isAssigner : Boolean = false
    private var completeFinish : Long = 0L
    private var isGroup : Boolean = false
    private var conversionId : String? = null
    /**
     * Contacts treated as current executors: filled from the arguments, grown by each pick that
     * adds someone new, shrunk by ACTION_UPDATE_SELECT_CONTACT, and handed to the pickers as
     * already selected.
     */
    private val selectedContacts: ArrayList<ShowListItem> = ArrayList()
    private val fragmentList: ArrayList<Fragment> = ArrayList()
    private var mAdapter: TaskExecutorTabAdapter? = null
    /**
     * Index 0 holds the not-finished tab title and index 1 the finished tab title; the receiver
     * rewrites them in place.
     */
    private var tabTitles: ArrayList<String> = ArrayList()

    private var mExecutorList: ArrayList<TaskParticipants> = ArrayList()
    private var mExecutorInProgressList: ArrayList<TaskParticipants> = ArrayList()
    private var mExecutorInCompleteList: ArrayList<TaskParticipants> = ArrayList()

    private var mTaskScopeDialog: WorkplusBottomPopDialog?=null
    private var localBroadcastManager: LocalBroadcastManager? = null

    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "ACTION_UPDATE_NO_FINISH_NUM" -> {
                    val count = intent.getIntExtra("DATA_UPDATE_NO_FINISH_NUM", 0)
                    // A count of 0 drops the suffix, so the title no longer matches the "(0)" form
                    // set in initData; a count of 3 gives the plain title followed by (3).
                    if (count == 0) {
                        tabTitles[0] = getString(R.string.task_no_finish)
                    } else {
                        tabTitles[0] = getString(R.string.task_no_finish) + "(" + count + ")"
                    }
                    mAdapter?.notifyDataSetChanged()
                }

                "ACTION_UPDATE_FINISH_NUM" -> {
                    val count = intent?.getIntExtra("DATA_UPDATE_FINISH_NUM", 0)
                    if (count == 0) {
                        tabTitles[1] = getString(R.string.task_had_finish)
                    } else {
                        tabTitles[1] = getString(R.string.task_had_finish) + "(" + count + ")"
                    }
                    mAdapter?.notifyDataSetChanged()
                }

                "ACTION_UPDATE_SELECT_CONTACT" -> {
                    val id = intent?.getStringExtra("DATA_UPDATE_SELECT_CONTACT")
                    val selectedContactCount = selectedContacts.size
                    for (i in 0 until selectedContactCount) {
                        // The index is shifted back by the number of items already removed in this
                        // loop. Example: ids [a, b, a] and id a: i=0 removes index 0, i=1 checks
                        // index 0 (b), i=2 checks index 1 (a) and removes it, leaving [b].
                        var index = i
                        index -= selectedContactCount - selectedContacts.size
                        if (index >= 0 && selectedContacts[index].id.equals(id)){
                            selectedContacts.removeAt(index)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTaskExecutorListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initData resets the add button visibility that initView sets to visible.
        initView()
        registerListener()
        initData()

    }

    private fun initView() {
        binding.vTaskAddMemberTitle.titleBarCommonTitle.text = getString(R.string.task_executor_title)
        binding.vTaskAddMemberTitle.titleBarCommonBack.setImageResource(R.mipmap.icon_task_back_cancel)
        binding.vTaskAddMemberTitle.titleBarCommonRightText.visibility = View.VISIBLE
        binding.vTaskAddMemberTitle.titleBarCommonRightText.text = getString(R.string.common_add)
        binding.vTaskAddMemberTitle.titleBarCommonRightText.setTextColor(resources.getColor(R.color.skin_secondary))
    }

    private fun registerListener() {
        binding.vTaskAddMemberTitle.titleBarCommonBack.setOnClickListener {
            finish()
        }

        binding.vTaskAddMemberTitle.titleBarCommonRightText.setOnClickListener {
            popSelectMember()
        }

        // LocalBroadcastManager.getInstance returns one process-wide instance, so onDestroy
        // unregisters from the same manager.
        localBroadcastManager = LocalBroadcastManager.getInstance(mActivity)
        val intentFilter = IntentFilter().apply {
            addAction("ACTION_UPDATE_NO_FINISH_NUM")
            addAction("ACTION_UPDATE_FINISH_NUM")
            addAction("ACTION_UPDATE_SELECT_CONTACT")
        }
        localBroadcastManager?.registerReceiver(mReceiver, intentFilter)
    }

    private fun initData() {
        // DATA_EXECUTOR_LIST must be present, or the !! throws; each participant becomes a User
        // with its avatar, participant id and name, so it can be matched by id against picked
        // contacts.
        arguments?.getParcelableArrayList<TaskParticipants>("DATA_EXECUTOR_LIST")!!.apply {
            mExecutorList = this
            for (data in this) {
                val user = User().apply {
                    mAvatar = data.avatar
                    mUserId = data.id?.participant_id
                    mUsername = data.name
                }
                selectedContacts.add(user)
            }
        }

        todoId = arguments?.getString("DATA_TASK_TODO_ID")
        // A missing flag or time falls back to false or 0.
        isAssigner = arguments?.getBoolean("IS_ASSIGNER", false) ?: false
        completeFinish = arguments?.getLong("COMPLETE_TIME", 0) ?: 0
        isGroup = arguments?.getBoolean("IS_GROUP", false) ?: false
        conversionId = arguments?.getString("CONVERSION_ID")

        // Only assigners see the add button.
        binding.vTaskAddMemberTitle.titleBarCommonRightText.visibility = if (isAssigner) View.VISIBLE else View.GONE

        // Both titles start with a (0) count until the count broadcasts arrive.
        tabTitles.add(getString(R.string.task_no_finish) + "(0)")
        tabTitles.add(getString(R.string.task_had_finish) + "(0)")

        mTaskScopeDialog = WorkplusBottomPopDialog()

        // Only a status of exactly "in-progress" goes to the first tab; any other status, null
        // included, goes to the finished tab.
        mExecutorList.forEach {
            if (it.status == "in-progress") {
                mExecutorInProgressList.add(it)
            } else {
                mExecutorInCompleteList.add(it)
            }
        }

        fragmentList.add(
            TaskDetailExecutorListTabFragment(0).apply {
                // requireArguments throws if this new tab fragment has no arguments Bundle yet;
                // these puts add to whatever Bundle it already holds.
                requireArguments().apply {
                    putString("DATA_TASK_TODO_ID", todoId)
                    putBoolean("IS_ASSIGNER", isAssigner)
                    putLong("COMPLETE_TIME", completeFinish)
                    putParcelableArrayList("DATA_TAB_EXECUTOR", mExecutorInProgressList)
                }
            }
        )
        fragmentList.add(
            TaskDetailExecutorListTabFragment(1).apply {
                requireArguments().apply {
                    putString("DATA_TASK_TODO_ID", todoId)
                    putBoolean("IS_ASSIGNER", isAssigner)
                    putLong("COMPLETE_TIME", completeFinish)
                    putParcelableArrayList("DATA_TAB_EXECUTOR", mExecutorInCompleteList)
                }
            }
        )
        mAdapter = TaskExecutorTabAdapter(childFragmentManager, fragmentList, tabTitles)
        binding.vpTaskContentView.adapter = mAdapter
        binding.tlTaskLayout.setupWithViewPager(binding.vpTaskContentView)
        // Makes this fragment receive the addMember and removeMember callbacks of the view model.
        taskHandleMemberVM.setDataListener(this)
    }

    private fun popSelectMember() {
        // The scope dialog is offered only for a group conversation with a known id; otherwise the
        // general picker opens at once.
        if (null != conversionId && isGroup) {
            val arrayList: ArrayList<String> = ArrayList()
            arrayList.add(getString(R.string.task_select_contact_in_discussion))
            arrayList.add(getString(R.string.task_select_contact_out_discussion))
            mTaskScopeDialog?.refreshData(arrayList.toTypedArray())
            mTaskScopeDialog?.setItemOnListener { tag: String? ->
                mTaskScopeDialog?.dismiss()
                // The tag is compared case-insensitively with the out-of-discussion label; any
                // other tag, null included, opens the discussion member picker.
                if (tag.equals(getString(R.string.task_select_contact_out_discussion), ignoreCase = true)) {
                    selectMember()
                } else {
                    selectGroupMember()
                }
            }
            // childFragmentManager throws while the fragment is not attached, so the dialog is
            // shown only when isAdded is true.
            if (isAdded) {
                mTaskScopeDialog?.show(childFragmentManager, "task_select_discussion_scope")
            }
        } else {
            selectMember()
        }
    }

    private fun selectMember() {
        // Empties the shared list that onHandleSelectContactsResult reads once the picker returns.
        SelectedContactList.clear()
        val intent: Intent = UserSelectActivity.getIntent(this@TaskDetailExecutorListFragment.mActivity, UserSelectControlAction().apply {
            selectedContacts = this@TaskDetailExecutorListFragment.selectedContacts
            needSetNotAllowList = true
            suggestiveHideMe = false
            employeeViewType = "todo"
            filterChatSenior = true
            selectMode = UserSelectActivity.SelectMode.SELECT
        })
        // Started on the host activity with request code 16, the code that onActivityResult
        // checks.
        this@TaskDetailExecutorListFragment.mActivity.startActivityForResult(intent, 16)
    }

    private fun selectGroupMember() {
        SelectedContactList.clear()
        val intent = DiscussionMemberSelectActivity.getIntent(mActivity, DiscussionMemberSelectControlAction().apply {
            selectedContacts = selectedContacts
            selectedAllowedRemove = false
            filterMe = false
            discussionId = conversionId
            selectMode = 3
            selectSource = UserSelectActivity.SelectSource.TASK
        })
        // Refills the shared list with the fragment's current executors after it was cleared, just
        // before the discussion picker starts.
        SelectedContactList.setContactList(selectedContacts)
        mActivity.startActivityForResult(intent, 16)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode and data are ignored, so any return for request 16, a cancel included, runs
        // the result handling, which reads only SelectedContactList.
        if (16 == requestCode) {
            onHandleSelectContactsResult()
        }
    }

    private fun onHandleSelectContactsResult() {
        val contactList = SelectedContactList.getContactList()
        val newContacts: ArrayList<ShowListItem> = ArrayList()
        // Keeps only picked contacts whose id matches no current executor; e.g. a pick of A and B,
        // where A is already an executor, leaves newContacts = [B].
        for (item in contactList){
            var isExisting = false
            for (selectedContact in selectedContacts){
                if (selectedContact.id.equals(item.id)){
                    isExisting = true
                }
            }
            if (!isExisting) {
                newContacts.add(item)
            }
        }
        // Returns when the pick holds no contact that is not already an executor.
        if (0 == newContacts.size) {
            return
        }
        // The picked contacts are appended, so the picker opens next with every executor; the
        // request below carries only the new ones.
        selectedContacts.addAll(newContacts)
        // Clears the shared list once its new entries have been taken.
        SelectedContactList.getContactList().clear()
        // The dialog shown here is passed on to the view model's addExecutor below.
        val dialogHelper = ProgressDialogHelper(activity)
        dialogHelper.show()
        val participantList: ArrayList<AddParticipants> = arrayListOf()
        for (participants in newContacts) {
            val participant = AddParticipants().apply {
                id = participants.id
                // The name sent is the contact's localized title for this fragment's context.
                name = participants.getTitleI18n(this@TaskDetailExecutorListFragment.context)
                avatar = participants.avatar
            }
            participantList.add(participant)
        }
        //异步提交新增的执行人
        object : AsyncTask<Void?, Void?, Boolean>() {
            override fun doInBackground(vararg params: Void?): Boolean? {
                if (selectedContacts.size > 0) {
                    val putTaskAddMemberRequest = PostTaskAddMemberRequest(participantList)
                    taskHandleMemberVM.addExecutor(requireActivity(), todoId!!, putTaskAddMemberRequest, dialogHelper)
                }
                return true
            }

            override fun onPostExecute(b: Boolean?) {
                super.onPreExecute()

            }
        }.executeOnExecutor(
            HighPriorityCachedTreadPoolExecutor.getInstance()
        )
    }

    /**
     * View-model callback after members are added: flags a detail refresh and broadcasts the
     * participants as a parcelable list under ACTION_ADD_MEMBER.
     */
    override fun addMember(participants: ArrayList<TaskParticipants>) {
        refreshTaskDetailData = true
        val intent = Intent("ACTION_ADD_MEMBER").apply {
            putParcelableArrayListExtra("DATA_ADD_MEMBER", participants)
        }
        LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(intent)
    }

    override fun removeMember(participants: ArrayList<TaskParticipants>) {
        refreshTaskDetailData = true
        val intent = Intent("ACTION_SELECT_DEL_MEMBER").apply {
            // Unlike addMember, the list goes in through putExtra, which picks the Serializable
            // overload, so a receiver must read it as a Serializable extra.
            putExtra("DATA_SELECT_DEL_MEMBER", participants)
        }
        LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only an assigner's fragment sends the refresh, and only once for each flagged change,
        // because the shared flag is reset before sending.
        if (isAssigner) {
            if (refreshTaskDetailData){
                refreshTaskDetailData = false
                val intent = Intent("ACTION_REFRESH_DATA")
                LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(intent)
            }
        }
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mReceiver)
    }

    companion object {}
}
