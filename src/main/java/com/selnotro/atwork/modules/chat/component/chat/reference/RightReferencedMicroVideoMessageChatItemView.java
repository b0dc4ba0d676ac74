/*
 * Renders the sender's own chat bubble for a message that quotes a short video. It inflates a
 * layout, keeps its child views, and hands them to the base reference-item class through getter
 * overrides. The constructor stores the session, binds the views, registers listeners and then
 * creates a refresh presenter tied to this view. refreshItemView records the current message,
 * which the click handlers and getMessage read later, and updates the pin marker. In select mode a
 * tap toggles selection; otherwise taps and long presses go to the item listeners, and a tap on
 * the cover opens the image switch screen.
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

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage;
import com.selnotro.atwork.modules.chat.component.ChatSendStatusView;
import com.selnotro.atwork.modules.chat.component.chat.MessageSourceView;
import com.selnotro.atwork.modules.chat.component.chat.PinChatView;
import com.selnotro.atwork.modules.chat.component.chat.SomeStatusView;
import com.selnotro.atwork.modules.chat.component.chat.definition.IMicroVideoChatView;
import com.selnotro.atwork.modules.chat.component.chat.presenter.MicroVideoChatViewRefreshUIPresenter;
import com.selnotro.atwork.modules.chat.util.AutoLinkHelper;
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity;
import com.selnotro.atwork.modules.pin.util.PinHelper;

public class RightReferencedMicroVideoMessageChatItemView extends RightBasicReferenceUserChatItemView implements IMicroVideoChatView {

    private ImageView mCoverView;

    private FrameLayout mFlReply;
    private TextView mTvAuthorName;
    private TextView mTvReply;
    private LinearLayout mLlContent;
    private ImageView mIvSelect;
    private ChatSendStatusView mChatSendStatusView;
    private ImageView mIvAvatar;
    private View mVRoot;

    private LinearLayout mLlSomeStatusInfoWrapperParent;
    private LinearLayout mLlSomeStatusInfo;
    private TextView mTvTime;
    private ImageView mIvSomeStatus;
    private TextView mTvSomeInfo;
    /**
     * Used only in refreshItemView, together with the message's delivery id, to refresh the pin
     * marker.
     */
    private Session mSession;

    private PinChatView viewPin;

    private ImageView mPortraitView;
    @Override
    protected ImageView getPortraitView() {
        return mPortraitView;
    }

    /**
     * Assigned in refreshItemView; the click handlers and getMessage read it, so they rely on a
     * refresh having happened first.
     */
    private ReferenceMessage mReferencedChatMessage;

    public RightReferencedMicroVideoMessageChatItemView(Context context, Session session) {
        super(context);

        this.mSession = session;
        // findView must run before registerListener, because registerListener attaches handlers to
        // mLlContent and mCoverView, which stay null until findView assigns them.
        findView();
        registerListener();

        // The presenter gets this view as an IMicroVideoChatView, whose coverView method exposes
        // mCoverView.
        mChatViewRefreshUIPresenter = new MicroVideoChatViewRefreshUIPresenter(context, this);
    }


    @Override
    protected View getMessageRootView() {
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

    @Override
    protected void registerListener() {
        // The base class's listeners are registered first; the content and cover handlers below
        // are added after them.
        super.registerListener();

        mLlContent.setOnClickListener((v) -> {
                    // Records on the shared AutoLinkHelper that this touch was a tap rather than a
                    // long press.
                    AutoLinkHelper.getInstance().setLongClick(false);

                    // In select mode a tap flips the message's select flag and redraws the
                    // selection state; otherwise it goes to the reference click callback.
                    if (mSelectMode) {
                        mReferencedChatMessage.select = !mReferencedChatMessage.select;
                        select(mReferencedChatMessage.select);
                    } else {
                        mChatItemClickListener.referenceClickV0(mReferencedChatMessage);
                    }
                }
        );
        mLlContent.setOnLongClickListener((v) -> {
                    AutoLinkHelper.getInstance().setLongClick(true);
                    // Outside select mode the long press is consumed by returning true, so no tap
                    // follows. In select mode it returns false, so the normal click, and with it
                    // the selection toggle, still runs on release.
                    if (!mSelectMode) {
                        mChatItemLongClickListener.referenceLongClick(mReferencedChatMessage, getAnchorView());
                        return true;
                    }
                    return false;
                }
        );

        // Opens the image switch screen with the quoted message (referencingChatMessage), not with
        // the wrapping reference message.
        mCoverView.setOnClickListener((v) -> ImageSwitchInChatActivity.showImageSwitchView(getContext(), mReferencedChatMessage.referencingChatMessage, null));

    }

    private void findView() {
        // Inflating with this view as root attaches the layout to it, so chatItemView is this view
        // itself and each lookup below searches the whole item.
        LayoutInflater mInflater = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        View chatItemView = mInflater.inflate(R.layout.chat_right_referenced_micro_video_message, this);

        mVRoot = chatItemView.findViewById(R.id.rl_root);
        mIvAvatar = (ImageView) chatItemView.findViewById(R.id.chat_right_text_avatar);
        mLlContent = (LinearLayout) chatItemView.findViewById(R.id.ll_chat_right_content);
        mTvAuthorName = (TextView) chatItemView.findViewById(R.id.tv_title);
        mCoverView = (ImageView) chatItemView.findViewById(R.id.iv_video_cover);
        mTvReply = (TextView) chatItemView.findViewById(R.id.tv_reply);
        mIvSelect = (ImageView) chatItemView.findViewById(R.id.right_text_select);
        mChatSendStatusView = (ChatSendStatusView) chatItemView.findViewById(R.id.chat_right_text_send_status);

        mFlReply = (FrameLayout) chatItemView.findViewById(R.id.fl_reply);
        mLlSomeStatusInfoWrapperParent = (LinearLayout) chatItemView.findViewById(R.id.ll_some_status_info_wrapper_parent);
        mLlSomeStatusInfo = (LinearLayout) chatItemView.findViewById(R.id.ll_some_status_info);
        mTvTime = (TextView) chatItemView.findViewById(R.id.tv_time);
        mIvSomeStatus = (ImageView) chatItemView.findViewById(R.id.iv_some_status);
        mTvSomeInfo = (TextView) chatItemView.findViewById(R.id.tv_some_info);

        viewPin = chatItemView.findViewById(R.id.view_pin);

        mPortraitView = chatItemView.findViewById(R.id.iv_portrait);
    }

    @Override
    protected SomeStatusView getSomeStatusView() {
        // A new SomeStatusView is built on every call. It uses the reply text as its content view
        // and the white tick icons, and it passes mFlReply and mLlSomeStatusInfo to the
        // width-limit setter.
        return SomeStatusView.newSomeStatusView()
                .setVgSomeStatusWrapperParent(mLlSomeStatusInfoWrapperParent)
                .setTvContentShow(mTvReply)
                .setIvStatus(mIvSomeStatus)
                .setTvInfo(mTvSomeInfo)
                .setIconDoubleTick(R.mipmap.icon_double_tick_white)
                .setIconOneTick(R.mipmap.icon_one_tick_white)
                .setTvTime(mTvTime)
                .setMaxTvContentWidthBaseOn(mFlReply, mLlSomeStatusInfo)
                .setLlSomeStatusInfo(mLlSomeStatusInfo);
    }


    @Override
    public void refreshItemView(ChatPostMessage chatMessage) {
        // The base refresh runs before mReferencedChatMessage is updated, so a getMessage call
        // made during it sees the previous message, or null on the first refresh.
        super.refreshItemView(chatMessage);

        // The cast throws ClassCastException if the message is not a ReferenceMessage.
        mReferencedChatMessage = (ReferenceMessage) chatMessage;
        PinHelper.refreshMessagePinnedUI(viewPin, mSession, chatMessage.deliveryId);

    }

    @NonNull
    @Override
    protected View getContentRootView() {
        return mLlContent;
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
    protected MessageSourceView getMessageSourceView() {
        // Returns null, so this item supplies no message-source view.
        return null;
    }


    @Override
    public ImageView coverView() {
        // Exposes the video cover image to the micro-video refresh presenter.
        return mCoverView;
    }
}
