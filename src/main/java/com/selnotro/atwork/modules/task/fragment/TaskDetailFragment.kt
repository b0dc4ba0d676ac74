/*
 * Shows one task in detail and lets the current user edit it, change its members, and move it
 * through completion, restart, starring, deletion and recycling. The task either arrives parcelled
 * in the arguments or is fetched by id through TaskDetailVM, and both paths end in taskDetail,
 * which stores it in mTaskDetail and redraws every row according to the user's role in the
 * participant list. Edits are held in fields such as priority, openness, expireTime and
 * remindTriggerTime, then sent by updateTask, whose reply replaces mTaskDetail and redraws again.
 * Member changes travel through a selector screen, the shared SelectedContactList,
 * onActivityResult and TaskDetailHandleMemberVM, so addMemberType must keep its value from the row
 * click until the addMember callback. Local broadcasts and the view-model callbacks feed outside
 * changes back into the same redraw path.
 */
package com.selnotro.atwork.modules.task.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.velbevan.db.service.repository.TaskDbRepository
import com.velbevan.ktx.coroutine.coroutineScope
import com.velbevan.pickerview.builder.TimePickerBuilder
import com.velbevan.pickerview.view.BasePickerView
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.dialogFragment.W6sAtworkAlertDialog
import com.velbevan.workplus.ui.component.dialogFragment.WorkplusBottomPopDialog
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.velbevan.workplus.ui.component.popUpView.W6sPopUpView
import com.selnotro.atwork.api.sdk.task.requestJson.PostTaskAddMemberRequest
import com.selnotro.atwork.api.sdk.task.requestJson.PostTaskRecycleRequest
import com.selnotro.atwork.api.sdk.task.requestJson.PostTaskRequest
import com.selnotro.atwork.databinding.FragmentTaskDetailBinding
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.newmessage.post.task.AddParticipants
import com.selnotro.atwork.infrastructure.newmessage.post.task.Task
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskParticipants
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskSelectMember
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.ScreenUtils
import com.selnotro.atwork.manager.UserManager
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.contact.activity.UserDetailActivity
import com.selnotro.atwork.modules.discussion.activity.DiscussionMemberSelectActivity
import com.selnotro.atwork.modules.discussion.manager.DiscussionManager
import com.selnotro.atwork.modules.discussion.manager.extension.queryDiscussionFlow
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberSelectControlAction
import com.selnotro.atwork.modules.group.activity.UserSelectActivity
import com.selnotro.atwork.modules.group.module.UserSelectControlAction
import com.selnotro.atwork.modules.main.model.MainFabPopUpItem
import com.selnotro.atwork.modules.task.activity.TaskAttachmentActivity
import com.selnotro.atwork.modules.task.activity.TaskDetailExecutorListActivity
import com.selnotro.atwork.modules.task.activity.TaskDetailFollowOrHelperListActivity
import com.selnotro.atwork.modules.task.component.CustomSpanTextView
import com.selnotro.atwork.modules.task.component.TaskBottomPopDialog
import com.selnotro.atwork.modules.task.component.TaskSecretAlertPopWin
import com.selnotro.atwork.modules.task.util.ViewUtils
import com.selnotro.atwork.modules.task.util.createTaskDetailMorePopup
import com.selnotro.atwork.modules.task.util.getTaskDetailPopupData
import com.selnotro.atwork.modules.task.util.hasAssigneeNoFinishTask
import com.selnotro.atwork.modules.task.util.hasFinishTask
import com.selnotro.atwork.modules.task.util.isAssignee
import com.selnotro.atwork.modules.task.util.isAssigneeFinish
import com.selnotro.atwork.modules.task.util.isAssigneeNoFinish
import com.selnotro.atwork.modules.task.util.isAssigner
import com.selnotro.atwork.modules.task.util.isAssignerAndAssignee
import com.selnotro.atwork.modules.task.util.isAssignerAndAssigneeAndNoOtherAssignee
import com.selnotro.atwork.modules.task.util.isAssignerOrAssignee
import com.selnotro.atwork.modules.task.util.isParticipant
import com.selnotro.atwork.modules.task.util.onlyAssigner
import com.selnotro.atwork.modules.task.util.onlyMeFinishTask
import com.selnotro.atwork.modules.task.util.showExecutorCompleteStatusView
import com.selnotro.atwork.modules.task.util.showExpireTimeView
import com.selnotro.atwork.modules.task.util.showMemberView
import com.selnotro.atwork.modules.task.util.showPriorityView
import com.selnotro.atwork.modules.task.util.showRemindView
import com.selnotro.atwork.modules.task.util.showTaskDetailAttachmentView
import com.selnotro.atwork.modules.task.util.starStatus
import com.selnotro.atwork.modules.task.util.helper.TaskDetailPopupLister
import com.selnotro.atwork.modules.task.util.helper.checkHasDelTaskPermission
import com.selnotro.atwork.modules.task.util.helper.popupAddField
import com.selnotro.atwork.modules.task.util.helper.popupRemind
import com.selnotro.atwork.modules.task.util.helper.transferTask
import com.selnotro.atwork.modules.task.vm.TaskCommonVM
import com.selnotro.atwork.modules.task.vm.TaskDetailHandleMemberVM
import com.selnotro.atwork.modules.task.vm.TaskDetailVM
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.AtworkUtil
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 任务详情 待办编辑
 */
class TaskDetailFragment : BackHandledFragment(), TaskDetailVM.OnDataListener, TaskDetailHandleMemberVM.OnDataListener {
    /**
     * Three fragment-scoped view models split the work: taskDetailVM loads, finishes and restarts
     * the task, taskCommonVM updates, stars and deletes it, and taskHandleMemberVM adds members.
     * The detail and member models report back through the OnDataListener interfaces this fragment
     * implements, and they are bound at the end of registerListener.
     */
    private val taskDetailVM by viewModels<TaskDetailVM>()
    private val taskCommonVM by viewModels<TaskCommonVM>()
    private val taskHandleMemberVM by viewModels<TaskDetailHandleMemberVM>()

    /**
     * Set in onCreateView; reading binding before that throws, because the getter force-unwraps
     * this field.
     */
    private var _binding: FragmentTaskDetailBinding? = null
    internal val binding get() = _binding!!

    private var todoId: String? = null
    internal var loginUserId: String? = null
    /**
     * The task currently on screen. taskDetail and the updateTask reply replace it, while the
     * completion callbacks and the broadcast receiver change it in place. Many click handlers
     * force-unwrap its participants, so they depend on a task having been loaded.
     */
    internal var mTaskDetail: Task? = null

    /**
     * Local task store, used to read and write the recycle flag and to insert tasks fetched with
     * refreshDb set.
     */
    internal val repository = TaskDbRepository()

    /**
     * Created once in setupTimePicker, then configured and built again each time popupSelectTime
     * opens the picker.
     */
    private var pvTime: TimePickerBuilder? = null
    /**
     * Date preselected when the deadline picker opens, filled by handleDefaultDateTime during
     * initData.
     */
    private var deadLineDate: Calendar? = null
    /**
     * Description text shown in tvContent. It is filled from the task in taskDetail or from the
     * edit dialog, and updateTask(1) sends it as the description.
     */
    private var showContent: String = ""
    /**
     * Pending edits. updateTask copies only the one matching its type argument into the request,
     * and every other field comes from mTaskDetail, so these values matter only for the call that
     * follows the change.
     */
    private var priority: String = "normal"
    private var openness: Boolean = true
    private var expireTime: Long = 0L
    private var remindTriggerTime: Long = 0L

    /**
     * Reminder choice from 0 to 5, turned into a trigger time by updateTaskRemind and handed to
     * the remind and add-field popups.
     */
    private var remindDegree = 0
    /**
     * These flags are recomputed by taskDetail from the task contents. When the user is the
     * assigner and any flag is false, the more menu offers the add-field entry, and popupAddField
     * gets all five flags. Before the first redraw, hasAddHelper starts true and the others start
     * false.
     */
    private var hasAddAttachmentFile: Boolean = false
    private var hasAddHelper: Boolean = true
    private var hasAddFollower: Boolean = false
    private var hasAddRemind: Boolean = false
    private var hasAddSecret: Boolean = false

    /**
     * Both are set to fixed dates in setupTimePicker. popupSelectTime builds its own local range
     * for each opening.
     */
    private val startDate: Calendar = Calendar.getInstance()
    private val endDate: Calendar = Calendar.getInstance()

    /**
     * Scratch lists that updateTask rebuilds from mTaskDetail for every request.
     * handleSelectMemberV2 overwrites them with a fresh selection, so their contents reflect
     * whichever of the two ran last.
     */
    private var assigneesList = ArrayList<TaskSelectMember>()
    private var followerList = ArrayList<TaskSelectMember>()
    private var collaboratorList = ArrayList<TaskSelectMember>()

    /**
     * Kept after the receiver is registered in registerListener.
     */
    private var localBroadcastManager: LocalBroadcastManager? = null

    /**
     * Created in initData and reused for every choice between discussion members and company
     * contacts. Each use replaces its items and its item listener.
     */
    private var mTaskScopeDialog: WorkplusBottomPopDialog? = null

    /**
     * Preselection lists of User objects. taskDetail builds them from the task's members, the
     * selector screens receive them, and handleSelectMemberV2 replaces them with the returned
     * selection.
     */
    private val selectedExecutorContacts = ArrayList<ShowListItem>()
    private val selectedFollowerContacts = ArrayList<ShowListItem>()
    private val selectedHelperContacts = ArrayList<ShowListItem>()

    /**
     * 0 means executors (assignees), 1 means helpers (collaborators) and 2 means followers. A row
     * click or the add-field popup sets it, and both handleSelectMember and the addMember callback
     * read it later, so it must not change while a selection is in flight.
     */
    var addMemberType = 0

    /**
     * Written by queryDiscussion when the discussion lookup finishes, and read by the source-row
     * click. It stays false until then.
     */
    internal var IS_IN_DISCUSSION = false

    /**
     * Only stores the value. popAddField's updateRemind callback calls updateTaskRemind right
     * after this.
     */
    fun setRemindDegree(remindDegree: Int) {
        this.remindDegree = remindDegree
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container; the fragment manager adds the returned
        // root.
        _binding = FragmentTaskDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: registerListener binds the receiver and the view-model listeners
        // before initData may start a fetch, so the result can reach taskDetail. The picker is
        // built last because it is only needed on a click.
        initView()
        registerListener()
        initData()
        setupTimePicker()
    }

    private fun initView() {
        // The right-hand image opens the more menu and the second image is the star. taskDetail
        // later switches the star icon to match the user's starred state.
        binding.vTaskDetailTitle.titleBarCommonRightImg.apply {
            visibility = View.VISIBLE
            setImageResource(R.mipmap.icon_more_dark_horizontal)
        }

        binding.vTaskDetailTitle.titleBarCommonRightImg2.apply {
            visibility = View.VISIBLE
            setImageResource(R.mipmap.icon_task_star_normal)
        }

    }

    private fun registerListener() {
        // leaveTopicEdit runs before finishing, so a changed title is still sent by the title's
        // focus listener.
        binding.vTaskDetailTitle.titleBarCommonBack.setOnClickListener {
            leaveTopicEdit()
            finish()
        }

        // Does nothing until a task is loaded. It dims the activity to 0.6 alpha, and the popup's
        // dismiss listener in createMorePop restores it. An assigner gets the menu at once with
        // isRecyclerTask false. For other users the local database's recycle flag is read on IO
        // first, and the menu is built when that flow emits.
        binding.vTaskDetailTitle.titleBarCommonRightImg.setOnClickListener {
            leaveTopicEdit()
            if (mTaskDetail == null) {
                return@setOnClickListener
            }
            ViewUtils.setBackgroundAlpha(requireActivity(), 0.6f)
            // True only for the assigner, and only while at least one optional section is missing.
            // For example, an assigner whose task already has helpers, followers, an attachment,
            // the private flag and a reminder gets false.
            val hasCreateMorePop = (isAssigner(loginUserId, mTaskDetail?.participants!!)) &&
                    (!hasAddHelper || !hasAddFollower || !hasAddAttachmentFile || !hasAddSecret || !hasAddRemind)
            val hasDelTaskPermission = checkHasDelTaskPermission(loginUserId!!, mTaskDetail?.participants!!)
            if (isAssigner(loginUserId, mTaskDetail?.participants!!)) {
                createMorePop(hasCreateMorePop, hasDelTaskPermission, true, false)
            } else {
                repository.isRecyclerTask(mTaskDetail?.todo_id?.id!!).flowOn(Dispatchers.IO).onEach {
                    createMorePop(hasCreateMorePop, hasDelTaskPermission, false, it)
                }.launchIn(requireContext().coroutineScope)
            }
        }

        // Toggles on the current star state: a starred task is unstarred and any other task is
        // starred. The listener objects receive this fragment so they can act on the result.
        binding.vTaskDetailTitle.titleBarCommonRightImg2.setOnClickListener {
            leaveTopicEdit()
            if (mTaskDetail == null) {
                return@setOnClickListener
            }
            val mProgressDialogHelper = ProgressDialogHelper(activity)
            if (!starStatus(loginUserId, mTaskDetail?.participants!!)) {
                taskCommonVM.starTask(requireActivity(), todoId!!, mProgressDialogHelper, StarTaskListener(this))
            } else {
                taskCommonVM.unStarTask(requireActivity(), todoId!!, mProgressDialogHelper, UnStarTaskListener(this))
            }
        }

        // The info popup is half the screen width and drops below the icon. taskDetail shows this
        // icon only to non-assigners.
        binding.ivSecretAlert.setOnClickListener {
            leaveTopicEdit()
            val popWin = TaskSecretAlertPopWin(mActivity, ScreenUtils.getScreenWidth(mActivity) / 2, ViewGroup.LayoutParams.WRAP_CONTENT)
            popWin.showAsDropDown(binding.ivSecretAlert)
        }

        // Opens the attachment screen with the task, its attachments, and whether the current user
        // is the assigner.
        binding.llAttachment.setOnClickListener {
            leaveTopicEdit()
            if (mTaskDetail == null) {
                return@setOnClickListener
            }
            TaskAttachmentActivity.startActivity(
                mActivity,
                mTaskDetail!!,
                mTaskDetail!!.attachments,
                isAssigner(loginUserId, mTaskDetail!!.participants)
            )
        }

        // addMemberType is set before the null check, so it always matches the last tapped member
        // row, even when the tap is ignored. Executors use type 0, followers 2 and helpers 1, each
        // with its own preselection list.
        binding.llExecutor.setOnClickListener {
            leaveTopicEdit()
            addMemberType = 0
            if (mTaskDetail == null) {
                return@setOnClickListener
            }
            popSelectMember(addMemberType, selectedExecutorContacts)
        }

        binding.llFollower.setOnClickListener {
            leaveTopicEdit()
            addMemberType = 2
            if (mTaskDetail == null) {
                return@setOnClickListener
            }
            popSelectMember(addMemberType, selectedFollowerContacts)
        }

        binding.llHelper.setOnClickListener {
            leaveTopicEdit()
            addMemberType = 1
            if (mTaskDetail == null) {
                return@setOnClickListener
            }
            popSelectMember(addMemberType, selectedHelperContacts)
        }

        /**
         * 执行者完成任务 / 发布者重新执行
         */
        binding.llFinishTask.setOnClickListener {
            // Which call runs depends on the user's role and the task status. The results come
            // back through assignerFinishTask, assignerRestartTask, assigneeCompleteTask or
            // assigneeRestartTask below.
            leaveTopicEdit()
            val mHelper = ProgressDialogHelper(activity)

            // An assigner finishing an in-progress task is asked to confirm only when some
            // assignee has not finished yet; otherwise finishTask runs at once.
            if (isAssigner(loginUserId, mTaskDetail?.participants!!) && mTaskDetail?.status == "in-progress") {
                // 1. 关联人 有未完成的
                if (hasAssigneeNoFinishTask(mTaskDetail?.assignees!!)) {
                    W6sAtworkAlertDialog(mActivity)
                        .setTitleText(getString(R.string.task_finish))
                        .setContent(getString(R.string.task_executor_hava_no_finish))
                        .setContentTextColor(ContextCompat.getColor(mActivity, R.color.skin_secondary_text))
                        .setBrightBtnText(getString(R.string.task_confirm_finish))
                        .setBrightBtnTextColor(ContextCompat.getColor(mActivity, R.color.skin_secondary))
                        .setDeadBtnTextColor(ContextCompat.getColor(mActivity, R.color.skin_secondary_text))
                        .setClickBrightColorListener {
                            mHelper.show()
                            taskDetailVM.finishTask(requireActivity(), todoId!!, mHelper)
                        }.show()
                } else {
                    // 可以完成任务
                    // 调用发布者完成任务接口
                    mHelper.show()
                    taskDetailVM.finishTask(requireActivity(), todoId!!, mHelper)
                }
            } else if (isAssigner(loginUserId, mTaskDetail?.participants!!) && mTaskDetail?.status == "completed") {
                // An assigner on a completed task must confirm before the whole task is reopened
                // through assignerUnCompleteTask.
                W6sAtworkAlertDialog(mActivity)
                    .setTitleText(getString(R.string.task_restart))
                    .setContent(getString(R.string.task_restart_dialog_tip))
                    .setContentTextColor(ContextCompat.getColor(mActivity, R.color.skin_secondary_text))
                    .setBrightBtnTextColor(ContextCompat.getColor(mActivity, R.color.skin_secondary))
                    .setDeadBtnTextColor(ContextCompat.getColor(mActivity, R.color.skin_secondary_text))
                    .setBrightBtnText(
                        mActivity.getString(
                            R.string.task_confirm_restart
                        )
                    )
                    .setClickBrightColorListener {
                        mHelper.show()
                        taskDetailVM.assignerUnCompleteTask(requireActivity(), todoId!!, mHelper)
                    }.show()
            }  else {
                // Every other case shows the spinner and then acts only on the user's own assignee
                // entry: an unfinished part is completed, and a finished part is reopened.
                mHelper.show()
                // 执行者 未完成任务
                if (isAssigneeNoFinish(loginUserId, mTaskDetail?.participants!!)) {
                    taskDetailVM.completeTask(requireActivity(), mTaskDetail!!, todoId!!, mHelper)
                } else if (isAssigneeFinish(loginUserId, mTaskDetail?.participants!!)) {
                    taskDetailVM.assigneeUnCompleteTask(requireActivity(), mTaskDetail!!, todoId!!, mHelper)
                }
            }
        }

        /**
         * 主要针对发布者任务完成功能 / 只有我可以完成
         */
        binding.llAssignerFuncTask.setOnClickListener {
            // taskDetail shows this button only to a user who is both assigner and assignee while
            // other assignees exist. When onlyMeFinishTask is false, the user's own part is
            // completed; otherwise it is reopened.
            leaveTopicEdit()
            val mHelper = ProgressDialogHelper(activity)
            mHelper.show()

            if (!onlyMeFinishTask(loginUserId, mTaskDetail?.participants!!)) {
                taskDetailVM.completeTask(requireActivity(), mTaskDetail!!, todoId!!, mHelper)
            } else {
                taskDetailVM.assigneeUnCompleteTask(requireActivity(), mTaskDetail!!, todoId!!, mHelper)
            }
        }

        // The secret, remind, priority and deadline rows act only for the assigner; other users'
        // taps just clear the title focus.
        binding.llSecret.setOnClickListener {
            leaveTopicEdit()
            if (isAssigner(loginUserId, mTaskDetail?.participants!!)) {
                popupSecretTask()
            }
        }

        binding.llRemind.setOnClickListener {
            leaveTopicEdit()
            if (isAssigner(loginUserId, mTaskDetail?.participants!!)) {
                popupRemind(mTaskDetail, mActivity, remindDegree, TaskDetailPopupCallback(this@TaskDetailFragment))
            }
        }

        binding.llPriority.setOnClickListener {
            leaveTopicEdit()
            if (isAssigner(loginUserId, mTaskDetail?.participants!!)) {
                popupPriority()
            }
        }

        binding.tvTitle.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                if (mTaskDetail != null && mTaskDetail?.topic != binding.tvTitle.text.toString()) {
                    updateTask(0)
                    val intent = Intent("ACTION_UPDATE_TASK_TOPIC")
                    intent.putExtra("DATA_UPDATE_TOPIC", binding.tvTitle.text.toString())
                    intent.putExtra("DATA_UPDATE_TODO_ID", todoId)
                    LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent)
                }
            }
        }

        binding.llExpire.setOnClickListener {
            leaveTopicEdit()
            if (isAssigner(loginUserId, mTaskDetail?.participants!!)) {
                popupSelectTime()
            }
        }

        binding.llGroupSource.setOnClickListener {
            leaveTopicEdit()

            // Scans the source metadata for a "message_id" entry, where the last match wins, and
            // opens the chat of the task's conversation with that message id. The chat opens only
            // while IS_IN_DISCUSSION is true, which queryDiscussion sets; otherwise a toast is
            // shown.
            if (this.IS_IN_DISCUSSION) {
                var messageId = ""

                var hasMessageId = false
                mTaskDetail?.source?.metadata?.forEach { metadata ->
                    if (metadata.name == "message_id") {
                        messageId = metadata.value
                        hasMessageId = true
                    }
                }

                if (hasMessageId) {
                    mActivity.startActivity(ChatDetailActivity.getIntentTask(mActivity, mTaskDetail?.conversation?.id!!, messageId, true))
                } else {
                    mActivity.startActivity(ChatDetailActivity.getIntentTask(mActivity, mTaskDetail?.conversation?.id!!, messageId, true))
                }
            } else {
                // 已经不在讨论组了 则toast提示
                AtworkToast.showToast(context?.getString(R.string.discussion_not_found))
            }
        }

        binding.llAssigner.setOnClickListener {
            leaveTopicEdit()

            // Resolves the keeper by id and domain through UserManager, and opens the user detail
            // only when a user comes back.
            mTaskDetail?.keeper?.let { keeper ->
                // 点击联系人 获取userAvatar,userSign等信息
                UserManager.getInstance().queryUserByUserId(activity, keeper.id?.keeper_id, keeper.id?.keeper_domain) { user ->
                    if (user != null) {
                        startActivity(UserDetailActivity.getIntent(mActivity, user))
                    }
                }
            }
        }

        // Listens for participant-list updates and refresh requests handled in mReceiver.
        // onDestroy unregisters the receiver.
        localBroadcastManager = LocalBroadcastManager.getInstance(mActivity)
        val intentFilter = IntentFilter()
        intentFilter.addAction("ACTION_DATA_PANTICIPANT")
        intentFilter.addAction("ACTION_REFRESH_DATA")
        localBroadcastManager!!.registerReceiver(mReceiver, intentFilter)

        // Routes the callbacks from the detail and member view models into this fragment's
        // OnDataListener methods.
        taskDetailVM.setDataListener(this)
        taskHandleMemberVM.setDataListener(this)
    }


    private fun initData() {
        // Returns when the fragment has no context, which leaves the task unloaded and the click
        // handlers inert.
        if (context == null) {
            return
        }
        mTaskScopeDialog = WorkplusBottomPopDialog()
        showContentView()
        // A plain click and both span-click callbacks all open the description editor, so a tap
        // anywhere on the text edits it.
        binding.tvContent.setOnClickListener {
            leaveTopicEdit()
            showContentEditView()
        }

        binding.tvContent.setCallClickListener(object : CustomSpanTextView.onCallClickListener {
            override fun clickContent(content: String?, position: Int) {
                leaveTopicEdit()
                showContentEditView()
            }

            override fun clickNoCallContent(content: String?, position: Int) {
                leaveTopicEdit()
                showContentEditView()
            }
        })

        todoId = arguments?.getString("TODO_ID")
        mTaskDetail = arguments?.getParcelable("TODO_DETAIL")
        loginUserId = LoginUserInfo.getInstance().getLoginUserId(mActivity)
        // Fills deadLineDate before any picker can open.
        handleDefaultDateTime()

        if (mTaskDetail == null) {
            // With no parcelled task, the id argument is required, and the task is fetched with
            // the spinner shown.
            getTaskDetail(todoId!!, false)
        } else {
            // For a parcelled task, the id comes from the task itself. The collaborator and
            // follower lists are derived from participants by role, because taskDetail, updateTask
            // and popSelectMember read those lists. For example, roles [assignee, follower,
            // collaborator, follower] yield one collaborator and two followers, and the assignees
            // list stays as parcelled.
            todoId = mTaskDetail?.todo_id?.id
            val participants = mTaskDetail!!.participants
            val collaborators = ArrayList<TaskParticipants>()
            participants.forEach {
                if (it.role == "collaborator") {
                    collaborators.add(it)
                }
            }
            mTaskDetail!!.collaborators = collaborators

            val followers = ArrayList<TaskParticipants>()
            participants.forEach {
                if (it.role == "follower") {
                    followers.add(it)
                }
            }
            mTaskDetail!!.followers = followers

            taskDetail(mTaskDetail, false)
        }
    }

    private fun getTaskDetail(todoIdParam: String, refreshDb: Boolean) {
        // refreshDb false is a visible first load, so the spinner is shown here. refreshDb true is
        // a background refresh after a change, so the spinner is not shown. Either way, the helper
        // is passed on to the view model.
        val mHelper = ProgressDialogHelper(activity)
        if (!refreshDb) {
            mHelper.show()
        }
        taskDetailVM.getTaskDetail(requireActivity(), todoIdParam, mHelper, refreshDb)
    }

    private fun showContentView() {
        binding.tvContent.text = showContent
    }

    private fun showContentEditView() {
        // Full-screen bottom dialog for the description. Cancel closes it and hides the keyboard
        // without touching showContent, so the next opening shows the last saved text.
        val layoutInflater = LayoutInflater.from(requireContext())
        val contentView = layoutInflater.inflate(R.layout.dialog_task_content_edit, null)
        val taskContentEditDialog = TaskBottomPopDialog.showBottomDialog(requireContext(), contentView)
        val window = taskContentEditDialog.window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val save = taskContentEditDialog.findViewById<EditText>(R.id.etContent)

        taskContentEditDialog.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            taskContentEditDialog.dismiss()
            AtworkUtil.hideInput(mActivity, save)
        }

        val tvSave = taskContentEditDialog.findViewById<TextView>(R.id.tvSave)
        // The dialog closes first. Only an assigner's text is taken, stored in showContent and
        // sent with updateTask(1); other users only close the dialog.
        tvSave.setOnClickListener {
            taskContentEditDialog.dismiss()
            AtworkUtil.hideInput(mActivity, save)
            if (isAssigner(loginUserId, mTaskDetail?.participants!!)) {
                showContent = taskContentEditDialog.findViewById<EditText>(R.id.etContent).text.toString()
                binding.tvContent.text = showContent
                showContentView()
                updateTask(1)
            }
        }
        save.setText(showContent)

        taskContentEditDialog.findViewById<LinearLayout>(R.id.llContent).setOnClickListener {
            save.requestFocus()
            AtworkUtil.showInput(mActivity, save)
        }

        // Non-assigners get a disabled field with black text and an invisible save button.
        // Assigners get focus, and the keyboard is requested 500 ms later through a Handler bound
        // to the current thread's looper.
        if (!isAssigner(loginUserId, mTaskDetail?.participants!!)) {
            save.setTextColor(ContextCompat.getColor(mActivity, R.color.black))
            save.isEnabled = false
            tvSave.visibility = View.INVISIBLE
        } else {
            save.requestFocus()
            val runnable = Runnable { AtworkUtil.showInput(mActivity, save) }
            val handler = Handler()
            handler.postDelayed(runnable, 500)
        }
    }

    /**
     * Optimistic update: the task, every participant and every assignee are marked completed
     * locally and redrawn at once. getTaskDetail with refreshDb true then fetches the server copy
     * without a spinner. refreshDbData is set as well.
     */
    override fun assignerFinishTask(todoId: String) {
        refreshDbData = true
        mTaskDetail?.apply {
            status = "completed"
            participants.forEach {
                it.status = "completed"
            }

            assignees.forEach {
                it.status = "completed"
            }
        }

        AtworkToast.showToast(getString(R.string.task_had_finish))
        taskDetail(mTaskDetail, false)
        getTaskDetail(todoId, true)
    }

    /**
     * Mirrors assignerFinishTask, putting the task and all entries back to in-progress before the
     * background refetch.
     */
    override fun assignerRestartTask(todoId: String) {
        refreshDbData = true
        mTaskDetail?.apply {
            status = "in-progress"
            participants.forEach {
                it.status = "in-progress"
            }

            assignees.forEach {
                it.status = "in-progress"
            }
        }

        AtworkToast.showToast(mActivity.getString(R.string.task_had_restart))
        taskDetail(mTaskDetail, false)
        getTaskDetail(todoId, true)
    }

    /**
     * Only the current user's participant entry with role assignee, and their own assignees entry,
     * become completed. The task status itself is left unchanged, so other assignees still see it
     * in progress. The redraw runs only when a task is held, and the refetch follows either way.
     */
    override fun assigneeCompleteTask(todoId: String, task: Task) {
        refreshDbData = true
        mTaskDetail?.let {
            it.participants.forEach { taskParticipants ->
                val isCurrentUserAndAssignee = taskParticipants.id?.participant_id.equals(loginUserId)
                        && taskParticipants.role == "assignee"
                if (isCurrentUserAndAssignee) {
                    taskParticipants.status = "completed"
                }
            }

            it.assignees.forEach { assignee ->
                val isCurrentUser = assignee.id?.participant_id.equals(loginUserId)
                if (isCurrentUser) {
                    assignee.status = "completed"
                }
            }
            taskDetail(mTaskDetail, false)
        }

        AtworkToast.showToast(getString(R.string.task_had_finish))
        getTaskDetail(todoId, true)
    }

    /**
     * Unlike assigneeCompleteTask, this also sets the whole task back to in-progress, so a
     * completed task reopens when a single assignee reopens their part. The redraw sits outside
     * the let block, and taskDetail ignores a null task.
     */
    override fun assigneeRestartTask(todoId: String, task: Task) {
        refreshDbData = true
        mTaskDetail?.status = "in-progress"
        mTaskDetail?.let {
            it.participants.forEach { taskParticipants ->
                val isCurrentUserAndAssignee = taskParticipants.id?.participant_id.equals(loginUserId)
                        && taskParticipants.role == "assignee"
                if (isCurrentUserAndAssignee) {
                    taskParticipants.status = "in-progress"
                }
            }
            it.assignees.forEach { assignee ->
                val isCurrentUser = assignee.id?.participant_id.equals(loginUserId)
                if (isCurrentUser) {
                    assignee.status = "in-progress"
                }
            }
        }

        AtworkToast.showToast(mActivity.getString(R.string.task_had_restart))
        taskDetail(mTaskDetail, false)
        getTaskDetail(todoId, true)
    }

    private fun popupSecretTask() {
        // Needs a loaded task. The switch starts checked when the task is private, that is when
        // openness is false.
        if (mTaskDetail == null) {
            return
        }

        val layoutInflater = LayoutInflater.from(requireContext())
        val contentView = layoutInflater.inflate(R.layout.dialog_task_create_private, null)
        val taskPrivateDialog = TaskBottomPopDialog.showBottomDialog(requireContext(), contentView)
        val switchCreateTaskPrivate = taskPrivateDialog.findViewById<Switch>(R.id.switchSecretTask)
        switchCreateTaskPrivate.isChecked = !mTaskDetail?.openness!!
        // Each toggle sets openness to the opposite of the switch and sends updateTask(3)
        // immediately, while the dialog stays open.
        switchCreateTaskPrivate.setOnCheckedChangeListener { _, isChecked ->
            openness = !isChecked
            updateTask(3)
        }
    }

    private fun handleDefaultDateTime() {
        // Defaults to 18:00 today, or to 18:00 tomorrow when the current hour is 18 or later. For
        // example, 10:20 gives today at 18:00 and 19:30 gives tomorrow at 18:00.
        deadLineDate = Calendar.getInstance()
        deadLineDate?.apply {
            val currentHour = get(Calendar.HOUR_OF_DAY)
            if (currentHour >= 18) {
                add(Calendar.DATE, 1)
            }
            set(Calendar.HOUR_OF_DAY, 18)
            set(Calendar.MINUTE, 0)
        }
    }

    private fun setupTimePicker() {
        // Kotlin's indexed assignment here calls Calendar.set(year, month, day), whose month
        // argument is zero-based.
        startDate[2022, 8] = 1
        endDate[2100, 1] = 1

        // The select callback updates the label and stores expireTime. When a task is held, it
        // shows the overdue flag if the new time has passed and the user's own entry is in
        // progress, and hides the flag if the time is in the future.
        pvTime = TimePickerBuilder(mActivity, { date, _ ->
            binding.tvExpireTime.setTextColor(ContextCompat.getColor(mActivity, R.color.black))
            showExpireTimeView(mActivity, binding.tvExpireTime, date!!)

            expireTime = date.time
            if (mTaskDetail == null) return@TimePickerBuilder
            if (System.currentTimeMillis() > expireTime) {
                mTaskDetail?.participants?.forEach {
                    if (it.id?.participant_id.equals(loginUserId)
                        && it.status == "in-progress"
                    ) {
                        binding.tvExpireTimeFlag.visibility = View.VISIBLE
                    }
                }
            } else {
                binding.tvExpireTimeFlag.visibility = View.GONE
            }

            // 提醒用户设置只在截至时间设置了提醒时才生效
            if (mTaskDetail?.remindTrigger!! > 0) {
                // Keeps the old reminder offset when the deadline moves. For example, with an old
                // expire of 10:00 and a trigger of 9:45 the offset is 15 minutes, so a new
                // deadline of 12:00 gives remindTriggerTime 11:45 and remindTrigger 15 minutes for
                // the label.
                remindTriggerTime = expireTime - (mTaskDetail?.expire_time!! - mTaskDetail?.remindTrigger!!)
                val remindTrigger = expireTime - remindTriggerTime
                showRemindView(remindTrigger, binding.tvRemind, mActivity)
            }
            // Sends expireTime, plus remindTriggerTime because the deadline is positive.
            updateTask(5)
        }) {
            // The clear-button callback empties the label, shows the add-deadline hint, zeroes
            // both values and sends updateTask(5). With expireTime 0, the request keeps the task's
            // current remindTrigger.
            binding.tvExpireTime.text = ""
            binding.tvAddDeadline.visibility = View.VISIBLE
            expireTime = 0L    // 清空后再点击确定的时候expireTime应当未0
            remindTriggerTime = 0L
            updateTask(5)
        }
    }

    private fun popupSelectTime() {
        // The range starts now, or one hour later when the current minute is 45 or more; for
        // example, 14:50 makes 15:50 the earliest pick. The range ends on a fixed date, and
        // deadLineDate is preselected. Nothing opens while pvTime is null, and dismissing the
        // picker clears the title focus.
        val currentTimeMin = Calendar.getInstance().get(Calendar.MINUTE)
        AtworkUtil.hideInput(mActivity)
        val deadLineDate = this.deadLineDate
        val timePickerView: BasePickerView? = pvTime?.run {
            val startDate = Calendar.getInstance()
            if (currentTimeMin >= 45) {
                startDate.add(Calendar.HOUR_OF_DAY, 1)
            }
            val endDate = Calendar.getInstance()
            endDate.set(2100, 1, 1)
            setRangDate(startDate, endDate)
                ?.setDate(deadLineDate)
                ?.setCancelText(getString(R.string.cancel))
                ?.setSubmitText(getString(R.string.ok))
                ?.setOutSideCancelable(true)
                ?.isCyclic(false)
                ?.setType(booleanArrayOf(true, true, true, true, true, false))
                ?.setTaskSpecialDefaultHour(true)
                ?.showClearBtn(true)
                ?.build2()
        }
        timePickerView?.show()
        timePickerView?.setOnDismissListener { leaveTopicEdit() }
    }

    private fun popupPriority() {
        // Each option stores its priority string ("urgent", "normal" or "lower"), sets the label
        // text and colour, closes the dialog and sends updateTask(2).
        val layoutInflater = LayoutInflater.from(requireContext())
        val contentView = layoutInflater.inflate(R.layout.dialog_task_create_priority, null)
        val taskPriorityDialog = TaskBottomPopDialog.showBottomDialog(requireContext(), contentView)

        taskPriorityDialog.findViewById<TextView>(R.id.tvUrgent).setOnClickListener {
            priority = "urgent"
            binding.tvPriority.text = getString(R.string.task_priority_urgent)
            binding.tvPriority.setTextColor(ContextCompat.getColor(mActivity, R.color.color_df6752))

            taskPriorityDialog.dismiss()
            updateTask(2)
        }
        taskPriorityDialog.findViewById<TextView>(R.id.tvNormal).setOnClickListener {
            priority = "normal"
            binding.tvPriority.text = getString(R.string.task_priority_normal)
            binding.tvPriority.setTextColor(ContextCompat.getColor(mActivity, R.color.skin_secondary))

            taskPriorityDialog.dismiss()
            updateTask(2)
        }
        taskPriorityDialog.findViewById<TextView>(R.id.tvLow).setOnClickListener {
            priority = "lower"
            binding.tvPriority.text = getString(R.string.task_priority_low)
            binding.tvPriority.setTextColor(ContextCompat.getColor(mActivity, R.color.skin_secondary_text))

            taskPriorityDialog.dismiss()
            updateTask(2)
        }
    }

    private fun updateTask(type: Int) {
        // Without a loaded task, nothing is sent.
        if (mTaskDetail == null) {
            return
        }

        // The request starts as a copy of the task's current fields, so the server receives the
        // whole task on every update, and one field is overridden below according to type.
        val postTaskRequest = PostTaskRequest()
        postTaskRequest.topic = mTaskDetail?.topic
        postTaskRequest.description = mTaskDetail?.description
        postTaskRequest.priority = mTaskDetail?.priority

        // Each member list is converted to TaskSelectMember and set on the request only when it is
        // non-empty. Every member must carry an id and a name, since both are force-unwrapped.
        assigneesList.clear()
        mTaskDetail?.assignees?.forEach {
            val mItem = TaskSelectMember()
            mItem.id = it.id?.participant_id!!
            mItem.name = it.name!!
            mItem.avatar = it.avatar
            assigneesList.add(mItem)
        }
        if (assigneesList.isNotEmpty()) {
            postTaskRequest.assignees = assigneesList
        }

        followerList.clear()
        mTaskDetail?.followers?.forEach {
            val mItem = TaskSelectMember()
            mItem.id = it.id?.participant_id!!
            mItem.name = it.name!!
            mItem.avatar = it.avatar
            followerList.add(mItem)
        }
        if (followerList.isNotEmpty()) {
            postTaskRequest.followers = followerList
        }

        collaboratorList.clear()
        mTaskDetail?.collaborators?.forEach {
            val mItem = TaskSelectMember()
            mItem.id = it.id?.participant_id!!
            mItem.name = it.name!!
            mItem.avatar = it.avatar
            collaboratorList.add(mItem)
        }
        if (collaboratorList.isNotEmpty()) {
            postTaskRequest.collaborators = collaboratorList
        }
        // attachments and openness are force-unwrapped, so both must be present on the task.
        postTaskRequest.attachments = mTaskDetail?.attachments!!
        postTaskRequest.remindTrigger = mTaskDetail?.remindTrigger
        postTaskRequest.expire_time = mTaskDetail?.expire_time
        postTaskRequest.openness = mTaskDetail?.openness!!
        postTaskRequest.conversation = mTaskDetail?.conversation

        AtworkUtil.hideInput(activity)
        // Type 0 sends the title text, 1 the description, 2 the priority, 3 the openness, 4 the
        // reminder time, and 5 the deadline plus the reminder when the deadline is positive. Any
        // other type resends the task unchanged.
        when (type) {
            0 -> {// 主题
                postTaskRequest.topic = binding.tvTitle.text.toString()
            }

            1 -> { // 任务描述
                postTaskRequest.description = showContent
            }

            2 -> {//  任务优先级
                postTaskRequest.priority = priority
            }

            3 -> { //  秘密任务
                postTaskRequest.openness = openness
            }

            4 -> { // 任务提醒
                postTaskRequest.remindTrigger = remindTriggerTime
            }

            5 -> { // 截止时间
                postTaskRequest.expire_time = expireTime
                if (expireTime > 0) {
                    postTaskRequest.remindTrigger = remindTriggerTime
                }
            }
        }

        val mHelper = ProgressDialogHelper(activity)
        // A non-null reply replaces mTaskDetail, sets refreshData and redraws without a database
        // write. A null reply leaves the screen as it was.
        taskCommonVM.updateTask(requireActivity(), todoId!!, postTaskRequest, mHelper, object : TaskCommonVM.OnUpdateTaskListener {
            override fun updateTask(task: Task?) {
                task?.let {
                    refreshData = true
                    mTaskDetail = task
                    taskDetail(mTaskDetail, false)
                }
            }

        })
    }

    override fun taskDetail(task: Task?, refreshDb: Boolean) {
        // Redraws every section from the given task, and a null task is ignored.
        task?.let {
            mTaskDetail = task
            // For a private task seen by a non-participant, the body, the bottom bar and both
            // title icons are hidden and the secret panel is shown. It returns before anything
            // else is drawn.
            if (!task.openness && !isParticipant(loginUserId, mTaskDetail?.participants!!)) {
                binding.scrollView.visibility = View.GONE
                binding.llBottom.visibility = View.GONE
                binding.clSecret.visibility = View.VISIBLE
                binding.vTaskDetailTitle.titleBarCommonRightImg.visibility = View.GONE
                binding.vTaskDetailTitle.titleBarCommonRightImg2.visibility = View.GONE
                return
            }

            // 判断收藏状态
            if (starStatus(loginUserId, mTaskDetail?.participants!!)) {
                // Filled star when the user has starred the task, outline star otherwise.
                binding.vTaskDetailTitle.titleBarCommonRightImg2.apply {
                    setImageResource(R.mipmap.icon_task_star)
                }
            } else {
                binding.vTaskDetailTitle.titleBarCommonRightImg2.apply {
                    setImageResource(R.mipmap.icon_task_star_normal)
                }
            }

            if (!isParticipant(loginUserId, task.participants)) {
                // Non-participants cannot star, so the icon is removed.
                binding.vTaskDetailTitle.titleBarCommonRightImg2.visibility =View.GONE
            }

            binding.tvTitle.setText(task.topic)
            // Strikes the title through when the current user's part is finished. Only that paint
            // bit is set or cleared, and the other flags are kept.
            if (hasFinishTask(loginUserId, task.participants)) {
                binding.tvTitle.paint.flags = binding.tvTitle.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                binding.tvTitle.paint.flags = binding.tvTitle.paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }

            // With no description, the assigner sees an add-description hint and everyone else
            // loses the row.
            if (task.description == null) {
                if (isAssigner(loginUserId, task.participants)) {
                    binding.tvContent.hint = mActivity.getString(R.string.task_add_desc)
                } else {
                    binding.tvContent.visibility = View.GONE
                }
            } else {
                showContent = task.description.toString()
                showContentView()
            }

            if (task.attachments.size > 0) {
                // hasAddAttachmentFile follows the attachment count, and it feeds the more menu
                // and the add-field popup.
                hasAddAttachmentFile = true
                binding.llAttachment.visibility = View.VISIBLE
                showTaskDetailAttachmentView(binding.ivFileCover, binding.tvFileContent, binding.tvFileGoLook, binding.ivFileArrow, task.attachments, mActivity)
            } else {
                hasAddAttachmentFile = false
                binding.llAttachment.visibility = View.GONE
            }

            /**
             * 设置来源:
             */
            if (task.source != null && task.conversation != null && task.conversation!!.type.equals("DISCUSSION")) {
                // The source row appears only for tasks from a DISCUSSION conversation. The group
                // name comes from the "name" metadata entry, and queryDiscussion refreshes
                // IS_IN_DISCUSSION for the row's click.
                binding.llGroupSource.visibility = View.VISIBLE
                task.source?.metadata?.forEach { metadata ->
                    if (metadata.name == "name") {
                        binding.tvGroupName.text = metadata.value
                    }
                }

                if (task.conversation != null) {
                    queryDiscussion(task.conversation?.id!!)
                }
            }

            binding.tvAssigner.text = task.keeper?.name

            // The executor preselection is rebuilt from the assignees. With no assignees, the row
            // is shown only to the assigner, as an add prompt.
            selectedExecutorContacts.clear()
            if (task.assignees.size > 0) {
                showMemberView(mActivity, binding.tvExecutor, task.assignees, false)
                showExecutorCompleteStatusView(mActivity, binding.tvExecutorCompleteStatus, task.assignees)
                task.assignees.forEach {
                    val user = User()
                    user.mUserId = it.id?.participant_id
                    user.mAvatar = it.avatar
                    user.mUsername = it.name
                    selectedExecutorContacts.add(user)
                }
            } else {
                binding.tvExecutorCompleteStatus.text = getString(R.string.task_add_executor)
                binding.tvExecutor.text = ""
                binding.llExecutor.visibility = if (isAssigner(loginUserId, task.participants)) View.VISIBLE else View.GONE
            }

            // A set deadline always shows its row. An unset one is shown only to the assigner,
            // with the add hint.
            if (task.expire_time > 0) {
                binding.llExpire.visibility = View.VISIBLE
                val date = Date(task.expire_time)
                showExpireTimeView(mActivity, binding.tvExpireTime, date)
                binding.tvAddDeadline.visibility = View.GONE
            } else {
                binding.llExpire.visibility = if (isAssigner(loginUserId, task.participants)) View.VISIBLE else View.GONE
                binding.tvAddDeadline.visibility =  if (isAssigner(loginUserId, task.participants)) View.VISIBLE else View.GONE
            }

            // The overdue flag needs a set deadline that has passed and the current user's own
            // participant entry in progress. For example, a deadline of yesterday at 18:00 with
            // the user still in progress shows it.
            if (task.expire_time != 0L && System.currentTimeMillis() > task.expire_time) {
                task.participants.forEach {
                    if (it.id?.participant_id.equals(loginUserId)
                        && it.status == "in-progress"
                    ) {
                        binding.tvExpireTimeFlag.visibility = View.VISIBLE
                    }
                }
            }

            // Helper and follower rows each show only when the list is non-empty. Their flags and
            // preselection lists are rebuilt at the same time.
            selectedHelperContacts.clear()
            if (task.collaborators.size > 0) {
                binding.llHelper.visibility = View.VISIBLE
                hasAddHelper = true
                showMemberView(mActivity, binding.tvHelper, task.collaborators, false)
                task.collaborators.forEach {
                    val user = User()
                    user.mUserId = it.id?.participant_id
                    user.mAvatar = it.avatar
                    user.mUsername = it.name
                    selectedHelperContacts.add(user)
                }
            } else {
                binding.llHelper.visibility = View.GONE
                hasAddHelper = false
            }

            selectedFollowerContacts.clear()
            if (task.followers.size > 0) {
                binding.llFollower.visibility = View.VISIBLE
                hasAddFollower = true
                showMemberView(mActivity, binding.tvFollower, task.followers, false)
                task.followers.forEach {
                    val user = User()
                    user.mUserId = it.id?.participant_id
                    user.mAvatar = it.avatar
                    user.mUsername = it.name
                    selectedFollowerContacts.add(user)
                }
            } else {
                binding.llFollower.visibility = View.GONE
                hasAddFollower = false
            }

            // The priority is force-unwrapped, so the task must carry one.
            showPriorityView(mActivity, binding.tvPriority, task.priority!!)

            // remindTrigger is an absolute time, and the label shows its distance before the
            // deadline. For example, a deadline of 18:00 with a trigger of 17:45 gives a 15-minute
            // label. A value of zero or less hides the row.
            if (task.remindTrigger <= 0) {
                binding.llRemind.visibility = View.GONE
                hasAddRemind = false
            } else {
                binding.llRemind.visibility = View.VISIBLE
                hasAddRemind = true
                val remind = task.expire_time - task.remindTrigger
                showRemindView(remind, binding.tvRemind, mActivity)
            }

            // The assigner gets the go arrow to change secrecy, and other users get the alert icon
            // that explains it.
            binding.tvSecret.text = if (task.openness) getString(R.string.task_secret_mission_no_start) else getString(R.string.task_secret_mission_start)
            binding.ivSecretGo.visibility = if (isAssigner(loginUserId, task.participants)) View.VISIBLE else View.GONE
            binding.ivSecretAlert.visibility = if (!isAssigner(loginUserId, task.participants)) View.VISIBLE else View.GONE

            // Only the assigner or an assignee sees the finish button. This first styling pass is
            // mostly overwritten by the status block below.
            binding.llFinishTask.visibility = if (isAssignerOrAssignee(loginUserId, task.participants)) {
                View.VISIBLE
            } else {
                View.GONE
            }

            if (hasFinishTask(loginUserId, task.participants)) {
                binding.tvFinish.text = getString(R.string.task_restart)
                binding.llFinishTask.setBackgroundResource(R.drawable.shape_task_restart_bg)
                binding.llFinishTask.background.alpha = 100
            } else if (!onlyAssigner(loginUserId, task.participants) && isAssigner(loginUserId, task.participants)) {
                binding.llFinishTask.setBackgroundResource(R.drawable.shape_task_finish_bg)
            } else {
                binding.llFinishTask.setBackgroundResource(R.drawable.shape_task_finish_bg)
            }

            // Only the assigner gets the edit arrows and a title that stays editable.
            if (isAssigner(loginUserId, task.participants)) {
                binding.ivExpireGo.visibility = View.VISIBLE
                binding.ivPriorityGo.visibility = View.VISIBLE
                binding.ivRemindGo.visibility = View.VISIBLE
                binding.llExpire.visibility = View.VISIBLE
            } else {
                binding.tvTitle.isEnabled = false
            }

            // The secret row appears only to participants, and only for a private task.
            if (isParticipant(loginUserId, task.participants)
                &&  task.openness == false) {
                binding.llSecret.visibility = View.VISIBLE
                hasAddSecret = true
            } else {
                binding.llSecret.visibility = View.GONE
                hasAddSecret = false
            }

            if (task.status == "completed") {
                // 任务已经完成
                binding.tvFinish.text = getString(R.string.task_restart)
                // A completed task shows restart to everyone who can see the button, and the
                // assigner's extra button is hidden.
                binding.llFinishTask.visibility = View.VISIBLE
                binding.llFinishTask.setBackgroundResource(R.drawable.shape_task_restart_bg)
                binding.llFinishTask.background.alpha = 100
                binding.llAssignerFuncTask.visibility = View.GONE
            } else {
                // For an in-progress task, the first matching role wins: assigner and assignee,
                // then assignee only, then assigner only. For example, an assigner who is one of
                // three assignees and has finished their part sees "all finish" on the main button
                // and the me-finish label on the extra button.
                if (isAssignerAndAssignee(loginUserId, task.participants)) {
                    if (isAssignerAndAssigneeAndNoOtherAssignee(loginUserId, task.participants)) {   // 即是发布者又是执行者且没有其他执行者
                        binding.tvFinish.text = getString(R.string.task_finish)
                        binding.llFinishTask.setBackgroundResource(R.drawable.shape_task_finish_bg)
                        binding.llAssignerFuncTask.visibility = View.GONE
                    } else {
                        binding.tvFinish.text = getString(R.string.task_all_finish)
                        binding.llAssignerFuncTask.visibility = View.VISIBLE
                        binding.llFinishTask.setBackgroundResource(R.drawable.shape_task_finish_bg)
                        if (onlyMeFinishTask(loginUserId, task.participants)) {
                            binding.tvAssignerFunc.text = getString(R.string.task_me_finish)
                            binding.llAssignerFuncTask.setBackgroundResource(R.drawable.shape_task_restart_bg)
                            binding.llAssignerFuncTask.background.alpha = 100
                        } else {
                            binding.tvAssignerFunc.text = getString(R.string.task_only_me_finish)
                            binding.llAssignerFuncTask.setBackgroundResource(R.drawable.shape_task_finish_bg)
                        }
                    }

                } else if (isAssignee(loginUserId, task.participants)) { // 针对执行人 未完成或者完成任务
                    binding.llAssignerFuncTask.visibility = View.GONE
                    if (isAssigneeFinish(loginUserId, task.participants)) {
                        binding.tvFinish.text = getString(R.string.task_restart)
                        binding.llFinishTask.visibility = View.VISIBLE
                        binding.llFinishTask.setBackgroundResource(R.drawable.shape_task_restart_bg)
                        binding.llFinishTask.background.alpha = 100
                    }  else {
                        binding.llFinishTask.visibility = View.VISIBLE
                        binding.tvFinish.text = getString(R.string.task_finish)
                        binding.llFinishTask.setBackgroundResource(R.drawable.shape_task_finish_bg)
                    }
                } else if (isAssigner(loginUserId, task.participants)) { // 针对发布者 执行非执行人
                    binding.llAssignerFuncTask.visibility = View.GONE
                    binding.tvFinish.text = getString(R.string.task_finish)
                    binding.llFinishTask.setBackgroundResource(R.drawable.shape_task_finish_bg)
                }
            }

            if (!isAssignerOrAssignee(loginUserId, task.participants)) {
                // 当只是关注人时  隐藏底部按钮
                binding.llBottom.visibility = View.GONE
            }

            // Only with refreshDb set is the task inserted into the local database, on IO, without
            // waiting for the result.
            if (refreshDb) {
                // 插入本地数据库
                repository.syncInsertTask(mTaskDetail!!).flowOn(Dispatchers.IO).onEach {}.launchIn(requireContext().coroutineScope)
            }

        }
    }


    private fun leaveTopicEdit() {
        // Clearing focus triggers the title's focus listener, which saves a changed topic before
        // the caller's own action.
        binding.tvTitle.clearFocus()
    }

    private fun queryDiscussion(discussionId: String) {
        // Runs only while a context exists. The flow is collected on that context's coroutine
        // scope, with its upstream on IO.
        context?.run {
            DiscussionManager.getInstance().queryDiscussionFlow(
                mActivity,
                discussionId
            ).flowOn(Dispatchers.IO).onEach { discussion ->
                // 要判断是否在讨论组
                // The flag is true only when the user is among the discussion's members. A
                // failed query is swallowed, leaving the flag at its previous value, which is
                // false at start.
                this@TaskDetailFragment.IS_IN_DISCUSSION = discussion?.isYouInDiscussion(this) == true

            }.catch {
            }.launchIn(coroutineScope)
        }
    }

    private fun selectMember(selected: ArrayList<ShowListItem>?) {
        // The shared selection is cleared first. The contacts selector then opens with the current
        // members preselected and an empty result allowed, under request code 16.
        SelectedContactList.clear()
        val intent = UserSelectActivity.getIntent(
            mActivity, UserSelectControlAction().apply {
                selectedContacts = selected
                needSetNotAllowList = false
                suggestiveHideMe = false
                selectCanNoOne = true
                employeeViewType = "todo"
                filterChatSenior = true
                selectMode = UserSelectActivity.SelectMode.SELECT
            },
        )
        mActivity.startActivityForResult(intent, 16)
    }

    private fun selectGroupMember(selected: ArrayList<ShowListItem>?) {
        // Unlike selectMember, the shared selection is also seeded with the current members. The
        // selector is limited to the task's conversation and opens under request code 32.
        SelectedContactList.clear()
        val action = DiscussionMemberSelectControlAction().apply {
            selectedContacts = selected
            selectedAllowedRemove = true
            filterMe = false
            discussionId = mTaskDetail?.conversation?.id!!
            selectMode = 3
            selectSource = UserSelectActivity.SelectSource.TASK
        }
        SelectedContactList.setContactList(selected)
        val intent = DiscussionMemberSelectActivity.getIntent(mActivity, action)
        mActivity.startActivityForResult(intent, 32)
    }

    private fun popSelectMember(type: Int, selectedContacts: ArrayList<ShowListItem>) {

        // This is treated as a non-discussion task when it has no source, no source metadata, no
        // conversation, or a conversation whose type is not DISCUSSION. In that case, existing
        // members open their list screen, and an empty list goes straight to the contacts
        // selector.
        if (mTaskDetail?.source == null || mTaskDetail?.source?.metadata?.size!! <= 0 || mTaskDetail?.conversation == null || mTaskDetail?.conversation?.type.equals("DISCUSSION") == false) {
            when (type) {
                0 -> {
                    if (mTaskDetail?.assignees?.size!! > 0) {
                        TaskDetailExecutorListActivity.startActivity(
                            mActivity,
                            mTaskDetail!!.assignees,
                            mTaskDetail!!.todo_id?.id!!,
                            isAssigner(loginUserId, mTaskDetail!!.participants),
                            false,
                            null,
                            mTaskDetail?.complete_time
                        )
                    } else {
                        selectMember(selectedContacts)
                    }
                }
                1 -> {     // 协作人
                    if (mTaskDetail?.collaborators?.size!! > 0) {
                        TaskDetailFollowOrHelperListActivity.startActivity(
                            mActivity,
                            mTaskDetail!!.collaborators,
                            mTaskDetail!!.todo_id?.id!!,
                            1,
                            isAssigner(loginUserId, mTaskDetail?.participants!!),
                            false,
                            null
                        )
                    } else {
                        selectMember(selectedContacts)
                    }
                }
                2 -> {     // 关注人
                    if (mTaskDetail?.followers?.size!! > 0) {
                        TaskDetailFollowOrHelperListActivity.startActivity(
                            mActivity,
                            mTaskDetail!!.followers,
                            mTaskDetail!!.todo_id?.id!!,
                            0,
                            isAssigner(loginUserId, mTaskDetail?.participants!!),
                            false,
                            null
                        )
                    } else {
                        selectMember(selectedContacts)
                    }
                }
            }
        } else { // 选择参与人的范围 判断是从讨论组还是企业通讯录
            // The order of these labels is the order shown in the scope dialog. The click
            // listeners compare the tapped title with the second label.
            val mItems = ArrayList<String>()
            mItems.add(getString(R.string.task_select_contact_in_discussion))
            mItems.add(getString(R.string.task_select_contact_out_discussion))

            // For a discussion task, existing members open the same list screens with the
            // discussion flag and conversation id. An empty list asks first: a title equal to the
            // out-of-discussion label, ignoring case, opens company contacts, and any other title
            // opens discussion members.
            when (type) {
                0 -> { // 执行人
                    if (mTaskDetail?.assignees?.size!! > 0) {
                        TaskDetailExecutorListActivity.startActivity(
                            mActivity,
                            mTaskDetail!!.assignees,
                            mTaskDetail!!.todo_id?.id!!,
                            isAssigner(loginUserId, mTaskDetail!!.participants),
                            true,
                            mTaskDetail?.conversation!!.id,
                            mTaskDetail?.complete_time
                        )
                    } else {
                        mTaskScopeDialog?.refreshData(mItems.toTypedArray())
                        mTaskScopeDialog?.setItemOnListener{ title ->
                            mTaskScopeDialog?.dismiss()
                            if (title.equals(getString(R.string.task_select_contact_out_discussion), true)) {
                                selectMember(selectedContacts)
                            } else {
                                selectGroupMember(selectedContacts)
                            }
                        }

                        // Shown only while the fragment is added, since childFragmentManager needs
                        // an attached fragment.
                        if (isAdded) mTaskScopeDialog?.show(childFragmentManager, "task_select_discussion_scope")
                    }
                }
                1 -> {     // 协作人
                    if (mTaskDetail?.collaborators?.size!! > 0) {
                        TaskDetailFollowOrHelperListActivity.startActivity(
                            mActivity,
                            mTaskDetail!!.collaborators,
                            mTaskDetail!!.todo_id?.id!!,
                            1,
                            isAssigner(loginUserId, mTaskDetail?.participants!!),
                            true,
                            mTaskDetail?.conversation!!.id
                        )
                    } else {
                        mTaskScopeDialog?.refreshData(mItems.toTypedArray())
                        mTaskScopeDialog?.setItemOnListener{ title ->
                            mTaskScopeDialog?.dismiss()
                            if (title.equals(getString(R.string.task_select_contact_out_discussion), true)) {
                                selectMember(selectedContacts)
                            } else {
                                selectGroupMember(selectedContacts)
                            }
                        }

                        if (isAdded) mTaskScopeDialog?.show(childFragmentManager, "task_select_discussion_scope")
                    }
                }
                2 -> {     // 关注人
                    if (mTaskDetail?.followers?.size!! > 0) {
                        TaskDetailFollowOrHelperListActivity.startActivity(
                            mActivity,
                            mTaskDetail!!.followers,
                            mTaskDetail!!.todo_id?.id!!,
                            0,
                            isAssigner(loginUserId, mTaskDetail?.participants!!),
                            true,
                            mTaskDetail?.conversation!!.id
                        )
                    } else {
                        mTaskScopeDialog?.refreshData(mItems.toTypedArray())
                        mTaskScopeDialog?.setItemOnListener{ title ->
                            mTaskScopeDialog?.dismiss()
                            if (title.equals(getString(R.string.task_select_contact_out_discussion), true)) {
                                selectMember(selectedContacts)
                            } else {
                                selectGroupMember(selectedContacts)
                            }
                        }

                        if (isAdded) mTaskScopeDialog?.show(childFragmentManager, "task_select_discussion_scope")
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both selector request codes are handled the same way, and the result is read from the
        // shared list rather than from the intent.
        if (16 == requestCode) {
            handleSelectMember(data)
        } else if (32 == requestCode) {
            handleSelectMember(data)
        }
    }

    /**
     * 处理选择结果的操作
     */
    private fun handleSelectMember(data: Intent?) {
        // A null shared list does nothing. Otherwise addMemberType picks the target: the scratch
        // and preselection lists are replaced, and a non-empty selection is sent as an add
        // request. An empty selection sends nothing. The shared list is cleared afterwards.
        val selected: List<ShowListItem>? = SelectedContactList.getContactList()

        if (selected != null) {
            when (addMemberType) {
                0 -> {
                    handleSelectMemberV2(assigneesList, selected, selectedExecutorContacts)

                    if (selected.isNotEmpty()) {
                        addExecutors(selected)
                    }
                    SelectedContactList.getContactList().clear()
                }
                1 -> {
                    handleSelectMemberV2(collaboratorList, selected, selectedHelperContacts)

                    if (selected.isNotEmpty()) {
                        addHelpers(selected)
                    }
                    SelectedContactList.getContactList().clear()
                }
                2 -> {
                    handleSelectMemberV2(followerList, selected, selectedFollowerContacts)

                    if (selected.isNotEmpty()) {
                        addFollowers(selected)
                    }
                    SelectedContactList.getContactList().clear()
                }
            }
        }
    }

    private fun handleSelectMemberV2(mList: ArrayList<TaskSelectMember>, contactSelectedList: List<ShowListItem>, selectedList: ArrayList<ShowListItem>) {
        // Both target lists are replaced by the selection, not merged with it. Each contact
        // becomes a TaskSelectMember with its localized title as the name.
        mList.clear()

        selectedList.clear()
        selectedList.addAll(contactSelectedList)

        contactSelectedList.forEach {
            mList.add(
                TaskSelectMember(
                    it.id,
                    it.getTitleI18n(mActivity),
                    it.avatar
                )
            )
        }
    }

    private fun addExecutors(newExecutors: List<ShowListItem>) {
        // Each contact becomes an AddParticipants entry with its localized title. The server reply
        // arrives in addMember, which uses addMemberType to pick the list it replaces.
        val executors = ArrayList<AddParticipants>()
        newExecutors.forEach {
            val participants = AddParticipants()
            participants.id = it.id
            participants.name = it.getTitleI18n(context)
            participants.avatar = it.avatar
            executors.add(participants)
        }

        if (newExecutors.isNotEmpty()) {
            val mHelper = ProgressDialogHelper(activity)
            mHelper.show()
            val postTaskAddMemberRequest = PostTaskAddMemberRequest(executors)
            taskHandleMemberVM.addExecutor(requireActivity(), todoId!!, postTaskAddMemberRequest, mHelper)
        }
    }

    private fun addFollowers(newFollowers: List<ShowListItem>) {
        // Same conversion as addExecutors, sent through addFollower.
        val followers = ArrayList<AddParticipants>()
        newFollowers.forEach {
            val participants = AddParticipants()
            participants.id = it.id
            participants.name = it.getTitleI18n(context)
            participants.avatar = it.avatar
            followers.add(participants)
        }

        if (newFollowers.isNotEmpty()) {
            val mHelper = ProgressDialogHelper(activity)
            mHelper.show()
            val postTaskAddMemberRequest = PostTaskAddMemberRequest(followers)
            taskHandleMemberVM.addFollower(requireActivity(), todoId!!, postTaskAddMemberRequest, mHelper)
        }
    }

    private fun addHelpers(newHelpers: List<ShowListItem>) {
        // Same conversion as addExecutors, sent through addCollaborator for the helper role.
        val helpers = ArrayList<AddParticipants>()
        newHelpers.forEach {
            val participants = AddParticipants()
            participants.id = it.id
            participants.name = it.getTitleI18n(context)
            participants.avatar = it.avatar
            helpers.add(participants)
        }

        if (newHelpers.isNotEmpty()) {
            val mHelper = ProgressDialogHelper(activity)
            mHelper.show()
            val postTaskAddMemberRequest = PostTaskAddMemberRequest(helpers)
            taskHandleMemberVM.addCollaborator(requireActivity(), todoId!!, postTaskAddMemberRequest, mHelper)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the receiver added in registerListener, and skips this when there is no
        // activity.
        val localBroadcastManager = mActivity ?: return
        LocalBroadcastManager.getInstance(localBroadcastManager).unregisterReceiver(mReceiver)
    }

    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Actions without a matching branch, and intents without an action, are ignored.
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            action?.let {
                when(action) {
                    "ACTION_DATA_PANTICIPANT" -> {
                        // Participant type 0 replaces the followers and type 1 the collaborators.
                        // A missing list becomes empty, and any other type only redraws.
                        val participantList: ArrayList<TaskParticipants>? = intent.getParcelableArrayListExtra("DATA_PANTICIPANT")
                        val participantType = intent.getIntExtra("ACTION_DATA_PANTICIPANT_TYPE", 0)

                        when(participantType) {
                            0 -> {
                                mTaskDetail?.followers = participantList ?: arrayListOf()
                            }
                            1 -> {
                                mTaskDetail?.collaborators = participantList ?: arrayListOf()
                            }
                        }
                        taskDetail(mTaskDetail, false)
                    }

                    "ACTION_REFRESH_DATA" -> {
                        // Refetches from the server without a spinner, and sets refreshData.
                        refreshData = true
                        getTaskDetail(todoId!!, true)
                    }

                }
            }
        }
    }

    override fun applySkin() {
        super.applySkin()
        // the description is a plain TextView subclass, which the skin's inflater does not make skin-aware: it takes the skin's text colours here, as the title has
        binding.tvContent.run { setTextColor(R.color.skin_primary_text.toSkinColor(mActivity)); setHintTextColor(R.color.skin_secondary_text.toSkinColor(mActivity)) }

        // Recolours the priority label for the new skin once a task is loaded.
        if (mTaskDetail != null) {
            showPriorityView(mActivity, binding.tvPriority, mTaskDetail?.priority!!)
        }
    }

    override fun addMember(participants: ArrayList<TaskParticipants>) {
        // Called by the member view model with the server's list, which replaces assignees for
        // type 0, collaborators for type 1, and followers for any other value. The participants
        // list is left unchanged here.
        if (addMemberType == 0) {
            mTaskDetail?.assignees = participants
        } else if (addMemberType == 1) {
            mTaskDetail?.collaborators = participants
        } else {
            mTaskDetail?.followers = participants
        }

        taskDetail(mTaskDetail, false)
    }

    override fun removeMember(participants: ArrayList<TaskParticipants>) {

    }

    private fun popAddField() {
        // The popup receives the current add flags, the reminder degree and the openness. Its
        // callbacks route the user's choice: a reminder goes to updateTaskRemind, secrecy is
        // inverted into openness and sent with updateTask(3), and a follower or helper sets
        // addMemberType before opening member selection.
        popupAddField(mTaskDetail, loginUserId!!, mActivity, hasAddHelper, hasAddFollower, hasAddRemind, hasAddAttachmentFile, hasAddSecret, remindDegree, openness, object: TaskDetailPopupLister {
            override fun updateRemind(degree: Int) {
                setRemindDegree(degree)
                updateTaskRemind(remindDegree)
            }

            override fun updateOpenness(secureStatus: Boolean) {
                this@TaskDetailFragment.openness = !secureStatus
                updateTask(3)
            }

            override fun addFollower() {
                this@TaskDetailFragment.addMemberType = 2
                popSelectMember(addMemberType, selectedFollowerContacts)
            }

            override fun addHelper() {
                this@TaskDetailFragment.addMemberType = 1
                popSelectMember(addMemberType, selectedHelperContacts)
            }

        })
    }

    internal fun updateTaskRemind(remindDegree: Int) {
        binding.tvRemind.setTextColor(ContextCompat.getColor(mActivity, R.color.black))
        // The degree becomes an absolute trigger time counted back from the deadline, and it needs
        // the task's expire_time. Degree 0 hides the row and zeroes the trigger, and 1 fires at
        // the deadline itself. Degrees 2 to 5 subtract 5 minutes, 15 minutes, 1 hour or 24 hours;
        // for example, degree 3 with an 18:00 deadline gives 17:45. updateTask(4) then sends the
        // result.
        when (remindDegree) {
            0 -> {
                binding.tvRemind.setText(requireContext().getString(R.string.task_remind_degree0))
                binding.llRemind.visibility = View.GONE
                remindTriggerTime = 0L
            }
            1 -> {
                binding.tvRemind.setText(requireContext().getString(R.string.task_remind_degree1))
                binding.llRemind.visibility = View.VISIBLE
                remindTriggerTime = mTaskDetail?.expire_time!!
            }
            2 -> {
                binding.tvRemind.setText(requireContext().getString(R.string.task_remind_degree2))
                binding.llRemind.visibility = View.VISIBLE
                remindTriggerTime = mTaskDetail?.expire_time!! - (1000 * 60 * 5)
            }
            3 -> {
                binding.tvRemind.setText(requireContext().getString(R.string.task_remind_degree3))
                binding.llRemind.visibility = View.VISIBLE
                remindTriggerTime = mTaskDetail?.expire_time!! - (1000 * 60 * 15)
            }
            4 -> {
                binding.tvRemind.setText(requireContext().getString(R.string.task_remind_degree4))
                binding.llRemind.visibility = View.VISIBLE
                remindTriggerTime = mTaskDetail?.expire_time!! - (1000 * 60 * 60)
            }
            5 -> {
                binding.tvRemind.setText(requireContext().getString(R.string.task_remind_degree5))
                binding.llRemind.visibility = View.VISIBLE
                remindTriggerTime = mTaskDetail?.expire_time!! - (1000 * 60 * 60 * 24)
            }
        }
        updateTask(4)
    }

    internal fun createMorePop(hasCreateMorePop: Boolean, hasDelTaskPermission: Boolean, isAssigner: Boolean, isRecyclerTask: Boolean) {
        // The popup's entries depend on the add-field, delete-permission and recycle flags, and it
        // is anchored on the more icon.
        val mTaskDetailPopupWindowView = createTaskDetailMorePopup(binding.vTaskDetailTitle.titleBarCommonRightImg, hasCreateMorePop, hasDelTaskPermission, isRecyclerTask)
        // 处理详情弹窗的点击事件
        mTaskDetailPopupWindowView.setPopItemOnClickListener(object : W6sPopUpView.PopItemOnClickListener {
            override fun click(title: String, position: Int) {
                if (activity != null) {
                    // The tapped position indexes the list from getTaskDetailPopupData, and its
                    // action picks the branch.
                    val mAction = (getTaskDetailPopupData()[position] as MainFabPopUpItem).mMainFabAction
                    when (mAction) {
                        MainFabPopUpItem.MainFabAction.TASK_ADD_FIELD -> {
                            popAddField()
                        }

                        MainFabPopUpItem.MainFabAction.TASK_TRANSFER -> {
                            transferTask(mActivity, mTaskDetail!!, loginUserId!!)
                        }

                        MainFabPopUpItem.MainFabAction.TASK_DELETE -> {
                            // A one-element id array. requireNoNulls turns it into the non-null
                            // array the recycle request needs.
                            val todoIds = arrayOfNulls<String>(1)
                            todoIds[0] = mTaskDetail?.todo_id?.id!!

                            val postTaskRecycleRequest = PostTaskRecycleRequest(todoIds.requireNoNulls())
                            val mHelper = ProgressDialogHelper(activity)
                            // The assigner deletes the task outright. Everyone else moves it into
                            // or out of the recycle bin.
                            if (isAssigner) { // 彻底删除
                                assignerDelTask(mHelper)
                            } else {
                                notAssignerDelTask(mHelper, todoIds, postTaskRecycleRequest, isRecyclerTask)
                            }
                        }

                        else -> {}
                    }
                }
            }
        })

        mTaskDetailPopupWindowView.getPopupWindow().setOnDismissListener {
            // Restores the full alpha set to 0.6 by the more-menu click.
            ViewUtils.setBackgroundAlpha(requireActivity(), 1f)
        }
    }

    private fun assignerDelTask(mHelper: ProgressDialogHelper) {
        // The spinner and the deletion start only after the user confirms the dialog.
        val deleteTaskDialog = W6sAtworkAlertDialog(mActivity)
            .setTitleText(getString(R.string.task_delete_todo))
            .setContent(getString(R.string.task_delete_todo_tip))
            .setContentTextColor(ContextCompat.getColor(mActivity, R.color.skin_secondary_text))
            .setBrightBtnTextColor(ContextCompat.getColor(mActivity, R.color.skin_secondary))
            .setDeadBtnTextColor(ContextCompat.getColor(mActivity, R.color.skin_secondary_text))
            .setClickBrightColorListener {
                mHelper.show()
                taskCommonVM.assignerDelTask(requireActivity(), mTaskDetail?.todo_id!!.id!!, mHelper, TaskDetailAssignerDelTaskListener(this))
            }
        deleteTaskDialog.show()
    }

    // 非发布者将任务移入或移出回收站
    private fun notAssignerDelTask(mHelper: ProgressDialogHelper, todoIds: Array<String?>, postTaskRecycleRequest: PostTaskRecycleRequest, isRecyclerTask: Boolean) {
        // The prompt text depends on whether the task is already recycled. After confirmation, an
        // assignee recycles or unrecycles the task on the server. Any other user only sets the
        // local recycle flag, "0" to move the task out and "1" to move it in, and the host
        // activity is finished when that write emits.
        val removeTaskDialog = W6sAtworkAlertDialog(mActivity)
            .setTitleText(getString(R.string.tip))
            .setContent(if (isRecyclerTask) (getString(R.string.task_remove_task_out_recycle)) else getString(R.string.task_remove_task_to_recycle))
            .setContentTextColor(ContextCompat.getColor(mActivity, R.color.black))
            .setBrightBtnText(getString(R.string.ok))
            .setBrightBtnTextColor(ContextCompat.getColor(mActivity, R.color.skin_secondary))
            .setDeadBtnTextColor(ContextCompat.getColor(mActivity, R.color.skin_secondary_text))
            .setClickBrightColorListener {
                mHelper.show()
                if (isAssignee(loginUserId, mTaskDetail?.participants!!)) {
                    if (isRecyclerTask) {
                        taskCommonVM.unRecycleTask(requireActivity(), postTaskRecycleRequest, mHelper, TaskDetailNotAssignerUnRecycleListener(this, todoIds.requireNoNulls()))
                    } else {
                        taskCommonVM.recycleTask(requireActivity(), postTaskRecycleRequest, mHelper, TaskDetailNotAssignerRecycleListener(this, todoIds.requireNoNulls()))
                    }
                } else {
                    if (isRecyclerTask) {
                        repository.updateRecycle(mActivity, todoIds[0]!!, "0").flowOn(Dispatchers.IO).onEach {
                            refreshData = true
                            activity?.finish()
                        }.launchIn(requireContext().coroutineScope)
                    } else {
                        repository.updateRecycle(mActivity, todoIds[0]!!, "1").flowOn(Dispatchers.IO).onEach {
                            refreshData = true
                            activity?.finish()
                        }.launchIn(requireContext().coroutineScope)
                    }
                }
            }

        removeTaskDialog.show()
    }

    companion object {}

}
