/*
 * Renders a shared schedule message as a chat item with the left-side base layout. The
 * constructors inflate the layout into this view and cache its children, and the base class
 * reaches them through the getter overrides. refreshItemView reads the message's ScheduleItem into
 * the summary, time, location and owner rows, then refreshes the pin marker. findView must run
 * before registerListener, because the click handlers are attached to the content view that
 * findView looks up. A click toggles selection in select mode and otherwise opens the shared
 * schedule; a long click is forwarded only outside select mode.
 */
package com.selnotro.atwork.modules.chat.component.chat.calendar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ScheduleItem;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage;
import com.selnotro.atwork.modules.calendar.util.CalendarDateUtil;
import com.selnotro.atwork.modules.chat.component.chat.LeftBasicUserChatItemView;
import com.selnotro.atwork.modules.chat.component.chat.MessageSourceView;
import com.selnotro.atwork.modules.chat.component.chat.PinChatView;
import com.selnotro.atwork.modules.chat.util.ShareMsgHelper;
import com.selnotro.atwork.modules.pin.util.PinHelper;

public class LeftScheduleShareChatItemView extends LeftBasicUserChatItemView {

    /**
     * Assigned only by the Session constructor, so it stays null when the view is built from XML
     * attributes; it is used only for the pin refresh.
     */
    private Session mSession;
    private ImageView mSelectView;
    private ImageView mAvatarView;
    private LinearLayout mContentView;
    private TextView mNameView;
    private TextView mTvInfo;
    private View mVRoot;
    private TextView tvSummary;
    private TextView tvTime;
    private TextView tvLocation;
    private TextView tvPlayer;
    private MessageSourceView mSourceView;
    /**
     * Holds the last bound message that was a ShareChatMessage; the click handlers read it and
     * toggle its select flag.
     */
    private ShareChatMessage shareChatMessage;
    private PinChatView viewPin;
    private ImageView mPortraitView;
    private ImageView mEmblemView;
    /**
     * Last bound message of any type, returned to the base class by getMessage.
     */
    private ChatPostMessage message;

    @Override
    protected ImageView getEmblemView() {
        return mEmblemView;
    }

    /**
     * Runs findView before registerListener so that mContentView exists when the listeners are
     * attached to it.
     */
    public LeftScheduleShareChatItemView(Context context, Session session) {
        super(context);
        mSession = session;
        findView();
        registerListener();
    }

    @Override
    protected ImageView getPortraitView() {
        return mPortraitView;
    }

    public LeftScheduleShareChatItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        findView();
        registerListener();
    }

    @Override
    protected View getMessageRootView() {
        return mVRoot;
    }

    /**
     * Inflating with this as the root attaches the layout directly to this view, so every lookup
     * searches this view's own subtree.
     */
    protected void findView() {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.chat_left_schedule_share_text, this);
        mVRoot = view.findViewById(R.id.rl_root);

        mSelectView = (ImageView) view.findViewById(R.id.left_share_select_schedule);
        mAvatarView = (ImageView) view.findViewById(R.id.chat_left_share_avatar_schedule);
        mContentView = (LinearLayout) view.findViewById(R.id.chat_left_share_content_schedule);
        mNameView = (TextView) view.findViewById(R.id.chat_left_share_username_schedule);
        mTvInfo = (TextView) view.findViewById(R.id.tv_left_user_info);
        tvSummary = view.findViewById(R.id.tvSummary);
        tvTime = view.findViewById(R.id.tvTime);
        tvLocation = view.findViewById(R.id.tvLocation);
        mSourceView = (MessageSourceView) view.findViewById(R.id.message_srouce_from);
        tvPlayer = view.findViewById(R.id.tvPlayer);
        viewPin = view.findViewById(R.id.view_pin);
        mPortraitView = view.findViewById(R.id.iv_portrait);
        mEmblemView = view.findViewById(R.id.iv_emblem);

        mSelectView.setVisibility(GONE);
    }

    @Override
    public void refreshItemView(ChatPostMessage message) {
        // The base refresh runs before the message field and the schedule rows are updated.
        super.refreshItemView(message);
        this.message = message;
        if (message instanceof ShareChatMessage) {
            shareChatMessage = (ShareChatMessage) message;

            ScheduleItem scheduleItem = shareChatMessage.mScheduleItem;
            // A share without a schedule item clears the text fields, refreshes the pin and
            // returns here.
            if(scheduleItem == null) {
                tvSummary.setText("");
                tvTime.setText("");
                tvLocation.setVisibility(GONE);
                tvPlayer.setText("");
                PinHelper.refreshMessagePinnedUI(viewPin, mSession, message.deliveryId);
                return;
            }

            tvSummary.setText("日程：" + scheduleItem.summary);
            // The time text is built by CalendarDateUtil from the begin date and time, the span in
            // days (narrowed to int), the end time and the full-time flag, and then gets a fixed
            // label prefix.
            tvTime.setText("时间：" + CalendarDateUtil.Companion.scheduleDetailTimeStr(getContext(), scheduleItem.beginDate, scheduleItem.beginTime, (int) scheduleItem.spanDays, scheduleItem.endTime, scheduleItem.fullTime));

            // A null or empty location hides the row completely, so a label is never shown without
            // a value.
            if(!TextUtils.isEmpty(scheduleItem.location)) {
                tvLocation.setVisibility(VISIBLE);
                tvLocation.setText("地点：" + scheduleItem.location);
            } else {
                tvLocation.setVisibility(GONE);
            }

            // Set only when the owner has a non-empty name; otherwise the player view is cleared.
            if(scheduleItem.owner != null && !TextUtils.isEmpty(scheduleItem.owner.name)) {
                tvPlayer.setText(scheduleItem.owner.name);
            } else {
                tvPlayer.setText("");
            }

        }

        // Reached for any message type, so a message that is not a ShareChatMessage still has its
        // pin marker refreshed.
        PinHelper.refreshMessagePinnedUI(viewPin, mSession, message.deliveryId);
    }

    @NonNull
    @Override
    protected View getContentRootView() {
        return mContentView;
    }

    @Override
    protected void registerListener() {
        super.registerListener();

        // In select mode a click flips the message's select flag and passes the new value to
        // select(); otherwise the schedule share is opened through ShareMsgHelper.
        mContentView.setOnClickListener(view -> {

            if (mSelectMode) {
                boolean select = shareChatMessage.select;
                shareChatMessage.select = !select;
                select(shareChatMessage.select);
                return;
            }
            ShareMsgHelper.jumpScheduleShare(getContext(), shareChatMessage);
        });

        // Returns true, consuming the long click, only outside select mode; in select mode it
        // returns false and leaves the event unhandled.
        mContentView.setOnLongClickListener(view -> {

            if (!mSelectMode) {
                mChatItemLongClickListener.shareLongClick(shareChatMessage, getAnchorView());
                return true;
            }
            return false;
        });
    }


    @Override
    protected ImageView getSelectView() {
        return mSelectView;
    }

    @Override
    protected TextView getNameView() {
        return mNameView;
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
    protected MessageSourceView getMessageSourceView() {
        return mSourceView;
    }

    /**
     * Returns the field that holds any bound message type, not only share messages.
     */
    @Override
    protected ChatPostMessage getMessage() {
        return this.message;
    }

    /**
     * This layout has no confirm view, subtitle view or tag layout, so these getters return null.
     */
    @Override
    protected TextView getConfirmEmergencyView() {
        return null;
    }

    @Override
    protected TextView getSubTitleView() {
        return null;
    }

    @Nullable
    @Override
    public View getTagLinerLayout() {
        return null;
    }
}
