/*
 * Renders a right-side chat item for a streaming message. The constructor inflates the layout,
 * caches its child views and wires the click and long-click handlers. Each refreshItemView stores
 * the message, refreshes the pin marker and sets the text. Only StreamingChatMessage content is
 * drawn, passed through AutoLinkHelper so that links become spans in the peer_link colour. Taps on
 * the bubble, the content text or the translation text all reach one click handler, while a long
 * press anchors the menu on the text view that was pressed.
 */
package com.selnotro.atwork.modules.chat.component.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StreamingChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage;
import com.selnotro.atwork.modules.chat.component.ChatSendStatusView;
import com.selnotro.atwork.modules.chat.data.AnchorView;
import com.selnotro.atwork.modules.chat.util.AutoLinkHelper;
import com.selnotro.atwork.modules.pin.util.PinHelper;

import java.util.UUID;

public class RightStreamingChatItemView extends RightBasicUserChatItemView {

    private RelativeLayout mRlContentArea;
    private ImageView mAvatarView;
    private ChatSendStatusView mChatSendStatusView;
    private FrameLayout mFlChatRightTextSendStatus;
    private LinearLayout mLlTextContent;
    private TextView mTvTextTranslate;
    private TextView mTvContent;
    private View mVRoot;
    private LinearLayout mLlSomeStatusInfo;
    private TextView mTvTime;
    private ImageView mIvSomeStatus;
    private TextView mTvSomeInfo;
    private ImageView mSelectView;
    private MessageSourceView mSourceView;
    private View mVLineTranslate;
    private TextView mTvTranslateSourceLabel;
    private LinearLayout mLlSomeStatusInfoWrapperParent;
    private PinChatView viewPin;

    private ChatPostMessage mChatMessage;

    /**
     * A random identifier made once per view instance and sent with every text click, so the
     * listener can tell this view's taps from those of other items.
     */
    private String mViewDoubleClickTag;

    private ImageView mPortraitView;
    private Session mSession;

    @Override
    protected ImageView getPortraitView() {
        return mPortraitView;
    }

    /**
     * findView has to run before registerListener, because the listeners are attached to the views
     * that findView stores.
     */
    public RightStreamingChatItemView(Context context, Session mSession) {
        super(context);
        this.mSession = mSession;
        findView();
        registerListener();

        mViewDoubleClickTag = UUID.randomUUID().toString();
    }

    @Override
    protected View getMessageRootView() {
        return mVRoot;
    }

    @Nullable
    @Override
    protected View getMessageRootTotalContent() {
        return mRlContentArea;
    }

    @Override
    protected ChatSendStatusView getChatSendStatusView() {
        return this.mChatSendStatusView;
    }

    @Override
    protected ImageView getAvatarView() {
        return this.mAvatarView;
    }

    @Override
    protected ImageView getSelectView() {
        return this.mSelectView;
    }

    @Override
    protected MessageSourceView getMessageSourceView() {
        return this.mSourceView;
    }

    @Override
    protected ChatPostMessage getMessage() {
        return mChatMessage;
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        setContentViewClick();
        setContentViewLongClick();


    }

    /**
     * Sends a tap on the content root through handleClick and always reports it as handled.
     */
    @Override
    protected boolean handleContentRootViewClick() {
        handleClick();
        return true;
    }

    /**
     * A press on the container or on the content text anchors on mTvContent. Only the translation
     * text anchors on itself, so the menu appears over the text that was pressed.
     */
    private void setContentViewLongClick() {

        mLlTextContent.setOnLongClickListener(view -> handleLongClick(mTvContent));
        mTvContent.setOnLongClickListener(view -> handleLongClick(mTvContent));
        mTvTextTranslate.setOnLongClickListener(view -> handleLongClick(mTvTextTranslate));
    }

    private void setContentViewClick() {

        mLlTextContent.setOnClickListener(view -> handleClick());

        mTvContent.setOnClickListener(view -> handleClick());

        mTvTextTranslate.setOnClickListener(view -> handleClick());
    }

    /**
     * Sets the helper's long-click flag first. In select mode it returns false so the press is not
     * consumed. Otherwise it passes the message and an anchor built from the pressed text view to
     * textLongClick and consumes the press.
     */
    private boolean handleLongClick(TextView textView) {
        AutoLinkHelper.getInstance().setLongClick(true);
        if (mSelectMode) {
            return false;
        }
        mChatItemLongClickListener.textLongClick(mChatMessage, getAnchorView(textView));
        return true;
    }

    @NonNull
    private AnchorView getAnchorView(TextView textView) {
        return new AnchorView(getContentRootView(), textView);
    }

    @Override
    public AnchorView getAnchorView() {
        return super.getAnchorView();
    }

    /**
     * In select mode a tap flips the message's select flag and redraws the selection. Otherwise
     * the tap is forwarded only when the message is a TextChatMessage and a click listener is set.
     */
    private void handleClick() {
        AutoLinkHelper.getInstance().setLongClick(false);
        if (mSelectMode) {
            this.mChatMessage.select = !this.mChatMessage.select;
            select(this.mChatMessage.select);
        } else {
            if (mChatMessage instanceof TextChatMessage && mChatItemClickListener != null) {
                mChatItemClickListener.textClick((TextChatMessage) mChatMessage, mViewDoubleClickTag);
            }
        }
    }

    private void findView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates with this view as the parent, so every lookup below finds children of this
        // item.
        View view = inflater.inflate(R.layout.chat_right_streaming_message, this);
        mVRoot = view.findViewById(R.id.rl_root);
        mRlContentArea = view.findViewById(R.id.rl_content_area);
        mFlChatRightTextSendStatus = view.findViewById(R.id.fl_chat_right_text_send_status);
        mAvatarView = view.findViewById(R.id.chat_right_text_avatar);
        mLlTextContent = view.findViewById(R.id.ll_chat_right_content);
        mTvContent = view.findViewById(R.id.chat_right_text_content);
        mTvTextTranslate = view.findViewById(R.id.chat_right_text_translate);
        mVLineTranslate = view.findViewById(R.id.v_line);
        mTvTranslateSourceLabel = view.findViewById(R.id.tv_translate_source);
        mChatSendStatusView = view.findViewById(R.id.chat_right_text_send_status);
        mSelectView = view.findViewById(R.id.right_text_select);
        mSourceView = view.findViewById(R.id.message_srouce_from);
        mLlSomeStatusInfoWrapperParent = view.findViewById(R.id.ll_some_status_info_wrapper_parent);
        mLlSomeStatusInfo = view.findViewById(R.id.ll_some_status_info);
        mTvTime = view.findViewById(R.id.tv_time);
        mIvSomeStatus = view.findViewById(R.id.iv_some_status);
        mTvSomeInfo = view.findViewById(R.id.tv_some_info);
        viewPin = view.findViewById(R.id.view_pin);
        mPortraitView = view.findViewById(R.id.iv_portrait);
    }

    @Override
    public void refreshItemView(ChatPostMessage chatMessage) {
        // Stored before the base refresh, so getMessage returns the new message while the base
        // class refreshes.
        this.mChatMessage = chatMessage;
        super.refreshItemView(chatMessage);
        PinHelper.refreshMessagePinnedUI(viewPin, mSession, chatMessage.deliveryId);
        refreshContent(chatMessage);


    }

    /**
     * Any message that is not a StreamingChatMessage leaves mTvContent holding the text from its
     * previous binding.
     */
    private void refreshContent(ChatPostMessage chatMessage) {
        if (chatMessage instanceof StreamingChatMessage) {
            StreamingChatMessage streamingChatMessage = (StreamingChatMessage) chatMessage;
       // Passes the session identifier, the message and the target view along with the raw
       // content, so the helper can build link spans for this text in the peer_link colour.
       mTvContent.setText(AutoLinkHelper.getInstance().getSpannableString(getContext(),
               mSession.identifier, chatMessage, mTvContent, streamingChatMessage.content,
               getContext().getResources().getColor(R.color.peer_link)));

        }
    }

    @Override
    protected SomeStatusView getSomeStatusView() {

        // Builds a new SomeStatusView on each call. Besides the icons, info text and time of the
        // status row, it also gets the wrapper parent and the content text view.
        return SomeStatusView
                .newSomeStatusView()
                .setVgSomeStatusWrapperParent(mLlSomeStatusInfoWrapperParent)
                .setTvContentShow(mTvContent)
                .setIvStatus(mIvSomeStatus)
                .setTvInfo(mTvSomeInfo)
                .setIconDoubleTick(R.mipmap.icon_double_tick_white)
                .setIconOneTick(R.mipmap.icon_one_tick_white)
                .setTvTime(mTvTime)
                .setLlSomeStatusInfo(mLlSomeStatusInfo);
    }

    @NonNull
    @Override
    protected View getContentRootView() {
        return mLlTextContent;
    }

    @Override
    protected Drawable getBlinkDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.shape_chat_message_blink_with_corners);
    }

    /**
     * Text selection works on the original content view, not on the translation view.
     */
    @Override
    public TextView getSelectTextView() {
        return mTvContent;
    }
}
