package com.selnotro.atwork.modules.chat.component;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

import java.util.List;

/** A chat list item that draws a message (not a user bubble: notices, red-packet records...). */
public interface ChatDetailItemDataRefresh {

    void refreshItemView(ChatPostMessage message);

    /** Only parts changed; by default the item is drawn again. */
    default void refreshItemViewPayload(ChatPostMessage message, List<Object> payloads) {
        refreshItemView(message);
    }

    /** The messages of the list, for items that need their neighbours. */
    default void refreshMessagesContext(List<ChatPostMessage> messages) {
    }
}
