/*
 * Provides a base screen for a document center: a title bar, a tab strip bound to a non-swipeable
 * pager of subclass-supplied fragments, an organization switcher and an overflow menu. onCreate
 * fixes the order: views are bound, then subclass views and fragments are built, then common data
 * wires the adapter and tabs, then listeners and a local broadcast receiver that toggles two red
 * dots. lastSelectedIndex and currentSelectedOrgCode are shared state. The first decides which tab
 * gets the selected color on every refresh, and the second is passed to the menu destinations and
 * replaced when the user picks another organization. Skin changes rerun the tab coloring and
 * redraw the back icon.
 */
package com.velbevan.workplus.module.docs_center.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.velbevan.workplus.ui.component.CustomViewPager
import com.velbevan.workplus.ui.component.dialogFragment.WorkplusBottomPopDialog
import com.velbevan.workplus.ui.component.popUpView.W6sPopUpView
import com.selnotro.atwork.infrastructure.model.orgization.Organization
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.manager.OrganizationManager
import com.selnotro.atwork.modules.group.activity.TransferMessageActivity
import com.selnotro.atwork.modules.group.module.TransferMessageControlAction
import com.selnotro.atwork.support.AtworkBaseActivity
import com.selnotro.atwork.utils.AtworkUtil
import com.selnotro.atwork.utils.DisplayInfo
import com.selnotro.atwork.utils.displayImage
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.w6s.ctxApp
import com.prirator.SendDocsManager
import com.prirator.api.request.DocIntentParams
import com.prirator.repository.RepositoryManager
import com.prirator.ui.common.DocsFragmentPagerAdapter
import com.prirator.ui.inter.IDocOpsListener

abstract class DocCenterBaseActivity : AtworkBaseActivity(), IDocOpsListener {

    private var tabLayout: TabLayout? = null
    private var viewPager: CustomViewPager? = null
    private var ivBack: ImageView? = null
    internal var ivTransferList: ImageView? = null
        private set
    internal var ivMore: ImageView? = null
        private set
    private var tvOrgTitleView: TextView? = null
    private var ivOrgTitleView: ImageView? = null
    private var tvTitle: TextView? = null
    private var titleLayout: View? = null
    private lateinit var ivTransferRedDoc: ImageView
    private lateinit var ivMoreRedDoc: ImageView

    /**
     * Updated from the pager's page-selected callback; refreshTab colors this index as selected,
     * so the highlight stays on the user's tab after a skin change.
     */
    private var lastSelectedIndex = 0 //记录上次所选位置

    private lateinit var adapter: DocsFragmentPagerAdapter
    /**
     * Read in the current-organization callback: values above 1 hide the organization name, and
     * values of 1 or less show the organization icon.
     */
    internal var moveMode = 0
    var maxSelectCount = -1

    /**
     * Empty until the current-organization callback fills it. It is copied into
     * DocIntentParams.ownerCode on each menu click and replaced when another organization is
     * chosen.
     */
    internal var currentSelectedOrgCode = ""
        private set

    /**
     * Starts empty, so the title click handler returns early until the organization list callback
     * has delivered more than one entry.
     */
    private var organizations: List<Organization> = mutableListOf()

    /**
     * Last count received from the more-dot broadcast; it is passed as maxNum to the expiring-docs
     * menu item, and zero hides the red dot.
     */
    private var newMessageCount = 0


    abstract fun getActivityLayout(): Int
    abstract fun getFragmentList(): List<Fragment>
    abstract fun getTabTitleList(): ArrayList<String>

    /**
     * Runs before initCommonData, which builds the pager adapter from getFragmentList, so the
     * fragments must exist by the time this returns.
     */
    abstract fun initFragments()
    /**
     * Called after currentSelectedOrgCode and the subtitle text already hold the newly chosen
     * organization.
     */
    abstract fun onOrgSwitch()

    /**
     * Title views are bound before initCommonData because its callbacks write into them. The
     * receiver is registered last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getActivityLayout())
        initTitleBarView()
        initViews()
        initFragments()
        initCommonData()
        initTitleBarListener()
        initListener()
        registerLocalReceiver()

    }

    private fun initTitleBarView() {
        tabLayout = findViewById(R.id.tl_docs)
        viewPager = findViewById(R.id.vp_docs)
        ivBack = findViewById(R.id.iv_back)
        ivTransferList = findViewById(R.id.iv_transfer_list)
        ivMore = findViewById(R.id.iv_docs_more)
        tvTitle = findViewById(R.id.tv_title)
        tvOrgTitleView = findViewById(R.id.tv_sub_title)
        ivOrgTitleView = findViewById(R.id.iv_sub_title)

        refershIvBackUI()

        titleLayout = findViewById(R.id.title_layout)

        ivTransferRedDoc = findViewById(R.id.view_red_dot)
        ivMoreRedDoc = findViewById(R.id.view_more_red_dot)

    }

    /**
     * Draws the back icon from the skin's icon font, falling back to a mipmap, sized from a
     * dimension resource; applySkin calls it again to follow theme changes.
     */
    private fun refershIvBackUI() {
        ivBack?.run {
            val moreResSize = DensityUtil.getDimenPx(R.dimen.w6s_skin_icf_nav_back)
            displayImage(DisplayInfo(
                iconfontRes = R.string.w6s_skin_icf_nav_back,
                iconRes = R.mipmap.icon_back,
                _sizePx = moreResSize
            ))
        }
    }

    private fun initTitleBarListener() {
        ivBack?.setOnClickListener {
            // Clears the pending send selection before leaving, so it does not carry over to the
            // next visit.
            SendDocsManager.getInstance().clear()
            AtworkUtil.hideInput(this)
            finish()
        }

        ivTransferList?.setOnClickListener { DocTransferActivity.startActivity(this) }

        ivMore?.setOnClickListener {
            W6sPopUpView(this).apply {
                // Item types 1, 2 and 3 match the branches of the click handler below; the
                // expiring item shows newMessageCount as it was when the menu opened.
                addPopItem(-1, R.string.docs_expiring, 1, isShowRedDot = false, maxNum = newMessageCount)
                addPopItem(-1, R.string.docs_junk_file, 2)
                addPopItem(-1, R.string.setting, 3)
                setPopItemOnClickListener(object : W6sPopUpView.PopItemOnClickListener {
                    override fun click(title: String, type: Int) {

                        // A new params object is built on each click, so the destination receives
                        // the organization code current at click time.
                        DocIntentParams().apply {
                            ownerCode = currentSelectedOrgCode
                        }.run {
                            when (type) {
                                0 -> DocShareListActivity.startActivity(this@DocCenterBaseActivity, this)
                                1 -> DocExpiringActivity.startActivity(this@DocCenterBaseActivity, this)
                                2 -> DocTrashActivity.startActivity(this@DocCenterBaseActivity, this)
                                3 -> DocSettingsActivity.startActivity(this@DocCenterBaseActivity)
                            }
                        }

                    }
                })
            }.popBelow(ivMore!!)
        }
        titleLayout?.apply {

            setOnClickListener(View.OnClickListener {
                // With zero or one organization there is nothing to switch to, so no dialog is
                // shown.
                if (organizations.size <= 1) {
                    return@OnClickListener
                }
                val nameI18ns: MutableList<String> = mutableListOf()
                val organizationIndexs: MutableList<Int> = mutableListOf()
                // Stays 0 when no organization matches the current code, for example before the
                // current-organization callback has run, so the first entry is highlighted.
                var selectorIndex = 0
                for ((index, organization) in organizations.withIndex()) {
                    if (organization.mOrgCode == currentSelectedOrgCode) {
                        selectorIndex = index
                    }
                    nameI18ns.add(organization.getNameI18n(this@DocCenterBaseActivity))
                    organizationIndexs.add(index)
                }

                WorkplusBottomPopDialog().apply {
                    refreshData(nameI18ns.toTypedArray())
                }.run {
                    // Marks the current organization in the dialog with the secondary skin color.
                    setItemTextColor(selectorIndex, ContextCompat.getColor(this@DocCenterBaseActivity, R.color.skin_secondary))
                    setItemOnListener { s ->
                        dismiss()
                        // The chosen label is mapped back by position, because nameI18ns mirrors
                        // the order of organizations. If names repeat, the first match wins: with
                        // names A, B, A, choosing the second A selects index 0.
                        for ((index, res) in nameI18ns.withIndex()) {
                            if (!res.equals(s)) {
                                continue
                            }

                            currentSelectedOrgCode = organizations[index].mOrgCode
                            tvOrgTitleView?.text = s

                            onOrgSwitch()

                            break
                        }
                    }

                    // The dialog is tagged with the DocsCenterActivity class name.
                    show(supportFragmentManager, DocsCenterActivity::class.java.simpleName)
                }
            })
        }
    }

    /**
     * Wraps the single message in a transfer action capped at 100 and opens the transfer screen
     * using the application context.
     */
    override fun onSendDocMessage(message: ChatPostMessage) {
        val action = TransferMessageControlAction().apply {
            sendMessageList = arrayListOf(message)
            max = 100
        }
        startActivity(TransferMessageActivity.getIntent(ctxApp, action))
    }

    private fun initCommonData() {
        // Sets the subtitle and the selected organization code from the locally stored current
        // organization.
        OrganizationManager.getInstance().getLocalCurrentOrg(this) { organization ->
            tvOrgTitleView?.text = organization.mName
            tvOrgTitleView?.visibility = if (moveMode > 1) View.GONE else View.VISIBLE
            ivOrgTitleView?.visibility = if ((moveMode <= 1)) View.VISIBLE else View.GONE

            currentSelectedOrgCode = organization.mOrgCode
        }

        // Shows both subtitle views first, then hides them again when there is no result or only
        // one organization, since switching is then impossible.
        OrganizationManager.getInstance().getLocalOrganizations(this) { resultData ->
            tvOrgTitleView?.visibility = View.VISIBLE
            ivOrgTitleView?.visibility = View.VISIBLE
            if (resultData == null) {
                tvOrgTitleView?.setCompoundDrawables(null, null, null, null)
                tvOrgTitleView?.visibility = View.GONE
                ivOrgTitleView?.visibility = View.GONE

                return@getLocalOrganizations
            }
            // The first element of the result is taken to be the organization list and is cast to
            // it.
            organizations = resultData[0] as List<Organization>
            if (organizations.size <= 1) {
                tvOrgTitleView?.setCompoundDrawables(null, null, null, null)
                tvOrgTitleView?.visibility = View.GONE
                ivOrgTitleView?.visibility = View.GONE

            }
        }

        adapter = DocsFragmentPagerAdapter(supportFragmentManager, getTabTitleList(), getFragmentList())
        viewPager?.apply {
            // Swiping is disabled, so pages change only through tab taps.
            setCanScroll(false)
            // Keeps every page alive: with 3 fragments the limit is 2. With a single fragment the
            // value is 0, which ViewPager raises to its minimum of 1.
            offscreenPageLimit = getFragmentList().size - 1
            setAdapter(this@DocCenterBaseActivity.adapter)
        }

        tabLayout?.apply {
            // setupWithViewPager rebuilds the tabs from the adapter titles, so refreshTab must run
            // afterwards to install the custom tab views on these tabs.
            setupWithViewPager(viewPager)
        }

        refreshTab()

        tabLayout?.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab?) {
                if (tab != null) {
                    tabSelected(tab)
                }
            }

            override fun onTabUnselected(tab: Tab?) {
                if (tab != null) {
                    tabUnselected(tab)
                }
            }

            // Reselection reapplies the selected color.
            override fun onTabReselected(tab: Tab?) {
                if (tab != null) {
                    tabSelected(tab)
                }
            }
        })

        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                lastSelectedIndex = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Passing false, as applySkin does, keeps the existing custom tab views and only recolors the
     * background and the text.
     */
    private fun refreshTab(isRefreshView: Boolean = true) {
        tabLayout?.run {

            this.setBackgroundColor(SkinThemeResource.getColor(ctxApp, R.color.skin_title_background))

            val tabCount = this.tabCount
            for ( i in 0 until tabCount) {
                val tab = this.getTabAt(i) ?: continue

                if (isRefreshView) {
                    tab.customView = adapter.getTabView(this@DocCenterBaseActivity, i)
                }
                if (lastSelectedIndex == i) {
                    tabSelected(tab)
                } else {
                    tabUnselected(tab)
                }
            }
        }

    }

    /**
     * Needs a custom view that contains tv_custom; refreshTab installs one on every tab before any
     * listener can call this.
     */
    private fun tabSelected(tab: Tab) {
        val mainContentColor = getTabMainContentColor()
        tab.customView!!.findViewById<TextView>(R.id.tv_custom).setTextColor(mainContentColor)
    }

    private fun tabUnselected(tab: Tab) {
        val secondaryContentColor = getTabSecondaryContentColor()
        tab.customView!!.findViewById<TextView>(R.id.tv_custom).setTextColor(secondaryContentColor)
    }

    abstract fun initViews()

    abstract fun initListener()

    @ColorInt
    private fun getTabMainContentColor(): Int {
        return SkinThemeResource.getColor(ctxApp, R.color.skin_secondary)
    }

    @ColorInt
    private fun getTabSecondaryContentColor(): Int {
        return SkinThemeResource.getColor(ctxApp, R.color.skin_secondary_text)
    }

    /**
     * Uses LocalBroadcastManager, so only broadcasts sent within this process arrive; onDestroy
     * removes the registration.
     */
    private fun registerLocalReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(redDotReceiver, IntentFilter().apply {
            addAction("ACTION_REFRESH_TRANSFER_DOT")
            addAction("ACTION_REFRESH_MORE_DOT")
        })
    }

    /**
     * Initialized when the activity object is constructed, so it already exists when onCreate
     * registers it.
     */
    private val redDotReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            if (intent?.action == "ACTION_REFRESH_TRANSFER_DOT") {
                // Visibility comes from the stored transfer-notice flag, not from the intent, so
                // the broadcast only asks for a re-read.
                ivTransferRedDoc.visibility = if (PersonalShareInfo.getInstance().getDocTransferNotice(context)) View.VISIBLE else View.GONE
            }

            if (intent?.action == "ACTION_REFRESH_MORE_DOT") {
                // A missing extra gives 0, which hides the dot and clears the count shown in the
                // menu.
                newMessageCount = intent?.getIntExtra("INTENT_REFRESH_MORE_RED_DOT_COUNT", 0) ?: 0
                ivMoreRedDoc.visibility = if (newMessageCount != 0) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code is forwarded, and it goes to every fragment in the list.
        if (requestCode == 10053) {
            getFragmentList().forEach {
                it.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onDestroy() {
        // Unregisters before super and clears the repository, so no red-dot updates arrive after
        // the screen is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(redDotReceiver)
        RepositoryManager.getInstance().clear()
        super.onDestroy()
    }

    override fun applySkin() {
        super.applySkin()
        // Recolors the existing tabs without rebuilding their views, so the current selection
        // highlight is kept.
        refreshTab(false)
        refershIvBackUI()
    }

}
