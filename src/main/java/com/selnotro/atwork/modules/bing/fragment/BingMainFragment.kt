/*
 * Runs the bing list screen: a pager of five bing lists, a bottom bar for batch delete and
 * mark-as-read, and live updates pushed by local broadcasts. onViewCreated sets things up in a
 * fixed order: it registers the selection observer, builds the pager and tabs, requests tab
 * counts, attaches listeners and registers the receivers, and onDestroy releases the binding and
 * the receivers. The page index doubles as the list type passed to BingMainVM, so currentType
 * picks which origin list to read or refresh. Broadcast handlers change the view model's origin
 * lists in place and post them back through refreshBingListOnMain. Selection state is split
 * between the adapter's select mode, the view model's selectBingList and the isSelectedAll flag
 * kept here.
 */
package com.selnotro.atwork.modules.bing.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.velbevan.workplus.ui.component.dialogFragment.WorkplusBottomPopDialog
import com.velbevan.workplus.ui.component.popUpView.W6sPopUpView
import com.selnotro.atwork.databinding.FragmentBingMainBinding
import com.selnotro.atwork.infrastructure.model.SourceType
import com.selnotro.atwork.infrastructure.model.bing.BingSourceInfo
import com.selnotro.atwork.infrastructure.shared.BingShareInfo
import com.selnotro.atwork.manager.BingManagerV2
import com.selnotro.atwork.modules.bing.activity.NewBingActivityV2
import com.selnotro.atwork.modules.bing.adapter.BingMainPagerAdapter
import com.selnotro.atwork.modules.bing.listener.OnBingItemMoreClickListener
import com.selnotro.atwork.modules.bing.util.createBingItemMorePopup
import com.selnotro.atwork.modules.bing.util.createBingMainMorePopup
import com.selnotro.atwork.modules.bing.util.getBingMainPopupData
import com.selnotro.atwork.modules.bing.util.handleItemClick
import com.selnotro.atwork.modules.bing.util.tabSelected
import com.selnotro.atwork.modules.bing.util.tabUnSelect
import com.selnotro.atwork.modules.bing.vm.BingMainVM
import com.selnotro.atwork.modules.main.model.MainFabPopUpItem
import com.selnotro.db.util.ListUtil
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.w6s.ctxApp
import com.w6s.model.bing.Bing

class BingMainFragment : BingBaseFragment(), OnBingItemMoreClickListener, OnRefreshListener {

    /**
     * Set in onCreateView and cleared in onDestroy.
     */
    private var _binding: FragmentBingMainBinding? = null

    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroy.
     */
    private val binding
        get() = _binding!!

    // 当前页面
    private var currentType = 0
    /**
     * One entry per pager page. Each index is the type number given to getOriginListByType and
     * refreshBingListOnMain.
     */
    private val bingPagerList = arrayListOf(0, 1, 2, 3, 4)
    private val mainVM by viewModels<BingMainVM>()

    /**
     * Stays null until initView runs, so most uses go through safe calls.
     */
    internal var bingPagerAdapter: BingMainPagerAdapter? = null
    /**
     * A single dialog instance is reused for every item; onItemMoreClick checks isAdded so it is
     * never shown twice at once.
     */
    private var itemMoreDialog: WorkplusBottomPopDialog? = null
    /**
     * True when every item on the current page is selected. The select-all button toggles it and
     * the selectBingList observer recomputes it.
     */
    private var isSelectedAll = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentBingMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData registers its observer before initView creates the adapter. LiveData only
        // delivers once the view lifecycle is started, and by then the adapter exists.
        initData()
        initView()
        loadTabCount()
        registerListener()
        registerBroadcast()

    }

    private fun initView() {
        binding.vBingMainTitle.titleBarCommonTitle.text = getString(R.string.bing_message)
        binding.vBingMainTitle.titleBarCommonRightImg.visibility = View.VISIBLE
        // The create button appears only when the manager reports that posting is allowed.
        binding.fabNewBing.visibility = if (BingManagerV2.INSTANCE.canPostBing) View.VISIBLE else View.GONE

        bingPagerAdapter = BingMainPagerAdapter(
            this, mainVM, viewLifecycleOwner, binding.tlBingLayout, bingPagerList, this
        )

        binding.vpBingContentView.apply {
            // Five pages with a limit of 4 keeps every page alive, so swiping does not rebuild
            // their lists.
            offscreenPageLimit = 4
            adapter = bingPagerAdapter
        }
        // Creates the tabs from the adapter's pages, replacing any tabs already there.
        binding.tlBingLayout.setupWithViewPager(binding.vpBingContentView)

        val tabCount = binding.tlBingLayout.tabCount
        // The range is inclusive, so with five tabs i runs from 0 to 5. getTabAt(5) returns null
        // and the also block is skipped.
        for (i in 0..tabCount) {
            binding.tlBingLayout.getTabAt(i)?.also {
                it.customView = bingPagerAdapter!!.getTabView(
                    mActivity, i
                )
                // Only tab 0 starts styled as selected, matching the pager's first page. Later
                // changes go through the tab listener.
                if (i == 0) tabSelected(it) else tabUnSelect(it)
            }
        }

        itemMoreDialog = WorkplusBottomPopDialog()
    }

    private fun loadTabCount() {
        BingManagerV2.INSTANCE.refreshBingCount(requireContext())
    }

    private fun initData() {
        mainVM.selectBingList.observe(viewLifecycleOwner) { list ->
            if (bingPagerAdapter?.isSelectedMode() == false) return@observe  // 非选择模式时不更新
            // Builds the label suffix. For example, 3 selected gives "(3)" and 0 selected gives an
            // empty suffix.
            val countText = list.size.takeIf { it > 0 }?.let { "($it)" } ?: ""
            binding.ivBingSelectAll.text = getString(R.string.select_all) + countText
            // Compares the selection with the current page's list. 5 of 5 gives true; two empty
            // lists also give true, since 0 equals 0.
            isSelectedAll = list.size == mainVM.getOriginListByType(currentType).size
            binding.ivBingSelectAll.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    ctxApp, if (isSelectedAll) R.mipmap.icon_bing_item_selected
                    else R.mipmap.icon_bing_item_unselected
                ), null, null, null
            )
        }
        // 初始化已删除的bing
        mainVM.updateDeleteIds(BingShareInfo.getInstance().getDeletedIds(context))
        // 获取服务端已删除的bing
        mainVM.loadDeletedBingRemote(requireContext())
    }

    private fun registerListener() {
        // Routed through onBackPressed so that an active selection is cleared before the activity
        // closes.
        binding.vBingMainTitle.titleBarCommonBack.setOnClickListener {
            onBackPressed()
        }
        binding.swipeLayout.setOnRefreshListener(this)
        binding.vBingMainTitle.titleBarCommonRightImg.setOnClickListener {
            createBingMainMorePopup(
                currentType, binding.vBingMainTitle.titleBarCommonRightImg
            ).setPopItemOnClickListener(object : W6sPopUpView.PopItemOnClickListener {
                override fun click(title: String, position: Int) {
                    activity?.also {
                        handleItemClick(
                            it, bingPagerAdapter, getBingMainPopupData()[position].mMainFabAction
                        )
                        // Batch mode swaps the create button for the batch bar;
                        // changeNotSelectMode swaps them back.
                        if (getBingMainPopupData()[position].mMainFabAction == MainFabPopUpItem.MainFabAction.BING_BATCH_OPS) {
                            binding.vBatchOpsLayout.visibility = View.VISIBLE
                            binding.fabNewBing.visibility = View.GONE
                        }
                    }
                }
            })
        }
        binding.fabNewBing.setOnClickListener {
            NewBingActivityV2.startActivity(
                mActivity, BingSourceInfo(SourceType.USER, "", ""), arrayListOf()
            )
        }

        binding.vpBingContentView.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                // Any page scroll, even a partial drag, leaves selection mode, so a selection
                // never carries over to another page. This runs before onPageSelected, so
                // currentType still names the page being left.
                if (bingPagerAdapter?.isSelectedMode() == true) {
                    changeNotSelectMode()
                }
            }

            override fun onPageSelected(position: Int) {
                // From here on, currentType is the page index and selects the list the other
                // handlers act on.
                this@BingMainFragment.currentType = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        binding.ivBingSelectAll.setOnClickListener {
            // Flips the flag, marks every item on the current page to match, and reposts that
            // list. selectAllBing gets a copied ArrayList, so later edits to the origin list do
            // not change the selection.
            isSelectedAll = !isSelectedAll
            mainVM.getOriginListByType(currentType).apply {
                forEach { bing ->
                    bing.selected = isSelectedAll
                }
                mainVM.refreshBingListOnMain(currentType, this)
                if (isSelectedAll) {
                    mainVM.selectAllBing(ArrayList(this))
                } else {
                    mainVM.clearSelectBing()
                }
            }
        }

        binding.tvDelete.setOnClickListener {
            val list = mainVM.selectBingList.value
            // A null or empty selection does nothing.
            if (ListUtil.isEmpty(list)) {
                return@setOnClickListener
            }
            // The ids are collected before the dialog opens. Deletion only happens if the user
            // confirms.
            showDeleteBingDialog(list!!.map {
                it.bingId
            }.toMutableList())

        }

        binding.tvSetAsRead.setOnClickListener {
            val list = mainVM.selectBingList.value
            if (ListUtil.isEmpty(list)) {
                return@setOnClickListener
            }
            // Sends the ids of the current selection to the view model for marking as read.
            mainVM.markBingsConfirmRemote(
                this, list?.map {
                    it.bingId
                }?.let {
                    ArrayList(it)
                } ?: arrayListOf()
            )


        }


        binding.tlBingLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Styling is applied only to tabs that have a custom view.
                tab.customView?.also {
                    tabSelected(tab)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.also {
                    tabUnSelect(tab)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    /**
     * Clears the selected flags only on the current page's list, then resets the view model's
     * selection, the adapter mode, the select-all label and icon, and the bottom bar.
     */
    fun changeNotSelectMode() {
        mainVM.getOriginListByType(currentType).apply {
            forEach {
                it.selected = false
            }
            mainVM.refreshBingListOnMain(currentType, this)
        }
        mainVM.clearSelectBing()
        bingPagerAdapter?.setSelectMode(false)
        isSelectedAll = false
        binding.ivBingSelectAll.text = getString(R.string.select_all)
        binding.ivBingSelectAll.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(
                ctxApp,
                R.mipmap.icon_bing_item_unselected
            ), null, null, null
        )
        binding.vBatchOpsLayout.visibility = View.GONE
        binding.fabNewBing.visibility = View.VISIBLE

    }

    private fun registerBroadcast() {
        // The action strings must match what senders broadcast. LocalBroadcastManager delivers
        // only within this process.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(newBingReceiver, IntentFilter("ACTION_NEW_BING"))
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(starBingReceiver, IntentFilter("ACTION_STAR_BING"))
    }

    /**
     * Called from onDestroy while the fragment is still attached, so requireContext() succeeds
     * there.
     */
    private fun unRegisterBroadcast() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(newBingReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(starBingReceiver)

    }

    /**
     * Field initialisers run at construction, before registerBroadcast passes these receivers in.
     */
    private val newBingReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Tab counts are refreshed on every new-bing broadcast, even if the bing is not in the
            // cache.
            BingManagerV2.INSTANCE.refreshBingCount(requireContext())
            val bingId = intent?.getStringExtra("INTENT_NEW_BING_ID_KEY")
            // A missing status extra falls back to 0, which addOrUpdateBing treats as a new bing.
            val messageStatus = intent?.getIntExtra(
                "INTENT_BING_STATUS", 0
            ) ?: 0  // 默认为0，即新建bing
            addOrUpdateBing(bingId, messageStatus)
        }
    }
    private val starBingReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val bingId = intent?.getStringExtra("INTENT_STAR_BING_ID_KEY")
            // When the extras are absent, delete defaults to false and move-to-recycle defaults to
            // true.
            val deleteBing = intent?.getBooleanExtra("INTENT_IS_DELETE_BING", false) ?: false
            val alsoMoveToRecycle = intent?.getBooleanExtra("INTENT_ALSO_MOVE_TO_RECYCLE", true) ?: true
            // The delete path hands the id to the view model and skips the star update; a null id
            // is sent as an empty string.
            if (deleteBing) {
                mainVM.afterDeleteRemoteSuccess(
                    this@BingMainFragment, arrayListOf(bingId ?: ""), alsoMoveToRecycle
                )
                return
            }
            onBingStar(bingId)

        }
    }


    // 状态：0 新建，1 编辑，2 接收，3 撤回
    private fun addOrUpdateBing(bingId: String?, messageStatus: Int) {


        // A null id or a cache miss stops here. Status values other than 0 to 3 match no branch
        // and change nothing.
        val bing = BingManagerV2.INSTANCE.getBingInCache(bingId) ?: return
        when (messageStatus) {
            0 -> {
                onNewBing(bing)
            }

            1 -> {
                onEditBing(bing)
            }

            2 -> {
                onReceiveBing(bing)
            }

            3 -> {
                onRecallBing(bing)
            }

        }
    }

    /**
     * A new bing is put at the top of lists 0 and 2 only. There is no check for an existing entry,
     * so a repeated broadcast inserts it again.
     */
    private fun onNewBing(bing: Bing) {
        arrayListOf(0, 2).forEach {
            val sourceList = mainVM.getOriginListByType(it)
            sourceList.add(0, bing)
            mainVM.refreshBingListOnMain(it, sourceList)
        }
    }

    /**
     * Replaces the matching item in all five lists, then sorts each list by modifyTime, newest
     * first. Lists without the item are still sorted and reposted, so an edited bing with the
     * latest modifyTime moves to the top.
     */
    private fun onEditBing(bing: Bing) {
        arrayListOf(0, 1, 2, 3, 4).forEach {
            val sourceList = mainVM.getOriginListByType(it)
            val index = sourceList.indexOfFirst { item -> item.bingId == bing.bingId }
            if (index != -1) {
                sourceList[index] = bing
            }
            // Lists with 0 or 1 items are not sorted.
            sourceList.takeIf { sl -> sl.size > 1 }?.sortByDescending {
                it.modifyTime
            }
            mainVM.refreshBingListOnMain(it, sourceList)
        }


    }

    /**
     * A received bing goes on top of lists 0, 1, 3 and 4 but not list 2, and existing entries are
     * not checked.
     */
    private fun onReceiveBing(bing: Bing) {
        arrayListOf(0, 1, 3, 4).forEach {
            val sourceList = mainVM.getOriginListByType(it)
            sourceList.add(0, bing)
            mainVM.refreshBingListOnMain(it, sourceList)
        }
    }

    private fun onRecallBing(bing: Bing) {
        arrayListOf(0, 1, 3, 4).forEach {
            val sourceList = mainVM.getOriginListByType(it)
            // Removes only the first item whose bingId matches, from the same four lists that
            // onReceiveBing adds to.
            sourceList.firstOrNull { item -> item.bingId == bing.bingId }?.let {
                sourceList.remove(
                    it
                )
            }
            mainVM.refreshBingListOnMain(it, sourceList)
        }

    }

    /**
     * Works on starBingList rather than getOriginListByType, and posts the result as type 4. The
     * cached bing's isStarred decides the path: unstarred removes the first match, starred appends
     * the bing and sorts by createTime, newest first.
     */
    private fun onBingStar(bingId: String?) {
        val bing = BingManagerV2.INSTANCE.getBingInCache(bingId) ?: return
        // A null LiveData value starts from a new empty list.
        val sourceList = mainVM.starBingList.value ?: arrayListOf()
        if (!bing.isStarred) {
            sourceList.firstOrNull { item ->
                item.bingId == bingId
            }?.let {
                sourceList.remove(it)
            }
        } else {
            sourceList.add(bing)
            sourceList.takeIf { it.size > 1 }?.sortByDescending { bing -> bing.createTime }
        }
        mainVM.refreshBingListOnMain(4, sourceList)
    }

    override fun onDestroy() {
        _binding = null
        unRegisterBroadcast()
        super.onDestroy()
    }

    /**
     * Returns true when the back press was used to leave selection mode; otherwise it finishes the
     * host activity and returns false.
     */
    override fun onBackPressed(): Boolean {
        if (bingPagerAdapter?.isSelectedMode() == true) {
            changeNotSelectMode()
            return true
        }
        mActivity.finish()
        return false
    }

    override fun onItemMoreClick(bingId: String) {
        // May be null on a cache miss. It is passed to createBingItemMorePopup unchanged, and
        // starBing then receives a null id.
        val bing = BingManagerV2.INSTANCE.getBingInCache(bingId)
        if (itemMoreDialog?.isAdded == true) return
        itemMoreDialog?.apply {
            // Options are matched by their displayed text against string resources, so the labels
            // must stay equal to those resources. Both the add-flag and remove-flag labels call
            // starBing.
            setOnItemClickListener { position, str ->
                itemMoreDialog?.dismiss()
                if (str == getString(R.string.bing_add_flag) || str == getString(R.string.bing_remove_flag)) {

                    mainVM.starBing(requireActivity(), bing?.bingId)
                    return@setOnItemClickListener
                }
                if (str == getString(R.string.delete)) {
                    showDeleteBingDialog(arrayListOf(bingId))
                    return@setOnItemClickListener
                }

            }
            setAppointTextColor(true)
        }
        createBingItemMorePopup(this, bing, itemMoreDialog)


    }

    private fun showDeleteBingDialog(ids: List<String>) {
        AtworkAlertDialog(requireContext()).setContent(R.string.bing_delete_tip)
            .setType(AtworkAlertDialog.Type.SIMPLE).setBrightBtnText(R.string.ok)
            .setClickBrightColorListenerWithDismiss {
                mainVM.deleteIdsRemote(this@BingMainFragment, ids)
            }.show()
    }

    /**
     * Pull to refresh reloads the pages, reapplies the locally stored deleted ids, fetches deleted
     * ids from the server and refreshes the counts. finishRefresh(1000) ends the animation after
     * 1000 ms, whether or not those loads have finished.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        bingPagerAdapter?.onRefresh()
        mainVM.updateDeleteIds(BingShareInfo.getInstance().getDeletedIds(context))
        mainVM.loadDeletedBingRemote(requireContext())
        loadTabCount()
        refreshLayout.finishRefresh(1000)

    }

}
