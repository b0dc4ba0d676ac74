/*
 * Shows a chat session's history with the adapter in SELECT mode and returns the chosen messages
 * to the calling activity. Arguments supply a session or a session id, plus delivery ids to
 * preselect. The session then starts a title lookup and builds the adapter before the newest 20
 * messages load from the local database. Older pages come from the database first and then from
 * roaming history on the server, triggered by pull-to-refresh or by scrolling near the top. Every
 * load merges into messageList and temporaryMessageList and rebuilds timeMessageList, the only
 * list handed to the adapter. Confirming puts the selected delivery ids and media entries into an
 * OK result and finishes the activity.
 */
package com.velbevan.workplus.module.chat.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.recyclerview.layoutManager.RecyclerViewNoBugLinearLayoutManager
import com.selnotro.atwork.api.sdk.discussion.DiscussionAsyncNetService
import com.selnotro.atwork.api.sdk.message.MessageAsyncNetService
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.infrastructure.model.chat.MeetingNoticeChatMessage
import com.selnotro.atwork.infrastructure.model.chat.SystemChatMessage
import com.selnotro.atwork.infrastructure.model.chat.VoipChatMessage
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.HasMediaChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.calendar.SchedulesInviteMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageContentInfo
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RedEnvelopeChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.DiscussionNoteMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.Todo
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.manager.UserManager
import com.selnotro.atwork.modules.app.manager.AppManager
import com.selnotro.atwork.modules.chat.adapter.ChatDetailListAdapterV2
import com.selnotro.atwork.modules.chat.component.InterceptRecyclerView
import com.selnotro.atwork.modules.chat.dao.ChatDaoService
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.fragment.ChatDetailFragment
import com.selnotro.atwork.modules.chat.inter.ChatItemClickListener
import com.selnotro.atwork.modules.chat.inter.ChatModeListener
import com.selnotro.atwork.modules.chat.model.EntrySessionRequest
import com.selnotro.atwork.modules.chat.service.ChatService
import com.selnotro.atwork.modules.chat.util.ApplicationHelper
import com.selnotro.atwork.modules.chat.util.BurnModeHelper
import com.selnotro.atwork.modules.chat.util.HideMessageHelper
import com.selnotro.atwork.modules.discussion.manager.DiscussionManager
import com.selnotro.atwork.modules.newsSummary.util.NewsSummaryHelper
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.ChatMessageHelper
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.selnotro.atwork.utils.TimeViewUtil
import com.google.gson.internal.LinkedTreeMap
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.w6s.ctxApp
import com.w6s.isDebug
import java.util.Collections

class SelectMessagesFragment : BackHandledFragment(), ChatItemClickListener, ChatModeListener {

    /**
     * Result of one selection pass: the delivery ids of the chosen messages, and the media entries
     * of those that carry media, both in messageList order.
     */
    class SelectedChatData() {
        val messages = ArrayList<String>()
        val medias = ArrayList<String>()
    }

    /**
     * Walks messageList rather than timeMessageList, so date separators and tips are never
     * counted, and keeps each message whose isSelectLegal is true. Media-bearing messages also
     * contribute every entry of a non-empty medias list. Each call builds a fresh object.
     */
    private fun getSelectedChat(): SelectedChatData {
        val data = SelectedChatData()
        messageList.forEach {
            if(it.isSelectLegal) {
                data.messages.add(it.deliveryId)
                (it as? HasMediaChatPostMessage)?.let { mediaMessage ->
                    val medias = mediaMessage.medias
                    if (medias != null && medias.isNotEmpty()) {
                        data.medias.addAll(medias)
                    }
                }
            }
        }
        return data
    }

    private lateinit var sessionId: String
    private var session: Session? = null
    private var mChatListView: InterceptRecyclerView? = null
    /**
     * Delivery ids passed in under DATA_PRE_SELECT_LIST. A message whose id is listed gets select
     * set to true the first time it is merged in, so a selection returned earlier can be restored.
     */
    private val preSelectedList: ArrayList<String> = ArrayList()

    private var mFirstVisibleItem = 0
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    private var messagesAdapter: ChatDetailListAdapterV2? = null

    /**
     * Real messages loaded so far, deduplicated by equality on merge and kept in arrival order,
     * not sorted.
     */
    private val messageList = ArrayList<ChatPostMessage>()
    /**
     * Holds the second list of each load, keyed by deliveryId so an id is stored once. For local
     * loads this is the DAO's system tip list; for remote loads it is the expired messages removed
     * by the burn helper.
     */
    private val temporaryMessageList = LinkedTreeMap<String, ChatPostMessage>()
    /**
     * Rebuilt from scratch on every merge: both sources sorted by delivery time, with date
     * separators and reject tips interleaved. This is the list the adapter shows.
     */
    private val timeMessageList = ArrayList<ChatPostMessage>()

    /**
     * messageLock guards the merge and rebuild of the message lists. uiLock guards handing
     * timeMessageList to the adapter and the start of a page load. They are separate monitors, so
     * holding one does not exclude code under the other.
     */
    private val messageLock = Any()
    private val uiLock = Any()


    /**
     * Local paging runs until a local page returns fewer than 20 entries, then remote paging runs
     * until the server returns fewer than 20. The loading flag blocks overlapping requests until
     * hiddenLoading clears it.
     */
    private var mPullDownLocalHasMore = true
    private var mRemoteHasMore = true
    private var mPullDownLoadingMoreMessages = false

    /**
     * Stays -1 until a remote page succeeds, then holds the offset the server returned. Once set,
     * it replaces the first shown message's time as the boundary of the next older page.
     */
    private var mRealFirstTimestamp = -1L

    /**
     * Filled asynchronously by the matching init call. pullDownLoadMoreMessagesFromRemote reads
     * the domain from mLoginUser or mDiscussion and stops while that one is still null.
     */
    private var mApp: App? = null
    private var mDiscussion: Discussion? = null
    private var mLoginUser: User? = null

    // title bar
    private var tvTitle: TextView? = null
    private var ivBack: ImageView? = null
    private var tvSummit: TextView? = null

    private var mSmartRefreshLayout: SmartRefreshLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_accusation_message, container, false)
    }

    /**
     * initData runs the whole setup chain, including the first database request, before the click
     * and refresh listeners are attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        registerListener()
    }

    /**
     * Looks up the title bar and list views; the right-hand title text becomes the confirm button,
     * labelled with R.string.ok.
     */
    override fun findViews(view: View?) {
        tvTitle = view?.findViewById(R.id.title_bar_common_title)
        ivBack = view?.findViewById(R.id.title_bar_common_back)
        tvSummit = view?.findViewById(R.id.title_bar_common_right_text)
        tvSummit?.text = getString(R.string.ok)

        mSmartRefreshLayout = view?.findViewById(R.id.chat_detail_list_Line)
        mSmartRefreshLayout?.setBackgroundColor(SkinThemeResource.getColor(ctxApp, R.color.skin_main_background))
        mChatListView = view?.findViewById(R.id.chat_detail_list_view)
    }

    /**
     * Without arguments nothing is initialised: no session, no adapter and no messages. A passed
     * Session takes precedence; DATA_SESSION_ID only matters in initChatSession when no Session
     * object was given.
     */
    private fun initData() {
        if (arguments == null) {
            return
        }
        arguments?.let{
            if(it["DATA_SESSION"] != null){
                session = it["DATA_SESSION"] as Session
            }
            if(it["DATA_PRE_SELECT_LIST"] != null){
                val list = it.getStringArrayList("DATA_PRE_SELECT_LIST")
                list?.let { li ->
                    preSelectedList.addAll(li)
                }
            }

            if(it["DATA_SESSION_ID"] != null){
                sessionId = it["DATA_SESSION_ID"] as String
            }
        }

        initChatSession()
    }

    /**
     * Leaves the screen with a toast when neither a session nor a non-empty id is available. With
     * only an id, the cached session is looked up and then replaced by the result of
     * tryMakeSession. initAdapter needs the session, and it runs before loadInitMessage because
     * that load's callback refreshes the adapter.
     */
    private fun initChatSession() {
        if (null == session) {
            if (!::sessionId.isInitialized || TextUtils.isEmpty(sessionId)) {
                AtworkToast.showToast(getString(R.string.chat_session_invalid))
                onBackPressed()
                return
            }
        }

        if (null == session) {
            val dataWrap = ChatSessionDataWrap.getInstance()
            session = dataWrap.getSession(sessionId, null)
            tryMakeSession(sessionId)
        }
        initChatData()
        initAdapter()
        loadInitMessage()
    }

    /**
     * Builds an EntrySessionRequest from the type, display_name and display_avatar arguments. A
     * type of "discussion" in any letter case gives a discussion session; any other value,
     * including none, gives a user session. An empty identifier leaves session as it was.
     */
    private fun tryMakeSession(identifier: String?) {
        val bundle = arguments!!
        val type = bundle.getString("type")
        val name = bundle.getString("display_name")
        val avatar = bundle.getString("display_avatar")
        if (TextUtils.isEmpty(identifier)) {
            return
        }

        val chatType = if ("discussion".equals(type, ignoreCase = true)) {
            SessionType.Discussion
        } else {
            SessionType.User
        }

        val request = EntrySessionRequest.newRequest()
                .setDomainId(AtworkConfig.DOMAIN_ID)
                .setChatType(chatType)
                .setName(name)
                .setAvatar(avatar)
                .setIdentifier(identifier)
        session = ChatSessionDataWrap.getInstance().entrySession(request)
    }


    /**
     * Starts the async lookup that supplies the title and the domain used for remote paging. For
     * user chats the login user is read synchronously first. Service and LightApp sessions count
     * as app chats.
     */
    private fun initChatData() {
        if (isDiscussionChat()) {
            initDiscussionData()
        }
        if (isUserChat()) {
            mLoginUser = ApplicationHelper.getLoginUserSync()
            initUserData()
        }
        if (isAppChat()) {
            initAppData()
        }
    }


    /**
     * With no session there is no adapter, and the list stays empty. The adapter is built over
     * messageList, but every refresh replaces its data with timeMessageList. An older-page load
     * starts once adapter position 1 is the first visible item, unless the last item is also
     * visible.
     */
    private fun initAdapter() {
        messagesAdapter = session?.let {
            ChatDetailListAdapterV2(activity!!, messageList, it, "")
        }
        if (messagesAdapter == null) {
            return
        }
        messagesAdapter!!.setChatItemClickListener(this)
        messagesAdapter!!.setHasStableIds(false)
        messagesAdapter!!.setChatModeListener(this)
        mLinearLayoutManager = RecyclerViewNoBugLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        mChatListView?.layoutManager = mLinearLayoutManager
        mChatListView?.adapter = messagesAdapter
        mChatListView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if(::mLinearLayoutManager.isInitialized){
                    mFirstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if(::mLinearLayoutManager.isInitialized){
                    // 判断是否滚动到顶部
                    if (1 == mLinearLayoutManager.findFirstVisibleItemPosition()) {
                        // With 30 items and positions 1 to 12 visible, 29 differs from 12 and a
                        // page load starts. With 8 items all visible, 7 equals 7 and nothing
                        // loads, so a list that fits on one screen does not page on every scroll.
                        val bottom = ::mLinearLayoutManager.isInitialized && messagesAdapter!!.itemCount - 1 == mLinearLayoutManager.findLastVisibleItemPosition()
                        if (!bottom) {
                            pullDownLoadMoreMessages()
                        }
                    }
                }
            }
        })
    }


    private fun loadInitMessage() {
        synchronized(messageLock) {
            loadInitMessageFromDb()
        }
    }

    /**
     * Merges messageList with any temporary message not already in it and sorts by deliveryTime
     * through TimeUtil.compareTo. A date separator goes before each message whose date differs
     * from the previous one's, and a rejected message is followed by a tip carrying its time.
     * Because lastMsgTime starts at 0, the first message gets a separator too. Example: two
     * messages on one day and one on the next give separator, message, message, separator,
     * message.
     */
    private fun refreshWithTimeMsgListTotally() {
        synchronized(messageLock) {
            val sumList: MutableList<ChatPostMessage> = ArrayList()
            sumList.addAll(messageList)
            for (chatPostMessage in temporaryMessageList.values) {
                if (!sumList.contains(chatPostMessage)) {
                    sumList.add(chatPostMessage)
                }
            }
            Collections.sort(sumList, Comparator { lhs: ChatPostMessage, rhs: ChatPostMessage -> TimeUtil.compareTo(lhs.deliveryTime, rhs.deliveryTime) })
            timeMessageList.clear()
            var lastMsgTime = 0L
            for (chatPostMessage in sumList) {
                val deliveryTime = chatPostMessage.deliveryTime
                if (isNotSameDay(deliveryTime, lastMsgTime)) {
                    val systemChatMessage = SystemChatMessage(TimeViewUtil.getUserCanViewTimeInChatDetail(ctxApp, deliveryTime), 0)
                    systemChatMessage.deliveryTime = deliveryTime
                    timeMessageList.add(systemChatMessage) //添加时间提示消息
                }
                timeMessageList.add(chatPostMessage)
                if (ChatStatus.Reject == chatPostMessage.chatStatus) { //本条消息发送被拒绝, 需要额外增加一条提示
                    val tipMessage = SystemChatMessage(ChatMessageHelper.getRejectTip(chatPostMessage), 10)
                    tipMessage.deliveryTime = deliveryTime
                    timeMessageList.add(tipMessage)
                }
                lastMsgTime = deliveryTime
            }
            sumList.clear()
        }
    }

    /**
     * First page: passes -1 where later pages pass the boundary time, with a limit of 20. The
     * results are merged, then the list is shown scrolled to the end.
     */
    private fun loadInitMessageFromDb() {
        val chatDaoService = ChatDaoService.getInstance()
        chatDaoService.queryLastMessageInLimitAndCheckExpired(
            mActivity,
            session?.identifier,
            -1, 20, true
        ) { chatPostMessages, systemMessageTipList ->
            loadMessageCompleteWithoutReceipt(chatPostMessages, systemMessageTipList)
            refreshView()
        }
    }

    /**
     * Replaces the adapter data with timeMessageList, redraws everything and jumps to the last
     * item. Used for the first load and for pages that had no earlier real message to anchor on.
     */
    fun refreshView() {
        synchronized(uiLock) {
            messagesAdapter?.setMessages(timeMessageList)
            refreshListAdapter()
            scrollToLast()
        }
    }

    /**
     * Appends each message not already present, by equality, marking preselected ids as it goes.
     * Dead messages are stored only when their id is not yet a key. Anything merged before is left
     * untouched, so a repeated page adds nothing. Ends with a full rebuild of timeMessageList.
     */
    private fun loadMessageCompleteWithoutReceipt(messages: List<ChatPostMessage>, deadMessages: List<ChatPostMessage>) {
        synchronized(messageLock) {
            for (message in messages) {
                if (!messageList.contains(message)) {
                    if(preSelectedList.contains(message.deliveryId)){
                        message.select = true
                    }
                    messageList.add(message)
                }
            }
            if (!ListUtil.isEmpty(deadMessages)) {
                for (deadMessage in deadMessages) {
                    if (null == temporaryMessageList[deadMessage.deliveryId]) {
                        temporaryMessageList[deadMessage.deliveryId] = deadMessage
                    }
                }
            }
            refreshWithTimeMsgListTotally()
        }
    }

    fun refreshListAdapter() {
        messagesAdapter?.notifyDataSetChanged()
    }

    /**
     * Scrolls to the last position at once, then again after 100 ms unless the last item is by
     * then completely visible. The target index is taken before the delay, so the check compares
     * against the count at call time.
     */
    private fun scrollToLast() {
        doScrollToLast()
        val itemCount = messagesAdapter!!.itemCount - 1
        mChatListView?.postDelayed({
            if (::mLinearLayoutManager.isInitialized && mLinearLayoutManager.findLastCompletelyVisibleItemPosition() == itemCount) {// 当前列表条目和最后可见条目相等，即最后可见条目是最后一条
                return@postDelayed
            }
            doScrollToLast()
        }, 100)
    }

    private fun doScrollToLast() {
        val itemCount = messagesAdapter!!.itemCount - 1
        mChatListView?.scrollToPosition(itemCount)
    }

    /**
     * Returns at once while a load is in flight. The boundary is mRealFirstTimestamp once the
     * server has set it, otherwise the delivery time of the first real message shown. With no real
     * message it falls back to the current time and marks local data exhausted, so the request
     * goes to the server. Example: a first shown message at time T makes T the boundary, and the
     * local database is asked first.
     */
    private fun pullDownLoadMoreMessages() {
        if (mPullDownLoadingMoreMessages) {
            return
        }

        synchronized(uiLock) {
            mPullDownLoadingMoreMessages = true

            var firstMessageTime = mRealFirstTimestamp
            if (-1L == firstMessageTime) {
                firstMessageTime = TimeUtil.getCurrentTimeInMillis()
                val firstChatPostMessage = firstRealChatPostMessage
                if (null != firstChatPostMessage) {
                    firstMessageTime = firstChatPostMessage.deliveryTime
                } else {
                    mPullDownLocalHasMore = false
                }
            }

            when {
                mPullDownLocalHasMore -> {
                    pullDownLoadMoreMessagesFromLocal(firstMessageTime)
                }
                mRemoteHasMore -> {
                    pullDownLoadMoreMessagesFromRemote(firstMessageTime)
                }
                else -> {
                    // Both sources are exhausted: the refresh header stops, and only debug builds
                    // show a toast.
                    hiddenLoading()
                    if (isDebug()) {
                        AtworkToast.showToast(this.resources.getString(R.string.no_more_messages))
                    }
                }
            }
        }
    }

    /**
     * First entry of timeMessageList that is not a SystemChatMessage, that is, the earliest-sorted
     * real message in the display list. Returns null when the list is empty or holds only
     * separators and tips.
     */
    private val firstRealChatPostMessage: ChatPostMessage?
        get() {
            if (ListUtil.isEmpty(timeMessageList)) {
                return null
            }

            for (chatPostMessage in timeMessageList) {
                if (chatPostMessage !is SystemChatMessage) {
                        if (timeMessageList.contains(chatPostMessage) || null != temporaryMessageList[chatPostMessage.deliveryId]) {
                            return chatPostMessage
                        }
                }
            }
            return null
        }

    /**
     * Fetches up to 20 entries at the boundary time. Fewer than 20 across both result lists ends
     * local paging for later calls. When both lists and temporaryMessageList are empty, it hands
     * the same boundary to the remote path and leaves the loading flag set for that path to clear.
     */
    private fun pullDownLoadMoreMessagesFromLocal(lowerMsgTimeStamp: Long) {
        val chatDaoService = ChatDaoService.getInstance()
        chatDaoService.queryLastMessageInLimitAndCheckExpired(mActivity, session?.identifier, lowerMsgTimeStamp, 20, true) { chatPostMessageList: List<ChatPostMessage>, systemMessageTipList: List<ChatPostMessage> ->
            if (chatPostMessageList.size + systemMessageTipList.size < 20) {
                mPullDownLocalHasMore = false
            }
            if (ListUtil.isEmpty(chatPostMessageList) && ListUtil.isEmpty(systemMessageTipList) && temporaryMessageList.isEmpty()) { //本地也拿不到数据, 只能远端拉取了
                pullDownLoadMoreMessagesFromRemote(lowerMsgTimeStamp)
                return@queryLastMessageInLimitAndCheckExpired
            }

            hiddenLoading()
            //记录下view刷新前的第一条消息
            val preFirstChatPostMessage = firstRealChatPostMessage
            loadMessageCompleteWithoutReceipt(chatPostMessageList, systemMessageTipList)

            //刷新列表并确定位置
            if(preFirstChatPostMessage != null) {
                refreshViewToPosition(preFirstChatPostMessage)
            } else{
                refreshView()
            }
        }
    }

    /**
     * Only user and discussion chats reach the server. Other sessions, a user or discussion not
     * yet loaded, or an empty domain just stop the refresh header.
     */
    private fun pullDownLoadMoreMessagesFromRemote(lowerMsgTimeStamp: Long) {
        if (!isUserChat() && !isDiscussionChat()) {
            hiddenLoading()
            return
        }

        var domain: String? = null
        var participantType: ParticipantType? = null
        if (isUserChat()) {
            if (mLoginUser == null) {
                hiddenLoading()
                return
            }
            domain = mLoginUser!!.mDomainId
            participantType = ParticipantType.User
        } else if (isDiscussionChat()) {
            if (mDiscussion == null) {
                hiddenLoading()
                return
            }
            domain = mDiscussion!!.mDomainId
            participantType = ParticipantType.Discussion
        } else if (isAppChat()) {
            if (mApp == null) {
                hiddenLoading()
                return
            }

            domain = mApp!!.mDomainId
            participantType = ParticipantType.App
        }
        if (StringUtils.isEmpty(domain)) {
            hiddenLoading()
            return
        }
        val identifier = session?.identifier
        // Earliest time the domain allows to be pulled. A boundary already older than it ends
        // paging with a toast shown in every build, unlike the debug-only toasts elsewhere.
        val latestTime: Long = DomainSettingsManager.getInstance().messagePullLatestTime

        if (latestTime > lowerMsgTimeStamp) {  // 限制最早只能查询 某一个特定算法的时间
            AtworkToast.showToast(this@SelectMessagesFragment.resources.getString(R.string.no_more_messages))
            hiddenLoading()
            return
        }

        val lowerLimit = if (-1L != latestTime) latestTime else -1L

        // Requests up to 20 roaming messages between lowerLimit and the boundary, in "last_in"
        // order. A network failure only stops the refresh header and leaves mRemoteHasMore true,
        // so the next pull retries.
        ChatService.queryRoamingMessages(mActivity, domain, participantType, identifier, lowerLimit,
                lowerMsgTimeStamp, AtworkConfig.ROAMING_AND_PULL_SYNC_INCLUDE_TYPE, null, "last_in",
                20, false, true,
                object : MessageAsyncNetService.GetRoamingMessageListener {
                    override fun networkFail(errorCode: Int, errorMsg: String) {
                        hiddenLoading()
                    }

                    override fun getHistoryMessageSuccess(
                        messages: MutableList<ChatPostMessage>,
                        offset: Long,
                        count: Int,
                        timestamp: Long
                    ) {
                        // The returned offset becomes the boundary of the next page, even when the
                        // page turns out empty. Messages then pass through the hide, news summary
                        // and burn helpers. The expired messages the burn helper removes go to
                        // temporaryMessageList as dead messages, and the rest are filled in by
                        // ChatMessageHelper before merging.
                        mRealFirstTimestamp = offset
                        HideMessageHelper.hideMessageList(messages)
                        NewsSummaryHelper.filtrateMessageList(messages)
                        val deadMessages = BurnModeHelper.checkMsgExpiredAndRemove(messages, false)
                        for (chatPostMessage in messages) { //fill data
                            ChatMessageHelper.dealWithChatMessage(mActivity, chatPostMessage, false)
                        }

                        hiddenLoading()
                        if (count == 0) { // 消息列表空, 认为没有更多数据
                            mRemoteHasMore = false
                            if (isDebug()) {
                                toast(R.string.no_more_messages)
                            }
                            return
                        }

                        if (count < 20) { // 小于20条消息, 认为没有更多消息
                            mRemoteHasMore = false
                        }


                        //记录下view刷新前的第一条消息
                        val preFirstChatPostMessage = firstRealChatPostMessage
                        loadMessageCompleteWithoutReceipt(messages, deadMessages)
                        //刷新列表并确定位置
                        if(preFirstChatPostMessage != null) {
                            refreshViewToPosition(preFirstChatPostMessage)
                        } else{
                            refreshView()
                        }
                    }
                })
    }

    /**
     * Swaps in the rebuilt list and reports an insertion at the top sized from the anchor's new
     * index, without scrolling, so the anchored message stays in view. Example: an anchor now at
     * index 23 gives an insertion of 22 items at 0. If entry 22 has the same sender as the anchor,
     * the anchor item is rebound as well.
     */
    fun refreshViewToPosition(preFirstChatPostMessage: ChatPostMessage) {
        synchronized(uiLock) {
            messagesAdapter?.setMessages(timeMessageList)
            val preFirstTimeStampInUI = timeMessageList.indexOf(preFirstChatPostMessage)

            messagesAdapter?.notifyItemRangeInserted(0, preFirstTimeStampInUI - 1)
            // 上一条消息与本条 from 相同时, 刷新本条
            val lastSamePostMessage: ChatPostMessage? = timeMessageList.getOrNull(preFirstTimeStampInUI - 1)
            if (lastSamePostMessage != null && lastSamePostMessage.from == preFirstChatPostMessage.from) {
                messagesAdapter?.notifyItemChanged(preFirstTimeStampInUI)
            }
        }
    }


    /**
     * Back finishes the activity without setting a result. Confirm refuses an empty selection with
     * a toast. Otherwise it copies the ids and media out, clears every select flag, and returns
     * both lists under DATA_PRE_SELECT_LIST and DATA_PRE_SELECT_MEDIA_LIST. DATA_PRE_SELECT_LIST
     * is the same key this fragment reads as its preselection.
     */
    private fun registerListener() {
        ivBack?.setOnClickListener {
            activity?.finish()
        }

        mSmartRefreshLayout?.setOnRefreshListener {
            pullDownLoadMoreMessages()
        }

        tvSummit?.setOnClickListener {
            if (ListUtil.isEmpty(getSelectedChat().messages)) {
                AtworkToast.showToast(getString(R.string.slecte_chat_complain_tip))
                return@setOnClickListener
            }

            val selectedMsgList = getSelectedChat().messages
            val selectedMediaList = getSelectedChat().medias
            messageList.forEach {
                it.select = false
            }
            activity?.let { _activity ->
                val intent = Intent()
                intent.putStringArrayListExtra("DATA_PRE_SELECT_LIST", selectedMsgList)
                intent.putStringArrayListExtra("DATA_PRE_SELECT_MEDIA_LIST", selectedMediaList)
                _activity.setResult(Activity.RESULT_OK, intent)
            }
            activity?.finish()
        }
    }

    private fun isUserChat(): Boolean {
        return session?.type == SessionType.User
    }

    private fun isDiscussionChat(): Boolean {
        return session?.type == SessionType.Discussion
    }

    private fun isAppChat(): Boolean {
        return session?.type == SessionType.Service || session?.type == SessionType.LightApp
    }

    /**
     * Stores the discussion for remote paging and shows its localised title. Failures go only to
     * the token error handler, which leaves mDiscussion null, so remote paging stops.
     */
    private fun initDiscussionData() {
        DiscussionManager.getInstance().queryDiscussion(activity, session?.identifier, object : DiscussionAsyncNetService.OnQueryDiscussionListener {
            override fun onSuccess(discussion: Discussion) {
                mDiscussion = discussion
                tvTitle?.text = mDiscussion?.getTitleI18n(mActivity)
            }

            override fun networkFail(errorCode: Int, errorMsg: String) {
                ErrorHandleUtil.handleTokenError(errorCode, errorMsg)
            }
        })
    }


    /**
     * Looks up the app by identifier and org id, stores it and shows its localised title; failures
     * go to the token error handler.
     */
    private fun initAppData() {
        AppManager.getInstance().queryApp(mActivity, session?.identifier, session?.orgId, object : AppManager.GetAppFromMultiListener {
            override fun onSuccess(app: App) {
                mApp = app
                tvTitle?.text = mApp?.getTitleI18n(mActivity)
            }

            override fun networkFail(errorCode: Int, errorMsg: String) {
                ErrorHandleUtil.handleTokenError(errorCode, errorMsg)
            }
        })
    }

    /**
     * Only sets the title to the peer's display name; a failed lookup is ignored and leaves the
     * title as laid out.
     */
    private fun initUserData() {
        val userManager = UserManager.getInstance()
        userManager.queryUserByUserId(context, session?.identifier, session?.mDomainId, object : UserAsyncNetService.OnQueryUserListener {
            override fun onSuccess(user: User) {
                tvTitle?.text = user.showName
            }

            override fun networkFail(errorCode: Int, errorMsg: String?) {}
        })
    }

    /**
     * Every loading path ends here. It clears the in-flight flag so the next pull can start, and
     * stops the refresh header with no delay.
     */
    private fun hiddenLoading() {
        mPullDownLoadingMoreMessages = false
        mSmartRefreshLayout?.finishRefresh(0)
    }

    /**
     * The click callbacks from here down do nothing, so taps on message content, avatars or the
     * select icon trigger no action in this fragment. The result is built from each message's
     * isSelectLegal when confirm is pressed.
     */
    override fun hideAll() {

    }

    override fun bingClick(message: BingPostMessage?) {

    }

    override fun imageClick(message: ChatPostMessage?) {

    }

    override fun discussionNoteClick(message: DiscussionNoteMessage?) {
    }

    override fun todoClick(todoMessage: Todo?) {
    }

    override fun discussionTodoAnalyseClick(message: ChatPostMessage?) {
    }

    override fun discussionTodoClick(message: ChatPostMessage?) {
    }


    override fun textClick(message: TextChatMessage?, content: String?) {
    }

    override fun reEditUndoClick(chatPostMessage: ChatPostMessage?) {

    }

    override fun readUnreadClick(chatPostMessage: ChatPostMessage?) {
    }

    override fun multipartClick(message: MultipartChatMessage?) {

    }

    override fun businessClick(message: ShareChatMessage?) {

    }

    override fun locationClick(message: ShareChatMessage?) {

    }

    override fun scheduleInviteClick(message: SchedulesInviteMessage?) {
    }

    override fun annoImageClick(message: AnnoImageChatMessage?, info: ImageContentInfo?) {

    }

    override fun redPacketClick(message: RedEnvelopeChatMessage?) {

    }

    override fun voipClick(message: VoipChatMessage?) {
    }

    override fun referenceClickV0(message: ReferenceMessage?) {
    }

    override fun referenceClick(message: ChatPostMessage?) {
    }

    override fun microVideoClick(message: MicroVideoChatMessage?) {

    }

    override fun meetingClick(message: MeetingNoticeChatMessage?) {
    }

    override fun fileClick(message: FileTransferChatMessage?) {

    }

    override fun selectClick(message: ChatPostMessage?, iv: ImageView, isSelected: Boolean) {

    }

    override fun burnClick(message: ChatPostMessage?) {

    }

    override fun avatarClick(identifier: String, domainId: String, type: ParticipantType, message: ChatPostMessage?) {

    }

    override fun avatarLongClick(identifier: String, domainId: String, type: ParticipantType) {

    }

    override fun stickerClick(postMessage: ChatPostMessage?) {

    }

    override fun taskClick(hint: String?, isSender: Boolean) {
    }

    /**
     * The adapter receives this fragment as its ChatModeListener in initAdapter, and this method
     * reports the SELECT mode.
     */
    override fun getChatModel(): ChatDetailFragment.ChatModel {
        return ChatDetailFragment.ChatModel.SELECT
    }


    /**
     * True when TimeUtil.isSameDate says the two times fall on different dates.
     */
    private fun isNotSameDay(lastTime: Long, currentTime: Long): Boolean {
        return !TimeUtil.isSameDate(lastTime, currentTime)
    }
}
