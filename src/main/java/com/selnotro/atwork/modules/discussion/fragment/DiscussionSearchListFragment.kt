/*
 * Lists discussion sessions from ChatSessionDataWrap, filtered by the words typed in etSearch.
 * onViewCreated reads an optional control action from the activity's intent, then watches the
 * text. It also runs search once with an empty key, so all discussions show at first. Each search
 * rebuilds keywords and shown and redraws; rows bind from shown and pass keywords to
 * SearchListItemView. A row tap either runs the action's SelectToHandleAction or opens the chat.
 */
package com.selnotro.atwork.modules.discussion.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.discussion.model.DiscussionSelectControlAction
import com.selnotro.atwork.modules.search.component.SearchListItemView
import com.selnotro.atwork.support.BackHandledFragment
import com.velbevan.workplus.nanxing.R

/**
 * The user's discussions, narrowed by the typed words; a tap opens the discussion, or in select
 * mode hands it (as the picked contact list, as the contact picker does) to the action's
 * SelectToHandleAction.
 */
class DiscussionSearchListFragment : BackHandledFragment() {

    /**
     * Null when the intent carries no action; taps then open the chat.
     */
    private var action: DiscussionSelectControlAction? = null
    private val shown = ArrayList<Session>()
    /**
     * Kept between searches so rows bound later get the same words as the filter.
     */
    private var keywords: Array<String> = emptyArray()
    private lateinit var rvDiscussions: RecyclerView
    /**
     * Readable from outside, but set only in onCreateView.
     */
    lateinit var etSearch: EditText
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        etSearch = EditText(inflater.context).apply { id = R.id.et_title }
        root.addView(etSearch)
        rvDiscussions = RecyclerView(inflater.context).apply {
            id = R.id.rl_msg_list
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = DiscussionAdapter()
        }
        root.addView(rvDiscussions, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        action = activity?.intent?.getParcelableExtra("DATA_DISCUSSION_SELECT_CONTROL_ACTION")
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                search(s?.toString() ?: "")
            }
        })
        search("")
    }

    fun search(key: String) {
        // Example: "  team   Plan " gives ["team", "Plan"]. A blank key gives no keywords, and
        // all() over none is true, so every discussion session matches.
        keywords = key.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.toTypedArray()
        shown.clear()
        // Each keyword must occur in the name, ignoring case. A session with a null name fails any
        // keyword, because true == null is false.
        shown.addAll(ChatSessionDataWrap.getInstance().sessions.filter { session ->
            session.isDiscussionType && keywords.all { true == session.name?.contains(it, ignoreCase = true) }
        })
        rvDiscussions.adapter?.notifyDataSetChanged()
    }

    override fun onBackPressed(): Boolean {
        finish()
        return true
    }

    private inner class DiscussionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(SearchListItemView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }) {}

        override fun getItemCount(): Int = shown.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val session = shown[position]
            (holder.itemView as SearchListItemView).refreshView(session, null, keywords, null)
            // The listener is set again on each bind so it captures this row's session.
            holder.itemView.setOnClickListener {
                val handleAction = action?.selectToHandleAction
                if (null != handleAction) {
                    // SelectedContactList is filled before the action runs, and the fragment
                    // finishes only after it.
                    SelectedContactList.setContactList(listOf(session))
                    handleAction.action(it.context)
                    finish()
                } else {
                    startActivity(ChatDetailActivity.getIntent(it.context, session.identifier))
                }
            }
        }
    }
}
