/*
 * Declares the text view that a text chat message's content is written into.
 */
package com.selnotro.atwork.modules.chat.component.chat.definition

import android.widget.TextView

interface ITextChatView : IChatView {
    fun contentView(): TextView
}
