/*
 * Renders a right-side chat item for a rich-text message. The constructor inflates the layout,
 * caches its child views and then attaches click and long-click handlers, and the base class
 * reaches those views through the overridden getters. Each refreshItemView stores the message and
 * refreshes the pin marker. For a RichTextChatMessage it also has JsonToRichTextUtil build the
 * content into mllContent, through a callback that saves title expansion on the message and sends
 * text and image presses to this view's own click handlers. A one-time flag collapses the first
 * rich-text message bound after the view is created.
 */
package com.selnotro.atwork.modules.chat.component.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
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
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RichTextChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage;
import com.selnotro.atwork.modules.chat.component.ChatSendStatusView;
import com.selnotro.atwork.modules.chat.util.AutoLinkHelper;
import com.selnotro.atwork.modules.pin.util.PinHelper;
import com.selnotro.atwork.modules.richtext.utils.JsonToRichTextUtil;

import java.util.UUID;

public class RightRichTextChatItemView extends RightBasicUserChatItemView {

    private RelativeLayout mRlContentArea;
    private ImageView mAvatarView;
    private ImageView mPortraitView;
    private ChatSendStatusView mChatSendStatusView;
    private LinearLayout mLlTextContent;
    private LinearLayout mllContent;
    private View mVRoot;
    private LinearLayout mLlSomeStatusInfo;
    private TextView mTvTime;
    private ImageView mIvSomeStatus;
    private TextView mTvSomeInfo;
    private ImageView mSelectView;
    private PinChatView mPinChatView;

    private ChatPostMessage mChatMessage;

    /**
     * A random identifier made once per view instance and sent with every text click, so the
     * listener can tell taps on this view from taps on other item views.
     */
    private String mViewDoubleClickTag;
    private Session mSession;

    /**
     * True from construction until the first rich-text message is bound; refreshItemView clears it
     * after forcing that message's richExpand to false.
     */
    private boolean resetRichExpandStatus = false;

    /**
     * findView has to run before registerListener, because the listeners are attached to the views
     * that findView stores.
     */
    public RightRichTextChatItemView(Context context, Session session) {
        super(context);
        this.mSession = session;
        findView();
        registerListener();

        mViewDoubleClickTag = UUID.randomUUID().toString();
    }

    @Override
    protected ImageView getPortraitView() {
        return mPortraitView;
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

    public void setSession(Session mSession) {
        this.mSession = mSession;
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

    /**
     * This view hands no message-source view to the base class.
     */
    @Override
    protected MessageSourceView getMessageSourceView() {
        return null;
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
     * Both content containers share one long-click path, so a press anywhere in the bubble opens
     * the same rich-text menu.
     */
    private void setContentViewLongClick() {

        mLlTextContent.setOnLongClickListener(view -> handleLongClick());
        mllContent.setOnLongClickListener(view -> handleLongClick());
    }

    private void setContentViewClick() {

        mLlTextContent.setOnClickListener(view -> handleClick());

        mllContent.setOnClickListener(view -> handleClick());

    }

    /**
     * Records the long press on the shared AutoLinkHelper first, so the flag is set even in select
     * mode. In select mode it returns false, leaving the press unconsumed. Otherwise it passes the
     * message, cast to RichTextChatMessage, and the base anchor view to richTextLongClick, then
     * consumes the press.
     */
    private boolean handleLongClick() {
        AutoLinkHelper.getInstance().setLongClick(true);
        if (mSelectMode) {
            return false;
        }
        RichTextChatMessage mChatMessage = (RichTextChatMessage) this.mChatMessage;
        mChatItemLongClickListener.richTextLongClick(mChatMessage, getAnchorView());
        return true;
    }

    /**
     * In select mode a tap flips the message's select flag and redraws the selection to match.
     * Otherwise the tap is forwarded as a text click only when the message is a TextChatMessage
     * and a click listener is set; in any other case nothing happens.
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
        // Inflates with this view as the parent, so the layout is attached here and every lookup
        // below finds children of this item.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.chat_right_rich_text_message, this);

        mVRoot = view.findViewById(R.id.rl_root);
        mRlContentArea = view.findViewById(R.id.rl_content_area);
        mAvatarView = view.findViewById(R.id.chat_right_text_avatar);
        mLlTextContent = view.findViewById(R.id.ll_chat_right_content);
        mllContent = view.findViewById(R.id.ll_chat_right_text_content);
        mChatSendStatusView = view.findViewById(R.id.chat_right_text_send_status);
        mSelectView = view.findViewById(R.id.right_text_select);
        mPortraitView = view.findViewById(R.id.iv_portrait);
        mLlSomeStatusInfo = view.findViewById(R.id.ll_some_status_info);
        mTvTime = view.findViewById(R.id.tv_time);
        mTvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.skin_primary_text));
        mIvSomeStatus = view.findViewById(R.id.iv_some_status);
        mTvSomeInfo = view.findViewById(R.id.tv_some_info);
        mPinChatView = view.findViewById(R.id.view_pin);
        resetRichExpandStatus = true;
    }

    @Override
    public void refreshItemView(ChatPostMessage chatMessage) {
        // Stored before the base refresh, so getMessage already returns the new message while the
        // base class refreshes.
        this.mChatMessage = chatMessage;
        super.refreshItemView(chatMessage);
        PinHelper.refreshMessagePinnedUI(mPinChatView, mSession, chatMessage.deliveryId);

        if (chatMessage instanceof RichTextChatMessage) {
            RichTextChatMessage richTextChatMessage = (RichTextChatMessage) chatMessage;
            // The flag is read and cleared under this view's lock as one step, so the collapse
            // applies to a single binding.
            synchronized (this) {
                // collapse the rich text the first time a freshly created view is bound
                if (resetRichExpandStatus) {
                    richTextChatMessage.richExpand = false;
                    resetRichExpandStatus = false;
                }
                // The expand state comes from the message, so rebinding the same message keeps
                // whatever onTitleExpand set.
                JsonToRichTextUtil.INSTANCE.showContentView(getContext(), mllContent, richTextChatMessage.text, true,
                        richTextChatMessage.richExpand, new JsonToRichTextUtil.TextAndImgOnLongClickLister() {
                            @Override
                            public void onTitleExpand() {
                                // Saved on the message rather than the view, so the expanded state
                                // survives when the item is bound again.
                                richTextChatMessage.richExpand = true;
                            }

                            @Override
                            public void onClickText() {
                                RightRichTextChatItemView.this.handleClick();
                            }

                            @Override
                            public void onLongClickText() {
                                RightRichTextChatItemView.this.handleLongClick();
                            }

                            @Override
                            public void onLongClickImg() {
                                RightRichTextChatItemView.this.handleLongClick();
                            }
                        });
            }
        }
    }

    @Override
    protected SomeStatusView getSomeStatusView() {

        // Builds a new SomeStatusView on each call and wires in the status icon, info text, time,
        // container and white tick icons.
        return SomeStatusView
                .newSomeStatusView()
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
}
