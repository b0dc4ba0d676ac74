/*
 * Runs the task detail screen's network calls. Each public method collects a flow from
 * TaskRepository on Dispatchers.IO, launched in viewModelScope. On success it then dismisses the
 * passed progress dialog and reports to the registered OnDataListener on the main dispatcher.
 * Failures go to the flow's catch block, where HttpResultException messages are toasted and the
 * detail load maps two error codes to their own handling. setDataListener must be called first for
 * results to reach the UI; without a listener, successes only close the dialog.
 */
package com.selnotro.atwork.modules.task.vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.net.HttpResultException
import com.selnotro.atwork.infrastructure.newmessage.post.task.Task
import com.selnotro.atwork.modules.task.activity.TaskSecretActivity
import com.selnotro.atwork.modules.task.repository.TaskRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TaskDetailVM: ViewModel() {

    /**
     * The private setter means only setDataListener replaces it. It stays null until then, and
     * each callback is skipped through ?. while it is null.
     */
    var mListener: OnDataListener? = null
        private set
    private val repository: TaskRepository = TaskRepository()

    /**
     * insertDb is not used here; it is passed unchanged to taskDetail so the listener decides what
     * to do with it.
     */
    fun getTaskDetail(activity: FragmentActivity, todoId: String, progress: ProgressDialogHelper, insertDb: Boolean) {
        repository.getTaskDetail(activity, todoId)
            .flowOn(Dispatchers.IO)
            .onEach { task ->
                onTaskDetailHandleOnMain(activity, true, task, progress, insertDb)
            }
            .catch { e ->
                progress.dismiss()
                // Throwables of any other type only close the dialog, with no toast.
                if(e is HttpResultException){
                    // errorCode is compared as text, so a code of 223001 becomes "223001" and
                    // selects the deleted-task toast.
                    val code = e.errorCode.toString()
                    val msg = e.errorMsg
                    // 223008 opens the secret page, 223001 means the task is missing or deleted
                    when (code) {
                        "223008" -> {
                            TaskSecretActivity.startActivity(activity)
                        }
                        "223001" -> {
                            AtworkToast.showToast(activity.getString(R.string.task_no_exist_or_del))
                        }
                        else -> {
                            AtworkToast.showToast(msg)
                        }
                    }
                }
            }
            .launchIn(viewModelScope)
    }


    fun assignerUnCompleteTask(activity: FragmentActivity, todoId: String, progress: ProgressDialogHelper) {
        repository.assignerUnCompleteTask(activity, todoId)
            .flowOn(Dispatchers.IO)
            .onEach {
                // This starts a new coroutine on Dispatchers.Main for the dialog and listener
                // calls, separate from the collecting coroutine.
                viewModelScope.launch(Dispatchers.Main) {
                    progress.dismiss()
                    mListener?.assignerRestartTask(todoId)
                }
            }.catch {
                commonErrorToast(it, progress)
            }.launchIn(viewModelScope)
    }

    fun assigneeUnCompleteTask(activity: FragmentActivity, task: Task, todoId: String, progress: ProgressDialogHelper) {
        repository.assigneeUnCompleteTask(activity, todoId)
            .flowOn(Dispatchers.IO)
            .onEach {
                viewModelScope.launch(Dispatchers.Main) {
                    progress.dismiss()
                    mListener?.assigneeRestartTask(todoId, task)
                }
            }.catch {
                commonErrorToast(it, progress)
            }.launchIn(viewModelScope)
    }


    fun finishTask(activity: FragmentActivity, todoId: String, progress: ProgressDialogHelper) {
        repository.finishTask(activity, todoId)
            .flowOn(Dispatchers.IO)
            .onEach {
                viewModelScope.launch(Dispatchers.Main) {
                    progress.dismiss()
                    mListener?.assignerFinishTask(todoId)
                }
            }.catch {
                commonErrorToast(it, progress)
            }.launchIn(viewModelScope)
    }

    fun completeTask(activity: FragmentActivity, task: Task, todoId: String, progress: ProgressDialogHelper) {
        repository.completeTask(activity, todoId)
            .flowOn(Dispatchers.IO)
            .onEach {
                viewModelScope.launch(Dispatchers.Main) {
                    progress.dismiss()
                    mListener?.assigneeCompleteTask(todoId, task)
                }
            }.catch {
                commonErrorToast(it, progress)
            }.launchIn(viewModelScope)
    }

    private fun onTaskDetailHandleOnMain(activity: FragmentActivity, isSuccess: Boolean, task: Task?, helper: ProgressDialogHelper, insertDb: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            helper.dismiss()
            // isSuccess is always true from the only caller, getTaskDetail. The null check still
            // guards the nullable task value.
            if (task != null && isSuccess && mListener != null) {
                mListener?.taskDetail(task, insertDb)
            }
        }
    }

    /**
     * Shared by the four action methods. Only an HttpResultException shows its errorMsg; any other
     * throwable just closes the dialog.
     */
    private fun commonErrorToast(e: Throwable, helper: ProgressDialogHelper){
        helper.dismiss()
        if(e is HttpResultException){
            AtworkToast.showToast(e.errorMsg)
        }

    }

    interface OnDataListener {
        fun taskDetail(task: Task?, insertDb: Boolean)
        fun assignerRestartTask(todoId: String)
        fun assigneeRestartTask(todoId: String, mTask: Task)
        fun assignerFinishTask(todoId: String)
        fun assigneeCompleteTask(todoId: String, mTask: Task)
    }

    fun setDataListener(listener: OnDataListener) {
        mListener = listener
    }

}
