package com.selnotro.atwork.modules.chat.component.chat.definition

import android.widget.ImageView
import android.widget.TextView

/** A shared link chat view: its cover, title and summary. */
interface IShareLinkChatView : IChatView {
    fun coverView(): ImageView

    fun titleView(): TextView

    fun summaryView(): TextView
}
