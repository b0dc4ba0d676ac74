/*
 * Carries one sticker message between its map body and its fields. getStickerChatMessageFromJson
 * reads the shared post and chat fields through the parent initialisers, then the sticker keys,
 * and restores burn info only when a deletion policy was read. getChatBody writes the same keys
 * back and then lets setBasicChatBody add the shared chat fields to that map.
 * newSendStickerMessage fills an outgoing message as sender, in sending state and already read,
 * and calls buildSenderInfo last, after every other field is set. The sticker url is not kept on
 * the message; it is built on demand from a format template the caller passes in.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat

import android.content.Context
import com.google.gson.annotations.Expose
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.model.ReadStatus
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo

/**
 * A sticker (emoticon) from a sticker theme. Body: "name" (shown name), "theme_name",
 * "sticker_name", "media_id", "width", "height", "is_gif", and "burn" for a burn-after-reading
 * one. Built-in stickers (body type Sticker) load from the bundled theme, others from the sticker
 * image url.
 */
class StickerChatMessage : ChatPostMessage() {

    @Expose
    var name: String? = null

    @Expose
    var themeName: String? = null

    @Expose
    var stickerName: String = ""

    @Expose
    var mediaId: String? = null

    @Expose
    var width: Int = 0

    @Expose
    var height: Int = 0

    @Expose
    var isGif: Boolean = false

    @Expose
    var fileStatus: FileStatus = FileStatus.NOT_DOWNLOAD

    var progress: Int = 0

    init {
        // Default body type for a parsed sticker; newSendStickerMessage replaces it with
        // BodyType.Sticker for outgoing ones.
        mBodyType = BodyType.Face
    }

    /**
     * The image url of this sticker from the sticker url template (theme, sticker name, token).
     */
    fun getChatStickerUrl(context: Context, stickerUrl: String?): String {
        // A null template gives an empty string rather than a url, so callers must treat "" as
        // having no image.
        if (null == stickerUrl) {
            return ""
        }
        // The template's three %s slots are filled in this order: theme (empty if null), sticker
        // name, then the login user's access token. For example, a template ".../%s/%s?t=%s" with
        // theme "cat" and sticker "smile" gives ".../cat/smile?t=<token>". String.format throws if
        // the template asks for more than these three arguments.
        return String.format(stickerUrl, themeName ?: "", stickerName, LoginUserInfo.getInstance().getLoginUserAccessToken(context))
    }

    /**
     * The same url as seen in the own (non-federation) organisation.
     */
    fun getChatW6sStickerMediaUrl(context: Context, stickerUrl: String?): String = getChatStickerUrl(context, stickerUrl)

    /**
     * The nullable fields go in only when set, while stickerName, width, height and isGif are
     * always written. setBasicChatBody runs after the sticker keys and adds to the same map.
     */
    override fun getChatBody(): Map<String, Any> {
        val body = HashMap<String, Any>()
        name?.let { body[NAME] = it }
        themeName?.let { body[THEME_NAME] = it }
        body[STICKER_NAME] = stickerName
        mediaId?.let { body[MEDIA_ID] = it }
        body[WIDTH] = width
        body[HEIGHT] = height
        body[IS_GIF] = isGif
        // Written under the literal key "burn", which the parser reads back only when a deletion
        // policy is also present.
        if (isBurn) {
            body["burn"] = mBurnInfo.chatMapBody
        }
        setBasicChatBody(body)
        return body
    }

    override fun getChatType(): ChatType = ChatType.STICKER

    override fun getSessionShowTitle(): String = "[表情]"

    override fun getSearchAbleString(): String = ""

    companion object {
        const val NAME = "name"
        const val THEME_NAME = "theme_name"
        const val STICKER_NAME = "sticker_name"
        const val MEDIA_ID = "media_id"
        const val WIDTH = "width"
        const val HEIGHT = "height"
        const val IS_GIF = "is_gif"

        @JvmStatic
        fun getStickerChatMessageFromJson(json: Map<String, Any>): StickerChatMessage {
            val message = StickerChatMessage()
            message.initPostTypeMessageValue(json)
            @Suppress("UNCHECKED_CAST")
            val body = json[PostTypeMessage.BODY] as Map<String, Any>
            message.initChatTypeMessageValue(body)
            message.name = PostTypeMessage.getString(body, NAME)
            message.themeName = PostTypeMessage.getString(body, THEME_NAME)
            // A missing sticker name becomes "", which keeps stickerName non-null.
            message.stickerName = PostTypeMessage.getString(body, STICKER_NAME) ?: ""
            message.mediaId = PostTypeMessage.getString(body, MEDIA_ID)
            message.width = PostTypeMessage.getInt(body, WIDTH)
            message.height = PostTypeMessage.getInt(body, HEIGHT)
            message.isGif = PostTypeMessage.getBoolean(body, IS_GIF)
            // This check reads mDeletionPolicy, so it must come after both initialisers. A body
            // with "burn" but no deletion policy does not have its burn info parsed.
            if (!message.mDeletionPolicy.isNullOrEmpty() && body.containsKey("burn")) {
                @Suppress("UNCHECKED_CAST")
                message.mBurnInfo = BurnInfo.parseFromMap(body["burn"] as Map<String, Any>)
            }
            return message
        }

        /**
         * A new outgoing sticker of the given theme.
         */
        @JvmStatic
        fun newSendStickerMessage(context: Context, stickerName: String?, themeName: String?, name: String?, width: Int, height: Int,
                                  to: String?, toDomainId: String?, toType: ParticipantType?, orgId: String?, sessionShowItem: ShowListItem?,
                                  burn: Boolean, readTime: Long, deletionOn: Long, bingCreatorId: String?): StickerChatMessage {
            val message = StickerChatMessage()
            message.stickerName = stickerName ?: ""
            message.themeName = themeName
            message.name = name
            message.width = width
            message.height = height
            message.to = to
            message.mToDomain = toDomainId
            message.mToType = toType
            message.mOrgId = orgId
            message.mBingCreatorId = bingCreatorId
            message.mBodyType = BodyType.Sticker
            message.chatSendType = ChatSendType.SENDER
            message.chatStatus = ChatStatus.Sending
            // An outgoing message counts as already read by its own sender.
            message.read = ReadStatus.AbsolutelyRead
            sessionShowItem?.let {
                message.mDisplayName = it.title
                message.mDisplayAvatar = it.avatar
            }
            // Burn mode gets a fresh BurnInfo carrying the read time, deletion policy "LOGICAL"
            // and the deletion time. Together these let getChatBody write the "burn" entry and the
            // parser accept it back.
            if (burn) {
                message.mBurnInfo = BurnInfo().apply { mReadTime = readTime }
                message.mDeletionPolicy = "LOGICAL"
                message.mDeletionOn = deletionOn
            }
            // Called last, once recipient, org, body type and display fields are all set.
            message.buildSenderInfo(context)
            return message
        }
    }
}
