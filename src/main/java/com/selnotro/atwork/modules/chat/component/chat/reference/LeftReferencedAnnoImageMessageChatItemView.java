/*
 * Renders a received (left-side) chat row that quotes an AnnoImageChatMessage. It inflates a
 * layout, hands the widgets to the base class through getter overrides, and lets an
 * AnnoImageChatViewRefreshUIPresenter fill the image list. The constructor inflates views, then
 * creates the presenter, then registers listeners, because the listeners attach to the presenter's
 * adapter and to the content layout. refreshItemView stores the current ReferenceMessage, which
 * every click handler reads later. Taps toggle selection in select mode or otherwise open an image
 * viewer or forward to the item click listener, while long presses go to the long-click listener.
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
import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoImageChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage;
import com.selnotro.atwork.modules.chat.component.chat.MessageSourceView;
import com.selnotro.atwork.modules.chat.component.chat.PinChatView;
import com.selnotro.atwork.modules.chat.component.chat.SomeStatusView;
import com.selnotro.atwork.modules.chat.component.chat.definition.IAnnoImageChatView;
import com.selnotro.atwork.modules.chat.component.chat.presenter.AnnoImageChatViewRefreshUIPresenter;
import com.selnotro.atwork.modules.chat.util.AutoLinkHelper;
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity;
import com.selnotro.atwork.modules.pin.util.PinHelper;
import com.w6s.W6sKt;

import java.util.ArrayList;
import java.util.List;

public class LeftReferencedAnnoImageMessageChatItemView extends LeftBasicReferenceUserChatItemView implements IAnnoImageChatView {

    /**
     * Assigned only in refreshItemView; the click handlers dereference it, so the row must be
     * refreshed before it can be tapped.
     */
    private ReferenceMessage mReferencedChatMessage;

    private View mVRoot;
    private ImageView mIvSelect;
    private ImageView mIvAvatar;
    private LinearLayout mLlContent;
    private TextView mTvAuthorName;
    private RecyclerView mRvImageContent;
    private TextView mTvComment;
    private TextView mTvReply;
    private TextView mTvName;
    private TextView mTvSubTitle;
    private TextView mTvInfo;
    private LinearLayout mLlSomeStatusInfoWrapperParent;
    private LinearLayout mLlSomeStatusInfo;
    private TextView mTvTime;
    private ImageView mIvSomeStatus;
    private LinearLayout mLlTags;
    private FrameLayout mFlReply;
    private PinChatView viewPin;

    /**
     * Kept with its concrete type so getAdapter is reachable; the same instance is also stored in
     * the base class field.
     */
    private AnnoImageChatViewRefreshUIPresenter mAnnoImageChatViewRefreshUIPresenter;
    private ImageView mPortraitView;
    private ImageView mEmblemView;
    /**
     * Used only to look up the pin state of the shown message.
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
     * The order is required: registerListener reads mLlContent (set by findView) and the
     * presenter's adapter, so both must exist first.
     */
    public LeftReferencedAnnoImageMessageChatItemView(Context context, Session session) {
        super(context);
        mSession = session;
        findView();

        mAnnoImageChatViewRefreshUIPresenter = new AnnoImageChatViewRefreshUIPresenter(context, this);
        // The base class drives UI refreshes through mChatViewRefreshUIPresenter, so it receives
        // the same presenter.
        mChatViewRefreshUIPresenter = mAnnoImageChatViewRefreshUIPresenter;

        registerListener();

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

        // position is the adapter index of the tapped image and selects the matching entry of the
        // quoted message's image list.
        mAnnoImageChatViewRefreshUIPresenter.getAdapter().setOnItemClickListener((adapter, view, position) -> {
            AutoLinkHelper.getInstance().setLongClick(false);

            // In select mode a tap on an image flips the row's selection instead of opening the
            // viewer, and returns early.
            if (mSelectMode) {
                mReferencedChatMessage.select = !mReferencedChatMessage.select;
                select(mReferencedChatMessage.select);
                return;
            }

            // Taps are ignored unless the quoted message is an AnnoImageChatMessage.
            if (mReferencedChatMessage.referencingChatMessage instanceof AnnoImageChatMessage) {
                AnnoImageChatMessage message = ((AnnoImageChatMessage) mReferencedChatMessage.referencingChatMessage);
                List<ChatPostMessage> list = message.getImageContentInfoMessages();

                // Passes the tapped item plus a copy of the whole list; tapping the third image
                // sends list.get(2) so the viewer starts there and can page through all images.
                ImageSwitchInChatActivity.showImageSwitchView(getContext(), list.get(position), new ArrayList<>(list), null);
            }


        });
        // A long press on an image gets the same handling as a long press on the content area.
        mAnnoImageChatViewRefreshUIPresenter.getAdapter().setOnItemLongClickListener((adapter, view, position) -> {
            return handleLongClick();
        });

        // Clears the long-click flag set by handleLongClick before handling a plain tap.
        mLlContent.setOnClickListener((v) -> {
            AutoLinkHelper.getInstance().setLongClick(false);
            if (mSelectMode) {
                mReferencedChatMessage.select = !mReferencedChatMessage.select;
                select(mReferencedChatMessage.select);
            } else {
                mChatItemClickListener.referenceClickV0(mReferencedChatMessage);
            }

        });

        // The return value of handleLongClick decides whether the long press is consumed.
        mLlContent.setOnLongClickListener((v) -> {
            return handleLongClick();
        });
    }

    /**
     * Sets the long-click flag in every case. It returns true (consumed) only outside select mode,
     * after notifying the long-click listener. In select mode it returns false so the press is not
     * consumed.
     */
    private boolean handleLongClick() {
        AutoLinkHelper.getInstance().setLongClick(true);
        if (!mSelectMode) {
            mChatItemLongClickListener.referenceLongClick(mReferencedChatMessage, getAnchorView());
            return true;
        }
        return false;
    }

    private void findView() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout to this view and returns it, so the
        // lookups below search this item view.
        View rlView = layoutInflater.inflate(R.layout.chat_left_referenced_anno_image_message, this);

        mVRoot = rlView.findViewById(R.id.rl_root);
        mTvName = rlView.findViewById(R.id.chat_left_text_username);
        mTvSubTitle = rlView.findViewById(R.id.chat_left_text_sub_title);
        mTvInfo = rlView.findViewById(R.id.tv_left_user_info);

        mIvAvatar = rlView.findViewById(R.id.chat_left_text_avatar);
        mLlContent = rlView.findViewById(R.id.ll_chat_left_content);
        mTvAuthorName = rlView.findViewById(R.id.tv_title);
        mTvReply = rlView.findViewById(R.id.tv_reply);
        mRvImageContent = rlView.findViewById(R.id.rv_image_content);
        mTvComment = rlView.findViewById(R.id.tv_comment);
        mIvSelect = rlView.findViewById(R.id.left_text_select);
        mFlReply = rlView.findViewById(R.id.fl_reply);

        mLlSomeStatusInfoWrapperParent = rlView.findViewById(R.id.ll_some_status_info_wrapper_parent);
        mLlSomeStatusInfo = rlView.findViewById(R.id.ll_some_status_info);
        mTvTime = rlView.findViewById(R.id.tv_time);
        mIvSomeStatus = rlView.findViewById(R.id.iv_some_status);

        mLlTags = rlView.findViewById(R.id.ll_tags);

        viewPin = rlView.findViewById(R.id.view_pin);

        mPortraitView=rlView.findViewById(R.id.iv_portrait);
        mEmblemView=rlView.findViewById(R.id.iv_emblem);

    }


    @Override
    protected SomeStatusView getSomeStatusView() {
        // Builds a new SomeStatusView on each call. The reply text view doubles as the content
        // view, and its maximum width is bounded using mFlReply and mLlSomeStatusInfo.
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
    public void refreshItemView(ChatPostMessage chatMessage) {
        super.refreshItemView(chatMessage);
        // The cast requires callers to pass a ReferenceMessage; any other ChatPostMessage throws
        // ClassCastException.
        mReferencedChatMessage = (ReferenceMessage) chatMessage;

        // Shows or hides the pin marker by looking up this message's deliveryId in the session.
        PinHelper.refreshMessagePinnedUI(viewPin, mSession, chatMessage.deliveryId);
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

    /**
     * This layout has no emergency confirm view, so null is returned.
     */
    @Override
    protected TextView getConfirmEmergencyView() {
        return null;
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
    public TextView commentView() {
        return mTvComment;
    }

    @Override
    protected MessageSourceView getMessageSourceView() {
        // No message source view exists in this layout.
        return null;
    }

    @Override
    public RecyclerView mediaContentView() {
        return mRvImageContent;
    }

    @Override
    public View commentAndSomeStatusInfoView() {
        // No combined comment and status view is provided; null is returned.
        return null;
    }

}
