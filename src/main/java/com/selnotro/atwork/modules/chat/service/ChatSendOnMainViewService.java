package com.selnotro.atwork.modules.chat.service;

import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

/**
 * Sends a message that the open chat screen already shows (e.g. a sticker once its upload is done)
 * over the IM connection.
 */
public class ChatSendOnMainViewService {

    public static void sendNewMessageToIM(Session session, ChatPostMessage message) {
        ChatService.sendMessageOnBackground(session, message);
    }
}
