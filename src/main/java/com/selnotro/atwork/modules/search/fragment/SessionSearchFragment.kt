/*
 * Shows the chat named by the session id argument, with its title and avatar, and searches that
 * chat's messages each time the search box text changes. Each search splits the trimmed text into
 * keywords, keeps the messages that hold every keyword through findMessages, and gives the adapter
 * one item per message. The text handed in through newInstance is set into the box after the
 * watcher is added, so the first search runs at once. Back, cancel and the back key all pop this
 * fragment off the parent's back stack.
 */
package com.selnotro.atwork.modules.search.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selnotro.atwork.databinding.FragmentSessionSearchBinding
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.util.TextMsgHelper
import com.selnotro.atwork.modules.search.SearchUnionSeparator
import com.selnotro.atwork.modules.search.adapter.SessionSearchAdapter
import com.selnotro.atwork.modules.search.model.SearchMessageItem
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.ImageCacheHelper
import com.velbevan.workplus.nanxing.R

/**
 * The messages of one chat that have the search words, under the chat's name; the words can be
 * changed here. A message opens the chat at it.
 */
class SessionSearchFragment : BackHandledFragment() {

    private lateinit var binding: FragmentSessionSearchBinding
    private lateinit var adapter: SessionSearchAdapter
    /**
     * Empty until onViewCreated reads the argument; an id with no session makes every search find
     * nothing.
     */
    private var sessionId = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSessionSearchBinding.bind(inflater.inflate(R.layout.fragment_session_search, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sessionId = arguments?.getString(DATA_SESSION_ID) ?: ""
        val session = ChatSessionDataWrap.getInstance().getSession(sessionId)
        binding.tvSessionTitle.text = session?.title
        ImageCacheHelper.displayImageByMediaId(session?.avatar, binding.ivSessionAvatar, ImageCacheHelper.getMyAccountAvatarOptions())
        binding.vTitleBarSearch.ivBack.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.vTitleBarSearch.tvCancel.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.vTitleBarSearch.ivIconClear.setOnClickListener { binding.vTitleBarSearch.etSearchContent.setText("") }
        binding.vTitleBarSearch.tvSearchHint.visibility = View.GONE

        adapter = SessionSearchAdapter(ArrayList(), "", emptyArray())
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            // Each item is built in search with exactly one message, so the first message is the
            // tapped one, and the chat opens at its delivery id.
            startActivity(ChatDetailActivity.getIntentStandard(requireContext(), sessionId, item.messages[0].deliveryId))
        }
        binding.rvSessionList.adapter = adapter

        binding.vTitleBarSearch.etSearchContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = search(s?.toString() ?: "")
        })
        // Must come after addTextChangedListener: setting the text fires afterTextChanged, which
        // runs the first search with the key handed in.
        binding.vTitleBarSearch.etSearchContent.setText(arguments?.getString(DATA_KEY))
    }

    private fun search(key: String) {
        val keywords = SearchUnionSeparator.splictSelectParams(key.trim())
        val session = ChatSessionDataWrap.getInstance().getSession(sessionId)
        // A missing session or no keywords gives an empty list without reading any messages.
        val found = if (null == session || keywords.isEmpty()) emptyList() else findMessages(sessionId, keywords).map { SearchMessageItem(session, listOf(it)) }
        adapter.setNewData(found)
        adapter.setData(found, key.trim(), keywords)
        // Checked on the untrimmed key, so a box holding only spaces still shows the clear button.
        binding.vTitleBarSearch.ivIconClear.visibility = if (key.isEmpty()) View.GONE else View.VISIBLE
        // The no-result view shows only when there were keywords to look for, so an empty box
        // shows neither it nor the list.
        binding.llNoResult.visibility = if (found.isEmpty() && keywords.isNotEmpty()) View.VISIBLE else View.GONE
        binding.rvSessionList.visibility = if (found.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onBackPressed(): Boolean {
        parentFragmentManager.popBackStack()
        return true
    }

    companion object {
        private const val DATA_SESSION_ID = "DATA_SESSION_ID"
        private const val DATA_KEY = "DATA_KEY"

        fun newInstance(sessionId: String, key: String) = SessionSearchFragment().apply {
            arguments = Bundle().apply {
                putString(DATA_SESSION_ID, sessionId)
                putString(DATA_KEY, key)
            }
        }

        /** The chat's messages whose text has every word (any case). */
        fun findMessages(sessionId: String, keywords: Array<String>): List<ChatPostMessage> =
            ChatSessionDataWrap.getInstance().getMessages(sessionId).filter { message ->
                val text = TextMsgHelper.getShowText(message) ?: ""
                // A message stays only if its text holds every keyword, ignoring case: keywords
                // "hello" and "BOB" keep "Bob said hello" but drop "hello all". A message with no
                // show text counts as empty text.
                keywords.all { text.contains(it, ignoreCase = true) }
            }
    }
}
