/*
 * Renders an incoming rich-text chat message. The constructor inflates a layout and caches its
 * sub-views, which the base class reaches through the getter overrides. On each bind,
 * `refreshItemView` stores the message and lets the base class refresh the shared parts. It then
 * updates the pin marker, parses the message JSON, trims empty lines from the end of its content
 * and draws the result into the content container. Taps and long presses on the two content
 * containers, and on text or images inside the rendered rich text, all go to `handleClick` and
 * `handleLongClick`.
 */
package com.selnotro.atwork.modules.chat.component.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RichTextChatMessage;
import com.selnotro.atwork.modules.chat.util.AutoLinkHelper;
import com.selnotro.atwork.modules.pin.util.PinHelper;
import com.selnotro.atwork.modules.richtext.utils.JsonToRichTextUtil;

import org.json.JSONObject;

public class LeftRichTextChatItemView extends LeftBasicUserChatItemView {

    private ImageView mAvatarView;
    private ImageView mPortraitView;
    private ImageView mEmblemView;
    private TextView mTvName;
    private TextView mTvSubTitle;
    private TextView mTvInfo;
    private LinearLayout mLlSomeStatusInfoWrapperParent;
    private LinearLayout mLlSomeStatusInfo;
    private TextView mTvTime;
    private LinearLayout mllContent;
    private View mVRoot;
    private ImageView mSelectView;
    private MessageSourceView mSourceView;
    private LinearLayout mLlTextContent;
    private LinearLayout mLlTags;

    private PinChatView mPinChatView;
    private View mItemRootView;

    /**
     * Message currently bound. It is assigned before the base refresh runs, so `getMessage`
     * already returns the new message while the base class updates shared views.
     */
    private ChatPostMessage mChatMessage;

    /**
     * Used to look up pin state. Replacing it through `setSession` takes effect at the next
     * `refreshItemView`.
     */
    private Session mSession;

    // Set once the view is inflated so the first bound message starts collapsed
    private boolean resetRichExpandStatus = false;

    /**
     * `findView` must run before `registerListener`, because the listeners attach to views that
     * `findView` looks up.
     */
    public LeftRichTextChatItemView(Context context, Session session) {
        super(context);
        mSession = session;
        findView();
        registerListener();
    }

    @Override
    protected ImageView getEmblemView() {
        return mEmblemView;
    }

    @Override
    protected ImageView getPortraitView() {
        return mPortraitView;
    }

    public void setSession(Session session) {
        this.mSession = session;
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
        // The base listeners are registered first, then the click handlers for the two content
        // containers.
        super.registerListener();

        setContentViewClick();
        setContentViewLongClick();

    }

    private void setContentViewLongClick() {
        mLlTextContent.setOnLongClickListener(view -> handleLongClick());
        mllContent.setOnLongClickListener(view -> {
            return handleLongClick();
        });
    }

    private void setContentViewClick() {
        mLlTextContent.setOnClickListener(view -> handleClick());
        mllContent.setOnClickListener(view -> handleClick());
    }

    /**
     * Clears the shared long-click flag so a tap is not treated as the end of a long press.
     * Outside select mode a tap does nothing further here. In select mode it flips the message's
     * `select` flag and redraws the selection state.
     */
    private void handleClick() {
        AutoLinkHelper.getInstance().setLongClick(false);

        if (mSelectMode) {
            mChatMessage.select = !mChatMessage.select;
            select(mChatMessage.select);
        }
    }

    /**
     * Outside select mode, this casts the bound message to `RichTextChatMessage`, opens the
     * long-click action with `getAnchorView` as anchor, and returns true to consume the event. In
     * select mode it returns false, so the press is not consumed and no menu opens.
     */
    private boolean handleLongClick() {
        AutoLinkHelper.getInstance().setLongClick(true);

        if (!mSelectMode) {
            RichTextChatMessage richTextChatMessage = (RichTextChatMessage) mChatMessage;
            mChatItemLongClickListener.richTextLongClick(richTextChatMessage, getAnchorView());
            return true;
        }
        return false;
    }


    private void findView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates with this view as the parent, so the layout's views become children of this
        // item.
        View v = inflater.inflate(R.layout.chat_left_rich_text_message, this);
        mVRoot = v.findViewById(R.id.rl_root);
        mAvatarView = (ImageView) v.findViewById(R.id.chat_left_text_avatar);
        mTvName = (TextView) v.findViewById(R.id.chat_left_text_username);
        mTvSubTitle = (TextView) v.findViewById(R.id.chat_left_text_sub_title);
        mTvInfo = (TextView) v.findViewById(R.id.tv_left_user_info);
        mLlTags = (LinearLayout) v.findViewById(R.id.ll_tags);
        mLlTextContent = (LinearLayout) v.findViewById(R.id.ll_chat_left_content);

        mSelectView = (ImageView) v.findViewById(R.id.left_text_select);
        // The selection indicator starts hidden.
        mSelectView.setVisibility(View.GONE);
        mSourceView = (MessageSourceView) v.findViewById(R.id.message_srouce_from);

        mPortraitView = v.findViewById(R.id.iv_portrait);
        mEmblemView = v.findViewById(R.id.iv_emblem);

        mLlSomeStatusInfoWrapperParent = (LinearLayout) v.findViewById(R.id.ll_some_status_info_wrapper_parent);
        mLlSomeStatusInfo = (LinearLayout) v.findViewById(R.id.ll_some_status_info);
        mTvTime = (TextView) v.findViewById(R.id.tv_time);
        mTvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.skin_primary_text));

        mllContent = v.findViewById(R.id.ll_chat_left_text_content);

        mPinChatView = v.findViewById(R.id.view_pin);
        mItemRootView = v.findViewById(R.id.chat_right_root_layout);

        // Arms the one-time collapse for the first message bound after inflation.
        resetRichExpandStatus = true;
    }

    /**
     * A new holder is built on each call, pairing the time view with its status containers.
     */
    @Override
    protected SomeStatusView getSomeStatusView() {
        return SomeStatusView.newSomeStatusView()
                .setVgSomeStatusWrapperParent(mLlSomeStatusInfoWrapperParent)
                .setTvTime(mTvTime)
                .setLlSomeStatusInfo(mLlSomeStatusInfo);
    }

    @Override
    protected View getMessageRootView() {
        return mVRoot;
    }

    @Override
    protected void refreshEmergencyStatus(ChatPostMessage chatPostMessage) {
        super.refreshEmergencyStatus(chatPostMessage);

        // Emergency messages stretch the text container to the full row width. Other messages
        // shrink it to fit their content. The width is reset on every bind because recycled views
        // keep the previous message's layout params.
        if (chatPostMessage.isEmergency() ) {
            mLlTextContent.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            mLlTextContent.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

    }


    @Override
    public void refreshItemView(ChatPostMessage chatPostMessage) {
        mChatMessage = chatPostMessage;
        super.refreshItemView(chatPostMessage);

        // Runs before the type check, so the pin marker updates for any bound message, not only
        // rich text.
        PinHelper.refreshMessagePinnedUI(mPinChatView, mSession, mChatMessage.deliveryId);

        if (!(chatPostMessage instanceof RichTextChatMessage)) {
            return;
        }

        RichTextChatMessage richTextChatMessage = (RichTextChatMessage) chatPostMessage;
        String fetchContent = "";
        // If the text is not valid JSON or filtering throws, the stack trace is printed and
        // `fetchContent` keeps its initial value, which is then passed to the renderer.
        try {
            JSONObject messageObj = new JSONObject(richTextChatMessage.text);
            // Replaces the `content` field with a filtered version. For example, content whose
            // last lines are blank is rendered without them.
            messageObj.put("content", JsonToRichTextUtil.INSTANCE.filterEmptyLineAtLast(messageObj));
            fetchContent = messageObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        final String finalContent = fetchContent;
        // Locks on this view so the one-time reset and the render happen together.
        synchronized (this) {
            // Only the first bind after inflation forces the message collapsed. Later binds use
            // the `richExpand` value stored on the message, so an expansion survives scrolling
            // away and back.
            if (resetRichExpandStatus) {
                richTextChatMessage.richExpand = false;
                resetRichExpandStatus = false;
            }
            JsonToRichTextUtil.INSTANCE.showContentView(getContext(), mllContent, finalContent, true, richTextChatMessage.richExpand,
                    new JsonToRichTextUtil.TextAndImgOnLongClickLister() {
                        @Override
                        public void onTitleExpand() {
                            // Records the expansion on the message itself, so the next bind
                            // renders it already expanded.
                            richTextChatMessage.richExpand = true;
                        }

                        @Override
                        public void onClickText() {
                            handleClick();
                        }

                        @Override
                        public void onLongClickText() {
                            // The consumed result is ignored here; only the side effects of
                            // `handleLongClick` matter.
                            handleLongClick();
                        }

                        @Override
                        public void onLongClickImg() {
                            handleLongClick();
                        }
                    });
        }


    }

    @Override
    protected Drawable getBlinkDrawable() {
        // Uses a rounded-corner shape so the highlight flash matches the bubble outline.
        return ContextCompat.getDrawable(getContext(), R.drawable.shape_chat_message_blink_with_corners);
    }

    @Override
    protected void themeSkin() {
        super.themeSkin();
    }

    @NonNull
    @Override
    protected View getContentRootView() {
        return mLlTextContent;
    }

    /**
     * Returns null; this layout has no emergency-confirm view.
     */
    @Override
    protected TextView getConfirmEmergencyView() {
        return null;
    }
}
