/*
 * Shows the pinned messages of one chat session in a pull-to-refresh list that has a local search
 * box. There are three ways to load the list: a local query, a remote query and a local search.
 * Each one hands its batch to updateList, which merges it into mPinMessageDataList by pinId, sorts
 * it by pinTime with the newest first, and gives it to the adapter. The session comes from the
 * fragment arguments in initData and must be set before any query runs, because every query reads
 * session.identifier. onResume reloads local data or reruns the current search, and
 * pull-to-refresh goes to the network only when the search box is empty.
 */
package com.selnotro.atwork.modules.pin.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velbevan.cache.PinCache
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.pin.PinMessageData
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.modules.pin.adapter.PinMessageAdapter
import com.selnotro.atwork.modules.pin.manager.PinDataListener
import com.selnotro.atwork.modules.pin.manager.PinMessageManager
import com.selnotro.atwork.support.BackHandledFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * The fragment is its own OnRefreshListener, so the pull gesture on mSwipeLayout calls onRefresh
 * below.
 */
class PinMessagesFragment : BackHandledFragment(), OnRefreshListener {
    private var mRecyclerView: RecyclerView? = null
    private lateinit var session: Session
    private var mLayoutManager: RecyclerView.LayoutManager? = null
    private var myItemAdapter: PinMessageAdapter? = null
    private var ivBack: ImageView? = null
    private var etSearch: EditText? = null
    private var mSwipeLayout: SmartRefreshLayout? = null
    private var tvTitle: TextView? = null
    private var tvNoList: TextView? = null
    private var ivIconClear: ImageView? = null
    private val chatPostMessageList = arrayListOf<ChatPostMessage>()
    /**
     * These are the rows on screen, and the same instance is given to the adapter at creation and
     * on each updateData. After updateList it holds one row per pinId, ordered by pinTime
     * descending.
     */
    private val mPinMessageDataList = arrayListOf<PinMessageData>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundleSavedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pin_messages, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData sets session and the adapter before any listener is attached, because the text
        // watcher searches by session.identifier.
        initData()
        registerListener()
    }


    override fun onResume() {
        super.onResume()
        // Reloads from local storage on every resume and replaces the shown list, keeping any search key applied.
        val searchKey = etSearch?.text?.toString()
        // TextUtils.isEmpty is true for null as well, so the !! below only runs on non-empty text.
        if (!TextUtils.isEmpty(searchKey)) {
            searchPinMessage(searchKey!!)
        } else {
            getPinMessageList()
        }
    }

    override fun findViews(view: View?) {
        ivBack = view?.findViewById(R.id.title_bar_common_back)
        tvTitle = view?.findViewById(R.id.title_bar_common_title)
        etSearch = view?.findViewById(R.id.et_search_pin_message)
        mSwipeLayout = view?.findViewById(R.id.swipeLayout)
        mRecyclerView = view?.findViewById(R.id.rv_pin_message_list)
        tvNoList = view?.findViewById(R.id.tv_no_pin_messages)
        ivIconClear = view?.findViewById(R.id.iv_icon_clear)
    }

    private fun initData() {

        // With no arguments the method returns here, so session stays unset and no adapter is
        // attached.
        val intent = arguments ?: return
        // The session is read under the "INTENT_SESSION" key and cast directly, so a value of
        // another type throws ClassCastException.
        intent.get("INTENT_SESSION")?.let { data ->
            session = data as Session
        }

        tvTitle?.text = getString(R.string.pin_title)
        mLayoutManager = LinearLayoutManager(requireContext())
        // Reading the lateinit session throws UninitializedPropertyAccessException if the argument
        // was absent, and activity!! throws if the fragment is detached.
        myItemAdapter = PinMessageAdapter(mPinMessageDataList, activity!!, session)
        mRecyclerView?.layoutManager = mLayoutManager
        mRecyclerView?.adapter = myItemAdapter

        mSwipeLayout?.setOnRefreshListener(this)
    }


    private fun registerListener() {
        ivBack?.setOnClickListener {
            finish()
        }

        etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Every text change reruns the local search. Emptied text searches with an empty key
            // rather than calling getPinMessageList.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    ivIconClear?.visibility = View.VISIBLE
                    searchPinMessage(s.toString())
                } else {
                    searchPinMessage("")
                    ivIconClear?.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        ivIconClear?.setOnClickListener {
            etSearch?.setText("")
            searchPinMessage("")
        }

    }

    private fun getPinMessageList() {
        // The callback clears the rows first, so the result replaces what was shown.
        PinMessageManager.queryAllPinsByLocal(session.identifier, true, object : PinDataListener<ArrayList<PinMessageData>>{
            override fun onResult(t: ArrayList<PinMessageData>, isComplete: Boolean) {
                mPinMessageDataList.clear()
                updateList(t)
            }
        })
    }

    private fun getPinMessageListByNet() {
        // The session kind is sent to the remote query as a type string.
        val sessionType = if (session.isDiscussionType) "DISCUSSION" else "USER"
        PinMessageManager.queryPinsByRemote(mActivity, sessionType, session.identifier, 0, object : PinDataListener<ArrayList<PinMessageData>>{
            override fun onResult(t: ArrayList<PinMessageData>, isComplete: Boolean) {
                // The refresh indicator stops on every callback, including the early return below.
                mSwipeLayout?.finishRefresh()
                val list = arrayListOf<PinMessageData>()

                if (!isComplete) {
                    // An empty local result keeps the current rows instead of blanking the list.
                    if (t.isEmpty()) {
                        return
                    }
                    mPinMessageDataList.clear()
                    // Local pins are merged into PinCache and the whole cached set for this
                    // session is shown, not just this batch.
                    PinCache.getInstance().addPinMessagesToCache(session.identifier, t)
                    list.addAll(PinCache.getInstance().getPinMessageCache(session.identifier))

                } else {
                    // The remote result is the session's pins as the server holds them.
                    mPinMessageDataList.clear()
                    list.addAll(t)
                }

                updateList(list)
            }
        })
    }

    private fun searchPinMessage(searchKey: String) {
        PinMessageManager.searchPinsByLocal(session.identifier, searchKey, object : PinDataListener<ArrayList<PinMessageData>>{
            override fun onResult(t: ArrayList<PinMessageData>, isComplete: Boolean) {
                mSwipeLayout?.finishRefresh()
                mPinMessageDataList.clear()
                updateList(t)
            }
        })
    }

    private fun updateList(t: ArrayList<PinMessageData>) {
        // Example: if the rows are [A(id 1)] and the batch is [A'(id 1), B(id 2)], the rows become
        // [A', B], with the newer copy replacing the old one.
        addAllExcludeSame(t)

        //排序
        if (mPinMessageDataList.size > 1) {
            // sortByDescending is stable, so pins with equal pinTime keep their merge order.
            // Example: pinTimes 5, 9, 7 become 9, 7, 5.
            mPinMessageDataList.sortByDescending { pinMessageData ->  pinMessageData.pinTime }
        }
        myItemAdapter?.updateData(mPinMessageDataList)

        // The empty-state text shows only when nothing is left after the merge.
        tvNoList?.visibility = if (mPinMessageDataList.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun addAllExcludeSame(t: ArrayList<PinMessageData>) {
        // Each incoming pin first removes every row with the same pinId and is then appended. This
        // means duplicates inside one batch also collapse to the last one. The cost grows with
        // rows times batch size.
        t.forEach {

            mPinMessageDataList.removeAll { pinMessageData ->
                pinMessageData.pinId == it.pinId
            }

            mPinMessageDataList.add(it)

        }
    }

    override fun onDestroyView() {
        if (mRecyclerView != null) {
            // The adapter and item animator are detached from the RecyclerView, and the
            // RecyclerView and layout manager references are dropped, before the base view
            // teardown.
            mRecyclerView?.itemAnimator = null
            mRecyclerView?.adapter = null
            mRecyclerView = null
        }
        mLayoutManager = null
        super.onDestroyView()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // While a search key is present, refresh only reruns the local search; the network is
        // queried only when the box is empty.
        if (!TextUtils.isEmpty(etSearch?.text.toString())) {
            searchPinMessage(etSearch?.text.toString())
        } else {
            getPinMessageListByNet()
        }
    }
}
