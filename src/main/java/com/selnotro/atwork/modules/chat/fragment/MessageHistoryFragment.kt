/*
 * Lists a service account's messages through accept and reloads them for the typed keyword.
 * onViewCreated reads the view action from the hosting activity's intent, observes
 * serviceMainVM.messageList and then calls search(""), so the first load runs once the observer is
 * in place. search empties the view model's list and the rows, then asks the view model to load
 * the account's history for the keyword, handing it the adapter. Each emission of messageList
 * replaces the rows with the messages that accept passes. Until viewAction is set, search does
 * nothing.
 */
package com.selnotro.atwork.modules.chat.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.api.sdk.message.model.QueryMessageHistoryRequest
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.modules.chat.adapter.MessageHistoryAdapter
import com.selnotro.atwork.support.BackHandledFragment
import com.velbevan.workplus.module.chat.activity.BaseMessageHistoryActivity
import com.velbevan.workplus.module.chat.vm.ServiceMainVM
import com.velbevan.workplus.nanxing.R

/**
 * The message history of a service account (the app of DATA_MESSAGE_HISTORY_VIEW_ACTION), newest
 * first, searched by the typed word: local store first, then the server's history, as the
 * account's main screen loads it; subclasses narrow which messages are listed.
 */
open class MessageHistoryFragment : BackHandledFragment() {

    /**
     * Read from the activity intent in onViewCreated; while it is null, or its app is null, search
     * returns without loading.
     */
    protected var viewAction: BaseMessageHistoryActivity.MessageHistoryViewAction? = null
    private val serviceMainVM: ServiceMainVM by viewModels()
    /**
     * Handed to the adapter at creation and only ever cleared and refilled in place (it is a val),
     * so the list given to the adapter is the one that changes.
     */
    private val shown = ArrayList<ChatPostMessage>()
    private lateinit var adapter: MessageHistoryAdapter
    private lateinit var rvHistory: RecyclerView
    lateinit var etSearch: EditText
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        etSearch = EditText(inflater.context).apply { id = R.id.et_title }
        root.addView(etSearch)
        adapter = MessageHistoryAdapter(this, shown, null)
        rvHistory = RecyclerView(inflater.context).apply {
            id = R.id.rl_msg_list
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@MessageHistoryFragment.adapter
        }
        // Height 0 with weight 1 makes the list take all the height left below the search box.
        root.addView(rvHistory, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewAction = activity?.intent?.getParcelableExtra("DATA_MESSAGE_HISTORY_VIEW_ACTION")
        // Each emission replaces the rows wholesale: 10 messages of which accept passes 4 leave
        // exactly 4 rows.
        serviceMainVM.messageList.observe(viewLifecycleOwner) {
            shown.clear()
            shown.addAll(it.filter { message -> accept(message) })
            adapter.notifyDataSetChanged()
        }
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Trimmed, so "  a " searches "a"; a null Editable gives "", the same as an empty
                // box.
                search(s?.toString()?.trim() ?: "")
            }
        })
        // The first load with no keyword, after the observer above is registered.
        search("")
    }

    /** Which messages of the account this page lists; all of them here. */
    protected open fun accept(message: ChatPostMessage): Boolean = true

    /** Lists the account's messages that have the keyword (all of them for ""). */
    fun search(keyword: String) {
        val app = viewAction?.app ?: return
        // The view model's list and the rows are emptied before the new query, so rows for the
        // earlier keyword do not stay on screen while it runs.
        serviceMainVM.resetMsgList()
        shown.clear()
        adapter.notifyDataSetChanged()
        // A null org id is sent as ""; the keyword goes to the request as given.
        serviceMainVM.loadHistoryMessage(requireContext(), QueryMessageHistoryRequest(orgId = app.mOrgId ?: "", appId = app.mAppId, keyword = keyword), adapter)
    }

    /**
     * Closes the screen and returns true, so the press is taken as handled.
     */
    override fun onBackPressed(): Boolean {
        finish()
        return true
    }
}
