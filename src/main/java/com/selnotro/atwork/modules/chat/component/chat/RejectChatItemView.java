/*
 * Shows a rejected chat message as a single-text system row. The constructor inflates the
 * system-message layout into this view. refreshItemView then stores the message and shows the text
 * that getRejectReason picks. For reject code 205003, a not-supported string replaces the
 * message's own reason: a bot-specific one if isFromBot says so, otherwise a generic one. Empty
 * text falls back to a generic rejected string.
 */
package com.selnotro.atwork.modules.chat.component.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RejectChatMessage;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.modules.app.manager.AppManager;
import com.selnotro.atwork.modules.chat.component.ChatDetailItemDataRefresh;
import com.selnotro.atwork.modules.chat.component.chat.definition.ISystemChaatView;

import java.util.List;

public class RejectChatItemView extends RelativeLayout implements ChatDetailItemDataRefresh, ISystemChaatView {

    private TextView mMessageView;
    /**
     * Null until refreshItemView receives a RejectChatMessage, so getMsgId guards against it.
     */
    private RejectChatMessage mRejectPostMessage;

    public RejectChatItemView(Context context) {
        super(context);
        // Must run before any refresh, since refreshItemView writes to mMessageView.
        findView();
    }

    private void findView() {
        LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the layout to this view and returns this view, so the
        // lookup runs on it.
        View rootView = layoutInflater.inflate(R.layout.chat_system_message, this);
        mMessageView = rootView.findViewById(R.id.chat_system_message);
    }

    @Override
    public void refreshItemView(ChatPostMessage chatPostMessage) {
        // Other message types are ignored, leaving any earlier text in place.
        if(chatPostMessage instanceof RejectChatMessage) {
            mRejectPostMessage = ((RejectChatMessage)chatPostMessage);
            String rejectReason = getRejectReason();
            mMessageView.setText(rejectReason);
            mMessageView.setMaxLines(20);
        }
    }

    @NonNull
    private String getRejectReason() {
        String localString =  mRejectPostMessage.rejectReasonContent;

        // reject code for an unsupported message type
        if(205003 == mRejectPostMessage.rejectCode) {
            if(isFromBot()) {
                localString = getContext().getString(org.apache.cordova.R.string.bot_no_support_message_tip);
            }else {
                localString = getContext().getString(R.string.message_rejected_not_support);
            }
        }

        // Covers a message with no reason text of its own.
        if(StringUtils.isEmpty(localString)) {
            localString = getContext().getString(R.string.message_rejected);
        }
        return localString;
    }

    private boolean isFromBot() {
        boolean isRobot = false;

        // A true flag on the message decides at once; otherwise only app-context chats look up the
        // sending app locally. An app not found locally yields false.
        if(mRejectPostMessage.isFromBot()) {
            isRobot = mRejectPostMessage.isFromBot();
        }else if(mRejectPostMessage.isContextW6sAppChat()) {
            PostTypeMessage post = mRejectPostMessage;
            App app = AppManager.getInstance().queryAppLocalSync(post.from);

            if(null != app) {
                isRobot = app.mIsRobot;
            }

        }
        return isRobot;
    }

    @Override
    public void refreshItemViewPayload(ChatPostMessage postMessage, List<Object> payloads) {

    }

    @Override
    public void refreshMessagesContext(List<ChatPostMessage> messages) {

    }

    public String getMsgId() {
        // Returns null before the first accepted refresh.
        if(mRejectPostMessage != null) {
            return mRejectPostMessage.deliveryId;
        }
        return null;
    }

    @NonNull
    @Override
    public TextView contentView() {
        return mMessageView;
    }
}
