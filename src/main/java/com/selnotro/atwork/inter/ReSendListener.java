/*
 * A callback that hands a failed chat message back so it can be sent again.
 */
package com.selnotro.atwork.inter;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

/**
 * 发送失败的消息被点击重发
 */
public interface ReSendListener {

    void reSendMessage(ChatPostMessage chatPostMessage);
}
