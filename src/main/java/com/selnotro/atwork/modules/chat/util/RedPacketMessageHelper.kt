/*
 * Builds the one-line session preview text for red envelope chat messages from localized strings
 * and contact names. getSessionShowTitle picks one of three builders by envelope type. The
 * collection builder joins getContent, the envelope label and getContentSuffix. All builders read
 * resources through the global ctxApp context.
 */
@file:JvmName("RedPacketMessageHelper")

package com.selnotro.atwork.modules.chat.util

import android.content.Context

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.model.wallet_1.RedEnvelopeType
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RedEnvelopeChatMessage
import com.selnotro.atwork.manager.model.SetReadableNameParams
import com.selnotro.atwork.utils.ChatMessageHelper
import com.selnotro.atwork.utils.ContactShowNameHelper
import com.w6s.ctxApp


/**
 * Both refund types share one builder. Any type other than refund, partial refund or collection
 * falls through to the plain red packet preview.
 */
fun getSessionShowTitle(message: RedEnvelopeChatMessage): String {
    return when(message.redEnvelopeType) {
        RedEnvelopeType.red_packet_refund, RedEnvelopeType.red_packet_partial_refund -> getRefundSessionShowTitle(message)
        RedEnvelopeType.red_packet_collection -> getCollectionSessionShowTitle(message)
        else -> getRedPacketSessionShowTitle(message)
    }
}

fun getRedPacketSessionShowTitle(message: RedEnvelopeChatMessage): String {
    val context = ctxApp
    val fromUserConversation = message.fromUserConversation()
    val readableNameShow = ChatMessageHelper.getReadableNameShow(context, message)
    // In a user conversation the sender prefix is dropped, giving [红包] followed by the summary.
    // Elsewhere the result is the readable name, a colon, then [红包] and the summary. The name is
    // looked up in both cases.
    return if (fromUserConversation) {
        "[红包]${message.mSummary}"
    } else {
        "$readableNameShow: [红包]${message.mSummary}"
    }
}

fun getRefundSessionShowTitle(message: RedEnvelopeChatMessage): String {
    val context = ctxApp
    val fromUserConversation = message.fromUserConversation()
    val redEnvelopeType = message.redEnvelopeType
    val packet = context.getString(R.string.red_envelope_str)
    val expiredStr = context.getString(R.string.expired_str)
    val redEnvelopeRefundMsg = context.getString(R.string.red_envelope_refund_msg)
    val allAmountRollBack = context.getString(R.string.all_amount_roll_back)
    val balanceHasRollBack = context.getString(R.string.balance_has_roll_back)
    return StringBuilder().apply {
        append(packet)
        append(expiredStr)
        // In a user conversation the refund text is the same for full and partial refunds.
        // Elsewhere, partial refunds get the balance text and every other type gets the
        // full-amount text. The result is the envelope label, the expired label, a comma and the
        // chosen text.
        val appendStr = if (fromUserConversation) {
            ",${redEnvelopeRefundMsg}"
        } else {
            if (redEnvelopeType == RedEnvelopeType.red_packet_partial_refund) {
                ",${balanceHasRollBack}"
            }else {
                ",${allAmountRollBack}"
            }
        }
        append(appendStr)
    }.toString()

}

fun getCollectionSessionShowTitle(message: RedEnvelopeChatMessage): String {
    val context = ctxApp
    //xxx领取了xxx的红包
    val content = getContent(context, message)
    val packet = context.getString(R.string.red_envelope_str)
    return "$content$packet${getContentSuffix(context, message)}"
}

/**
 * Resolves the two names for the grabbed tip, passed to the format string collector first and
 * owner second. When the current user is both owner and collector, both names are fixed strings.
 * Otherwise the current user gets the you string and the other party gets a contact name.
 * Collectors are resolved in mFromDomain and owners in mToDomain, both scoped to the message's
 * discussion.
 */
fun getContent(context: Context, message: RedEnvelopeChatMessage): String {
    val collectorId = message.mCollector.id
    val ownerId = message.mOwner.id

    val collector: String
    val owner: String
    if (User.isYou(context, ownerId)) {
        if (User.isYou(context, collectorId)) {
            collector = context.getString(R.string.you_no_please)
            owner = context.getString(R.string.self)
        } else {
            collector = ContactShowNameHelper.getReadableNameSync(SetReadableNameParams.newSetReadableNameParams().setUserId(collectorId).setDomainId(message.mFromDomain).setDiscussionId(message.discussionId))
            owner = context.getString(R.string.you_no_please)
        }

    } else {
        if (User.isYou(context, collectorId)) {
            collector = context.getString(R.string.you_no_please)
            owner = ContactShowNameHelper.getReadableNameSync(SetReadableNameParams.newSetReadableNameParams().setUserId(ownerId).setDomainId(message.mToDomain).setDiscussionId(message.discussionId))
        } else {
            collector = ContactShowNameHelper.getReadableNameSync(SetReadableNameParams.newSetReadableNameParams().setUserId(collectorId).setDomainId(message.mFromDomain).setDiscussionId(message.discussionId))
            val paramsOwner = SetReadableNameParams.newSetReadableNameParams().setUserId(ownerId).setDomainId(message.mToDomain).setDiscussionId(message.discussionId)
            owner = ContactShowNameHelper.getReadableNameSync(paramsOwner)
        }
    }
    return context.getString(R.string.red_envelope_had_been_grabbed_chat_tip, collector, owner)
}

fun getContentSuffix(context: Context, message1: RedEnvelopeChatMessage): String {
    val ownerId = message1.mOwner.id

    // The snatched-out suffix appears only when all three hold: the current user owns the
    // envelope, it is snatched out, and the message comes from a discussion. Otherwise the suffix
    // is empty.
    return if (User.isYou(context, ownerId) && message1.snatchedOut() && message1.fromDiscussionConversation()) {
        ",${context.getString(R.string.red_envelope_snatched_out)}"
    } else {
        ""
    }
}
