/*
 * Shows the contacts of one federation in a list. The list can be used to browse them or as one
 * step of a user-selection flow. `initData` reads the arguments and resolves the federation.
 * `initUI` then builds the adapter, the discussion header row and the title bar, and
 * `registerListener` wires clicks differently for select and browse modes. Each `onResume` or
 * `refreshFederation` fetches the data again, keeps only users of the current federation, restores
 * their selected flags and feeds the adapter and the letter sidebar. Selection callbacks from the
 * host then change the `isSelect` flags of the shown items in place and only re-notify the
 * adapter.
 */
package com.selnotro.atwork.modules.federation.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.broadcast.NetworkBroadcastReceiver
import com.selnotro.atwork.databinding.FragmentContactFederationBinding
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.federation.Federation
import com.selnotro.atwork.infrastructure.model.federation.FederationDiscussion
import com.selnotro.atwork.infrastructure.model.federation.FederationUser
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.NetworkStatusUtil
import com.selnotro.atwork.infrastructure.utils.ViewUtil
import com.selnotro.atwork.modules.contact.adapter.ContactListInSimpleModeAdapter
import com.selnotro.atwork.modules.contact.component.ContactHeadView
import com.selnotro.atwork.modules.contact.component.ContactTitleView
import com.selnotro.atwork.modules.contact.service.ContactSimpleModeManager
import com.selnotro.atwork.modules.federation.activity.FederationDiscussionListActivity
import com.selnotro.atwork.modules.federation.activity.FederationMainActivity
import com.selnotro.atwork.modules.federation.activity.FederationPersonalInfoActivity
import com.selnotro.atwork.modules.federation.manager.FederationManager
import com.selnotro.atwork.modules.friend.utils.FriendLetterListHelper
import com.selnotro.atwork.modules.group.activity.UserSelectActivity
import com.selnotro.atwork.modules.group.listener.SelectedChangedListener
import com.selnotro.atwork.modules.group.module.SelectToHandleAction
import com.selnotro.atwork.modules.group.module.TransferMessageControlAction
import com.selnotro.atwork.modules.group.module.UserSelectControlAction
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.selnotro.atwork.modules.main.helper.MainFabPopupHelper
import com.selnotro.atwork.modules.main.helper.NetworkErrorViewManager
import com.selnotro.atwork.modules.main.manager.MainLayoutFlowEntryFactory
import com.selnotro.atwork.modules.main.model.MainFlowEntryItem
import com.selnotro.atwork.modules.main.model.MainParentLayout
import com.selnotro.atwork.modules.search.model.SearchContent
import com.selnotro.atwork.support.NoticeTabAndBackHandledFragment
import com.selnotro.atwork.utils.AtworkUtil
import com.selnotro.atwork.utils.DisplayInfo
import com.selnotro.atwork.utils.ImageDisplayHelper
import com.w6s.ctxApp

/**
 * Acts as the selection listener, the network listener and the federation-refresh target for its
 * host, so the host can push selection changes and a new federation into it.
 */
class FederationContactFragment : NoticeTabAndBackHandledFragment(), SelectedChangedListener, NetworkBroadcastReceiver.NetworkChangedListener, IFederationRefresh {

    /**
     * Set in `onCreateView`; the `binding` getter asserts non-null, so any view access before
     * `onCreateView` throws.
     */
    private var _binding: FragmentContactFederationBinding? = null


    /**
     * Entry row for federation discussions. It is added as a list header only when
     * `shouldFilterDiscussionInSimpleModeView` is false, and each rebuild resets it to 36dp avatar
     * and 48dp height.
     */
    private  lateinit var mDiscussionHeadView: ContactHeadView
    private  lateinit var mSimpleModeTitleView: View

    /**
     * Created in `initUI` with the select-mode and single-choice flags. `refreshData` and the
     * refresh helpers need `initUI` to have run first.
     */
    private lateinit var mContactListInSimpleModeAdapter: ContactListInSimpleModeAdapter

    /**
     * 是否为单选模式
     */
    private var mIsSingleContact = false

    /**
     * 必须要提前操作的好友列表
     */
    private var mCallbackContacts: List<ShowListItem>? = null

    /**
     * 必须禁选的好友列表
     */
    private var mNotAllowedSelectedContacts: List<String> = ArrayList()
    private var mShowCommonTitleBar: Boolean = false
    /**
     * Defaults to true when the argument is absent; `handleTitleViewBarShow` shows or hides the
     * whole title bar from it.
     */
    private var mShowMainTitleBar: Boolean = false

    // 区分是选择不同联系人或者只是正常联系人操作
    private var mSelectMode: UserSelectActivity.SelectMode? = null
    private var mSelectAction: UserSelectActivity.SelectAction? = null

    // 简约模式下当前展示的联系人列表
    private var mContactListInSimpleMode: List<ShowListItem>? = null
    // 选择参数
    private var mUserSelectControlAction: UserSelectControlAction? = null
    //当前在 select 模式下想要传递的 action
    private var mSelectToHandleAction: SelectToHandleAction? = null
    /**
     * Created in `initUI`; the null-safe calls mean network callbacks that arrive earlier are
     * ignored.
     */
    private var networkErrorViewManager: NetworkErrorViewManager? = null

    /**
     * Comes from the arguments, from `refreshFederation`, or from the local lookup at the end of
     * `initData`. The title bar and title-bar entry clicks dereference it with `!!`.
     */
    private var federation: Federation? = null

    /**
     * Serial number used to fetch data and to filter users. A `Federation` argument overrides the
     * one from the select action because it is read later in `initData`.
     */
    private var federationSerialNo: String? = null

    private val binding
        get() = _binding!!


    /**
     * Starts search only when hosted by `MainActivity`. Users and departments are always searched,
     * while discussions and devices depend on config flags. For example, with both flags off the
     * array is [`SEARCH_USER_W6S`, `SEARCH_DEPARTMENT`].
     */
    private fun routeSearch() {
        if (activity !is MainActivity) {
            return
        }
        val mainActivity = activity as MainActivity

        val searchContentArray = ArrayList<SearchContent>().apply {
            add(SearchContent.SEARCH_USER_W6S)
            if (AtworkConfig.DISSCUSSION_CONFIG.isNeedEntry()) {
                add(SearchContent.SEARCH_DISCUSSION_W6S)
            }
            add(SearchContent.SEARCH_DEPARTMENT)
            if (DomainSettingsManager.getInstance().handleFileAssistantEnable()) {
                add(SearchContent.SEARCH_DEVICE)
            }
        }.toTypedArray()
        mainActivity.search(*searchContentArray)
    }

    /**
     * Inside `FederationMainActivity` closing means finishing that activity; otherwise the base
     * fragment behaviour applies.
     */
    override fun finish() {
        if (context is FederationMainActivity) {
            (context as FederationMainActivity).finish()
        } else {
            super.finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentContactFederationBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Writes the federation back into the arguments under the same key `initData` reads, so a
     * later `initData` picks up the new one. Nothing is written if there are no arguments. It then
     * updates the title and refetches the list.
     */
    override fun refreshFederation(federation: Federation) {
        arguments?.putParcelable(Federation::class.java.toString(), federation)
        this.federation = federation
        federationSerialNo = federation.serialNo
        refreshFederationUI()
        refreshListViewTotally()
    }

    /**
     * `initData` must run before `initUI`: the adapter needs the select mode and single-choice
     * flag, and `refreshFederationUI` dereferences `federation`.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        initData()
        initUI()
        registerListener()
    }

    private fun initData() {

        arguments?.apply {
            // Select parameters exist only when the fragment is part of a selection flow; without
            // them `mSelectMode` falls back to `NO_SELECT` below.
            val actionListParams = getParcelable<UserSelectControlAction>("DATA_USER_SELECT_PARAMS")

            actionListParams ?.let { action ->
                mUserSelectControlAction = action
                mSelectMode = action.selectMode
                mSelectAction = action.selectAction
                // Snapshot of the globally selected contacts at init time; `refreshSelectedStatus`
                // marks any listed item found in it as selected.
                mCallbackContacts = SelectedContactList.getContactList()
                mSelectToHandleAction = action.selectToHandleAction
                // A max of 1 turns on single-choice mode, in which tapping a user returns the
                // result and finishes the host at once.
                mIsSingleContact = 1 == action.max

                if (UserSelectActivity.SelectMode.SELECT == mSelectMode) {
                    // The disallowed ids are taken only in select mode and only from a
                    // `UserSelectActivity` host; otherwise the list stays empty.
                    if (mActivity is UserSelectActivity) {
                        mNotAllowedSelectedContacts = (mActivity as UserSelectActivity).notAllowedSelectedStringList
                    }
                }


                action.federationSerialNo?.let {
                    federationSerialNo = action.federationSerialNo
                }

            }

            mShowMainTitleBar = getBoolean("SHOW_MAIN_TITLE_BAR", true)
            mShowCommonTitleBar = getBoolean("SHOW_COMMON_TITLE_BAR", false)

            // Read after the action, so when both are present this federation's `serialNo` wins.
            getParcelable<Federation>(Federation::class.java.toString())?.let { federation = it
            federationSerialNo = it.serialNo
            }

        }

        // Defaulting keeps `selectMode()` false and puts the fragment in browse mode.
        if (mSelectMode == null) {
            mSelectMode = UserSelectActivity.SelectMode.NO_SELECT
        }

        // Fallback lookup by serial number. It throws if `federationSerialNo` is null (`!!`) or if
        // no local federation matches (`checkNotNull` throws `IllegalStateException`).
        if (federation == null) {
            federation = checkNotNull(FederationManager.queryLocalFederationOrNull(
                ctxApp,
                federationSerialNo!!
            ))
        }

    }

    /**
     * Refetches on every resume, so changes made in opened screens show up when returning.
     */
    override fun onResume() {
        super.onResume()
        refreshListViewTotally()
        calibrateDataInContactSimpleMode()

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            calibrateDataInContactSimpleMode()
        }
    }


    /**
     * After a skin change, items are re-bound and title-bar icons are redrawn so they pick up the
     * new tint colour.
     */
    override fun applySkin() {
        super.applySkin()
        refreshAdapterLightly()
        handleLayoutFlowInTitleBar()
    }


    override fun getFakeStatusBar(): View {
        return binding.contactMainTitleBar.vFakeStatusbar
    }

    /**
     * Both network hooks read the current availability instead of trusting the broadcast type.
     */
    override fun refreshNetworkStatusUI() {
        networkErrorViewManager?.refreshNetworkStatusUI(NetworkStatusUtil.isNetworkAvailable(ctxApp))
    }

    override fun networkChanged(type: NetworkBroadcastReceiver.NetWorkType) {
        networkErrorViewManager?.refreshNetworkStatusUI(NetworkStatusUtil.isNetworkAvailable(ctxApp))

    }

    override fun selectContact(contactSelected: ShowListItem) {
        selectContactList(ListUtil.makeSingleList(contactSelected))
    }

    override fun unSelectedContact(contactUnselected: ShowListItem) {
        unSelectedContactList(ListUtil.makeSingleList(contactUnselected))
    }

    /**
     * Matches by id against the currently shown list only. Ids not shown are ignored, and a null
     * list leaves just the adapter refresh.
     */
    override fun selectContactList(selectContactList: List<ShowListItem>) {
        mContactListInSimpleMode?.forEach {
            if (selectContactList.find { selectContact -> selectContact.id == it.id } != null) {
                it.select(true)
            }
        }

        refreshAdapterLightly()
    }

    override fun unSelectedContactList(unselectContactList: List<ShowListItem>) {
        mContactListInSimpleMode?.forEach {
            if (unselectContactList.find { selectContact -> selectContact.id == it.id } != null) {
                it.select(false)
            }
        }
        refreshAdapterLightly()
    }

    /**
     * Needs `federation` to be non-null. The federation switch icon is always hidden here.
     */
    private fun refreshFederationUI() {
        val titleText: TextView = binding.contactMainTitleBar.titleBarSecondTitle

        titleText.text = federation!!.showName
        titleText.visibility = View.VISIBLE

        val switchIV = binding.contactMainTitleBar.ivSwitchFederation
        switchIV.visibility = View.GONE

    }


    private fun initUI() {

        networkErrorViewManager = NetworkErrorViewManager(requireView())

        // `selectMode()` and `mIsSingleContact` are fixed at creation, so they must be final
        // before `initUI` runs.
        mContactListInSimpleModeAdapter = ContactListInSimpleModeAdapter(activity, selectMode(), mIsSingleContact)

        mDiscussionHeadView = ContactHeadView.getInstance(activity, R.mipmap.w6s_skin_img_icon_discussion, -1,
                getResources().getString(R.string.title_discussion))

        mSimpleModeTitleView = ContactTitleView(activity, -1)

        binding.contactMainTitleBar.titleBarCommonLeftTitle.setText(R.string.common_close)
        binding.contactMainTitleBar.titleBarCommonTitle.setText(R.string.contact_title)

        // The title must be set before the first fetch, which only happens in `onResume`.
        refreshFederationUI()

        //去除分割线
        binding.contactListView.divider = null

        //根据应用模式决定是否需要显示 TitleBar
        handleTitleViewBarShow()

        handleLayoutFlowInTitleBar()

        //根据应用模式决定添加的头部视图
        notifyHeadViewListChanged()

    }

    /**
     * While any header is attached, the list stays visible even with no data, so the discussion
     * entry can still be reached. Otherwise the empty placeholder replaces it. For example, in
     * select mode without send-message, no header is added and an empty result shows
     * `layoutNoData`.
     */
    private fun refreshData(list: List<ShowListItem>?) {
        mContactListInSimpleModeAdapter.refreshData(list)

        if (binding.contactListView.headerViewsCount > 0) {
            binding.layoutNoData.root.visibility = View.GONE
            binding.contactListView.visibility = View.VISIBLE
        } else {
            binding.layoutNoData.root.visibility = if (mContactListInSimpleModeAdapter.isEmpty) View.VISIBLE else View.GONE
            binding.contactListView.visibility = if (mContactListInSimpleModeAdapter.isEmpty) View.GONE else View.VISIBLE
        }
    }

    /**
     * 根据应用模式决定是否需要显示 TitleBar
     */
    private fun handleTitleViewBarShow() {
        // Decided once from the argument; the common title bar flag plays no part here.
        if (mShowMainTitleBar) {
            binding.contactMainTitleBar.root.visibility = View.VISIBLE
        } else {
            binding.contactMainTitleBar.root.visibility = View.GONE
        }
    }

    /**
     * 在此方法中刷新已存在的 HeadView 属性
     * 当前只刷新"简约模式"下的 HeadView
     * 注意先后顺序
     */
    private fun notifyHeadViewListChanged() {
        // 清除并重新添加联系人列表的头部项
        sortViewListHeader()

        // In select mode, the host's search is limited to federation users, plus federation
        // discussions whenever the discussion row is shown.
        if (selectMode()) {
            UserSelectActivity.changeSelectHeaderSearchMode(activity, arrayListOf<SearchContent>().apply {
                add(SearchContent.SEARCH_USER_FEDERATION)

                if (!shouldFilterDiscussionInSimpleModeView()) {
                    add(SearchContent.SEARCH_DISCUSSION_FEDERATION)
                }
            })
        }
    }

    /**
     * 添加要显示的 ListView 列表头布局项并刷新视图
     */
    private fun sortViewListHeader() {
        // Headers are removed and re-added while no adapter is set, and the adapter is set last.
        // This lets `ListView` wrap it together with the current set of headers.
        clearSessionHead()
        binding.contactListView!!.setAdapter(null)
        handleAddFuncHeadViews()
        handleRefreshViewInModes()
        setAndRefreshAdapter()
    }

    private fun clearSessionHead() {
        // Removing a view that is not a header has no effect, so this also works on the first
        // pass.
        binding.contactListView.removeHeaderView(mDiscussionHeadView!!)
        binding.contactListView.removeHeaderView(mSimpleModeTitleView!!)
    }

    /**
     * 简约模式初始化"群聊"组件
     */
    private fun handleAddFuncHeadViews() {
        // Shown in browse mode and in send-message mode; hidden in other select modes.
        if (!shouldFilterDiscussionInSimpleModeView()) {
            binding.contactListView.addHeaderView(mDiscussionHeadView!!)
        }
    }

    /**
     * 在 不同模式下的 ui 重绘
     */
    private fun handleRefreshViewInModes() {
        refreshAvatarSize()
        refreshHeight()
    }

    /**
     * 刷新头布局的头像大小
     */
    private fun refreshAvatarSize() {
        // Fixed 36dp avatar for the discussion row, converted to pixels for the current density.
        val size = DensityUtil.dip2px(36f)
        ViewUtil.setSize(mDiscussionHeadView.contactListHeadAvatar, size, size)
    }

    /**
     * 刷新头布局的整体高度
     */
    private fun refreshHeight() {
        // Fixed 48dp row height for the discussion row.
        val height = DensityUtil.dip2px(48f)
        ViewUtil.setHeight(mDiscussionHeadView.rlRoot, height)
    }

    private fun registerListener() {

        // The left title text was set to the close label in `initUI`, and tapping it closes via
        // `finish`.
        binding.contactMainTitleBar.titleBarCommonLeftTitle.setOnClickListener(View.OnClickListener { this@FederationContactFragment.finish() })
        binding.llSearchEntry.setOnClickListener(View.OnClickListener { routeSearch() })


        // 隐藏软键盘
        binding.contactListView.setOnTouchListener { _, _ ->
            AtworkUtil.hideInput(this@FederationContactFragment.activity)
            // Returning false lets the list still scroll and handle clicks after the keyboard is
            // hidden.
            false
        }

        // Select mode routes taps into the host's selection logic; browse mode opens detail
        // screens.
        if (selectMode()) {
            //"群聊"组件项
            mDiscussionHeadView.setOnClickListener(View.OnClickListener {
                // The activity can be null if the fragment is detached when the click is handled.
                if (this@FederationContactFragment.activity == null) {
                    return@OnClickListener
                }

                if (this@FederationContactFragment.activity !is UserSelectActivity) {
                    return@OnClickListener
                }

                val useSelectActivity: UserSelectActivity = activity as UserSelectActivity
                // Switches the host search to discussions before showing the federation discussion
                // list inside the host.
                UserSelectActivity.changeSelectHeaderSearchMode(useSelectActivity, arrayListOf<SearchContent>().apply {
                    add(SearchContent.SEARCH_DISCUSSION_FEDERATION)
                })

                useSelectActivity.showDiscussionFederationListFragment()
            })

            //列表点击, 根据当前联系人选择的状态改变
            binding.contactListView.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>, view: View?, i: Int, l: Long) {
                    // The data list holds only `FederationUser` items, so the user branch handles
                    // list taps here.
                    val itemAtPosition = parent.getItemAtPosition(i) as ShowListItem
                    if (itemAtPosition is FederationUser) {
                        selectFederationUserContact(itemAtPosition)
                    } else if (itemAtPosition is FederationDiscussion) {
                        selectFederationDiscussionContact(itemAtPosition)
                    }

                }
            })

        } else {
            //"群聊"组件项
            mDiscussionHeadView.setOnClickListener(View.OnClickListener {
                // Browse mode opens the discussion list scoped to this federation's serial number.
                startActivity(
                    FederationDiscussionListActivity.getIntent(activity, federationSerialNo!!)
                )
            })

            //列表点击
            binding.contactListView.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>, view: View?, i: Int, l: Long) {
                    val itemAtPosition = parent.getItemAtPosition(i) as ShowListItem
                    if (itemAtPosition is FederationUser) {
                        // Browse mode opens the personal info screen for a tapped user; other item
                        // types do nothing.
                        startActivity(FederationPersonalInfoActivity.getIntent(parent.context, itemAtPosition))
                    }

                }
            })

        }
    }

    /**
     * 选择 联邦 用户
     */
    private fun selectFederationUserContact(user: FederationUser) {
        // Checks run in order: single-choice, then disallowed ids, then the host's `isAllowed` and
        // `isOneSelected`. In single-choice mode the tapped user becomes the whole result and the
        // host finishes with `RESULT_OK` before the later checks run.
        if (activity !is UserSelectActivity) return

        val useSelectActivity: UserSelectActivity = this@FederationContactFragment.activity as UserSelectActivity

        //当前用户为单选模式
        if (mIsSingleContact) {
            user.select()
            val addContactList: MutableList<ShowListItem> = ArrayList(1)
            addContactList.add(user)
            SelectedContactList.setContactList(addContactList)
            val intent: Intent = Intent()
            this@FederationContactFragment.mActivity.setResult(Activity.RESULT_OK, intent)
            this@FederationContactFragment.mActivity.finish()
            return
        }

        //不可选用户
        if (mNotAllowedSelectedContacts.contains(user.id)) {
            return
        }

        // Only a not-yet-selected item is blocked when the host reports `isAllowed` false, with
        // `maxTip` as the message. Already selected items skip these checks, so a tap on them
        // still reaches `select()` and `action()`.
        if (!user.isSelect && !useSelectActivity.isAllowed) {
            toast(mUserSelectControlAction!!.maxTip)
            return
        }

        if (!user.isSelect && useSelectActivity.isOneSelected) {
            return
        }

        user.select()
        useSelectActivity.action(user)
    }

    /**
     * 选择 联邦 讨论组, action 为 转发 到讨论组
     */
    private fun selectFederationDiscussionContact(discussion: FederationDiscussion) {
        // Discussions can only be picked when forwarding a message to an existing discussion.
        if (!sendMessageMode()) {
            return
        }

        if (this@FederationContactFragment.activity !is UserSelectActivity) return

        val useSelectActivity: UserSelectActivity = this@FederationContactFragment.activity as UserSelectActivity



        if (!discussion.isSelect && !useSelectActivity.isAllowed) {
            toast(mUserSelectControlAction!!.maxTip)
            return
        }

        if (!discussion.isSelect && useSelectActivity.isOneSelected) {
            return
        }

        discussion.select()
        useSelectActivity.action(discussion)
    }

    private fun setAndRefreshAdapter() {
        // Reattaching the adapter after the header changes and notifying it redraws the list
        // together with the new headers.
        binding.contactListView!!.setAdapter(mContactListInSimpleModeAdapter)
        mContactListInSimpleModeAdapter!!.notifyDataSetChanged()
    }

    /**
     * Public entry point, also used by `refreshFederation` and `onResume`; each call triggers a
     * fresh fetch.
     */
    fun refreshListViewTotally() {
        refreshContactInSimpleModeViewData()
    }

    private fun refreshAdapterLightly() {
        // Only re-binds the current items, with no fetch or header rebuild; used after selection
        // flags change.
        mContactListInSimpleModeAdapter!!.notifyDataSetChanged()
    }

    /**
     * Send-message mode shows the discussion row (false), other select modes hide it (true), and
     * browse mode shows it (false).
     */
    private fun shouldFilterDiscussionInSimpleModeView(): Boolean {
        if (sendMessageMode()) {
            return false
        }

        if (selectMode()) {
            return true
        }

        return false
    }

    private fun shouldFilterFederationUserInSimpleModeView(user: FederationUser): Boolean {
        // Drops users whose `federationId` differs from the current serial number; it throws if
        // the serial number is null.
        return federationSerialNo!! != user.federationId
    }

    /** === 各种应用模式的分支 === **/
    private fun selectMode(): Boolean {
        return UserSelectActivity.SelectMode.SELECT == mSelectMode
    }

    /**
     * 是否是转发消息模式
     */
    private fun sendMessageMode(): Boolean {
        // Send-message mode means select mode with a `TransferMessageControlAction` that does not
        // need a new discussion.
        if (selectMode() && mSelectToHandleAction != null && mSelectToHandleAction is TransferMessageControlAction) {
            return !(mSelectToHandleAction as TransferMessageControlAction).isNeedCreateDiscussion
        }

        return false
    }

    private fun handleLayoutFlowInTitleBar() {
        // Fills the two fixed title-bar image slots from the federation entry list, where entry i
        // goes into slot i.
        val mainFlowEntryItemList: List<MainFlowEntryItem>? = MainLayoutFlowEntryFactory.
            createMainFlowEntryItemData { MainLayoutFlowEntryFactory.createMainFlowInTitleBarFederation() }

        // With no entries, the whole right area of the title bar is hidden.
        if (ListUtil.isEmpty(mainFlowEntryItemList)) {
            binding.contactMainTitleBar.groupRightArea.visibility = View.GONE
            return
        }


        val viewList: List<View> = buildViewGroupAllLayoutFlowInTitleBar()
        for (i in viewList.indices) {
            val imageView: ImageView = viewList[i] as ImageView
            // Slots beyond the entry count are hidden. For example, one entry shows slot 0 and
            // hides the popup-more slot, and a third entry is never shown.
            if (mainFlowEntryItemList!!.size <= i) {
                imageView.visibility = View.GONE
                continue
            }

            val mainFlowEntryItem: MainFlowEntryItem = mainFlowEntryItemList.get(i)
            val displayInfo: DisplayInfo = DisplayInfo()
            displayInfo.iconfontRes = mainFlowEntryItem.iconfont
            displayInfo.iconRes = mainFlowEntryItem.resTopId
            displayInfo.tintColorRes = R.color.skin_icf_primary
            ImageDisplayHelper.displayImage(imageView, displayInfo)

            imageView.setOnClickListener(View.OnClickListener {
                val hostActivity = this@FederationContactFragment.activity ?: return@OnClickListener
                // `federation` is read when the click happens, so it reflects the latest
                // `refreshFederation`.
                MainFabPopupHelper.handleItemClick(hostActivity, mainFlowEntryItem.mainFlowEntryAction, MainParentLayout.IN_CONTACT_LIST_FEDERATION, imageView, federation!!.serialNo)
            })

            imageView.visibility = View.VISIBLE
        }

    }

    private fun buildViewGroupAllLayoutFlowInTitleBar(): MutableList<View> {
        // Slot order here decides which entry goes to which view in `handleLayoutFlowInTitleBar`.
        val resultList: MutableList<View> = ArrayList()
        resultList.add(binding.contactMainTitleBar.vItem0LayoutFlowInTitleBarFederation)
        resultList.add(binding.contactMainTitleBar.vItemLastLayoutFlowInTitleBarPopupMoreFederation)



        return resultList

    }


    /*************************************** === 各种应用模式下的 contactList 数据细化 === ****************************************/

    private fun refreshSelectedStatus(filteredList: List<ShowListItem>) {
        // An item is selected if it is in the callback contacts or in the disallowed ids.
        // Otherwise it keeps the flag of the item with the same id in the previously shown list,
        // and if there is none the flag is cleared.
        for (item in filteredList) {
            if (mCallbackContacts != null && mCallbackContacts!!.contains(item)) {
                item.select(true)
            } else if (mNotAllowedSelectedContacts.contains(item.id)) {
                item.select(true)
            } else if (mContactListInSimpleMode != null && mContactListInSimpleMode!!.contains(item)) {
                val find: ShowListItem? = mContactListInSimpleMode!!.find { it.id ==  item.id }
                item.select(find?.isSelect ?: false)
            } else {
                item.select(false)
            }
        }
    }

    private fun refreshContactInSimpleModeViewData() {

        // The callback filters the result and restores selection. It then replaces the shown list,
        // updates the adapter and the sidebar letters.
        ContactSimpleModeManager.fetchFederationData(
            federationSerialNo!!
        ) { dataList ->
            val dataListFiltered = arrayListOf<ShowListItem>().apply {
                for (item in dataList) {
                    if (item is FederationUser) {
                        if (shouldFilterFederationUserInSimpleModeView(item) == false) {
                            add(item)
                        }
                    }
                }
            }

            // Must run before `mContactListInSimpleMode` is replaced, because it reads the
            // previous list to carry over selection flags.
            this@FederationContactFragment.refreshSelectedStatus(dataListFiltered)

            mContactListInSimpleMode = dataListFiltered
            this@FederationContactFragment.refreshData(dataListFiltered)

            // Passes the disallowed ids to the adapter after the data so it can mark those rows.
            mContactListInSimpleModeAdapter.setNotAllowedSelectedContacts(mNotAllowedSelectedContacts)

            // Letters come from the filtered list, so the sidebar only offers letters that exist
            // in the shown users.
            val letterSet: Set<String>? = FriendLetterListHelper.getFirstLetterLinkedSet(dataListFiltered)
            binding.sidebar.refreshLetters(letterSet)

            handleSimpleModeSideBarShow()

            LogUtil.v("[federation debug] dataListFiltered size -> ${dataListFiltered.size}")
        }


    }

    fun handleSimpleModeSideBarShow() {
            // The sidebar is shown after every fetch, whatever the result size.
            binding.sidebar.visibility = View.VISIBLE

    }


    private fun calibrateDataInContactSimpleMode() {

    }


    companion object {



    }
}
