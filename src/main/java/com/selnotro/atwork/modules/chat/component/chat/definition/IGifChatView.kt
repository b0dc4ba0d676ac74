package com.selnotro.atwork.modules.chat.component.chat.definition

import android.widget.ImageView

/** An image chat view with the "GIF" tag. */
interface IGifChatView : IChatView {
    fun contentView(): ImageView

    fun gifTagView(): ImageView
}
