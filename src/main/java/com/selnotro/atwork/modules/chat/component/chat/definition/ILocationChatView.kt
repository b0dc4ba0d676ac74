/*
 * A chat view contract that adds a text view for the location description.
 */
package com.selnotro.atwork.modules.chat.component.chat.definition

import android.widget.TextView

interface ILocationChatView : IChatView {
    fun descView(): TextView
}
