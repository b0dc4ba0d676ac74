/*
 * Shows an emblem wall: a header with avatar, name, emblem and portrait totals and the current
 * organization's name, above a tab strip and pager with one emblem-list page per Emblem group.
 * After the view is created it sets up the views, observes the view model, reads the stored
 * current org and fetches that org's list and the totals. Each list emission rebuilds the pager
 * and tabs from scratch, and each count emission updates the two totals. Picking another org comes
 * back through onOrgSwitched, which stores the new id and fetches again.
 */
package com.selnotro.atwork.modules.emblem.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import com.selnotro.atwork.databinding.FragmentEmblemWallBinding
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.utils.CommonUtil
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.ScreenUtils
import com.selnotro.atwork.infrastructure.utils.extension.appContext
import com.selnotro.atwork.infrastructure.utils.statusbar.StatusBarUtil
import com.selnotro.atwork.infrastructure.vm.VMStore
import com.selnotro.atwork.infrastructure.vm.vMStores
import com.selnotro.atwork.manager.OrganizationManager
import com.selnotro.atwork.modules.bing.util.tabSelected
import com.selnotro.atwork.modules.bing.util.tabUnSelect
import com.selnotro.atwork.modules.emblem.activity.EmblemDetailActivity
import com.selnotro.atwork.modules.emblem.activity.MyAvatarPortraitActivity
import com.selnotro.atwork.modules.emblem.activity.MyEmblemActivity
import com.selnotro.atwork.modules.emblem.adapter.EmblemPagerAdapter
import com.selnotro.atwork.modules.emblem.vm.EmblemWallVM
import com.selnotro.atwork.modules.main.helper.OrgSwitcherHelper
import com.google.android.material.tabs.TabLayout
import com.w6s.ctxApp
import com.w6s.model.emblem.Emblem
import com.w6s.model.emblem.EmblemShowItem

class EmblemWallFragment: EmblemBaseFragment() {

    private var _binding: FragmentEmblemWallBinding? = null
    /**
     * Reading this before onCreateView has set _binding throws a NullPointerException.
     */
    private val binding get() = _binding!!

    // view model shared through the "emblemWall" scoped store
    private val emblemWallVM: EmblemWallVM by run {
        // The store is looked up under the "emblemWall" key and created only if absent, so any
        // code that resolves the same key reuses this store and its view models.
        val store = if (vMStores.keys.contains("emblemWall")) {
            vMStores["emblemWall"]!!
        } else {
            VMStore().also { vMStores["emblemWall"] = it }
        }
        store.register(this)
        // EmblemWallVM is resolved lazily from the store's ViewModelStore on first access;
        // NewInstanceFactory builds it with its no-argument constructor.
        ViewModelLazy(EmblemWallVM::class, { store.viewModelStore }, { ViewModelProvider.NewInstanceFactory() })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEmblemWallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onEmblemSelected(item: EmblemShowItem) {
        // Opens the detail screen with only the selected item's id.
        EmblemDetailActivity.startActivity(requireContext(), item.id)
    }

    override val ivAvatar: ImageView get() {  // 头像
        return binding.myAvatar
    }

    override val tvName: TextView get() {   // 名字
        return binding.tvMyName
    }

    override val ivEmblem: ImageView get() {
        return binding.ivEmblem
    }

    override val ivPortrait: ImageView get() {
        return binding.ivPortrait
    }

    override fun getFakeStatusBar(): View {
        return binding.vFakeStatusbar
    }

    private val fragmentList = ArrayList<EmblemListFragment>()
    private val tabTitleList = ArrayList<String>()
    private lateinit var emblemPagerAdapter: EmblemPagerAdapter

    /**
     * Stays empty until onViewCreated reads the stored org; it is passed to the org popup.
     */
    private var currentOrgId: String = ""
    /**
     * Stays false until the local organizations load, so taps on the org name or switcher before
     * then do nothing.
     */
    private var canOrgSwitch: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeVm()
        // The field currentOrgId starts from the stored current org and is updated in
        // onOrgSwitched.
        currentOrgId = PersonalShareInfo.getInstance().getCurrentOrg(appContext)
        startFetchData(currentOrgId)
        registerListener()
    }

    /**
     * Stores the new org, resets the status bar for image views, and refetches both the emblem
     * list and the totals.
     */
    fun onOrgSwitched(currentOrgId: String) {
        this.currentOrgId = currentOrgId
        StatusBarUtil.setTransparentForImageView(requireActivity(), null)
        startFetchData(currentOrgId)
    }

    private fun initView() {
        // Caps the org name at three quarters of the screen width; a 1080 px screen gives 810 px.
        binding.tvCurrentOrgName.maxWidth = ScreenUtils.getScreenWidth(mActivity) * 3 /4
        OrgSwitcherHelper.checkShowOrgSwitcher(binding.ivOrgSwitcher)
    }

    private fun observeVm() {
        emblemWallVM.emblemWallList.observe(viewLifecycleOwner) { list ->
            binding.rlEmblemEmpty.visibility = if (ListUtil.isEmpty(list)) View.VISIBLE else View.GONE
            binding.vpEmblem.visibility = if (ListUtil.isEmpty(list)) View.GONE else View.VISIBLE
            // An empty list (or none yet, when a wear was posted before the wall loaded) shows the
            // placeholder and still rebuilds the pager, with no pages.
            refreshUI(list ?: emptyList())
        }
        // The pair's first value is the emblem total and its second the avatar portrait total.
        emblemWallVM.emblemAndPortraitCount.observe(viewLifecycleOwner) { pair ->
            binding.tvEmblemTotal.text = pair.first.toString()
            binding.tvAvatarPortraitTotal.text = pair.second.toString()
        }
        OrganizationManager.getInstance().getLocalOrganizations(ctxApp) { os ->
            val first = os!!.firstOrNull()
            // Switching is offered only when the first element returned is itself a list with more
            // than one entry, for example two organizations; otherwise the switcher icon is
            // hidden.
            canOrgSwitch = first is List<*> && first.size > 1
            binding.ivOrgSwitcher.visibility = if (canOrgSwitch) View.VISIBLE else View.GONE
        }
    }

    private fun startFetchData(orgId: String) {
        // The org lookup answers through a callback, and the remote list fetch uses the org's
        // mOrgCode rather than the id passed in; the totals fetch below does not wait for it.
        OrganizationManager.getInstance().queryLocalOrg(appContext, orgId) { org ->
            binding.tvCurrentOrgName.text = org.getNameI18n(appContext)
            emblemWallVM.fetchEmblemListRemote(org.mOrgCode)
        }
        emblemWallVM.fetchEmblemAndPortraitCount()
    }

    private fun showOrgSwitchPopup() {
        // Taps are dropped when CommonUtil.isFastTrigger(2000) reports a rapid repeat or when
        // switching isn't offered.
        if (CommonUtil.isFastTrigger(2000) || !canOrgSwitch) {
            return
        }

        OrgSwitcherHelper.setOrgPopupView(currentOrgId, requireActivity(), this, false)
    }

    private fun registerListener() {
        binding.ivBack.setOnClickListener { onBackPressed() }

        binding.tvCurrentOrgName.setOnClickListener { showOrgSwitchPopup() }

        binding.ivOrgSwitcher.setOnClickListener { showOrgSwitchPopup() }

        binding.rlEmblemTotal.setOnClickListener {
            MyEmblemActivity.startActivity(requireContext())
        }
        binding.rlAvatarPortraitTotal.setOnClickListener {
            MyAvatarPortraitActivity.startActivity(requireContext())
        }
        // Tab styling applies only to tabs that have a custom view, which refreshUI installs.
        binding.tlEmblem.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView != null) {
                    tabSelected(tab)
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView != null) {
                    tabUnSelect(tab)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    /**
     * Every call builds a new adapter over the freshly refilled lists, disables paging by swipe,
     * binds the tab strip and marks only the first tab as selected.
     */
    private fun refreshUI(list: List<Emblem>) {
        initFragmentAndTabTitle(list)
        emblemPagerAdapter = EmblemPagerAdapter(childFragmentManager, tabTitleList, fragmentList)
        binding.vpEmblem.setCanScroll(false)
        binding.vpEmblem.adapter = emblemPagerAdapter
        emblemPagerAdapter.notifyDataSetChanged()
        binding.tlEmblem.setupWithViewPager(binding.vpEmblem)
        // The range includes tabCount, one past the last tab; getTabAt returns null there and the
        // null check skips it.
        for (i in 0..binding.tlEmblem.tabCount) {
            val tab = binding.tlEmblem.getTabAt(i)
            if (tab != null) {
                tab.customView = emblemPagerAdapter.getTabView(requireContext(), i)
                if (i == 0) {
                    tabSelected(tab)
                } else {
                    tabUnSelect(tab)
                }
            }
        }
    }


    private fun initFragmentAndTabTitle(list: List<Emblem>) {
        fragmentList.clear()
        tabTitleList.clear()
        // With zero or one group the tab strip is hidden, so a single group shows just its page.
        binding.tlEmblem.visibility = if (list.size <= 1) View.GONE else View.VISIBLE
        for (emblem in list) {
            tabTitleList.add(emblem.titleName)
            // Each group gets its own list fragment, given this fragment and carrying the emblem
            // as a Parcelable under "ARGUMENT_EMBLEM".
            val emblemListFragment = EmblemListFragment(this)
            val bundle = Bundle()
            bundle.putParcelable("ARGUMENT_EMBLEM", emblem)
            emblemListFragment.arguments = bundle
            fragmentList.add(emblemListFragment)
        }

    }

    /**
     * A change of login user triggers nothing on this screen.
     */
    override fun onLoginUserChanged() {}

}
