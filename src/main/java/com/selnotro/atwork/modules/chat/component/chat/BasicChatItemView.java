package com.selnotro.atwork.modules.chat.component.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage;
import com.selnotro.atwork.modules.chat.data.AnchorView;
import com.selnotro.atwork.modules.chat.component.chat.presenter.IChatViewRefreshUIPresenter;
import com.selnotro.atwork.modules.chat.inter.ChatItemClickListener;
import com.selnotro.atwork.modules.chat.inter.ChatItemLongClickListener;
import com.velbevan.workplus.nanxing.R;

import java.util.List;

/**
 * One item of a chat message list. Holds the list's select mode and click listeners, draws the
 * select box, and lets its presenter (if any) fill the content views.
 */
public abstract class BasicChatItemView extends RelativeLayout {

    protected boolean mSelectMode = false;

    protected ChatItemClickListener mChatItemClickListener;

    protected ChatItemLongClickListener mChatItemLongClickListener;

    @SuppressWarnings("rawtypes")
    protected IChatViewRefreshUIPresenter mChatViewRefreshUIPresenter;

    public BasicChatItemView(Context context) {
        super(context);
    }

    public BasicChatItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract ChatPostMessage getMessage();

    @Nullable
    protected ImageView getSelectView() {
        return null;
    }

    @Nullable
    protected View getMessageRootView() {
        return null;
    }

    @Nullable
    protected View getMessageRootTotalContent() {
        return null;
    }

    /** Where the long-press menu is shown: the item's content (no selectable text). */
    public AnchorView getAnchorView() {
        View root = getMessageRootTotalContent();
        return new AnchorView(null != root ? root : this, null);
    }

    @Nullable
    protected Drawable getBlinkDrawable() {
        return null;
    }

    /** The bot action bar under this item; null for items that have none (IBotChatView items have one). */
    @Nullable
    public BotChatView vBotChatView() {
        return null;
    }

    public void setSelectMode(boolean selectMode) {
        mSelectMode = selectMode;
    }

    public void setChatItemClickListener(ChatItemClickListener chatItemClickListener) {
        mChatItemClickListener = chatItemClickListener;
    }

    public void setChatItemLongClickListener(ChatItemLongClickListener chatItemLongClickListener) {
        mChatItemLongClickListener = chatItemLongClickListener;
    }

    protected void registerListener() {
        ImageView selectView = getSelectView();
        if (null != selectView) {
            selectView.setOnClickListener(v -> toggleSelect());
        }
    }

    protected void toggleSelect() {
        ChatPostMessage message = getMessage();
        if (null == message) {
            return;
        }
        message.select = !message.select;
        select(message.select);
    }

    /** Shows the message as picked or not, and tells the list. */
    public void select(boolean selected) {
        ImageView selectView = getSelectView();
        if (null != selectView) {
            selectView.setImageResource(selected ? R.mipmap.w6s_skin_img_icon_selected : R.mipmap.w6s_skin_img_icon_unselected);
            if (null != mChatItemClickListener) {
                mChatItemClickListener.selectClick(getMessage(), selectView, selected);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void refreshItemView(ChatPostMessage message) {
        ImageView selectView = getSelectView();
        if (null != selectView) {
            selectView.setVisibility(mSelectMode ? View.VISIBLE : View.GONE);
            selectView.setImageResource(message.select ? R.mipmap.w6s_skin_img_icon_selected : R.mipmap.w6s_skin_img_icon_unselected);
        }
        if (null != mChatViewRefreshUIPresenter) {
            // A reply's content views show the message it quotes (the reply has views of its own).
            ChatPostMessage quoted = message instanceof ReferenceMessage ? ((ReferenceMessage) message).referencingChatMessage : null;
            mChatViewRefreshUIPresenter.refreshItemView(null != quoted ? quoted : message);
        }
        if (message.isBurn()) {
            burnSkin();
        } else {
            themeSkin();
        }
    }

    /** Only the given parts changed (e.g. streaming text); by default the whole item is redrawn. */
    public void refreshItemViewPayload(ChatPostMessage message, @NonNull List<Object> payloads) {
        refreshItemView(message);
    }

    /** Highlights the item for a moment (e.g. when jumped to from search). */
    public void blink() {
        View root = getMessageRootView();
        Drawable drawable = getBlinkDrawable();
        if (null == root || null == drawable) {
            return;
        }
        Drawable origin = root.getBackground();
        root.setBackground(drawable);
        root.postDelayed(() -> root.setBackground(origin), 1500);
    }

    protected void themeSkin() {
    }

    /** The look of a burn-after-reading message. */
    protected void burnSkin() {
    }
}
