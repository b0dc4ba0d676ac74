/*
 * Renders a shared schedule message as a chat item with the right-side base layout, which adds a
 * send-status view. The Session constructor inflates the layout into this view, caches its
 * children and attaches the click handlers in that order. refreshItemView casts the message, runs
 * the base refresh, and updates the pin marker before it fills the summary, time, location and
 * owner rows from the ScheduleItem. The themeSkin and burnSkin overrides are empty, so the base
 * class's calls to them change nothing here.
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

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ScheduleItem;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage;
import com.selnotro.atwork.modules.calendar.util.CalendarDateUtil;
import com.selnotro.atwork.modules.chat.component.ChatSendStatusView;
import com.selnotro.atwork.modules.chat.component.chat.MessageSourceView;
import com.selnotro.atwork.modules.chat.component.chat.PinChatView;
import com.selnotro.atwork.modules.chat.component.chat.RightBasicUserChatItemView;
import com.selnotro.atwork.modules.chat.util.ShareMsgHelper;
import com.selnotro.atwork.modules.pin.util.PinHelper;

public class RightScheduleShareChatItemView extends RightBasicUserChatItemView {


    /**
     * Assigned only by the Session constructor and used for the pin refresh.
     */
    private Session mSession;
    private ImageView mSelectView;
    private ImageView mAvatarView;
    private LinearLayout mContentView;
    private View mVRoot;
    private TextView tvSummary;
    private TextView tvTime;
    private TextView tvLocation;
    private TextView tvPlayer;
    private MessageSourceView mSourceView;
    private ShareChatMessage shareChatMessage;
    private ChatSendStatusView mChatSendStatusView;
    private PinChatView viewPin;
    private ImageView mPortraitView;

    @Override
    protected ImageView getPortraitView() {
        return mPortraitView;
    }

    /**
     * findView has to come before registerListener, because the listeners attach to mContentView.
     */
    public RightScheduleShareChatItemView(Context context, Session session) {
        super(context);
        mSession = session;

        findView();
        registerListener();
    }

    /**
     * Only delegates to the superclass; findView and registerListener are called only from the
     * Session constructor.
     */
    public RightScheduleShareChatItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getMessageRootView () {
        return mVRoot;
    }

    @Override
    protected ChatSendStatusView getChatSendStatusView() {
        return mChatSendStatusView;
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

    /**
     * Returns the message stored at the start of refreshItemView.
     */
    @Override
    protected ChatPostMessage getMessage() {
        return this.shareChatMessage;
    }


    /**
     * Inflates into this view, and also looks up the send-status view that the base class gets
     * through getChatSendStatusView.
     */
    protected void findView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.chat_right_share_message_schedule, this);
        mVRoot = view.findViewById(R.id.rl_root);
        mSelectView = (ImageView) view.findViewById(R.id.right_share_select_schedule);
        mAvatarView = (ImageView) view.findViewById(R.id.chat_right_share_avatar_schedule);
        mContentView = (LinearLayout) view.findViewById(R.id.chat_right_share_content_schedule);
        tvSummary = view.findViewById(R.id.tvSummary);
        tvTime = view.findViewById(R.id.tvTime);
        tvLocation = view.findViewById(R.id.tvLocation);
        mSourceView = (MessageSourceView) view.findViewById(R.id.message_srouce_from);
        mChatSendStatusView = (ChatSendStatusView) view.findViewById(R.id.chat_right_share_send_status_schedule);
        tvPlayer = view.findViewById(R.id.tvPlayer);
        viewPin = view.findViewById(R.id.view_pin);
        mSelectView.setVisibility(GONE);
        mPortraitView = view.findViewById(R.id.iv_portrait);
    }

    /**
     * Left empty, so no skin-specific styling is applied to this item.
     */
    @Override
    protected void themeSkin() {

    }

    @Override
    protected void burnSkin() {

    }

    @Override
    protected void registerListener() {
        super.registerListener();
        // In select mode a click flips the message's select flag and passes the new value to
        // select(); otherwise it opens the schedule share.
        mContentView.setOnClickListener(view -> {

            if (mSelectMode) {
                boolean select = shareChatMessage.select;
                shareChatMessage.select = !select;
                select(shareChatMessage.select);
                return;
            }

            ShareMsgHelper.jumpScheduleShare(getContext(), shareChatMessage);
        });

        // The long click is forwarded and consumed only outside select mode; returning false in
        // select mode leaves it unhandled.
        mContentView.setOnLongClickListener(view -> {

            if (!mSelectMode) {
                mChatItemLongClickListener.shareLongClick(shareChatMessage, getAnchorView());
                return true;
            }
            return false;
        });
    }

    @Override
    public void refreshItemView(ChatPostMessage message) {
        // Assigned before super.refreshItemView so that getMessage already returns this message
        // during the base refresh; the cast requires a ShareChatMessage and throws
        // ClassCastException for any other type.
        shareChatMessage = (ShareChatMessage) message;

        super.refreshItemView(message);

        // Runs before the null check on the schedule item, so the pin marker is refreshed even
        // when there is no schedule item.
        PinHelper.refreshMessagePinnedUI(viewPin, mSession, message.deliveryId);
        ScheduleItem scheduleItem = shareChatMessage.mScheduleItem;
        // Without a schedule item, the text rows are emptied and the location row is hidden, so
        // text left from an earlier bind is not shown.
        if(scheduleItem == null) {
            tvSummary.setText("");
            tvTime.setText("");
            tvLocation.setVisibility(GONE);
            tvPlayer.setText("");
            return;
        }

        tvSummary.setText("日程：" + scheduleItem.summary);
        // The begin date and time, the day span cast to int, the end time and the full-time flag
        // go to CalendarDateUtil, which formats them into one time string.
        tvTime.setText("时间：" + CalendarDateUtil.Companion.scheduleDetailTimeStr(getContext(), scheduleItem.beginDate, scheduleItem.beginTime, (int) scheduleItem.spanDays, scheduleItem.endTime, scheduleItem.fullTime));

        // The location row is shown only when there is a non-empty location, and it is hidden
        // otherwise.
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

    @NonNull
    @Override
    protected View getContentRootView() {
        return mContentView;
    }
}
