/*
 * Shows the document transfer list as three ViewPager pages (uploading, downloading and done)
 * under a TabLayout whose custom tab views are tinted to mark the selected page. onCreate runs
 * initView, initDatas and initListener in that order, because initDatas builds the adapter that
 * refreshTab reads and initListener uses ivBack from initView. lastSelectedIndex is the state
 * shared between the page listener and refreshTab, which recolors tabs after a skin change.
 */
package com.velbevan.workplus.module.docs_center.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.selnotro.atwork.databinding.ActivityDocsTransferBinding
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.support.AtworkBaseActivity
import com.google.android.material.tabs.TabLayout
import com.w6s.ctxApp
import com.prirator.ui.common.DocsFragmentPagerAdapter
import com.prirator.ui.transfer.DocDownloadingFragment
import com.prirator.ui.transfer.DocTransferDoneFragment
import com.prirator.ui.transfer.DocUploadingFragment

class DocTransferActivity: AtworkBaseActivity() {
    private val binding: ActivityDocsTransferBinding by binding(ActivityDocsTransferBinding::inflate)
    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView

    private val titleList = arrayListOf<String>()
    private val fragmentList = arrayListOf<Fragment>()
    private lateinit var adapter: DocsFragmentPagerAdapter
    /**
     * Index of the current page, kept in sync by onPageSelected. refreshTab colors this tab as
     * selected and every other tab as unselected.
     */
    private var lastSelectedIndex = 0

    companion object{
        fun startActivity(context: Context){
            context.startActivity(Intent(context, DocTransferActivity::class.java))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initDatas()
        initListener()
        // The notice flag is reset before ACTION_REFRESH_TRANSFER_DOT is broadcast locally, so a
        // receiver that reads the flag on that action finds it already off.
        PersonalShareInfo.getInstance().setDocTransferNotice(this@DocTransferActivity, false)
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("ACTION_REFRESH_TRANSFER_DOT"))
    }

    override fun applySkin() {
        super.applySkin()

        // Passing false keeps the existing custom tab views and only reapplies the selected and
        // unselected text colors from the new skin.
        refreshTab(refreshTabView = false)
    }

    private fun initView(){
        ivBack = findViewById(R.id.title_bar_common_back)
        tvTitle = findViewById(R.id.title_bar_common_title)

        tvTitle.text = getString(R.string.docs_transfer_list)
    }

    private fun initDatas(){
        titleList.addAll(resources.getStringArray(R.array.doc_transfer_title))
        fragmentList.add(DocUploadingFragment())
        fragmentList.add(DocDownloadingFragment())
        fragmentList.add(DocTransferDoneFragment())

        adapter = DocsFragmentPagerAdapter(supportFragmentManager, titleList, fragmentList)
        // With three pages this is 2, so the pager keeps every page's fragment alive instead of
        // recreating pages on swipe.
        binding.vpDocTransfer.offscreenPageLimit = fragmentList.size - 1
        binding.vpDocTransfer.adapter = adapter
        binding.tlTransfer.setupWithViewPager(binding.vpDocTransfer)
        refreshTab()
    }


    /**
     * Walks every tab. When refreshTabView is true, it first installs the adapter's custom view
     * for that position, which tabSelected and tabUnselected need because they dereference
     * customView and look up R.id.tv_custom in it. Example: with lastSelectedIndex 1, tab 1 gets
     * the selected color and tabs 0 and 2 get the secondary text color.
     */
    private fun refreshTab(refreshTabView: Boolean = true) {
        if (null == binding.tlTransfer)
            return

        for (i in 0 until binding.tlTransfer.tabCount) {
            val tab = binding.tlTransfer.getTabAt(i)
            if (tab != null) {
                if (refreshTabView)
                    tab.customView = adapter.getTabView(this, i)

                if (lastSelectedIndex == i)
                    tabSelected(tab)
                else
                    tabUnselected(tab)
            }
        }
    }

    private fun tabSelected(tab: TabLayout.Tab) {
        val tabCustomView = tab.customView!!
        val textView = tabCustomView.findViewById(R.id.tv_custom) as TextView
        textView.setTextColor(mainContentColor)
    }

    private fun tabUnselected(tab: TabLayout.Tab) {
        val tabCustomView = tab.customView!!
        val textView = tabCustomView.findViewById(R.id.tv_custom) as TextView
        textView.setTextColor(secondaryContentColor)
    }

    /**
     * Resolved through a getter on each access, so the color follows the current skin after
     * applySkin.
     */
    private val mainContentColor: Int
        get() = SkinThemeResource.getColor(ctxApp, R.color.skin_secondary)

    private val secondaryContentColor: Int
        get() = SkinThemeResource.getColor(ctxApp, R.color.skin_secondary_text)

    private fun initListener(){
        ivBack.setOnClickListener { finish() }

        binding.tlTransfer?.run {
            // Recolors tabs live as the user switches; a reselected tab is painted as selected
            // again.
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let { tabSelected(it) }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let { tabUnselected(it) }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    tab?.let { tabSelected(it) }
                }

            })
        }

        binding.vpDocTransfer?.run {
            addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {}

                override fun onPageSelected(position: Int) {
                    lastSelectedIndex = position
                }

                override fun onPageScrollStateChanged(state: Int) {}

            })
        }
    }
}
