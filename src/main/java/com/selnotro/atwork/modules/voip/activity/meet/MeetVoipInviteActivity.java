/*
 * Shows the meeting invite screen and, when an invite is triggered, invites the participants still
 * waiting in the shared CurrentVoipMeetingManager singleton. A meeting of type USER goes through
 * the inherited inviteMeeting call; a missing meeting or any other type goes through the
 * IWpMeetController service after first fetching the current user's meeting account for the
 * current org. Each path shows a progress dialog and dismisses it when the result arrives. On
 * success it adds or registers the invitees, queues one template card message per invitee on a
 * background pool, and closes the screen. createFragment also registers this activity as the
 * shared controller's listener.
 */
package com.selnotro.atwork.modules.voip.activity.meet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.velbevan.workplus.api.w6s.W6sMeetingInfo;
import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper;
import com.selnotro.atwork.api.sdk.voip.responseJson.InviteMembersResponseJson;
import com.selnotro.atwork.api.sdk.voip.responseJson.MeetingMember;
import com.selnotro.atwork.infrastructure.manager.CurrentVoipMeetingManager;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.model.voip.MeetingInfo;
import com.selnotro.atwork.infrastructure.model.voip.UserType;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingMember;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.TemplateType;
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo;
import com.selnotro.atwork.infrastructure.support.AtworkConfig;
import com.selnotro.atwork.infrastructure.utils.ContactHelper;
import com.selnotro.atwork.infrastructure.utils.statusbar.StatusBarUtil;
import com.selnotro.atwork.modules.chat.util.ApplicationHelper;
import com.selnotro.atwork.modules.voip.activity.VoipStrategyActivity;
import com.selnotro.atwork.modules.voip.fragment.meet.MeetVoipInviteFragment;
import com.selnotro.atwork.modules.voip.manager.VoipManager;
import com.selnotro.atwork.modules.voip.support.StrategyVoipMeetingController;
import com.selnotro.atwork.modules.voip.support.meet.MeetVoipMeetingController;
import com.selnotro.atwork.support.BackHandledFragment;
import com.selnotro.atwork.utils.WorkplusApiHelper;
import com.selnotro.atwork.utils.WpMeetHelper;
import com.selnotro.meet.api.IMeetListener;
import com.selnotro.meet.api.IWpMeetController;
import com.selnotro.meet.api.model.MeetParticipantsData;
import com.selnotro.meet.api.model.WpMeetUser;
import com.selnotro.meet.api.util.WpMeetUtils;
import com.w6s.W6sKt;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MeetVoipInviteActivity extends VoipStrategyActivity {

    /**
     * A cached pool starts threads as needed and reuses idle ones, so each template message send
     * runs off the main thread without waiting on the others.
     */
    private final ExecutorService executorService = Executors.newCachedThreadPool();
    /**
     * Assigned only in createFragment, which also hands the same instance back to the base class.
     */
    private BackHandledFragment mFragment;

    /**
     * The extra keys are plain string literals, so any code reading this intent must use exactly
     * the same spelling.
     */
    public static Intent getIntent(Context context, MeetingInfo meetingInfo, ArrayList<? extends ShowListItem> userSelectedList, String discussionOrgCode) {
        Intent intent = new Intent();
        intent.setClass(context, MeetVoipInviteActivity.class);
        intent.putParcelableArrayListExtra("DATA_USER_SELECTED", userSelectedList);
        intent.putExtra("DATA_SESSION_INFO", meetingInfo);
        intent.putExtra("DATA_DISCUSSION_ORG_CODE", discussionOrgCode);
        return intent;
    }

    public static Intent getIntent(Context context) {
        // Passes an empty list rather than null, so the selected-users extra is always present,
        // while the meeting info and org code extras are null.
        return getIntent(context, null, new ArrayList<>(), null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer is built around this activity and added to its lifecycle as soon as it is
        // created, so it receives the lifecycle events from here on.
        getLifecycle().addObserver(new WpMeetEventObserver(this));
    }

    @Override
    protected Fragment createFragment() {
        mFragment = new MeetVoipInviteFragment();
        // The controller is a singleton, so the listener it holds is the activity that most
        // recently created this fragment.
        MeetVoipMeetingController.INSTANCE.setOnControllerVoipListener(this);
        return mFragment;
    }

    @Override
    public void changeStatusBar() {
        StatusBarUtil.setStatusBarColorNoTranslucent(this, ContextCompat.getColor(this, R.color.voip_bg_dark_blue));
    }

    @Override
    public void onInviteMember() {
        super.onInviteMember();

        CurrentVoipMeetingManager voipMeetingManager = CurrentVoipMeetingManager.INSTANCE;
        List<ShowListItem> contactList = voipMeetingManager.getNeedInviteParticipants();
        // With nothing pending, it returns before any dialog is shown and the screen stays open.
        if (contactList.size() <= 0) {
            return;
        }

        MeetingInfo meetingInfo = voipMeetingManager.getMeetingInfo();

        // A null meeting info does not count as USER, so it falls into the WpMeet branch below;
        // for example, opening the screen through getIntent(context) with no meeting set up takes
        // that branch.
        if (meetingInfo != null && (meetingInfo.mType == MeetingInfo.Type.USER)) {
            //单聊模式，即使用workplus体系的会议直接邀请参与者

            List<UserHandleInfo> users = ContactHelper.transferContactList(contactList);
            inviteForUser(users);

        } else {
            //群聊模式，则需对应的WpMeet对接逻辑进行邀请操作

            ArrayList<MeetParticipantsData> usersData = WpMeetUtils.transferContactList(contactList);
            inviteForDiscussion(usersData);
        }
    }

    /**
     * Two asynchronous steps run in sequence: the meeting user for the current org is resolved
     * first, and only its result is passed to the invite call. If no IWpMeetController service is
     * registered, nothing happens and no dialog is shown.
     */
    private void inviteForDiscussion(final ArrayList<MeetParticipantsData> meetParticipantsData) {
        WpMeetHelper.getMeetUserData(this, PersonalShareInfo.getInstance().getCurrentOrg(this), new IMeetListener<WpMeetUser>() {
            @Override
            public void onResult(WpMeetUser result) {
                IWpMeetController wpMeetController = ServiceManager.get(IWpMeetController.class);
                if (wpMeetController != null) {

                    ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper(MeetVoipInviteActivity.this);
                    progressDialogHelper.show();

                    wpMeetController.inviteMeetMembers(MeetVoipInviteActivity.this, result, CurrentVoipMeetingManager.INSTANCE.getConferenceId(), meetParticipantsData, new IMeetListener<Integer>() {
                        @Override
                        public void onResult(Integer code) {
                            progressDialogHelper.dismiss();
                            // Only code 0 counts as success; any other code just dismisses the
                            // dialog and leaves the screen open so the user can retry.
                            if (code == 0) {

                                //发送模版卡片消息
                                sendMeetTemplateMessageDiscussion(meetParticipantsData);

                                finish();
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * The dialog is dismissed in both callbacks; on network failure the screen stays open and no
     * card messages are sent.
     */
    private void inviteForUser(List<UserHandleInfo> users) {
        ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper(this);
        progressDialogHelper.show();

        inviteMeeting(users, new VoipManager.OnInviteVoipMeetingListener() {
            @Override
            public void onSuccess(InviteMembersResponseJson responseJSON) {
                progressDialogHelper.dismiss();

                // The response is turned into members of the current WorkPlus meeting, and each
                // one is marked as a Recipient before it reaches the controller.
                List<VoipMeetingMember> memberList = responseJSON.toParticipantList(CurrentVoipMeetingManager.INSTANCE.getWorkplusVoipMeetingId());
                for (VoipMeetingMember member : memberList) {
                    member.setUserType(UserType.Recipient);
                }

                StrategyVoipMeetingController meetingController = MeetVoipMeetingController.INSTANCE;
                // A controller without a group is switched to a group built from its current state
                // before participants are added, so the added members join that group.
                if (null == meetingController.getGroup()) {
                    meetingController.switchToGroup(meetingController.transfer2Group());
                }

                meetingController.addParticipants((ArrayList<VoipMeetingMember>) memberList);

                //发送模版卡片消息
                sendMeetTemplateMessageUser(responseJSON);

                // Finishing does not stop the queued sends, because they run on the executor, not
                // on the activity's UI thread.
                finish();
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
                progressDialogHelper.dismiss();
            }
        });
    }

    /********************* 发送模版消息（Workplus Meet） **********************/
    private void sendMeetTemplateMessageUser(InviteMembersResponseJson responseJSON) {
        // Without a logged-in user no card messages are sent, although the invite itself has
        // already succeeded.
        UserHandleInfo userInfo = ApplicationHelper.getLoginUserHandleInfo(W6sKt.getCtxApp());
        if (userInfo == null) return;

        // The resource string is a format pattern filled with the inviter's display name, so every
        // card in this batch shares the same title.
        String templateTitle = String.format(getString(R.string.default_meet_invite_title), userInfo.mShowName);


        CurrentVoipMeetingManager voipMeetingManager = CurrentVoipMeetingManager.INSTANCE;
        String meetingName = voipMeetingManager.getJoinSubject();
        String meetingId = voipMeetingManager.getWorkplusVoipMeetingId();
        Long startTime = voipMeetingManager.getStartTime();
        String conferenceId = voipMeetingManager.getConferenceId();
        // The enter and view URLs depend only on the conference id, so they are computed once,
        // outside the per-recipient loop.
        String meetingEnterUrl = WpMeetUtils.getMeetEnterUrl(conferenceId);
        String meetingViewUrl = WpMeetUtils.getMeetViewUrl(conferenceId);


        // One message is sent for each member in the server response. The recipient id, the domain
        // from the member's user, and the meeting type from the gateway type's enum name all come
        // from that member.
        for (MeetingMember item : responseJSON.mMemberList) {
            // each message is sent asynchronously, so every recipient needs its own info object
            W6sMeetingInfo wpMeetTemplateInfo = new W6sMeetingInfo();
            wpMeetTemplateInfo.setMeetingId(meetingId);
            wpMeetTemplateInfo.setMeetingNo(conferenceId);
            wpMeetTemplateInfo.setMeetingName(meetingName);
            wpMeetTemplateInfo.setTemplateTitle(templateTitle);
            wpMeetTemplateInfo.setMeetingEnterUrl(meetingEnterUrl);
            wpMeetTemplateInfo.setMeetingViewUrl(meetingViewUrl);
            wpMeetTemplateInfo.setStartTime(startTime);
            wpMeetTemplateInfo.setWpMeetBizType("Instant");
            wpMeetTemplateInfo.setTemplateType(TemplateType.WORKPLUS_MEET.name());
            wpMeetTemplateInfo.setSessionType(SessionType.User.name());

            wpMeetTemplateInfo.setToIdentifier(item.mId);
            wpMeetTemplateInfo.setDomainId(item.mUser.domainId);
            wpMeetTemplateInfo.setMeetingType(item.mGateWay.mType.name());

            doSendMeetTemplateMessage(wpMeetTemplateInfo);
        }

    }

    /**
     * A new helper is created for each message, and the runnable captures that helper together
     * with its own info object, so concurrent sends share no mutable state.
     */
    private void doSendMeetTemplateMessage(W6sMeetingInfo wpMeetTemplateInfo) {
        WorkplusApiHelper workplusApiHelper = new WorkplusApiHelper();

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                workplusApiHelper.sendWpMeetTemplateMessage(W6sKt.getCtxApp(), wpMeetTemplateInfo);
            }
        });
    }

    /**
     * Mirrors the user version, except that recipients come from the participant list passed in,
     * the domain is the fixed configured domain id, and the meeting type is the literal
     * WORKPLUS_MEET.
     */
    private void sendMeetTemplateMessageDiscussion(ArrayList<MeetParticipantsData> meetParticipantsData) {
        UserHandleInfo userInfo = ApplicationHelper.getLoginUserHandleInfo(W6sKt.getCtxApp());
        if (userInfo == null) return;

        String templateTitle = String.format(getString(R.string.default_meet_invite_title), userInfo.mShowName);


        CurrentVoipMeetingManager voipMeetingManager = CurrentVoipMeetingManager.INSTANCE;
        String meetingName = voipMeetingManager.getJoinSubject();
        String meetingId = voipMeetingManager.getWorkplusVoipMeetingId();
        Long startTime = voipMeetingManager.getStartTime();
        String conferenceId = voipMeetingManager.getConferenceId();
        String meetingEnterUrl = WpMeetUtils.getMeetEnterUrl(conferenceId);
        String meetingViewUrl = WpMeetUtils.getMeetViewUrl(conferenceId);


        for (MeetParticipantsData item : meetParticipantsData) {
            // each message is sent asynchronously, so every recipient needs its own info object
            W6sMeetingInfo wpMeetTemplateInfo = new W6sMeetingInfo();
            wpMeetTemplateInfo.setMeetingId(meetingId);
            wpMeetTemplateInfo.setMeetingNo(conferenceId);
            wpMeetTemplateInfo.setMeetingName(meetingName);
            wpMeetTemplateInfo.setTemplateTitle(templateTitle);
            wpMeetTemplateInfo.setMeetingEnterUrl(meetingEnterUrl);
            wpMeetTemplateInfo.setMeetingViewUrl(meetingViewUrl);
            wpMeetTemplateInfo.setStartTime(startTime);
            wpMeetTemplateInfo.setWpMeetBizType("Instant");
            wpMeetTemplateInfo.setTemplateType(TemplateType.WORKPLUS_MEET.name());
            // The session type is User even in the group path, because each card is addressed to
            // one participant's identifier.
            wpMeetTemplateInfo.setSessionType(SessionType.User.name());

            wpMeetTemplateInfo.setToIdentifier(item.getParticipantId());
            wpMeetTemplateInfo.setDomainId(AtworkConfig.DOMAIN_ID);
            // Uses a fixed string here, while the user path derives the meeting type from each
            // member's gateway type name.
            wpMeetTemplateInfo.setMeetingType("WORKPLUS_MEET");

            doSendMeetTemplateMessage(wpMeetTemplateInfo);
        }

    }

}
