/*
 * Adds callback versions of DiscussionTodoManager's to-do lookups for a post message. Each one
 * starts a coroutine in the context's scope through launchSafely and passes the result to the
 * handler from inside that coroutine.
 */
package com.selnotro.atwork.modules.discussion.manager

import android.content.Context

import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.ktx.coroutine.launchSafely
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage

fun DiscussionTodoManager.havingTodoLegal(context: Context, chatPostMessage: ChatPostMessage, resultHandler: (Boolean) -> Unit) {
    context.getCoroutineScope().launchSafely {
        val todo = queryTodoLocal(chatPostMessage)

        // True only when a local to-do exists and is not disabled.
        val result = todo != null && !todo.disabled

        resultHandler(result)
    }
}

fun DiscussionTodoManager.havingTodoId(context: Context, chatPostMessage: ChatPostMessage, resultHandler: (Boolean) -> Unit) {
    context.getCoroutineScope().launchSafely {
        // Calls the manager's one-argument havingTodoId, not this three-argument one.
        resultHandler(this@havingTodoId.havingTodoId(chatPostMessage))
    }
}

fun DiscussionTodoManager.getTodoId(context: Context, chatPostMessage: ChatPostMessage, resultHandler: (String?) -> Unit) {
    context.getCoroutineScope().launchSafely {
        resultHandler(getTodoId(chatPostMessage))
    }
}
