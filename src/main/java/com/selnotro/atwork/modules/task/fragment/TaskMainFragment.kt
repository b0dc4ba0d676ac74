/*
 * Shows the task home screen: a row of tabs, either configured by domain settings or a fixed set
 * of eight, above a RecyclerView of tasks for the selected tab. When the view is created it reads
 * the login user and the stored refresh timestamp, builds the tabs and the list, and asks
 * TaskMainVM for the task list. The VM calls back taskList, which writes the records through
 * TaskDbRepository and then calls refreshAllTabData to reload every tab from the database. Item
 * actions (complete, restart, star, delete) go through TaskDetailVM or TaskCommonVM and end in a
 * detail fetch or a local database write, each followed by the same refreshAllTabData. Local
 * broadcasts, the refreshData and refreshDbData flags checked in onResume, and the star messages
 * on mHandler also lead back to that reload. beginTime is shared state: it is sent with every list
 * request and replaced by the server timestamp after each batch insert.
 */
package com.selnotro.atwork.modules.task.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.velbevan.db.service.repository.TaskDbRepository
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.dialogFragment.W6sAtworkAlertDialog
import com.velbevan.workplus.ui.component.dialogFragment.WorkplusBottomPopDialog
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.task.requestJson.PostTaskRecycleRequest
import com.selnotro.atwork.databinding.FragmentTaskMainBinding
import com.selnotro.atwork.infrastructure.newmessage.post.task.Task
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskListResult
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.utils.language.LanguageUtil
import com.selnotro.atwork.manager.TaskManager
import com.selnotro.atwork.modules.task.activity.TaskCreateActivity
import com.selnotro.atwork.modules.task.activity.TaskDetailActivity
import com.selnotro.atwork.modules.task.activity.TaskSearchActivity
import com.selnotro.atwork.modules.task.adapter.TaskMainRvAdapter
import com.selnotro.atwork.modules.task.component.TaskContentItemView
import com.selnotro.atwork.modules.task.manager.TaskTabClassifyManager
import com.selnotro.atwork.modules.task.model.TaskTagFlowBean
import com.selnotro.atwork.modules.task.util.createTaskItemMorePopup
import com.selnotro.atwork.modules.task.util.createTaskMainMorePopup
import com.selnotro.atwork.modules.task.util.helper.checkDelTaskPermission
import com.selnotro.atwork.modules.task.vm.TaskCommonVM
import com.selnotro.atwork.modules.task.vm.TaskDetailVM
import com.selnotro.atwork.modules.task.vm.TaskMainVM
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.AtworkUtil
import com.w6s.base.BasicApplication
import com.w6s.ctxApp
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Implements both VM listener interfaces so TaskMainVM and TaskDetailVM can call back into this
 * fragment once registerListener has handed it to them with setDataListener.
 */
class TaskMainFragment : BackHandledFragment(), TaskMainVM.OnDataListener, TaskDetailVM.OnDataListener {

    /**
     * Holds the view binding only between onCreateView and onDestroy; it is set to null in
     * onDestroy.
     */
    private var _binding: FragmentTaskMainBinding? = null
    /**
     * Unwraps with !!, so any use before onCreateView or after onDestroy throws instead of
     * returning null.
     */
    internal val binding get() = _binding!!

    /**
     * All three view models come from viewModels(), so they are scoped to this fragment instance
     * and survive configuration changes with it.
     */
    private val taskMainVM: TaskMainVM by viewModels()
    private val taskCommonVM: TaskCommonVM by viewModels()
    private val taskDetailVM: TaskDetailVM by viewModels()

    /**
     * Created in initTaskMainRv; until then every mAdapter?. call in this class does nothing.
     */
    private var mAdapter: TaskMainRvAdapter? = null

    /**
     * Time of the last accepted tap on a task row, used to drop taps that arrive within 300 ms of
     * it.
     */
    private var mLastClickTime: Long = 0
    private var localBroadcastManager: LocalBroadcastManager? = null

    /**
     * Every database read and write in this class goes through this repository as a flow collected
     * on the context's coroutine scope, with the repository work moved to Dispatchers.IO.
     */
    internal val repository = TaskDbRepository()

    /**
     * Tab order here is the order of the displayed entries in tabDisplayMap; positions in this
     * list are the positions used by the tab row, currentTab and showTagDataView.
     */
    internal val taskFlowList = ArrayList<TaskTagFlowBean>()  //展示的标签
    /**
     * One dialog instance is reused for every row; onTaskMore checks isAdded so a second tap does
     * not add it twice.
     */
    private var itemMoreDialog: WorkplusBottomPopDialog? = null  //item更多操作弹窗

    /**
     * Starts at -1 and is replaced in initData by the stored refresh time, then by the server
     * timestamp after each successful batch insert in taskList.
     */
    var beginTime = -1L//获取数据开始时间戳
    internal var loginUserId: String? = null

    /**
     * Index into taskFlowList of the selected tab, set both by tag clicks and by the adapter's
     * onSelected.
     */
    internal var currentTab = 0

    /**
     * LinkedHashMap keeps insertion order, so the tabs appear in the order of the settings list,
     * or in the fixed default order.
     */
    private var tabDisplayMap = LinkedHashMap<String, Boolean>()
    /**
     * The three alias maps are filled only from domain settings; under the default tabs they stay
     * empty, which initTagData uses to choose string resources instead.
     */
    private var tabNameZhMap = LinkedHashMap<String, String>()
    private var tabNameEnMap = LinkedHashMap<String, String>()
    private var tabNameTwMap = LinkedHashMap<String, String>()

    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Listens for the three actions registered in registerListener; ACTION_RECEIVE_TASK is
            // registered but does nothing.
            when (intent.action) {
                //接收到新任务
                "ACTION_NEW_TASK" -> {
                    val task = intent.getParcelableExtra<Task>("DATA_NEW_TASK")
                    val list = ArrayList<Task?>()
                    list.add(task)
                    // A new task only raises the refreshData flag; the list is fetched from the
                    // server on the next onResume, not here.
                    if (task != null) {
                        refreshData = true
                    }
                }
                //更新任务主题
                "ACTION_UPDATE_TASK_TOPIC" -> {
                    val todoTopic = intent.getStringExtra("DATA_UPDATE_TOPIC")
                    val todoId = intent.getStringExtra("DATA_UPDATE_TODO_ID")
                    // Both extras are unwrapped with !!, so a broadcast missing either one throws;
                    // otherwise the topic is written to the database and, once that flow emits,
                    // all tabs are reloaded.
                    repository.updateTaskTopic(todoId!!, todoTopic!!)
                        .flowOn(Dispatchers.IO)
                        .onEach {
                            refreshAllTabData(arrayListOf())
                        }
                        .launchIn(requireContext().getCoroutineScope())
                }
                "ACTION_RECEIVE_TASK" -> {
                    //ignore
                }
            }
        }
    }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Emptied before filling so the map holds only the entries set in this call.
        tabDisplayMap.clear()
        if (BasicApplication.sDomainSettings?.todoSettings == null) {
            tabDisplayMap["ongoing"] = true
            tabDisplayMap["received"] = true
            tabDisplayMap["assigned"] = true
            tabDisplayMap["star"] = true
            tabDisplayMap["collaborated"] = true
            tabDisplayMap["followed"] = true
            tabDisplayMap["done"] = true
            tabDisplayMap["expired"] = true
        } else {
            // Each configured tab stores its display flag and its three aliases under its
            // property; a property that initTagData's when does not list is stored but produces no
            // tab.
            BasicApplication.sDomainSettings?.todoSettings?.tabs?.forEach {
                tabDisplayMap[it.property] = it.display
                tabNameZhMap[it.property] = it.alias
                tabNameEnMap[it.property] = it.enAlias
                tabNameTwMap[it.property] = it.twAlias
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the container is passed only so the root gets matching
        // layout params.
        _binding = FragmentTaskMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // refreshDbData is checked first and returns early: if both flags are set, only the
        // database reload runs, and refreshData stays true until a later onResume.
        if (refreshDbData) {
            refreshDbData = false
            //有数据更新，刷新每个tab的数量
            refreshAllTabData(arrayListOf())
            return
        }
        //更新数据时机
        if (refreshData) {
            // Cleared before the request so a second onResume during the fetch does not start
            // another one.
            refreshData = false
            //有新任务推送后，获取任务列表数据
            val progressDialogHelper = ProgressDialogHelper(mActivity)
            progressDialogHelper.show()
            // Fetches changes since beginTime; the result arrives through taskList.
            taskMainVM.getTaskList(requireActivity(), beginTime, progressDialogHelper)
        }
    }

    private fun initTagData() {
        // Picks the alias language from the app's current setting locale rather than the system
        // locale.
        val locale = LanguageUtil.getCurrentSettingLocale(ctxApp)
        // English is tested before Taiwan, so a locale with language "zh" and country "TW" gives
        // isEN false and isTW true and uses the Taiwan aliases, while any locale whose language
        // contains "en" uses English aliases whatever its country.
        val isEN = locale.language.contains("en")
        val isTW = locale.toString().contains("TW", ignoreCase = true)

        // Walks tabs in map order, skips hidden ones, and adds one TaskTagFlowBean per known
        // property with its fixed code "1" to "8", a starting count of 0 and the property as key.
        for (display in tabDisplayMap) {
            val key = display.key

            if (!display.value)
                continue

            when (key) {
                "ongoing" -> {
                    // A non-empty Chinese alias map means the tabs came from domain settings, so
                    // the alias for the chosen language is used; if that language's map lacks the
                    // property, the label is null.
                    if (tabNameZhMap.size > 0) {
                        if (isEN) {
                            taskFlowList.add(TaskTagFlowBean(tabNameEnMap["ongoing"], "1", 0, "ongoing"))
                        } else if (isTW) {
                            taskFlowList.add(TaskTagFlowBean(tabNameTwMap["ongoing"], "1", 0, "ongoing"))
                        } else {
                            taskFlowList.add(TaskTagFlowBean(tabNameZhMap["ongoing"], "1", 0, "ongoing"))
                        }
                    } else {
                        // Default tabs take their label from the string resource paired with the
                        // same code.
                        taskFlowList.add(
                            TaskTagFlowBean(
                                getString(R.string.task_main_status_1),
                                "1",
                                0,
                                "ongoing"
                            )
                        )
                    }
                }
                "received" -> {
                    if (tabNameZhMap.size > 0) {
                        if (isEN) {
                            taskFlowList.add(TaskTagFlowBean(tabNameEnMap["received"], "2", 0, "received"))
                        } else if (isTW) {
                            taskFlowList.add(TaskTagFlowBean(tabNameTwMap["received"], "2", 0, "received"))
                        } else {
                            taskFlowList.add(TaskTagFlowBean(tabNameZhMap["received"], "2", 0, "received"))
                        }
                    } else {
                        taskFlowList.add(
                            TaskTagFlowBean(
                                getString(R.string.task_main_status_2),
                                "2",
                                0,
                                "received"
                            )
                        )
                    }
                }
                "assigned" -> {
                    if (tabNameZhMap.size> 0) {
                        if (isEN) {
                            taskFlowList.add(TaskTagFlowBean(tabNameEnMap["assigned"], "3", 0, "assigned"))
                        } else if (isTW) {
                            taskFlowList.add(TaskTagFlowBean(tabNameTwMap["assigned"], "3", 0, "assigned"))
                        } else {
                            taskFlowList.add(TaskTagFlowBean(tabNameZhMap["assigned"], "3", 0, "assigned"))
                        }
                    } else {
                        taskFlowList.add(
                            TaskTagFlowBean(
                                getString(R.string.task_main_status_3),
                                "3",
                                0,
                                "assigned"
                            )
                        )
                    }
                }
                "star" -> {
                    if (tabNameZhMap.size > 0) {
                        if (isEN) {
                            taskFlowList.add(TaskTagFlowBean(tabNameEnMap["star"], "4", 0, "star"))
                        } else if (isTW) {
                            taskFlowList.add(TaskTagFlowBean(tabNameTwMap["star"], "4", 0, "star"))
                        } else {
                            taskFlowList.add(TaskTagFlowBean(tabNameZhMap["star"], "4", 0, "star"))
                        }
                    } else {
                        taskFlowList.add(
                            TaskTagFlowBean(
                                getString(R.string.task_main_status_4),
                                "4",
                                0,
                                "star"
                            )
                        )
                    }
                }
                "collaborated" -> {
                    if (tabNameZhMap.size > 0) {
                        if (isEN) {
                            taskFlowList.add(TaskTagFlowBean(tabNameEnMap["collaborated"], "5", 0, "collaborated"))
                        } else if (isTW) {
                            taskFlowList.add(TaskTagFlowBean(tabNameTwMap["collaborated"], "5", 0, "collaborated"))
                        } else {
                            taskFlowList.add(TaskTagFlowBean(tabNameZhMap["collaborated"], "5", 0, "collaborated"))
                        }
                    } else {
                        taskFlowList.add(
                            TaskTagFlowBean(
                                getString(R.string.task_main_status_5),
                                "5",
                                0,
                                "collaborated"
                            )
                        )
                    }
                }
                "followed" -> {
                    if (tabNameZhMap.size > 0) {
                        if (isEN) {
                            taskFlowList.add(TaskTagFlowBean(tabNameEnMap["followed"], "6", 0, "followed"))
                        } else if (isTW) {
                            taskFlowList.add(TaskTagFlowBean(tabNameTwMap["followed"], "6", 0, "followed"))
                        } else {
                            taskFlowList.add(TaskTagFlowBean(tabNameZhMap["followed"], "6", 0, "followed"))
                        }
                    } else {
                        taskFlowList.add(
                            TaskTagFlowBean(
                                getString(R.string.task_main_status_6),
                                "6",
                                0,
                                "followed"
                            )
                        )
                    }
                }
                "done" -> {
                    if (tabNameZhMap.size > 0) {
                        if (isEN) {
                            taskFlowList.add(TaskTagFlowBean(tabNameEnMap["done"], "7", 0, "done"))
                        } else if (isTW) {
                            taskFlowList.add(TaskTagFlowBean(tabNameTwMap["done"], "7", 0, "done"))
                        } else {
                            taskFlowList.add(TaskTagFlowBean(tabNameZhMap["done"], "7", 0, "done"))
                        }
                    } else {
                        taskFlowList.add(
                            TaskTagFlowBean(
                                getString(R.string.task_main_status_7),
                                "7",
                                0,
                                "done"
                            )
                        )
                    }
                }
                "expired" -> {
                    if (tabNameZhMap.size > 0) {
                        if (isEN) {
                            taskFlowList.add(TaskTagFlowBean(tabNameEnMap["expired"], "8", 0, "expired"))
                        } else if (isTW) {
                            taskFlowList.add(TaskTagFlowBean(tabNameTwMap["expired"], "8", 0, "expired"))
                        } else {
                            taskFlowList.add(TaskTagFlowBean(tabNameZhMap["expired"], "8", 0, "expired"))
                        }
                    } else {
                        taskFlowList.add(
                            TaskTagFlowBean(
                                getString(R.string.task_main_status_8),
                                "8",
                                0,
                                "expired"
                            )
                        )
                    }
                }
            }
        }

        // The adapter keeps taskFlowList as its data, so the tab row reflects the list's entries
        // at the time it is drawn.
        binding.flTaskLayout.adapter =
            object : TagAdapter<TaskTagFlowBean?>(taskFlowList) {
                // Selection styling is applied here and removed in unSelected; applySkin relies on
                // these two to recolor tags after a skin change.
                override fun onSelected(position: Int, view: View) {
                    currentTab = position
                    val tvTaskTag = view.findViewById<TextView>(R.id.tv_task_main_tag)
                    tvTaskTag.setTextColor(ContextCompat.getColor(mActivity, R.color.white))
                    tvTaskTag.setBackgroundResource(R.drawable.shape_task_main_tag_selected)
                }

                override fun unSelected(position: Int, view: View) {
                    val tvTaskTag = view.findViewById<TextView>(R.id.tv_task_main_tag)
                    tvTaskTag.setTextColor(ContextCompat.getColor(mActivity, R.color.skin_color_666B71))
                    tvTaskTag.setBackgroundResource(R.drawable.shape_task_main_tag_unselected)
                }

                // Inflated without attaching because FlowLayout adds the returned view itself.
                override fun getView(
                    layout: FlowLayout,
                    position: Int,
                    bean: TaskTagFlowBean?
                ): View {
                    val view = layoutInflater.inflate(
                        R.layout.item_task_main_tag,
                        binding.flTaskLayout,
                        false
                    )
                    val tvTaskTag = view.findViewById<TextView>(R.id.tv_task_main_tag)
                    // A tab with a count of 0, or the "done" tab at any count, shows only its
                    // label; otherwise the count follows after a space, so a tab labelled
                    // "Received" with num 3 shows "Received 3".
                    if (bean?.num == 0 || taskFlowList[position].property == "done") {
                        tvTaskTag.text = bean?.desc
                    } else {
                        tvTaskTag.text = bean?.desc + " " + bean?.num.toString()
                    }
                    return view
                }
            }

        // Marks the clicked tab in the adapter and the tab row, then swaps in that tab's list;
        // returning true consumes the click.
        binding.flTaskLayout.setOnTagClickListener { _, position, _ ->
            mAdapter?.setTaskTabProperty(taskFlowList[position].property)
            currentTab = position
            binding.flTaskLayout.adapter.setSelectedList(currentTab)
            showTagDataView(position)
            true
        }

        // Selects the first tab by default; the guard avoids indexing an empty list when settings
        // hide every tab.
        if (taskFlowList.size > 0) {
            mAdapter?.setTaskTabProperty(taskFlowList[0].property)
        }
        binding.flTaskLayout.adapter.setSelectedList(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: registerListener sets the VM listeners before initData sends the first
        // list request, so its callback reaches this fragment.
        initView()
        registerListener()
        initData()
    }

    private fun initView() {
        // Sets up the title bar: the first right image opens the more popup and the second opens
        // search, both wired in registerListener.
        binding.vTaskMainTitle.titleBarCommonTitle.text = getString(R.string.task)
        binding.vTaskMainTitle.titleBarCommonRightImg.apply {
            visibility = View.VISIBLE
            setImageResource(R.mipmap.icon_more_dark_horizontal)
        }
        binding.vTaskMainTitle.titleBarCommonRightImg2.apply {
            visibility = View.VISIBLE
            setImageResource(R.mipmap.icon_home_search)
        }
        binding.vTaskMainTitle.titleBarCommonRightImg2.visibility = View.VISIBLE

        // Created once here and reused for every row's more actions.
        itemMoreDialog = WorkplusBottomPopDialog()
    }

    private fun registerListener() {
        binding.vTaskMainTitle.titleBarCommonBack.setOnClickListener {
            // The back arrow in the title bar finishes the fragment rather than popping a back
            // stack entry.
            finish()
        }
        binding.fabNewTask.setOnClickListener {
            TaskCreateActivity.startActivity(requireContext())
        }

        binding.vTaskMainTitle.titleBarCommonRightImg.setOnClickListener {
            // Any item picked in the more popup re-requests the task list; which item was picked
            // is not read.
            binding.vTaskMainTitle.titleBarCommonRightImg.createTaskMainMorePopup()
                .setPopItemOnClickListener { _, _ ->
                    requestTaskListData()
                }
        }

        binding.vTaskMainTitle.titleBarCommonRightImg2.setOnClickListener {
            TaskSearchActivity.startActivity(mActivity)
        }


        // The receiver registered here is unregistered in onDestroy.
        localBroadcastManager = LocalBroadcastManager.getInstance(mActivity)
        val intentFilter = IntentFilter()
        intentFilter.addAction("ACTION_NEW_TASK")
        intentFilter.addAction("ACTION_UPDATE_TASK_TOPIC")
        intentFilter.addAction("ACTION_RECEIVE_TASK")
        localBroadcastManager!!.registerReceiver(mReceiver, intentFilter)
        taskMainVM.setDataListener(this)
        taskDetailVM.setDataListener(this)
    }

    private fun checkHasNewTaskPermission() {
        // Read once during initData, so a later change to canTask shows only after the view is
        // built again.
        binding.fabNewTask.visibility =
            if (TaskManager.INSTANCE.canTask) View.VISIBLE else View.GONE
    }


    private fun showNoDataView(show: Boolean) {
        // Toggles the included empty-state layout; showTagDataView calls it with whether the
        // chosen tab's list is empty.
        binding.layoutNoData.root.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun initData() {
        // Loads the user id and the stored timestamp before the first request so beginTime is no
        // longer -1 when it is sent.
        loginUserId = LoginUserInfo.getInstance().getLoginUserId(mActivity)
        beginTime = PersonalShareInfo.getInstance().getTaskListRefreshTime(mActivity)
        checkHasNewTaskPermission()

        //初始化标签数据
        initTagData()

        //初始化任务列表recyclerView
        initTaskMainRv()

        //请求数据
        requestTaskListData()
    }

    private fun initTaskMainRv() {
        // Rows are group items, each holding a taskList; item callbacks receive the group position
        // and the task's index inside that group.
        binding.rvTaskMainView.layoutManager = LinearLayoutManager(context)
        mAdapter = TaskMainRvAdapter(requireContext(), ArrayList())
        mAdapter?.setItemClickListener(object : TaskContentItemView.ItemClick {
            override fun onArrowExtendClick(position: Int) {
                // Flips the group's expanded state and redraws the whole list; the !! throws if
                // the group has no isExtend value.
                val item = mAdapter?.getItem(position)
                item?.isExtend = !item?.isExtend!!
                mAdapter?.notifyDataSetChanged()
            }

            //跳转详情
            override fun onItemTaskDetail(position: Int, taskPosition: Int) {
                // Drops a tap that comes within 300 ms of the last accepted one: with an accepted
                // tap at 1000 ms, a tap at 1200 ms is ignored and one at 1350 ms opens the detail.
                if (System.currentTimeMillis() - mLastClickTime < 300) {
                    return
                }
                mLastClickTime = System.currentTimeMillis()
                val item = mAdapter?.getItem(position)
                val task = item?.taskList?.get(taskPosition)!!
                TaskDetailActivity.startActivity(mActivity, task.todo_id?.id!!)
            }

            //完成任务
            override fun onCompleteTask(position: Int, taskPosition: Int) {
                // Any exception while looking up the task or starting the completion flow is
                // caught and printed, so a bad position leaves the screen as it was.
                try {
                    val progressDialogHelper = ProgressDialogHelper(activity)
                    val item = mAdapter?.getItem(position)
                    val task = item?.taskList?.get(taskPosition)!!

                    //作为dispatcher时点击完成，判断是自己欠了多少执行人未完成任务，作为是否弹窗的必要条件
                    isAssignerAndNoFinishTask(task, progressDialogHelper)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            //更多操作
            override fun onTaskMore(position: Int, taskPosition: Int) {
                val item = mAdapter?.getItem(position)
                val task = item?.taskList?.get(taskPosition)!!
                // Worked out before the dialog opens and passed to createTaskItemMorePopup.
                val hasDeletePermission = task.checkDelTaskPermission() //判断是否有删除权限

                // Guards against opening the shared dialog a second time while it is still shown.
                if (itemMoreDialog?.isAdded == true) return

                itemMoreDialog?.let {
                    // The picked entry is compared with localized strings, so star, unstar and
                    // delete are told apart by their displayed text.
                    it.setOnItemClickListener { view, resault ->
                        itemMoreDialog?.dismiss()
                        //标星或取消标星
                        if (resault == it.getString(R.string.task_add_flag) ||
                            resault == it.getString(R.string.task_remove_flag))
                        {
                            val progressDialogHelper = ProgressDialogHelper(it.activity)
                            // Chooses the action from the task's current starred flag; the !!
                            // throws when tags or starred is null, and the else-if repeats the
                            // same read.
                            if (task.tags?.starred!!) {
                                taskCommonVM.unStarTask(
                                    it.requireActivity(),
                                    task.todo_id?.id!!,
                                    progressDialogHelper,
                                    UnStarTaskListener(task, this@TaskMainFragment)
                                )
                            } else if (!task.tags?.starred!!) {
                                taskCommonVM.starTask(
                                    it.requireActivity(),
                                    task.todo_id?.id!!,
                                    progressDialogHelper,
                                    StarTaskListener(task, this@TaskMainFragment)
                                )
                            }
                        } else if (resault == it.getString(R.string.delete)) {
                            // Delete hands the same group and task positions to delTask, which
                            // looks the task up again.
                            delTask(position, taskPosition)
                        }
                    }
                    it.setAppointTextColor(true)
                }
                // The click listener is set on the dialog before this call builds and shows the
                // popup.
                this@TaskMainFragment.createTaskItemMorePopup(task, hasDeletePermission, itemMoreDialog)
            }
        })

        binding.rvTaskMainView.adapter = mAdapter
    }

    private fun requestTaskListData() {
        // The helper is shown here and passed to the VM along with beginTime; the list comes back
        // through taskList.
        val progressDialogHelper = ProgressDialogHelper(activity)
        progressDialogHelper.show()
        //开始获取数据
        taskMainVM.getTaskList(requireActivity(), beginTime, progressDialogHelper)
    }

    /**
     * Re-selecting the current tabs makes the adapter run onSelected and unSelected again, so tag
     * colors are resolved from the new skin.
     */
    override fun applySkin() {
        super.applySkin()
        if (binding.flTaskLayout.adapter != null) {
            binding.flTaskLayout.adapter.setSelectedList(binding.flTaskLayout.selectedList)
        }
    }

    override fun onDestroy() {
        // Pending star messages are removed first so none of them writes to the database or calls
        // requireContext after the fragment is gone.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()

        _binding = null

        // With no activity there is nothing to hide input on and no manager to unregister from, so
        // the method stops here.
        if (mActivity == null) return

        activity?.let {
            AtworkUtil.hideInput(it)
        }
        LocalBroadcastManager.getInstance(mActivity!!).unregisterReceiver(mReceiver)
    }

    override fun taskList(result: TaskListResult?) {
        // The classified tab lists are cleared right away; with a null result they stay empty and
        // no reload follows.
        TaskTabClassifyManager.clearData()
        //db缓存
        result?.let { it ->
            repository.batchInsertTask(it.records!!)
                .flowOn(Dispatchers.IO)
                .onEach {
                    // beginTime moves to the server timestamp only after the insert flow emits, so
                    // a failed insert keeps the old start point for the next request; records!!
                    // throws if the result has no records.
                    beginTime = result.serverTimestamp
                    refreshAllTabData(arrayListOf())
                }
                .launchIn(requireContext().getCoroutineScope())
        }
    }

    override fun taskDetail(task: Task?, isRefresh: Boolean) {
        //db缓存
        repository.syncInsertTask(task!!)
            .flowOn(Dispatchers.IO)
            .onEach {
                refreshAllTabData(arrayListOf())
            }
            .launchIn(requireContext().getCoroutineScope())
    }

    /**
     * The four assigner and assignee callbacks follow one pattern: a toast, then a detail fetch
     * with isRefresh true whose result comes back through taskDetail, which stores it and reloads
     * the tabs.
     */
    override fun assignerFinishTask(todoId: String) {
        AtworkToast.showToast(getString(R.string.task_had_finish))
        //申请刷新数据,查询详情接口，返回单个task就刷新单个task
        val mProgressDialogHelper = ProgressDialogHelper(mActivity)
        taskDetailVM.getTaskDetail(requireActivity(), todoId, mProgressDialogHelper, true)
    }

    override fun assignerRestartTask(todoId: String) {
        AtworkToast.showToast(mActivity.getString(R.string.task_had_restart))
        //申请刷新数据,查询详情接口，返回单个task就刷新单个task
        val mProgressDialogHelper = ProgressDialogHelper(mActivity)
        taskDetailVM.getTaskDetail(requireActivity(), todoId, mProgressDialogHelper, true)
    }

    override fun assigneeCompleteTask(todoId: String, task: Task) {
        AtworkToast.showToast(getString(R.string.task_had_finish))
        val mProgressDialogHelper = ProgressDialogHelper(mActivity)
        taskDetailVM.getTaskDetail(requireActivity(), todoId, mProgressDialogHelper, true)
    }

    override fun assigneeRestartTask(todoId: String, task: Task) {
        AtworkToast.showToast(mActivity.getString(R.string.task_had_restart))
        val mProgressDialogHelper = ProgressDialogHelper(mActivity)
        taskDetailVM.getTaskDetail(requireActivity(), todoId, mProgressDialogHelper, true)
    }

    //删除任务
    private fun delTask(position: Int, taskPosition: Int) {
        var todoId: String
        val item = mAdapter?.getItem(position)
        val task = item?.taskList?.get(taskPosition)!!
        val progressDialogHelper = ProgressDialogHelper(activity)
        todoId = task.todo_id?.id!!
        val todoIds = arrayOf(todoId)
        val postTaskRecycleRequest = PostTaskRecycleRequest(todoIds)

        // An assigner gets a delete confirmation that calls assignerDelTask; every other role gets
        // the recycle confirmation below.
        if (task.selfRoles.contains("assigner")) {
            W6sAtworkAlertDialog(mActivity)
                .setTitleText(getString(R.string.task_delete_todo))
                .setContent(getString(R.string.task_delete_todo_tip))
                .setContentTextColor(ContextCompat.getColor(mActivity, R.color.skin_secondary_text))
                .setBrightBtnTextColor(ContextCompat.getColor(mActivity, R.color.skin_secondary))
                .setDeadBtnTextColor(ContextCompat.getColor(mActivity, R.color.skin_secondary_text))
                .setClickBrightColorListener {
                    progressDialogHelper.show()
                    taskCommonVM.assignerDelTask(
                        requireActivity(),
                        task.todo_id?.id!!,
                        progressDialogHelper,
                        AssignerDelTaskListener(this@TaskMainFragment, task)
                    )
                }
                .show()
        } else {
            W6sAtworkAlertDialog(mActivity)
                .setType(W6sAtworkAlertDialog.Type.SIMPLE)
                .setContent(getString(R.string.task_remove_task_to_recycle))
                .setContentTextColor(ContextCompat.getColor(mActivity, R.color.black))
                .setBrightBtnText(getString(R.string.ok))
                .setBrightBtnTextColor(ContextCompat.getColor(mActivity, R.color.skin_secondary))
                .setDeadBtnTextColor(ContextCompat.getColor(mActivity, R.color.skin_secondary_text))
                .setClickBrightColorListener {
                    progressDialogHelper.show()
                    // Assignees recycle through the server; any other role only marks the task
                    // with "1" through updateRecycle in the local database, then closes the
                    // progress dialog and reloads.
                    if (task.selfRoles.contains("assignee")) {
                        taskCommonVM.recycleTask(
                            requireActivity(),
                            postTaskRecycleRequest,
                            progressDialogHelper,
                            RecycleTaskListener(this@TaskMainFragment, todoIds)
                        )
                    } else {
                        repository.updateRecycle(mActivity, todoIds[0], "1")
                            .flowOn(Dispatchers.IO)
                            .onEach {
                                progressDialogHelper.dismiss()
                                refreshAllTabData(arrayListOf())
                            }
                            .launchIn(requireContext().getCoroutineScope())
                    }
                }
                .show()
        }
    }

    /**
     * Deletes the given ids from the database, then reads every tab from it; the reads start only
     * after the delete flow emits, so they never see rows that are being removed. Callers in this
     * class pass an empty list.
     */
    internal fun refreshAllTabData(ids: ArrayList<String>) {
        //清空任务列表缓存数据
        TaskTabClassifyManager.clearData()
        repository.batchDelTask(ids)
            .flowOn(Dispatchers.IO)
            .onEach {
                repository
                    .queryTaskAllTabListData()
                    .flowOn(Dispatchers.IO)
                    .onEach {
                        // The stored tasks go into the tab lists and the tab row and list redraw;
                        // with no tabs there is nothing to redraw, and currentTab would not index
                        // anything.
                        if (taskFlowList.size > 0) {
                            refreshAllTabDataCoroutine(it)
                        }
                    }
                    .launchIn(requireContext().getCoroutineScope())
            }
            .launchIn(requireContext().getCoroutineScope())
    }

    /**
     * Keeps the adapter's tab property in step with the shown tab, then feeds the adapter the
     * TaskTabClassifyManager list that matches the tab's property and shows the empty state when
     * that list has no entries.
     */
    internal fun showTagDataView(position: Int) {
        if (taskFlowList.size > 0) {
            mAdapter?.setTaskTabProperty(taskFlowList[position].property)
        }
        val clickTabProperty = taskFlowList[position].property
        when (clickTabProperty) {
            "ongoing" -> {
                mAdapter?.setNewData(TaskTabClassifyManager.taskShowInProgressList)
                showNoDataView(TaskTabClassifyManager.taskShowInProgressList.size == 0)
            }
            "received" -> {
                mAdapter?.setNewData(TaskTabClassifyManager.taskShowInMyHandleList)
                showNoDataView(TaskTabClassifyManager.taskShowInMyHandleList.size == 0)
            }
            "assigned" -> {
                mAdapter?.setNewData(TaskTabClassifyManager.taskShowInMyAssignedList)
                showNoDataView(TaskTabClassifyManager.taskShowInMyAssignedList.size == 0)
            }
            "star" -> {
                mAdapter?.setNewData(TaskTabClassifyManager.taskShowInStarList)
                showNoDataView(TaskTabClassifyManager.taskShowInStarList.size == 0)
            }
            "collaborated" -> {
                mAdapter?.setNewData(TaskTabClassifyManager.taskShowInCollaboratedList)
                showNoDataView(TaskTabClassifyManager.taskShowInCollaboratedList.size == 0)
            }
            "followed" -> {
                mAdapter?.setNewData(TaskTabClassifyManager.taskShowInFollowList)
                showNoDataView(TaskTabClassifyManager.taskShowInFollowList.size == 0)
            }
            "done" -> {
                mAdapter?.setNewData(TaskTabClassifyManager.taskShowInFinishList)
                showNoDataView(TaskTabClassifyManager.taskShowInFinishList.size == 0)
            }
            "expired" -> {
                mAdapter?.setNewData(TaskTabClassifyManager.taskShowInExpiredList)
                showNoDataView(TaskTabClassifyManager.taskShowInExpiredList.size == 0)
            }
        }
    }

    /**
     * Handles the complete button when the user is an assigner of a task whose status is not
     * "completed": with inProgressCount 2 a confirmation appears first, with 0 finishTask runs at
     * once; every other case goes to isAssignerAndFinishTask.
     */
    private fun isAssignerAndNoFinishTask(task: Task, progressDialogHelper: ProgressDialogHelper) {
        if (task.selfRoles?.contains("assigner") == true && task.status != "completed") {
            //这里需要先确认自己欠了多少未完成，展示弹窗提醒用户“未完成dialog”，逻辑走查该属性（自己欠几个未完成）
            if (task.inProgressCount> 0) {
                W6sAtworkAlertDialog(mActivity)
                    .setTitleText(getString(R.string.task_finish))
                    .setContent(getString(R.string.task_executor_hava_no_finish))
                    .setContentTextColor(ContextCompat.getColor(mActivity, R.color.skin_secondary_text))
                    .setBrightBtnText(getString(R.string.task_confirm_finish))
                    .setBrightBtnTextColor(ContextCompat.getColor(mActivity, R.color.skin_secondary))
                    .setDeadBtnTextColor(ContextCompat.getColor(mActivity, R.color.skin_secondary_text))
                    .setClickBrightColorListener {
                        progressDialogHelper.show()
                        taskDetailVM.finishTask(requireActivity(), task.todo_id?.id!!, progressDialogHelper)
                    }
                    .show()
            } else {
                progressDialogHelper.show()
                taskDetailVM.finishTask(requireActivity(), task.todo_id?.id!!, progressDialogHelper)
            }
        } else {
            //完成任务
            isAssignerAndFinishTask(task, progressDialogHelper)
        }
    }

    /**
     * Checks roles in order: an assigner on a completed task is asked to restart it; an assignee
     * who has not finished completes it; an assignee who has finished takes it back; followers and
     * collaborators get a toast. The first matching branch wins, so a user who is both assignee
     * and follower is handled as assignee, and a user with none of these roles gets no response.
     */
    private fun isAssignerAndFinishTask(task: Task, progressDialogHelper: ProgressDialogHelper) {
        //执行人在已完成状态，点击待接手
        if (task.selfRoles?.contains("assigner") == true && task.status == "completed") {
            //弹窗提醒是否重新执行，确认后执行重新执行接口（assignerUnCompleteTask）
            W6sAtworkAlertDialog(mActivity)
                .setTitleText(getString(R.string.task_restart))
                .setContent(getString(R.string.task_restart_dialog_tip))
                .setContentTextColor(ContextCompat.getColor(mActivity, R.color.skin_secondary_text))
                .setBrightBtnTextColor(ContextCompat.getColor(mActivity, R.color.skin_secondary))
                .setDeadBtnTextColor(ContextCompat.getColor(mActivity, R.color.skin_secondary_text))
                .setBrightBtnText(mActivity.getString(R.string.task_confirm_restart))
                .setClickBrightColorListener {
                    progressDialogHelper.show()
                    taskDetailVM.assignerUnCompleteTask(requireActivity(), task.todo_id?.id!!, progressDialogHelper)
                }
                .show()

            //作为assignee，未完成时完成任务
        } else if (task.selfRoles?.contains("assignee") == true && !task.hadFinished!!) {
            progressDialogHelper.show()
            taskDetailVM.completeTask(requireActivity(), task, task.todo_id?.id!!, progressDialogHelper)

            //作为assignee，重新接任务
        } else if (task.selfRoles?.contains("assignee") == true && task.hadFinished!!) {
            progressDialogHelper.show()
            taskDetailVM.assigneeUnCompleteTask(requireActivity(), task, task.todo_id?.id!!, progressDialogHelper)

            //作为follow和协作无任何操作
        } else if (task.selfRoles?.contains("follower") == true || task.selfRoles?.contains("collaborator") == true) {
            AtworkToast.showToast(mActivity.getString(R.string.task_no_perssion_todo))
        }
    }

    /**
     * Runs on the main looper: a message with what 0 writes "1" through updateStar, one with what
     * 1 writes "0", and each write is followed by a full tab reload. Both cases cast obj to Task,
     * so the sender must attach the task.
     */
    internal val mHandler = Handler(Looper.getMainLooper()) { msg ->
        when (msg.what) {
            0 -> {
                val task = msg.obj as Task
                repository.updateStar(mActivity, task, "1")
                    .flowOn(Dispatchers.IO)
                    .onEach { refreshAllTabData(arrayListOf()) }
                    .launchIn(requireContext().getCoroutineScope())
            }
            1 -> {
                val task = msg.obj as Task
                repository.updateStar(mActivity, task, "0")
                    .flowOn(Dispatchers.IO)
                    .onEach { refreshAllTabData(arrayListOf()) }
                    .launchIn(requireContext().getCoroutineScope())
            }
        }
        // Returning false lets the Handler's own handleMessage run after this callback as well.
        false
    }
}
