package com.selnotro.atwork.modules.chat.inter;

import com.selnotro.atwork.modules.chat.data.AnchorView;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

/** Long presses on the items of a chat message list: the screen shows the message's menu at anchor. */
public interface ChatItemLongClickListener {

    void textLongClick(ChatPostMessage message, AnchorView anchor);

    void richTextLongClick(ChatPostMessage message, AnchorView anchor);

    void bingLongClick(ChatPostMessage message, AnchorView anchor);

    void docLongClick(ChatPostMessage message, AnchorView anchor);

    void meetingTemplateLongClick(ChatPostMessage message, AnchorView anchor);

    void redPacketLongClick(ChatPostMessage message, AnchorView anchor);

    void referenceLongClick(ChatPostMessage message, AnchorView anchor);

    void shareLongClick(ChatPostMessage message, AnchorView anchor);

    void taskLongClick(ChatPostMessage message, AnchorView anchor);
}
