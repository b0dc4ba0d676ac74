/*
 * Renders a right-side chat row for a reference message whose body is a shared link. The cover
 * image, title and summary views are exposed through IShareLinkChatView to the
 * ShareLinkChatViewRefreshUIPresenter created in the constructor. The Session given at
 * construction is kept so that each refreshItemView call can refresh the pinned marker through
 * PinHelper, using the message's deliveryId. findView looks up the views once and hands them to
 * RightBasicReferenceUserChatItemView through the overridden getters. The click and long-click
 * handlers act on the message bound by the latest refresh.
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
import com.selnotro.atwork.modules.chat.component.chat.definition.IShareLinkChatView;
import com.selnotro.atwork.modules.chat.component.chat.presenter.ShareLinkChatViewRefreshUIPresenter;
import com.selnotro.atwork.modules.chat.util.AutoLinkHelper;
import com.selnotro.atwork.modules.pin.util.PinHelper;

public class RightReferencedShareLinkMessageChatItemView extends RightBasicReferenceUserChatItemView implements IShareLinkChatView {
    private ReferenceMessage mReferencedChatMessage;
    private ImageView mPortraitView;

    @Override
    protected ImageView getPortraitView() {
        return mPortraitView;
    }

    /**
     * Assigned only in the constructor and read only in refreshItemView, where it feeds the
     * pin-state lookup.
     */
    private Session mSession;

    public RightReferencedShareLinkMessageChatItemView(Context context, Session session) {
        super(context);
        // The session is stored first. findView must then run before registerListener, because the
        // listeners are set on mLlContent, which findView fills.
        this.mSession = session;
        findView();
        registerListener();

        mChatViewRefreshUIPresenter = new ShareLinkChatViewRefreshUIPresenter(this);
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
    private ImageView mCoverView;
    private TextView mTvAuthorName;
    private TextView mTitleView;
    private TextView mSummaryView;
    private TextView mTvReply;
    private ChatSendStatusView mChatSendStatusView;
    private FrameLayout mFlReply;
    private LinearLayout mLlSomeStatusInfoWrapperParent;
    private LinearLayout mLlSomeStatusInfo;
    private TextView mTvTime;
    private ImageView mIvSomeStatus;
    private TextView mTvSomeInfo;
    private PinChatView viewPin;

    @Override
    protected void registerListener() {
        super.registerListener();

        // Outside select mode a tap sends the referenced message to referenceClickV0. In select
        // mode it inverts the message's select flag and passes the new value to select().
        mLlContent.setOnClickListener(view -> {

            // Marks the current gesture on the shared AutoLinkHelper singleton as a plain tap.
            AutoLinkHelper.getInstance().setLongClick(false);

            if(mSelectMode) {
                mReferencedChatMessage.select = !mReferencedChatMessage.select;
                select(mReferencedChatMessage.select);
            } else {
                mChatItemClickListener.referenceClickV0(mReferencedChatMessage);
            }

        });

        // Consumes the long press outside select mode by returning true, so no click follows. In
        // select mode it returns false, so Android treats the release as a click and the press
        // toggles selection.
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
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the share-link layout to this view and returns this, so the lookups search this
        // row's own children. The casts fail with ClassCastException if the layout's widget types
        // differ.
        View v = inflater.inflate(R.layout.chat_right_referenced_share_link_message, this);

        mVRoot = v.findViewById(R.id.rl_root);
        mIvAvatar = (ImageView)v.findViewById(R.id.chat_right_text_avatar);
        mLlContent = (LinearLayout)v.findViewById(R.id.ll_chat_right_content);
        mTvAuthorName = (TextView)v.findViewById(R.id.tv_title);
        mCoverView = v.findViewById(R.id.chat_right_share_cover);
        mTitleView = v.findViewById(R.id.chat_right_share_title);
        mSummaryView = v.findViewById(R.id.link_summary);
        mTvReply = (TextView)v.findViewById(R.id.tv_reply);
        mIvSelect = (ImageView)v.findViewById(R.id.right_text_select);
        mChatSendStatusView = (ChatSendStatusView) v.findViewById(R.id.chat_right_text_send_status);
        mFlReply = (FrameLayout) v.findViewById(R.id.fl_reply);
        mLlSomeStatusInfoWrapperParent = v.findViewById(R.id.ll_some_status_info_wrapper_parent);
        mLlSomeStatusInfo = v.findViewById(R.id.ll_some_status_info);
        mTvTime = v.findViewById(R.id.tv_time);
        mIvSomeStatus = v.findViewById(R.id.iv_some_status);
        mTvSomeInfo = v.findViewById(R.id.tv_some_info);
        // Pin marker that PinHelper updates on every refreshItemView call.
        viewPin = (PinChatView)v.findViewById(R.id.view_pin);
        mPortraitView = v.findViewById(R.id.iv_portrait);
    }

    @Override
    protected SomeStatusView getSomeStatusView() {
        // Returns a fresh SomeStatusView on each call, wiring in the reply text, the white tick
        // icons, the time and info views, and a width limit based on the reply frame and the
        // status-info block.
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
    public void refreshItemView(ChatPostMessage message) {
        // The base refresh runs first. The message is then cast and stored for getMessage() and
        // the handlers, and the pin marker is refreshed last from the stored session and the
        // message's deliveryId. A message that is not a ReferenceMessage throws ClassCastException
        // at the cast, after the base refresh has already run.
        super.refreshItemView(message);
        mReferencedChatMessage = (ReferenceMessage) message;
        PinHelper.refreshMessagePinnedUI(viewPin, mSession, message.deliveryId);
    }

    @NonNull
    @Override
    protected View getContentRootView() {
        // Always returns the content block, the same view that carries the click and long-click
        // handlers.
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
     * The title, summary and cover getters satisfy IShareLinkChatView, the interface type through
     * which ShareLinkChatViewRefreshUIPresenter reaches this row.
     */
    @Override
    public TextView titleView() {
        return mTitleView;
    }

    @Override
    public TextView summaryView() {
        return mSummaryView;
    }

    @Override
    public ImageView coverView() {
        return mCoverView;
    }

    @Override
    protected MessageSourceView getMessageSourceView() {
        // This layout has no message-source view, so the base class receives null.
        return null;
    }
}
