/*
 * Hosts a two-tab pager for picking either chat group members or a bot. Tab 0 is a
 * DiscussionMemberSelectFragment and tab 1 is a DiscussionSelectBotFragment. currentIndex follows
 * the selected page. The confirm text in the title bar calls submit on whichever page is showing.
 * Results returned to this fragment are forwarded only to that same page. onViewCreated sets the
 * title texts first, then the listeners, and last builds the pages and the adapter in initData.
 */
package com.selnotro.atwork.modules.bot.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.FragmentDiscussionMemberSelectOrBotBinding
import com.selnotro.atwork.infrastructure.model.bot.Bot
import com.selnotro.atwork.modules.bot.ui.adpater.MemberSelectOrBotTabAdapter
import com.selnotro.atwork.modules.discussion.fragment.DiscussionMemberSelectFragment
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberSelectControlAction
import com.selnotro.atwork.support.BackHandledFragment

class DiscussionMemberSelectOrBotFragment : BackHandledFragment(R.layout.fragment_discussion_member_select_or_bot) {

    private val binding: FragmentDiscussionMemberSelectOrBotBinding by binding(FragmentDiscussionMemberSelectOrBotBinding::bind)
    /**
     * Order matters: index 0 must be the member picker and index 1 the bot picker, because the
     * confirm handler casts by position and onActivityResult indexes by currentIndex.
     */
    private val fragmentList: ArrayList<Fragment> = ArrayList()
    private lateinit var adapter: MemberSelectOrBotTabAdapter
    private var tabTitles: ArrayList<String> = ArrayList()
    /**
     * Starts at 0 to match the pager's initial page; only onPageSelected changes it.
     */
    private var currentIndex: Int = 0
    private var botList: ArrayList<Bot>? = null
    private var discussionMemberSelectControlAction: DiscussionMemberSelectControlAction? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        registerListener()
        initData()
    }

    private fun initView() {
        binding.vMemberSelectOrBotTitle.titleBarCommonTitle.text = getString(org.jitsi.meet.sdk.R.string.select)
        binding.vMemberSelectOrBotTitle.titleBarCommonRightText.text = getString(R.string.confirm)
        binding.vMemberSelectOrBotTitle.titleBarCommonBack.visibility = View.VISIBLE
    }

    private fun registerListener() {
        binding.vMemberSelectOrBotTitle.titleBarCommonBack.setOnClickListener {
            finish()
        }
        binding.vMemberSelectOrBotTitle.titleBarCommonRightText.setOnClickListener {
            // Example: after the user swipes to the bot tab, onPageSelected(1) sets currentIndex
            // to 1, so this branch is skipped and the bot picker's submit runs instead.
            if (currentIndex == 0) {
                val selectFragment = fragmentList[0]
                (selectFragment as DiscussionMemberSelectFragment).submit()
            } else {
                val botFragment = fragmentList[1]
                (botFragment as DiscussionSelectBotFragment).submit()
            }
        }
        // The listener is attached before initData sets the adapter, so the first page selection
        // is already tracked.
        binding.vpMemberSelectOrBot.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                currentIndex = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    private fun initData() {
        tabTitles.add(getString(R.string.chat_group_members))
        tabTitles.add(getString(R.string.bot))
        // With no arguments, both values stay null and are still written as null into the child
        // bundles below.
        if (arguments != null) {
            discussionMemberSelectControlAction = requireArguments().getParcelable("DATA_DISCUSSION_MEMBER_SELECT_CONTROL_ACTION")
            botList = requireArguments().getParcelableArrayList("DATA_BOT_LIST")
        }
        val selectFragment = DiscussionMemberSelectFragment()
        val selectBundle = Bundle()
        // The member picker gets VALUE_SHOW_BOT=true and the same control action this fragment
        // received.
        selectBundle.putBoolean("VALUE_SHOW_BOT", true)
        selectBundle.putParcelable("DATA_DISCUSSION_MEMBER_SELECT_CONTROL_ACTION", discussionMemberSelectControlAction)
        selectFragment.arguments = selectBundle
        fragmentList.add(selectFragment)
        val discussionSelectBotFragment = DiscussionSelectBotFragment()
        val botBundle = Bundle()
        // The bot list is passed on unchanged. DiscussionSelectBotFragment dereferences it with
        // !!, so callers must supply DATA_BOT_LIST.
        botBundle.putParcelableArrayList("DATA_BOT_LIST", botList)
        discussionSelectBotFragment.arguments = botBundle
        fragmentList.add(discussionSelectBotFragment)
        // Built on childFragmentManager, so both pages are child fragments of this one. The tab
        // titles are passed in the same order as fragmentList.
        adapter = MemberSelectOrBotTabAdapter(childFragmentManager, fragmentList, tabTitles)
        binding.vpMemberSelectOrBot.adapter = adapter
        // Links the tab strip to the pager, so a tab tap changes the page and a swipe changes the
        // highlighted tab.
        binding.tlMemberSelectOrBot.setupWithViewPager(binding.vpMemberSelectOrBot)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // forward successful results of request codes 1001 and 257 to the current page
        if ((requestCode == 1001 && resultCode == Activity.RESULT_OK) || (requestCode == 257 && resultCode == Activity.RESULT_OK)) {
            // Only the visible page receives the result. For example, a 257/RESULT_OK result that
            // arrives while tab 1 is selected goes to the bot picker. Any other code or result
            // stops at super.
            val selectFragment = fragmentList[currentIndex]
            selectFragment.onActivityResult(requestCode, resultCode, data)
        }
    }
}
