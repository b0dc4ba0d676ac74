/*
 * Shows one federation user's profile: name, avatar, buttons to save the user to contacts or start
 * a chat, and a tabbed, height-adjusting pager of the user's companies. onViewCreated reads the
 * user from the arguments, builds the pager and tabs, and renders once. It then fetches a remote
 * copy on the IO dispatcher and renders again if one comes back, and only then attaches the click
 * listeners. federationUser is the shared state that every refresh reads. lastSelectedIndex and
 * lastScrollPosition carry the tab highlight and strip offset across rebuilds. The binding is
 * usable only between onCreateView and onDestroyView.
 */
package com.selnotro.atwork.modules.federation.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.velbevan.ktx.coroutine.launchSafely
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.setAppTypeFace
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.component.WorkplusBottomPopDialog
import com.selnotro.atwork.component.viewPager.AdjustHeightViewPager
import com.selnotro.atwork.databinding.FragmentContactPersonalInfoFederationBinding
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.model.federation.FederationUser
import com.selnotro.atwork.infrastructure.utils.statusbar.StatusBarUtil
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.model.EntrySessionRequest
import com.selnotro.atwork.modules.federation.isStarred
import com.selnotro.atwork.modules.federation.isYou
import com.selnotro.atwork.modules.federation.adapter.FederationCompanyInfoPagerAdapter
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.selnotro.atwork.utils.ImageCacheHelper
import com.google.android.material.tabs.TabLayout
import com.w6s.ctxApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class FederationPersonalInfoFragment : BackHandledFragment() {


    /**
     * Set first from the arguments in initData, then replaced by the remote copy in
     * loadRemoteUser; the pager adapter, star checks and chat request all read it.
     */
    lateinit var federationUser: FederationUser

    private lateinit var pagerAdapter: FederationCompanyInfoPagerAdapter
    /**
     * Holds the tab strip's horizontal scroll offset, saved just before the tabs are rebuilt; the
     * -1 start value is always overwritten before it is read.
     */
    private var lastScrollPosition = -1
    /**
     * Index of the page last selected in the pager, so refreshTab can put the highlight back on
     * the matching rebuilt tab view.
     */
    private var lastSelectedIndex = 0

    private lateinit var loadingProcessDialog : ProgressDialogHelper
    private var _binding: FragmentContactPersonalInfoFederationBinding? = null

    /**
     * Throws if read after onDestroyView, because _binding is cleared there.
     */
    private val binding: FragmentContactPersonalInfoFederationBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentContactPersonalInfoFederationBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun findViews(view: View) {

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initData has to run first, because initUI and the pager adapter read federationUser at
        // once.
        initData()
        initUI()

        // The remote load runs after the first render, so the argument copy is shown until the
        // fetch finishes.
        loadRemoteUser()

        // Listeners are attached only after federationUser has been set.
        registerListener()
    }

    private fun loadRemoteUser() {
        lifecycleScope.launchSafely {

            val federationUserRemote = withContext(Dispatchers.IO) {
                remoteFederationUser()
            }

            // A null result leaves the copy from the arguments on screen; no refresh happens.
            if (null != federationUserRemote) {
                federationUser = federationUserRemote
                refreshUI()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed(): Boolean {
        finish()
        return super.onBackPressed()
    }

    /**
     * 数据初始化
     */
    private fun initData() {
        // Reads the user stored under the FederationUser class's toString() key; if it is absent,
        // federationUser stays unset.
        arguments?.let {
            it.getParcelable<FederationUser>(FederationUser::class.java.toString())?.let {
                federationUser = it
            }
        }
    }

    /**
     * 页面初始化
     */
    private fun initUI() {
        loadingProcessDialog = ProgressDialogHelper(activity)

        val rlPersonalInfoCard = binding.rlPersonalInfoCard
        // Top padding is swapped for the status bar height so the card sits below it; the other
        // three paddings are kept.
        rlPersonalInfoCard.setPadding(rlPersonalInfoCard.paddingLeft,
            StatusBarUtil.getStatusBarHeight(activity),
            rlPersonalInfoCard.paddingRight,
            rlPersonalInfoCard.paddingBottom)

        initViewPager()
        refreshUI()
    }


    private fun initViewPager() {
        pagerAdapter = FederationCompanyInfoPagerAdapter (this, federationUser)
        binding.personalViewPager.adapter = pagerAdapter

        binding.personalTabLayout.setTabTextColors(tabMainContentColor, tabSecondaryContentColor)
        binding.personalTabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        binding.personalTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Besides switching the page, asks the pager to remeasure from the page view
                // tagged with its TAG plus the tab position.
                binding.personalViewPager.setCurrentItem(tab.position)
                binding.personalViewPager.reMeasureCurrentPage(binding.personalViewPager.findViewWithTag(
                        AdjustHeightViewPager.TAG + tab.position))
                // Tabs made by setupWithViewPager have no custom view until refreshTab sets one,
                // so highlighting is skipped until then.
                if (tab.customView != null) {
                    tabSelected(tab)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView != null) {
                    val view = tab.customView?.findViewById<TextView>(
                            R.id.tv_custom)!!
                    // Restores the default typeface and the secondary color, which undoes the bold
                    // and main color set in tabSelected.
                    setAppTypeFace(view)
                    view.setTextColor(tabSecondaryContentColor)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                if (tab.customView != null) {
                    tabSelected(tab)
                }
            }
        })
        // Linking tabs to the pager lets TabLayout rebuild its tabs from the adapter each time the
        // data set changes.
        binding.personalTabLayout.setupWithViewPager(binding.personalViewPager)
        binding.personalViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Saved so a later refreshTab highlights this page's tab.
                lastSelectedIndex = position
                binding.personalViewPager.reMeasureCurrentPage(binding.personalViewPager.findViewWithTag(
                        AdjustHeightViewPager.TAG + position))
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * Gives each tab a custom view from the adapter and highlights only lastSelectedIndex; e.g.
     * with 3 tabs and index 1, all 3 get views and only tab 1 turns main-colored and bold.
     */
    private fun refreshTab() {

        val tabCount = binding.personalTabLayout.tabCount
        for (idx in 0 until tabCount) {
            binding.personalTabLayout.getTabAt(idx)?.apply {
                customView = pagerAdapter.getTabView(activity, idx)
                if (lastSelectedIndex == idx) {
                    tabSelected(this)
                }
            }
        }
    }

    /**
     * 刷新公司信息
     */
    private fun refreshCompaniesUI() {
        pagerAdapter.refreshData(federationUser)
        // A null or empty company list hides the info block, tabs, divider and pager together.
        if (federationUser.companies.isNullOrEmpty()) {
            binding.personInfoLayout.visibility = View.GONE
            binding.personalTabLayout.visibility = View.GONE
            binding.vLine.visibility = View.GONE
            binding.personalViewPager.visibility = View.GONE

        } else {
            binding.personInfoLayout.visibility = View.VISIBLE
            binding.personalTabLayout.visibility = View.VISIBLE
            binding.vLine.visibility = View.VISIBLE
            binding.personalViewPager.visibility = View.VISIBLE

            // notifyDataSetChanged makes the linked TabLayout recreate its tabs without custom
            // views, so the scroll offset is saved first. refreshTab then rebuilds the custom
            // views, and scrollTo restores the offset.
            lastScrollPosition = binding.personalTabLayout.scrollX
            pagerAdapter.notifyDataSetChanged()
            refreshTab()
            binding.personalTabLayout.scrollTo(lastScrollPosition, 0)
            // The remeasure of the current page runs after 100 ms, so the recreated page views can
            // be attached before they are looked up by tag.
            binding.personalViewPager.postDelayed({
                binding.personalViewPager.reMeasureCurrentPage(
                    binding.personalViewPager.findViewWithTag(AdjustHeightViewPager.TAG + binding.personalViewPager.currentItem))
            }, 100)
        }
    }

    /**
     * Both colors are read from the skin resources on every access, so they follow the active
     * theme.
     */
    private val tabMainContentColor: Int
        get() = SkinThemeResource.getColor(ctxApp, R.color.skin_secondary)

    private val tabSecondaryContentColor: Int
        get() = SkinThemeResource.getColor(ctxApp, R.color.skin_secondary_text)

    /**
     * Requires a custom view holding tv_custom; callers check customView first.
     */
    private fun tabSelected(tab: TabLayout.Tab) {
        val view = tab.customView?.findViewById<TextView>(
                R.id.tv_custom)!!
        view.setTextColor(tabMainContentColor)
        view.paint.isFakeBoldText = true
    }

    /**
     * 更新UI
     */
    private fun refreshUI() {
        binding.tvName.text = federationUser.showName
        refreshAvatar()

        // Handle-area visibility is worked out in a coroutine on lifecycleScope, separately from
        // the synchronous name, avatar and company updates.
        lifecycleScope.launchSafely {
            val isYou = federationUser.isYou()
            binding.llHandleArea.visibility = if (!isYou) View.VISIBLE else View.GONE

            // Star-related controls are refreshed only for other users; the handle area holding
            // them is hidden for yourself.
            if (!isYou) {
                refreshUIAboutStar()
            }
        }

        refreshCompaniesUI()
    }

    private suspend fun refreshUIAboutStar() {
        // Forces the view updates onto the main thread, whatever dispatcher the caller uses.
        withContext(Dispatchers.Main) {
            binding.tvSaveToContacts.visibility = if (!federationUser.isStarred(binding.tvSaveToContacts.context)) View.VISIBLE else View.GONE
            // The menu icon shows only when getPopItemList has an entry, that is, when the user is
            // someone else and is already starred.
            binding.vTitleBar.titleBarCommonRightImg.visibility = if (getPopItemList().isEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun refreshAvatar() {
        // A legal user gets a rounded image loaded by media id with the default user placeholder;
        // otherwise a fixed not-initialized image is shown.
        if (federationUser.isLegal()) {
            ImageCacheHelper.displayImageByMediaId(federationUser.avatarMedia, binding.ivAvatar, ImageCacheHelper.getRoundOptionsConsiderMultiBehavior(R.mipmap.w6s_skin_img_icon_user_default, -1))
        } else {
            binding.ivAvatar.setImageResource(R.mipmap.w6s_skin_img_icon_user_not_initialized)
        }
    }

    /**
     * 页面事件初始化
     */
    private fun registerListener() {

        binding.vTitleBar.titleBarCommonBack.setOnClickListener {
            onBackPressed()
        }

        binding.tvSaveToContacts.setOnClickListener {
            starFederationUser(it.context)
        }

        binding.tvStartChat.setOnClickListener {
            doSendMessage(it.context)
        }

        binding.vTitleBar.titleBarCommonRightImg.setOnClickListener {
            lifecycleScope.launchSafely {
               // getPopItemList is a suspend call, so the dialog is built inside a coroutine.
               popPersonalFuncDialog()
            }
        }
    }

    private fun starFederationUser(context: Context) {
        // The lambda becomes a one-item flow: flowOn(IO) runs only the star action on IO, while
        // onStart, onEach and onCompletion run in lifecycleScope. On failure onEach is skipped and
        // catch shows the error instead; onCompletion still dismisses the loading dialog.
        val job = { starFederationUserAction(context, this) }

        job.asFlow()
            .flowOn(Dispatchers.IO)
            .onStart {
                loadingProcessDialog.show()
            }
            .onEach {
                refreshUIAboutStar()

                toast(R.string.save_success)
            }
            .onCompletion {
                loadingProcessDialog.dismiss()
            }
            .catch {
                refreshUIAboutStar()
                ErrorHandleUtil.handleError(it)
            }.launchIn(lifecycleScope)

    }

    private fun deStarFederationUser(context: Context) {
        // Same flow pipeline as starFederationUser, but runs the remove action and toasts removal
        // success.
        val job = { deStarFederationUserAction(context, this) }


        job.asFlow()
            .flowOn(Dispatchers.IO)
            .onStart {
                loadingProcessDialog.show()
            }
            .onEach {
                refreshUIAboutStar()

                toast(R.string.remove_successfully)
            }
            .onCompletion {
                loadingProcessDialog.dismiss()
            }
            .catch {
                refreshUIAboutStar()
                ErrorHandleUtil.handleError(it)
            }.launchIn(lifecycleScope)

    }

    /**
     * Returns an empty list for yourself or when the fragment has no activity; otherwise it
     * returns at most one item, the remove option, when the user is starred.
     */
    private suspend fun getPopItemList(): List<String> {
        if (federationUser.isYou()) {
            return emptyList()
        }

        val context = activity ?: return emptyList()
        val list = ArrayList<String>()

        if (federationUser.isStarred(context)) {
            list.add(stringRemoveFromContacts)
        }

        return list
    }

    suspend fun popPersonalFuncDialog() {
        // The activity is captured once here and used later by the item listener for the remove
        // action.
        val context = activity ?: return
        val list = getPopItemList()
        val bottomPopDialog = WorkplusBottomPopDialog()
        bottomPopDialog.refreshData(list.toTypedArray())
        bottomPopDialog.setItemOnListener { code ->
            if (code == stringRemoveFromContacts) {
                deStarFederationUser(context)
            }

            bottomPopDialog.dismiss()
        }
        // The coroutine may resume after the fragment is detached, and childFragmentManager can
        // only be used while it is added.
        if (isAdded) {
            bottomPopDialog.show(childFragmentManager, "show_more")
        }
    }

    private val stringRemoveFromContacts: String
        get() = getStrings(R.string.remove_from_contacts)


    private fun doSendMessage(context: Context) {
        val request = EntrySessionRequest.newRequest(SessionType.FederationUser, federationUser)
        // The chat session is entered before ChatDetailActivity is started for the user's
        // federationUserId.
        ChatSessionDataWrap.getInstance().entrySession(request)


        startActivity(ChatDetailActivity.getIntent(context, federationUser.federationUserId))
    }


}
