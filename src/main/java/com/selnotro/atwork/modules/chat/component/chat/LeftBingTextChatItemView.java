/*
 * Shows a bing as a text bubble using the left-side chat layout, for both text bings and voice
 * bings. The constructors inflate the layout, bind its views and then wire click and long-click
 * listeners. refreshItemView binds a message each time the item is shown: a voice bing is turned
 * into a BingTextMessage copy whose content is an audio label, and parts of the bubble are shown
 * or hidden depending on whether the operation is "recall". The overridden getters hand the bound
 * views and message to LeftBasicUserChatItemView, and clicks read mBingTextMessage, so a message
 * must be bound before they rely on it.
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
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingTextMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingVoiceMessage;
import com.selnotro.atwork.manager.BingManagerV2;
import com.selnotro.atwork.manager.model.SetReadableNameParams;
import com.selnotro.atwork.utils.TextViewHelper;
import com.w6s.W6sKt;

public class LeftBingTextChatItemView extends LeftBasicUserChatItemView {

    /**
     * Holds the message passed in when it is already a BingTextMessage; for a voice bing it holds
     * a new copy built in refreshItemView, so changes made to it do not reach the original voice
     * message.
     */
    private BingTextMessage mBingTextMessage;


    /**
     * Kept so refreshItemView can load the title placeholder string.
     */
    private Context mContext;
    private ImageView mAvatarView;
    private TextView mTvName;
    private TextView mTvInfo;
    private ImageView mSelectView;
    private LinearLayout mLlSomeStatusInfo;
    private TextView mTvJump;
    private ImageView mPortraitView;
    private ImageView mEmblemView;
    private TextView mTvTime;
    private TextView mTvContent;
    private TextView mTvTitle;
    private View mSplit;
    private LinearLayout mLlSomeStatusInfoWrapperParent;

    private LinearLayout mLLChatLeftContent;
    private View mVRoot;

    @Override
    protected ImageView getPortraitView() {
        return mPortraitView;
    }

    @Override
    protected ImageView getEmblemView() {
        return mEmblemView;
    }

    /**
     * findViews must run before registerListener, because the listeners are attached to the views
     * that findViews looks up.
     */
    public LeftBingTextChatItemView(Context context) {
        super(context);
        mContext = context;
        findViews();
        registerListener();
    }
    public LeftBingTextChatItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        findViews();
        registerListener();
    }


    /**
     * Inflates the layout with this view as its parent, so the inflated views become children of
     * this item, then stores the views the getters and refreshItemView use.
     */
    private void findViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.chat_left_bing_text_message, this);
        mVRoot = rootView.findViewById(R.id.rl_root);
        mPortraitView = rootView.findViewById(R.id.iv_portrait);
        mEmblemView = rootView.findViewById(R.id.iv_emblem);
        mLLChatLeftContent =  rootView.findViewById(R.id.ll_chat_left_content);
        mAvatarView = (ImageView) rootView.findViewById(R.id.chat_left_text_avatar);
        mTvName = rootView.findViewById(R.id.chat_left_text_username);
        mTvInfo = rootView.findViewById(R.id.tv_left_user_info);
        mSelectView = rootView.findViewById(R.id.left_text_select);
        mTvTitle = rootView.findViewById(R.id.tv_title);
        mTvContent = rootView.findViewById(R.id.tv_content);
        mTvJump = rootView.findViewById(R.id.tv_click_jump);
        mSplit = rootView.findViewById(R.id.v_split);
        mLlSomeStatusInfoWrapperParent = rootView.findViewById(R.id.ll_some_status_info_wrapper_parent);
        mLlSomeStatusInfo = rootView.findViewById(R.id.ll_some_status_info);
        mTvTime = rootView.findViewById(R.id.tv_time);
        mPortraitView = rootView.findViewById(R.id.iv_portrait);
        mEmblemView = rootView.findViewById(R.id.iv_emblem);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        // The content container and each of its text views get the same handler, so a tap anywhere
        // on the bubble is handled once, the same way.
        mLLChatLeftContent.setOnClickListener(v -> handleClick());
        mTvContent.setOnClickListener(v -> handleClick());
        mTvTitle.setOnClickListener(v -> handleClick());
        mTvJump.setOnClickListener(v -> handleClick());

        // The long-click handler always returns false, so a long press on these views is left
        // unconsumed.
        mLLChatLeftContent.setOnLongClickListener(v -> {
            return handleLongClick();
        });
        mTvContent.setOnLongClickListener(v -> {
            return handleLongClick();
        });
        mTvTitle.setOnLongClickListener(v -> {
            return handleLongClick();
        });
        mTvJump.setOnLongClickListener(v -> {
            return handleLongClick();
        });
    }

    @Nullable
    @Override
    protected SomeStatusView getSomeStatusView() {
        // A new SomeStatusView is built on each call, wrapping the content text, the time view and
        // the status containers of this layout.
        return SomeStatusView.newSomeStatusView()
                .setVgSomeStatusWrapperParent(mLlSomeStatusInfoWrapperParent)
                .setTvContentShow(mTvContent)
                .setTvTime(mTvTime)
                .setLlSomeStatusInfo(mLlSomeStatusInfo);
    }

    @Nullable
    @Override
    public View getTagLinerLayout() {
        return null;
    }

    @Override
    protected MessageSourceView getMessageSourceView() {
        return null;
    }

    @Override
    protected TextView getSubTitleView() {
        return null;
    }

    @Override
    protected TextView getConfirmEmergencyView() {
        return null;
    }

    private void handleClick() {
        if (null != mChatItemClickListener) {
            // Clicks are forwarded only for the "reset" operation, compared without case; for a
            // listener that is null or any other operation, such as "recall", the tap does
            // nothing.
            if (mBingTextMessage.mOperation.equalsIgnoreCase("reset")) {
                mChatItemClickListener.bingClick(mBingTextMessage);
            }
        }
    }

    private boolean handleLongClick() {
        return false;
    }

    @Override
    protected View getMessageRootView() {
        return mVRoot;
    }

    @Override
    public void refreshItemView(ChatPostMessage chatPostMessage) {
        super.refreshItemView(chatPostMessage);
        // A voice bing is copied field by field into a text message so the rest of this method can
        // treat both kinds the same way.
        if(chatPostMessage instanceof BingVoiceMessage){
            BingVoiceMessage bingVoiceMessage = (BingVoiceMessage) chatPostMessage;
            mBingTextMessage = new BingTextMessage();
            mBingTextMessage.mBingId = bingVoiceMessage.mBingId;
            mBingTextMessage.mBingCreatorId = bingVoiceMessage.mBingCreatorId;
            mBingTextMessage.mOperation = bingVoiceMessage.mOperation;
            // For "recall" the voice message's own content is kept; otherwise the content becomes
            // the localized audio label in brackets, for example "[Audio]" when the string
            // resource reads "Audio".
            mBingTextMessage.mContent = "recall".equalsIgnoreCase(bingVoiceMessage.mOperation) ? bingVoiceMessage.mContent : "[" + W6sKt.getCtxApp().getString(R.string.audio) + "]";

            mBingTextMessage.mToType = bingVoiceMessage.mToType;
            mBingTextMessage.to = bingVoiceMessage.to;
            mBingTextMessage.mFromDomain = bingVoiceMessage.mFromDomain;
        }else{
            mBingTextMessage = (BingTextMessage) chatPostMessage;
        }


        // The recipient id counts as a discussion id only when the message goes to a discussion;
        // for any other recipient type it is null.
        String discussionId = (ParticipantType.Discussion == mBingTextMessage.mToType) ? mBingTextMessage.to : null;
        SetReadableNameParams params = SetReadableNameParams.newSetReadableNameParams()
                .setTextView(mTvTitle)
                .setUserId(mBingTextMessage.mBingCreatorId)
                .setDomainId(mBingTextMessage.mFromDomain)
                .setDiscussionId(discussionId)
                .setTitleHolder(mContext.getString(R.string.bing_has_been_edit));
        // A recalled bing hides the split line, the title and the jump link and shows the time;
        // any other operation does the reverse.
        mSplit.setVisibility(mBingTextMessage.mOperation.equalsIgnoreCase("recall") ? View.GONE : View.VISIBLE);
        mTvTitle.setVisibility(mBingTextMessage.mOperation.equalsIgnoreCase("recall") ? View.GONE : View.VISIBLE);
        mTvJump.setVisibility(mBingTextMessage.mOperation.equalsIgnoreCase("recall") ? View.GONE : View.VISIBLE);
        mTvTime.setVisibility(mBingTextMessage.mOperation.equalsIgnoreCase("recall") ? View.VISIBLE : View.GONE);
        BingManagerV2.Companion.getINSTANCE().setReadableTitle(params);
        mTvContent.setText(mBingTextMessage.mContent);
        // Highlights the bracketed audio label in the accent colour, the same text that a
        // non-recalled voice bing was given as its content.
        TextViewHelper.highlightKey(mTvContent, "[" + W6sKt.getCtxApp().getString(R.string.audio) + "]", R.color.skin_accent0);
    }

    @Override
    protected @NonNull View getContentRootView() {
        return mLLChatLeftContent;
    }

    @Override
    protected ImageView getSelectView() {
        return mSelectView;
    }

    @Override
    protected TextView getNameView() {
        return mTvName;
    }

    @Override
    protected TextView getInfoView() {
        return mTvInfo;
    }

    @Override
    protected ImageView getAvatarView() {
        return mAvatarView;
    }

    @Override
    protected ChatPostMessage getMessage() {
        // Returns the bound message, which for a voice bing is the copy built in refreshItemView.
        return mBingTextMessage;
    }
}
