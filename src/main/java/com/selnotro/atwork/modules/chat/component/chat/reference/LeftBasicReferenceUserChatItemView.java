package com.selnotro.atwork.modules.chat.component.chat.reference;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage;
import com.selnotro.atwork.modules.chat.component.chat.LeftBasicUserChatItemView;

/**
 * A received message that quotes another: the quoted message's sender above, the reply below;
 * the kinds of quoted content are its subclasses.
 */
public abstract class LeftBasicReferenceUserChatItemView extends LeftBasicUserChatItemView {

    public LeftBasicReferenceUserChatItemView(Context context) {
        super(context);
    }

    public LeftBasicReferenceUserChatItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the name of the quoted message's sender. */
    abstract TextView getAuthorNameView();

    /** Shows the reply. */
    abstract TextView getReplyView();

    @Override
    public void refreshItemView(ChatPostMessage message) {
        super.refreshItemView(message);
        showReference(message, getAuthorNameView(), getReplyView());
    }

    /** Puts the quoted message's sender and the reply of a ReferenceMessage into the views given. */
    static void showReference(ChatPostMessage message, TextView authorNameView, TextView replyView) {
        if (!(message instanceof ReferenceMessage)) {
            return;
        }
        ReferenceMessage reference = (ReferenceMessage) message;
        ChatPostMessage quoted = reference.referencingChatMessage;
        if (null != authorNameView && null != quoted) {
            authorNameView.setText(TextUtils.isEmpty(quoted.mMyName) ? quoted.from : quoted.mMyName);
        }
        if (null != replyView) {
            replyView.setText(reference.reply);
        }
    }
}
