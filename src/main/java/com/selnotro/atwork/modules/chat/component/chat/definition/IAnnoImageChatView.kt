package com.selnotro.atwork.modules.chat.component.chat.definition

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Images with a comment: the image grid, the comment, and the comment's status line area. */
interface IAnnoImageChatView : IChatView {
    fun mediaContentView(): RecyclerView

    fun commentView(): TextView

    fun commentAndSomeStatusInfoView(): View?
}
