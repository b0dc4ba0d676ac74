package com.selnotro.atwork.modules.task.vm

import android.content.Intent

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.net.HttpResultException
import com.selnotro.atwork.api.sdk.task.requestJson.PostTaskRequest
import com.selnotro.atwork.infrastructure.newmessage.post.task.Todo
import com.selnotro.atwork.modules.task.repository.TaskRepository
import com.w6s.ctxApp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class NewTaskVM : ViewModel() {
    private val repository = TaskRepository()

    /**
     * The caller shows the progress dialog before calling; it is dismissed on each emission and on
     * each failure of the flow.
     */
    fun newTask(
        activity: FragmentActivity,
        taskRequest: PostTaskRequest,
        progress: ProgressDialogHelper
    ) {
        repository.newTask(activity, taskRequest)
            .flowOn(Dispatchers.IO)
            .onEach {
                onNewTaskHandleOnMain(activity, true, it, progress)
            }
            .catch {
                progress.dismiss()
                if (it is HttpResultException) {
                    // Four specific HttpResultException codes each get their own string resource;
                    // any other code, like any non-HTTP exception, falls back to
                    // task_publish_fail.
                    when (it.errorCode) {
                        223004 -> AtworkToast.showToast(activity.getString(R.string.handle_too_frequent))
                        223010 -> AtworkToast.showToast(activity.getString(R.string.task_assignee_limit))
                        223011 -> AtworkToast.showToast(activity.getString(R.string.task_follower_limit))
                        223012 -> AtworkToast.showToast(activity.getString(R.string.task_collaborator_limit))
                        else -> AtworkToast.showToast(activity.getString(R.string.task_publish_fail))
                    }
                } else {
                    AtworkToast.showToast(activity.getString(R.string.task_publish_fail))
                }
            }
            .launchIn(viewModelScope)
    }

    private fun onNewTaskHandleOnMain(
        activity: FragmentActivity,
        it: Boolean,
        data: Todo?,
        progress: ProgressDialogHelper
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            progress.dismiss()
            if (data != null && it) {
                AtworkToast.showToast(activity.getString(R.string.task_publish))
                activity.finish()
                Intent("ACTION_NEW_TASK").apply {
                    putExtra("DATA_NEW_TASK", data.todo)
                    LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(this)
                }
            } else {
                AtworkToast.showToast(activity.getString(R.string.task_publish_fail))
            }
        }
    }
}
