package com.selnotro.atwork.modules.chat.component.chat.presenter

import android.content.Context
import android.util.Log
import android.view.View
import com.velbevan.cache.DiscussionCache
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.ktx.coroutine.launchSafely
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.api.sdk.discussion.DiscussionAsyncNetService
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.DiscussionNoteMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.DiscussionNoticeMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.Todo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.modules.chat.component.chat.definition.ITodoChatView
import com.selnotro.atwork.modules.discussion.manager.DiscussionManager
import com.selnotro.atwork.modules.discussion.manager.DiscussionNoticeManager
import com.selnotro.atwork.modules.discussion.manager.DiscussionTodoManager

class TodoChatViewRefreshUIPresenter(private val todoChatView: ITodoChatView) : IChatViewRefreshUIPresenter<ChatPostMessage>(todoChatView) {
    public override fun refreshItemView(chatPostMessage: ChatPostMessage) {
        if (!AtworkConfig.DISSCUSSION_CONFIG.todo) return

        // Must be set before any async work, because canRefresh compares against this tag;
        // rebinding a recycled view to another message changes the tag, which turns stale
        // callbacks into no-ops.
        todoChatView.vTodoLayout().setTag(R.id.key_todo_loading, chatPostMessage.deliveryId)

        //判断是否支持todo
        if (!supportTodo(chatPostMessage)) {
            todoChatView.vTodoLayout().setVisibility(View.GONE)
            return
        }
        val context: Context = todoChatView.vTodoLayout().getContext()
        val cacheDiscussion: Discussion? = DiscussionCache.getInstance().getDiscussionCache(chatPostMessage.discussionId)
        if (cacheDiscussion != null) {
            doRefreshTodoView(cacheDiscussion, chatPostMessage)
        } else {
            doHideTodoView(chatPostMessage)
            DiscussionManager.getInstance().queryDiscussion(context, chatPostMessage.discussionId, object : DiscussionAsyncNetService.OnQueryDiscussionListener {
                public override fun networkFail(errorCode: Int, errorMsg: String?) {
                    doHideTodoView(chatPostMessage)
                }

                public override fun onSuccess(discussion: Discussion) {
                    doRefreshTodoView(discussion, chatPostMessage)
                }
            })
        }
    }

    private fun doHideTodoView(message: ChatPostMessage) {
        if (!canRefresh(message)) return
        todoChatView.vTodoLayout().visibility = View.GONE
    }

    private fun doRefreshTodoView(discussion: Discussion, message: ChatPostMessage) {
        if (!canRefresh(message)) return
        val context: Context = todoChatView.vTodoLayout().getContext()
        if (!discussion.isYouOwner(context)
            && !discussion.isYouAdmin(context)) {
            todoChatView.vTodoLayout().setVisibility(View.GONE)
            return
        }
        loadToddAndRefresh(discussion, message)
    }

    /**
     * 刷新todo布局
     */
    private fun refreshTodoUI(discussion: Discussion, message: ChatPostMessage, todo: Todo?) {
        val context: Context = todoChatView.vTodoLayout().getContext()
        if (!canRefresh(message)) return

        if (message is DiscussionNoticeMessage){
            //判断是否是最新的一条通知，如果是，则显示。否则不显示
            val latestDiscussionNotice = DiscussionNoticeManager.getLatestDiscussionNotice(context, discussion.id)
            // A notice shows the area only when it is the discussion's latest notice; with no
            // latest notice the null-aware equals is false unless this message's deliveryId is
            // null too.
            todoChatView.vTodoLayout().visibility = if (latestDiscussionNotice?.deliveryId.equals(message.deliveryId, ignoreCase = true)) View.VISIBLE else View.GONE
        }else{
            //该条消息具有todo事件，且未失效则显示
            todoChatView.vTodoLayout().visibility = if (todo == null || todo.disabled) View.GONE else View.VISIBLE
        }
        if (todo == null || todo.disabled) {
            todoChatView.tvTodo().text = context.getString(R.string.discussion_set_todo)
            todoChatView.tvTodoAnalyse().visibility = View.GONE
            return
        }
        todoChatView.tvTodo().text = context.getString(R.string.discussion_todo_has_set)
        todoChatView.tvTodoAnalyse().visibility = View.VISIBLE
    }

    /**
     * 加载todo并刷新当前UI
     */
    private fun loadToddAndRefresh(discussion: Discussion, message: ChatPostMessage) {
        val context: Context = todoChatView.vTodoLayout().getContext()
        try {
            // If this throws, the error is logged and the same lookup repeats through
            // queryTodoLocal in a coroutine from the context's scope, and refreshTodoUI then
            // checks canRefresh again.
            val todo = DiscussionTodoManager.queryTodoFast(discussion.id, message.deliveryId)
            refreshTodoUI(discussion, message, todo)
        } catch (e: Exception) {
            LogUtil.e(Log.getStackTraceString(e))
            context.getCoroutineScope().launchSafely {
                val todo = DiscussionTodoManager.queryTodoLocal(discussion.id, message.deliveryId)
                //刷新todo UI
                refreshTodoUI(discussion, message, todo)
            }
        }
    }

    /**
     * 消息的deliveryId与布局tag相同时才可刷新
     */
    private fun canRefresh(message: ChatPostMessage): Boolean {
        // Equality uses equals between the deliveryId and the untyped tag, so an unset tag (null)
        // never matches a non-null deliveryId.
        return message.deliveryId == todoChatView.vTodoLayout().getTag(R.id.key_todo_loading)
    }

    /**
     * 判断是否支持todo
     */
    private fun supportTodo(message: ChatPostMessage): Boolean {
        return (message is ShareChatMessage
                && message.isShareLinkType())
                || (message is DiscussionNoticeMessage)
                || (message is DiscussionNoteMessage)
    }
}
