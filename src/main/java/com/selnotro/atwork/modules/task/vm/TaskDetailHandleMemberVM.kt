/*
 * Turns task-member edits (adding or removing executors, followers and collaborators) and an
 * executor's mark-complete or mark-incomplete actions into repository flows. Each flow runs its
 * upstream on the IO dispatcher and is collected in viewModelScope. Member changes pass the
 * participant list from the response to one registered OnDataListener, through addMember or
 * removeMember. Completion changes are announced by a local broadcast carrying the tab index, list
 * position and participant the caller supplied. Each emitted result and each caught error
 * dismisses the caller's progress dialog, so the caller is expected to show it before calling.
 */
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
import com.selnotro.atwork.api.sdk.task.requestJson.PostTaskAddMemberRequest
import com.selnotro.atwork.api.sdk.task.requestJson.PostTaskDelMemberRequest
import com.selnotro.atwork.api.sdk.task.requestJson.PostTaskHandleTaskRequest
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskParticipants
import com.selnotro.atwork.modules.task.repository.TaskRepository
import com.w6s.ctxApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TaskDetailHandleMemberVM : ViewModel() {

    private val repository = TaskRepository()

    /**
     * Callback supplied by the view. addMember receives the participant list returned after an
     * add, and removeMember the list returned after a removal, in either case only when that list
     * is non-null.
     */
    interface OnDataListener {
        fun addMember(data: ArrayList<TaskParticipants>)
        fun removeMember(data: ArrayList<TaskParticipants>)
    }

    /**
     * Only setDataListener writes this, and it holds a single listener, so a later call replaces
     * the earlier one. While it is null, successful member changes still dismiss the dialog but
     * their results are dropped.
     */
    var mListener: OnDataListener? = null
        private set

    //增加执行人
    fun addExecutor(activity: FragmentActivity, todoId: String, requestJson: PostTaskAddMemberRequest,progress:ProgressDialogHelper) {
        // flowOn moves only the repository's upstream work to IO; onEach and catch run in
        // viewModelScope on the main dispatcher. launchIn returns at once, so the result arrives
        // later, and collection is cancelled when the ViewModel is cleared.
        repository.addExecutor(activity, todoId, requestJson).flowOn(Dispatchers.IO)
            .onEach {
                onSuccessAddOnMain(activity, true, it.participants, progress)
            }.catch {
                if (it is HttpResultException) {
                    // A server error with code 223010 gets the local assignee-limit text instead
                    // of the server's message. Any other error falls through to commonErrorToast.
                    if (it.errorCode == 223010) {
                        progress.dismiss()
                        AtworkToast.showToast(
                            activity.getString(
                                R.string.task_assignee_limit
                            )
                        )
                    } else {
                        commonErrorToast(it, progress)
                    }
                } else {
                    commonErrorToast(it, progress)
                }
            }.launchIn(viewModelScope)
    }

    //移除执行人
    fun removeExecutor(activity: FragmentActivity, todoId: String, requestJson: PostTaskDelMemberRequest,progress:ProgressDialogHelper) {
        // Removals have no special error code, so every failure goes to commonErrorToast.
        repository.removeExecutor(activity, todoId, requestJson).flowOn(Dispatchers.IO)
            .onEach {
                onSuccessDelOnMain(activity, true, it.participants, progress)
            }.catch {
                commonErrorToast(it, progress)
            }.launchIn(viewModelScope)
    }

    //增加关注人
    fun addFollower(activity: FragmentActivity, todoId: String, requestJson: PostTaskAddMemberRequest,progress:ProgressDialogHelper) {
        repository.addFollower(activity, todoId, requestJson).flowOn(Dispatchers.IO)
            .onEach {
                onSuccessAddOnMain(activity, true, it.participants, progress)
            }.catch {
                if (it is HttpResultException) {
                    // Same pattern as addExecutor, but code 223011 selects the follower-limit
                    // text.
                    if (it.errorCode == 223011) {
                        progress.dismiss()
                        AtworkToast.showToast(
                            activity.getString(
                                R.string.task_follower_limit
                            )
                        )
                    } else {
                        commonErrorToast(it, progress)
                    }
                } else {
                    commonErrorToast(it, progress)
                }
            }.launchIn(viewModelScope)
    }

    //移除关注人
    fun removeFollower(activity: FragmentActivity, todoId: String, requestJson: PostTaskDelMemberRequest,progress:ProgressDialogHelper) {
        repository.removeFollower(activity, todoId, requestJson).flowOn(Dispatchers.IO)
            .onEach {
                onSuccessDelOnMain(activity, true, it.participants, progress)
            }.catch {
                commonErrorToast(it, progress)
            }.launchIn(viewModelScope)
    }

    //增加协作者
    fun addCollaborator(activity: FragmentActivity, todoId: String, requestJson: PostTaskAddMemberRequest,progress:ProgressDialogHelper) {
        repository.addCollaborator(activity, todoId, requestJson).flowOn(Dispatchers.IO)
            .onEach {
                onSuccessAddOnMain(activity, true, it.participants, progress)
            }.catch {
                if (it is HttpResultException) {
                    // Here code 223012 selects the collaborator-limit text.
                    if (it.errorCode == 223012) {
                        progress.dismiss()
                        AtworkToast.showToast(
                            activity.getString(
                                R.string.task_collaborator_limit
                            )
                        )
                    } else {
                        commonErrorToast(it, progress)
                    }
                } else {
                    commonErrorToast(it, progress)
                }
            }.launchIn(viewModelScope)
    }

    //移除协作者
    fun removeCollaborator(activity: FragmentActivity, todoId: String, requestJson: PostTaskDelMemberRequest,progress:ProgressDialogHelper) {
        repository.removeCollaborator(activity, todoId, requestJson).flowOn(Dispatchers.IO)
            .onEach {
                onSuccessDelOnMain(activity, true, it.participants, progress)
            }.catch {
                commonErrorToast(it, progress)
            }.launchIn(viewModelScope)
    }

    //标记已完成
    fun assignerMarkComplete(
        activity: FragmentActivity,
        todoId: String,
        requestJson: PostTaskHandleTaskRequest,
        progress: ProgressDialogHelper,
        tabIndex:Int,
        clickPosition: Int,
        taskParticipant: TaskParticipants) {
        // The response body is not read. Any emission triggers the broadcast, so receivers must
        // update their own state from the extras alone.
        repository.assignerMarkComplete(activity, todoId, requestJson).flowOn(Dispatchers.IO)
            .onEach {
                progress.dismiss()
                //发送执行人 标记为已完成成功的广播
                val markComplete = Intent("ACTION_MARK_TASK_STATUS_FINISH")
                // Tab index and position are passed back unchanged from the caller, so a receiver
                // can find the row that was clicked; the extra keys must match what receivers
                // read.
                markComplete.putExtra("DATA_MARK_TASK_TAB_INDEX", tabIndex)
                markComplete.putExtra("DATA_MARK_TASK_POSITION", clickPosition)
                markComplete.putExtra("DATA_MARK_TASK", taskParticipant)
                // Sent through the application context rather than the activity, and only to
                // receivers registered with LocalBroadcastManager in this process.
                LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(markComplete)
            }.catch {
                commonErrorToast(it, progress)
            }.launchIn(viewModelScope)

    }

    //标记未完成
    fun assignerMarkUnComplete(
        activity: FragmentActivity,
        todoId: String,
        requestJson: PostTaskHandleTaskRequest,
        progress: ProgressDialogHelper,
        tabIndex:Int,
        clickPosition: Int,
        taskParticipant: TaskParticipants) {
        // Mirrors assignerMarkComplete with the same extras. Only the action string differs, so
        // receivers tell the two outcomes apart by action.
        repository.assignerMarkUnComplete(activity, todoId, requestJson).flowOn(Dispatchers.IO)
            .onEach {
                progress.dismiss()
                //发送执行人 标记为未完成成功的广播
                val markNoComplete = Intent("ACTION_MARK_TASK_STATUS_NO_FINISH")
                markNoComplete.putExtra("DATA_MARK_TASK_TAB_INDEX", tabIndex)
                markNoComplete.putExtra("DATA_MARK_TASK_POSITION", clickPosition)
                markNoComplete.putExtra("DATA_MARK_TASK", taskParticipant)
                LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(markNoComplete)
            }.catch {
                commonErrorToast(it, progress)
            }.launchIn(viewModelScope)

    }

    /**
     * Starts a new coroutine on Dispatchers.Main, so the dialog and listener are touched on the UI
     * thread after the current collection step has returned.
     */
    private fun onSuccessAddOnMain(
        activity: FragmentActivity,
        success: Boolean,
        participants: ArrayList<TaskParticipants>?,
        progress:ProgressDialogHelper) {
        viewModelScope.launch(Dispatchers.Main) {
            progress.dismiss()
            // Dismissal comes before the null check, so a response without a participant list
            // still closes the dialog but notifies no one.
            if (participants != null && success) {
                mListener?.addMember(participants)
            }
        }
    }

    private fun onSuccessDelOnMain(
        activity: FragmentActivity,
        success: Boolean,
        participants: ArrayList<TaskParticipants>?,
        progress:ProgressDialogHelper) {
        viewModelScope.launch(Dispatchers.Main) {
            progress.dismiss()
            if (participants != null && success) {
                mListener?.removeMember(participants)
            }
        }
    }

    /**
     * Every failure closes the dialog. Only HttpResultException shows a message, the server's
     * errorMsg, and any other throwable ends silently.
     */
    private fun commonErrorToast(
        it: Throwable,
        progress:ProgressDialogHelper
    ) {
        progress.dismiss()
        if (it is HttpResultException) {
            AtworkToast.showToast(it.errorMsg)
        }
    }

    /**
     * Call this before starting a member request, because a response that arrives while no
     * listener is set is not replayed.
     */
    fun setDataListener(listener: OnDataListener) {
        mListener = listener
    }

}
