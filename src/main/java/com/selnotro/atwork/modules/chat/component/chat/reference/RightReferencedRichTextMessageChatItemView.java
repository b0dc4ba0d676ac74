/*
 * Renders a right-side chat row for a reference message whose body is rich text. It inflates its
 * own layout and hands each sub-view to RightBasicReferenceUserChatItemView through the overridden
 * getters. The constructor must find the views before it registers listeners, because the
 * listeners use those views. It then attaches a TextChatViewRefreshUIPresenter, which reaches this
 * row through ITextChatView. refreshItemView stores the ReferenceMessage in
 * mReferencedChatMessage, and getMessage and both click handlers read it from there.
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
import androidx.core.content.ContextCompat;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage;
import com.selnotro.atwork.modules.chat.component.ChatSendStatusView;
import com.selnotro.atwork.modules.chat.component.chat.MessageSourceView;
import com.selnotro.atwork.modules.chat.component.chat.PinChatView;
import com.selnotro.atwork.modules.chat.component.chat.SomeStatusView;
import com.selnotro.atwork.modules.chat.component.chat.definition.ITextChatView;
import com.selnotro.atwork.modules.chat.component.chat.presenter.TextChatViewRefreshUIPresenter;
import com.selnotro.atwork.modules.chat.util.AutoLinkHelper;

public class RightReferencedRichTextMessageChatItemView extends RightBasicReferenceUserChatItemView implements ITextChatView {
    /**
     * Message bound by the latest refreshItemView call; null until the first call.
     */
    private ReferenceMessage mReferencedChatMessage;
    private ImageView mPortraitView;

    @Override
    protected ImageView getPortraitView() {
        return mPortraitView;
    }

    public RightReferencedRichTextMessageChatItemView(Context context) {
        super(context);
        // Order matters: findView fills the fields that registerListener reads, so swapping these
        // two calls would dereference null views.
        findView();
        registerListener();

        // The presenter receives this row as an ITextChatView, and contentView() gives it the body
        // TextView.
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
    protected View getMessageRootView(){
        return mVRoot;
    }

    @Override
    protected ChatSendStatusView getChatSendStatusView() {
        return mChatSendStatusView;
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


    private ImageView mIvSelect;
    private View mVRoot;
    private ImageView mIvAvatar;
    private LinearLayout mLlContent;
    private TextView mTvAuthorName;
    private TextView mTvContent;
    private FrameLayout mFlReplay;
    private TextView mTvReply;
    private ChatSendStatusView mChatSendStatusView;
    private LinearLayout mLlSomeStatusInfoWrapperParent;
    private LinearLayout mLlSomeStatusInfo;
    private TextView mTvTime;
    private ImageView mIvSomeStatus;
    private TextView mTvSomeInfo;
    private View mItemRootView;
    private PinChatView mPinChatView;

    @Override
    protected void registerListener() {
        super.registerListener();

        // Outside select mode a tap forwards the referenced message to referenceClickV0. In select
        // mode it flips the message's select flag, for example from false to true, and passes the
        // new value to select().
        mLlContent.setOnClickListener(view -> {
            // Records a plain tap on the shared AutoLinkHelper singleton by clearing its
            // long-press flag before the tap is handled.
            AutoLinkHelper.getInstance().setLongClick(false);

            if(mSelectMode) {
                mReferencedChatMessage.select = !mReferencedChatMessage.select;
                select(mReferencedChatMessage.select);
            } else {
                mChatItemClickListener.referenceClickV0(mReferencedChatMessage);
            }
        });

        mTvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.skin_primary_text));

        // Returns true outside select mode, so the long press is consumed and no click follows. In
        // select mode it returns false, so Android delivers the release as a click and a long
        // press toggles selection just like a tap.
        mLlContent.setOnLongClickListener(view -> {
            AutoLinkHelper.getInstance().setLongClick(true);

            if(!mSelectMode) {
                mChatItemLongClickListener.referenceLongClick(mReferencedChatMessage, getAnchorView());
                return true;
            } else {
                return false;
            }
        });
    }

    private void findView() {
        // Inflating with this as root attaches the layout to this view and returns this, so each
        // lookup below searches the row's own children. The casts throw ClassCastException if a
        // widget type in the layout changes.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.chat_right_referenced_text_message, this);

        mVRoot = v.findViewById(R.id.rl_root);
        mIvAvatar = (ImageView)v.findViewById(R.id.chat_right_text_avatar);
        mLlContent = (LinearLayout)v.findViewById(R.id.ll_chat_right_content);
        mTvAuthorName = (TextView)v.findViewById(R.id.tv_title);
        mTvContent = (TextView)v.findViewById(R.id.tv_content);
        mFlReplay = (FrameLayout)v.findViewById(R.id.fl_reply);
        mTvReply = (TextView)v.findViewById(R.id.tv_reply);
        mIvSelect = (ImageView)v.findViewById(R.id.right_text_select);
        mChatSendStatusView = v.findViewById(R.id.chat_right_text_send_status);
        mLlSomeStatusInfoWrapperParent = v.findViewById(R.id.ll_some_status_info_wrapper_parent);
        mLlSomeStatusInfo = v.findViewById(R.id.ll_some_status_info);
        mTvTime = v.findViewById(R.id.tv_time);
        mTvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.skin_primary_text));
        mIvSomeStatus = v.findViewById(R.id.iv_some_status);
        mTvSomeInfo = v.findViewById(R.id.tv_some_info);
        mPortraitView = v.findViewById(R.id.iv_portrait);
        mPinChatView = v.findViewById(R.id.view_pin);
        mItemRootView = v.findViewById(R.id.chat_right_root_layout);
    }

    @Override
    protected SomeStatusView getSomeStatusView() {
        // Builds a new SomeStatusView on each call rather than caching one. It wires in the reply
        // text, the white one- and two-tick icons, the time and info views, and a content width
        // limit based on the reply frame and the status-info block.
        return SomeStatusView.newSomeStatusView()
                .setVgSomeStatusWrapperParent(mLlSomeStatusInfoWrapperParent)
                .setTvContentShow(mTvReply)
                .setIvStatus(mIvSomeStatus)
                .setTvInfo(mTvSomeInfo)
                .setIconDoubleTick(R.mipmap.icon_double_tick_white)
                .setIconOneTick(R.mipmap.icon_one_tick_white)
                .setTvTime(mTvTime)
                .setMaxTvContentWidthBaseOn(mFlReplay, mLlSomeStatusInfo)
                .setLlSomeStatusInfo(mLlSomeStatusInfo);
    }

    @Override
    public void refreshItemView(ChatPostMessage message) {
        // Assigned before the base refresh, so getMessage() already returns this message if the
        // base class calls it. The cast throws ClassCastException for any other ChatPostMessage
        // type.
        mReferencedChatMessage = ((ReferenceMessage)message);

        super.refreshItemView(message);

    }

    @NonNull
    @Override
    protected View getContentRootView() {
        // Prefers the whole row layout when the inflated layout contains it and falls back to the
        // content block otherwise. That keeps the @NonNull contract as long as findView located
        // the content block.
        if(null != mItemRootView) {
            return mItemRootView;
        }

        return mLlContent;
    }

    @Override
    public TextView contentView() {
        return mTvContent;
    }

    @Override
    protected MessageSourceView getMessageSourceView() {
        // This layout has no message-source view, so the base class receives null.
        return null;
    }
}
