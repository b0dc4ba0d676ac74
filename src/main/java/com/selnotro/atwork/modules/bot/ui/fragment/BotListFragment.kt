/*
 * Shows the bots of one conversation, identified by a SourceContext from the arguments, and lets
 * the user add or remove them and search the list. startLoad first caches every bot app. When that
 * flow finishes, refreshConversionBots builds pureBotList from the conversation's bots and links
 * each one to its app; owners and admins also get the apps not yet added, as bots.
 * filterBotDataList narrows pureBotList by the search text, and updateBotListView rewrites
 * displayBotList, the list the adapter shares, with section headers. Adding, removing or an
 * ACTION_BOT_CHANGED broadcast rebuilds the list through refreshConversionBots.
 */
package com.selnotro.atwork.modules.bot.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.databinding.FragmentBotListBinding
import com.selnotro.atwork.infrastructure.model.SourceContext
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.infrastructure.model.bot.Bot
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.listener.TextWatcherAdapter
import com.selnotro.atwork.modules.bot.getOptimumSearchableLocal
import com.selnotro.atwork.modules.bot.isAdded
import com.selnotro.atwork.modules.bot.service.BotManager
import com.selnotro.atwork.modules.bot.toBot
import com.selnotro.atwork.modules.bot.ui.adpater.BotListRvAdapter
import com.selnotro.atwork.modules.bot.ui.adpater.ItemBotClick
import com.selnotro.atwork.support.BackHandledFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BotListFragment : BackHandledFragment(R.layout.fragment_bot_list) {

    private val binding: FragmentBotListBinding by binding(FragmentBotListBinding::bind)

    /**
     * Lazily read from the arguments, keyed by SourceContext's class name string; the !! throws if
     * it is missing.
     */
    private val conversationContext by lazy {
        arguments?.getParcelable<SourceContext>(SourceContext::class.java.toString())!!
    }
    /**
     * The adapter holds this same instance, so it is only cleared and refilled in place, never
     * reassigned.
     */
    private val displayBotList = ArrayList<Bot>()
    /**
     * Unfiltered, merged list; filterBotDataList returns this very instance when the search text
     * is empty.
     */
    private var pureBotList = ArrayList<Bot>()
    private var ownerOrAdmin = false
    private var searchContent = ""
    lateinit var progressDialog: ProgressDialogHelper
    private lateinit var adapter: BotListRvAdapter
    private var botAppList = ArrayList<App>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initViews, because the adapter is built with ownerOrAdmin.
        initData()
        initViews()
        registerListener()
        startLoad()
    }

    private fun startLoad() {
        // combine emits only after both flows have emitted once, and the conversation bots it
        // receives are discarded; only the app list is kept.
        queryConversationBotsOrNullComboFlow()
            .combine(BotManager.queryAllBotAppsFlow(requireContext())) { _, appList ->
                appList
            }
            .onStart {
                showLoading()
            }
            .onEach { allApps ->
                botAppList.clear()
                // Each emission replaces the cached apps, which refreshConversionBots later
                // matches to bots by id.
                botAppList.addAll(allApps)
                LogUtil.d("[flow] onEach: $allApps ")
            }
            .catch {
                it.printStackTrace()
            }
            .onCompletion {
                // Runs when the flow ends, normally or after an error swallowed by catch, so the
                // list is built from whatever apps were cached; while either source flow keeps
                // running, this call is not reached.
                refreshConversionBots()
            }.launchIn(lifecycleScope)
    }

    private fun queryConversationBotsOrNullComboFlow(): Flow<List<Bot>> {
        return BotManager.queryConversationBotsOrNullFlow(requireContext(), conversationContext.sourceId!!, conversationContext.sourceParticipantType?.stringValue()!!, true)
    }

    private fun showContent() {
        binding.rlSearch.visibility = View.VISIBLE
        binding.rvBots.visibility = View.VISIBLE
        binding.flCover.visibility = View.GONE
    }

    /**
     * Leaves rlSearch alone; updateBotListView sets its visibility separately.
     */
    private fun showNothing() {
        binding.rvBots.visibility = View.GONE
        binding.noDataView.visibility = View.VISIBLE
        binding.pbLoading.visibility = View.GONE
        binding.flCover.visibility = View.VISIBLE
    }

    private fun showLoading() {
        binding.rlSearch.visibility = View.GONE
        binding.rvBots.visibility = View.GONE
        binding.noDataView.visibility = View.GONE
        binding.pbLoading.visibility = View.VISIBLE
        binding.flCover.visibility = View.VISIBLE
    }

    override fun commonRegisteredEvents(): List<String> {
        return arrayListOf("ACTION_BOT_CHANGED")
    }

    override fun handleCommonEvent(context: Context, intent: Intent) {
        when (intent.action) {
            "ACTION_BOT_CHANGED" -> {
                refreshConversionBots()
            }
        }
    }

    private fun initData() {
        // A missing key gives false; only a missing arguments bundle makes the !! throw.
        ownerOrAdmin = arguments?.getBoolean("DATA_OWNER_OR_ADMIN")!!
    }

    private fun refreshConversionBots() {
        lifecycleScope.launch {
            // A null result is treated as an empty conversation.
            val pureBots = BotManager.queryConversationBotsOrNullSuspend(requireContext(), conversationContext.sourceId!!, conversationContext.sourceParticipantType?.stringValue()!!)
                ?: emptyList()
            pureBots.map {
                // sourceApp is set on copies rather than on the objects the query returned.
                it.copy()
            }.onEach { bot ->
                bot.sourceApp = botAppList.firstOrNull { it.id == bot.id }
            }.toCollection(ArrayList()).let {
                // Cleared only after the query returns, so the old rows stay in memory until the
                // new list is ready.
                clearAll()
                pureBotList.addAll(it)
                // Example: the conversation has bots A and B, and the apps are A, B and C. An
                // owner or admin gets A, B and C (built from the app); other users get A and B.
                if (ownerOrAdmin) {
                    // 没有的 bot
                    pureBotList.addAll(botAppList.filter { app -> pureBots.none { it.id == app.id } }.map { app ->
                        app.toBot()
                    })
                }

                // Reapplies the current search text to the rebuilt list.
                updateBotListView(filterBotDataList(requireContext()))
            }
        }
    }


    private fun clearAll() {
        this.displayBotList.clear()
        this.pureBotList.clear()
    }

    override fun onBackPressed(): Boolean {
        finish()
        return false
    }

    private fun initViews() {
        binding.vTitleBarCommon.titleBarCommonTitle.setText(R.string.bot)
        val linearLayoutManager = LinearLayoutManager(context)
        // displayBotList is passed in here, so later in-place changes reach the adapter through
        // notifyDataSetChanged.
        adapter = BotListRvAdapter(displayBotList, ownerOrAdmin, conversationContext)
        binding.rvBots.layoutManager = linearLayoutManager
        binding.rvBots.adapter = adapter
        progressDialog = ProgressDialogHelper(context)
    }

    private fun registerListener() {
        binding.vTitleBarCommon.titleBarCommonBack.setOnClickListener {
            onBackPressed()
        }

        adapter.setBotOnItemClickListener(object : ItemBotClick {
            override fun addBot(data: Bot, position: Int) {
                handleAddBot(data)
            }

            override fun removeBot(data: Bot, position: Int) {
                handleRemoveBot(data)
            }
        })

        binding.etSearchContent.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                if (StringUtils.isEmpty(s.toString())) {
                    binding.ivIconClear.visibility = View.GONE
                } else {
                    binding.ivIconClear.visibility = View.VISIBLE
                }

                searchContent = s.toString()

                val context = requireContext()
                // Filtering runs in a coroutine; updateBotListView switches to Main itself.
                getCoroutineScope(context).launch {
                    updateBotListView(filterBotDataList(context))
                }
            }
        })

        binding.ivIconClear.setOnClickListener {
            // Setting empty text fires afterTextChanged, which hides the clear icon and re-filters
            // the list.
            binding.etSearchContent.setText("")
            searchContent = ""
        }
    }

    /**
     * Builds the rows: an "added" header, then the added bots sorted by createTime from newest;
     * for owners and admins, a "not added" header and then the bots not added, in list order.
     * Example: X added (time 5), Y not added, Z added (time 9). An admin sees header, Z, X,
     * header, Y; other users see header, Z, X.
     */
    private suspend fun updateBotListView(displayingBots: ArrayList<Bot>) {
        withContext(Dispatchers.Main) {
            // Hidden only when there are no bots at all, so a search with no matches keeps the
            // field visible for editing.
            binding.rlSearch.visibility = if (pureBotList.isEmpty()) View.GONE else View.VISIBLE

            if (displayingBots.isEmpty()) {
                showNothing()
            } else {
                showContent()

                // Both flags decide whether each section header is added.
                val isAnyAdded = displayingBots.any { it.isAdded(requireContext(), conversationContext) }
                val isAnyNotAdded = displayingBots.any { !it.isAdded(requireContext(), conversationContext) }

                displayBotList.clear()

                if (isAnyAdded) {
                    // A placeholder bot serves as a section header row that carries only its
                    // title.
                    val bot = Bot.buildBotNothing()
                    bot.titleContent = getString(R.string.has_add_bot)
                    displayBotList.add(bot)
                }

                displayingBots.filter {
                    it.isAdded(requireContext(), conversationContext)
                }.toCollection(ArrayList())
                    .sortedByDescending { it.createTime }
                    .let {
                        displayBotList.addAll(it)
                    }

                if (ownerOrAdmin) {
                    if (isAnyNotAdded) {
                        val bot = Bot.buildBotNothing()
                        bot.titleContent = getString(R.string.has_not_add_bot)
                        displayBotList.add(bot)
                    }

                    displayingBots.filter {
                        !it.isAdded(requireContext(), conversationContext)
                    }.let {
                        displayBotList.addAll(it)
                    }
                }

                adapter.notifyDataSetChanged()
            }
        }

    }

    // 处理添加机器人
    private fun handleAddBot(data: Bot) {
        // Shows the dialog, calls the add operation and refreshes the list on each emission.
        // flowOn moves the upstream steps, including onStart and onEach, to Main. onCompletion
        // dismisses the dialog even on failure, before catch logs the error.
        BotManager.addBot(requireContext(), data, conversationContext)
            .onStart {
                progressDialog.show()
            }
            .onEach {
                refreshConversionBots()
            }
            .flowOn(Dispatchers.Main)
            .onCompletion {
                progressDialog.dismiss()
            }
            .catch {
                it.printStackTrace()
            }
            .launchIn(lifecycleScope)
    }

    // 处理移除机器人
    private fun handleRemoveBot(data: Bot) {
        // Same sequence as handleAddBot, with the remove operation.
        BotManager.removeBot(requireContext(), data, conversationContext)
            .onStart {
                progressDialog.show()
            }
            .onEach {
                refreshConversionBots()
            }.flowOn(Dispatchers.Main)
            .onCompletion {
                progressDialog.dismiss()
            }
            .catch {
                it.printStackTrace()
            }.launchIn(lifecycleScope)
    }

    private suspend fun filterBotDataList(context: Context): ArrayList<Bot> {
        // Returns the shared pureBotList itself, not a copy.
        if (searchContent.isEmpty()) {
            return pureBotList
        }

        // A bot matches if any of its searchable strings contains the text, ignoring case; "he"
        // matches "Helper". A null list or null entries never match.
        return pureBotList.filter { bot ->
            bot.getOptimumSearchableLocal(context)?.any { it?.contains(searchContent, true) == true } == true
        }.toCollection(ArrayList())
    }
}
