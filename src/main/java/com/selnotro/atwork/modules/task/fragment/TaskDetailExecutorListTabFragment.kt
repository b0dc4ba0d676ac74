/*
 * Shows one tab of a task's executors in a RecyclerView, either the not-finished list (tab 0) or
 * the finished list (any other index), and keeps it in step with the sibling tab through local
 * broadcasts. The host puts the list, task id, assigner flag and completion time into the
 * arguments; initData reads them, reports the list size, registers the receiver and fills the
 * adapter. Tapping a row opens the member's profile, while the row's more button opens a bottom
 * dialog whose actions go to TaskDetailHandleMemberVM, and its removeMember callback then drops
 * the row. After each change to executorList in the receiver or in removeMember, the adapter is
 * notified, the empty view is updated and this tab's count is broadcast.
 */
package com.selnotro.atwork.modules.task.fragment

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.task.requestJson.PostTaskDelMemberRequest
import com.selnotro.atwork.api.sdk.task.requestJson.PostTaskHandleTaskRequest
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService
import com.selnotro.atwork.databinding.FragmentTaskExecutorListTabBinding
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskParticipants
import com.selnotro.atwork.manager.UserManager
import com.selnotro.atwork.modules.contact.activity.PersonalInfoActivity
import com.selnotro.atwork.modules.task.adapter.ItemDetailAddMemberClick
import com.selnotro.atwork.modules.task.adapter.TaskDetailAddMemberRvAdapter
import com.selnotro.atwork.modules.task.component.TaskBottomPopDialog
import com.selnotro.atwork.modules.task.vm.TaskDetailHandleMemberVM
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.w6s.ctxApp
import java.util.ArrayList

/**
 * Implements the view model's OnDataListener so that a finished request calls back into this
 * fragment; of the two callbacks, only removeMember changes the list.
 */
class TaskDetailExecutorListTabFragment() : BackHandledFragment(), TaskDetailHandleMemberVM.OnDataListener {
    companion object {
    }

    // The tab is kept in the arguments, so that the system can recreate the fragment (rotation,
    // process restore) through the no-argument constructor; the host adds its data to them.
    constructor(tabIndex: Int) : this() {
        arguments = Bundle().apply { putInt("TAB_INDEX", tabIndex) }
    }

    /**
     * Read from the arguments on every access, so it survives recreation; 0 selects the
     * not-finished tab and any other value the finished tab, and requireArguments throws if the
     * fragment has no arguments.
     */
    private val tabIndex get() = requireArguments().getInt("TAB_INDEX")

    private var _binding: FragmentTaskExecutorListTabBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment, so each tab has its own view model instance.
     */
    private val taskHandleMemberVM by viewModels<TaskDetailHandleMemberVM>()

    private var mAdapter: TaskDetailAddMemberRvAdapter? = null

    /**
     * Replaced in initData by the list from the arguments; its indices are the positions used by
     * the click callbacks, by delPosition and by DATA_MARK_TASK_POSITION.
     */
    private var executorList = ArrayList<TaskParticipants>()

    private var isAssigner = false

    /**
     * Passed to the adapter through setTaskFinishTime; stays 0 when COMPLETE_TIME is absent.
     */
    private var completeTime = 0L

    private var todoId: String? = null

    //移除成员Position
    private var delPosition = 0

    /**
     * LocalBroadcastManager.getInstance keeps one instance per process, so this manager, the one
     * from ctxApp and the one fetched again in onDestroyView are the same object.
     */
    private var localBroadcastManager: LocalBroadcastManager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTaskExecutorListTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * initData creates mAdapter, so registerListener has to follow it; called earlier, the
     * mAdapter?. call would do nothing and rows would not respond to clicks.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        registerListener()
    }

    private fun registerListener() {
        mAdapter?.setItemTaskAddMemberListener(object : ItemDetailAddMemberClick{
            override fun onItemClick(position: Int) {
                // Looks the user up by the tapped row's participant id and domain; on success
                // PersonalInfoActivity is started from mActivity, and a network failure is passed
                // with its code and message to ErrorHandleUtil.
                UserManager.getInstance().queryUserByUserId(activity,
                    executorList[position].id?.participant_id,
                    executorList[position].id?.participant_domain,
                    object : UserAsyncNetService.OnQueryUserListener{
                        override fun onSuccess(user: User) {
                            mActivity.startActivity(PersonalInfoActivity.getIntent(mActivity, user))
                        }

                        override fun networkFail(errorCode: Int, errorMsg: String) {
                            ErrorHandleUtil.handleBaseError(errorCode, errorMsg)
                        }

                    })
            }

            override fun moreOrDelClick(position: Int) {
                // Kept for removeMember, which removes whatever row delPosition holds when the
                // view model calls back, so it is the row whose menu was opened most recently.
                delPosition = position
                popupShowMore(executorList[position], position)
            }

        })
    }

    private fun initData() {
        // The !! throws if DATA_TAB_EXECUTOR is missing, so the host must always supply a list,
        // even an empty one.
        executorList = arguments?.getParcelableArrayList<TaskParticipants>("DATA_TAB_EXECUTOR")!!
        todoId = arguments?.getString("DATA_TASK_TODO_ID")

        // Announces the starting size under the action that matches this tab, the same pair of
        // actions every later change uses.
        if (tabIndex == 0) {
            //更新未完成列表数据
            LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(
                Intent("ACTION_UPDATE_NO_FINISH_NUM").apply {
                putExtra("DATA_UPDATE_NO_FINISH_NUM", executorList.size)
            })
        } else {
            //更新已完成列表数据
            LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(
                Intent("ACTION_UPDATE_FINISH_NUM").apply {
                putExtra("DATA_UPDATE_FINISH_NUM", executorList.size)
            })
        }

        // arguments is nullable here, so the elvis operator keeps false when there are no
        // arguments at all.
        isAssigner = arguments?.getBoolean("IS_ASSIGNER", false) ?: false

        completeTime = arguments?.getLong("COMPLETE_TIME", 0) ?: 0
        //初始化数据
        taskHandleMemberVM.setDataListener(this)

        localBroadcastManager = LocalBroadcastManager.getInstance(mActivity)
        val intentFilter = IntentFilter()
        intentFilter.addAction("ACTION_ADD_MEMBER")
        intentFilter.addAction("ACTION_REMOVE_MEMBER")
        intentFilter.addAction("ACTION_MARK_TASK_STATUS_FINISH")
        intentFilter.addAction("ACTION_MARK_TASK_STATUS_NO_FINISH")
        intentFilter.addAction("ACTION_SELECT_DEL_MEMBER")
        // Registered on mActivity's manager and unregistered from the same manager in
        // onDestroyView, so that a view made again (as a pager does) registers it once.
        localBroadcastManager?.registerReceiver(mReceiver, intentFilter)


        // initTaskMainRv must come before showRvData, which hands executorList to the adapter it
        // creates, and before registerListener in onViewCreated.
        initTaskMainRv()
        showRvData()
    }

    private fun showDataView(){
        // Exactly one of the two views is visible: the empty layout when the list has no rows, the
        // RecyclerView otherwise.
        binding.layoutNoData.root.visibility = if (executorList.size == 0) View.VISIBLE else View.GONE
        binding.rvTaskExecutorView.visibility = if (executorList.size > 0) View.VISIBLE else View.GONE
    }

    /**
     * Both tab fragments register for the same actions, so one broadcast is handled once in each
     * tab, and each branch below picks its work by that tab's tabIndex.
     */
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_SELECT_DEL_MEMBER" -> {
                    //选择移除成员添加列表
                    val participants =
                        intent.getParcelableArrayListExtra<TaskParticipants>("DATA_SELECT_DEL_MEMBER")
                    // Removes from this tab every row whose participant_id matches a selected
                    // member and then broadcasts the new size.
                    if (tabIndex == 0) {
                        val size = executorList.size
                        // i walks the original positions; size minus the current size is the
                        // number already removed, so i minus it is the same row in the shrunk
                        // list.
                        for (i in 0 until size) {
                            for (j in 0 until participants!!.size) {
                                // 减去已移除的数量，得到当前列表中的下标
                                val index =
                                    i - (size - executorList.size)
                                // Example: rows [A, B], selected [A, B]; at i=0, j=0 A is removed,
                                // then at j=1 index is 0-1=-1 and is skipped; at i=1 index is 0,
                                // which holds B, and j=1 removes it.
                                if (index >= 0) {
                                    // Kotlin's equals on nullable strings returns true when both
                                    // ids are null, so a row without an id matches a selected
                                    // member without one.
                                    if (executorList[index].id?.participant_id.equals(participants[j].id?.participant_id)) {
                                        executorList.removeAt(index)
                                    }
                                }
                            }
                        }
                        mAdapter?.notifyDataSetChanged()
                        showDataView()
                        //更新未完成列表数据
                        LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(
                            Intent("ACTION_UPDATE_NO_FINISH_NUM").apply {
                            putExtra("DATA_UPDATE_NO_FINISH_NUM", executorList.size)
                        })
                    } else {
                        // Same index arithmetic as the tab 0 branch; the only difference is that a
                        // null element in the selected list is tolerated through participant?.
                        val size = executorList.size
                        for (i in 0 until size) {
                            for (j in 0 until participants!!.size) {
                                // 减去已移除的数量，得到当前列表中的下标
                                val index =
                                    i - (size - executorList.size)
                                if (index >= 0) {
                                    val participant: TaskParticipants? = participants[j]
                                    if (executorList[index].id?.participant_id.equals(participant?.id?.participant_id)) {
                                        executorList.removeAt(index)
                                    }
                                }
                            }
                        }
                        mAdapter?.notifyDataSetChanged()
                        showDataView()
                        //更新已完成列表数据
                        LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(
                            Intent("ACTION_UPDATE_FINISH_NUM").apply {
                            putExtra("DATA_UPDATE_FINISH_NUM", executorList.size)
                        })
                    }
                }
                "ACTION_MARK_TASK_STATUS_FINISH" -> {
                    //标记已完成
                    intent.getIntExtra("DATA_MARK_TASK_TAB_INDEX", 0)
                    // The position is the row's index in the not-finished list and defaults to 0
                    // when the extra is absent.
                    val taskPosition = intent.getIntExtra("DATA_MARK_TASK_POSITION", 0)
                    val participants = intent.getParcelableExtra<TaskParticipants>("DATA_MARK_TASK")

                    // With both tabs receiving this, tab 0 removes the row at taskPosition and the
                    // finished tab appends the sent participant with status "completed", which
                    // moves the member across tabs.
                    if (this@TaskDetailExecutorListTabFragment.tabIndex == 0) {
                        executorList.removeAt(taskPosition)
                        mAdapter?.notifyDataSetChanged()
                        //未完成列表移除任务，更新未完成数量
                        LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(
                            Intent("ACTION_UPDATE_NO_FINISH_NUM").apply {
                            putExtra("DATA_UPDATE_NO_FINISH_NUM", executorList.size)
                        })
                    } else {
                        //已完成列表添加数据
                        participants?.status = "completed"
                        participants?.let { executorList.add(it) }
                        mAdapter?.notifyDataSetChanged()
                        //更新已完成列表数据
                        LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(
                            Intent("ACTION_UPDATE_FINISH_NUM").apply {
                            putExtra("DATA_UPDATE_FINISH_NUM", executorList.size)
                        })
                    }
                    showDataView()
                }
                "ACTION_MARK_TASK_STATUS_NO_FINISH" -> {
                    //取消完成
                    intent.getIntExtra("DATA_MARK_TASK_TAB_INDEX", 0)
                    // Here the position is the row's index in the finished list, the tab that
                    // removes it.
                    val taskPosition = intent.getIntExtra("DATA_MARK_TASK_POSITION", 0)
                    val participants = intent.getParcelableExtra<TaskParticipants>("DATA_MARK_TASK")

                    // Mirror of the finish case: tab 0 appends the participant marked
                    // "in-progress" and the finished tab removes the row at taskPosition.
                    if (this@TaskDetailExecutorListTabFragment.tabIndex == 0) {
                        //未完成列表添加数据
                        participants?.status = "in-progress"
                        participants?.let { executorList.add(it) }
                        mAdapter?.notifyDataSetChanged()
                        //更新未完成列表数据
                        LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(
                            Intent("ACTION_UPDATE_NO_FINISH_NUM").apply {
                            putExtra("DATA_UPDATE_NO_FINISH_NUM", executorList.size)
                        })
                    } else {
                        executorList.removeAt(taskPosition)
                        mAdapter?.notifyDataSetChanged()
                        LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(
                            Intent("ACTION_UPDATE_FINISH_NUM").apply {
                            putExtra("DATA_UPDATE_FINISH_NUM", executorList.size)
                        })
                    }
                    showDataView()
                }
                "ACTION_ADD_MEMBER" -> {
                    // Only tab 0 takes new members, so they always start as not finished; the
                    // finished tab ignores this action.
                    val participants =
                        intent.getParcelableArrayListExtra<TaskParticipants?>("DATA_ADD_MEMBER")

                    //添加成员到未完成列表
                    if (tabIndex == 0) {
                        participants?.let { executorList.addAll(it) }
                        mAdapter?.notifyDataSetChanged()
                        showDataView()
                        LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(
                            Intent("ACTION_UPDATE_NO_FINISH_NUM").apply {
                            putExtra("DATA_UPDATE_NO_FINISH_NUM", executorList.size)
                        })
                    }
                }
            }
        }
    }

    private fun initTaskMainRv() {

        binding.rvTaskExecutorView.layoutManager = LinearLayoutManager(context)
        // Created with an empty list; the rows arrive through setNewData in showRvData.
        mAdapter = TaskDetailAddMemberRvAdapter(requireContext(), ArrayList(), true, isAssigner)
        binding.rvTaskExecutorView.adapter = mAdapter
        mAdapter?.setTaskFinishTime(completeTime)
    }

    private fun showRvData() {
        mAdapter?.setNewData(executorList)
        showDataView()
    }

    /**
     * Bottom dialog for one executor; the views are looked up through the dialog, so the inflated
     * layout must be its content.
     */
    private fun popupShowMore(participants: TaskParticipants, position: Int) {
        val root = LayoutInflater.from(requireContext()).inflate(
            R.layout.dialog_task_assigner_add_member,
            null
        )
        val dialog: Dialog = TaskBottomPopDialog.showBottomDialog(
            requireContext(),
            root
        )
        // The same view toggles the member's state, so its label reads as undoing completion for a
        // completed member and as marking completion for any other status.
        val tvTaskFlagNoFinish: TextView = dialog.findViewById(R.id.tvMaskMember)
        if (participants.status == "completed") {
            tvTaskFlagNoFinish.text = getString(R.string.task_assginer_flag_no_finish)
        } else {
            tvTaskFlagNoFinish.text = getString(R.string.task_assginer_flag_finish)
        }
        dialog.findViewById<TextView>(R.id.tvMaskMember).setOnClickListener {
            dialog.dismiss()
            // Sets the inherited refreshTaskDetailData flag before the request is sent, whatever
            // its result.
            refreshTaskDetailData = true
            val progressDialogHelper = ProgressDialogHelper(activity)
            progressDialogHelper.show()
            // The !! throws if the participant has no id; the request carries only this one id.
            val participantIds = arrayOf(participants.id?.participant_id!!)
            val postCompleteBody = PostTaskHandleTaskRequest(participantIds)
            // The shown status chooses the call, and tabIndex, position and participants are
            // passed on with the request.
            if (participants.status == "completed") {
                taskHandleMemberVM.assignerMarkUnComplete(requireActivity(), todoId!!,
                    postCompleteBody, progressDialogHelper, tabIndex, position, participants)
            } else {
                taskHandleMemberVM.assignerMarkComplete(requireActivity(), todoId!!,
                    postCompleteBody, progressDialogHelper, tabIndex, position, participants)
            }
        }
        dialog.findViewById<TextView>(R.id.tvRemove).setOnClickListener {
            dialog.dismiss()
            refreshTaskDetailData = true
            val progressDialogHelper = ProgressDialogHelper(activity)
            progressDialogHelper.show()
            val participantIds = arrayOf(participants.id?.participant_id!!)
            val postCompleteBody = PostTaskDelMemberRequest(participantIds)
            // When the view model reports success through removeMember, the row at delPosition is
            // removed from this tab.
            taskHandleMemberVM.removeExecutor(requireActivity(), todoId!!, postCompleteBody, progressDialogHelper)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without mActivity there is no context to reach the manager, so the receiver is left
        // registered.
        if (mActivity == null) {
            return
        }
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mReceiver)
    }

    private fun initView() {
    }

    override fun addMember(participants: ArrayList<TaskParticipants>) {
    }

    /**
     * Removes the row by delPosition, not by the returned participants, then broadcasts this tab's
     * count.
     */
    override fun removeMember(participants: ArrayList<TaskParticipants>) {
        //移除该成员
        executorList.removeAt(delPosition)
        mAdapter?.notifyDataSetChanged()
        showDataView()
        if (tabIndex == 0) {
            //更新未完成数量数据
            LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(
                Intent("ACTION_UPDATE_NO_FINISH_NUM").apply {
                putExtra("DATA_UPDATE_NO_FINISH_NUM", executorList.size)
            })
        } else {
            //更新已完成数量数据
            LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(
                Intent("ACTION_UPDATE_FINISH_NUM").apply {
                putExtra("DATA_UPDATE_FINISH_NUM", executorList.size)
            })
        }
        //成员选择界面做状态更新
        LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(
            Intent("ACTION_UPDATE_SELECT_CONTACT").apply {
            // Only the first returned participant's id is sent, so the contact selection screen is
            // told about one member per removal.
            putExtra("DATA_UPDATE_SELECT_CONTACT", participants[0].id?.participant_id)
        })
    }
}
