/*
 * Declares the image view that an image chat message is drawn into.
 */
package com.selnotro.atwork.modules.chat.component.chat.definition

import android.widget.ImageView

interface IImageChatView : IChatView {
    fun contentView(): ImageView
}
