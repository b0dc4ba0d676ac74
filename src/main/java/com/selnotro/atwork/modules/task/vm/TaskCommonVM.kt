/*
 * Runs single task actions (starring, unstarring, updating, recycling, unrecycling and assigner
 * deletion) by collecting one TaskRepository flow per call. Every action method takes the same
 * path: the repository flow runs upstream on Dispatchers.IO, each emitted value dismisses the
 * caller's progress dialog and goes to a one-method listener, and a failure dismisses the dialog
 * and may show a toast. Collection is launched in viewModelScope, so it stops when the ViewModel
 * is cleared, and the listener is then not called. Callers show the progress dialog themselves
 * before calling, because these methods only dismiss it.
 */
package com.selnotro.atwork.modules.task.vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.net.HttpResultException
import com.selnotro.atwork.api.sdk.task.requestJson.PostTaskRecycleRequest
import com.selnotro.atwork.api.sdk.task.requestJson.PostTaskRequest
import com.selnotro.atwork.api.sdk.task.responseJson.TaskParticipantsResult
import com.selnotro.atwork.infrastructure.newmessage.post.task.Task
import com.selnotro.atwork.modules.task.repository.TaskRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TaskCommonVM : ViewModel() {

    /**
     * Each action asks it for a fresh flow, and the ViewModel keeps no other state between calls.
     */
    private val repository = TaskRepository()

    /**
     * Each listener interface is the success callback for one action. It runs in the collecting
     * coroutine, after the progress dialog has been dismissed.
     */
    interface OnStarTaskListener {
        fun starTask()
    }

    interface OnUnStarTaskListener {
        fun unStarTask()
    }

    interface OnUpdateTaskListener {
        fun updateTask(task: Task?)
    }

    interface OnRecycleTaskListener {
        fun recycleTask(taskParticipantsResult: TaskParticipantsResult)
    }

    interface OnUnRecycleTaskListener {
        fun unRecycleTask(taskParticipantsResult: TaskParticipantsResult)
    }

    interface OnAssignerDelTaskListener {
        fun assignerDelTask()
    }

    /**
     * onEach runs once per emitted value, so a flow that completes without emitting leaves the
     * dialog open and the listener uncalled. Because catch sits after onEach, an exception thrown
     * by the listener is also caught here and shows the star-failure toast.
     */
    fun starTask(activity: FragmentActivity, todoId: String, progress: ProgressDialogHelper, listener: OnStarTaskListener) {
        repository.starTask(activity, todoId)
                .flowOn(Dispatchers.IO)
                .onEach {
                    progress.dismiss()
                    listener.starTask()
                }.catch {
                    progress.dismiss()
                    AtworkToast.showToast(activity.getString(R.string.task_flag_star_fail))
                }.launchIn(viewModelScope)
    }

    /**
     * Mirrors starTask, but a failure shows the cancel-star failure string instead.
     */
    fun unStarTask(activity: FragmentActivity, todoId: String, progress: ProgressDialogHelper, listener: OnUnStarTaskListener) {
        repository.unStarTask(activity, todoId)
                .flowOn(Dispatchers.IO)
                .onEach {
                    progress.dismiss()
                    listener.unStarTask()
                }.catch {
                    progress.dismiss()
                    AtworkToast.showToast(activity.getString(R.string.task_flag_star_cancel_fail))
                }.launchIn(viewModelScope)
    }

    /**
     * Failures go through commonErrorToast rather than a fixed string, so only HttpResultException
     * errors produce a message. The Task passed to the listener may be null.
     */
    fun updateTask(activity: FragmentActivity, todoId: String, taskRequest: PostTaskRequest, progress: ProgressDialogHelper, listener: OnUpdateTaskListener) {
        repository.updateTask(activity, todoId, taskRequest)
                .flowOn(Dispatchers.IO)
                .onEach {
                    progress.dismiss()
                    listener.updateTask(it)
                }.catch {
                    commonErrorToast(it, progress)
                }.launchIn(viewModelScope)
    }


    /**
     * The listener receives the TaskParticipantsResult that the repository flow emits.
     */
    fun recycleTask(activity: FragmentActivity, requestJson: PostTaskRecycleRequest, progress: ProgressDialogHelper, listener: OnRecycleTaskListener) {
        repository.recycleTask(activity, requestJson)
                .flowOn(Dispatchers.IO)
                .onEach {
                    progress.dismiss()
                    listener.recycleTask(it)
                }.catch {
                    commonErrorToast(it, progress)
                }.launchIn(viewModelScope)
    }

    /**
     * Unlike recycleTask, a failure here shows a fixed recycle-failure string whatever the
     * exception type.
     */
    fun unRecycleTask(activity: FragmentActivity, requestJson: PostTaskRecycleRequest, progress: ProgressDialogHelper, listener: OnUnRecycleTaskListener) {
        repository.unRecycleTask(activity, requestJson)
                .flowOn(Dispatchers.IO)
                .onEach {
                    progress.dismiss()
                    listener.unRecycleTask(it)
                }.catch {
                    progress.dismiss()
                    AtworkToast.showToast(activity.getString(R.string.task_recycle_task_fail))
                }.launchIn(viewModelScope)
    }

    /**
     * Success carries no data, so the listener is only notified. Errors follow the shared
     * commonErrorToast path.
     */
    fun assignerDelTask(activity: FragmentActivity, todoId: String, progress: ProgressDialogHelper, listener: OnAssignerDelTaskListener) {
        repository.assignerDelTask(activity, todoId)
                .flowOn(Dispatchers.IO)
                .onEach {
                    progress.dismiss()
                    listener.assignerDelTask()
                }.catch {
                    commonErrorToast(it, progress)
                }.launchIn(viewModelScope)
    }

    /**
     * Always dismisses the dialog first. The exception's errorMsg is shown only for
     * HttpResultException, so any other Throwable, such as an IOException, just closes the dialog
     * with no message.
     */
    private fun commonErrorToast(throwable: Throwable, helper: ProgressDialogHelper) {
        helper.dismiss()
        if (throwable is HttpResultException) {
            AtworkToast.showToast(throwable.errorMsg)
        }
    }
}
