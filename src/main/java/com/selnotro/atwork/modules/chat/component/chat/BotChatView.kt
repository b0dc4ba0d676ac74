/*
 * Builds a grid of bot action cells under a chat message, with one horizontal row per group of
 * visible actions. refreshView first grows the child views to fit (checkAddViews), then binds or
 * hides them (doRefreshView). Views are only ever added, never removed, so rows and cells left
 * over from a larger earlier message are set to GONE. The last bound actionBearer is stored in
 * tag, so rebinding the same bearer does nothing.
 */
package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.extension.getDp2px

class BotChatView : LinearLayout {

    /**
     * Both constructors apply the same full-width, 5dp-top-margin, vertical setup.
     */
    constructor(context: Context) : super(context) {
        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.topMargin = 5f.getDp2px()
        layoutParams = params
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.topMargin = 5f.getDp2px()
        layoutParams = params
        orientation = VERTICAL
    }

    /**
     * This only adds missing views. For visible rows [[a,b],[c]], it makes sure row 0 has at least
     * two cells and row 1 at least one, and leaves any surplus in place.
     */
    fun checkAddViews(chatPostMessage: ChatPostMessage) {
        val loginUserId = LoginUserInfo.getInstance().getLoginUserId(context)
        val loginUserName = LoginUserInfo.getInstance().getLoginUserName(context)

        val visibleActions = chatPostMessage.actionBearer.getVisibleActions(loginUserId, loginUserName)

        val actionGroup = visibleActions.withIndex()
        actionGroup.forEach {
            // getChildAt returns null past the last child, so a new row is created and appended
            // only when needed.
            val groupView = getChildAt(it.index) as ViewGroup? ?: buildBotChatActionGroupViewHorizontal(chatPostMessage).also { group -> addView(group) }

            it.value.indices.forEach { index ->
                if (groupView.getChildAt(index) == null) {
                    groupView.addView(buildBotChatActionItemView(chatPostMessage))
                }
            }
        }
    }


    /**
     * Every child is assumed to be a row ViewGroup holding only BotChatActionItemView cells. That
     * holds because this class alone adds them.
     */
    private fun doRefreshView(chatPostMessage: ChatPostMessage) {
        LogUtil.d("[bot][ui][chat] doRefreshView msgId: ${chatPostMessage.deliveryId}")

        val loginUserId = LoginUserInfo.getInstance().getLoginUserId(context)
        val loginUserName = LoginUserInfo.getInstance().getLoginUserName(context)

        val visibleActions = chatPostMessage.actionBearer.getVisibleActions(loginUserId, loginUserName)

        repeat(childCount) { groupIndex ->
            val groupView = getChildAt(groupIndex) as ViewGroup

            val visibleActionRows = visibleActions.getOrNull(groupIndex)

            // Rows with no matching visible group, such as row 2 when there are only two groups,
            // are hidden rather than removed.
            groupView.visibility = visibleActionRows?.let { View.VISIBLE } ?: View.GONE

            repeat(groupView.childCount) { index ->
                val actionItemView = groupView.getChildAt(index) as BotChatActionItemView
                val action = visibleActionRows?.getOrNull(index)
                actionItemView.visibility = action?.let { View.VISIBLE } ?: View.GONE

                action?.let {
                    // The last visible cell in a row gets no right margin, and the others get 5dp.
                    // In [a,b], a gets 5dp and b gets 0.
                    val isLastItem = visibleActionRows?.getOrNull(index + 1) == null
                    val params = actionItemView.layoutParams as LayoutParams
                    params.rightMargin = if (isLastItem) 0 else 5f.getDp2px()
                    actionItemView.layoutParams = params

                    actionItemView.refreshView(chatPostMessage, action)
                }
            }
        }
    }


    fun refreshView(chatPostMessage: ChatPostMessage) {
        // The comparison uses ==, so any bearer equal to the stored one skips the rebuild.
        if (chatPostMessage.actionBearer == tag) {
            return
        }

        checkAddViews(chatPostMessage)

        doRefreshView(chatPostMessage)

        // The tag is stored only after both steps finish, so the next call with an equal bearer is
        // skipped.
        tag = chatPostMessage.actionBearer
    }


    private fun buildBotChatActionItemView(chatPostMessage: ChatPostMessage): BotChatActionItemView {
        val actionItemView = BotChatActionItemView(context)
        LogUtil.d("[bot][ui][chat] buildBotChatActionItemView: ${chatPostMessage.deliveryId}")
        return actionItemView
    }

    private fun buildBotChatActionGroupViewHorizontal(chatPostMessage: ChatPostMessage): LinearLayout {
        val linearLayout = LinearLayout(context)
        // Each row has a fixed height of 36dp and a 5dp gap above it.
        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(36f))
        params.topMargin = 5f.getDp2px()
        linearLayout.layoutParams = params
        linearLayout.orientation = HORIZONTAL

        LogUtil.d("[bot][ui][chat] buildBotChatActionGroupViewHorizontal: ${chatPostMessage.deliveryId}")
        return linearLayout
    }
}
