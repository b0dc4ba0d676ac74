/*
 * Searches the messages ChatSessionDataWrap holds for one chat by the words typed in the title
 * bar, and lists the matches; with no words, the shortcuts by kind and by date show instead.
 * onCreateView binds the layout and wires the buttons, onViewCreated reads the session id and
 * hooks the text watcher and row taps, and search filters synchronously on every text change. The
 * type and date buttons and the row taps use sessionId, which is set only in onViewCreated.
 */
package com.selnotro.atwork.modules.chat.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.content.Intent
import com.selnotro.atwork.databinding.FragmentSearchChatContentBinding
import com.selnotro.atwork.modules.chat.activity.SearchChatByCalendarActivity
import com.selnotro.atwork.modules.chat.activity.SearchChatMediaActivity
import androidx.recyclerview.widget.LinearLayoutManager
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

    /**
     * lateinit and set in onViewCreated from the arguments; a missing argument gives "", which is
     * then used for every lookup and start.
     */
    private lateinit var sessionId: String
    /**
     * Given to the adapter at creation and refilled through setMessages on each search.
     */
    private val rows = SearchMessageTimeLineList<SearchMessageItemData>()
    private lateinit var adapter: SearchMessageContentAdapter
    lateinit var etSearch: EditText
        private set
    /**
     * Kept so search can switch the shortcut group and the no-result view; when it is null, search
     * still updates the rows.
     */
    private var binding: FragmentSearchChatContentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSearchChatContentBinding.bind(inflater.inflate(R.layout.fragment_search_chat_content, container, false))
        etSearch = binding.vTitleBar.etSearchContent
        adapter = SearchMessageContentAdapter(rows)
        binding.rvSearchedList.layoutManager = LinearLayoutManager(inflater.context)
        binding.rvSearchedList.adapter = adapter
        binding.vTitleBar.ivBack.setOnClickListener { finish() }
        binding.vTitleBar.tvCancel.setOnClickListener { finish() }
        // Hidden at first; search shows it only when words were typed and nothing matched.
        binding.llNoResult.visibility = View.GONE
        // the chat's history by kind: media, files and links, and by day
        binding.tvTypeMedia.setOnClickListener { openByType(SearchChatMediaFragment.TYPE_MEDIA) }
        binding.tvTypeFile.setOnClickListener { openByType(SearchChatMediaFragment.TYPE_FILE) }
        binding.tvTypeLink.setOnClickListener { openByType(SearchChatMediaFragment.TYPE_LINK) }
        // The date shortcut opens the calendar screen for this chat.
        binding.tvTypeDate.setOnClickListener { SearchChatByCalendarActivity.startActivity(requireContext(), sessionId) }
        this.binding = binding
        return binding.root
    }

    private fun openByType(type: String) {
        // Passes the session id and the chosen kind under the keys SearchChatMediaFragment reads.
        startActivity(Intent(requireContext(), SearchChatMediaActivity::class.java)
            .putExtra("INTENT_SESSION_ID", sessionId).putExtra(SearchChatMediaFragment.INTENT_SEARCH_TYPE, type))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sessionId = arguments?.getString("INTENT_SESSION_ID") ?: ""
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Not trimmed here; search trims and splits the text itself.
                search(s?.toString() ?: "")
            }
        })
        // Taps use the position in rows; a position past the end, or a row with no message, is
        // ignored.
        adapter.setOnItemClickListener { _, _, position ->
            val message = rows.getOrNull(position)?.mMessage ?: return@setOnItemClickListener
            startActivity(ChatDetailActivity.getIntentStandard(requireContext(), sessionId, message.deliveryId))
        }
    }

    /** Shows the chat's messages whose text has every word of key (blank key: nothing). */
    fun search(key: String) {
        // Splits on runs of whitespace: "  foo   Bar " gives ["foo", "Bar"]. All-blank text splits
        // to [""], which the filter drops, leaving no keywords.
        val keywords = key.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.toTypedArray()
        // With no keywords the chat's messages are not read at all and the list is emptied.
        val found = if (keywords.isEmpty()) emptyList() else ChatSessionDataWrap.getInstance().getMessages(sessionId).filter { message ->
            val text = TextMsgHelper.getShowText(message) ?: ""
            // Every keyword must appear, ignoring case and in any order: "bar foo" matches the
            // text "Foo bar".
            keywords.all { text.contains(it, ignoreCase = true) }
        }
        rows.setMessages(found)
        binding?.run {
            // The shortcuts show only while no words are typed, so they never sit over results.
            groupSearchType.visibility = if (keywords.isEmpty()) View.VISIBLE else View.GONE
            llNoResult.visibility = if (keywords.isNotEmpty() && found.isEmpty()) View.VISIBLE else View.GONE
        }
        // The adapter gets the same words that decided the match.
        adapter.setKeywords(keywords)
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
