package com.selnotro.atwork.modules.chat.presenter

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View

import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.ktx.coroutine.launchSafely
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.velbevan.workplus.ui.component.NoUnderClickableSpan
import com.selnotro.atwork.infrastructure.model.chat.SystemChatMessage
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.DiscussionTodoMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.Todo
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.modules.chat.component.chat.definition.ISystemChaatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.IChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.chat.inter.ChatItemClickListener
import com.selnotro.atwork.modules.discussion.manager.getTodoNameDisplayInSystemMessage
import com.selnotro.atwork.modules.discussion.manager.DiscussionTodoManager
import com.selnotro.atwork.utils.AtworkUtil

class TodoSystemChatViewRefreshUIPresenter(private val todoChatView: ISystemChaatView) : IChatViewRefreshUIPresenter<SystemChatMessage>(todoChatView) {

    var chatItemClickListener: ChatItemClickListener? = null



    override fun refreshItemView(systemChatMessage: SystemChatMessage) {
        // The cast assumes every message given here has a DiscussionTodoMessage as
        // originalMessage; any other type throws ClassCastException.
        val todoMessage = systemChatMessage.originalMessage as DiscussionTodoMessage
        val contentView = todoChatView.contentView()
        val context = contentView.context
        // The tag must be set before any lookup so refreshTodoSystemChatView can compare it, even
        // on the synchronous path.
        contentView.setTag(R.id.key_todo_loading, systemChatMessage.deliveryId)
        val todoDeliveryId = todoMessage.getRelationDeliveryId() ?: run {
            fallbackRefreshSystemContentUI(systemChatMessage)
            return
        }
        try {
            val todo = DiscussionTodoManager.queryTodoFast(todoMessage.discussionId, todoDeliveryId)
            refreshTodoSystemChatView(todo, systemChatMessage)
        } catch (e: Exception) {
            LogUtil.e(Log.getStackTraceString(e))
            // fall back to an asynchronous local query
            context.getCoroutineScope().launchSafely{
                val todo = DiscussionTodoManager.queryTodoLocal(todoMessage.discussionId, todoDeliveryId)
                refreshTodoSystemChatView(todo, systemChatMessage)
            }
        }
    }

    internal fun refreshTodoSystemChatView(todo: Todo?, systemChatMessage: SystemChatMessage) {
        val todoMessage = systemChatMessage.originalMessage as DiscussionTodoMessage
        val realContentView = todoChatView.contentView()
        val context = realContentView.context
        // the view may have been recycled for another message meanwhile
        if (systemChatMessage.deliveryId != realContentView.getTag(R.id.key_todo_loading)) {
            return
        }

        if (todo == null) {
            fallbackRefreshSystemContentUI(systemChatMessage, 3)
            return
        }

        val isYou = User.isYou(context, todoMessage.todoOperator.participantId)
        if (!isYou && todoMessage.isDoneTodo()) {
            val todoName = getTodoNameDisplayInSystemMessage(todoMessage)
            val content = AtworkUtil.getSystemNoticeContentI18n(systemChatMessage)!!

            // lastIndexOf picks the final occurrence: for content "X completed Buy milk" and name
            // "Buy milk", the span covers 12 until 20, end exclusive.
            val todoNameOffsetStart = content.lastIndexOf(todoName)
            // The name does not appear in the localized text, so there is no range to span.
            if (-1 == todoNameOffsetStart) {
                fallbackRefreshSystemContentUI(systemChatMessage, 3)
                return
            }

            //设置 ClickableSpan & Color
            val spannableString = SpannableString(content)
            spannableString.setSpan(
                ForegroundColorSpan(SkinThemeResource.getColor(context, R.color.skin_secondary)),
                todoNameOffsetStart,
                todoNameOffsetStart + todoName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                getTodoClickableSpan(todoMessage),
                todoNameOffsetStart,
                todoNameOffsetStart + todoName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            realContentView.maxLines = 3
            realContentView.text = spannableString
            // LinkMovementMethod is what makes a ClickableSpan respond to taps in a TextView.
            realContentView.movementMethod = LinkMovementMethod.getInstance()
        } else {
            fallbackRefreshSystemContentUI(systemChatMessage, 3)
        }
    }

    private fun getTodoClickableSpan(discussionTodoMessage: DiscussionTodoMessage): ClickableSpan {
        return object : NoUnderClickableSpan() {
            override fun onClick(widget: View) {
                chatItemClickListener?.todoClick(discussionTodoMessage.todo)
            }
        }
    }

    /**
     * Shows the localized notice text unstyled; the 20-line default applies only on the missing
     * relation id path.
     */
    private fun fallbackRefreshSystemContentUI(systemChatMessage: SystemChatMessage, maxLines: Int = 20) {
        todoChatView.contentView().maxLines = maxLines
        todoChatView.contentView().text = AtworkUtil.getSystemNoticeContentI18n(systemChatMessage)
    }
}
