/*
 * Tracks drag selection of chat messages, using each ChatPostMessage's select flag as the state
 * and repainting only rows that currently have a bound view holder. selectedMessage and
 * cancelSelectedMessage walk a position range, filter it through isLegalMessage, set row alpha,
 * vibrate briefly and repaint the rows they changed. handleCancelSelect resets all flags and
 * rebinds the adapter. The hasUnselectByManual flag keeps drag selection away from a row until
 * handleCancelSelect clears it.
 */
package com.selnotro.atwork.modules.chat.util

import android.content.Context
import android.os.Handler
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup

import com.selnotro.atwork.api.sdk.discussion.requestJson.SelectMemberShareMessageReq
import com.selnotro.atwork.infrastructure.model.chat.SystemChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.utils.ScreenUtils
import com.selnotro.atwork.modules.chat.adapter.ChatDetailListAdapterV2
import com.selnotro.atwork.modules.chat.component.InterceptRecyclerView
import com.selnotro.atwork.modules.chat.component.chat.BasicUserChatItemView

/**
 * 处理消息的滑动选择
 */
object MessageScrollSelectHelper {


    /**
     * The range is start..end when anchor is -1, and anchor..end otherwise. When immediate is
     * true, the range shrinks to its first position: with anchor 3 and end 7 it covers 3 to 7, or
     * only 3 when immediate. An inverted range is empty. Only the upper bound is checked, so
     * positions must be non-negative.
     */
    fun selectedMessage(start: Int, anchor: Int, end: Int, messages: List<ChatPostMessage>,
                        mChatListView: InterceptRecyclerView, vibrator: Vibrator, immediate: Boolean) {
        var startPosition = start
        var endPosition = end

        val needUpdateList = ArrayList<Int>()
        if(-1 == anchor) {
            if(immediate) {
                // 立即更新选中状态
                endPosition = start
            }
        } else {
            if(immediate) {
                // 立即更新选中状态
                endPosition = anchor
            }
            startPosition = anchor
        }
        for (index in startPosition .. endPosition) {
            if (index < messages.size){
                val message = messages[index]

                if (isLegalMessage(message)) {

                    // reachMaxCount rescans the whole list for each position, so selections made
                    // earlier in this loop count toward the 99 limit.
                    if (!message.select && !message.hasUnselectByManual && !reachMaxCount(messages)) {
                        message.select = true
                        needUpdateList.add(index)
                    }

                    setAlphaBySupportMessage(mChatListView, index)

                } else {
                    setAlphaByNoSupportMessage(mChatListView, index)
                }
            }
        }
        if (needUpdateList.size > 0) {
            if(vibrator.hasVibrator()) {
                vibrator.vibrate(25)
            }
            // The delayed path uses a Handler on the calling thread's Looper, so it must run on a
            // thread that has a Looper. The select flags are already set, so only the repaint
            // waits 500 ms.
            if(!immediate) {
                val handler = Handler()
                handler.postDelayed( {
                    updateSelectStatus(needUpdateList, mChatListView)
                }, 500)
            } else {
                updateSelectStatus(needUpdateList, mChatListView)
            }
        }
    }

    /**
     * Unselects anchor..selectedPosition inclusive, with the anchor row included. For anchor 2 and
     * selectedPosition 5, size is 3 and the indices are 2 until 6, which is 2 to 5. Nothing
     * happens when anchor is -1 or when selectedPosition is not above it.
     */
    fun cancelSelectedMessage(selectedPosition: Int, anchor: Int, messages: List<ChatPostMessage>,
                              mChatListView: InterceptRecyclerView, vibrator: Vibrator) {
        if(-1 == anchor) {
            return
        }
        if (selectedPosition > anchor) {
            val needUpdateList = ArrayList<Int>()
            val size = selectedPosition - anchor
            for (index in anchor until anchor + 1 + size) {
                if (index < messages.size) {
                    val message = messages[index]

                    if (isLegalMessage(message)) {

                        if (message.select && !message.hasUnselectByManual) {
                            message.select = false
                            needUpdateList.add(index)
                        }
                        setAlphaBySupportMessage(mChatListView, index)
                    } else {
                        setAlphaByNoSupportMessage(mChatListView, index)
                    }
                }
            }

            if (needUpdateList.size > 0) {
                if(vibrator.hasVibrator()) {
                    vibrator.vibrate(25)
                }
                // Off-screen positions have no holder and are skipped, so only their flag changes.
                needUpdateList.forEach {
                    val holder = mChatListView.findViewHolderForAdapterPosition(it)
                    val itemView = holder?.itemView
                    if (itemView is BasicUserChatItemView) {
                        itemView.updateSelect(false)
                    }
                }
            }
        }
    }

    /**
     * Clears the manual marker on every message but clears select only on legal ones, so an
     * illegal message marked by handleSelectShareMessages stays selected. notifyDataSetChanged
     * then rebinds every row.
     */
    fun handleCancelSelect(messages: List<ChatPostMessage>, mChatDetailArrayListAdapter: ChatDetailListAdapterV2) {
        messages.forEach {
            it.hasUnselectByManual = false
            if(isLegalMessage(it) && it.select) {
                it.select = false
            }
        }
        mChatDetailArrayListAdapter.notifyDataSetChanged()
    }

    fun updateSelectStatus(needUpdateList: ArrayList<Int>, mChatListView: InterceptRecyclerView) {
        needUpdateList.forEach {
            val holder = mChatListView.findViewHolderForAdapterPosition(it)
            val itemView = holder?.itemView
            if (itemView is BasicUserChatItemView) {
                itemView.updateSelect(true)
            }
        }
    }

    /**
     * 判断消息是否是合法的
     */
    fun isLegalMessage(chatPostMessage: ChatPostMessage): Boolean {
        // Each failing check excludes the message: system messages, undone messages and messages
        // that cannot be forwarded.
        if (chatPostMessage is SystemChatMessage) {
            return false
        }
        if (chatPostMessage.isUndo) {
            return false
        }
        if (!supportTypeMessage(chatPostMessage)){
            return false
        }
        return true
    }


    fun supportTypeMessage(chatPostMessage: ChatPostMessage): Boolean {
        return MessageItemPopUpHelp.canForward(chatPostMessage, false, true)
    }

    /**
     * 处理已经share过的消息, 设置选中
     */
    fun handleSelectShareMessages(messages: List<ChatPostMessage>, shareMessages: ArrayList<SelectMemberShareMessageReq>) {
        // The nested scan marks every message that matches any request's deliveryId. It ignores
        // legality and the 99 limit, and duplicate requests just set the flag again.
        shareMessages.forEach {
            messages.forEach { message ->
                if (it.deliveryId.equals(message.deliveryId)) {
                    message.select = true
                }
            }
        }
    }

    /**
     * Positions without a bound view holder are ignored, and the same holds for the half-opacity
     * variant below.
     */
    fun setAlphaBySupportMessage(chatListView: InterceptRecyclerView, index: Int) {
        val holder = chatListView.findViewHolderForAdapterPosition(index)
        val itemView = holder?.itemView
        itemView?.alpha = 1f
    }


    fun setAlphaByNoSupportMessage(chatListView: InterceptRecyclerView, index: Int) {
        val holder = chatListView.findViewHolderForAdapterPosition(index)
        val itemView = holder?.itemView
        itemView?.alpha = 0.5f
    }

    /**
     * True once 99 or more messages across the whole list are selected, whatever set them.
     */
    private fun reachMaxCount(list: List<ChatPostMessage>): Boolean {
        val selectedList = list.filter {
            it.select
        }
        val count = selectedList.size
        return count >= 99
    }

    /**
     * 增加一个空的FootView撑开屏幕
     */
    fun addEmptyChatListFooterView(context: Context, adapterV2: ChatDetailListAdapterV2) {
        val footerView = View(context)
        footerView.layoutParams = ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context))
        // The footer view is built on every call but added only when hasFooterLayout reports none.
        if (!adapterV2.hasFooterLayout()) {
            adapterV2.addFooterView(footerView)
        }
    }
}
