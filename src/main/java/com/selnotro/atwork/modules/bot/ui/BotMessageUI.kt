/*
 * Draws the bot tag and a chat message's bot name, avatar and intro. displayBotInfo builds a
 * fallback identity from the message, resolves better display info in a coroutine, and writes to
 * the views only if they still show the same bot. The avatar and name helpers just call it.
 */
@file:JvmName("BotMessageUI")

package com.selnotro.atwork.modules.bot.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velbevan.ktx.collection.singleList
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinDrawable
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.modules.bot.BotDisplayInfo
import com.selnotro.atwork.modules.bot.getOptimumBotDisplayInfoOrNull
import com.selnotro.atwork.modules.chat.component.chat.RefreshTag
import com.selnotro.atwork.modules.chat.component.chat.RefreshTagViewCarrier
import com.selnotro.atwork.modules.chat.component.chat.refreshTagViews
import kotlinx.coroutines.launch

/*
 * UI handling for bot messages within conversation views
 */

/**
 * 刷新BOT tag
 */
fun refreshBotTagView(tagLinerLayout: View, carrier: RefreshTagViewCarrier) {
    val context = tagLinerLayout.context
    // Each tag TextView gets the skin background and text colour before refreshTagViews shows the
    // single bot tag.
    carrier.tagViewRefreshHandler = { tvTag: TextView ->
        tvTag.background = R.drawable.skin_shape_secondary_radius_4.toSkinDrawable(context)
        tvTag.setTextColor(R.color.skin_common_text0.toSkinColor(context))
        true
    }
    refreshTagViews(tagLinerLayout, carrier, singleList(RefreshTag(context.getString(R.string.bot))))
}

fun ChatPostMessage.displayBotInfo(
    tvName: TextView? = null,
    ivAvatar: ImageView? = null,
    tvIntro: TextView? = null,
    predicate: (() -> Boolean)? = null
) {
    // Context comes from the first non-null view. With no views at all, the function returns and
    // does nothing.
    val context: Context = tvName?.context ?: (ivAvatar?.context ?: (tvIntro?.context ?: return))
    // The key joins the three views' hash codes, with null written as "null", so the same set of
    // views always gives the same key.
    val tag = StringBuilder().append(tvName?.hashCode()).append(ivAvatar?.hashCode()).append(tvIntro?.hashCode()).toString()

    // For a message sent by the bot, the bot is the sender. Otherwise the bot is the recipient,
    // shown with the message's display name and avatar.
    val defaultBotInfo = if (isFromBot()) {
        BotDisplayInfo(from, mMyName, mMyAvatar)
    } else {
        BotDisplayInfo(to, mDisplayName, mDisplayAvatar)
    }
    val botId = defaultBotInfo.id

    if (predicate == null) {
        // This stores the latest bot asked for on these views. Reusing the views for another
        // message overwrites the entry, so the older coroutine sees a different id and draws
        // nothing.
        BotUI.viewDisplayTags.put(tag, botId)
    }

    context.getCoroutineScope().launch {
        val displayBotInfo = getOptimumBotDisplayInfoOrNull(botId, context, contextChatId) ?: defaultBotInfo

        if (predicate == null) {
            if (botId != BotUI.viewDisplayTags[tag]) {
                return@launch
            }
        } else {
            // A caller's predicate replaces the tag check, and a false result drops the update.
            if (!predicate.invoke()) {
                return@launch
            }
        }

        BotUI.displayBotInfo(displayBotInfo, tvName, tvIntro, ivAvatar)
    }
}

fun ImageView.displayBotAvatar(message: ChatPostMessage) {
    return message.displayBotInfo(ivAvatar = this)
}

fun TextView.displayBotName(message: ChatPostMessage, predicate: (() -> Boolean)?) {
    return message.displayBotInfo(tvName = this, predicate = predicate)
}
