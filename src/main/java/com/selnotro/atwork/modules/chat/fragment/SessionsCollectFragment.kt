/*
 * Lists the sessions gathered under one entry of the session list, chosen by the DATA_COLLECT_TYPE
 * extra of the hosting activity: muted discussions, or app sessions. onViewCreated filters the
 * sessions of ChatSessionDataWrap into a list, and the inner adapter reads that list by position
 * and opens a chat when a row is tapped. The list is built only in onViewCreated.
 */
package com.selnotro.atwork.modules.chat.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.chat.activity.CollectType
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.search.component.SearchListItemView
import com.selnotro.atwork.support.BackHandledFragment
import com.velbevan.workplus.nanxing.R

/**
 * Sessions gathered in one entry of the session list (DATA_COLLECT_TYPE): muted discussions (the
 * discussion helper) or the apps' announcement sessions.
 */
class SessionsCollectFragment : BackHandledFragment() {

    /**
     * Filled in onViewCreated and read by SessionAdapter for the count and each row.
     */
    private val sessions = ArrayList<Session>()
    private lateinit var rvSessions: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rvSessions = RecyclerView(inflater.context).apply {
            id = R.id.rl_msg_list
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = SessionAdapter()
        }
        return rvSessions
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing extra, or one that is not a CollectType, falls back to DISCUSSION_HELPER.
        val collectType = activity?.intent?.getSerializableExtra("DATA_COLLECT_TYPE") as? CollectType ?: CollectType.DISCUSSION_HELPER
        sessions.clear()
        sessions.addAll(ChatSessionDataWrap.getInstance().sessions.filter {
            when (collectType) {
                // A discussion must be both of discussion type and muted; unmuted discussions are
                // left out.
                CollectType.DISCUSSION_HELPER -> it.isDiscussionType && it.mute
                CollectType.APP_ANNOUNCE -> it.isAppType
            }
        })
        // The adapter set in onCreateView is told the whole list changed.
        rvSessions.adapter?.notifyDataSetChanged()
    }

    override fun onBackPressed(): Boolean {
        finish()
        return true
    }

    private inner class SessionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(SearchListItemView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }) {}

        override fun getItemCount(): Int = sessions.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val session = sessions[position]
            (holder.itemView as SearchListItemView).refreshView(session, null, emptyArray(), null)
            // The listener is set again on every bind, so a reused row opens the session it now
            // shows.
            holder.itemView.setOnClickListener { startActivity(ChatDetailActivity.getIntent(it.context, session.identifier)) }
        }
    }
}
