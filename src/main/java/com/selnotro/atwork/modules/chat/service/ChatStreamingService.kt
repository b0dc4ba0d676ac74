/*
 * Pulls streaming chat replies over HTTP on a background pool, one pull per source URL, and feeds
 * each received chunk into the message, the session cache, the database and the UI. streamingPool
 * is the shared registry matched by URL: checkOrPullChatStream adds an entry and submits the pull,
 * handleStreamingData looks that entry up for every chunk, and the pull itself or the cancel
 * methods remove it. Every read or write of the pool happens inside synchronized(streamingPool),
 * and a chunk that arrives after its entry is gone is dropped.
 */
package com.selnotro.atwork.modules.chat.service

import android.annotation.SuppressLint
import android.content.Context
import com.velbevan.db.service.repository.MessageRepository
import com.velbevan.ktx.string.isNotNullAndEmpty
import com.velbevan.threadGear.DbThreadPoolExecutor
import com.velbevan.threadGear.HighPriorityCachedTreadPoolExecutor
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StreamingChatMessage
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.util.ChatDetailExposeBroadcastSender
import com.selnotro.atwork.modules.chat.util.SessionRefreshHelper
import java.util.concurrent.Future

@SuppressLint("CheckResult")
object ChatStreamingService {

    /**
     * Active pulls, looked up by comparing url rather than by set membership.
     */
    private val streamingPool = HashSet<StreamingResult>()


    @JvmStatic
    fun checkOrPullChatStream(context: Context, message: StreamingChatMessage) {
        // Finished messages never start a pull, and a message without a source URL returns
        // silently.
        if (message.finished) {
            return
        }
        val url = message.steamingSourceUrl?: return

        synchronized(streamingPool) {
            val streamingResult = streamingPool.find {
                url == it.url
            }

            // A started entry for this URL means a pull is already running, so repeated calls for
            // the same message do not submit duplicates.
            if (streamingResult?.started == true) {
                return
            }

            val streamingFuture = pullChatStream(url, message)
            val result = StreamingResult(url, message, started = true, future = streamingFuture)
            streamingPool.add(result)
        }
    }

    /**
     * Each data string from the request is passed to handleStreamingData; once getOrDeleteHttp
     * returns, the URL's entry is removed so a later check can start a new pull.
     */
    private fun pullChatStream(url: String, message: StreamingChatMessage): Future<*> {
        return HighPriorityCachedTreadPoolExecutor.getInstance().submit(Runnable {
            HttpURLConnectionComponent.getInstance().getOrDeleteHttp(url, "GET", null, null){ data ->
                handleStreamingData(message, data!!)
            }

            synchronized(streamingPool) {
                streamingPool.removeAll { streamingResult ->
                    streamingResult.url == url
                }
            }

        })
    }

    private fun handleStreamingData(message: StreamingChatMessage, data: String) {
        val url = message.steamingSourceUrl?: return

        val streamingResult = synchronized(streamingPool) {
            streamingPool.find {
                url == it.url
            }
        }

        if (streamingResult == null) {
            return
        }
        // The raw chunk is stored before the empty check, so empty chunks are kept in
        // streamingContents too.
        if (streamingResult.streamingContents == null) {
            streamingResult.streamingContents = arrayListOf()
        }
        streamingResult.streamingContents!!.add(data)

        if (!data.isNotNullAndEmpty()) {
            return
        }

        // The text after the "data: " prefix is parsed; a null parse result, a nonzero status, or
        // a missing result, content or finished field ends handling for this chunk.
        val chatStreamingResp = JsonUtil.fromJson(
            data.substringAfter("data: "),
            ChatStreamingContent::class.java
        )
        chatStreamingResp?.let { resp ->
            if (resp.status != 0) {
                return@let null
            }
            return@let resp
        }?.run {
            val contentResult = result ?: return
            val content = contentResult.content ?: return
            val finished = contentResult.finished ?: return
            if (streamingResult.displayContent == null) {
                streamingResult.displayContent = ""
            }
            // A finished chunk replaces the text, and others are appended: "Hel" then "lo" gives
            // "Hello", and a finished "Hello!" then sets "Hello!".
            if (finished) {
                streamingResult.displayContent = content
            } else {
                streamingResult.displayContent += content
            }
            message.content = streamingResult.displayContent

            val session = ChatSessionDataWrap.getInstance().getSession(message.contextChatId)

            //增加缓存
            if (session?.lastMessageId == message.deliveryId) {
                ChatSessionDataWrap.getInstance().setSessionTextContent(session, message)
            }

            //数据库
            updateLocalData(message, session, streamingResult)

            //UI
            notifyUIUpdate(message, session, streamingResult)
        }
    }

    /**
     * Cancellation only happens once the message is marked finished; unfinished or non-streaming
     * messages keep pulling.
     */
    fun checkOrCancelChatStreaming(message: ChatPostMessage) {
        if (message !is StreamingChatMessage) {
            return
        }
        if (!message.finished) {
            return
        }

        val url = message.steamingSourceUrl?: return
        synchronized(streamingPool) {
            val streamingResult = streamingPool.find {
                url == it.url
            }

            // cancel(true) interrupts the pull thread if it is running, and the entry is removed
            // whether or not a future exists.
            streamingResult?.future?.cancel(true)

            streamingPool.removeAll {
                it.url == url
            }
        }
    }

    private fun notifyUIUpdate(message: StreamingChatMessage, session: Session?, streamingResult: StreamingResult) {

        val now = System.currentTimeMillis()

        //update message ui
        ChatDetailExposeBroadcastSender.refreshMessageListViewStreamingUI(message)

        //update session ui
        session?.let(::notifySessionUIUpdate)

        // This timestamp drives the database throttle in updateLocalData.
        streamingResult.lastNotifyUIUpdateTimestamp = now
    }

    private fun notifySessionUIUpdate(session: Session) {
        SessionRefreshHelper.notifyRefreshSession(session.id)
    }

    private fun updateLocalData(message: StreamingChatMessage, session: Session?, streamingResult: StreamingResult) {
        val now = System.currentTimeMillis()

        // Database writes are throttled by the last UI notify: with a notify at 0 ms, a chunk at
        // 400 ms is skipped (gap 400), while one at 1500 ms after a notify at 400 ms is written
        // (gap 1100), unless streamingResult.finished is true.
        if (now - streamingResult.lastNotifyUIUpdateTimestamp < 1000 && !streamingResult.finished) {
            return
        }

        //update db
        DbThreadPoolExecutor.getInstance().execute {
            MessageRepository.getInstance().updateMessage(message)
            ChatSessionDataWrap.getInstance().updateSession(session)

            // Recorded only after both the message and the session have been written.
            streamingResult.setLastUpdateLocalDataTimestamp(System.currentTimeMillis())
        }
    }

    fun checkOrCancelSessionStreaming(chatId: String) {
        // The matching messages are copied under the lock before cancelling, so the pool is not
        // iterated while entries are removed from it; each still passes the finished check.
        val runningSteamingMessageList = synchronized(streamingPool) {
            streamingPool.asSequence()
                .filter { streamingResult ->
                    streamingResult.message.contextChatId == chatId
                }.map { streamingResult ->
                    streamingResult.message
                }.toList()
        }

        runningSteamingMessageList.forEach {
            checkOrCancelChatStreaming(it)
        }
    }

    /**
     * Cancels every pull and empties the registry, so any chunk still arriving finds no entry and
     * is ignored.
     */
    fun clearAllSteamingPulling() {
        synchronized(streamingPool) {
            val futures = streamingPool.mapNotNull {
                it.future
            }

            futures.forEach {
                it.cancel(true)
            }

            streamingPool.clear()
        }
    }

}
