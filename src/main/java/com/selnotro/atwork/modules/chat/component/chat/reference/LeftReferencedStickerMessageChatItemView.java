/*
 * Shows an incoming chat row for a message that quotes a sticker. It inflates its layout, hands
 * the subviews to the base class through the overridden getters, and wires tap and long-press
 * handling. The constructor must call findView before registerListener, because the listeners
 * attach to views that inflation fills in. refreshItemView stores the bound message as a
 * ReferenceMessage, which the click handlers and getMessage read afterwards, and then refreshes
 * the pin marker for the session. Tapping the image opens a sticker viewer only when the quoted
 * message is a StickerChatMessage.
 */
package com.selnotro.atwork.modules.chat.component.chat.reference;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbevan.workplus.module.sticker.activity.StickerViewActivity;
import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage;
import com.selnotro.atwork.modules.chat.component.chat.MessageSourceView;
import com.selnotro.atwork.modules.chat.component.chat.PinChatView;
import com.selnotro.atwork.modules.chat.component.chat.SomeStatusView;
import com.selnotro.atwork.modules.chat.component.chat.definition.IStickerChatView;
import com.selnotro.atwork.modules.chat.component.chat.presenter.StickerChatViewRefreshUIPresenter;
import com.selnotro.atwork.modules.chat.util.AutoLinkHelper;
import com.selnotro.atwork.modules.pin.util.PinHelper;
import com.selnotro.atwork.support.AtworkBaseActivity;
import com.w6s.W6sKt;

public class LeftReferencedStickerMessageChatItemView extends LeftBasicReferenceUserChatItemView implements IStickerChatView {

    private TextView mTvName;
    private TextView mTvSubTitle;
    private ImageView mEmblemView;
    private ImageView mPortraitView;
    private TextView mTvAuthorName;

    private ImageView mIvAvatar;

    private LinearLayout mLlContent;
    private View mVRoot;
    private ImageView mIvContent;
    private FrameLayout mFlReply;
    private TextView mTvReply;
    private ImageView mIvSelect;

    private ImageView mIvSomeStatus;
    private LinearLayout mLlSomeStatusInfo;
    private LinearLayout mLlSomeStatusInfoWrapperParent;
    private TextView mTvTime;
    private TextView mTvInfo;

    /**
     * Message currently bound to this row. It is null until the first refreshItemView, and every
     * click handler and getMessage dereference or return it.
     */
    private ReferenceMessage mReferencedChatMessage;

    private LinearLayout mLlTags;

    private PinChatView viewPin;
    /**
     * Session given to the constructor, used only to look up whether the bound message is pinned.
     */
    private Session mSession;

    @Override
    protected ImageView getEmblemView() {
        return mEmblemView;
    }

    @Override
    protected ImageView getPortraitView() {
        return mPortraitView;
    }

    /**
     * Steps run in order: findView fills the view fields, then registerListener attaches handlers
     * to mLlContent and mIvContent, which would throw if still null. Finally the base-class
     * presenter field is set to a sticker presenter that receives this row as its
     * IStickerChatView.
     */
    public LeftReferencedStickerMessageChatItemView(Context context, Session session) {
        super(context);
        mSession = session;
        findView();
        registerListener();
        mChatViewRefreshUIPresenter = new StickerChatViewRefreshUIPresenter(this);
    }

    @Override
    public ImageView contentView() {
        return mIvContent;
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
        // A tap first clears the shared long-click flag. In select mode it toggles the message's
        // select flag and redraws the check mark, so two taps select and then deselect. Otherwise
        // it passes the referencing message to referenceClickV0.
        mLlContent.setOnClickListener(v -> {
            AutoLinkHelper.getInstance().setLongClick(false);
            if (mSelectMode) {
                mReferencedChatMessage.select = !mReferencedChatMessage.select;
                select(mReferencedChatMessage.select);
            } else {
                mChatItemClickListener.referenceClickV0(mReferencedChatMessage);
            }

        });

        // The long press is consumed (returns true) only outside select mode. In select mode it
        // returns false, and Android then also delivers the click on release, so a long press
        // toggles selection like a tap.
        mLlContent.setOnLongClickListener(v -> {
            AutoLinkHelper.getInstance().setLongClick(true);
            if (!mSelectMode) {
                mChatItemLongClickListener.referenceLongClick(mReferencedChatMessage, getAnchorView());
                return true;
            }

            return false;
        });

        // Only the quoted message is checked, not the wrapper. Activity contexts of type
        // AtworkBaseActivity use their own two-argument startActivity; any other context falls
        // back to the standard call.
        mIvContent.setOnClickListener(v -> {
            if (mReferencedChatMessage.referencingChatMessage instanceof StickerChatMessage) {
                Context context = getContext();
                Intent intent = StickerViewActivity.Companion.getIntent(context, (StickerChatMessage) mReferencedChatMessage.referencingChatMessage);
                if (context instanceof AtworkBaseActivity) {
                    ((AtworkBaseActivity) context).startActivity(intent, false);
                } else {
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Inflating with this as root attaches the layout to this view and returns this view, so every
     * lookup searches the row itself. Each cast throws if the layout uses a different widget type
     * for that id.
     */
    private void findView() {
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.chat_left_referenced_sticker_message, this);
        mVRoot = view.findViewById(R.id.rl_root);
        mTvName = (TextView) view.findViewById(R.id.chat_left_text_username);
        mTvSubTitle = (TextView) view.findViewById(R.id.chat_left_text_sub_title);
        mTvInfo = (TextView) view.findViewById(R.id.tv_left_user_info);
        mIvAvatar = (ImageView) view.findViewById(R.id.chat_left_text_avatar);
        mLlContent = (LinearLayout) view.findViewById(R.id.ll_chat_left_content);
        mTvAuthorName = (TextView) view.findViewById(R.id.tv_title);
        mIvContent = (ImageView) view.findViewById(R.id.iv_content);
        mFlReply = (FrameLayout) view.findViewById(R.id.fl_reply);
        mTvReply = (TextView) view.findViewById(R.id.tv_reply);
        mIvSelect = (ImageView) view.findViewById(R.id.left_text_select);

        mLlSomeStatusInfoWrapperParent = (LinearLayout) view.findViewById(R.id.ll_some_status_info_wrapper_parent);
        mLlSomeStatusInfo = (LinearLayout) view.findViewById(R.id.ll_some_status_info);
        mTvTime = (TextView) view.findViewById(R.id.tv_time);
        mIvSomeStatus = (ImageView) view.findViewById(R.id.iv_some_status);

        mLlTags = view.findViewById(R.id.ll_tags);
        viewPin = view.findViewById(R.id.view_pin);
        mPortraitView = (ImageView) view.findViewById(R.id.iv_portrait);
        mEmblemView = (ImageView) view.findViewById(R.id.iv_emblem);
    }

    /**
     * Builds a fresh SomeStatusView on every call. The reply text is the content shown, tinted
     * with the skin's secondary text color, and its maximum width is derived from the reply frame
     * and the status info block.
     */
    @Override
    protected SomeStatusView getSomeStatusView() {
        return SomeStatusView.newSomeStatusView()
                .setVgSomeStatusWrapperParent(mLlSomeStatusInfoWrapperParent)
                .setTvContentShow(mTvReply)
                .setIvStatus(mIvSomeStatus)
                .setTvTime(mTvTime)
                .setContentTintColor(SkinThemeResource.getColor(W6sKt.getCtxApp(), R.color.skin_secondary_text))
                .setMaxTvContentWidthBaseOn(mFlReply, mLlSomeStatusInfo)
                .setLlSomeStatusInfo(mLlSomeStatusInfo);
    }

    @Override
    public void refreshItemView(ChatPostMessage message) {
        super.refreshItemView(message);
        // Cast after the base refresh; a message that is not a ReferenceMessage throws
        // ClassCastException here.
        mReferencedChatMessage = (ReferenceMessage) message;
        // Pin state is looked up by the message's deliveryId within mSession.
        PinHelper.refreshMessagePinnedUI(viewPin, mSession, message.deliveryId);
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

    @Nullable
    @Override
    public View getTagLinerLayout() {
        return mLlTags;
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

    /**
     * This layout has no emergency-confirm view, so the base class receives null.
     */
    @Override
    protected TextView getConfirmEmergencyView() {
        return null;
    }

    /**
     * No message-source view exists in this layout either, so null is returned.
     */
    @Override
    protected MessageSourceView getMessageSourceView() {
        return null;
    }
}
