package com.selnotro.atwork.modules.search.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.util.TextMsgHelper
import com.selnotro.atwork.modules.search.component.SearchListItemView
import com.selnotro.atwork.modules.search.model.NewSearchControlAction
import com.selnotro.atwork.modules.search.model.SearchContent
import com.selnotro.atwork.modules.search.model.SearchMessageItem
import com.selnotro.atwork.support.AtworkBaseActivity
import com.velbevan.workplus.nanxing.R

/**
 * The search screen: the typed words are looked up in the chats (by name) and in their messages,
 * as the action's search contents allow; a result opens its chat.
 */
class NewSearchActivity : AtworkBaseActivity() {

    private lateinit var action: NewSearchControlAction
    private val results = ArrayList<ShowListItem>()
    private var keywords: Array<String> = emptyArray()
    lateinit var etSearch: EditText
        private set
    private lateinit var rvResults: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        action = intent.getParcelableExtra(DATA_NEW_SEARCH_CONTROL_ACTION) ?: NewSearchControlAction()
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        etSearch = EditText(this).apply { id = R.id.et_title }
        root.addView(etSearch)
        rvResults = RecyclerView(this).apply {
            id = R.id.rv_item_pager_search_result
            layoutManager = LinearLayoutManager(this@NewSearchActivity)
            adapter = ResultAdapter()
        }
        root.addView(rvResults, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                search(s?.toString() ?: "")
            }
        })
    }

    private fun searches(content: SearchContent): Boolean =
        action.searchContentList.contains(content) || action.searchContentList.contains(SearchContent.SEARCH_ALL)

    /** Chats whose name has the words, then chats with messages that have every word. */
    fun search(key: String) {
        keywords = key.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.toTypedArray()
        results.clear()
        if (keywords.isNotEmpty()) {
            val sessions = ChatSessionDataWrap.getInstance().sessions.toList()
            if (searches(SearchContent.SEARCH_USER_W6S) || searches(SearchContent.SEARCH_DISCUSSION_W6S)) {
                results.addAll(sessions.filter { session -> keywords.all { true == session.name?.contains(it, ignoreCase = true) } })
            }
            if (searches(SearchContent.SEARCH_MESSAGES_W6S)) {
                sessions.forEach { session ->
                    val found = ChatSessionDataWrap.getInstance().getMessages(session.identifier).filter { message ->
                        val text = TextMsgHelper.getShowText(message) ?: ""
                        keywords.all { text.contains(it, ignoreCase = true) }
                    }
                    if (found.isNotEmpty()) {
                        results.add(SearchMessageItem(session, found))
                    }
                }
            }
        }
        rvResults.adapter?.notifyDataSetChanged()
    }

    private inner class ResultAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(SearchListItemView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }) {}

        override fun getItemCount(): Int = results.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = results[position]
            (holder.itemView as SearchListItemView).refreshView(item, null, keywords, null)
            holder.itemView.setOnClickListener {
                val intent = if (item is SearchMessageItem && 1 == item.messages.size) {
                    ChatDetailActivity.getIntentStandard(it.context, item.id, item.messages[0].deliveryId)
                } else {
                    ChatDetailActivity.getIntent(it.context, item.id)
                }
                startActivity(intent)
            }
        }
    }

    companion object {
        const val DATA_NEW_SEARCH_CONTROL_ACTION = "DATA_NEW_SEARCH_CONTROL_ACTION"

        @JvmStatic
        fun getIntent(context: Context, action: NewSearchControlAction): Intent =
            Intent(context, NewSearchActivity::class.java).putExtra(DATA_NEW_SEARCH_CONTROL_ACTION, action)
    }
}
