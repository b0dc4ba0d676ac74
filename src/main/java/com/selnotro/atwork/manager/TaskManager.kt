package com.selnotro.atwork.manager

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.velbevan.db.service.repository.TaskDbRepository
import com.velbevan.threadGear.AsyncTaskThreadPool
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.dialog.inter.OnTopFlowBtnClickListener
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.task.TaskSyncNetService
import com.selnotro.atwork.api.sdk.task.responseJson.TaskDetailResp
import com.selnotro.atwork.api.sdk.task.responseJson.TaskListResp
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.model.ReadStatus
import com.selnotro.atwork.infrastructure.newmessage.post.ack.AckPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TaskTypeMessage
import com.selnotro.atwork.infrastructure.newmessage.post.task.Task
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskListResult
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskParticipants
import com.selnotro.atwork.infrastructure.shared.CommonShareInfo
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.infrastructure.utils.extension.appContext
import com.selnotro.atwork.manager.im.OfflineMessagesReplayStrategyTimeWatcher
import com.selnotro.atwork.modules.bing.component.W6sTopPopupView
import com.selnotro.atwork.modules.chat.fragment.ChatListFragment
import com.selnotro.atwork.modules.task.activity.TaskDetailActivity
import com.selnotro.atwork.modules.task.activity.TaskSecretActivity
import com.selnotro.atwork.modules.task.isTaskLegal
import com.selnotro.atwork.modules.task.repository.TaskRepository
import com.selnotro.atwork.modules.task.util.getExpireTime
import com.selnotro.atwork.utils.ChatMessageHelper
import com.w6s.ctxApp
import com.w6s.model.interModel.TopPopupShower

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.json.JSONObject

/**
 * Callers use the companion INSTANCE; the popup map and the offline cache sit in the companion, so
 * every instance shares them.
 */
class TaskManager {

    /**
     * Local store for task records; getTaskList inserts into it, and resultMyHandleTaskNum deletes
     * from it, queries it and builds lists from it.
     */
    internal val taskMainRepository = TaskDbRepository()

    /**
     * Source of the flows collected by taskScope and taskDiscussionMemberDeny.
     */
    private val repository = TaskRepository()

    /**
     * Starts from the stored setting and may later be overwritten by taskScope; the getter returns
     * false whenever isTaskLegal() fails, whatever the stored value.
     */
    var canTask: Boolean = CommonShareInfo.isTodoTaskEnabled(ctxApp)
        get() {
            if (!isTaskLegal()) {
                return false
            }
            return field
        }

    /**
     * Replaced as a whole on each emission in taskDiscussionMemberDeny; it stays empty until the
     * first emission.
     */
    val taskScopeList: ArrayList<String> = ArrayList()

    /**
     * Sends the intent with no extras, so receivers must reload whatever they show.
     */
    fun updateTaskNumAndScheduleData(){
        val taskReceiver =  Intent("ACTION_TASK_NOTICE_RECEIVER")
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(taskReceiver)
    }

    /**
     * Both online and offline messages update the timestamp and send ACTION_RECEIVE_TASK; only
     * online messages go on to the ack and popup check, and offline ones can reach
     * popTaskFloatView through handleOfflineTaskPop.
     */
    fun onReceivedTaskMessage(taskTypeMessage: TaskTypeMessage, isOffLine: Boolean) {
        //更新待办列表的最新时间戳
        OfflineMessagesReplayStrategyTimeWatcher.updateLastMessageTimeDirect(taskTypeMessage)
        val taskReceiver =  Intent("ACTION_RECEIVE_TASK")
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(taskReceiver)
        if (isOffLine) {
            return
        }
        //添加已读ack给服务
        ackReadAndPopupTask(taskTypeMessage)
    }

    private fun ackReadAndPopupTask(taskMessage: TaskTypeMessage) {
        // A message already marked AbsolutelyRead gets neither an ack nor a popup check.
        if (taskMessage.read == ReadStatus.AbsolutelyRead) {
            return
        }
        val loginUser = LoginUserInfo.getInstance().getLoginUserBasic(appContext)
        // The ack runs from the logged-in user (User type) to the message's to side (System type,
        // mToDomain) and covers just this one deliveryId.
        val ackPostMessage = AckPostMessage.createReadAckPostMessage(ListUtil.makeSingleList(taskMessage.deliveryId), loginUser.userId, ParticipantType.User, loginUser.domainId, taskMessage.to, ParticipantType.System, taskMessage.mToDomain, 0, "")
        ChatMessageHelper.sendMessage(ackPostMessage)
        popTaskFloatView(taskMessage, false)
    }

    /**
     * Replaces rather than appends, so each call drops the messages cached before.
     */
    fun cacheOfflineTaskList(taskTypeMessageList: List<TaskTypeMessage>) {
        cacheOfflineTaskList.clear()
        cacheOfflineTaskList.addAll(taskTypeMessageList)
    }
    /**
     * Returns the companion list itself, so a later call to cacheOfflineTaskList changes what
     * earlier callers hold.
     */
    val offlineTaskList: ArrayList<TaskTypeMessage>
        get() = cacheOfflineTaskList

    /**
     * 需要弹出浮层：
     * 1、操作类型为添加、添加指派人或提醒，且当前用户的用户名显示在指派人名单中
     * 2、不显示自己创建的待办
     * 3、最多支持5张浮层
     *
     * @param taskTypeMessage
     * @param isOffline 是否是离线消息
     */
    fun popTaskFloatView(taskTypeMessage: TaskTypeMessage, isOffline: Boolean) {
        //轮询接口如果拿到一个大于1天的待办不需要进行弹窗
        if (TimeUtil.getCurrentTimeInMillis()-taskTypeMessage.deliveryTime>24*60*60*1000){
            // Example: a message delivered 25 hours ago gives 90,000,000 ms, which is more than
            // 86,400,000, so the method returns with no notice.
            return
        }

        // A message with a non-empty deliveryChain is skipped; a null or empty chain goes on.
        val chain = taskTypeMessage.deliveryChain
        if (chain != null && chain.isNotEmpty()) {
            return
        }

        // Tasks whose keeper is the logged-in user are not announced to that user.
        if (LoginUserInfo.getInstance().getLoginUserId(appContext) == taskTypeMessage.getMKeeperId()) {
            return
        }

        // Any operation other than add, add_assignee or remind, null included, ends here.
        if ("add" != taskTypeMessage.getMTaskOperation()
            && "add_assignee" != taskTypeMessage.getMTaskOperation()
            && "remind" != taskTypeMessage.getMTaskOperation())  {
            return
        }

        val assigneeIds = LoginUserInfo.getInstance().getLoginUserId(appContext)

        // An empty assignee list, or one without the logged-in user's id, ends here with no
        // notice.
        if (taskTypeMessage.getMAssigneeIds().size != 0 && taskTypeMessage.getMAssigneeIds().contains(assigneeIds)) {
            // Copies the message fields into a Task so the receiver of the broadcast can render
            // it; the keeper becomes the assigner.
            val task = Task().apply {
                todo_id = Task.TaskTodoId().apply {
                    id = taskTypeMessage.getMTaskId()
                    domain_id = taskTypeMessage.getMDomain()
                }
                expire_time = taskTypeMessage.getMExpireTime()
                remindTrigger = taskTypeMessage.getMRemindTrigger()
                topic = taskTypeMessage.getMTopic()
                taskOperation = taskTypeMessage.getMTaskOperation()
                assigner = TaskParticipants().apply {
                    name = taskTypeMessage.getMKeeperName()
                    avatar = taskTypeMessage.getMKeeperAvatar()
                    id = TaskParticipants.ParticipantsId().apply {
                        participant_id = taskTypeMessage.getMKeeperId()
                    }
                }
            }
            // The cap counts the dialogs registered by popupTaskWindow and not yet removed by
            // removeTaskNotice; a notice past the cap is dropped, not queued, and broadcasts not
            // yet shown are not counted.
            if (taskNoticeDialogs.size < 5) {

                // Both branches send the same ACTION_TASK_NOTICE intent, with the Task under
                // DATA_TASK_NOTICE.
                if (isOffline){
                    val taskReceiver =  Intent("ACTION_TASK_NOTICE")
                    taskReceiver.putExtra("DATA_TASK_NOTICE", task)
                    LocalBroadcastManager.getInstance(appContext).sendBroadcast(taskReceiver)

                }else{
                    val taskReceiver =  Intent("ACTION_TASK_NOTICE")
                    taskReceiver.putExtra("DATA_TASK_NOTICE", task)
                    LocalBroadcastManager.getInstance(appContext).sendBroadcast(taskReceiver)
                }
            }
        }
    }

    /**
     * An operation outside the three handled cases leaves info empty, so the title falls back to
     * the assigner name alone.
     */
    fun popupTaskWindow(context: Context, task: Task){
        var info = ""
        when(task.taskOperation){
            "add" -> {
                info = context.getString(R.string.task_create_notice_label)
            }
            "add_assignee" -> {
                var info_ = context.getString(R.string.task_notice_add_assignee)
                info = info_
            }
            "remind" -> {
                // remindTime is the lead time before expiry: expire_time 1,000,900,000 with
                // remindTrigger 1,000,000,000 gives 900,000 ms, the 15-minute case; zero means the
                // reminder fires at expiry.
                val remindTime = task.expire_time - task.remindTrigger
                if (remindTime == 0L) {
                    info = context.getString(R.string.task_had_expired)
                } else if (remindTime == (5 * 60 * 1000).toLong()) {
                    info =
                        String.format(context.getString(R.string.task_notice_remind), 5)
                } else if (remindTime == (15 * 60 * 1000).toLong()) {
                    info =
                        String.format(context.getString(R.string.task_notice_remind), 15)
                } else if (remindTime == (60 * 60 * 1000).toLong()) {
                    info =
                        String.format(context.getString(R.string.task_notice_hour_remind), 1)
                } else if (remindTime == (24 * 60 * 60 * 1000).toLong()) {
                    info =
                        String.format(context.getString(R.string.task_notice_day_remind), 1)
                } else {
                    // Other lead times show as whole minutes, truncated: 600,000 ms shows 10,
                    // 90,000 ms shows 1, and two hours shows 120.
                    info =
                        String.format(
                            context.getString(R.string.task_notice_remind),
                            remindTime / 1000 / 60
                        )
                }
            }
        }

        var showerModel = TopPopupShower().apply {
            showerIconRes = R.mipmap.icon_task_pop_notice
            showerTitle = if (task.taskOperation != "remind") {
                "${task.assigner?.name} $info"
            }else{
                info
            }
            showerContent = ""
            // The deadline line is set only for a positive expire_time whose decimal text has no
            // "9999"; otherwise showerSummary2 is left untouched.
            if (task.expire_time > 0 && !task.expire_time.toString().contains("9999")) {
                val date = Date(task.expire_time)
                showerSummary2 = context.getString(R.string.task_deadline_title) + getExpireTime(context, date)
            }
            username = task.topic
            userAvatar = task.assigner?.id?.participant_id ?: ""
            domainId = task.todo_id?.domain_id ?: ""
            showerLeftBtnText = appContext.getString(R.string.task_handle_later)
            showerRightBtnText = appContext.getString(R.string.check_detail)
        }

        val flowView = W6sTopPopupView(context)
        flowView.onShow(showerModel)

        flowView.setOnFloatBtnListener(object: OnTopFlowBtnClickListener {
            override fun onLeftBtnClicked() {
                flowView.getDialog().dismiss()
                removeTaskNotice(task.todo_id?.id!!)
            }

            override fun onRightBtnClicked() {
                flowView.getDialog().dismiss()
                removeTaskNotice(task.todo_id?.id!!)
                TaskDetailActivity.startActivity(context, task.todo_id?.id!!)
            }
        })

        // 同一待办只保留最新的浮层
        try {
            if (taskNoticeDialogs.containsKey(task.todo_id?.id!!)){
                taskNoticeDialogs[task.todo_id?.id!!]?.dismiss()
            }
            taskNoticeDialogs[task.todo_id?.id!!] = flowView.getDialog()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Only drops the map entry and never dismisses; the button handlers dismiss before calling it.
     */
    internal fun removeTaskNotice(todoId: String){
        taskNoticeDialogs.remove(todoId)
        Log.e("taskNotice", "====removeTaskNotice" + taskNoticeDialogs.size)
    }

    /**
     * Replays every cached offline message through popTaskFloatView with isOffline true. The cache
     * is not cleared, so a second call replays the same messages again.
     */
    fun handleOfflineTaskPop(){
        val recvTaskList = INSTANCE.offlineTaskList
        if (recvTaskList.isNotEmpty()) {
            for (task: TaskTypeMessage in recvTaskList) {
                Log.e("taskNotice", "====" + task.getMTopic())
                INSTANCE.popTaskFloatView(task, true)
            }
        }
    }

    /**
     * The emitted flag is inverted: true from the repository turns canTask off. Errors are
     * swallowed, leaving canTask unchanged, and collection runs in GlobalScope with no lifecycle
     * tie.
     */
    fun taskScope(context: Context){
        repository.taskScope(context).flowOn(Dispatchers.IO).onEach {
            canTask = !it
        }.catch {

        }.launchIn(GlobalScope)
    }

    /**
     * On error the catch does nothing, and taskScopeList keeps its previous contents.
     */
    fun taskDiscussionMemberDeny(context: Context){
        repository.taskDiscussionMemberDeny(context).flowOn(Dispatchers.IO).onEach {
            taskScopeList.clear()
            taskScopeList.addAll(it)
        }.catch {

        }.launchIn(GlobalScope)
    }

    /**
     * Shows a progress dialog, fetches the detail on the pool thread, and dismisses the dialog in
     * onPostExecute before routing on the result.
     */
    fun handleRemindTask(context: Context, todoId: String) {
        val helper = ProgressDialogHelper(context)
        helper.show()
        object : AsyncTask<Void?, Void?, HttpResult>() {
            override fun doInBackground(vararg params: Void?): HttpResult {
                return TaskSyncNetService.getTaskDetail(appContext, todoId)
            }

            override fun onPostExecute(result: HttpResult) {
                super.onPostExecute(result)
                helper.dismiss()
                if (result.isRequestSuccess) {
                    val taskDetailResp = result.resultResponse as TaskDetailResp
                    TaskDetailActivity.startActivity(context, taskDetailResp.result)
                } else {
                    // Failure bodies are parsed as JSON: status 223008 opens the secret screen,
                    // 223001 shows the not-found toast, and any other status shows the server
                    // message. A body that is not valid JSON makes the JSONObject constructor
                    // throw.
                    val jsonObject = JSONObject(result.result)
                    val errorCode = jsonObject.optString("status")
                    val errorMsg = jsonObject.optString("message")
                    if (errorCode == "223008") {
                        TaskSecretActivity.startActivity(context)
                    } else if (errorCode == "223001") {
                        AtworkToast.showToast(context.getString(R.string.task_no_exist_or_del))
                    } else {
                        AtworkToast.showToast(errorMsg)
                    }
                }
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance())
    }

    companion object{
        val INSTANCE: TaskManager = TaskManager()
        private val taskNoticeDialogs: HashMap<String, Dialog> = HashMap<String, Dialog>()
        private val cacheOfflineTaskList: ArrayList<TaskTypeMessage> = ArrayList<TaskTypeMessage>()
    }


    /**
     * Incremental sync: it reads the stored refresh time, fetches changes since then, inserts
     * them, advances the stored time and hands the page to resultMyHandleTaskNum, which calls back
     * here until nothing new arrives.
     */
    fun getTaskList(context: Context,listener: TaskMyHandlerListener){
        try {
            var refreshTime = PersonalShareInfo.getInstance().getTaskListRefreshTime(context)
            object : AsyncTask<Void?, Void?, HttpResult>() {
                override fun doInBackground(vararg params: Void?): HttpResult {
                    return TaskSyncNetService.getTaskList(context, refreshTime)
                }

                override fun onPostExecute(result: HttpResult) {
                    super.onPostExecute(result)
                    if (result.isRequestSuccess) {
                        val taskListResp = result.resultResponse as TaskListResp
                        val listResult = taskListResp.result
                        taskMainRepository.batchInsertTask(listResult.records!!)
                            .flowOn(Dispatchers.IO).onEach {
                                if (listResult.records!!.size > 0) {
                                    // The next cursor is the last record's modify_time plus one: a
                                    // last value of 1,700,000 stores 1,700,001, so that record is
                                    // not fetched again.
                                    refreshTime = listResult.records!![listResult.records!!.size - 1].modify_time!! + 1
                                    PersonalShareInfo.getInstance().setTaskListRefreshTime(
                                        context,
                                        refreshTime
                                    )
                                } else if (listResult.deleted_todo.size > 0) {
                                    // A page with only deletions moves the cursor to the device's
                                    // current time.
                                    refreshTime = System.currentTimeMillis()
                                    PersonalShareInfo.getInstance().setTaskListRefreshTime(
                                        context,
                                        refreshTime
                                    )
                                }
                                val delTaskIds = listResult.deleted_todo
                                for (record in listResult.records!!) {
                                    try {
                                        if (delTaskIds.contains(record.todo_id?.id)) {
                                            delTaskIds.remove(record.todo_id?.id)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                resultMyHandleTaskNum(
                                    listResult,
                                    context,
                                    delTaskIds,listener
                                )
                            }.flowOn(Dispatchers.Main).onEach {
                                // flowOn(Dispatchers.Main) puts the onEach above on the main
                                // thread, while this block runs on the collector's dispatcher in
                                // GlobalScope, after each emission of the insert.
                                val taskReceiver =  Intent("ACTION_REFRESH_SCHEDULES_DATA")
                                LocalBroadcastManager.getInstance(context).sendBroadcast(taskReceiver)
                            }
                            .catch { ChatListFragment.isRequestMyTaskNum = true }
                            .launchIn(GlobalScope)
                    }
                }
            }.executeOnExecutor(AsyncTaskThreadPool.getInstance())
        } catch (e: Exception) {
            // Only exceptions thrown while building or starting the AsyncTask land here; failures
            // in onPostExecute happen later and are not caught by this block.
            e.printStackTrace()
        }
    }

    /**
     * Deletes the given ids, queries all tabs, counts the tasks to handle, and decides whether
     * another page is needed.
     */
    internal fun resultMyHandleTaskNum(
        result: TaskListResult,
        context: Context,
        delTaskIds: ArrayList<String>,
        listener: TaskMyHandlerListener,
    ){
        taskMainRepository.batchDelTask(delTaskIds).flowOn(Dispatchers.IO).onEach {
            taskMainRepository.queryTaskAllTabListData()
                .flowOn(Dispatchers.IO).onEach {
                    // The deletion broadcast carries the whole query result and is sent only when
                    // at least one id was deleted.
                    if (delTaskIds.size > 0) {
                        val taskReceiver =  Intent("ACTION_DEL_TODO_SCHEDULES_DATA")
                        taskReceiver.putExtra("DATA_DEL_TODO_SCHEDULES_DATA", it)
                        LocalBroadcastManager.getInstance(context).sendBroadcast(taskReceiver)
                    }
                    val taskList = taskMainRepository.generateTaskListData(it)
                    // Counts received tasks that pass calcateMyHandlerTask. A null tags or
                    // received value throws, and the catch then sets the flag without calling the
                    // listener.
                    var count = taskList.filter { it.tags?.received!! && calcateMyHandlerTask(it) }.size
                    // An empty page, with no records and no deletions, ends the paging; otherwise
                    // getTaskList runs again before this page's count is reported.
                    if (result.records?.size == 0 && result.deleted_todo.size == 0) {
                        ChatListFragment.isRequestMyTaskNum = true
                    } else {
                        getTaskList(context, listener)
                    }
                    listener.result(count)
                }.catch {
                    ChatListFragment.isRequestMyTaskNum = true
                }.launchIn(GlobalScope)
        }.catch {
            ChatListFragment.isRequestMyTaskNum = true
        }.launchIn(GlobalScope)
    }

    /**
     * A non-positive expire_time always counts. When getToday gives a value below 3 the task
     * counts even if already expired; for any other value, -1 included, it counts only while
     * expire_time is still in the future.
     */
    internal fun calcateMyHandlerTask(task: Task): Boolean {
        val today = TimeUtil.getToday(task.expire_time)
        if (task.expire_time > 0) {
            if (today != -1) {
                if (today < 3) {
                    return true
                } else if (System.currentTimeMillis() < task.expire_time && 3 <= today && today < 8) {
                    return true
                } else if (task.expire_time > System.currentTimeMillis() && today > 7) {
                    return true
                }
            } else {
                if (task.expire_time > System.currentTimeMillis()) {
                    return true
                }
            }
        } else {
            return true
        }
        return false
    }

    /**
     * result may be called several times, once per page, while the sync keeps paging.
     */
    interface TaskMyHandlerListener{
        fun result(taskCount: Int)
    }
}
