/*
 * Shows a received schedule invitation as a left-side chat item and lets the current user accept
 * it, mark it pending or refuse it. The constructors inflate the layout and attach click handlers.
 * refreshItemView copies the message's title, summary, time and location into the card, and shows
 * either the three response buttons or the lines for the fields that changed. It then draws the
 * highlight from the message's stored status and asks the server for the schedule detail to bring
 * that status up to date. All of these paths share the schedulesInviteMessage field and four
 * status flags, which getMessageStatus turns into button images.
 */
package com.selnotro.atwork.modules.chat.component.chat.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbevan.cache.MessageCache;
import com.velbevan.db.service.repository.MessageRepository;
import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.AtworkToast;
import com.selnotro.atwork.api.sdk.BaseNetWorkListener;
import com.selnotro.atwork.api.sdk.calendar.model.SchedulesDetailResponse;
import com.selnotro.atwork.api.sdk.calendar.model.StatusScheduleRequest;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesAttendeesData;
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesListData;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.calendar.SchedulesInviteMessage;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.DensityUtil;
import com.selnotro.atwork.modules.calendar.service.CalendarService;
import com.selnotro.atwork.modules.calendar.service.CalendarSqlListener;
import com.selnotro.atwork.modules.calendar.util.CalendarDataManager;
import com.selnotro.atwork.modules.calendar.util.CalendarDateUtil;
import com.selnotro.atwork.modules.chat.component.chat.LeftBasicUserChatItemView;
import com.selnotro.atwork.modules.chat.component.chat.MessageSourceView;
import com.selnotro.atwork.utils.ErrorHandleUtil;
import com.selnotro.atwork.utils.ImageCacheHelper;
import com.selnotro.atwork.utils.ImageViewUtil;
import com.w6s.W6sKt;

import java.util.ArrayList;

/**
 * 接收的按钮日程类型
 */
public class LeftScheduleInviteItemView extends LeftBasicUserChatItemView {


    /**
     * Content area of the bubble; it is returned as the content root and opens the schedule when
     * clicked.
     */
    private LinearLayout llContent;

    /**
     * Status icons inside the three response buttons; getMessageStatus swaps their drawables to
     * mark which response is current.
     */
    private ImageView ivAccept, ivPending, ivRefuse;
    /**
     * Clickable containers for the accept, pending and refuse responses; each one posts its own
     * status string to the server.
     */
    private RelativeLayout rlAccept, rlPending, rlRefuse;

    /**
     * Message currently bound to this view; refreshItemView replaces it, and the click handlers
     * and network callbacks read and change it.
     */
    private SchedulesInviteMessage schedulesInviteMessage;
    private TextView tvAttachments, tvLocation, tvTime, tvTitle, tvSummary, tvRemark;
    /**
     * Row holding the three response buttons, shown only for invite messages.
     */
    private LinearLayout llChangeStatus;

    private ImageView mMsgLeftTextSelect;
    private TextView mTextUsername;
    private ImageView mChatTextAvatar;
    private TextView mTextLeftUserInfo;

    private ImageView mPortraitView;
    private ImageView mEmblemView;


    private View mVRoot;
    /**
     * Status flags read by getMessageStatus. isInit starts true, so no button is marked before a
     * status is known. setStatusUi and the success callbacks set at most one of the four to true
     * at a time.
     */
    private boolean isInit = true;

    private boolean isAccept = false;
    private boolean isPending = false;
    private boolean isRefuse = false;

    /**
     * findView must run before registerListener, because the listeners are attached to views that
     * findView looks up.
     */
    public LeftScheduleInviteItemView(Context context) {
        super(context);
        findView();
        registerListener();
    }

    public LeftScheduleInviteItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    @Override
    protected View getMessageRootView() {
        return mVRoot;
    }

    private void findView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the parent attaches the layout to this view, so every lookup
        // below searches the new layout.
        View view = inflater.inflate(R.layout.chat_left_calendar_invite, this);
        mVRoot = view.findViewById(R.id.rl_root);

        mTextUsername = (TextView) view.findViewById(R.id.chat_left_text_username);
        mChatTextAvatar = (ImageView) view.findViewById(R.id.chat_left_text_avatar);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        mTextLeftUserInfo = (TextView) view.findViewById(R.id.tv_left_user_info);
        mMsgLeftTextSelect = (ImageView) view.findViewById(R.id.left_text_select);

        tvSummary = view.findViewById(R.id.tvSummary);
        tvTime = view.findViewById(R.id.tvTime);

        rlAccept = view.findViewById(R.id.rlAccept);
        rlPending = view.findViewById(R.id.rlPending);
        rlRefuse = view.findViewById(R.id.rlRefuse);
        ivAccept = view.findViewById(R.id.ivAccept);
        ivPending = view.findViewById(R.id.ivPending);
        ivRefuse = view.findViewById(R.id.ivRefuse);
        tvLocation = view.findViewById(R.id.tvLocation);
        llContent = view.findViewById(R.id.ll_chat_left_content);
        llChangeStatus = view.findViewById(R.id.llChangeStatus);
        tvAttachments = view.findViewById(R.id.tvAttachments);
        tvRemark = view.findViewById(R.id.tvRemark);
        mPortraitView = (ImageView) view.findViewById(R.id.iv_portrait);
        mEmblemView = (ImageView) view.findViewById(R.id.iv_emblem);

    }

    /**
     * Binds the message and then draws its status. If the message is not a SchedulesInviteMessage,
     * the field keeps its earlier value, and the status and detail lookups at the end still use
     * it.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void refreshItemView(ChatPostMessage chatPostMessage) {
        super.refreshItemView(chatPostMessage);

        if (chatPostMessage instanceof SchedulesInviteMessage) {
            this.schedulesInviteMessage = (SchedulesInviteMessage) chatPostMessage;
            ImageCacheHelper.displayEmptyUriImage(mChatTextAvatar,R.mipmap.w6s_skin_img_icon_chat_calendar_notice);
            ImageViewUtil.setRect(mChatTextAvatar, DensityUtil.getDimenDp(R.dimen.common_radius));
            tvTitle.setText(schedulesInviteMessage.title);
            tvSummary.setText(schedulesInviteMessage.summary);

            // The time text is built by CalendarDateUtil from the begin date and time, the number
            // of days spanned, the end time and the all-day flag, and is prefixed with a time
            // label.
            tvTime.setText("时间：" + CalendarDateUtil.Companion.scheduleDetailTimeStr(getContext(), schedulesInviteMessage.beginDate,
                    schedulesInviteMessage.beginTime, schedulesInviteMessage.spanDays,
                    schedulesInviteMessage.endTime, SchedulesInviteMessage.getFullTime(schedulesInviteMessage.fullTime)));
            // The location row only appears when a location is set, so an empty location leaves no
            // blank labelled line.
            if (!TextUtils.isEmpty(schedulesInviteMessage.location)) {
                tvLocation.setVisibility(View.VISIBLE);
                tvLocation.setText("地点：" + schedulesInviteMessage.location);
            } else {
                tvLocation.setVisibility(View.GONE);
            }

            //是否是邀请或者新建类的动作
            if (schedulesInviteMessage.showInvite) {
                // For an invite the response row is shown and the remark and attachment lines stay
                // hidden, so only title, summary, time and location appear.
                llChangeStatus.setVisibility(View.VISIBLE);
                tvRemark.setVisibility(View.GONE);
                tvAttachments.setVisibility(View.GONE);
            } else {
                // For a change notice every optional line is hidden first, so a recycled view
                // keeps no text from an earlier message. showChangePart then turns on only the
                // lines for the fields that changed.
                tvRemark.setVisibility(View.GONE);
                tvLocation.setVisibility(View.GONE);
                tvAttachments.setVisibility(View.GONE);
                llChangeStatus.setVisibility(View.GONE);
                showChangePart(schedulesInviteMessage);
            }
        }

        // Fixed tints give the accept, pending and refuse icons distinct colours whichever
        // drawable getMessageStatus later sets.
        ivAccept.setColorFilter(Color.parseColor("#1A98FF"));
        ivPending.setColorFilter(Color.parseColor("#FD8207"));
        ivRefuse.setColorFilter(Color.parseColor("#F12525"));
        // Draws the button state from the status stored on the message first, so the card shows
        // something before the server replies.
        setStatusUi(schedulesInviteMessage.scheduleId,schedulesInviteMessage.status);
        // Asks the server for the schedule's current attendee status; the stored status may be out
        // of date.
        getSchedulesDetail(schedulesInviteMessage.scheduleId);
    }


    @NonNull
    @Override
    protected View getContentRootView() {
        return llContent;
    }


    /**
     * Turns the flags into images. When isInit is true all three icons get the same drawable.
     * Otherwise the icon whose flag is set gets the list drawable and the other two get the red
     * one. If no flag is set, the icons keep whatever images they already had.
     */
    private void getMessageStatus() {
        if (isInit) {
            ivAccept.setImageResource(R.drawable.rect_bg_calendar_color_red);
            ivPending.setImageResource(R.drawable.rect_bg_calendar_color_red);
            ivRefuse.setImageResource(R.drawable.rect_bg_calendar_color_red);
        } else {
            if (isAccept) {
                ivAccept.setImageResource(R.drawable.rect_bg_calendar_list_color);
                ivPending.setImageResource(R.drawable.rect_bg_calendar_color_red);
                ivRefuse.setImageResource(R.drawable.rect_bg_calendar_color_red);
            } else if (isPending) {
                ivAccept.setImageResource(R.drawable.rect_bg_calendar_color_red);
                ivPending.setImageResource(R.drawable.rect_bg_calendar_list_color);
                ivRefuse.setImageResource(R.drawable.rect_bg_calendar_color_red);
            } else if (isRefuse) {
                ivAccept.setImageResource(R.drawable.rect_bg_calendar_color_red);
                ivPending.setImageResource(R.drawable.rect_bg_calendar_color_red);
                ivRefuse.setImageResource(R.drawable.rect_bg_calendar_list_color);
            }
        }
    }

    /**
     * Walks the changed-field names in order and shows one line per field that is recognised.
     * Description, repeat type and reminder all write to tvRemark, so when several of them
     * changed, the last one in the list is the text that shows.
     */
    private void showChangePart(SchedulesInviteMessage schedulesInviteMessage) {
        for (int i = 0; i < schedulesInviteMessage.scheduleChanges.size(); i++) {
            String str = schedulesInviteMessage.scheduleChanges.get(i);
            switch (str) {
                case "location":
                    if (!TextUtils.isEmpty(schedulesInviteMessage.location)) {
                        tvLocation.setVisibility(View.VISIBLE);
                        tvLocation.setText("地点：" + schedulesInviteMessage.location);
                    }
                    break;
                case "description":
                    if (!TextUtils.isEmpty(schedulesInviteMessage.description)) {
                        tvRemark.setVisibility(View.VISIBLE);
                        tvRemark.setText("备注：" + schedulesInviteMessage.description);
                    }
                    break;
                case "attachments":
                    // With attachments [a, b, c] this shows the first name followed by a count, as
                    // "附件：a等3个". With a single attachment only its name is shown.
                    if (schedulesInviteMessage.attachments.size() > 0) {
                        tvAttachments.setVisibility(View.VISIBLE);
                        String attach = "附件：" + schedulesInviteMessage.attachments.get(0);
                        if (schedulesInviteMessage.attachments.size() > 1) {
                            attach = attach + "等" + schedulesInviteMessage.attachments.size() + "个";
                        }
                        tvAttachments.setText(attach);
                    }
                    break;
                // The remark line is shown even when the repeat type is not recognised. In that
                // case repeatDesc stays empty and the text is just the repeat label.
                case "repeat_type":
                    tvRemark.setVisibility(View.VISIBLE);
                    String repeatDesc = "";
                    switch (schedulesInviteMessage.repeatType) {
                        case "none":
                            repeatDesc = "不重复";
                            break;
                        case "daily":
                            repeatDesc = "每天重复";
                            break;
                        case "workday":
                            repeatDesc = "每工作日重复";
                            break;
                        case "weekly":
                            repeatDesc = "每周重复";
                            break;
                        case "monthly":
                            repeatDesc = "每月重复";
                            break;
                        case "yearly":
                            repeatDesc = "每年重复";
                            break;
                        default:
                            break;
                    }
                    tvRemark.setText("重复：" + repeatDesc);
                    break;
                case "schedule_reminder":
                    tvRemark.setVisibility(View.VISIBLE);
                    String remindType;
                    // An all-day schedule uses the all-day wording for its reminder seconds, and a
                    // timed schedule uses the normal wording for the same value.
                    if (SchedulesInviteMessage.getFullTime(schedulesInviteMessage.fullTime)) {
                        remindType = CalendarDataManager.Companion.getInstance().getFullTimeRemindType(getContext(), schedulesInviteMessage.scheduleRemindSeconds);
                    } else {
                        remindType = CalendarDataManager.Companion.getInstance().getRemindType(getContext(), schedulesInviteMessage.scheduleRemindSeconds);
                    }
                    tvRemark.setText("提醒：" + remindType);

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Attaches click handlers once per view. The three response handlers differ only in the status
     * they post and the flag they set.
     */
    @Override
    protected void registerListener() {
        super.registerListener();
        // Opening the schedule is skipped while no message has been bound yet.
        llContent.setOnClickListener(v -> {
            if (schedulesInviteMessage != null) {
                mChatItemClickListener.scheduleInviteClick(schedulesInviteMessage);
            }
        });

        // Posts the accept status for this schedule id. The UI and local data change only after
        // the server succeeds; on failure the error goes to ErrorHandleUtil and nothing changes.
        rlAccept.setOnClickListener(v -> {
            StatusScheduleRequest request = new StatusScheduleRequest();
            request.status = "all_accepted";
            CalendarService.INSTANCE.postChangeReminderSchedules(getContext(), schedulesInviteMessage.scheduleId, "schedule_id", request, new BaseNetWorkListener<BasicResponseJSON>() {
                @Override
                public void onSuccess(BasicResponseJSON basicResponseJSON) {
                    AtworkToast.showToast("接受日程成功");
                    // After an accept the local status becomes all_accepted for a repeating
                    // schedule and accepted for a one-off one. setStatusUi treats both values as
                    // accepted.
                    if (!schedulesInviteMessage.repeatType.equals("none")){
                        schedulesInviteMessage.status = "all_accepted";
                    }else {
                        schedulesInviteMessage.status = "accepted";
                    }
                    isInit = false;
                    isAccept = true;
                    isPending = false;
                    isRefuse = false;
                    getMessageStatus();
                    // Updates the locally stored attendee status for this schedule, then saves the
                    // message itself so the new status is there the next time it is bound.
                    CalendarDataManager.Companion.getInstance().syncInsertSchedulesAttendeesData(schedulesInviteMessage.scheduleId,schedulesInviteMessage.status);
                    MessageRepository.getInstance().insertOrUpdateMessage(W6sKt.getCtxApp(), schedulesInviteMessage);
                }

                @Override
                public void networkFail(int errorCode, String error) {
                    ErrorHandleUtil.handleError(errorCode, error);
                }
            });
        });

        // Same flow as accept, but the status sent and stored is pending.
        rlPending.setOnClickListener(v -> {
            StatusScheduleRequest request = new StatusScheduleRequest();
            request.status = "pending";
            CalendarService.INSTANCE.postChangeReminderSchedules(getContext(), schedulesInviteMessage.scheduleId, "schedule_id", request, new BaseNetWorkListener<BasicResponseJSON>() {
                @Override
                public void onSuccess(BasicResponseJSON basicResponseJSON) {
                    AtworkToast.showToast("待定日程成功");
                    schedulesInviteMessage.status = "pending";
                    isInit = false;
                    isAccept = false;
                    isPending = true;
                    isRefuse = false;
                    getMessageStatus();
                    CalendarDataManager.Companion.getInstance().syncInsertSchedulesAttendeesData(schedulesInviteMessage.scheduleId,schedulesInviteMessage.status);
                    MessageRepository.getInstance().insertOrUpdateMessage(W6sKt.getCtxApp(), schedulesInviteMessage);
                }

                @Override
                public void networkFail(int errorCode, String error) {
                    ErrorHandleUtil.handleError(errorCode, error);
                }
            });
        });

        // Same flow as accept, but the status sent and stored is rejected.
        rlRefuse.setOnClickListener(v -> {
            StatusScheduleRequest request = new StatusScheduleRequest();
            request.status = "rejected";
            CalendarService.INSTANCE.postChangeReminderSchedules(getContext(), schedulesInviteMessage.scheduleId, "schedule_id", request, new BaseNetWorkListener<BasicResponseJSON>() {
                @Override
                public void onSuccess(BasicResponseJSON basicResponseJSON) {
                    AtworkToast.showToast("拒绝日程成功");
                    schedulesInviteMessage.status = "rejected";
                    isInit = false;
                    isAccept = false;
                    isPending = false;
                    isRefuse = true;
                    getMessageStatus();
                    CalendarDataManager.Companion.getInstance().syncInsertSchedulesAttendeesData(schedulesInviteMessage.scheduleId,schedulesInviteMessage.status);
                    MessageRepository.getInstance().insertOrUpdateMessage(W6sKt.getCtxApp(), schedulesInviteMessage);
                }

                @Override
                public void networkFail(int errorCode, String error) {
                    ErrorHandleUtil.handleError(errorCode, error);
                }
            });
        });

    }


    @Override
    protected ImageView getSelectView() {
        return mMsgLeftTextSelect;
    }

    @Override
    protected TextView getNameView() {
        return mTextUsername;
    }

    @Override
    protected TextView getInfoView() {
        return mTextLeftUserInfo;
    }

    @Override
    protected ImageView getAvatarView() {
        return mChatTextAvatar;
    }

    /**
     * This item type has no emergency confirm, message source, subtitle or tag view, so these
     * getters return null.
     */
    @Override
    protected TextView getConfirmEmergencyView() {
        return null;
    }

    @Override
    protected MessageSourceView getMessageSourceView() {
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

    /**
     * Gives the base class the message currently bound, the same one the handlers change.
     */
    @Override
    protected ChatPostMessage getMessage() {
        return schedulesInviteMessage;
    }

    /**
     * Maps a status string to the four flags: init, accepted or all_accepted, pending, and
     * rejected. Any other value leaves the flags as they were. The flags are always updated, but
     * the icons are redrawn only when scheduleId matches the bound message, so a reply for a
     * schedule this view no longer shows does not repaint it.
     */
    private void setStatusUi(String scheduleId,String status){
        switch (status){
            case "init":
                isInit = true;
                isAccept = false;
                isPending = false;
                isRefuse = false;
                break;
            case "all_accepted":
            case "accepted":
                isInit = false;
                isAccept = true;
                isPending = false;
                isRefuse = false;
                break;
            case "pending":
                isInit = false;
                isAccept = false;
                isPending = true;
                isRefuse = false;
                break;
            case "rejected":
                isInit = false;
                isAccept = false;
                isPending = false;
                isRefuse = true;
                break;
        }

        if (scheduleId.equals(schedulesInviteMessage.scheduleId)) {
            getMessageStatus();
        }
    }

    /**
     * Returns the status of the attendee whose user id equals the logged-in user's id. For
     * example, with attendees [u1:accepted, u2:pending] and login user u2, it returns pending. If
     * no attendee matches, it returns init.
     */
    private String getAttendeesStatus(SchedulesListData schedulesListData) {
        for (SchedulesAttendeesData schedulesAttendeesData : schedulesListData.attendees) {
            if (schedulesAttendeesData.userId.equals(LoginUserInfo.getInstance().getLoginUserId(W6sKt.getCtxApp()))) {
                return schedulesAttendeesData.status;
            }
        }
        return "init";
    }

    private void getAnonymousCalendarDetailData() {

        CalendarDataManager.Companion.getInstance().syncQuerySchedulesById(schedulesInviteMessage.scheduleId, new CalendarSqlListener<ArrayList<SchedulesListData>>() {
            @Override
            public void onError(String error) {
                getSchedulesDetail(schedulesInviteMessage.scheduleId);
            }

            @Override
            public void onResult(ArrayList<SchedulesListData> arrayList) {
                if (!arrayList.isEmpty()) {
                    if (arrayList.get(0).attendees != null) {
                        String status = getAttendeesStatus(arrayList.get(0));
                        setStatusUi(arrayList.get(0).scheduleId, status);
                    }
                }
                getSchedulesDetail(schedulesInviteMessage.scheduleId);
            }
        });
    }

    /**
     * Fetches the schedule detail and brings the message up to date. The local schedule store is
     * refreshed on every successful reply, whether or not the status changed.
     */
    private void getSchedulesDetail(String scheduleId) {
        CalendarService.INSTANCE.getSchedulesDetail(getContext(), scheduleId, -1L, "schedule_id", new BaseNetWorkListener<SchedulesDetailResponse>() {
            @Override
            public void onSuccess(SchedulesDetailResponse schedulesDetailResponse) {
                // Reconciles only when the reply lists attendees. The current user's server status
                // has to differ, ignoring case, from the stored one. The reply's schedule id must
                // match the requested one, and the requested id must still be the bound message's
                // id, because the reply arrives asynchronously and the view may have been bound to
                // another message meanwhile.
                if (schedulesDetailResponse.result.attendees != null) {
                    SchedulesListData que = schedulesDetailResponse.result;
                    String status = getAttendeesStatus(que);
                    if (!status.equalsIgnoreCase(schedulesInviteMessage.status) && scheduleId.equalsIgnoreCase(schedulesDetailResponse.result.scheduleId)
                            && scheduleId.equals(schedulesInviteMessage.scheduleId)) {
                        schedulesInviteMessage.status = getAttendeesStatus(schedulesDetailResponse.result);
                        setStatusUi(scheduleId, schedulesInviteMessage.status);
                        // The new status is passed to the message cache and saved to the message
                        // repository, so a later bind of this message starts from the server's
                        // value.
                        MessageCache.getInstance().receiveMessage(schedulesInviteMessage);
                        MessageRepository.getInstance().insertOrUpdateMessage(W6sKt.getCtxApp(), schedulesInviteMessage);
                    }
                }
                CalendarDataManager.Companion.getInstance().syncInsertSchedules(schedulesDetailResponse.result, null);
            }

            // A failed detail request does nothing, so the card keeps the status already drawn
            // from the stored message.
            @Override
            public void networkFail(int errorCode, String error) {
            }
        });
    }
}
