/*
 * Renders an incoming streaming chat message as a left-aligned bubble whose text is redrawn as the
 * stream grows. The constructor inflates the layout, caches its views and wires the click and
 * long-click handlers. refreshItemView binds a message, matches the status-bar width to the
 * content root, refreshes the pin marker, draws the text and asks ChatStreamingService to check or
 * pull the stream. refreshItemViewPayload redraws only the text when a STREAMING payload arrives.
 * The base class reaches the cached views through the overridden getters, and the bound message is
 * kept in mChatMessage for the click handlers.
 */
package com.selnotro.atwork.modules.chat.component.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StreamingChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage;
import com.selnotro.atwork.infrastructure.utils.ViewUtil;
import com.selnotro.atwork.modules.chat.component.ChatDetailItemDataRefreshPayload;
import com.selnotro.atwork.modules.chat.data.AnchorView;
import com.selnotro.atwork.modules.chat.inter.ChatItemClickListener;
import com.selnotro.atwork.modules.chat.service.ChatStreamingService;
import com.selnotro.atwork.modules.chat.util.AutoLinkHelper;
import com.selnotro.atwork.modules.pin.util.PinHelper;
import com.w6s.W6sKt;

import java.util.List;
import java.util.UUID;

public class LeftStreamingChatItemView extends LeftBasicUserChatItemView {


    /**
     * Content container that serves as the content root for the base class and as the root of
     * every anchor; a long press on it is handled as a long press on mTvContent.
     */
    private LinearLayout mLlTextContent;


    /**
     * Main message text, which gets link detection at setup; refreshContent replaces its text on
     * every full refresh and every streaming refresh.
     */
    private TextView mTvContent;


    private TextView mTvName;
    private TextView mTvSubTitle;


    private TextView mTvInfo;


    private LinearLayout mLlTags;
    private ImageView mSelectView;
    private MessageSourceView mSourceView;
    private LinearLayout mLlSomeStatusInfoWrapperParent;



    private LinearLayout mLlSomeStatusInfo;

    private TextView mTvTime;

    private PinChatView viewPin;

    private ImageView mPortraitView;

    private ImageView mEmblemView;

    private ImageView mAvatarView;

    private View mVRoot;

    /**
     * Message bound by the latest refreshItemView; the click handlers and getMessage() read it, so
     * it is null until the first bind.
     */
    private ChatPostMessage mChatMessage;

    private Session mSession;

    /**
     * Random identifier created once per view instance in the constructor and sent with every text
     * click to the click listener.
     */
    private String mViewDoubleClickTag;

    /**
     * Translation text; its clicks and long clicks go through the same handlers as mTvContent, but
     * a long press anchors to this view itself.
     */
    private TextView mTvTextTranslate;
    private View mVLineTranslate;
    private TextView mTvTranslateSourceLabel;

    @Override
    protected ImageView getEmblemView() {
        return mEmblemView;
    }

    @Override
    protected ImageView getPortraitView() {
        return mPortraitView;
    }

    public LeftStreamingChatItemView(Context context, Session session) {

        super(context);
        mSession = session;
        // findView must run before registerListener, because the listener setup dereferences the
        // view fields that findView assigns and would throw NullPointerException on null fields.
        findView();
        registerListener();
        mViewDoubleClickTag = UUID.randomUUID().toString();
    }

    @Override
    protected ImageView getAvatarView() {
        return mAvatarView;
    }
    @Override
    protected ImageView getSelectView() {
        return mSelectView;
    }

    @Override
    protected MessageSourceView getMessageSourceView() {
        return mSourceView;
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
    public View getTagLinerLayout() {
        return mLlTags;
    }

    @Override
    protected ChatPostMessage getMessage() {
        return mChatMessage;
    }

    @Override
    protected void registerListener() {

        // The base listeners are registered first, then the click and long-click hooks for the
        // text views this layout adds.
        super.registerListener();
        setContentViewClick();
        setContentViewLongClick();
    }

    @Override
    protected boolean handleContentRootViewClick() {
        // A click on the content root goes through the same handleClick as the text views and is
        // always reported as handled.
        handleClick();
        return true;

    }

    private void setContentViewLongClick() {

        mLlTextContent.setOnLongClickListener(v -> LeftStreamingChatItemView.this.handleLongClick(mTvContent));
        mTvContent.setOnLongClickListener(v -> LeftStreamingChatItemView.this.handleLongClick(mTvContent));
        mTvTextTranslate.setOnLongClickListener(v -> LeftStreamingChatItemView.this.handleLongClick(mTvTextTranslate));
    }

    private void setContentViewClick() {

        mTvContent.setOnClickListener(v -> LeftStreamingChatItemView.this.handleClick());
        mTvTextTranslate.setOnClickListener(v -> LeftStreamingChatItemView.this.handleClick());
    }

    /**
     * In select mode, toggles the message's select flag and redraws the check state; otherwise it
     * forwards only TextChatMessage instances, together with this view's tag, and does nothing
     * when no click listener is set.
     */
    private void handleClick() {
        // Marks the gesture on the shared AutoLinkHelper as a plain click before dispatching it.
        AutoLinkHelper.getInstance().setLongClick(false);

        if (mSelectMode) {
            mChatMessage.select = !mChatMessage.select;
            select(mChatMessage.select);
        } else {
            if (mChatMessage instanceof TextChatMessage) {
                if (null != mChatItemClickListener) {
                    mChatItemClickListener.textClick((TextChatMessage) mChatMessage, mViewDoubleClickTag);
                }
            }
        }

    }

    /**
     * Outside select mode, hands the message and an anchor to the long-click listener and consumes
     * the press; in select mode it returns false, so the press is not consumed as a long click.
     */
    private boolean handleLongClick(TextView textView) {
        AutoLinkHelper.getInstance().setLongClick(true);

        if (!mSelectMode) {
            mChatItemLongClickListener.textLongClick(mChatMessage, getAnchorView(textView));
            return true;

        }

        return false;
    }

    @NonNull
    private AnchorView getAnchorView(TextView textView) {
        // The anchor pairs the content container with whichever text view was pressed.
        return new AnchorView(getContentRootView(), textView);
    }

    @Override
    public AnchorView getAnchorView() {
        return super.getAnchorView();
    }

    private void findView() {
        // The layout is inflated with this view as parent, so the lookups below find views inside
        // this item.
        View view = ((LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.chat_left_streaming_message, this);

        mVRoot = view.findViewById(R.id.rl_root);
        mAvatarView = view.findViewById(R.id.chat_left_text_avatar);
        mTvName = view.findViewById(R.id.chat_left_text_username);
        mTvSubTitle = view.findViewById(R.id.chat_left_text_sub_title);
        mTvInfo = view.findViewById(R.id.tv_left_user_info);
        mLlTags = view.findViewById(R.id.ll_tags);
        mLlTextContent = view.findViewById(R.id.ll_chat_left_content);
        mTvContent = view.findViewById(R.id.chat_left_text_content);
        mTvTextTranslate = view.findViewById(R.id.chat_left_text_translate);
        mVLineTranslate = view.findViewById(R.id.v_line);
        mTvTranslateSourceLabel = view.findViewById(R.id.tv_translate_source);

        mSelectView = view.findViewById(R.id.left_text_select);
        mSelectView.setVisibility(GONE);

        // Link detection is applied once here; the displayed text itself comes later from
        // AutoLinkHelper in refreshContent.
        Linkify.addLinks(mTvContent, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        mTvContent.setTextColor(SkinThemeResource.getColor(W6sKt.getCtxApp(), R.color.skin_primary_text));

        mSourceView = view.findViewById(R.id.message_srouce_from);

        mLlSomeStatusInfoWrapperParent = view.findViewById(R.id.ll_some_status_info_wrapper_parent);
        mLlSomeStatusInfo = view.findViewById(R.id.ll_some_status_info);
        mTvTime = view.findViewById(R.id.tv_time);

        viewPin = view.findViewById(R.id.view_pin);

        mPortraitView = view.findViewById(R.id.iv_portrait);
        mEmblemView = view.findViewById(R.id.iv_emblem);

    }

    @Override
    protected SomeStatusView getSomeStatusView() {
        // Builds a new SomeStatusView on every call, wiring in the status wrapper, the content
        // text, the time view and the secondary-text tint.
        return SomeStatusView.newSomeStatusView()
                .setVgSomeStatusWrapperParent(mLlSomeStatusInfoWrapperParent)
                .setTvContentShow(mTvContent)
                .setTvTime(mTvTime)
                .setContentTintColor(SkinThemeResource.getColor(W6sKt.getCtxApp(), R.color.skin_secondary_text))
                .setLlSomeStatusInfo(mLlSomeStatusInfo);
    }

    @Override
    protected View getMessageRootView() {

        return mVRoot;
    }

    @Override
    public void refreshItemView(ChatPostMessage chatMessage) {
        // Stored before the base refresh, so getMessage() already returns the new message if the
        // base class reads it during that call.
        mChatMessage = chatMessage;
        super.refreshItemView(chatMessage);
        // The status wrapper follows the content root's width mode: WRAP_CONTENT when the root
        // wraps, and MATCH_PARENT for any other width, such as MATCH_PARENT or a fixed pixel
        // value.
        if (ViewGroup.LayoutParams.WRAP_CONTENT == getContentRootView().getLayoutParams().width) {
            ViewUtil.setWidth(mLlSomeStatusInfoWrapperParent, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            ViewUtil.setWidth(mLlSomeStatusInfoWrapperParent, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        PinHelper.refreshMessagePinnedUI(viewPin, mSession, chatMessage.deliveryId);
        refreshContent(chatMessage);
        // Only streaming messages start a stream check or pull, which runs on every full refresh
        // after the current content has been drawn.
        if (chatMessage instanceof StreamingChatMessage) {
            StreamingChatMessage streamingChatMessage = (StreamingChatMessage) mChatMessage;
            ChatStreamingService.checkOrPullChatStream(getContext(), streamingChatMessage);
        }
    }

    @Override
    public void refreshItemViewPayload(ChatPostMessage chatMessage, @NonNull List<Object> payloads) {
        super.refreshItemViewPayload(chatMessage, payloads);

        // On a partial refresh, only a STREAMING payload redraws the text, and no new stream check
        // is started.
        if (payloads.contains(ChatDetailItemDataRefreshPayload.STREAMING)) {
            refreshContent(chatMessage);
        }

    }

    /**
     * Non-streaming messages leave mTvContent untouched; a streaming message shows
     * displayContent() as a spannable from AutoLinkHelper, built with the session identifier and
     * the peer_link color.
     */
    private void refreshContent(ChatPostMessage chatMessage) {
        if (chatMessage instanceof StreamingChatMessage) {
            StreamingChatMessage streamingChatMessage = (StreamingChatMessage) chatMessage;
            mTvContent.setText(AutoLinkHelper.getInstance().getSpannableString(getContext(), mSession.identifier, chatMessage, mTvContent,
                    streamingChatMessage.displayContent(), getContext().getResources().getColor(R.color.peer_link)));
        }
    }

    @Override
    protected Drawable getBlinkDrawable() {
        // A new rounded-corner drawable is loaded on each call.
        return ContextCompat.getDrawable(getContext(), R.drawable.shape_chat_message_blink_with_corners);
    }

    @Override
    protected void themeSkin(){
        super.themeSkin();
    }




    @Nullable
    @Override
    protected TextView getConfirmEmergencyView() {
        // This layout has no emergency-confirm view.
        return null;
    }

    @Override
    @NonNull
    protected View getContentRootView() {
        return mLlTextContent;
    }


    @Nullable
    @Override
    public TextView getSelectTextView() {
        // mTvContent is the select-text target; the translation text is never returned here.
        return mTvContent;
    }
}
