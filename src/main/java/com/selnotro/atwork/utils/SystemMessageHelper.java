/*
 * After a system message is added, refreshes the session-list entry for its chat and asks an open
 * chat screen to redraw its message list.
 */
package com.selnotro.atwork.utils;

import android.content.Context;
import android.text.TextUtils;

import com.selnotro.atwork.infrastructure.model.chat.SystemChatMessage;
import com.selnotro.atwork.modules.chat.util.ChatDetailExposeBroadcastSender;
import com.selnotro.atwork.modules.chat.util.SessionRefreshHelper;

/**
 * 系统消息(灰色提示行)的通知: 消息已加入会话后, 让会话列表中该会话与打开的聊天界面刷新
 */
public class SystemMessageHelper {

    public static void newSystemMessageNotice(Context context, SystemChatMessage message) {
        String sessionId = message.getContextChatId();
        // With no chat id, the refresh that takes no session id is used instead of the per-session
        // one.
        if (TextUtils.isEmpty(sessionId)) {
            SessionRefreshHelper.notifyRefreshSession();
        } else {
            SessionRefreshHelper.notifyRefreshSession(sessionId);
        }
        ChatDetailExposeBroadcastSender.refreshMessageListViewUI();
    }
}
