package com.selnotro.atwork.modules.chat.component.chat.definition

import android.widget.ImageView
import android.widget.TextView

/** A file chat view: the file type icon and the file name. */
interface IFileChatView : IChatView {
    fun coverView(): ImageView

    fun titleView(): TextView
}
