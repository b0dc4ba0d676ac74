package com.selnotro.atwork.modules.chat.component.chat.definition

import android.view.View
import android.widget.TextView

interface ITodoChatView : IChatView {
    fun vTodoLayout(): View

    fun tvTodo(): TextView

    fun tvTodoAnalyse(): TextView
}
