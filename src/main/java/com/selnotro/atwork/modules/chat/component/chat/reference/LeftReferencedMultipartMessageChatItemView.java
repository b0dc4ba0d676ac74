/*
 * Shows a received quoted-message chat bubble on the left side whose quoted part is a multipart
 * item with a title and a description. The constructor inflates the layout and caches its child
 * views, then attaches click handlers to the content area, then creates a multipart refresh
 * presenter that reads the title and description views through this object. Each later
 * refreshItemView binds a ReferenceMessage, which the click handlers and getMessage then read, and
 * updates the pin marker for that message in the session given at construction.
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
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage;
import com.selnotro.atwork.modules.chat.component.chat.MessageSourceView;
import com.selnotro.atwork.modules.chat.component.chat.PinChatView;
import com.selnotro.atwork.modules.chat.component.chat.SomeStatusView;
import com.selnotro.atwork.modules.chat.component.chat.definition.IMultipartChatView;
import com.selnotro.atwork.modules.chat.component.chat.presenter.MultipartChatViewRefreshUIPresenter;
import com.selnotro.atwork.modules.chat.util.AutoLinkHelper;
import com.selnotro.atwork.modules.pin.util.PinHelper;
import com.w6s.W6sKt;

public class LeftReferencedMultipartMessageChatItemView extends LeftBasicReferenceUserChatItemView implements IMultipartChatView {


    private TextView mTvName;

    private TextView mTvSubTitle;

    private TextView mTvInfo;

    private ImageView mIvAvatar;

    private LinearLayout mLlContent;

    private TextView mTvAuthorName;

    private TextView mTvTitle;

    private TextView mTvContent;

    private TextView mTvReply;

    private FrameLayout mFlReply;

    /**
     * Message currently bound to this row. refreshItemView assigns it; the content click handlers,
     * selection toggling and getMessage all read it.
     */
    private ReferenceMessage mReferencedChatMessage;

    private ImageView mIvSelect;

    private LinearLayout mLlSomeStatusInfoWrapperParent;

    private LinearLayout mLlSomeStatusInfo;

    private TextView mTvTime;

    private ImageView mIvSomeStatus;

    private LinearLayout mLlTags;

    private PinChatView viewPin;
    /**
     * Only used to look up the pinned state of the bound message when the row is refreshed.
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

    private View mVRoot;

    private ImageView mPortraitView;

    private ImageView mEmblemView;

    public LeftReferencedMultipartMessageChatItemView(Context context, Session session) {
        super(context);
        this.mSession = session;

        // findView must run before registerListener, because the listeners are set on mLlContent,
        // which findView assigns.
        findView();
        registerListener();
        // The presenter gets this view so it can fill the multipart title and description through
        // titleView and descView.
        mChatViewRefreshUIPresenter = new MultipartChatViewRefreshUIPresenter(this);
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

        // A tap first clears the long-press flag on the shared AutoLinkHelper. In select mode it
        // flips the message's select flag and shows it through select(); otherwise it hands the
        // quoted message to the click listener.
        mLlContent.setOnClickListener(v -> {
            AutoLinkHelper.getInstance().setLongClick(false);
            if (mSelectMode) {
                mReferencedChatMessage.select = !mReferencedChatMessage.select;
                select(mReferencedChatMessage.select);
            } else {
                mChatItemClickListener.referenceClickV0(mReferencedChatMessage);
            }
        });

        // A long press sets the shared long-click flag. Outside select mode it opens the reference
        // menu anchored at getAnchorView and returns true to consume the event; in select mode it
        // returns false so the press is not consumed here.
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
        // Inflating with this as the root attaches the layout to this view and returns this view,
        // so every findViewById below searches the whole inflated tree.
        View mView = inflater.inflate(R.layout.chat_left_referenced_multipart_message, this);

        mVRoot = mView.findViewById(R.id.rl_root);
        mTvName = (TextView) mView.findViewById(R.id.chat_left_text_username);
        mTvSubTitle = (TextView) mView.findViewById(R.id.chat_left_text_sub_title);
        mTvInfo = mView.findViewById(R.id.tv_left_user_info);
        mIvAvatar = (ImageView) mView.findViewById(R.id.chat_left_text_avatar);
        mLlContent = mView.findViewById(R.id.ll_chat_left_content);
        mTvAuthorName = mView.findViewById(R.id.tv_title);
        mTvTitle = mView.findViewById(R.id.tv_multipart_title);
        mTvContent = mView.findViewById(R.id.tv_multipart_content);
        mTvReply = mView.findViewById(R.id.tv_reply);

        mIvSelect = mView.findViewById(R.id.left_text_select);
        mFlReply = mView.findViewById(R.id.fl_reply);

        mLlSomeStatusInfoWrapperParent = mView.findViewById(R.id.ll_some_status_info_wrapper_parent);
        mLlSomeStatusInfo = mView.findViewById(R.id.ll_some_status_info);
        mTvTime = mView.findViewById(R.id.tv_time);
        mIvSomeStatus = mView.findViewById(R.id.iv_some_status);
        mLlTags = mView.findViewById(R.id.ll_tags);
        viewPin = mView.findViewById(R.id.view_pin);
        mPortraitView = mView.findViewById(R.id.iv_portrait);
        mEmblemView = mView.findViewById(R.id.iv_emblem);
    }

    @Override
    protected SomeStatusView getSomeStatusView() {
        // A new SomeStatusView is built on every call. The reply text is its content view, tinted
        // with the skin's secondary text colour, and its maximum width is measured from the reply
        // frame and the status info row.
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
        // The base refresh runs first; after it, the message field and the pin marker are updated
        // for the same delivery id.
        super.refreshItemView(chatMessage);
        mReferencedChatMessage = (ReferenceMessage)chatMessage;
        PinHelper.refreshMessagePinnedUI(viewPin,mSession, chatMessage.deliveryId);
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
    public TextView titleView() {
        return mTvTitle;
    }

    @Override
    public TextView descView() {
        return mTvContent;
    }

    @Override
    protected TextView getConfirmEmergencyView() {
        // No emergency-confirm view exists in this row, so callers get null.
        return null;
    }

    @Override
    protected MessageSourceView getMessageSourceView() {
        // This row has no message-source view and returns null.
        return null;
    }
}
