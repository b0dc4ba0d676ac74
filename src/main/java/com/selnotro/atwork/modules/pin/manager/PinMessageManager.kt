/*
 * Keeps the pinned messages of a chat in step across an in-memory cache, a local database and the
 * server. Reads go to the cache first and fall back to a background database query. A remote sync
 * pages through the server list, then writes the merged result back to both stores. Pin and unpin
 * notifications update the same stores and post a refresh event. Listeners get isComplete false
 * for local results and true once a remote sync finishes or finds nothing.
 */
package com.selnotro.atwork.modules.pin.manager

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask
import android.text.TextUtils
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.velbevan.cache.PinCache
import com.velbevan.db.service.repository.MessageRepository
import com.velbevan.db.service.repository.pin.PinRepository
import com.velbevan.threadGear.AsyncTaskThreadPool
import com.velbevan.workplus.encryption.base64.Base64Util
import com.selnotro.atwork.api.sdk.pin.PinAsyncNetService
import com.selnotro.atwork.api.sdk.pin.model.PinDataResponseItem
import com.selnotro.atwork.infrastructure.model.pin.PinMessageData
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage
import com.selnotro.atwork.infrastructure.newmessage.post.notify.pin.PinNotifyMessage
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PinPersonShareInfo
import com.selnotro.atwork.infrastructure.utils.ImageShowHelper
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.modules.pin.dispatcher.sendRefreshEvent
import com.selnotro.atwork.modules.pin.util.PinHelper
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.w6s.ctxApp

object PinMessageManager {

    /**
     * Checks the cache first and falls back to a database lookup on the caller's thread. A message
     * counts as pinned if either store holds it.
     */
    @SuppressLint("StaticFieldLeak")
    fun isMessagePinned(sessionId: String, messageId: String): Boolean {

        val pinMessageData = PinCache.getInstance().getPinMessageCache(sessionId, messageId)

        if (null != pinMessageData) {
            return true
        }

        // not found in cache, query with db
        return PinRepository.getInstance().queryPinByMsgId(sessionId, messageId) != null
    }

    /**
     * A non-empty cache answers at once and skips the database. If the cache is empty or missing,
     * the answer comes later from the background database query, also with isComplete false.
     */
    fun checkAllPinsLocal(identifier: String, listener: PinDataListener<ArrayList<PinMessageData>>) {
        val selfPinDataList = ArrayList<PinMessageData>()

        val pinDataFromCache = PinCache.getInstance().getPinMessageCache(identifier)

        if (pinDataFromCache?.isNotEmpty() == true) {
            selfPinDataList.addAll(pinDataFromCache)
            listener.onResult(selfPinDataList, false)

            return
        }

        // get data with db
        queryAllPinsByLocal(identifier, listener)
    }

    /**
     * The listener may be called twice: once with the cached list, if it is non-empty, and again
     * after the database query when needRefresh is true. With an empty cache and needRefresh false
     * it is never called.
     */
    fun queryAllPinsByLocal(identifier: String, needRefresh: Boolean, listener: PinDataListener<ArrayList<PinMessageData>>) {
        val selfPinDataList = ArrayList<PinMessageData>()


        // get data with cache
        val pinDataFromCache = PinCache.getInstance().getPinMessageCache(identifier)

        if (pinDataFromCache?.isNotEmpty() == true) {
            selfPinDataList.addAll(pinDataFromCache)
            listener.onResult(selfPinDataList, false)
        }

        if (needRefresh) {
            // get data with db
            queryAllPinsByLocal(identifier, listener)
        }
    }

    /**
     * Starts the local load and the remote sync together, so the listener usually gets the local
     * result first and the remote result later. The remote result has isComplete true.
     */
    fun queryPinsByRemote(context: Context, pinType: String, identifier: String, page: Int, listener: PinDataListener<ArrayList<PinMessageData>>) {
        queryAllPinsByLocal(identifier, listener)

        val pinRemoteAccumulateDataList = ArrayList<PinDataResponseItem>()

        // The refresh time stored for this identifier is sent with every page request of this sync
        // and is saved again when the sync ends.
        val refreshTime: Long = PinPersonShareInfo.getPinRefreshTime(context, identifier)

        val innerListener = object: PinDataListener<ArrayList<PinMessageData> > {
            override fun onResult(result: ArrayList<PinMessageData>, isComplete: Boolean) {
                listener.onResult(result, isComplete)
            }
        }

        //refresh data with remote
        doQueryPinsByRemote(context, pinType, identifier, refreshTime,  page, pinRemoteAccumulateDataList, innerListener)
    }

    /**
     * Fetches one page and calls itself for the next, collecting items in
     * pinRemoteAccumulateDataList until a page comes back short or empty. Every page request uses
     * the same refreshTime.
     */
    fun doQueryPinsByRemote(context: Context, pinType: String, identifierId: String, refreshTime: Long, page: Int, pinRemoteAccumulateDataList: ArrayList<PinDataResponseItem>, listener: PinDataListener<ArrayList<PinMessageData>>) {
        val pageSize = 100

        // The page argument moves on by pageSize, not by one. Starting at 0, a full page leads to
        // a request at 100, then at 200.
        var nextPage = page

        PinAsyncNetService.getPinList(context, pinType, identifierId, refreshTime, page, pageSize, object : BaseNetWorkListener<ArrayList<PinDataResponseItem>> {
            override fun onSuccess(pinDataList: ArrayList<PinDataResponseItem>?) {


                // An empty page ends paging; with nothing gathered it reports an empty list as complete.
                if (pinDataList.isNullOrEmpty()) {
                    // An empty page after earlier full pages ends the sync: the collected items
                    // are saved. For example, exactly 200 items give pages of 100, 100 and then 0.
                    if (pinRemoteAccumulateDataList.isNotEmpty()) {
                        PinPersonShareInfo.setPinRefreshTime(context, identifierId, refreshTime)
                        addDataToSql(identifierId, pinRemoteAccumulateDataList, listener)
                        return
                    }
                    listener.onResult(ArrayList(), true)

                    return
                }

                pinRemoteAccumulateDataList.addAll(pinDataList)

                // A page of 100 or more may have more behind it, so another request follows.
                // Nothing is saved yet.
                if (pinDataList.size >= pageSize) {
                    nextPage += pageSize

                    doQueryPinsByRemote(context,  pinType, identifierId, refreshTime, nextPage, pinRemoteAccumulateDataList, listener)

                    return

                }

                // A short page is the last one. For example, 250 items arrive as pages of 100, 100
                // and 50, and all 250 are saved in one batch.
                PinPersonShareInfo.setPinRefreshTime(context, identifierId, refreshTime)

                // Here the list already holds the current non-empty page.
                if (pinRemoteAccumulateDataList.isNotEmpty()) {
                    addDataToSql(identifierId, pinRemoteAccumulateDataList, listener)
                }

            }

            // On failure the error handler is called but the listener is not, so callers get no
            // isComplete true result for this sync.
            override fun networkFail(errorCode: Int, error: String?) {
                ErrorHandleUtil.handleBaseError(errorCode, error)
            }
        })
    }




    /**
     * Runs the query on the pool thread and calls the listener on the main thread. Only a
     * non-empty result replaces the cache for this id, so an empty database leaves the old cache
     * entries in place.
     */
    @SuppressLint("StaticFieldLeak")
    fun queryAllPinsByLocal(id: String, listener: PinDataListener<ArrayList<PinMessageData>>) {
        object : AsyncTask<Void?, Void?, ArrayList<PinMessageData>>() {

            override fun doInBackground(vararg params: Void?): ArrayList<PinMessageData> {

                return PinRepository.getInstance().queryAllPinListByChatId(id)
            }

            override fun onPostExecute(result: ArrayList<PinMessageData>) {

                if (result.isNotEmpty()) {
                    PinCache.getInstance().setPinMessagesCache(id, result)
                }

                listener.onResult(result, false)
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance())
    }

    /**
     * Searches the database only; the cache is neither read nor changed.
     */
    @SuppressLint("StaticFieldLeak")
    fun searchPinsByLocal(id: String, searchValue: String, listener: PinDataListener<ArrayList<PinMessageData>>) {
        object : AsyncTask<Void?, Void?, ArrayList<PinMessageData>>() {

            override fun doInBackground(vararg params: Void?): ArrayList<PinMessageData> {
                return PinRepository.getInstance().queryPinListBySearch(id, searchValue)
            }

            override fun onPostExecute(result: ArrayList<PinMessageData>) {
                listener.onResult(result, false)
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance())
    }

    /**
     * Merges server items into the local stores in the background, then reports the kept items
     * with isComplete true.
     */
    @SuppressLint("StaticFieldLeak")
    fun addDataToSql(ownerId: String, netPinDataList: ArrayList<PinDataResponseItem>, listener: PinDataListener<ArrayList<PinMessageData>>) {
        object : AsyncTask<Void?, Void?, ArrayList<PinMessageData>>() {
            override fun doInBackground(vararg params: Void?): ArrayList<PinMessageData> {

                var result = ArrayList<PinMessageData>()

                if (netPinDataList.isEmpty()) {
                    // to nothing
                    return result
                }

                for (netPinData in netPinDataList) {
                    val pinMessageData = netPinData.toPinMessageData(ownerId)

                    // A disabled item marks an unpin on the server. It is removed locally only if
                    // it is currently found in the cache or the database, and it is left out of
                    // the result.
                    if (netPinData.disabled) {
                        val isPinMessage = isMessagePinned(pinMessageData.chatId, pinMessageData.msgId)

                        //if an unPin data from remote, and previous message had exists, need directly delete it. just maintain local (of course after the sync successful)
                        if (isPinMessage) {
                           removePinMessage(pinMessageData.chatId, pinMessageData.msgId)
                        }

                    } else {
                        result.add(pinMessageData)
                    }
                }
                // Only enabled items are inserted and added to the cache for ownerId.
                PinRepository.getInstance().batchInsertPinListData(result)
                PinCache.getInstance().addPinMessagesToCache(ownerId, result)
                // Sorts newest pin first: if o2 has the later pinTime, o1 goes after it. For
                // example, pin times 5 and 9 come out as 9, 5.
                result.sortWith { o1, o2 ->
                    if (o2.pinTime > o1.pinTime) {
                        return@sortWith 1
                    }
                    if (o2.pinTime < o1.pinTime) {
                        return@sortWith -1
                    }
                    0
                }
                return result
            }

            override fun onPostExecute(result: ArrayList<PinMessageData>) {
                listener.onResult(result, true)
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance())

    }

    /**
     *
     * pin notice received
     */
    fun pinFromNotify(pinNotifyMessage: PinNotifyMessage) {
        // Any bodyType other than PIN or UNPIN is ignored.
        if ("PIN" == pinNotifyMessage.bodyType) {
            addDataToSqlByNotify(pinNotifyMessage)
        } else if ("UNPIN" == pinNotifyMessage.bodyType) {
            unPinDataByNotify(pinNotifyMessage)
        }
    }

    private fun checkUserType(pinNotifyMessage: PinNotifyMessage): String {

        // In a one-to-one chat sent to the current user, the session is keyed by the sender. For
        // example, a pin from A to the logged-in user B is stored under A. In all other cases it
        // is keyed by the target.
        return if ("USER"== pinNotifyMessage.toType && pinNotifyMessage.to == LoginUserInfo.getInstance().getLoginUserId(ctxApp)) {
            pinNotifyMessage.from
        } else {
            pinNotifyMessage.to
        }
    }

    @SuppressLint("StaticFieldLeak")
    fun addDataToSqlByNotify(pinNotifyMessage: PinNotifyMessage) {

        val context = ctxApp
        val id = checkUserType(pinNotifyMessage)

        val chatPostMessage = MessageRepository.getInstance().queryMessage(context, id, pinNotifyMessage.pinnedMsgId) ?: return

        //the body may need members of the message like thumbnails or the local file path, so we feed them to body

        val body = chatPostMessage.chatBody

        // This has to run before the pin data is built, because it writes thumbnails or local file
        // details into the body that the pin data is made from.
        feedModelBody(context, chatPostMessage, body)


        // The body must not be null here; a message without a body throws.
        val pinMessageData = PinHelper.producePinMessageData(id, pinNotifyMessage, chatPostMessage, body!!)

        PinRepository.getInstance().insertPinData(pinMessageData)

        PinCache.getInstance().addPinMessagesToCache(id, ListUtil.makeSingleList(pinMessageData))


        sendRefreshEvent(pinMessageData, true)
    }


    @SuppressLint("StaticFieldLeak")
    fun unPinDataByNotify(pinNotifyMessage: PinNotifyMessage) {

        val context = ctxApp

        val id = checkUserType(pinNotifyMessage)



        val chatPostMessage = MessageRepository.getInstance().queryMessage(context, id, pinNotifyMessage.pinnedMsgId) ?: return

        feedModelBody(context, chatPostMessage, chatPostMessage.chatBody)

        val body = chatPostMessage.chatBody

        val pinMessageData = PinHelper.producePinMessageData(id, pinNotifyMessage, chatPostMessage, body)

        removePinMessage(pinMessageData.chatId, pinMessageData.msgId)

        sendRefreshEvent(pinMessageData, false)
    }

    /**
     * Clears the cache entry first, then returns whether the database removal succeeded.
     */
    fun removePinMessage(sessionId: String, messageId: String): Boolean {
        PinCache.getInstance().removePinMessageCache(sessionId, messageId)
       return PinRepository.getInstance().removePin(sessionId, messageId)
    }

    /**
     * Changes the given body map in place. Each check is a separate if, so every matching type
     * adds its fields.
     */
    private fun feedModelBody(context: Context, chatPostMessage: ChatPostMessage, body: MutableMap<String, Any?>?) {
        if (chatPostMessage is MicroVideoChatMessage) {
            body!!.put("content", Base64Util.encode(chatPostMessage.thumbnails))
        }
        if (chatPostMessage is ImageChatMessage) {
            body!!.put("content", Base64Util.encode(ImageShowHelper.getThumbnailImage(context, chatPostMessage.deliveryId)))
        }

        if (chatPostMessage is FileTransferChatMessage) {
            if (!TextUtils.isEmpty(chatPostMessage.filePath)) {
                body!!.put("local_file_path", chatPostMessage.filePath)
                body.put("local_file_status", chatPostMessage.fileStatus)
            }

            // The expired_time key is removed from every file message body, whether or not a local
            // path was added.
            body?.remove("expired_time")
        }

        if (chatPostMessage is ReferenceMessage) {
            // For a reference message, the quoted message's body inside quote is filled in the
            // same way, through a recursive call that uses the referenced message.
            val quoteBody = body!!["quote"] as Map<String, Any?>?
            feedModelBody(context, chatPostMessage.referencingChatMessage, quoteBody!!["body"] as MutableMap<String, Any?>?)
        }
    }
}
