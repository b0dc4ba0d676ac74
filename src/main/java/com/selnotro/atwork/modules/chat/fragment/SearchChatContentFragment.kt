package com.selnotro.atwork.modules.chat.fragment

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
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.chat.adapter.SearchMessageContentAdapter
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.data.SearchMessageItemData
import com.selnotro.atwork.modules.chat.data.SearchMessageTimeLineList
import com.selnotro.atwork.modules.chat.util.TextMsgHelper
import com.selnotro.atwork.support.BackHandledFragment
import com.velbevan.workplus.nanxing.R

/**
 * Searches the messages of one chat (INTENT_SESSION_ID) for the typed words; a found message
 * opens the chat at it.
 */
class SearchChatContentFragment : BackHandledFragment() {

    private lateinit var sessionId: String
    private val rows = SearchMessageTimeLineList<SearchMessageItemData>()
    private lateinit var adapter: SearchMessageContentAdapter
    lateinit var etSearch: EditText
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        etSearch = EditText(inflater.context).apply { id = R.id.et_title }
        root.addView(etSearch)
        adapter = SearchMessageContentAdapter(rows)
        val list = RecyclerView(inflater.context).apply {
            id = R.id.rl_msg_list
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@SearchChatContentFragment.adapter
        }
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sessionId = arguments?.getString("INTENT_SESSION_ID") ?: ""
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                search(s?.toString() ?: "")
            }
        })
        adapter.setOnItemClickListener { _, _, position ->
            val message = rows.getOrNull(position)?.mMessage ?: return@setOnItemClickListener
            startActivity(ChatDetailActivity.getIntentStandard(requireContext(), sessionId, message.deliveryId))
        }
    }

    /** Shows the chat's messages whose text has every word of key (blank key: nothing). */
    fun search(key: String) {
        val keywords = key.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.toTypedArray()
        val found = if (keywords.isEmpty()) emptyList() else ChatSessionDataWrap.getInstance().getMessages(sessionId).filter { message ->
            val text = TextMsgHelper.getShowText(message) ?: ""
            keywords.all { text.contains(it, ignoreCase = true) }
        }
        rows.setMessages(found)
        adapter.setKeywords(keywords)
        adapter.notifyDataSetChanged()
    }

    override fun onBackPressed(): Boolean {
        finish()
        return true
    }
}
