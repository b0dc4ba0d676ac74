/*
 * Loads a task list of a given type through TaskRepository and hands it to a single registered
 * OnDataListener. getTaskList runs the repository flow on the IO dispatcher and routes both
 * results and failures through onTaskListHandleOnMain on the main thread.
 */
package com.selnotro.atwork.modules.task.vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskListResult
import com.selnotro.atwork.modules.task.repository.TaskRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class TaskMainVM : ViewModel() {
    private val repository = TaskRepository()
    /**
     * Only one listener is kept, and setDataListener replaces any earlier one; while it is null,
     * loaded lists are dropped.
     */
    var mListener: OnDataListener? = null
        private set

    interface OnDataListener {
        fun taskList(data: TaskListResult?)
    }

    fun setDataListener(listener: OnDataListener) {
        this.mListener = listener
    }

    fun getTaskList(activity: FragmentActivity, type: Long, progress: ProgressDialogHelper) {
        repository.getTaskList(activity, type)
            .flowOn(Dispatchers.IO)
            .onEach {
                onTaskListHandleOnMain(activity, true, it, progress)
            }
            .catch {
                // On failure the dialog is still dismissed but the listener is not called, so the
                // screen gets no error signal.
                onTaskListHandleOnMain(activity, false, null, progress)
            }.launchIn(viewModelScope)
    }

    private fun onTaskListHandleOnMain(
        activity: FragmentActivity,
        it: Boolean,
        data: TaskListResult?,
        progress: ProgressDialogHelper
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            progress.dismiss()
            if (data != null && it) {
                mListener?.taskList(data)
            }
        }
    }
}
