/*
 * Shows a chat notice saying who collected whose red envelope, with the name part, the
 * red-envelope word and an optional suffix each coloured separately. refreshItemView must run
 * before anything else: it stores the message, which the text builders and the click handler read.
 * getContent picks the collector and owner names, getContentSuffix adds a note only for the owner,
 * and a click loads the envelope's details and opens the detail page.
 */
package com.selnotro.atwork.modules.chat.component.chat.redPacket

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.selnotro.atwork.databinding.ChatRedEnvelopeGrabbedNoticeMessageBinding
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RedEnvelopeChatMessage
import com.selnotro.atwork.infrastructure.utils.extension.setOnClickListenerDebounce
import com.selnotro.atwork.manager.model.SetReadableNameParams
import com.selnotro.atwork.modules.chat.component.ChatDetailItemDataRefresh
import com.selnotro.atwork.modules.wallet_1.util.RedEnvelopeHelper
import com.selnotro.atwork.utils.ContactShowNameHelper
import com.selnotro.atwork.utils.ErrorHandleUtil
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

class RedEnvelopeCollectChatItemView : RelativeLayout, ChatDetailItemDataRefresh {
    /**
     * Inflated as the object is built, before the constructor body, so registerListener can
     * already attach to llRoot.
     */
    private val binding = inflate(ChatRedEnvelopeGrabbedNoticeMessageBinding::inflate)
    val mContext: Context
    /**
     * Set only by refreshItemView; a click, getMsgId or getContent before that throws because the
     * property is still uninitialized.
     */
    private lateinit var message: RedEnvelopeChatMessage

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        mContext = context
        // The listener is registered once, but it reads message only when clicked, so it always
        // uses the most recently bound message.
        registerListener()
    }

    override fun refreshItemView(message: ChatPostMessage?) {
        // Any message that is null or not a RedEnvelopeChatMessage makes this cast throw.
        this.message = message as RedEnvelopeChatMessage

        val you = getContent()
        val redEnvelope = mContext.getString(R.string.red_envelope_str)
        val suffix = getContentSuffix(this.message)

        val youLen = you.length
        val redEnvelopeLen = redEnvelope.length
        // The red-envelope word starts right after the name text, so its start index equals that
        // text's length.
        val youRealIndex = youLen

        val builder = SpannableStringBuilder()

        builder.append(you)
        builder.setSpan(ForegroundColorSpan(SkinThemeResource.getColor(mContext, R.color.skin_secondary_text)), 0, youLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        builder.append(redEnvelope)
        // Example: name text of 10 chars and a word of 2 gives spans [0,10) and [10,12); the
        // suffix then covers [12, end).
        builder.setSpan(ForegroundColorSpan(SkinThemeResource.getColor(mContext, R.color.wallet_red_envelope_bg_color)), youRealIndex, youRealIndex + redEnvelopeLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        builder.append(suffix)
        // With an empty suffix this range is [12,12) and colours nothing.
        builder.setSpan(ForegroundColorSpan(SkinThemeResource.getColor(mContext, R.color.skin_secondary_text)), youRealIndex + redEnvelopeLen, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvNotice.text = builder
    }

    fun registerListener() {
        // The debounced listener drops rapid repeat taps, so only one detail request is sent per
        // burst.
        binding.llRoot.setOnClickListenerDebounce {
            RedEnvelopeHelper.redPacketsDetail(mContext, message)
                .mapNotNull {
                    it.redPacket
                }.onEach {
                    RedEnvelopeHelper.route2RedPacketsDetail(mContext, it)
                }.catch {
                    // Errors from the request or the routing reach the shared error handler
                    // instead of the coroutine scope.
                    ErrorHandleUtil.handleError(it)
                }.launchIn(mContext.getCoroutineScope())
        }
    }

    /**
     * Payload updates are ignored; the text changes only through refreshItemView.
     */
    override fun refreshItemViewPayload(message: ChatPostMessage?, payloads: MutableList<Any>?) {

    }

    override fun refreshMessagesContext(mChatPostMessageController: MutableList<ChatPostMessage>?) {

    }

    fun getMsgId(): String {
        return message.deliveryId
    }

    /**
     * Builds the pair (collector, owner) for the format string, using the own-viewer string in
     * place of a name where the viewer is that person. Collector names resolve with mFromDomain,
     * owner names with mToDomain, and both use the discussion id. When the viewer both sent and
     * collected the envelope, the second slot holds the self string.
     */
    fun getContent(): String {
        val owner = if (User.isYou(mContext, message.ownerId)) {
            // 红包主人
            if (User.isYou(mContext, message.collectorId)) {
                // 自己领自己的红包
                Pair(mContext.getString(R.string.you_no_please), mContext.getString(R.string.self))
            } else {
                // 他人领我的红包
                Pair(
                    ContactShowNameHelper.getReadableNameSync(
                        SetReadableNameParams.newSetReadableNameParams()
                            .setUserId(message.collectorId)
                            .setDomainId(message.mFromDomain)
                            .setDiscussionId(message.discussionId)
                    ),
                    mContext.getString(R.string.you_no_please)
                )
            }
        } else {
            // 红包不是我发的
            if (User.isYou(mContext, message.collectorId)) {
                // 自己领他人红包
                Pair(
                    mContext.getString(R.string.you_no_please),
                    ContactShowNameHelper.getReadableNameSync(
                        SetReadableNameParams.newSetReadableNameParams()
                            .setUserId(message.ownerId)
                            .setDomainId(message.mToDomain)
                            .setDiscussionId(message.discussionId)
                    )
                )
            } else {
                // 他人领他人的红包
                Pair(
                    ContactShowNameHelper.getReadableNameSync(
                        SetReadableNameParams.newSetReadableNameParams()
                            .setUserId(message.collectorId)
                            .setDomainId(message.mFromDomain)
                            .setDiscussionId(message.discussionId)
                    ),
                    ContactShowNameHelper.getReadableNameSync(
                        SetReadableNameParams.newSetReadableNameParams()
                            .setUserId(message.ownerId)
                            .setDomainId(message.mToDomain)
                            .setDiscussionId(message.discussionId)
                    )
                )
            }
        }

        return mContext.getString(
            R.string.red_envelope_had_been_grabbed_chat_tip,
            owner.first,
            owner.second
        )
    }


    fun getContentSuffix(message: RedEnvelopeChatMessage): String {
        // The suffix appears only when the viewer owns the envelope, it is snatched out and it
        // came from a discussion. In every other case it is empty, so the third span covers
        // nothing.
        return if (User.isYou(mContext, message.ownerId) && message.snatchedOut() && message.fromDiscussionConversation()) {
            ",${mContext.getString(R.string.red_envelope_snatched_out)}"
        } else ""
    }

}
