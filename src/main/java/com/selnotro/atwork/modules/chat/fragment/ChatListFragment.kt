package com.selnotro.atwork.modules.chat.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.component.UnreadTextBehindIconView
import com.selnotro.atwork.databinding.FragmentChatListFederationBinding
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.NetworkStatusUtil
import com.selnotro.atwork.modules.chat.LabelViewWrapper
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.chat.adapter.SessionItemHolder
import com.selnotro.atwork.modules.chat.component.SessionItemView
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.util.SessionInfoHelper
import com.selnotro.atwork.modules.chat.util.SessionRefreshHelper
import com.selnotro.atwork.modules.main.helper.MainFabPopupHelper
import com.selnotro.atwork.modules.main.helper.NetworkErrorViewManager
import com.selnotro.atwork.modules.main.helper.getChatListPopup
import com.selnotro.atwork.modules.main.manager.MainLayoutFlowEntryFactory
import com.selnotro.atwork.modules.main.manager.createMainFlowAboveChatList
import com.selnotro.atwork.modules.main.manager.getFlowEntryActionSearchBar
import com.selnotro.atwork.modules.main.model.MainFlowEntryAction
import com.selnotro.atwork.modules.main.model.MainParentLayout
import com.selnotro.atwork.modules.newsSummary.util.NewsSummaryHelper
import com.selnotro.atwork.modules.route.action.NewsSummaryAction
import com.selnotro.atwork.modules.workStatus.service.WorkStatusManager
import com.selnotro.atwork.modules.workStatus.ui.refreshChatListWorkStatusUI
import com.selnotro.atwork.services.ImSocketService
import com.selnotro.atwork.support.NoticeTabAndBackHandledFragment
import com.selnotro.atwork.utils.DisplayInfo
import com.selnotro.atwork.utils.ImageDisplayHelper
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import com.w6s.ctxApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The "im" tab: the title bar with its entries (search, the "more" popup of MainLayoutFlowEntryFactory),
 * the header (network error row, search entry, the entries above the chat list), then the signed-in
 * user's chat sessions, newest first, with the last message, the unread count and a colleague's work
 * status; a tap opens the chat. It redraws when a session changes. The user's own work status shows
 * above the list.
 */
class ChatListFragment : NoticeTabAndBackHandledFragment() {

    private lateinit var binding: FragmentChatListFederationBinding
    private val adapter = SessionAdapter()
    private var networkErrorViewManager: NetworkErrorViewManager? = null

    /** Sessions whose shown name is being looked up (user, discussion or app name). */
    private val namesLoading = HashSet<String>()

    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refreshSessions()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChatListFederationBinding.inflate(inflater, container, false)
        binding.chatListView.adapter = adapter
        return binding.root
    }

    override fun getFakeStatusBar(): View = binding.chatListTitleBar.vFakeStatusbar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        networkErrorViewManager = NetworkErrorViewManager(view)
        initTitleBar()
        initHeader()
        ImSocketService.checkConnection(ctxApp)
        val filter = IntentFilter().apply {
            addAction(SessionRefreshHelper.ACTION_REFRESH_SESSION)
            addAction(SessionRefreshHelper.ACTION_REFRESH_UNREAD_COUNT)
        }
        LocalBroadcastManager.getInstance(ctxApp).registerReceiver(refreshReceiver, filter)
        refreshSessions()
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(ctxApp).unregisterReceiver(refreshReceiver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        refreshNetworkStatusUI()
        refreshSessions()
        // the user's own status above the list, then the colleagues' statuses in their rows (asked
        // for here; the rows redraw by the session refresh once they came)
        val header = binding.additionalHeadersView.root
        LabelViewWrapper(header.findViewById(R.id.cl_work_status_area), header.findViewById(R.id.iv_work_status), null, header.findViewById(R.id.tv_work_status))
            .refreshChatListWorkStatusUI(header.findViewById(R.id.tv_work_status_end))
        WorkStatusManager.checkRefreshSessionsWorkStatusSnapshot()
    }

    /**
     * The title bar's icons, the entries above the list and the rows hold resolved colours, so they
     * are set again after each skin change.
     */
    override fun applySkin() {
        super.applySkin()
        if (view == null) return
        initTitleBar()
        initHeader()
        adapter.notifyDataSetChanged()
    }

    override fun refreshNetworkStatusUI() {
        networkErrorViewManager?.refreshNetworkStatusUI(NetworkStatusUtil.isNetworkAvailable(ctxApp))
    }

    private fun initTitleBar() {
        val titleBar = binding.chatListTitleBar
        titleBar.titleBarCommonTitle.text = BeeWorks.getInstance().tabs.firstOrNull { "im".equals(it.tabId, true) }?.name ?: getString(R.string.item_chat)
        titleBar.titleBarCommonLeftTitle.visibility = View.GONE
        titleBar.titleBarSecondTitle.visibility = View.GONE
        titleBar.ivSwitchFederation.visibility = View.GONE

        val list = MainLayoutFlowEntryFactory.createMainFlowEntryItemData { MainLayoutFlowEntryFactory.createMainFlowInTitleBarW6s() }
        // Entry 0 goes to the "more" slot and entry 1 to the other slot, as in the contact tab.
        val slots = listOf<ImageView>(titleBar.vItemLastLayoutFlowInTitleBarPopupMoreFederation, titleBar.vItem0LayoutFlowInTitleBarFederation)
        slots.forEachIndexed { i, slot ->
            val item = list?.getOrNull(i)
            if (null == item) {
                slot.visibility = View.GONE
                return@forEachIndexed
            }
            ImageDisplayHelper.displayImage(slot, DisplayInfo(iconfontRes = item.iconfont, iconRes = item.resTopId).apply {
                tintColorRes = R.color.skin_icf_primary
                sizeDp = if (item.sizeDp <= 0) 17f else item.sizeDp.toFloat()
            })
            slot.contentDescription = item.title
            slot.setOnClickListener { handleEntryClick(item.mainFlowEntryAction, slot) }
            slot.visibility = if (MainFlowEntryAction.POP_MORE != item.mainFlowEntryAction || !ListUtil.isEmpty(getChatListPopup())) View.VISIBLE else View.GONE
        }
    }

    private fun initHeader() {
        val header = binding.additionalHeadersView
        // The search bar shows only where the title bar leaves SEARCH to it.
        val searchBar = getFlowEntryActionSearchBar()
        header.llSearchEntry.visibility = if (searchBar.isNullOrEmpty()) View.GONE else View.VISIBLE
        header.tvSearchEntry.setText(R.string.action_search)
        header.llSearchEntry.setOnClickListener { handleEntryClick(MainFlowEntryAction.SEARCH, it) }
        header.mainNetworkError.setText(R.string.network_not_avaluable)

        val slots = listOf(R.id.v_item_0_layout_flow_above_chat_list, R.id.v_item_1_layout_flow_above_chat_list, R.id.v_item_2_layout_flow_above_chat_list,
            R.id.v_item_3_layout_flow_above_chat_list, R.id.v_item_4_layout_flow_above_chat_list).map { header.root.findViewById<UnreadTextBehindIconView>(it) }
        val list = MainLayoutFlowEntryFactory.createMainFlowEntryItemData { createMainFlowAboveChatList() }
        header.root.findViewById<View>(R.id.ll_layout_flow_above_chat_list).visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
        slots.forEachIndexed { i, slot ->
            val item = list?.getOrNull(i)
            if (null == item) {
                slot.visibility = View.GONE
                return@forEachIndexed
            }
            slot.textView.text = item.title
            slot.textView.setTextColor(R.color.skin_primary_text.toSkinColor(slot.context))
            ImageDisplayHelper.displayImage(slot.iconView, DisplayInfo(iconfontRes = item.iconfont, iconRes = item.resTopId).apply {
                tintColorRes = R.color.skin_icf_primary
                sizeDp = if (item.sizeDp <= 0) 17f else item.sizeDp.toFloat()
            })
            slot.setOnClickListener { handleEntryClick(item.mainFlowEntryAction, slot) }
            slot.visibility = View.VISIBLE
        }
    }

    private fun handleEntryClick(action: MainFlowEntryAction?, view: View) {
        val activity = activity ?: return
        MainFabPopupHelper.handleItemClick(activity, action, MainParentLayout.IN_CHAT_LIST_W6S, view)
    }

    fun refreshSessions() {
        ChatSessionDataWrap.getInstance().checkSessionListUpdate(false)
        val sessions = ArrayList(ChatSessionDataWrap.getInstance().sessions)
        ChatSessionDataWrap.getInstance().sortAvoidShaking(sessions)
        adapter.sessions = sessions
        adapter.notifyDataSetChanged()
        if (::binding.isInitialized) {
            binding.layoutNoMessage.tvNoData.setText(R.string.no_message)
            binding.layoutNoMessage.root.visibility = if (sessions.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * A session made from a message or an id alone has no name yet: the row shows the user's,
     * discussion's or app's name once it is looked up.
     */
    private fun checkSessionName(session: Session) {
        if (!session.name.isNullOrEmpty() && session.name != session.identifier) return
        if (!namesLoading.add(session.identifier)) return
        viewLifecycleOwner.lifecycleScope.launch {
            val name = withContext(Dispatchers.IO) { runCatching { SessionInfoHelper.getSessionDisplayInfoSync(session).name }.getOrNull() }
            namesLoading.remove(session.identifier)
            if (!name.isNullOrEmpty() && name != session.identifier) {
                // a name that the session got meanwhile (a rename's line) is newer than the lookup's
                if (session.name.isNullOrEmpty() || session.name == session.identifier) session.name = name
                // a name found at once ends the lookup while the list still lays out its rows
                binding.chatListView.post { adapter.notifyDataSetChanged() }
            }
        }
    }

    private inner class SessionAdapter : RecyclerView.Adapter<SessionItemHolder>() {
        var sessions: List<Session> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionItemHolder =
            SessionItemHolder(SessionItemView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })

        override fun getItemCount(): Int = sessions.size

        override fun onBindViewHolder(holder: SessionItemHolder, position: Int) {
            val session = sessions[position]
            holder.sessionItemView.refresh(session)
            checkSessionName(session)
            holder.itemView.setOnClickListener {
                if (NewsSummaryHelper.NEWS_SUMMARY_SESSION_ID == session.identifier) {
                    NewsSummaryAction(null).action(it.context)
                } else {
                    startActivity(ChatDetailActivity.getIntent(it.context, session.identifier))
                }
            }
        }
    }

    companion object {
        /** The "my tasks" count needs asking the server again (set when a task query fails). */
        @JvmField
        var isRequestMyTaskNum = true

        const val SESSION_INVALID_DISCUSSION_DISMISSED = 1
        const val SESSION_INVALID_DISCUSSION_EXITED = 2

        /** The message shown when a session became invalid (kind from the SESSION_INVALID broadcast). */
        @JvmStatic
        fun getSessionInvalidContent(sessionInvalidType: Int): String = when (sessionInvalidType) {
            SESSION_INVALID_DISCUSSION_DISMISSED -> ctxApp.getString(R.string.discussion_has_been_recall)
            SESSION_INVALID_DISCUSSION_EXITED -> ctxApp.getString(R.string.discussion_has_been_recall_by_yourself)
            else -> ctxApp.getString(R.string.chat_session_invalid)
        }
    }
}
