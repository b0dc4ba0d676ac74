/*
 * Base type for presenters that redraw one chat view; T restricts the message subtype each
 * subclass accepts.
 */
package com.selnotro.atwork.modules.chat.component.chat.presenter

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IChatView

abstract class IChatViewRefreshUIPresenter<T: ChatPostMessage>(chatView: IChatView) {

    /**
     * 根据消息刷新条目视图
     */
    abstract fun refreshItemView(chatPostMessage: T)
}
