package com.selnotro.atwork.modules.chat.component.chat.reference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.modules.chat.component.chat.RightBasicUserChatItemView;

/**
 * A sent message that quotes another: the quoted message's sender above, the reply below;
 * the kinds of quoted content are its subclasses.
 */
public abstract class RightBasicReferenceUserChatItemView extends RightBasicUserChatItemView {

    public RightBasicReferenceUserChatItemView(Context context) {
        super(context);
    }

    public RightBasicReferenceUserChatItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the name of the quoted message's sender. */
    abstract TextView getAuthorNameView();

    /** Shows the reply. */
    abstract TextView getReplyView();

    @Override
    public void refreshItemView(ChatPostMessage message) {
        super.refreshItemView(message);
        LeftBasicReferenceUserChatItemView.showReference(message, getAuthorNameView(), getReplyView());
    }
}
