package com.selnotro.atwork.modules.chat.component.chat.definition

import android.widget.ImageView

/** A short video chat view: its cover frame. */
interface IMicroVideoChatView : IChatView {
    fun coverView(): ImageView
}
