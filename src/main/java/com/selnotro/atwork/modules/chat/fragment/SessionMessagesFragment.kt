/*
 * Base screen for one chat's messages narrowed by a subclass test. onCreateView makes the adapter
 * and asks createContent for the root view and the list, onViewCreated reads the session id, wires
 * row taps and calls refresh. refresh reads the chat's messages from ChatSessionDataWrap, keeps
 * those accept passes and replaces the rows. Subclasses call refresh again whenever the answers
 * their accept gives change.
 */
package com.selnotro.atwork.modules.chat.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.chat.adapter.SearchMessageContentAdapter
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.data.SearchMessageItemData
import com.selnotro.atwork.modules.chat.data.SearchMessageTimeLineList
import com.selnotro.atwork.support.BackHandledFragment
import com.velbevan.workplus.nanxing.R

/**
 * Some messages of one chat (INTENT_SESSION_ID) by day, newest first; a tap opens the chat at the
 * message. Subclasses choose the messages.
 */
abstract class SessionMessagesFragment : BackHandledFragment() {

    /**
     * lateinit and set in onViewCreated; calling refresh before that throws, because the id is
     * read there.
     */
    protected lateinit var sessionId: String
    private val rows = SearchMessageTimeLineList<SearchMessageItemData>()
    private lateinit var adapter: SearchMessageContentAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Made before createContent, so the list returned from it can be given the adapter right
        // away.
        adapter = SearchMessageContentAdapter(rows)
        val (root, list) = createContent(inflater, container)
        // A layout manager the subclass's layout already set is kept; a vertical linear one is
        // added only if there is none.
        if (null == list.layoutManager) list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = adapter
        return root
    }

    /** The screen's content and the list in it that shows the messages. */
    protected open fun createContent(inflater: LayoutInflater, container: ViewGroup?): Pair<View, RecyclerView> =
        RecyclerView(inflater.context).apply { id = R.id.rl_msg_list }.let { it to it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sessionId = arguments?.getString("INTENT_SESSION_ID") ?: ""
        // Taps use the position in rows; a position past the end, or a row with no message, is
        // ignored.
        adapter.setOnItemClickListener { _, _, position ->
            val message = rows.getOrNull(position)?.mMessage ?: return@setOnItemClickListener
            startActivity(ChatDetailActivity.getIntentStandard(requireContext(), sessionId, message.deliveryId))
        }
        refresh()
    }

    protected abstract fun accept(message: ChatPostMessage): Boolean

    fun refresh() {
        // The rows are replaced whole on each call, so a changed filter drops rows it no longer
        // passes.
        rows.setMessages(ChatSessionDataWrap.getInstance().getMessages(sessionId).filter { accept(it) })
        adapter.notifyDataSetChanged()
    }

    /**
     * Closes the screen and returns true, so the press is taken as handled.
     */
    override fun onBackPressed(): Boolean {
        finish()
        return true
    }
}
