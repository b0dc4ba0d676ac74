package com.selnotro.atwork.modules.chat.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.chat.adapter.SessionItemHolder
import com.selnotro.atwork.modules.chat.component.SessionItemView
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.util.SessionRefreshHelper
import com.selnotro.atwork.services.ImSocketService
import com.selnotro.atwork.support.NoticeTabAndBackHandledFragment
import com.velbevan.workplus.nanxing.R
import com.w6s.ctxApp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The "im" tab: the signed-in user's chat sessions, newest first, with the last message and the
 * unread count; a tap opens the chat. It redraws when a session changes.
 */
class ChatListFragment : NoticeTabAndBackHandledFragment() {

    private lateinit var rvSessions: RecyclerView
    private val adapter = SessionAdapter()

    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refreshSessions()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rvSessions = RecyclerView(inflater.context).apply {
            id = R.id.rl_msg_list
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@ChatListFragment.adapter
            setBackgroundColor(Color.WHITE)
        }
        return rvSessions
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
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
        refreshSessions()
    }

    fun refreshSessions() {
        ChatSessionDataWrap.getInstance().checkSessionListUpdate(false)
        val sessions = ArrayList(ChatSessionDataWrap.getInstance().sessions)
        ChatSessionDataWrap.getInstance().sortAvoidShaking(sessions)
        adapter.sessions = sessions
        adapter.notifyDataSetChanged()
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
            holder.itemView.setOnClickListener {
                startActivity(ChatDetailActivity.getIntent(it.context, session.identifier))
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
