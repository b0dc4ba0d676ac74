/*
 * Shows the bots the user can access as a searchable list and opens a service chat when one is
 * tapped. Bots come from a `BotManager` flow into `pureBots`. Each emission and each search edit
 * rebuilds `displayBots` from `pureBots` and the current search text, then refreshes the list and
 * the empty-state view. `displayBots` is the same list object the adapter renders.
 */
package com.selnotro.atwork.modules.bot.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.selnotro.atwork.databinding.FragmentHomeBotListBinding
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.listener.TextWatcherAdapter
import com.selnotro.atwork.modules.bot.service.BotManager
import com.selnotro.atwork.modules.bot.ui.adpater.HomeListBotRvAdapter
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.model.EntrySessionRequest
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.AtworkUtil
import com.velbevan.workplus.nanxing.R
import com.w6s.ctxApp
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class HomeBotListFragment : BackHandledFragment(R.layout.fragment_home_bot_list) {

    private val binding by binding(FragmentHomeBotListBinding::bind)

    /**
     * Full bot list from the latest flow emission, replaced wholesale each time; never filtered
     * itself.
     */
    private val pureBots = ArrayList<App>()

    /**
     * Handed to the adapter once, so it is only mutated in place; reassigning it would leave the
     * adapter showing the old list.
     */
    private val displayBots = ArrayList<App>()

    private lateinit var mAdapter: HomeListBotRvAdapter


    /**
     * `initViews` must run first because it creates `mAdapter`, which both the data flow and the
     * listeners touch.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()

        initData()

        registerListener()

    }

    private fun initViews() {
        binding.vTitleBarCommon.titleBarCommonTitle.setText(R.string.bot)

        mAdapter = HomeListBotRvAdapter(displayBots)
        val layoutManager = LinearLayoutManager(context)
        binding.rvBots.layoutManager = layoutManager
        binding.rvBots.adapter = mAdapter

    }

    private fun registerListener() {
       binding.vTitleBarCommon.titleBarCommonBack.setOnClickListener {
           onBackPressed()
       }

        // Enters a service session scoped to the bot's org before opening chat detail with
        // `return_back` set to true.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val bot = adapter.getItem(position) as App

            val request = EntrySessionRequest
                .newRequest(SessionType.Service, bot)
                .setOrgId(bot.mOrgId)
            ChatSessionDataWrap.getInstance().entrySession(request)

            val intent = ChatDetailActivity.getIntent(context, bot.mAppId)
            intent.putExtra("return_back", true)
            context?.startActivity(intent)
        }

        binding.etSearchContent.addTextChangedListener(object: TextWatcherAdapter() {
            // Shows the clear icon only while there is text, then re-filters with the new text.
            override fun afterTextChanged(s: Editable) {
                if (StringUtils.isEmpty(s.toString())) {
                    binding.ivIconClear.visibility = View.GONE
                }else {
                    binding.ivIconClear.visibility = View.VISIBLE
                }

                refreshDisplayBotsAndUI()
            }
        })

        binding.ivIconClear.setOnClickListener {
            // Clearing the text also fires the watcher above, which hides the clear icon.
            binding.etSearchContent.setText("")
            refreshDisplayBotsAndUI()
        }
    }

    private fun initData() {
        // Each emission swaps in the new list but keeps the current search text applied;
        // collection stops with the fragment's lifecycle scope.
        BotManager.queryAllAccessBots()
            .onEach {
                pureBots.run {
                    clear()
                    addAll(it)
                }

                refreshDisplayBotsAndUI()
            }.launchIn(lifecycleScope)
    }

    private  fun refreshDisplayBotsData() {
        val filter = binding.etSearchContent.text

        displayBots.clear()
        // An empty search shows every bot in loaded order.
        if (filter.isEmpty()) {
            displayBots.addAll(pureBots)
            return
        }

        // a bot matches when its title, initials, pinyin or English name contains the search text
        val searchedBots = pureBots.filter { bot ->

            val infos = listOfNotNull(bot.getTitleI18n(ctxApp), bot.mAppInitial, bot.mAppPinYin, bot.mAppEnName)

            // Case-insensitive substring match, so "ab" matches a title "Abc Bot"; null fields
            // were dropped by `listOfNotNull`.
            infos.any {
                it.contains(filter, true)
            }
        }

        displayBots.addAll(searchedBots)
    }


    override fun onBackPressed(): Boolean {
        // Hides the soft keyboard before the default back handling runs.
        AtworkUtil.hideInput(requireActivity(), binding.etSearchContent)
        return super.onBackPressed()
    }

    private fun refreshDisplayBotsAndUI() {
        refreshDisplayBotsData()

        mAdapter.notifyDataSetChanged()
        // The empty state covers both no bots loaded and no bots matching the search.
        binding.layoutNoData.rlRoot.visibility = if (displayBots.isEmpty()) View.VISIBLE else View.GONE
        binding.rvBots.visibility = if (displayBots.isEmpty()) View.GONE  else View.VISIBLE
    }
}
