/*
 * Shows the user's work statuses in a two-column grid, lets one be selected and submitted, and
 * supports creating, editing and deleting user-defined ones. Remote user and system statuses are
 * kept in rawWorkStatusPair. Every change rebuilds pureWorkStatusList (the fixed entries plus the
 * wrapped statuses, passed through WorkStatusManager), copies it into displayWorkStatusList,
 * resolves the single selected item, may reorder the items after it, then notifies the adapter.
 * Creations and edits made elsewhere arrive as broadcast events and are merged into the raw lists
 * the same way. Loading, deletion and submission run as flows in lifecycleScope.
 */
package com.selnotro.atwork.modules.workStatus.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.databinding.FragmentWorkStatusBinding
import com.selnotro.atwork.infrastructure.model.workStatus.SystemWorkStatus
import com.selnotro.atwork.infrastructure.model.workStatus.UserWorkStatus
import com.selnotro.atwork.infrastructure.model.workStatus.WorkStatus
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.modules.workStatus.canSubmitSelectWorkStatus
import com.selnotro.atwork.modules.workStatus.event.EVENT_NEW_OR_UPDATE_WORK_STATUS
import com.selnotro.atwork.modules.workStatus.havingDisplayReply
import com.selnotro.atwork.modules.workStatus.service.WorkStatusManager
import com.selnotro.atwork.modules.workStatus.ui.activity.WorkStatusNewOrUpdateActivity
import com.selnotro.atwork.modules.workStatus.ui.adapter.WorkStatusAdapter
import com.selnotro.atwork.modules.workStatus.ui.component.WorkStatusItemView
import com.selnotro.atwork.modules.workStatus.ui.model.DisplayWorkStatus
import com.selnotro.atwork.modules.workStatus.ui.model.IDisplayCanSelectWorkStatus
import com.selnotro.atwork.modules.workStatus.ui.model.IDisplayWorkStatus
import com.selnotro.atwork.modules.workStatus.ui.model.NewWorkStatus
import com.selnotro.atwork.modules.workStatus.ui.model.NoWorkStatus
import com.selnotro.atwork.modules.workStatus.ui.model.VoidWorkStatus
import com.selnotro.atwork.support.BackHandledFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.*

class WorkStatusFragment : BackHandledFragment() {

    // Set in onCreateView and cleared in onDestroyView, so binding throws if it is read outside
    // the view's lifetime.
    private var _binding: FragmentWorkStatusBinding? = null
    private val binding: FragmentWorkStatusBinding
        get() = _binding!!

    // Null until a remote load emits. The user list is mutable because events, deletions and
    // submissions add, replace or remove entries in place before each full rebuild.
    private var rawWorkStatusPair: Pair<MutableList<UserWorkStatus>, List<SystemWorkStatus>>? = null
    // The same two instances are prepended on every rebuild, so any state they carry, such as a
    // selected flag, survives refreshes.
    private val INIT_WORK_STATUS_LIST = arrayListOf<IDisplayWorkStatus>(
        NoWorkStatus(),
        NewWorkStatus(),
    )

    // The order actually shown and the adapter's backing list. It may differ from
    // pureWorkStatusList by a reordering after the selected row and a VoidWorkStatus filler.
    private val displayWorkStatusList = ArrayList<IDisplayWorkStatus>()
    // The unshuffled order. Index arithmetic for layout and scrolling is done against this list.
    private val pureWorkStatusList = ArrayList<IDisplayWorkStatus>()
    private val adapter = WorkStatusAdapter(displayWorkStatusList)


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWorkStatusBinding.inflate(inflater, container, false)
        return binding.root
    }

    // Views and the adapter must exist before listeners are attached, and loadData comes last
    // because its completion writes to binding and the adapter.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        registerListener()
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // Views are reached through binding, so nothing is looked up here.
    override fun findViews(view: View) {

    }

    override fun commonRegisteredEvents(): ArrayList<String> {
        return arrayListOf(
            EVENT_NEW_OR_UPDATE_WORK_STATUS
        )
    }

    // The status is read from an extra keyed by the UserWorkStatus class's toString(). A missing
    // extra ends handling without any change.
    override fun handleCommonEvent(context: Context, intent: Intent) {
        when(intent.action) {
            EVENT_NEW_OR_UPDATE_WORK_STATUS -> {
                val userWorkStatus =
                    intent.getParcelableExtra<UserWorkStatus>(UserWorkStatus::class.java.toString())
                        ?: return
                this.refreshNewestWorkStatus(userWorkStatus)
            }
        }
    }

    // Does nothing before the first load has stored rawWorkStatusPair. When the incoming status is
    // enabled, every existing user status is marked disabled first, so at most the incoming one
    // stays enabled after merging.
    private fun refreshNewestWorkStatus(userWorkStatus: UserWorkStatus) {
        val pair = rawWorkStatusPair ?: return
        val (userWorkStatusList, systemWorkStatusList) = pair

        //覆盖所有的 selected
        if (userWorkStatus.enabled()) {
            userWorkStatusList.forEach {
                it.disabled = true
            }
        }

        // A new status is appended and all selections are cleared, so refreshSelected falls back
        // to the first enabled user status. An existing one (matched by equals) is replaced in
        // place, keeping its position.
        if (userWorkStatusList.none { it == userWorkStatus }) {
            userWorkStatusList.add(userWorkStatus)
            displayWorkStatusList.filterIsInstance<IDisplayCanSelectWorkStatus>().forEach {
                it.selected = false
            }
        } else {
            val latestList = userWorkStatusList.map {
                if (it == userWorkStatus) {
                    userWorkStatus
                } else {
                    it
                }
            }
            userWorkStatusList.clear()
            userWorkStatusList.addAll(latestList)
        }

        refreshWorkStatusDataAndUITotally(userWorkStatusList, systemWorkStatusList)
    }

    // Each wrapper copies the selected flag from the current display item with the same id, so a
    // rebuild keeps the user's choice. The fixed entries are prepended before WorkStatusManager
    // produces the final list.
    private fun refreshPureWorkStatusList(userWorkStatusList: List<UserWorkStatus>, systemWorkStatusList: List<SystemWorkStatus>) {
        val allWorkStatusList: List<WorkStatus> = userWorkStatusList + systemWorkStatusList
        val displayWorkStatusList = allWorkStatusList.map {
            DisplayWorkStatus(it)
        }

        displayWorkStatusList.forEach { displayWorkStatus ->
            this.displayWorkStatusList.firstOrNull { it.id == displayWorkStatus.id }?.let {
                displayWorkStatus.selected = (it as DisplayWorkStatus).selected
            }
        }

        val washPureWorkStatusList = WorkStatusManager.washWorkStatusListDisplay(INIT_WORK_STATUS_LIST + displayWorkStatusList)
        this.pureWorkStatusList.clear()
        this.pureWorkStatusList.addAll(washPureWorkStatusList)
    }

    // onCompletion sits before catch, so it runs on success and on failure alike. On failure it
    // renders the fixed entries with empty lists and still swaps the progress bar for the list.
    private fun loadData() {
        flow {
            emit(WorkStatusManager.queryRemoteWorkStatusListDisplaySuspend(mActivity))
        }.onEach { (userWorkStatusList, systemWorkStatusList) ->
            rawWorkStatusPair = userWorkStatusList.toMutableList() to systemWorkStatusList
        }.onCompletion {
            val (userWorkStatusList, systemWorkStatusList) = rawWorkStatusPair ?: Pair(ArrayList<UserWorkStatus>(), emptyList<SystemWorkStatus>())
            refreshWorkStatusDataAndUITotally(userWorkStatusList, systemWorkStatusList)

            binding.pbLoading.visibility = View.GONE
            binding.rvWorkStatus.visibility = View.VISIBLE
        }.catch {
            it.printStackTrace()
        }.launchIn(lifecycleScope)
    }

    private fun refreshDisplayWorkStatusList() {
        displayWorkStatusList.clear()
        displayWorkStatusList.addAll(pureWorkStatusList)
    }

    // The OK action stays hidden until refreshUI finds data. Item animations are turned off, and
    // two columns are used, matching the index / 2 row maths in scrollToMakeSelectedViewExpand.
    private fun initViews() {

        binding.vTitleBar.titleBarCommonTitle.setText(R.string.work_status)
        binding.vTitleBar.titleBarCommonRightText.setText(R.string.ok)
        binding.vTitleBar.titleBarCommonRightText.visibility = View.GONE

        binding.rvWorkStatus.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.bottom = WorkStatusItemView.itemViewDecorationOffsetBottom
            }
        })
        binding.rvWorkStatus.itemAnimator = null
        binding.rvWorkStatus.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        binding.rvWorkStatus.adapter = this.adapter
    }

    private fun registerListener() {

        binding.vTitleBar.titleBarCommonBack.setOnClickListener {
            onBackPressed()
        }

        // A selected item that refuses submission shows a toast saying the status is synced
        // automatically by the system and cannot be changed by hand. With no selection at all, the
        // submit still runs and ends with a null result.
        binding.vTitleBar.titleBarCommonRightText.setOnClickListener { view ->
            val selectedDisplayWorkStatus = getSelectedDisplayWorkStatus()

            if (selectedDisplayWorkStatus != null && !selectedDisplayWorkStatus.canSubmitSelectWorkStatus()) {
                toast("当前工作状态为系统自动同步，无法手动修改")
                return@setOnClickListener
            }

            submitSelectAction(view)
        }


        // VoidWorkStatus and NewWorkStatus are tested before the general IDisplayWorkStatus
        // branch, so the filler ignores taps and the "new" entry opens the editor instead of being
        // selected. The position indexes displayWorkStatusList directly.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            when (item) {
                is NewWorkStatus -> {
                    WorkStatusNewOrUpdateActivity.startActivity(view.context)
                }

                is VoidWorkStatus -> {
                }

                is IDisplayWorkStatus -> {

                    refreshSelected(position)
                    refreshUI()

                    this.scrollToMakeSelectedViewExpand(item)
                }
            }
        }

        // Delete acts only on wrapped UserWorkStatus items, so system statuses are never deleted
        // from here. Setting opens the editor for any wrapped status.
        adapter.addChildClickViewIds(R.id.tv_setting, R.id.iv_delete)
        adapter.setOnItemChildClickListener { adapter, view, position  ->
            val context = view.context
            when(view.id) {
                R.id.iv_delete -> {
                    val displayWorkStatus = (adapter.getItem(position) as? DisplayWorkStatus)?.workStatus
                    (displayWorkStatus as? UserWorkStatus)?.run {
                        submitDeleteAction(context, this)
                    }
                }
                R.id.tv_setting -> {
                    (adapter.getItem(position) as? DisplayWorkStatus)?.run {
                        WorkStatusNewOrUpdateActivity.startActivity(context, this.workStatus)
                    }
                }
            }
        }
    }

    // Runs 200 ms later, giving the list time to lay out the item after notifyDataSetChanged. The
    // visible bottom is the list's on-screen height plus the outer scroll offset. The item's
    // bottom is its row (pure index / 2) times the standard item height, plus its real height and
    // the decoration. For example, index 5 with a 100 px height, a 180 px selected item and a 10
    // px offset gives 200 + 180 + 10 = 390. Against a visible 300 + 50 = 350, it scrolls 40 px.
    private fun scrollToMakeSelectedViewExpand(displayWorkStatus: IDisplayWorkStatus) {

        binding.rvWorkStatus.handler.postDelayed({

            val vh = binding.rvWorkStatus.findViewHolderForAdapterPosition(displayWorkStatusList.indexOf(displayWorkStatus))


            val selectedItemHeight = vh?.itemView?.height!!

            val mRect = Rect()
            binding.rvWorkStatus.getGlobalVisibleRect(mRect)
            //currentHeight 的计算, 就是视觉可见的 height getGlobalVisibleRect
            val currentScrollHeight = mRect.height() + binding.svContent.scrollY

            LogUtil.v("[workStatus] currentScrollHeight: " + currentScrollHeight)

            val selectedIndex = pureWorkStatusList.indexOf(displayWorkStatus)
            val selectedViewAllVisibleBottomBorder =
                (selectedIndex / 2) * WorkStatusItemView.itemViewHeight + selectedItemHeight +
                        WorkStatusItemView.itemViewDecorationOffsetBottom

            LogUtil.v("[workStatus] is completely visible: " +  (selectedViewAllVisibleBottomBorder <= currentScrollHeight))

            if (selectedViewAllVisibleBottomBorder > currentScrollHeight) {
                binding.svContent.smoothScrollBy(0, selectedViewAllVisibleBottomBorder - currentScrollHeight)
            }


        }, 200)
    }

    // Shows the OK action only when the adapter has items. applySkin also calls this to redraw
    // every item.
    private fun refreshUI() {
        adapter.notifyDataSetChanged()
        binding.vTitleBar.titleBarCommonRightText.visibility = if (adapter.dataList.isEmpty())
            View.GONE
        else
            View.VISIBLE
    }

    // The deleted status is removed locally whenever the remote call returns without throwing; the
    // emitted value is not checked. onCompletion follows catch, so the dialog is dismissed on
    // success, failure or cancellation.
    private fun submitDeleteAction(context: Context, workStatus: UserWorkStatus): Job {
        val progressDialogHelper = ProgressDialogHelper(context)

        return flow {
            emit(WorkStatusManager.deleteWorkStatusSuspend(context, workStatus))
        }.onStart {
                progressDialogHelper.show()
            }.onEach {
                val pair = rawWorkStatusPair ?: return@onEach
                val (userWorkStatusList, systemWorkStatusList) = pair

                userWorkStatusList.remove(workStatus)

                refreshWorkStatusDataAndUITotally(userWorkStatusList, systemWorkStatusList)

            }.catch {
                it.printStackTrace()
            }.onCompletion {
                progressDialogHelper.dismiss()
            }.launchIn(lifecycleScope)
    }

    // The order matters: pure is rebuilt first (carrying selections over), then copied to display,
    // then a selection is resolved and may reshuffle display, and only then is the adapter
    // notified.
    private fun refreshWorkStatusDataAndUITotally(userWorkStatusList: List<UserWorkStatus>, systemWorkStatusList: List<SystemWorkStatus>) {
        this.refreshPureWorkStatusList(userWorkStatusList, systemWorkStatusList)
        this.refreshDisplayWorkStatusList()

        this.refreshSelected()
        this.refreshUI()
    }

    // Null results, meaning nothing was submitted, are dropped by filterNotNull. Only a returned
    // status updates the local lists, shows the success toast and calls finish().
    private fun submitSelectAction(view: View) {
        val progressDialogHelper = ProgressDialogHelper(view.context)

        flow {
            emit(submitSelectActionSuspend(view.context))
        }.onStart {
            progressDialogHelper.show()
        }.filterNotNull().onEach { userWorkStatus ->
            refreshNewestWorkStatus(userWorkStatus)
            AtworkToast.showResToast(R.string.modify_successfully)
            finish()

        }.catch {
            it.printStackTrace()
        }.onCompletion {
            progressDialogHelper.dismiss()
        }.launchIn(lifecycleScope)
    }

    // Keeps an existing selection. Otherwise it picks the first wrapped enabled user status, and
    // otherwise index 0.
    private fun refreshSelected() {
        var selectedIndex = displayWorkStatusList.indexOfFirst {
            it is IDisplayCanSelectWorkStatus && it.selected
        }

        if (selectedIndex == -1) {
            selectedIndex = displayWorkStatusList.indexOfFirst {
                it is DisplayWorkStatus && it.workStatus is UserWorkStatus && it.workStatus.enabled()
            }

            if (selectedIndex == -1) {
                selectedIndex = 0
            }
        }

        refreshSelected(selectedIndex)
    }

    // Choosing NoWorkStatus unselects the first enabled wrapped status, or does nothing if none is
    // enabled. A wrapped status is selected remotely. Any other case, including no selection,
    // yields null.
    private suspend fun submitSelectActionSuspend(context: Context): UserWorkStatus? {
        val selectedDisplayWorkStatus = getSelectedDisplayWorkStatus()


        return when(selectedDisplayWorkStatus) {
            is NoWorkStatus -> {
                val userWorkStatus = displayWorkStatusList.filterIsInstance<DisplayWorkStatus>().firstOrNull {
                    it.workStatus.enabled()
                }

                if (userWorkStatus != null) {
                    WorkStatusManager.unselectWorkStatusSuspend(context, userWorkStatus.workStatus)
                } else {
                    null
                }
            }

            is DisplayWorkStatus -> {
                WorkStatusManager.selectWorkStatusSuspend(context, selectedDisplayWorkStatus.workStatus)
            }

            else -> {
                null
            }
        }

    }

    private fun getSelectedDisplayWorkStatus(): IDisplayCanSelectWorkStatus? {
        return displayWorkStatusList.filterIsInstance<IDisplayCanSelectWorkStatus>().firstOrNull {
            it.selected
        }
    }

    // Exactly the item at selectedIndex becomes selected among selectable items. Items that cannot
    // be selected keep their state.
    private fun refreshSelected(selectedIndex: Int) {
        displayWorkStatusList.forEachIndexed { index, displayWorkStatus ->
            if (displayWorkStatus !is IDisplayCanSelectWorkStatus) return@forEachIndexed

            if (index == selectedIndex) {
                displayWorkStatus.selected = true
            } else {
                displayWorkStatus.selected = false
            }
        }

        //刷新排版
        shuffleDisplayWorkStatusList(selectedIndex)
    }

    // Pure position 0 and the last two positions keep the original order. So does an odd
    // (right-column) position whose status has no display reply.
    private fun shuffleDisplayWorkStatusList(selectedIndex: Int) {

        val selectedPos = pureWorkStatusList.indexOf(displayWorkStatusList[selectedIndex])
        if (selectedPos == 0
            || selectedPos >= pureWorkStatusList.size - 2) {
            //选中 "无", "添加状态", 直接按原顺序展示
            displayWorkStatusList.clear()
            displayWorkStatusList.addAll(pureWorkStatusList)
            return
        }

        val selectedWorkStatus = pureWorkStatusList[selectedPos]

        if (selectedWorkStatus is DisplayWorkStatus) {

            if (!selectedWorkStatus.workStatus.havingDisplayReply()
                && 1 == selectedPos % 2) {
                displayWorkStatusList.clear()
                displayWorkStatusList.addAll(pureWorkStatusList)
                return
            }
        }


        //一. 保留选中项所在行及之前的部分
        val displayWorkStatusListSubFront = pureWorkStatusList.subList(0, selectedPos + 2).toMutableList()


        //二. 将其余的进行数组换位.
        val displayWorkStatusListSubBack = pureWorkStatusList.subList(selectedPos + 2, pureWorkStatusList.size).toMutableList()

        // 如果是单数, 填充一个空 view 构成偶数
        if (1  == displayWorkStatusListSubBack.size % 2) {
            // The filler makes the tail length even, so every item has a partner to swap with.
            displayWorkStatusListSubBack.add(VoidWorkStatus())
        }

        // 两两换位排列
        val arrangementDisplayWorkStatusListSubBack = arrayListOf<IDisplayWorkStatus>()
        // Each odd item is inserted before its even predecessor, swapping pairs. The tail [a, b,
        // c, d] becomes [b, a, d, c]. With pure size 8 and selectedPos 2, the front is pure[0..3]
        // and the tail pure[4..7] is shown as 5, 4, 7, 6.
        displayWorkStatusListSubBack.forEachIndexed { index, workStatus ->
            if (index % 2 == 0) {
                arrangementDisplayWorkStatusListSubBack.add(workStatus)
            } else {
                arrangementDisplayWorkStatusListSubBack.add(arrangementDisplayWorkStatusListSubBack.size - 1, workStatus)
            }
        }

        displayWorkStatusList.clear()
        displayWorkStatusList.addAll(displayWorkStatusListSubFront + arrangementDisplayWorkStatusListSubBack)
    }


    override fun applySkin() {
        super.applySkin()
        refreshUI()
    }
}
