/*
 * Shows a voice bing with a play icon and its duration, using the left-side chat layout. The
 * constructors inflate the layout, bind its views and wire listeners. refreshItemView binds the
 * message, starts a check that shows or hides a dot depending on whether the current user has
 * confirmed the bing, and fills in the title and duration. Taps and long presses act on the bound
 * message and depend on the select mode: in select mode a tap toggles selection; otherwise a tap
 * opens the bing and a long press reports it together with an anchor view.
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
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingVoiceMessage;
import com.selnotro.atwork.manager.BingManager;
import com.selnotro.atwork.manager.model.SetReadableNameParams;
import com.selnotro.atwork.modules.chat.util.ApplicationHelper;
import com.selnotro.atwork.utils.DisplayInfo;
import com.selnotro.atwork.utils.ImageDisplayHelper;

import java.util.UUID;

public class LeftBingVoiceChatItemView extends LeftBasicUserChatItemView {


    /**
     * Set by refreshItemView; the click, long-click and confirm-dot code all read it.
     */
    private BingVoiceMessage mBingVoiceMessage;

    private ImageView mAvatarView;
    private TextView mTvName;
    private TextView mTvInfo;
    private ImageView mSelectView;
    private TextView mTvVoice;
    private TextView mTvJump;
    private ImageView mPortraitView;
    private ImageView mEmblemView;

    private TextView mTvTitle;
    private ImageView mIvDot;

    private LinearLayout mLlChatLeftContent;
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
     * findViews runs before registerListener so that the listeners have views to attach to.
     */
    public LeftBingVoiceChatItemView(Context context) {
        super(context);
        findViews();
        registerListener();
    }
    public LeftBingVoiceChatItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        findViews();
        registerListener();
    }


    private void findViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.chat_left_bing_voice_message, this);
        mVRoot = rootView.findViewById(R.id.rl_root);
        mLlChatLeftContent =  rootView.findViewById(R.id.ll_chat_left_content);
        mAvatarView = (ImageView) rootView.findViewById(R.id.chat_left_text_avatar);
        mTvName = rootView.findViewById(R.id.chat_left_text_username);
        mTvInfo = rootView.findViewById(R.id.tv_left_user_info);
        mSelectView = rootView.findViewById(R.id.left_text_select);
        mTvTitle = rootView.findViewById(R.id.tv_title);
        mTvVoice = rootView.findViewById(R.id.tv_voice);
        mTvJump = rootView.findViewById(R.id.tv_click_jump);
        mIvDot = rootView.findViewById(R.id.iv_dot);
        mPortraitView = rootView.findViewById(R.id.iv_portrait);
        mEmblemView = rootView.findViewById(R.id.iv_emblem);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        // All four views share one handler, so a tap anywhere on the bubble behaves the same.
        mLlChatLeftContent.setOnClickListener(v -> handleClick());
        mTvVoice.setOnClickListener(v -> handleClick());
        mTvTitle.setOnClickListener(v -> handleClick());
        mTvJump.setOnClickListener(v -> handleClick());

        mLlChatLeftContent.setOnLongClickListener(v -> {
            return handleLongClick();
        });
        mTvVoice.setOnLongClickListener(v -> {
            return handleLongClick();
        });
        mTvTitle.setOnLongClickListener(v -> {
            return handleLongClick();
        });
        mTvJump.setOnLongClickListener(v -> {
            return handleLongClick();
        });
    }

    @Override
    protected TextView getConfirmEmergencyView() {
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


    private boolean handleLongClick() {

        // Outside select mode the long press is passed on with the anchor view and consumed by
        // returning true; in select mode it returns false and is left unconsumed.
        if(!mSelectMode){
            mChatItemLongClickListener.bingLongClick(mBingVoiceMessage, getAnchorView());
            return true;
        }
        return false;
    }

    private void handleClick() {
        // In select mode the message's select flag is flipped and the view is updated to match, so
        // the flag stored on the message keeps the choice when the item is bound again.
        if(mSelectMode) {
            mBingVoiceMessage.select = !mBingVoiceMessage.select;
            select(mBingVoiceMessage.select);
        }else {
            if (null != mChatItemClickListener) {
                mChatItemClickListener.bingClick(mBingVoiceMessage);
            }
        }
    }

    @Override
    protected View getMessageRootView() {
        return mVRoot;
    }

    @Override
    public void refreshItemView(ChatPostMessage chatPostMessage) {
        super.refreshItemView(chatPostMessage);
        // The cast requires that this view is only bound to voice bings.
        mBingVoiceMessage = (BingVoiceMessage) chatPostMessage;

        String discussionId = (ParticipantType.Discussion == mBingVoiceMessage.mToType) ? mBingVoiceMessage.to : null;


        refreshConfirmDot();
        // The title is resolved for the sender, with the "received" string as placeholder; the
        // discussion id is set only when the bing went to a discussion.
        SetReadableNameParams params = SetReadableNameParams.newSetReadableNameParams()
                .setTextView(mTvTitle)
                .setUserId(mBingVoiceMessage.from)
                .setDomainId(mBingVoiceMessage.mFromDomain)
                .setDiscussionId(discussionId)
                .setTitleHolder(ApplicationHelper.getResourceString(R.string.bing_msg_receive_title));
        BingManager.getInstance().setReadableTitle(params);

        // Loads the play icon at 14 dp and places it above the duration text.
        DisplayInfo displayInfo = new DisplayInfo();
        displayInfo.setIconRes(R.mipmap.icon_bing_voice_play);
        displayInfo.setSizeDp(14);
        mTvVoice.setCompoundDrawablesWithIntrinsicBounds(null, ImageDisplayHelper.getDrawable(mTvVoice.getContext(), displayInfo), null, null);
        mTvVoice.setText(mBingVoiceMessage.getShowDuration());
    }

    @Override
    protected @NonNull View getContentRootView() {
        return mLlChatLeftContent;
    }

    @Nullable
    @Override
    public View getTagLinerLayout() {
        return null;
    }

    /**
     * Each refresh writes a fresh random tag to the dot before asking whether the current user has
     * confirmed the bing, so that an answer arriving after the view has been refreshed again can
     * be recognised as stale.
     */
    private void refreshConfirmDot() {
        //为避免重复 tag 问题, 使用 uuid
        String uuid = UUID.randomUUID().toString();
        mIvDot.setTag(uuid);

        BingManager.getInstance().querySelfConfirm(mBingVoiceMessage.mBingId, hasSelfConfirm -> {
            // If the tag no longer matches, a later refresh has replaced it and the result is
            // dropped; otherwise the dot is hidden once the current user has confirmed and shown
            // while they have not.
            if(uuid.equals(mIvDot.getTag())){
                if(hasSelfConfirm){
                    mIvDot.setVisibility(View.GONE);
                }else{
                    mIvDot.setVisibility(View.VISIBLE);
                }
            }
        });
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
        return mBingVoiceMessage;
    }
}
