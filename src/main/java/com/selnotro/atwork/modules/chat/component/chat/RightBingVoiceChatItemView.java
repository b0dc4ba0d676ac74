/*
 * Shows an outgoing bing voice message as a right-aligned chat row, showing the voice duration
 * instead of text. The constructor inflates the layout and looks up the views, then attaches the
 * listeners. refreshItemView stores the bound message, which the handlers and getMessage use. Taps
 * and long presses on the bubble, title, voice label or jump text either toggle selection in
 * select mode or pass the message to the click or long-click listener.
 */
package com.selnotro.atwork.modules.chat.component.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingVoiceMessage;
import com.selnotro.atwork.manager.BingManager;
import com.selnotro.atwork.manager.model.SetReadableNameParams;
import com.selnotro.atwork.modules.chat.component.ChatSendStatusView;
import com.selnotro.atwork.modules.chat.util.ApplicationHelper;

public class RightBingVoiceChatItemView extends RightBasicUserChatItemView {
    private View mVRoot;
    private ImageView mAvatarView;
    private ImageView mSelectView;

    private LinearLayout mLlChatRightContent;
    private TextView mTvTitle;
    private TextView mTvVoice;
    private TextView mTvJump;

    private ImageView mPortraitView;

    private BingVoiceMessage mBingVoiceMessage;

    public RightBingVoiceChatItemView(Context context) {
        super(context);
        // The views must be looked up before registerListener runs, since each listener is
        // attached to a field that findViews sets.
        findViews();
        registerListener();
    }

    public RightBingVoiceChatItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        findViews();
        registerListener();
    }

    private void findViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout directly to this item view.
        View view = inflater.inflate(R.layout.chat_right_bing_voice_message, this);
        mVRoot = view.findViewById(R.id.rl_root);
        mLlChatRightContent = view.findViewById(R.id.ll_chat_right_content);
        mAvatarView = view.findViewById(R.id.chat_right_text_avatar);
        mSelectView = view.findViewById(R.id.right_text_select);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvVoice = view.findViewById(R.id.tv_voice);
        mTvJump = view.findViewById(R.id.tv_click_jump);
        mPortraitView = view.findViewById(R.id.iv_portrait);
    }

    @Override
    protected ImageView getPortraitView() {
        return mPortraitView;
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        // The bubble, title, voice label and jump text all share one click handler and one
        // long-click handler, so they behave the same.
        mLlChatRightContent.setOnClickListener(v -> handleClick());
        mTvVoice.setOnClickListener(v -> handleClick());
        mTvTitle.setOnClickListener(v -> handleClick());
        mTvJump.setOnClickListener(v -> handleClick());

        mLlChatRightContent.setOnLongClickListener(v -> handleLongClick());
        mTvVoice.setOnLongClickListener(v -> handleLongClick());
        mTvTitle.setOnLongClickListener(v -> handleLongClick());
        mTvJump.setOnLongClickListener(v -> handleLongClick());
    }

    /**
     * The long press is consumed (true) only when the listener is notified outside select mode; in
     * select mode false is returned.
     */
    private boolean handleLongClick() {
        if (!mSelectMode) {
            mChatItemLongClickListener.bingLongClick(mBingVoiceMessage, getAnchorView());
            return true;
        }

        return false;
    }

    private void handleClick() {
        if (mSelectMode) {
            // Flips the selection flag stored on the message and then updates the select view to
            // match; two taps restore the original state.
            mBingVoiceMessage.select = !mBingVoiceMessage.select;
            select(mBingVoiceMessage.select);
            return;
        }

        // A tap outside select mode is ignored when no click listener is set.
        if (null != mChatItemClickListener) {
            mChatItemClickListener.bingClick(mBingVoiceMessage);
        }
    }

    @Override
    protected View getMessageRootView() {
        return mVRoot;
    }

    @Override
    public void refreshItemView(ChatPostMessage pChatBaseMessage) {
        super.refreshItemView(pChatBaseMessage);
        // The cast assumes a BingVoiceMessage is bound; any other message type throws
        // ClassCastException.
        this.mBingVoiceMessage = (BingVoiceMessage) pChatBaseMessage;
        String discussionId = null;
        // The discussion id is set only when the message went to a discussion, and is null for
        // other recipient types.
        if (ParticipantType.Discussion == mBingVoiceMessage.mToType) {
            discussionId = mBingVoiceMessage.to;
        }
        SetReadableNameParams params = SetReadableNameParams.newSetReadableNameParams().setTextView(mTvTitle).setUserId(((PostTypeMessage)mBingVoiceMessage).from)
                .setDomainId(mBingVoiceMessage.mFromDomain).setDiscussionId(discussionId)
                .setTitleHolder(ApplicationHelper.getResourceString(R.string.bing_msg_receive_title));
        // BingManager fills mTvTitle from these parameters, using the receive-title string as the
        // title holder.
        BingManager.getInstance().setReadableTitle(params);
        // The label shows the text returned by getShowDuration rather than message content.
        mTvVoice.setText(mBingVoiceMessage.getShowDuration());
    }

    @Override
    protected ImageView getSelectView() {
        return mSelectView;
    }

    @Override
    protected ImageView getAvatarView() {
        return mAvatarView;
    }

    @Override
    protected ChatPostMessage getMessage() {
        return mBingVoiceMessage;
    }

    @NonNull
    @Override
    protected View getContentRootView() {
        return mLlChatRightContent;
    }

    @Nullable
    @Override
    protected ChatSendStatusView getChatSendStatusView() {
        // Returns null, so this item has no send status view.
        return null;
    }

    @Nullable
    @Override
    protected MessageSourceView getMessageSourceView() {
        // Returns null, so this item has no message source view.
        return null;
    }
}
