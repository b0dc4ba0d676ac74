/*
 * Contract for views that render a chat message in forward previews.
 */
package com.selnotro.atwork.component.forwardDialog

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage

/**
 * 用于选择转发的时候展示的消息
 */
interface IForwardMsg {

    fun forwardMsg(message: ChatPostMessage)

}
