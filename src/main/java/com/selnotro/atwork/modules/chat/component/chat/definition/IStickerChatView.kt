/*
 * Declares the image view that a sticker chat message is drawn into.
 */
package com.selnotro.atwork.modules.chat.component.chat.definition

import android.widget.ImageView

interface IStickerChatView : IChatView {
    fun contentView(): ImageView
}
