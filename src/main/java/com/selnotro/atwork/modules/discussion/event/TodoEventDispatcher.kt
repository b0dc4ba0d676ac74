package com.selnotro.atwork.modules.discussion.event

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.DiscussionTodoMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.Todo
import com.selnotro.atwork.modules.chat.fragment.ChatDetailFragment
import com.w6s.ctxApp

import java.util.ArrayList

/**
 * 待办事项相关事件分发
 * */
object TodoEventDispatcher {

    /**
     * 待办准备标记为已完成
     * */
    @JvmStatic
    fun notifyTodoReadyToDone(discussionId: String, todoId: String) {
        val intent = Intent("EVENT_TODO_READY_TO_DONE")

        intent.putExtra("DATA_DISCUSSION_ID", discussionId)
        intent.putExtra("DATA_TODO_ID", todoId)

        LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(intent)
    }

    /**
     * 待办刷新
     * */
    @JvmStatic
    fun notifyTodoRefresh(discussionId: String, todo: Todo) {
        val intent = Intent("EVENT_TODO_REFRESH")

        intent.putExtra("DATA_DISCUSSION_ID", discussionId)
        intent.putExtra(Todo::class.java.toString(), todo as android.os.Parcelable)

        LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(intent)
    }

    /**
     * 从远端刷新待办
     * */
    @JvmStatic
    fun notifyTodoRefreshRemote(discussionId: String) {
        val intent = Intent("EVENT_TODO_REFRESH_REMOTE")

        intent.putExtra("DATA_DISCUSSION_ID", discussionId)

        LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(intent)
    }

    /**
     * 待办移除
     * */
    @JvmStatic
    fun notifyTodoRemove(discussionId: String, todo: Todo) {
        val intent = Intent("EVENT_TODO_REMOVE")

        intent.putExtra("DATA_DISCUSSION_ID", discussionId)
        intent.putExtra(Todo::class.java.toString(), todo as android.os.Parcelable)

        LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(intent)

    }

    /**
     * 待办提醒信息接收到了
     * */
    @JvmStatic
    fun notifyTodoReceive(discussionTodoMessage: DiscussionTodoMessage) {
        val intent = Intent("EVENT_TODO_RECEIVE")

        intent.putExtra("DATA_DISCUSSION_ID", discussionTodoMessage.discussionId)
        intent.putExtra(ChatDetailFragment.DATA_NEW_MESSAGE, discussionTodoMessage)

        LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(intent)
    }

    /**
     * 针对某个 id 集合移除待办提醒
     * */
    @JvmStatic
    fun notifyTodoNoticeRemove(discussionId: String, todoIds: List<String>) {
        val intent = Intent("EVENT_TODOS_REMOVE")

        intent.putExtra("DATA_DISCUSSION_ID", discussionId)
        // putStringArrayListExtra needs an ArrayList, hence the copy; an empty list is still
        // broadcast.
        intent.putStringArrayListExtra("DATA_TODO_IDS", ArrayList(todoIds))

        LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(intent)
    }
}
