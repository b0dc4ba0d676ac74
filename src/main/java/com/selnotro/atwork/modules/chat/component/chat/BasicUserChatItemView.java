/*
 * Adds the parts of an item sent by a person to the base chat item. registerListener keeps the
 * base select-box tap and adds two more: a content-area tap toggles selection in select mode and
 * otherwise goes to handleContentRootViewClick, while avatar taps and long presses reach the click
 * listener only outside select mode. refreshItemView runs the base refresh first and then sets the
 * avatar, the hidden parts, the status view and the urgent line. Each part comes from an
 * overridable getter, and a null result skips that step.
 */
package com.selnotro.atwork.modules.chat.component.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.utils.ImageCacheHelper;

/**
 * A chat item sent by a person: avatar (tap opens the person), the time and read line, the source
 * line, and the content area whose taps the subclass handles.
 */
public abstract class BasicUserChatItemView extends BasicChatItemView {

    public BasicUserChatItemView(Context context) {
        super(context);
    }

    public BasicUserChatItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Abstract, yet registerListener and refreshItemView still check its result for null before
     * using it.
     */
    protected abstract ImageView getAvatarView();

    @Nullable
    protected ImageView getPortraitView() {
        return null;
    }

    @Nullable
    protected abstract MessageSourceView getMessageSourceView();

    @Nullable
    protected View getContentRootView() {
        return null;
    }

    @Nullable
    protected SomeStatusView getSomeStatusView() {
        return null;
    }

    @Nullable
    protected View getTagLinerLayout() {
        return null;
    }

    @Nullable
    protected TextView getConfirmEmergencyView() {
        return null;
    }

    @Nullable
    public TextView getSelectTextView() {
        return null;
    }

    /** True when the subclass handled a tap on the content area itself. */
    protected boolean handleContentRootViewClick() {
        // The default handles nothing; the content-area click listener calls this without reading
        // its result.
        return false;
    }

    @Override
    protected void registerListener() {
        // The base wiring of the select-box tap runs first, so both the box and the content area
        // toggle the same message flag.
        super.registerListener();
        View contentRoot = getContentRootView();
        if (null != contentRoot) {
            contentRoot.setOnClickListener(v -> {
                if (mSelectMode) {
                    toggleSelect();
                } else {
                    handleContentRootViewClick();
                }
            });
        }
        ImageView avatarView = getAvatarView();
        if (null != avatarView) {
            avatarView.setOnClickListener(v -> {
                ChatPostMessage message = getMessage();
                // The tap is dropped with no message, in select mode, or with no listener;
                // otherwise the sender's id, domain and type go out with the message.
                if (null == message || mSelectMode || null == mChatItemClickListener) {
                    return;
                }
                mChatItemClickListener.avatarClick(message.from, message.mFromDomain, message.mFromType, message);
            });
            avatarView.setOnLongClickListener(v -> {
                ChatPostMessage message = getMessage();
                if (null == message || mSelectMode || null == mChatItemClickListener) {
                    // When any of the same three checks fails, false leaves the long press
                    // unconsumed; true marks it handled once the listener has it.
                    return false;
                }
                mChatItemClickListener.avatarLongClick(message.from, message.mFromDomain, message.mFromType);
                return true;
            });
        }
    }

    @Override
    public void refreshItemView(ChatPostMessage message) {
        // The base refresh (select box, presenter content, burn or theme skin) runs before this
        // item's own parts are set.
        super.refreshItemView(message);
        ImageView avatarView = getAvatarView();
        if (null != avatarView) {
            // The avatar is loaded from the message's mMyAvatar media id with the account avatar
            // options.
            ImageCacheHelper.displayImageByMediaId(message.mMyAvatar, avatarView, ImageCacheHelper.getMyAccountAvatarOptions());
        }
        ImageView portraitView = getPortraitView();
        if (null != portraitView) {
            // Portrait, source line and tag layout are hidden on every refresh, so none of them
            // stays visible from an earlier bind of this view.
            portraitView.setVisibility(View.GONE);
        }
        MessageSourceView sourceView = getMessageSourceView();
        if (null != sourceView) {
            sourceView.hideSource();
        }
        SomeStatusView someStatusView = getSomeStatusView();
        if (null != someStatusView) {
            someStatusView.refresh(message);
        }
        View tagLayout = getTagLinerLayout();
        if (null != tagLayout) {
            tagLayout.setVisibility(View.GONE);
        }
        refreshEmergencyStatus(message);
    }

    /**
     * Redraws the select box after a drag selection changed the message's select flag: picked
     * (selected) or cleared, and tells the list like a tap would.
     */
    public void updateSelect(boolean selected) {
        // With no message only the box is redrawn; select informs the listener only when a select
        // view exists.
        ChatPostMessage message = getMessage();
        if (null != message) {
            message.select = selected;
        }
        select(selected);
    }

    /** An urgent message shows its "confirm" line; others hide it. */
    protected void refreshEmergencyStatus(ChatPostMessage message) {
        TextView confirmView = getConfirmEmergencyView();
        if (null != confirmView) {
            confirmView.setVisibility(message.isEmergency() ? View.VISIBLE : View.GONE);
        }
    }
}
