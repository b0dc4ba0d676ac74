/*
 * Models a red envelope (red packet), or a refund or collection notice for one, as a chat message
 * that Gson binds to JSON through the key constants. The companion factory parses the message body
 * into the fields and runs the parent initializers. For refund and collection notices it also
 * rewrites the sender and receiver from the owner and conversation data. getChatType derives the
 * chat type from redEnvelopeType, and that type then drives notification, counting and the
 * addressing rewrite. getChatBody writes the same keys back out.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat

import android.content.Context

import com.selnotro.atwork.infrastructure.model.wallet_1.AssetsType
import com.selnotro.atwork.infrastructure.model.wallet_1.BACKGROUND
import com.selnotro.atwork.infrastructure.model.wallet_1.CollectorInfo
import com.selnotro.atwork.infrastructure.model.wallet_1.ConversationInfo
import com.selnotro.atwork.infrastructure.model.wallet_1.IdDomainId
import com.selnotro.atwork.infrastructure.model.wallet_1.OwnerInfo
import com.selnotro.atwork.infrastructure.model.wallet_1.RedEnvelopeType
import com.selnotro.atwork.infrastructure.model.wallet_1.TransactionCoverInfo
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

public class RedEnvelopeChatMessage : ChatPostMessage() {

    companion object {
        /**
         * json 字段
         */
        const val ASSETS_CONVERSATION = "conversation"

        const val ASSETS_COLLECTOR = "collector"

        const val ASSETS_TYPE = "type"

        const val ASSETS_RED_PACKET_ID = "red_packet_id"

        const val ASSETS_SUMMARY = "summary"

        const val ASSETS_REMARK = "remark"

        const val ASSETS_COVERS = "covers"

        const val ASSETS_AMOUNT = "amount"

        const val ASSETS_OWNER = "owner"

        const val ASSETS_QUANTITY = "quantity"

        const val ASSETS_PAYEE = "payee"

        const val ASSETS_PAYER = "payer"

        const val ASSETS_PROVIDER = "provider"

        const val ASSETS_SURPLUS = "surplus"

        const val ASSETS_RECIPIENT_COUNT = "recipient_count"

        const val ASSETS_EXPIRE_TIME = "expire_time"

        const val ASSETS_END_TIME = "end_time"

        const val ASSETS_DURATION = "duration"


        /**
         * 群聊的红包情况, from 为 RED_PACKET_HELPER
         */
        const val RED_PACKET_HELPER = "RED_PACKET_HELPER"

        /**
         * Round-trips the body map through Gson JSON to fill the annotated fields, keeps the whole
         * raw map, then lets the parent initializers fill the shared post and chat fields. The
         * body must be a JSON object map, because it is cast to Map for the chat initializer.
         */
        fun getRedEnvelopeChatMessage1FromJson(chatPostMessageJson: Map<String, Any>): RedEnvelopeChatMessage {
            val redEnvelopeChatPostMessage = Gson().fromJson(Gson().toJson(chatPostMessageJson["body"]), RedEnvelopeChatMessage::class.java)
            redEnvelopeChatPostMessage.originalRawMessageData = chatPostMessageJson
            redEnvelopeChatPostMessage.initPostTypeMessageValue(chatPostMessageJson)
            redEnvelopeChatPostMessage.initChatTypeMessageValue(chatPostMessageJson["body"] as Map<String, Any>)

            // chatType comes from redEnvelopeType, so only refund and collection notices are
            // re-addressed; ordinary red packets keep the to and from they arrived with.
            if (redEnvelopeChatPostMessage.chatType != ChatType.RED_PACKET_RANDOM_IDENTICAL) {

                // These two checks must run in this order: when to was the owner, it is first
                // moved to the conversation, which makes the next check true. For example, owner
                // u1 and discussion d9 with to equal to u1 end with to d9 and from u1, and then
                // from is replaced by the helper.
                if (redEnvelopeChatPostMessage.to == redEnvelopeChatPostMessage.mOwner.id) {
                    redEnvelopeChatPostMessage.to = redEnvelopeChatPostMessage.mConversation.id
                    redEnvelopeChatPostMessage.mToType = ParticipantType.toParticipantType(redEnvelopeChatPostMessage.mConversation.type?.name)
                }

                if (redEnvelopeChatPostMessage.to == redEnvelopeChatPostMessage.mConversation.id) {
                    redEnvelopeChatPostMessage.from = redEnvelopeChatPostMessage.mOwner.id
                    redEnvelopeChatPostMessage.mFromType = ParticipantType.toParticipantType(redEnvelopeChatPostMessage.mOwner.type?.name)
                }


                //红包群聊
                if (redEnvelopeChatPostMessage.mToType == ParticipantType.Discussion) {
                    redEnvelopeChatPostMessage.from = RED_PACKET_HELPER
                }
            }

            return redEnvelopeChatPostMessage
        }
    }


    /**
     * 会话信息
     */
    @Expose
    @SerializedName(ASSETS_CONVERSATION)
    var mConversation: ConversationInfo = ConversationInfo()

    /**
     * 红包图片的背景
     */
    @Expose
    @SerializedName(ASSETS_COVERS)
    var covers: ArrayList<TransactionCoverInfo> = ArrayList()


    /**
     * 拥有者信息
     */
    @Expose
    @SerializedName(ASSETS_OWNER)
    var mOwner: OwnerInfo = OwnerInfo()

    /**
     * 领取者信息
     */
    @Expose
    @SerializedName(ASSETS_COLLECTOR)
    val mCollector : CollectorInfo = CollectorInfo()

    /**
     * 红包类型
     */
    @Expose
    @SerializedName(ASSETS_TYPE)
    var redEnvelopeType: RedEnvelopeType = RedEnvelopeType.default

    /**
     * 红包 ID
     */
    @Expose
    @SerializedName(ASSETS_RED_PACKET_ID)
    var redPacketIdInfo = IdDomainId()

    /**
     * 红包金额
     */
    @Expose
    @SerializedName(ASSETS_AMOUNT)
    var mAmount = 0L

    /**
     * 收款人
     */
    @Expose
    @SerializedName(ASSETS_PAYEE)
    var mPayee: String = ""

    /**
     * 付款人
     */
    @Expose
    @SerializedName(ASSETS_PAYER)
    var mPayer: String = ""

    @Expose
    @SerializedName(ASSETS_PROVIDER)
    var mProvider: String = ""

    /**
     * 红包总金额
     */
    @Expose
    @SerializedName(ASSETS_QUANTITY)
    var mQuantity = 0L

    /**
     * 红包剩余金额
     */
    @Expose
    @SerializedName(ASSETS_SURPLUS)
    var mSurplus = 0L

    /**
     * 发\收红包人数
     */
    @Expose
    @SerializedName(ASSETS_RECIPIENT_COUNT)
    var mRecipientCount = 0L

    /**
     * 红包描述
     */
    @Expose
    @SerializedName(ASSETS_SUMMARY)
    var mSummary :String = ""

    /**
     * 转账备注
     */
    @Expose
    @SerializedName(ASSETS_REMARK)
    var mRemark :String = ""

    /**
     * 过期时间
     */
    @Expose
    @SerializedName(ASSETS_EXPIRE_TIME)
    var mExpireTime = 0L

    @Expose
    @SerializedName(ASSETS_END_TIME)
    var mEndTime: Long = 0L

    @Expose
    @SerializedName(ASSETS_DURATION)
    var mDuration: Long = 0L

    /**
     * Delegates to the parent clone, with no extra copying of the nested objects or the cover list
     * here.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Puts every field under the same key its SerializedName uses, so the body matches what the
     * factory reads. setBasicChatBody runs last on the same map to add the parent fields.
     */
    public override fun getChatBody(): MutableMap<String, Any> {
        return HashMap<String, Any>().apply {
            put(ASSETS_CONVERSATION, mConversation)
            put(ASSETS_COVERS, covers)
            put(ASSETS_OWNER, mOwner)
            put(ASSETS_COLLECTOR, mCollector)
            put(ASSETS_TYPE, redEnvelopeType)
            put(ASSETS_RED_PACKET_ID, redPacketIdInfo)
            put(ASSETS_AMOUNT, mAmount)
            put(ASSETS_PAYEE, mPayee)
            put(ASSETS_PAYER,mPayer)
            put(ASSETS_PROVIDER,mProvider)
            put(ASSETS_QUANTITY, mQuantity)
            put(ASSETS_SURPLUS, mSurplus)
            put(ASSETS_RECIPIENT_COUNT, mRecipientCount)
            put(ASSETS_SUMMARY, mSummary)
            put(ASSETS_REMARK, mRemark)
            put(ASSETS_EXPIRE_TIME, mExpireTime)
            put(ASSETS_END_TIME, mEndTime)
            put(ASSETS_DURATION, mDuration)
            setBasicChatBody(this)
        }
    }


    /**
     * Full and partial refunds both become RED_PACKET_REFUND, and collection becomes
     * RED_PACKET_COLLECTION. Every other type, including default, counts as
     * RED_PACKET_RANDOM_IDENTICAL.
     */
    override fun getChatType(): ChatType {
        return when (redEnvelopeType) {
            RedEnvelopeType.red_packet_refund,RedEnvelopeType.red_packet_partial_refund -> {
                ChatType.RED_PACKET_REFUND
            }
            RedEnvelopeType.red_packet_collection -> {
                ChatType.RED_PACKET_COLLECTION
            }
            else -> {
                ChatType.RED_PACKET_RANDOM_IDENTICAL
            }
        }
    }

    /**
     * 会话列表展示时的后缀的前缀
     */
    override fun getSessionShowTitle(): String {
        return "[红包]$mSummary"
    }

    /**
     * Only actual red packets notify; refund and collection notices do not.
     */
    override fun needNotify(): Boolean {
        return chatType == ChatType.RED_PACKET_RANDOM_IDENTICAL
    }

    /**
     * Same rule as needNotify, applied to counting.
     */
    override fun needCount(): Boolean {
        return chatType == ChatType.RED_PACKET_RANDOM_IDENTICAL
    }

    /**
     * These three ids fall back to an empty string when the nested id is null.
     */
    val redPacketId: String
        get() = redPacketIdInfo.id ?: ""

    val ownerId: String
        get() = mOwner.id ?: ""

    val collectorId: String
        get() = mCollector.id ?: ""

    /**
     * Because mSurplus defaults to 0, a body without a surplus value also reads as fully taken.
     */
    fun snatchedOut(): Boolean {
        return mSurplus == 0L
    }

    /**
     * Returns the media of the first cover whose catalog is BACKGROUND, or null when no cover
     * matches or the list is empty.
     */
    fun getBackgroundCover(): String? {
        return this.covers.find {
            it.catalog == BACKGROUND
        }?.media
    }

    /**
     * A null conversation type makes both this check and the discussion check false.
     */
    fun fromUserConversation(): Boolean {
        return AssetsType.USER == mConversation.type
    }

    fun fromDiscussionConversation(): Boolean {
        return AssetsType.DISCUSSION == mConversation.type
    }

    fun conversationType(): AssetsType? {
        return mConversation.type
    }

    /**
     * Compares the logged-in user id with from, which the factory may have rewritten to the owner
     * or to the helper.
     */
    fun sendFromMe(context: Context): Boolean {
        return LoginUserInfo.getInstance().getLoginUserId(context) == from
    }

    /**
     * In a one-to-one conversation the id is whichever side is not the current user: to when sent
     * by me, from otherwise. Any other conversation type, including null, uses to.
     */
    fun conversationId(context: Context): String {
        return if (fromUserConversation()) {
            if (sendFromMe(context)) {
                to

            } else {
                from
            }

        } else {
            to
        }
    }

    /**
     * Red envelope messages contribute no text to search.
     */
    override fun getSearchAbleString(): String {
        return ""
    }


}
