/*
 * Extends the base chat item so that sent messages also refresh a send-status view. After the base
 * refresh, refreshItemView hands the message to the view from getChatSendStatusView and sets its
 * resend action.
 */
package com.selnotro.atwork.modules.chat.component.chat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.modules.chat.component.ChatSendStatusView;
import com.selnotro.atwork.modules.chat.service.ChatService;

/** A chat item the signed-in user sent: its sending state (spinner, failed: a tap sends it again) beside the content. */
public abstract class RightBasicUserChatItemView extends BasicUserChatItemView {

    public RightBasicUserChatItemView(Context context) {
        super(context);
    }

    public RightBasicUserChatItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The default returns null, so subclasses without a status view skip the status step.
     */
    @Nullable
    protected ChatSendStatusView getChatSendStatusView() {
        return null;
    }

    @Override
    public void refreshItemView(ChatPostMessage message) {
        super.refreshItemView(message);
        ChatSendStatusView statusView = getChatSendStatusView();
        if (null != statusView) {
            statusView.setChatPostMessage(message);
            // The listener is set again on every refresh; a resend passes the failed message to
            // ChatService.sendMessageOnBackground with a null first argument.
            statusView.setReSendListener(failed -> ChatService.sendMessageOnBackground(null, failed));
        }
    }
}
