/*
 * A popup shows first a list of bots, then the commands of one chosen bot, and filters whichever
 * list is showing by the text in the chat input field. init wires the two adapters, the click
 * handlers and a TextWatcher, so each edit reruns the refresh that matches viewMode. Each list
 * comes in two forms: the "pure" list holds everything available and the "display" list holds the
 * filtered subset the adapter shows. Choosing a bot switches to COMMAND mode. Choosing a command
 * builds a CarbonClient and hands it, with the text to insert, to the BotCommandListener. init
 * must run before any other call, because session and chatInputEditText are lateinit.
 */
package com.selnotro.atwork.modules.bot.ui.component

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.ktx.view.clearText
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ComponentBotCommandPopupBinding
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.bot.Bot
import com.selnotro.atwork.infrastructure.model.bot.BotCommand
import com.selnotro.atwork.infrastructure.newmessage.model.CarbonClient
import com.selnotro.atwork.modules.bot.generateCarbonClientCommand
import com.selnotro.atwork.modules.bot.getOptimumName
import com.selnotro.atwork.modules.bot.ui.BotUI
import com.selnotro.atwork.modules.bot.ui.adpater.BotCommandListPopRvAdapter
import com.selnotro.atwork.modules.bot.ui.adpater.BotListPopRvAdapter
import com.selnotro.atwork.modules.chat.util.ApplicationHelper
import kotlinx.coroutines.launch

class BotCommandPopView(context: Context): LinearLayout(context) {

    private val binding: ComponentBotCommandPopupBinding = inflate(ComponentBotCommandPopupBinding::inflate)

    private lateinit var session: Session

    private var botListAdapter: BotListPopRvAdapter? = null
    private var botCommandListAdapter: BotCommandListPopRvAdapter? = null

    /**
     * pureBotList is filled only through setDataAndRefreshUI. displayBotList is cleared and
     * refilled in place rather than replaced, and notifyDataSetChanged follows each refill.
     */
    private val pureBotList = ArrayList<Bot>()
    private val displayBotList = ArrayList<Bot>()

    /**
     * pureCurrentCommandList is rebuilt from selectedBot on every command refresh, so it always
     * belongs to the bot currently selected.
     */
    private val pureCurrentCommandList = ArrayList<BotCommand>()
    private val displayCurrentCommandList = ArrayList<BotCommand>()

    /**
     * While this is null, COMMAND mode cannot be entered: setCommandViewMode returns before
     * switching.
     */
    private var selectedBot: Bot? = null

    private var botCommandListener: BotCommandListener? = null

    private lateinit var chatInputEditText: EditText

    /**
     * Decides which refresh the text watcher runs, and is checked by both check-refresh methods,
     * which do nothing in the other mode.
     */
    private var viewMode = ViewMode.BOT


    fun init(chatInputEditText: EditText, session: Session) {
        this.chatInputEditText = chatInputEditText
        this.session = session

        botListAdapter = BotListPopRvAdapter(displayBotList)
        binding.rvBot.adapter = botListAdapter

        botCommandListAdapter = BotCommandListPopRvAdapter(displayCurrentCommandList)
        binding.rvCommandList.adapter = botCommandListAdapter

        // The position indexes displayBotList because the adapter was built on that filtered list.
        botListAdapter!!.setOnItemClickListener { adapter, view, position ->
            // the adapter shows the filtered list, so the position refers to it
            selectedBot = displayBotList[position]

            botCommandListener?.onBotSelect(selectedBot!!)

            setCommandViewMode()
        }

        binding.ivBack.setOnClickListener {
            switchViewMode(ViewMode.BOT)

            chatInputEditText.clearText()
        }

        // Must run after botCommandListAdapter is assigned; the ?. call inside would otherwise
        // skip binding without error.
        bindOnClickCommandItemListener()

        chatInputEditText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Every edit, including clearText from the back button, refilters the list for the
            // current mode.
            override fun afterTextChanged(p0: Editable?) {
                if (ViewMode.COMMAND == viewMode) {
                    checkRefreshCommandDataAndUI()

                } else {
                    checkRefreshBotDataAndUI()
                }
            }

        })
    }

    /**
     * The bot list on screen changes only in BOT mode; in COMMAND mode the new bots wait in
     * pureBotList until the mode switches back.
     */
    fun setDataAndRefreshUI(botList: List<Bot>) {
        clearData()

        pureBotList.addAll(botList)

        checkRefreshBotDataAndUI()
    }

    /**
     * Only the full bot list is emptied; displayBotList keeps its items until the next bot
     * refresh.
     */
    fun clearData() {
        pureBotList.clear()

    }


    suspend fun refreshDisplayBotData() {
        displayBotList.clear()

        val displayList = BotUI.filterBotsMatchSearch(chatInputEditText, pureBotList)
        displayBotList.addAll(displayList)
    }


    fun refreshDisplayBotCommandData() {
        displayCurrentCommandList.clear()

        val filterPendingSendCommandList = BotUI.filterBotCommandsMatchSearch(chatInputEditText, selectedBot, pureCurrentCommandList)

        displayCurrentCommandList.addAll(filterPendingSendCommandList)
    }

    /**
     * If selectBotId matches no bot in pureBotList, selectedBot becomes null and the view stays in
     * its previous mode. For example, refreshViewMode(COMMAND, "b2") before setDataAndRefreshUI
     * finds nothing and switches nothing.
     */
    fun refreshViewMode(viewMode: ViewMode, selectBotId: String) {
        if (ViewMode.COMMAND == viewMode) {
            setCommandViewMode(selectBotId)

        } else {
            setBotViewMode()
        }


    }

    private fun setCommandViewMode(botId: String) {
        selectedBot = pureBotList.firstOrNull {
            it.id == botId
        }

        setCommandViewMode()
    }

    /**
     * The mode is switched first, so the COMMAND guard in checkRefreshCommandDataAndUI lets the
     * refresh run.
     */
    private fun setCommandViewMode() {
        val bot = selectedBot?: return

        switchViewMode(ViewMode.COMMAND)

        checkRefreshCommandDataAndUI()

        refreshBotInfoUI(bot)
    }
    private fun checkRefreshBotDataAndUI() {
        if (ViewMode.BOT != viewMode) {
            return
        }

        // The mode is checked again inside the coroutine, because a switch can happen between
        // launch and the point where the block runs.
        context.getCoroutineScope().launch {

            if (ViewMode.BOT != viewMode) {
                return@launch
            }

            refreshDisplayBotData()

            botListAdapter?.notifyDataSetChanged()

            // The whole popup hides when no bot matches the typed text.
            binding.clRoot.visibility = if (displayBotList.isNotEmpty()) VISIBLE else GONE
        }
    }

    private fun checkRefreshCommandDataAndUI() {
        if (ViewMode.COMMAND != viewMode) {
            return
        }

        val bot = selectedBot ?: return

        pureCurrentCommandList.clear()
        // Commands depend on the session's participant type. A null result leaves the list empty,
        // so the popup hides.
        bot.getConversationCommands(session.type.toParticipantType())?.let {
            pureCurrentCommandList.addAll(it)
        }

        refreshDisplayBotCommandData()

        botCommandListAdapter?.notifyDataSetChanged()

        binding.clRoot.visibility = if (displayCurrentCommandList.isNotEmpty()) VISIBLE else GONE
    }

    private fun setBotViewMode() {
        switchViewMode(ViewMode.BOT)

        checkRefreshBotDataAndUI()
    }

    /**
     * Public and only sets visibility and title; callers must trigger a data refresh themselves,
     * as the back button does by clearing the text.
     */
    fun switchViewMode(viewMode: ViewMode) {
        this.viewMode = viewMode

        if (ViewMode.BOT == viewMode) {
            binding.rvCommandList.visibility = GONE
            binding.rvBot.visibility = VISIBLE

            binding.llBotSelected.visibility = GONE

            binding.tvTitle.visibility = VISIBLE
            binding.tvTitle.text = context.getString(R.string.bot)
        } else {
            binding.rvCommandList.visibility = VISIBLE
            binding.rvBot.visibility = GONE

            // App sessions hide the selected-bot row and show a tip title instead.
            if (session.isAppType()) {
                binding.llBotSelected.visibility = GONE

                binding.tvTitle.visibility = VISIBLE
                binding.tvTitle.text = ApplicationHelper.getResourceString(R.string.bot_select_order_tip)

            } else {
                binding.llBotSelected.visibility = VISIBLE

                binding.tvTitle.visibility = GONE
            }
        }

    }

    private fun refreshBotInfoUI(bot: Bot) {
        BotUI.displayBotInfo(bot, binding.tvBotName, binding.ivBot)
    }

    private fun bindOnClickCommandItemListener() {
        botCommandListAdapter?.setOnItemClickListener { adapter, view, position ->
            val bot = selectedBot ?: return@setOnItemClickListener

            context.getCoroutineScope().launch {
                // The position indexes the filtered displayCurrentCommandList that backs this
                // adapter.
                val item = botCommandListAdapter!!.getItem(position)

                val carbonClient = generateCarbonClientCommand(context, bot, item)
                val list = listOf(carbonClient)


                // app sessions insert only the command name, others prefix it with "@botName"
                val insertText = if (session.isAppType()) {
                    item.getNameI18n(context)
                } else {
                    // For bot name "Helper" and command "weather" this yields "@Helper" +
                    // non-breaking space + "weather", so the name and command read as one unit.
                    val botName = bot.getOptimumName(context)!!

                    "@${botName}\u00a0${item.getNameI18n(context)}"
                }

                // The listener receives both the message payload and the text to insert; this view
                // does not change the input itself.
                botCommandListener?.onBotCommand(list, insertText)

            }

        }
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    fun setBotCommandListener(botCommandListener: BotCommandListener) {
        this.botCommandListener = botCommandListener
    }



    /**
     * BOT shows the filterable bot list; COMMAND shows the selected bot's commands.
     */
    enum class ViewMode {
        BOT,
        COMMAND
    }

    /**
     * onBotSelect fires on a bot tap before the view switches to COMMAND mode, and onBotCommand
     * fires from a coroutine after a command tap.
     */
    interface BotCommandListener {
        fun onBotSelect(bot: Bot)

        fun onBotCommand(carbonCommandList: List<CarbonClient>, displayText: String)

    }


}
