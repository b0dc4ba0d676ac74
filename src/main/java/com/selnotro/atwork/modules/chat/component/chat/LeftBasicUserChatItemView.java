/*
 * Extends the person-item refresh for received messages. After the shared refresh it writes the
 * sender's name into the name view and shows it, then hides the subtitle, info and emblem views.
 * Each view comes from an overridable getter that returns null by default, and a null view is
 * skipped.
 */
package com.selnotro.atwork.modules.chat.component.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

/** A chat item received from someone else: their name above the content (in discussions). */
public abstract class LeftBasicUserChatItemView extends BasicUserChatItemView {

    public LeftBasicUserChatItemView(Context context) {
        super(context);
    }

    public LeftBasicUserChatItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Nullable
    protected TextView getNameView() {
        return null;
    }

    @Nullable
    protected TextView getSubTitleView() {
        return null;
    }

    @Nullable
    protected TextView getInfoView() {
        return null;
    }

    @Nullable
    protected ImageView getEmblemView() {
        return null;
    }

    @Override
    public void refreshItemView(ChatPostMessage message) {
        super.refreshItemView(message);
        TextView nameView = getNameView();
        if (null != nameView) {
            // A null or empty name in the discussion falls back to mMyName.
            String name = null != message.mMyNameInDiscussion && !message.mMyNameInDiscussion.isEmpty()
                    ? message.mMyNameInDiscussion : message.mMyName;
            nameView.setText(name);
            nameView.setVisibility(View.VISIBLE);
        }
        TextView subTitleView = getSubTitleView();
        if (null != subTitleView) {
            // Subtitle, info and emblem are hidden on every refresh, whatever the message.
            subTitleView.setVisibility(View.GONE);
        }
        TextView infoView = getInfoView();
        if (null != infoView) {
            infoView.setVisibility(View.GONE);
        }
        ImageView emblemView = getEmblemView();
        if (null != emblemView) {
            emblemView.setVisibility(View.GONE);
        }
    }
}
