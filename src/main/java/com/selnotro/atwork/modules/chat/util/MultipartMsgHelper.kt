/*
 * Handles merged chat messages, whose member messages travel as one uploaded JSON file named by a
 * media id. doUploadMultiPartFile writes and uploads the file, and loadData fetches and parses it;
 * both run on one single-thread executor and report back through listeners on the main thread. A
 * map from media id to message list, filled by either path, lets later loads skip the network.
 * updateMultipartMsgMsgReplaced edits that list in place before saving the merged message.
 */
package com.selnotro.atwork.modules.chat.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil
import com.selnotro.atwork.api.sdk.net.model.UploadFileParamsMaker
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage
import com.selnotro.atwork.infrastructure.utils.MessageCovertUtil
import com.selnotro.atwork.modules.chat.dao.ChatDaoService
import com.selnotro.atwork.utils.ImageCacheHelper
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * Merged (forwarded together) messages: their title and time range, and loading the messages from
 * the merged file (the JSON list of the messages, under the file's media id), kept in memory once
 * loaded.
 */
object MultipartMsgHelper {

    /**
     * Calls come as onStart, then onNetStart only when the network is used, then onSuccess or
     * onError. A cached list is delivered on the caller's thread, a fetched one on the main
     * thread.
     */
    interface OnLoadDataListener {
        fun onStart()

        fun onNetStart()

        fun onSuccess(covertMessages: MutableList<ChatPostMessage>)

        fun onError()
    }

    interface OnMessageFileUploadedListener {
        fun onSuccess(msg: MultipartChatMessage)

        fun onError(code: Int, errorMsg: String)
    }

    /**
     * Maps a media id to its parsed messages. Lists are copied on the way out, so a listener's
     * changes do not reach the stored list, but updateMultipartMsgMsgReplaced edits stored lists
     * directly. No entry is ever removed.
     */
    private val loaded = ConcurrentHashMap<String, MutableList<ChatPostMessage>>()
    /**
     * One worker thread, so uploads and loads run one at a time in submission order.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun getTitle(message: MultipartChatMessage): String = message.mTitle ?: ""

    /** "yyyy-MM-dd ~ yyyy-MM-dd" of the first and last messages, or one date when they are the same day. */
    @JvmStatic
    fun getTimeRange(messages: List<ChatPostMessage>): String {
        if (messages.isEmpty()) return ""
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // The earliest and latest delivery times set the range, not the list order. Both are
        // formatted in the default time zone, so two messages on the same local day give a single
        // date.
        val first = format.format(Date(messages.minOf { it.deliveryTime }))
        val last = format.format(Date(messages.maxOf { it.deliveryTime }))
        return if (first == last) first else "$first ~ $last"
    }

    @JvmStatic
    fun loadData(context: Context?, mediaId: String?, listener: OnLoadDataListener) {
        // Defaults to fetching over the network when nothing is cached.
        loadData(context, mediaId, true, listener)
    }

    @JvmStatic
    fun loadData(context: Context?, mediaId: String?, fromNet: Boolean, listener: OnLoadDataListener) {
        listener.onStart()
        if (mediaId.isNullOrEmpty()) {
            listener.onError()
            return
        }
        // A cached list skips both the fetch and the executor.
        loaded[mediaId]?.let {
            listener.onSuccess(ArrayList(it))
            return
        }
        if (!fromNet) {
            listener.onError()
            return
        }
        listener.onNetStart()
        executor.execute {
            // Any failure while fetching or parsing (a network error, an HTTP error status, bad
            // JSON) becomes null and so leads to onError.
            val messages = runCatching {
                val connection = URL(ImageCacheHelper.getMediaUrl(mediaId)).openConnection() as HttpURLConnection
                val json = connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
                val list: List<Map<String, Any>> = Gson().fromJson(json, object : TypeToken<List<Map<String, Any>>>() {}.type)
                // Each entry is turned back into JSON and converted on its own; entries the
                // converter does not turn into a ChatPostMessage are dropped rather than failing
                // the load.
                list.mapNotNull { MessageCovertUtil.covertJsonToMessage(Gson().toJson(it)) as? ChatPostMessage }.toMutableList()
            }.getOrNull()
            mainHandler.post {
                if (null == messages) {
                    listener.onError()
                } else {
                    // Only successful fetches are stored.
                    loaded[mediaId] = messages
                    listener.onSuccess(ArrayList(messages))
                }
            }
        }
    }

    /**
     * Uploads the merged messages (the JSON list that loadData reads back) as a file; on success
     * the message carries the file's media id and keeps its list in memory. No messages: error -99.
     */
    @JvmStatic
    fun doUploadMultiPartFile(context: Context, message: MultipartChatMessage, sourceSession: Session?, listener: OnMessageFileUploadedListener) {
        // With nothing to upload, onError is called at once on the caller's thread and nothing
        // reaches the executor.
        val messages = message.mMsgList
        if (messages.isNullOrEmpty()) {
            listener.onError(-99, "no messages")
            return
        }
        executor.execute {
            // A temporary file in the cache directory, named by the delivery id, that is deleted
            // once the upload call returns.
            val file = File(context.cacheDir, "multipart_${message.deliveryId}.json")
            // Each message's convention map also gets its body type under
            // ChatPostMessage.BODY_TYPE, which is null when the message has none.
            val json = Gson().toJson(messages.map { msg ->
                msg.toConvention().also { it[ChatPostMessage.BODY_TYPE] = msg.mBodyType?.stringValue() }
            })
            file.writeText(json)
            val params = UploadFileParamsMaker.newRequest().setType(MediaCenterNetManager.COMMON_FILE)
                .setMsgId(message.deliveryId).setFilePath(file.absolutePath).setNeedCheckSum(false)
            val result = MediaCenterHttpURLConnectionUtil.getInstance().uploadCommonFile(context, params)
            file.delete()
            // A failed request and a success without a media id both end in onError with the
            // result's status.
            val mediaId = if (result.isRequestSuccess) MediaCenterNetManager.getMediaId(result.resultResponse) else ""
            mainHandler.post {
                if (mediaId.isNullOrEmpty()) {
                    listener.onError(result.status, result.error ?: "upload failed")
                } else {
                    message.mFileId = mediaId
                    // Seeding the map with a copy lets loadData answer for this media id without a
                    // download.
                    loaded[mediaId] = ArrayList(messages)
                    listener.onSuccess(message)
                }
            }
        }
    }

    /** One message inside a merged message changed (e.g. its file was downloaded): the merged message is saved. */
    @JvmStatic
    fun updateMultipartMsgFileMsgStatus(context: Context, multipartChatMessage: MultipartChatMessage, message: ChatPostMessage) {
        updateMultipartMsgMsgReplaced(context, multipartChatMessage, message)
    }

    /** Replaces the message of the same delivery id inside the merged message and saves it. */
    @JvmStatic
    fun updateMultipartMsgMsgReplaced(context: Context, multipartChatMessage: MultipartChatMessage, message: ChatPostMessage) {
        // The message's own list is preferred; otherwise the list loadData stored for its file id
        // is edited in place. Only the first entry with the same delivery id is replaced, and only
        // if the list is mutable. The merged message is saved whether or not a match was found.
        val list = multipartChatMessage.mMsgList ?: multipartChatMessage.mFileId?.let { loaded[it] }
        if (null != list) {
            val index = list.indexOfFirst { it.deliveryId == message.deliveryId }
            if (index >= 0) {
                (list as? MutableList<ChatPostMessage>)?.set(index, message)
            }
        }
        ChatDaoService.getInstance().insertOrUpdateMessage(context, multipartChatMessage)
    }
}
