/*
 * Builds the view shown for a quoted chat message. getMessageReferencingUIType maps the message's
 * runtime class to a MessageReferencingUIType, also using the share type for shares and the GIF
 * flag for images. generateMessageReferencingViewCore creates the matching view and fills it
 * through refreshUI. generateMessageReferencingViewHolder places that filled core beside a thin
 * bar in a horizontal row and returns all three views in a MessageReferencingHolder.
 */
package com.selnotro.atwork.modules.chat.component.reference

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinDrawable
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RichTextChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage
import com.selnotro.atwork.infrastructure.utils.extension.dp2px

fun generateMessageReferencingViewHolder(context: Context, messageReferencing: ChatPostMessage): MessageReferencingHolder {

    // The core is created and already filled with the message before the row exists, so the row
    // only has to arrange it.
    val viewCore = generateMessageReferencingViewCore(context, messageReferencing)

    val vDivider = View(context).apply {
        // The bar is 2dp wide and MATCH_PARENT tall, so it stretches to the height of the core;
        // the 5dp right margin keeps it off the content.
        layoutParams = LinearLayout.LayoutParams(2f.dp2px, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            rightMargin = 5f.dp2px
        }
        background = R.color.skin_secondary.toSkinDrawable(context)
    }

    val vRoot = LinearLayout(context).apply {
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = LinearLayout.HORIZONTAL

        // The bar is added before the core, so it comes first in the horizontal row.
        addView(vDivider); addView(viewCore)
    }

    return MessageReferencingHolder(vRoot, vDivider, viewCore)
}

fun getMessageReferencingUIType(messageReferencing: ChatPostMessage): MessageReferencingUIType {
    // The first matching branch wins, and any message not matched by a class below falls back to
    // TEXT.
    return when(messageReferencing) {

        is VoiceChatMessage -> {
            MessageReferencingUIType.VOICE
        }

        is FileTransferChatMessage -> {
            MessageReferencingUIType.FILE
        }

        is MicroVideoChatMessage -> {
            MessageReferencingUIType.MICRO_VIDEO
        }

        is MultipartChatMessage -> {
            MessageReferencingUIType.MULTIPART
        }

        is StickerChatMessage -> {
            MessageReferencingUIType.STICKER
        }

        is ShareChatMessage -> {
            when {
                // shareType is compared with each ShareType constant's toString() ignoring case,
                // so a value that differs only in letter case still matches. A null or unknown
                // share type matches none of the three and gives TEXT.
                ShareChatMessage.ShareType.BusinessCard.toString().equals(messageReferencing.shareType, true) -> MessageReferencingUIType.BUSINESS_CARD

                ShareChatMessage.ShareType.Link.toString().equals(messageReferencing.shareType, true) -> MessageReferencingUIType.SHARE_LINK

                ShareChatMessage.ShareType.Loc.toString().equals(messageReferencing.shareType, true) -> MessageReferencingUIType.LOCATION

                else -> MessageReferencingUIType.TEXT
            }
        }

        is ImageChatMessage -> {
            // GIF images get their own type, so they are built as GifMessageReferencingView rather
            // than ImageMessageReferencingView.
            if (messageReferencing.isGif) MessageReferencingUIType.GIF else MessageReferencingUIType.IMAGE
        }

        is RichTextChatMessage -> {
            MessageReferencingUIType.RICH_TEXT
        }

        else -> {
            MessageReferencingUIType.TEXT
        }
    }
}

fun generateMessageReferencingViewCore(context: Context, messageReferencing: ChatPostMessage): View {
    val type = getMessageReferencingUIType(messageReferencing)

    // This when is used as a value over the enum and has no else, so adding a
    // MessageReferencingUIType constant will not compile until a branch is added here.
    val core = when(type) {

        MessageReferencingUIType.TEXT -> {
            TextMessageReferencingView(context)
        }

        MessageReferencingUIType.VOICE -> {
            VoiceMessageReferencingView(context)
        }

        MessageReferencingUIType.FILE -> {
            FileMessageReferencingView(context)
        }

        MessageReferencingUIType.MICRO_VIDEO -> {
            MicroVideoMessageReferencingView(context)
        }

        MessageReferencingUIType.MULTIPART -> {
            MultipartMessageReferencingView(context)
        }

        MessageReferencingUIType.STICKER -> {
            StickerMessageReferencingView(context)
        }

        MessageReferencingUIType.BUSINESS_CARD -> {
            BusinessCardMessageReferencingView(context)
        }

        MessageReferencingUIType.SHARE_LINK -> {
            ShareLinkMessageReferencingView(context)
        }

        MessageReferencingUIType.LOCATION -> {
            LocationMessageReferencingView(context)
        }

        MessageReferencingUIType.GIF -> {
            GifMessageReferencingView(context)
        }

        MessageReferencingUIType.IMAGE -> {
            ImageMessageReferencingView(context)
        }

        MessageReferencingUIType.RICH_TEXT -> {
            RichTextMessageReferencingView(context)
        }

    }

    // This relies on every view built above extending RefreshReferencingBasicView. The core is
    // filled here, before it is returned to generateMessageReferencingViewHolder.
    @Suppress("UNCHECKED_CAST")
    (core as RefreshReferencingBasicView<ChatPostMessage>).refreshUI(messageReferencing)

    return core
}
