/*
 * Renders a chat row announcing that a red envelope has expired and, when tapped, opens that
 * envelope's details. refreshItemView casts the incoming message, stores it in the message field
 * and builds a two-colour notice. The wording depends on whether the current user sent the
 * envelope and on the envelope type. The click handler, registered in the constructor, reads that
 * same field, so a tap or getMsgId must only happen after a refresh.
 */
package com.selnotro.atwork.modules.chat.component.chat.redPacket

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.selnotro.atwork.databinding.ChatRedEnvelopeRefundNoticeMessageBinding
import com.selnotro.atwork.infrastructure.model.wallet_1.RedEnvelopeType
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RedEnvelopeChatMessage
import com.selnotro.atwork.infrastructure.utils.extension.setOnClickListenerDebounce
import com.selnotro.atwork.modules.chat.component.ChatDetailItemDataRefresh
import com.selnotro.atwork.modules.wallet_1.util.RedEnvelopeHelper
import com.selnotro.atwork.utils.ErrorHandleUtil

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

class RedEnvelopeRefundChatItemView : RelativeLayout, ChatDetailItemDataRefresh {

    val mContext: Context
    /**
     * Being lateinit, reading this before refreshItemView runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var message: RedEnvelopeChatMessage
    /**
     * Property initializers run before the constructor body, so llRoot already exists when
     * registerListener attaches the click handler.
     */
    private val binding: ChatRedEnvelopeRefundNoticeMessageBinding = inflate(ChatRedEnvelopeRefundNoticeMessageBinding::inflate)

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        mContext = context
        registerListener()
    }


    override fun refreshItemView(message: ChatPostMessage?) {
        // A null or non-RedEnvelopeChatMessage argument makes this cast throw; afterwards message
        // is smart-cast for the rest of the method.
        message as RedEnvelopeChatMessage
        this.message = message
        val isSender = message.fromUserConversation()
        val type = message.redEnvelopeType
        val envelopeStr = mContext.getString(R.string.red_envelope_str)
        val expiredStr = mContext.getString(R.string.expired_str)
        val refundMsg = mContext.getString(R.string.red_envelope_refund_msg)
        val allAmountRollBack = mContext.getString(R.string.all_amount_roll_back)
        val booALlAmountRollBack = mContext.getString(R.string.balance_has_roll_back)
        val builder = SpannableStringBuilder()
        builder.append(envelopeStr)
        // Only the prefix, characters 0 to envelopeStr.length, gets the red-envelope colour.
        builder.setSpan(ForegroundColorSpan(SkinThemeResource.getColor(mContext, R.color.wallet_red_envelope_bg_color)), 0, envelopeStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(expiredStr)
        // The sender always sees the refund text; a recipient sees the balance text for a partial
        // refund and the all-amount text for any other type.
        if (isSender) {
            builder.append(",").append(refundMsg)
        } else {
            when (type) {
                RedEnvelopeType.red_packet_partial_refund -> builder.append(",").append(booALlAmountRollBack)
                else -> builder.append(",").append(allAmountRollBack)
            }
        }
        // This is applied after every append, so builder.length spans all trailing text and
        // everything after the prefix gets the secondary colour.
        builder.setSpan(ForegroundColorSpan(SkinThemeResource.getColor(mContext, R.color.skin_secondary_text)), envelopeStr.length, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvNotice.text = builder
    }

    /**
     * Payload updates are ignored here; only a full refreshItemView changes the row.
     */
    override fun refreshItemViewPayload(message: ChatPostMessage?, list: MutableList<Any>?) {

    }

    override fun refreshMessagesContext(list: MutableList<ChatPostMessage>?) {

    }

    fun getMsgId(): String {
        return message.deliveryId
    }

    fun registerListener() {
        binding.llRoot.setOnClickListenerDebounce {
            // Null redPacket results are dropped, a detail page opens for each remaining one, and
            // errors go to ErrorHandleUtil instead of ending the collection with a crash.
            RedEnvelopeHelper.redPacketsDetail(mContext, message)
                .mapNotNull { it.redPacket }
                .onEach { RedEnvelopeHelper.route2RedPacketsDetail(mContext, it) }
                .catch { ErrorHandleUtil.handleError(it) }
                .launchIn(mContext.getCoroutineScope())
        }
    }

}
