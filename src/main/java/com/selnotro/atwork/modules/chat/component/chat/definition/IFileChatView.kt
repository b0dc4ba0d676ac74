package com.selnotro.atwork.modules.chat.component.chat.definition

import android.widget.ImageView
import android.widget.TextView

/** A file chat view: the file type icon and the file name; list items also show size and state. */
interface IFileChatView : IChatView {
    fun coverView(): ImageView

    fun titleView(): TextView

    fun sizeView(): TextView? = null

    fun statusView(): TextView? = null
}
