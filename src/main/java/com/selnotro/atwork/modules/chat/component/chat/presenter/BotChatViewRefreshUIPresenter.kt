/*
 * Shows or hides the bot action panel on a chat row, showing it only for Bot or App messages that
 * carry a non-empty action list. Each constructor sets one target. refreshItemView works on an
 * IBotChatView, and refreshUI works on a BasicChatItemView. Each method returns at once when its
 * own target was not given. On the BasicChatItemView path, the panel is created on first show and
 * cached in a view tag so later refreshes reuse it.
 */
package com.selnotro.atwork.modules.chat.component.chat.presenter

import android.view.View
import android.widget.LinearLayout

import com.velbevan.ktx.collection.isNotNullAndEmpty
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.modules.chat.component.chat.BasicChatItemView
import com.selnotro.atwork.modules.chat.component.chat.BotChatView
import com.selnotro.atwork.modules.chat.component.chat.PinChatView
import com.selnotro.atwork.modules.chat.component.chat.definition.IBotChatView

class BotChatViewRefreshUIPresenter {

    private var mChatItemView: BasicChatItemView? = null

    private var mIBotChatView: IBotChatView? = null

    constructor(chatItemView: BasicChatItemView) {
        mChatItemView = chatItemView
    }

    constructor(botChatView: IBotChatView) {
        mIBotChatView = botChatView
    }

    fun refreshItemView(chatPostMessage: ChatPostMessage) {
        if (null == mIBotChatView) {
            return
        }
        // A message with actions from any other sender type still counts as having no action, so
        // the panel is hidden.
        val hasAction = (chatPostMessage.mFromType == ParticipantType.Bot || chatPostMessage.mFromType == ParticipantType.App) && chatPostMessage.actionBearer?.actions.isNotNullAndEmpty()
        if (!hasAction) {
            mIBotChatView?.vBotChatView()?.visibility = View.GONE
            return
        }

        mIBotChatView?.vBotChatView()?.apply {
            refreshView(chatPostMessage)
            visibility = View.VISIBLE
        }
    }


    fun refreshUI(chatPostMessage: ChatPostMessage) {
        if (null == mChatItemView) {
            return
        }
        val hasAction =
            (chatPostMessage.mFromType == ParticipantType.Bot || chatPostMessage.mFromType == ParticipantType.App)&& chatPostMessage.actionBearer?.actions.isNotNullAndEmpty()
        if (!hasAction) {
            // Hiding uses only the fast lookup, so a panel is never created just to be hidden.
            findBotActionViewFast(mChatItemView!!)?.visibility = View.GONE
            return
        }

        checkFindBotActionView(mChatItemView!!)?.apply {
            refreshView(chatPostMessage)
            visibility = View.VISIBLE
        }
    }

    /**
     * Looks in the row and then its tag. If neither has a panel, a new BotChatView is inserted
     * next to the pin view. Returns null when the row has no pin view or the pin's parent is not a
     * LinearLayout.
     */
    private fun checkFindBotActionView(view: BasicChatItemView): BotChatView? {
        // 方案1 - 已加载
        val loaded = findBotActionViewFast(view)
        if (loaded != null) {
            return loaded
        }

        // 方案2 - 动态添加（首次显示）
        val pinView = view.findViewById<PinChatView>(R.id.view_pin)
        if (pinView == null) return null
        val parent = pinView.parent
        val botView = (parent as? LinearLayout)?.let {
            val bot = BotChatView(view.context)
            // Adding at the pin view's current index puts the panel directly before it and shifts
            // the pin view down one slot.
            it.addView(bot, it.indexOfChild(pinView))

            // Caching the panel in the tag lets findBotActionViewFast find it on the next refresh,
            // so a second panel is not added.
            view.setTag(R.id.key_bot_loaded, bot)
            bot
        }

        return botView
    }

    /**
     * The row's own panel takes priority, and the tag is only a fallback.
     */
    private fun findBotActionViewFast(view: BasicChatItemView): BotChatView? {
        view.vBotChatView()?.let {
            return it
        }

        view.getTag(R.id.key_bot_loaded)?.let {
            return it as? BotChatView
        }

        return null
    }


}
