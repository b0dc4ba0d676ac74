/*
 * Shows a received quoted-message chat bubble on the left side whose quoted part is plain or rich
 * text in a single content view. The constructor inflates the layout and caches its child views,
 * then adds click handlers on the content area, then creates a text refresh presenter that reads
 * the content view through contentView. refreshItemView stores the ReferenceMessage before the
 * base refresh runs, and the click handlers and getMessage read that stored message.
 */
package com.selnotro.atwork.modules.chat.component.chat.reference;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage;
import com.selnotro.atwork.modules.chat.component.chat.MessageSourceView;
import com.selnotro.atwork.modules.chat.component.chat.PinChatView;
import com.selnotro.atwork.modules.chat.component.chat.SomeStatusView;
import com.selnotro.atwork.modules.chat.component.chat.definition.ITextChatView;
import com.selnotro.atwork.modules.chat.component.chat.presenter.TextChatViewRefreshUIPresenter;
import com.selnotro.atwork.modules.chat.util.AutoLinkHelper;

public class LeftReferencedRichTextMessageChatItemView extends LeftBasicReferenceUserChatItemView implements ITextChatView {

    @Override
    protected ImageView getEmblemView() {
        return mEmblemView;
    }

    @Override
    protected ImageView getPortraitView() {
        return mPortraitView;
    }


    private TextView mTvName;

    private TextView mTvSubTitle;

    private TextView mTvInfo;

    private ImageView mIvAvatar;

    private LinearLayout mLlContent;

    private TextView mTvAuthorName;

    private TextView mTvContent;

    private TextView mTvReply;

    /**
     * Frame around the reply text; getSomeStatusView uses it to cap the reply text width.
     */
    private FrameLayout mFlReplay;

    private ReferenceMessage mReferencedChatMessage;

    private ImageView mIvSelect;
    /**
     * Lookup of chat_right_root_layout; it stays null when the inflated layout has no view with
     * that id, and getContentRootView then falls back to mLlContent.
     */
    private View mItemRootView;
    private LinearLayout mLlSomeStatusInfoWrapperParent;

    private LinearLayout mLlSomeStatusInfo;

    private TextView mTvTime;

    private ImageView mIvSomeStatus;

    private LinearLayout mLlTags;

    private PinChatView mPinChatView;

    private View mVRoot;

    private ImageView mPortraitView;

    private ImageView mEmblemView;

    public LeftReferencedRichTextMessageChatItemView(Context context) {
        super(context);
        // Views are looked up before registerListener runs because the handlers are attached to
        // mLlContent.
        findView();
        registerListener();
        // The presenter receives this view and fills the quoted text through contentView.
        mChatViewRefreshUIPresenter = new TextChatViewRefreshUIPresenter(this);
    }

    @Override
    TextView getAuthorNameView() {
        return mTvAuthorName;
    }

    @Override
    TextView getReplyView() {
        return mTvReply;
    }

    @Override
    protected View getMessageRootView() {
        return mVRoot;
    }

    @Override
    protected ImageView getAvatarView() {
        return mIvAvatar;
    }

    @Override
    protected ImageView getSelectView() {
        return mIvSelect;
    }

    @Override
    protected ChatPostMessage getMessage() {
        return mReferencedChatMessage;
    }

    @Override
    protected void registerListener() {
        super.registerListener();

        // A tap clears the shared long-press flag. In select mode it toggles the message's
        // selection and redraws it; otherwise it passes the quoted message to referenceClickV0.
        mLlContent.setOnClickListener(v -> {
            AutoLinkHelper.getInstance().setLongClick(false);
            if (mSelectMode) {
                mReferencedChatMessage.select = !mReferencedChatMessage.select;
                select(mReferencedChatMessage.select);
            } else {
                mChatItemClickListener.referenceClickV0(mReferencedChatMessage);
            }
        });

        // The long press is consumed (true) only outside select mode, after the reference menu is
        // requested at the anchor view; in select mode it returns false.
        mLlContent.setOnLongClickListener(v -> {
            AutoLinkHelper.getInstance().setLongClick(true);
            if (!mSelectMode) {
                mChatItemLongClickListener.referenceLongClick(mReferencedChatMessage, getAnchorView());
                return true;
            }

            return false;
        });
    }

    private void findView() {
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflater adds the layout to this view as its root, so the lookups that follow search
        // the inflated children.
        View mView = inflater.inflate(R.layout.chat_left_referenced_text_message, this);

        mVRoot = mView.findViewById(R.id.rl_root);
        mTvName = (TextView) mView.findViewById(R.id.chat_left_text_username);
        mPortraitView = mView.findViewById(R.id.iv_portrait);
        mEmblemView = mView.findViewById(R.id.iv_emblem);
        mTvSubTitle = (TextView) mView.findViewById(R.id.chat_left_text_sub_title);
        mTvInfo = mView.findViewById(R.id.tv_left_user_info);
        mIvAvatar = (ImageView) mView.findViewById(R.id.chat_left_text_avatar);
        mLlContent = mView.findViewById(R.id.ll_chat_left_content);
        mTvAuthorName = mView.findViewById(R.id.tv_title);
        mTvContent = mView.findViewById(R.id.tv_content);
        mFlReplay = mView.findViewById(R.id.fl_reply);
        mTvReply = mView.findViewById(R.id.tv_reply);

        mIvSelect = mView.findViewById(R.id.left_text_select);

        mLlSomeStatusInfoWrapperParent = mView.findViewById(R.id.ll_some_status_info_wrapper_parent);
        mLlSomeStatusInfo = mView.findViewById(R.id.ll_some_status_info);
        mTvTime = mView.findViewById(R.id.tv_time);
        mIvSomeStatus = mView.findViewById(R.id.iv_some_status);
        mLlTags = mView.findViewById(R.id.ll_tags);
        mPinChatView = mView.findViewById(R.id.view_pin);
        mItemRootView = mView.findViewById(R.id.chat_right_root_layout);
    }

    @Override
    protected SomeStatusView getSomeStatusView() {
        // Unlike the multipart row, no tint colour is set here. The reply text width is capped
        // based on mFlReplay and the status info row.
        return SomeStatusView.newSomeStatusView()
                .setVgSomeStatusWrapperParent(mLlSomeStatusInfoWrapperParent)
                .setTvContentShow(mTvReply)
                .setIvStatus(mIvSomeStatus)
                .setTvTime(mTvTime)
                .setMaxTvContentWidthBaseOn(mFlReplay, mLlSomeStatusInfo)
                .setLlSomeStatusInfo(mLlSomeStatusInfo);

    }

    @Override
    public void refreshItemView(ChatPostMessage chatMessage) {
        // The message is stored before super.refreshItemView, so any getMessage call made during
        // the base refresh returns the new message.
        mReferencedChatMessage = (ReferenceMessage)chatMessage;
        super.refreshItemView(chatMessage);
    }

    @Override
    protected TextView getNameView() {
        return mTvName;
    }

    @Override
    protected TextView getSubTitleView() {
        return mTvSubTitle;
    }

    @Override
    protected TextView getInfoView() {
        return mTvInfo;
    }

    @Override
    @Nullable
    public View getTagLinerLayout() {
        return mLlTags;
    }

    @NonNull
    @Override
    protected View getContentRootView() {
        // Uses mItemRootView when the layout has one, otherwise the content LinearLayout.
        return null != mItemRootView ? mItemRootView : mLlContent;
    }

    @Override
    public TextView contentView() {
        return mTvContent;
    }

    @Override
    protected TextView getConfirmEmergencyView() {
        // No emergency-confirm view in this layout; null is returned.
        return null;
    }

    @Override
    protected MessageSourceView getMessageSourceView() {
        // No message-source view in this layout; null is returned.
        return null;
    }
}
