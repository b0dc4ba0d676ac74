package com.selnotro.atwork.modules.chat.inter;

import android.view.View;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

/** Long presses on the items of a chat message list: the screen shows the message's menu at anchor. */
public interface ChatItemLongClickListener {

    void textLongClick(ChatPostMessage message, View anchor);

    void richTextLongClick(ChatPostMessage message, View anchor);

    void bingLongClick(ChatPostMessage message, View anchor);

    void docLongClick(ChatPostMessage message, View anchor);

    void meetingTemplateLongClick(ChatPostMessage message, View anchor);

    void redPacketLongClick(ChatPostMessage message, View anchor);

    void referenceLongClick(ChatPostMessage message, View anchor);

    void shareLongClick(ChatPostMessage message, View anchor);

    void taskLongClick(ChatPostMessage message, View anchor);
}
