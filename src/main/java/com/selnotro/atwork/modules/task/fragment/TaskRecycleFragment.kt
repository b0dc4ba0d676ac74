/*
 * Shows the recycled tasks from the local database and lets the user open or restore each one. The
 * list reloads on every resume and after each restore. recycleList is cleared and refilled in
 * place, and the click handlers look positions up in it. Restoring calls the server first only
 * when the user is an assignee of the task. In every case the local flag is then reset,
 * refreshDbData is set and the list reloads.
 */
package com.selnotro.atwork.modules.task.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.velbevan.db.service.repository.TaskDbRepository
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.task.requestJson.PostTaskRecycleRequest
import com.selnotro.atwork.databinding.FragmentTaskRecycleBinding
import com.selnotro.atwork.infrastructure.newmessage.post.task.Task
import com.selnotro.atwork.api.sdk.task.responseJson.TaskParticipantsResult
import com.selnotro.atwork.modules.task.activity.TaskDetailActivity
import com.selnotro.atwork.modules.task.adapter.ItemRecycleClick
import com.selnotro.atwork.modules.task.adapter.TaskRecycleRvAdapter
import com.selnotro.atwork.modules.task.vm.TaskCommonVM
import com.selnotro.atwork.support.BackHandledFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 任务回收站: the tasks put into the recycle bin (local flag recycled = 1). Swipe action 0 opens a
 * task, action 1 recovers it: an assignee through the server, anyone else only locally.
 */
class TaskRecycleFragment : BackHandledFragment() {

    /**
     * Set to null in onDestroyView, so the fragment holds no views once they are gone.
     */
    private var _binding: FragmentTaskRecycleBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that span throws.
     */
    private val binding get() = _binding!!

    private val repository = TaskDbRepository()

    private val taskCommonVM: TaskCommonVM by viewModels()

    private val recycleList = ArrayList<Task>()

    private var adapter: TaskRecycleRvAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentTaskRecycleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.vTaskRecycleTitle.titleBarCommonTitle.text = getString(R.string.task_recycle_item)
        binding.vTaskRecycleTitle.titleBarCommonBack.setOnClickListener { finish() }
        adapter = TaskRecycleRvAdapter(requireContext(), recycleList).apply {
            setItemTaskRecycleListener(object : ItemRecycleClick {
                override fun recoverTask(position: Int) {
                    // getOrNull skips a position that no longer exists, such as a stale tap after
                    // a reload made the list shorter.
                    recycleList.getOrNull(position)?.let { recover(it) }
                }

                override fun onItemClick(position: Int) {
                    recycleList.getOrNull(position)?.let { TaskDetailActivity.startActivity(requireContext(), it) }
                }
            })
        }
        binding.rvTaskRecycleView.layoutManager = LinearLayoutManager(requireContext())
        binding.rvTaskRecycleView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume picks up changes made while another screen was on top, such as
        // the detail screen opened from this list.
        loadRecycleList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onBackPressed(): Boolean {
        finish()
        return false
    }

    private fun loadRecycleList() {
        // flowOn moves only the query above it to IO. The onEach block runs in the collecting
        // scope, where it touches the list and views.
        repository.queryRecyclerTaskData()
            .flowOn(Dispatchers.IO)
            .onEach { data ->
                recycleList.clear()
                recycleList.addAll(repository.generateTaskListData(data))
                adapter?.setNewData(recycleList)
                // Uses _binding? rather than binding, because a result can arrive after
                // onDestroyView, when binding would throw.
                _binding?.layoutNoData?.root?.visibility = if (recycleList.isEmpty()) View.VISIBLE else View.GONE
            }
            .launchIn(requireContext().getCoroutineScope())
    }

    private fun recover(task: Task) {
        val todoId = task.todo_id?.id ?: return
        // Roles containing "assignee" go to the server first, then restore locally. Null roles, or
        // roles without it, restore only locally.
        if (task.selfRoles?.contains("assignee") == true) {
            val progressDialogHelper = ProgressDialogHelper(activity)
            progressDialogHelper.show()
            taskCommonVM.unRecycleTask(requireActivity(), PostTaskRecycleRequest(arrayOf(todoId)), progressDialogHelper,
                object : TaskCommonVM.OnUnRecycleTaskListener {
                    override fun unRecycleTask(taskParticipantsResult: TaskParticipantsResult) {
                        // recoverLocally runs only inside this success callback, so the task stays
                        // in the bin until the server has answered.
                        recoverLocally(todoId)
                    }
                })
        } else {
            recoverLocally(todoId)
        }
    }

    private fun recoverLocally(todoId: String) {
        // Writes "0" as the task's recycle value, the opposite of the value the bin holds.
        repository.updateRecycle(requireContext(), todoId, "0")
            .flowOn(Dispatchers.IO)
            .onEach {
                // Sets refreshDbData, tells the user, then reloads so the restored task drops out
                // of the list.
                refreshDbData = true
                AtworkToast.showToast(getString(R.string.task_recycle_task_success))
                loadRecycleList()
            }
            .launchIn(requireContext().getCoroutineScope())
    }
}
