package com.selnotro.atwork.inter;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

/**
 * 消息发送失败后, 点击重发
 */
public interface ReSendListener {

    void reSendMessage(ChatPostMessage message);
}
