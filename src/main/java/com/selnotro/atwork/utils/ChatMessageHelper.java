/*
 * Static helpers around chat messages. Sending goes to ImSocketService, and each notify method
 * triggers the same chat-list refresh broadcast. dealWithChatMessage fills in direction, status
 * and read flags on fetched messages in place. The rest build display strings from message fields
 * and app resources.
 */
package com.selnotro.atwork.utils;

import android.content.Context;

import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.model.ReadStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.modules.chat.util.ChatDetailExposeBroadcastSender;
import com.selnotro.atwork.services.ImSocketService;
import com.velbevan.workplus.nanxing.R;
import com.w6s.W6sKt;

import java.util.List;
import java.util.Locale;

/**
 * 聊天消息的通用处理: 发送、收到/更新后通知聊天界面、从服务器取回的消息补全状态、显示文本
 */
public class ChatMessageHelper {

    /** 服务器拒收: 不支持的消息类型 */
    public static final int REJECT_CODE_NOT_SUPPORT = 205003;

    private static final long KB = 1024;
    private static final long MB = 1024 * 1024;

    /** 通过 IM 长连接发送(未连接时排队, 连上后发出) */
    public static boolean sendMessage(PostTypeMessage message) {
        return ImSocketService.sendMessage(message);
    }

    /** 收到一条消息: 打开的聊天界面刷新消息列表 */
    public static void notifyMessageReceived(PostTypeMessage message) {
        // The whole open list is refreshed; the message itself is not inspected.
        ChatDetailExposeBroadcastSender.refreshMessageListViewUI();
    }

    /** 聊天里的消息被更新(如被后续操作覆盖): 打开的聊天界面刷新 */
    public static void notifyMessageInChatUpdated(List<? extends ChatPostMessage> messages) {
        // A null or empty list triggers no refresh.
        if (null == messages || messages.isEmpty()) {
            return;
        }
        ChatDetailExposeBroadcastSender.refreshMessageListViewUI();
    }

    /** 群公告已清空: 打开的该群聊天界面刷新(公告栏随之隐藏) */
    public static void notifyDiscussionNoticeEmpty(String discussionId) {
        ChatDetailExposeBroadcastSender.refreshMessageListViewUI();
    }

    /**
     * 从服务器取回(漫游/历史)的消息补全本地状态: 发送方向, 发送状态(已撤回/被拒收的保持), 以及已读状态;
     * newMessage 为 true 时别人发来的消息记为未读, 否则(历史消息)记为已读
     */
    public static void dealWithChatMessage(Context context, ChatPostMessage message, boolean newMessage) {
        if (null == message) {
            return;
        }
        // With no login user id, every message is treated as received.
        String loginUserId = LoginUserInfo.getInstance().getLoginUserId(context);
        // Only a missing or unfinished send state becomes Sended; any other status on a fetched
        // message is kept.
        if (null == message.chatStatus || ChatStatus.Sending == message.chatStatus || ChatStatus.Not_Send == message.chatStatus) {
            message.chatStatus = ChatStatus.Sended;
        }
        if (null != loginUserId && loginUserId.equals(message.from)) {
            message.chatSendType = ChatSendType.SENDER;
            // Own messages keep any read state they already carry and get Unread only when it is
            // null.
            if (null == message.read) {
                message.read = ReadStatus.Unread;
            }
        } else {
            message.chatSendType = ChatSendType.RECEIVER;
            // Other people's messages always get their read state reset from newMessage, whatever
            // they carried.
            message.read = newMessage ? ReadStatus.Unread : ReadStatus.AbsolutelyRead;
        }
    }

    /** 文件大小显示: 不足 1MB 时显示 KB, 否则 MB(保留一位小数) */
    public static String getMBOrKBString(long size) {
        if (size < 0) {
            size = 0;
        }
        // Example: 50 bytes is 0.049KB, raised to "0.1KB" so a non-empty file does not show zero;
        // 0 shows "0.0KB", 1536 gives "1.5KB" and 1048576 gives "1.0MB".
        if (size < MB) {
            double kb = (double) size / KB;
            if (size > 0 && kb < 0.1) {
                kb = 0.1;
            }
            // Locale.US keeps the decimal point a dot in every UI language. Sizes just under 1MB
            // can round to "1024.0KB".
            return String.format(Locale.US, "%.1fKB", kb);
        }
        return String.format(Locale.US, "%.1fMB", (double) size / MB);
    }

    /** 发送者的显示名: 群里优先用群昵称, 其次本人名字, 再次显示名, 都没有时用账号 id */
    public static String getReadableNameShow(Context context, ChatPostMessage message) {
        String[] names = {message.mMyNameInDiscussion, message.mMyName, message.mDisplayName};
        // Null and empty names are skipped; the first non-empty one of the name in the discussion,
        // the own name and the display name wins.
        for (String name : names) {
            if (null != name && !name.isEmpty()) {
                return name;
            }
        }
        // With no name at all, the sender id is used, or "" when that is null too.
        return null == message.from ? "" : message.from;
    }

    /** 被服务器拒收时在消息下方显示的提示 */
    public static String getRejectTip(ChatPostMessage message) {
        // Only code 205003 gets the specific text; every other code, including 0, gets the generic
        // one.
        if (REJECT_CODE_NOT_SUPPORT == message.rejectCode) {
            return W6sKt.getCtxApp().getString(R.string.message_rejected_not_support);
        }
        return W6sKt.getCtxApp().getString(R.string.message_rejected);
    }

    /** 消息里以存储形式写的 "@全部人员" 换成当前语言的 "@所有人" */
    public static void replaceAtAllText(Context context, TextChatMessage message) {
        if (null == message.text) {
            return;
        }
        // Every occurrence is replaced, using the at-all label from the context's resources.
        message.text = message.text.replace("@全部人员", "@" + context.getString(R.string.at_all_group));
    }
}
