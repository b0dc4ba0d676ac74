/*
 * Renders an incoming calendar or schedule notice as a left-aligned chat bubble. The constructors
 * inflate the chat_left_calendar_text layout into this view, store its child views in fields, then
 * call registerListener. refreshItemView stores the message and shows a fixed calendar notice icon
 * with rounded corners as the avatar. It then copies the content string of a CalendarTextMessage
 * or SchedulesTextMessage into the text view. The overridden getters return these views and the
 * current message to LeftBasicUserChatItemView, with null for the name, source, info, emergency,
 * subtitle and tag views.
 */
package com.selnotro.atwork.modules.chat.component.chat.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.calendar.CalendarTextMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.calendar.SchedulesTextMessage;
import com.selnotro.atwork.infrastructure.utils.DensityUtil;
import com.selnotro.atwork.modules.chat.component.chat.LeftBasicUserChatItemView;
import com.selnotro.atwork.modules.chat.component.chat.MessageSourceView;
import com.selnotro.atwork.utils.ImageCacheHelper;
import com.selnotro.atwork.utils.ImageViewUtil;

public class LeftCalendarTextItemView extends LeftBasicUserChatItemView {

    private TextView mTvName;
    private ImageView mSelectView;
    private LinearLayout llContent;

    private TextView mTvContact;
    private ImageView mIvAvatar;

    private View mVRoot;

    /**
     * Last message passed to refreshItemView and returned by getMessage; null until the first
     * refresh.
     */
    private ChatPostMessage message;
    private CalendarTextMessage calendarTextMessage;
    private SchedulesTextMessage schedulesTextMessage;
    private ImageView mPortraitView;
    private ImageView mEmblemView;

    @Override
    protected ImageView getEmblemView() {
        return mEmblemView;
    }

    @Override
    protected ImageView getPortraitView() {
        return mPortraitView;
    }

    public LeftCalendarTextItemView(Context context) {
        super(context);
        // findView must run before registerListener so the view fields are already set when
        // registerListener runs.
        findView();
        registerListener();
    }

    public LeftCalendarTextItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        findView();
        registerListener();
    }

    @Override
    protected View getMessageRootView() {
        return mVRoot;
    }

    private void findView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this view as the root, the inflated layout is attached as its children and the
        // returned view is this, so the lookups below search that layout.
        View view = inflater.inflate(R.layout.chat_left_calendar_text, this);

        mVRoot = view.findViewById(R.id.rl_root);
        mTvName = view.findViewById(R.id.chat_left_text_username);
        llContent = view.findViewById(R.id.ll_chat_left_content);
        mIvAvatar = view.findViewById(R.id.chat_left_text_avatar);
        mTvContact = view.findViewById(R.id.chat_left_text_content);
        mSelectView = view.findViewById(R.id.left_text_select);
        mPortraitView = view.findViewById(R.id.iv_portrait);
        mEmblemView = view.findViewById(R.id.iv_emblem);
    }

    @Override
    public void refreshItemView(ChatPostMessage message) {
        super.refreshItemView(message);
        this.message = message;
        // The avatar always shows the same calendar notice image instead of a sender picture, and
        // is made visible on every refresh.
        mIvAvatar.setVisibility(VISIBLE);
        ImageCacheHelper.displayEmptyUriImage(mIvAvatar, R.mipmap.w6s_skin_img_icon_chat_calendar_notice);
        // The corner radius comes from the common_radius dimension, converted by
        // DensityUtil.getDimenDp.
        ImageViewUtil.setRect(mIvAvatar, DensityUtil.getDimenDp(R.dimen.common_radius));
        // Only these two message types supply the content text; the matching typed field keeps the
        // cast message.
        if (message instanceof CalendarTextMessage) {
            calendarTextMessage = (CalendarTextMessage) message;
            mTvContact.setText(calendarTextMessage.content);
        } else if (message instanceof SchedulesTextMessage) {
            schedulesTextMessage = (SchedulesTextMessage) message;
            mTvContact.setText(schedulesTextMessage.content);
        }
    }

    @NonNull
    @Override
    protected View getContentRootView() {
        return llContent;
    }

    @Override
    protected void registerListener() {
        super.registerListener();
    }

    @Override
    protected ImageView getSelectView() {
        return mSelectView;
    }

    @Override
    protected ImageView getAvatarView() {
        return mIvAvatar;
    }

    @Override
    protected ChatPostMessage getMessage() {
        return message;
    }

    @Override
    protected TextView getNameView() {
        // Returning null here and in the getters below marks a view this layout does not offer;
        // mTvName is found in findView but not returned.
        return null;
    }

    @Override
    protected MessageSourceView getMessageSourceView() {
        return null;
    }

    @Override
    protected TextView getInfoView() {
        return null;
    }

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
