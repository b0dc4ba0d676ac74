/*
 * A file chat view that also exposes a text view for a comment.
 */
package com.selnotro.atwork.modules.chat.component.chat.definition

import android.widget.TextView

interface IAnnoFileChatView : IFileChatView {
    fun commentView(): TextView
}
