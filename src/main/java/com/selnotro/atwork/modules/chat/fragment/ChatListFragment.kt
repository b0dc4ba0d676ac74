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
        val sessions = ArrayList(ChatSessionDataWrap.getInstance().sessions)
        ChatSessionDataWrap.getInstance().sortAvoidShaking(sessions)
        adapter.sessions = sessions
        adapter.notifyDataSetChanged()
    }

    private inner class SessionAdapter : RecyclerView.Adapter<SessionHolder>() {
        var sessions: List<Session> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionHolder {
            val context = parent.context
            val item = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                setPadding(32, 24, 32, 24)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            val texts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            val name = TextView(context).apply { textSize = 16f; id = R.id.tv_name }
            val content = TextView(context).apply { textSize = 13f; maxLines = 1; id = R.id.tv_content }
            texts.addView(name)
            texts.addView(content)
            item.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            val side = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; gravity = Gravity.END }
            val time = TextView(context).apply { textSize = 11f; id = R.id.tv_time }
            val unread = TextView(context).apply { textSize = 11f; setTextColor(Color.RED); id = R.id.tv_some_info }
            side.addView(time)
            side.addView(unread)
            item.addView(side)
            return SessionHolder(item, name, content, time, unread)
        }

        override fun getItemCount(): Int = sessions.size

        override fun onBindViewHolder(holder: SessionHolder, position: Int) {
            val session = sessions[position]
            holder.name.text = session.name ?: session.identifier
            holder.content.text = session.lastMessageText ?: ""
            holder.time.text = if (0 < session.lastTimestamp) SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(session.lastTimestamp)) else ""
            holder.unread.text = if (0 < session.unread) session.unread.toString() else ""
            holder.itemView.setOnClickListener {
                startActivity(ChatDetailActivity.getIntent(it.context, session.identifier))
            }
        }
    }

    private class SessionHolder(itemView: View, val name: TextView, val content: TextView, val time: TextView, val unread: TextView) : RecyclerView.ViewHolder(itemView)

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
