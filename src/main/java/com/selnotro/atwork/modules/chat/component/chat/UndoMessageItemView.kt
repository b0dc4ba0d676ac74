package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.velbevan.workplus.nanxing.R

/** A withdrawn message in the chat list: a notice line in its place, without its content. */
class UndoMessageItemView(context: Context) : NoticeMessageChatItemView(context) {

    override fun refreshItemView(message: ChatPostMessage) {
        tvNotice.setText(R.string.message_undo_tip)
    }
}
