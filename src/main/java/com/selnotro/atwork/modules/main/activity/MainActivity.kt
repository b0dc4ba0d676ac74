/*
 * Builds the main screen's tabs from the BeeWorks tab list and keeps the pager, the tab labels and
 * the floating button in step with the selected page. Intents from the companion bring the
 * existing instance to the front; onCreate and onNewIntent each handle the exit extras first. An
 * exit intent returns before the view binding is inflated, which is why the methods that may run
 * later test binding.isInitialized. The tabs list is shared state: its indexes are the pager
 * positions and the label indexes, and currentTabId reads it to decide the floating button, the
 * float view and the biometric area. initTabs may run again when the workbench arrives, and it
 * rebuilds all three together.
 */
package com.selnotro.atwork.modules.main.activity

import com.selnotro.atwork.infrastructure.model.biometricAuthentication.BiometricAuthenticationProtectItemType
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import com.selnotro.atwork.databinding.ActivityMainBinding
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksTab
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesListData
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.modules.androidLauncherIcon.service.AndroidLaunchIconUpdateDomainSettingService
import com.selnotro.atwork.modules.calendar.NewCalendarNoticeFloatPopObserver
import com.selnotro.atwork.modules.calendar.activity.SchedulesDetailActivity
import com.selnotro.atwork.modules.floatView.service.FloatViewService
import com.selnotro.atwork.modules.log.service.BehaviorLogService
import com.selnotro.atwork.modules.login.util.LoginHelper
import com.selnotro.atwork.modules.main.MainLifecycleDispatcher
import com.selnotro.atwork.modules.main.TAB_FRAGMENT_MAPPING
import com.selnotro.atwork.modules.main.adapter.MainFabBottomPopAdapter
import com.selnotro.atwork.modules.main.checkAndSetGlobalGray
import com.selnotro.atwork.modules.main.checkAssembleBeeworksTab
import com.selnotro.atwork.modules.main.helper.MainLayoutFlowInBottomFabHelper
import com.selnotro.atwork.modules.main.helper.handleItemClick
import com.selnotro.atwork.modules.main.model.MainParentLayout
import com.selnotro.atwork.modules.meeting.util.MeetingDialogObserver
import com.selnotro.atwork.modules.search.activity.NewSearchActivity
import com.selnotro.atwork.modules.search.model.NewSearchControlAction
import com.selnotro.atwork.modules.search.model.SearchContent
import com.selnotro.atwork.support.AtworkBaseActivity
import com.velbevan.workplus.skin.theme.SkinThemeManager
import com.w6s.base.BasicApplication

/**
 * The main screen: one tab per configured BeeWorks tab (chat, contacts, workbench, apps, me) in a
 * pager, the floating button with its popup on the chat and contact tabs, and the exit-all /
 * kick-offline entry of W6sApplication; on opening it checks the organisation's skin themes, and
 * on each return asks to switch to the launcher icon that the domain settings name.
 */
class MainActivity : AtworkBaseActivity() {

    /**
     * Intent extra keys read by onCreate, onNewIntent and handleExitIntent.
     */
    companion object {
        private const val DATA_EXIT_ALL = "DATA_EXIT_ALL"
        private const val DATA_KICK_OFFLINE = "DATA_KICK_OFFLINE"
        private const val DATA_BACK_CHAT = "DATA_BACK_CHAT"

        /**
         * Opens or returns to the main screen; backChat asks for the chat tab to be selected.
         */
        @JvmStatic
        fun getMainActivityIntent(context: Context, backChat: Boolean): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(DATA_BACK_CHAT, backChat)
            // CLEAR_TOP with SINGLE_TOP closes the screens above a running MainActivity and
            // delivers the intent to onNewIntent, rather than making a second instance.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }

        /**
         * Brings MainActivity up over everything (the screens above it close) and makes it end the
         * app; with kickOffline the session is dropped and the login screen shown.
         */
        @JvmStatic
        fun getExitAllIntent(context: Context, kickOffline: Boolean): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(DATA_EXIT_ALL, true)
            intent.putExtra(DATA_KICK_OFFLINE, kickOffline)
            // NEW_TASK lets this intent be started from a context that is not an activity.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            return intent
        }
    }

    /**
     * Stays uninitialised when onCreate ends early for an exit intent.
     */
    lateinit var binding: ActivityMainBinding
        private set

    /**
     * Tab order matches the pager positions and the tabViews indexes.
     */
    private val tabs = ArrayList<BeeWorksTab>()
    private val tabViews = ArrayList<TextView>()
    private val fabBottomPopAdapter = MainFabBottomPopAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An exit intent finishes the screen or logs out before any view is built.
        if (handleExitIntent(intent)) {
            return
        }

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Published so that code outside this screen, such as the organisation sync, can reach
        // checkWorkbenchTab.
        BasicApplication.sMainActivity = this
        MainLifecycleDispatcher.bind(this)
        lifecycle.addObserver(MeetingDialogObserver(this))
        lifecycle.addObserver(NewCalendarNoticeFloatPopObserver(this))
        checkAndSetGlobalGray(this)

        // Tabs must exist before selectTab and the floating button can look up the current tab.
        initTabs()
        initFab()
        SkinThemeManager.checkSkinThemeAndUpdate()

        // Selects the chat tab only when the configured tabs include one with id "im".
        if (intent.getBooleanExtra(DATA_BACK_CHAT, false)) {
            selectTab("im")
        }
        // Only on a fresh start, so a recreated screen does not open the same schedule's detail
        // again.
        if (null == savedInstanceState) {
            openNotifiedSchedule(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later getIntent calls see this one.
        setIntent(intent)
        if (handleExitIntent(intent)) {
            return
        }
        if (intent.getBooleanExtra(DATA_BACK_CHAT, false)) {
            selectTab("im")
        }
        // Unlike onCreate, every new intent is checked for a schedule.
        openNotifiedSchedule(intent)
    }

    /** A schedule reminder's notification (CalendarNotifyManager) names its schedule: it opens that schedule's detail. */
    private fun openNotifiedSchedule(intent: Intent) {
        // Without the extra, nothing opens.
        val scheduleId = intent.getStringExtra("SCHEDULES_DATA") ?: return
        // The incoming extra is the schedule id as a String. The outgoing extra under the same key
        // is a SchedulesListData carrying only that id; the Parcelable cast picks the putExtra
        // overload that matches.
        startActivity(SchedulesDetailActivity.getIntent(this).putExtra("SCHEDULES_DATA", SchedulesListData().apply { this.scheduleId = scheduleId } as android.os.Parcelable)
            .putExtra("SCHEDULES_DATA_TYPE", "SCHEDULES_TYPE_NOTIFY").putExtra("SERVICE_TYPE_ID_DATA", "schedule_id"))
    }

    override fun onResume() {
        super.onResume()
        // Gray mode is checked again on each return, since domain settings may have changed in the
        // meantime.
        checkAndSetGlobalGray(this)
        checkFloatView()
        AndroidLaunchIconUpdateDomainSettingService.checkAndAlertToRefreshLauncherIcon(this)
    }

    /**
     * The float view that the domain settings give the current tab (its attachment is the tab's
     * id); the other tabs' float views go.
     */
    private fun checkFloatView() {
        // An exit intent finishes the screen before its views are made.
        val tabId = (if (::binding.isInitialized) currentTabId() else null) ?: return
        // Float views are tagged with their tab id. Every tab whose id differs from the current
        // one, ignoring case, loses its view from the content layout.
        tabs.filterNot { tabId.equals(it.tabId, true) }.forEach { tab ->
            binding.clMainContent.findViewWithTag<View>(tab.tabId)?.let { binding.clMainContent.removeView(it) }
        }
        // Attaches the float view that belongs to the current tab, if it has one.
        FloatViewService.checkAttach(tabId, binding.clMainContent)
    }

    override fun onDestroy() {
        // Cleared only when it still points here, so a newer instance that has already set itself
        // is left in place.
        if (BasicApplication.sMainActivity === this) {
            BasicApplication.sMainActivity = null
        }
        super.onDestroy()
    }

    private fun handleExitIntent(intent: Intent?): Boolean {
        // A null intent or a missing extra both count as not exiting.
        if (true != intent?.getBooleanExtra(DATA_EXIT_ALL, false)) {
            return false
        }

        // A kick-offline exit logs out; logout finishes this activity and opens the login screen.
        if (intent.getBooleanExtra(DATA_KICK_OFFLINE, false)) {
            LogUtil.i("[main] kick offline")
            LoginHelper.logout(this)
        } else {
            // A plain exit only finishes the screen; either way the caller stops.
            finish()
        }
        return true
    }

    /** The current organisation's workbench was fetched: its tab comes or goes with it. */
    fun checkWorkbenchTab() {
        // Tabs are rebuilt only when checkAssembleBeeworksTab returns true, on a screen that is
        // still alive and has its views.
        if (!isFinishing && ::binding.isInitialized && checkAssembleBeeworksTab()) {
            initTabs()
        }
    }

    private fun initTabs() {
        // The result is ignored here, since the tabs are rebuilt regardless.
        checkAssembleBeeworksTab()
        tabs.clear()
        // Keeps only tabs whose lowercased id has a fragment in TAB_FRAGMENT_MAPPING, so the
        // getValue call below cannot miss.
        tabs.addAll(BeeWorks.getInstance().tabs.filter { TAB_FRAGMENT_MAPPING.containsKey(it.tabId?.lowercase()) })

        // A new fragment instance of the mapped class is made for each kept tab, in tab order.
        val fragments = tabs.map { TAB_FRAGMENT_MAPPING.getValue(it.tabId.lowercase()).newInstance() as Fragment }

        // Every page stays alive off screen. The floor of 1 covers an empty tab list, because
        // ViewPager does not accept a limit below 1.
        binding.mainViewpager.offscreenPageLimit = fragments.size.coerceAtLeast(1)
        // With this behaviour, only the shown fragment reaches RESUMED; the other pages stop at
        // STARTED.
        binding.mainViewpager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = fragments.size

            // The adapter returns the fragments list made in this initTabs call, and a rebuild
            // installs a new adapter.
            override fun getItem(position: Int) = fragments[position]

            // keyed by tab, so that a tab added later (the workbench) does not take another tab's page
            override fun getItemId(position: Int) = tabs[position].tabId.lowercase().hashCode().toLong()
        }

        // Labels are rebuilt from scratch, so a rebuild never doubles them.
        binding.homeTabLayout.removeAllViews()
        tabViews.clear()
        tabs.forEachIndexed { index, tab ->
            val tabView = TextView(this).apply {
                text = tab.name
                gravity = Gravity.CENTER
                textSize = 12f
                setOnClickListener {
                    // The click handler keeps the index from when it was built, and pressing the
                    // label moves the pager to that page.
                    BehaviorLogService.getInstance().logClickTab(tab)
                    binding.mainViewpager.currentItem = index
                }
            }
            // A width of 0 with weight 1 gives every label an equal share of the bar.
            binding.homeTabLayout.addView(tabView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
            tabViews.add(tabView)
        }

        // Old listeners are removed first, so repeated rebuilds do not stack page listeners.
        binding.mainViewpager.clearOnPageChangeListeners()
        binding.mainViewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                refreshTabs(position)
            }
        })
        // onPageSelected does not fire for the page that is already shown, so its label is
        // coloured here.
        refreshTabs(binding.mainViewpager.currentItem)
    }

    /**
     * Runs on every page change, and also after a rebuild.
     */
    private fun refreshTabs(position: Int) {
        tabViews.forEachIndexed { index, tabView ->
            val color = if (index == position) R.color.start_tab_selected else R.color.start_tab_normal
            tabView.setTextColor(ContextCompat.getColor(this, color))
        }

        val fabState = currentTabId()
        // The floating button shows only on the chat and contact tabs, with the tab id compared
        // ignoring case.
        val fabLegal = "im".equals(fabState, true) || "contact".equals(fabState, true)
        binding.fabMain.visibility = if (fabLegal) View.VISIBLE else View.GONE
        // An open popup is closed on any tab change.
        binding.vFabMainBottomPop.root.visibility = View.GONE
        checkFloatView()
    }

    private fun initFab() {
        binding.vFabMainBottomPop.rlFabContent.layoutManager = LinearLayoutManager(this)
        binding.vFabMainBottomPop.rlFabContent.adapter = fabBottomPopAdapter
        // The popup's notice strip takes its colour from the skin theme.
        binding.vFabMainBottomPop.rlFabSlideNotice.setBackgroundColor(R.color.skin_surface_background1_normal.toSkinColor(this))
        fabBottomPopAdapter.setOnItemClickListener { item ->
            binding.vFabMainBottomPop.root.visibility = View.GONE
            // A choice made from the popup on the contact tab runs in the contact-list context; on
            // any other tab it runs in the chat-list context.
            val layout = if ("contact".equals(currentTabId(), true)) MainParentLayout.IN_CONTACT_LIST_W6S else MainParentLayout.IN_CHAT_LIST_W6S
            handleItemClick(this, item.mainFlowEntryAction, layout)
        }

        binding.fabMain.setOnClickListener {
            val popView = binding.vFabMainBottomPop.root
            // A second press closes an open popup.
            if (View.VISIBLE == popView.visibility) {
                popView.visibility = View.GONE
                return@setOnClickListener
            }
            // The popup's entries are rebuilt for the current tab each time it opens.
            MainLayoutFlowInBottomFabHelper.createMainFabBottomPopUp(currentTabId(), fabBottomPopAdapter)
            popView.visibility = View.VISIBLE
        }

        // Tapping the dimmed background closes the popup.
        binding.vFabMainBottomPop.flFabBg.setOnClickListener {
            binding.vFabMainBottomPop.root.visibility = View.GONE
        }
    }

    /** The area of the tab shown now, which the biometric lock protects. */
    override fun getBiometricAuthenticationProtectItemTag(): BiometricAuthenticationProtectItemType? =
        when ((if (::binding.isInitialized) currentTabId() else null)?.lowercase()) {
            "im" -> BiometricAuthenticationProtectItemType.IM
            "contact" -> BiometricAuthenticationProtectItemType.CONTACT
            "app" -> BiometricAuthenticationProtectItemType.APP
            "me" -> BiometricAuthenticationProtectItemType.ME
            else -> null
        }

    /**
     * Returns null when there are no tabs or the page index has no tab.
     */
    private fun currentTabId(): String? {
        return tabs.getOrNull(binding.mainViewpager.currentItem)?.tabId
    }

    fun selectTab(tabId: String) {
        // Matches ignoring case; an unknown id leaves the page unchanged.
        val index = tabs.indexOfFirst { tabId.equals(it.tabId, true) }
        if (-1 != index) {
            binding.mainViewpager.currentItem = index
        }
    }

    /**
     * Opens the search over the given kinds of content (users, discussions, apps...).
     */
    fun search(vararg searchContents: SearchContent) {
        // The given content kinds become the search's content list, in the order passed.
        val action = NewSearchControlAction().apply {
            searchContentList = arrayOf(*searchContents)
        }
        startActivity(NewSearchActivity.getIntent(this, action))
    }

    override fun onBackPressed() {
        // Back first closes an open popup.
        if (View.VISIBLE == binding.vFabMainBottomPop.root.visibility) {
            binding.vFabMainBottomPop.root.visibility = View.GONE
            return
        }
        // The task goes to the background instead of finishing, so the main screen stays alive.
        moveTaskToBack(true)
    }
}
