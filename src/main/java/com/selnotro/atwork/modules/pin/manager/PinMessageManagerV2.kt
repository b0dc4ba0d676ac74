/*
 * Pins and unpins chat messages on the server and keeps the local pin store and the chat detail
 * feature list in line with the outcome. pin and unpin launch on the context's coroutine scope and
 * call doPin or doUnpin, which run on the IO dispatcher, then show a toast on the main dispatcher.
 * doPin sends a request built by buildPinMessageRequest, whose body feedModelBody fills with
 * thumbnail previews and local file fields. After a successful call, doPin saves the returned pin
 * to the repository and cache, and doUnpin removes it. Both then send a refresh event.
 */
package com.selnotro.atwork.modules.pin.manager

import android.content.Context
import com.velbevan.cache.PinCache
import com.velbevan.db.service.repository.pin.PinRepository
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.workplus.encryption.base64.Base64Util
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.pin.PinSyncNetService
import com.selnotro.atwork.api.sdk.pin.model.PinDataNewResponse
import com.selnotro.atwork.api.sdk.pin.model.PinMessageRequest
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature
import com.selnotro.atwork.infrastructure.model.pin.PinMessageData
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.HasMediaChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage
import com.selnotro.atwork.infrastructure.utils.ImageShowHelper
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.manager.model.SetReadableNameParams
import com.selnotro.atwork.modules.pin.createPinChatDetailFeature
import com.selnotro.atwork.modules.pin.dispatcher.sendRefreshEvent
import com.selnotro.atwork.utils.ContactShowNameHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no fields of its own; all pin state lives in PinCache, PinRepository and
 * PinMessageManager.
 */
object PinMessageManagerV2 {

    /**
     * 根据本地 pin data 增删 pin 功能项
     *
     * @param uiBlock 查询回调后的相关 ui 操作
     */
    fun checkPinChatDetailFeature(
        sessionId: String,
        features: MutableList<ChatDetailFeature>,
        uiBlock: () -> Unit
    ) {
        // The callback edits features before calling uiBlock, so the UI work always sees the list
        // with the pin entry already added or removed.
        PinMessageManager.queryAllPinsByLocal(sessionId, object : PinDataListener<ArrayList<PinMessageData>> {
            override fun onResult(result: ArrayList<PinMessageData>, isComplete: Boolean) {

                // No local pins removes every pin entry. Otherwise one entry is added only when
                // none exists, so repeated checks never duplicate it.
                if (result.isEmpty()) {
                    features.removeAll {
                        it.isPinFeature
                    }

                } else {

                    val pinChatDetailFeature = features.firstOrNull {
                        it.isPinFeature
                    }

                    if (pinChatDetailFeature == null) {
                        features.add(createPinChatDetailFeature())
                    }
                }

                uiBlock()
            }
        })
    }

    fun pin(context: Context, session: Session, message: ChatPostMessage) {
        // Storing and refreshing happen inside doPin. This coroutine only turns isRequestSuccess
        // into a success or failure toast.
        context.getCoroutineScope().launch {
            val result = doPin(context, session, message)
            if (result.isRequestSuccess) {
                val response = result.resultResponse as PinDataNewResponse
            }
            withContext(Dispatchers.Main) {
                if (result.isRequestSuccess) {
                    AtworkToast.showResToast(R.string.pin_successfully)
                } else {
                    AtworkToast.showResToast(R.string.pin_unsuccessfully)
                }
            }
        }
    }

    /**
     * A null result from doUnpin means no local pin record was found. With needTip it shows the
     * failure toast, and with needTip false nothing is shown.
     */
    fun unpin(context: Context, session: Session, message: ChatPostMessage, needTip: Boolean) {
        context.getCoroutineScope().launch {
            val result = doUnpin(context, session, message)
            withContext(Dispatchers.Main) {
                if (needTip) {
                    if (result?.isRequestSuccess == true) {
                        AtworkToast.showResToast(R.string.unpin_successfully)
                    } else {
                        AtworkToast.showResToast(R.string.unpin_unsuccessfully)
                    }
                }
            }
        }
    }

    /**
     * base64 编码 预览
     */
    private fun feedModelBody(context: Context?, message: ChatPostMessage, map: MutableMap<String, Any>) {

        // The checks are separate ifs, not else-if, so each matching type edits the same map in
        // place. Media types put a Base64 thumbnail under "content".
        if (message is MicroVideoChatMessage) {
            val base64 = Base64Util.encode(message.thumbnails)
            map["content"] = base64
        }

        if (message is ImageChatMessage) {
            val base64 = Base64Util.encode(ImageShowHelper.getThumbnailImage(context, message.deliveryId))
            map["content"] = base64
        }

        // The local path and status are copied only when filePath is non-empty, but "expired_time"
        // is removed from every file message body.
        if (message is FileTransferChatMessage) {
            map.run {
                if (!message.filePath.isNullOrEmpty()) {
                    put("local_file_path", message.filePath)
                    put("local_file_status", message.fileStatus) // 本地标记
                }
                remove("expired_time")
            }
        }

        // For a quote, the method recurses into the quoted message's "body" map so quoted media
        // gets the same previews. If "quote" is not a map or its body is not a mutable map,
        // nothing changes.
        if (message is ReferenceMessage) {
            val referencingChatPostedMessage = map["quote"] as? Map<*, *>

            referencingChatPostedMessage?.also {
                val referencingChatPostedMessageBody = it["body"] as? MutableMap<String, Any>
                referencingChatPostedMessageBody?.also {
                    feedModelBody(context, message.referencingChatMessage, referencingChatPostedMessageBody)
                }
            }
        }
    }

    /**
     * Always returns the server's HttpResult. Local storage happens only when the call succeeds
     * and the response is a PinDataNewResponse with a non-null result.
     */
    suspend fun doPin(
        context: Context,
        session: Session,
        message: ChatPostMessage
    ): HttpResult {
        return withContext(Dispatchers.IO) {
            val pinMessageRequest = buildPinMessageRequest(session, message, context)
            val result = PinSyncNetService.pin(context, pinMessageRequest)
            if (result.isRequestSuccess) {
                val response = result.resultResponse as? PinDataNewResponse
                val pin = response?.result?.toPinMessageData(session.identifier)

                if (pin != null) {
                    // The pin is written to the database first, then to the session's cache, and
                    // last a refresh event is sent with true for added.
                    PinRepository.getInstance().insertPinData(pin)
                    PinCache.getInstance().addPinMessagesToCache(
                        session.identifier,
                        ListUtil.makeSingleList(pin)
                    )
                    sendRefreshEvent(pin, true)
                }
            }
            result
        }

    }

    /**
     * Returns null without any network call when no local record exists, because the server unpin
     * needs the stored pinId.
     */
    suspend fun doUnpin(
        context: Context,
        session: Session,
        message: ChatPostMessage,
    ): HttpResult? {
        return withContext(Dispatchers.IO) {

            // The cache is checked first, and the repository is used only on a cache miss.
            var localPinData = PinCache.getInstance().getPinMessageCache(session.identifier, message.deliveryId)
            if (localPinData == null) {
                localPinData = PinRepository.getInstance().queryPinByMsgId(session.identifier, message.deliveryId)
            }
            if (localPinData == null) {
                return@withContext null
            }

            val pinType = getPinType(session)
            val result = PinSyncNetService.unpin(context, localPinData.pinId, session.identifier, pinType)

            if (result.isRequestSuccess) {
                // Removal uses the record's own chatId and msgId, and the refresh event is sent
                // with false for removed.
                PinMessageManager.removePinMessage(localPinData.chatId, localPinData.msgId)
                sendRefreshEvent(localPinData, false)
            }
            result
        }
    }

    /**
     * Null domains and a null avatar become empty strings, and sourceType is always "USER". The
     * readable name is fetched synchronously, which is why doPin calls this on the IO dispatcher.
     */
    fun buildPinMessageRequest(session: Session, message: ChatPostMessage, context: Context): PinMessageRequest {
        val request = PinMessageRequest()
        request.ownerId = session.identifier
        request.ownerType = getPinType(session)
        request.ownerDomain = session.mDomainId ?: ""
        request.sourceId = message.from
        request.sourceType = "USER" //原消息来源
        request.sourceDomain = message.mFromDomain ?: ""
        val params = SetReadableNameParams.newSetReadableNameParams().setUserId(message.from).setDomainId(message.mFromDomain)
        // For discussion sessions the session id is passed as the discussion id to the name
        // lookup.
        if (session.isDiscussionType) {
            params.setDiscussionId(session.identifier)
        }
        request.sourceName = ContactShowNameHelper.getReadableNameSync(params)
        request.sourceAvatar = message.mMyAvatar ?: ""
        request.deliveryId = message.deliveryId
        request.deliveryTime = message.deliveryTime
        request.bodyType = message.mBodyType.stringValue()
        request.body = message.chatBody
        // This edits the map held by request.body in place, adding previews before the request is
        // sent.
        feedModelBody(context, message, request.body as MutableMap<String, Any>)
        // Media ids are appended only when the message carries media and its list is non-null.
        if (message is HasMediaChatPostMessage) {
            message.medias?.also {
                request.mediaIds.addAll(it)
            }
        }
        return request
    }


    /**
     * A discussion session gives "DISCUSSION", and every other session gives "USER". The same
     * value is used for ownerType and for unpin.
     */
    fun getPinType(session: Session): String {
        return if (session.isDiscussionType) "DISCUSSION" else "USER"
    }
}
