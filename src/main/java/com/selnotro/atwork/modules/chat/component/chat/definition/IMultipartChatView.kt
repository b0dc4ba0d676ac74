package com.selnotro.atwork.modules.chat.component.chat.definition

import android.widget.TextView

/** A merged-messages chat view: its title and the first lines of the messages. */
interface IMultipartChatView : IChatView {
    fun titleView(): TextView

    fun descView(): TextView
}
