/*
 * Collects contacts to invite into the current meeting and shows them as avatars in a four-column
 * grid. It starts from a contact list and meeting info passed in the fragment arguments, and
 * asynchronously loads the people already in the meeting. The add cell opens a user picker with
 * request code 2, and the picker's result is merged back into the selection. The invite button
 * puts the selection in CurrentVoipMeetingManager and then notifies the meeting controller's
 * listener. A copy icon puts a share text containing the room link on the clipboard.
 */
package com.selnotro.atwork.modules.voip.fragment.meet;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.component.WhiteClickRecycleView;
import com.selnotro.atwork.infrastructure.manager.CurrentVoipMeetingManager;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.model.voip.MeetingInfo;
import com.selnotro.atwork.infrastructure.utils.extension.ViewExtensionKt;
import com.selnotro.atwork.modules.chat.util.ApplicationHelper;
import com.selnotro.atwork.modules.group.activity.UserSelectActivity;
import com.selnotro.atwork.modules.group.module.UserSelectControlAction;
import com.selnotro.atwork.modules.voip.adapter.VoipSelectRecycleAdapter;
import com.selnotro.atwork.modules.voip.support.agora.interfaces.OnControllerVoipListener;
import com.selnotro.atwork.modules.voip.support.meet.MeetVoipMeetingController;
import com.selnotro.atwork.modules.voip.utils.VoipHelper;
import com.selnotro.atwork.support.BackHandledFragment;
import com.selnotro.atwork.utils.DisplayInfo;
import com.selnotro.atwork.utils.ImageDisplayHelper;
import com.selnotro.meet.api.IMeetListener;
import com.selnotro.meet.api.IWpMeetController;
import com.selnotro.meet.api.model.MeetParticipantsData;
import com.selnotro.meet.api.util.WpMeetUtils;
import com.w6s.W6sKt;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.util.ArrayList;
import java.util.List;

public class MeetVoipInviteFragment extends BackHandledFragment {
    private TextView mTvCancel;
    private TextView mTvSelectUserSumStatus;
    private TextView mTvSelectedUserSum;

    private WhiteClickRecycleView mRvSelectAvatar;

    private ImageView mRoomLinkCopy;

    private LinearLayout mInviteLinear;

    private VoipSelectRecycleAdapter mRecycleAdapter;

    /**
     * initData replaces this with the list from the arguments before initRecyclerView gives it to
     * the adapter, so the empty list created here is never shown.
     */
    public ArrayList<ShowListItem> mContactSelectedList = new ArrayList<>();
    /**
     * Filled only by the asynchronous callback in loadMembersIn; until that arrives it is empty,
     * so picker results are not filtered and the picker gets no contacts to block.
     */
    public ArrayList<ShowListItem> mContactInMeeting = new ArrayList<>();

    private MeetingInfo mMeetingInfo;

    @Override
    protected void findViews(View rootView) {
        super.findViews(rootView);

        mTvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        mTvSelectUserSumStatus = (TextView) rootView.findViewById(R.id.tv_select_sum);
        mTvSelectedUserSum = (TextView) rootView.findViewById(R.id.tv_sum);
        mRvSelectAvatar = (WhiteClickRecycleView) rootView.findViewById(R.id.rv_select_avatar);

        mRoomLinkCopy = rootView.findViewById(R.id.iv_copy_meet_link);
        mInviteLinear = rootView.findViewById(R.id.ll_bottom_invite_mode);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_voip_invite_mode, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initData();
        registerListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 2 matches the one used in onClickAdd when the user picker is started.
        if (2 == requestCode) {
            addVoipConfMemberOnResult(resultCode, data);
        }
    }


    private void addVoipConfMemberOnResult(int resultCode, Intent data) {
        // A cancelled picker or a detached fragment leaves the selection unchanged.
        if (getActivity() == null || Activity.RESULT_OK != resultCode) {
            return;
        }

        // The picker leaves its choice in the shared SelectedContactList. Anyone already in the
        // meeting is removed from it before the rest is appended to the selection.
        List<ShowListItem> contactList = SelectedContactList.getContactList();
        contactList.removeAll(mContactInMeeting);

        mContactSelectedList.addAll(contactList);
        refreshUI();
    }


    protected void registerListener() {
        mTvCancel.setOnClickListener( v -> {
            finish();
        });

        // Tapping a grid spot with no item leaves remove mode and redraws the avatars.
        mRvSelectAvatar.setOnTouchInvalidPositionListener(motionEvent -> {
            mRecycleAdapter.mRemoveMode = false;
            mRecycleAdapter.notifyDataSetChanged();
            return false;
        });

        // The debounced click copies the share text from getShareStr to the system clipboard and
        // shows a toast.
        ViewExtensionKt.setOnClickListenerDebounce(mRoomLinkCopy, view -> {
            ClipboardManager cm = (ClipboardManager) W6sKt.getCtxApp().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("newPlainTextLabel", getShareStr());
            cm.setPrimaryClip(mClipData);
            toastOver(R.string.copied);
        });

        // The list is stored in the manager before onInviteMember is called, so the listener can
        // read it. With no listener registered, the tap does nothing.
        ViewExtensionKt.setOnClickListenerDebounce(mInviteLinear, view -> {
            OnControllerVoipListener controllerVoipListener = getControllerVoipListener();
            if (controllerVoipListener != null) {
                CurrentVoipMeetingManager.INSTANCE.setNeedInviteParticipantList(mContactSelectedList);
                controllerVoipListener.onInviteMember();
            }
        });
    }

    /**
     * Builds three lines: the login user's show name (empty if there is no login info) and the
     * invite phrase, then the join label followed by the room URL, then the click-to-enter phrase.
     */
    private String getShareStr() {
        StringBuilder shareUrl = new StringBuilder();
        UserHandleInfo loginUserHandleInfo = ApplicationHelper.getLoginUserHandleInfo(getActivity());
        shareUrl.append(loginUserHandleInfo != null ? loginUserHandleInfo.mShowName : "")
                .append(" ").append(getString(R.string.voip_invite_to_enter)).append("\n")
                .append(getString(R.string.voip_join_link)).append(WpMeetUtils.getRoomUrl()).append("\n")
                .append(getString(R.string.voip_click_link_to_enter));

        String str = shareUrl.toString();
        return str;
    }

    private void displayCopyIcon() {
        DisplayInfo displayInfo = new DisplayInfo();
        displayInfo.setIconRes(R.mipmap.icon_copy_message);
        displayInfo.setIconfontRes(R.string.w6s_skin_icf_chat_item_menu_copy);
        displayInfo.setTintColorInt(Color.WHITE);
        displayInfo.setSizeDp(20.0F);
        ImageDisplayHelper.displayImage(mRoomLinkCopy, displayInfo);
    }


    /**
     * The listener comes from the MeetVoipMeetingController singleton rather than from this
     * fragment, so it may be null when no meeting controller has set one.
     */
    private OnControllerVoipListener getControllerVoipListener() {
        return MeetVoipMeetingController.INSTANCE.getOnControllerVoipListener();
    }

    /**
     * Must run after findViews, because it uses the views, and it needs non-null arguments. The
     * recycler is set up before the members load, so the grid appears without waiting for the
     * callback.
     */
    protected void initData() {
        mContactSelectedList = getArguments().getParcelableArrayList("DATA_USER_SELECTED");
        mMeetingInfo = getArguments().getParcelable("DATA_SESSION_INFO");

        displayCopyIcon();
        initRecyclerView();
        loadMembersIn();
    }

    private void loadMembersIn() {
        // Without a registered IWpMeetController service, no in-meeting members are loaded and
        // mContactInMeeting stays empty.
        IWpMeetController controller = ServiceManager.get(IWpMeetController.class);
        if (controller == null) {
            return;
        }

        controller.getWpMembersInOpen(mActivity, CurrentVoipMeetingManager.INSTANCE.getConferenceId(), new IMeetListener<ArrayList<MeetParticipantsData>>() {
            @Override
            public void onResult(ArrayList<MeetParticipantsData> meetParticipantsDataArrayList) {
                 // The callback only appends to the list and does not refresh the UI, because the
                 // list is used only when filtering and starting the picker.
                 mContactInMeeting.addAll(WpMeetUtils.transfer2ContactList(meetParticipantsDataArrayList));
            }
        });
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);

        // The adapter is built with the current selection list and the add/remove listener below.
        mRecycleAdapter = new VoipSelectRecycleAdapter(getActivity(), mContactSelectedList, mOnHandleClickAddOrRemoveUserListener);
        mRvSelectAvatar.setLayoutManager(gridLayoutManager);
        mRvSelectAvatar.setAdapter(mRecycleAdapter);

        refreshUI();
    }


    /**
     * Remove mode is switched on only in mode 2, when the selection is empty. The labels show the
     * count, and then count/max, for example 3/9.
     */
    private void refreshUI() {
        int mode = getAdapterMode();
        mRecycleAdapter.mRemoveMode = (mode == 2);
        mRecycleAdapter.setMode(mode);
        mRecycleAdapter.notifyDataSetChanged();

        int mMaxSelectUserSum = VoipHelper.getMaxSelectCount();
        mTvSelectedUserSum.setText(getString(R.string.person, "" + mContactSelectedList.size()));
        mTvSelectUserSumStatus.setText(mContactSelectedList.size() + "/" + mMaxSelectUserSum);
    }


    /**
     * Picks the adapter mode by comparing the selection size with the limit. With a limit of 9: 9
     * or more selected gives 1, 3 selected gives 0, and none gives 2.
     */
    public int getAdapterMode() {
        int mMaxSelectUserSum = VoipHelper.getMaxSelectCount();
        int currentSelectUserSum = mContactSelectedList.size();

        int mode;
        // Uses >= so a list that somehow exceeds the limit is still treated as full.
        if (currentSelectUserSum >= mMaxSelectUserSum) {
            mode = 1;
        } else if (currentSelectUserSum > 0) {
            mode = 0;
        } else {
            mode = 2;
        }

        return mode;
    }


    @Override
    protected boolean onBackPressed() {
        // The first back press only leaves remove mode. A later press, or a press when not in
        // remove mode, finishes the fragment.
        if (mRecycleAdapter.mRemoveMode) {
            mRecycleAdapter.mRemoveMode = false;
            mRecycleAdapter.notifyDataSetChanged();
        } else {
            finish();
        }
        return false;
    }

    private VoipSelectRecycleAdapter.OnHandleClickAddOrRemoveUserListener mOnHandleClickAddOrRemoveUserListener = new VoipSelectRecycleAdapter.OnHandleClickAddOrRemoveUserListener() {
        @Override
        public void onClickAdd() {
            // The shared selection is cleared first, so on return it holds only what this picker
            // session chose.
            SelectedContactList.clear();

            int mMaxSelectUserSum = VoipHelper.getMaxSelectCount();
            // This is the room left under the limit. With a limit of 9 and 3 already selected, the
            // picker may add 6.
            int selectableAmount = mMaxSelectUserSum - mContactSelectedList.size();


            UserSelectControlAction userSelectControlAction = new UserSelectControlAction();
            userSelectControlAction.setSelectMode(UserSelectActivity.SelectMode.SELECT);
            userSelectControlAction.setSelectAction(UserSelectActivity.SelectAction.VOIP);
            userSelectControlAction.setSelectedContacts(mContactSelectedList);
            // People already in the meeting are passed as not allowed to be selected, and the
            // current selection is passed as preselected.
            userSelectControlAction.setNotAllowedSelectedContacts(mContactInMeeting);
            userSelectControlAction.setMax(selectableAmount);
            userSelectControlAction.setFromTag("MeetVoipInviteFragment");

            Intent intent = UserSelectActivity.getIntent(getActivity(), userSelectControlAction);
            // The picker is started from the fragment, so the result is delivered to this
            // fragment's onActivityResult.
            MeetVoipInviteFragment.this.startActivityForResult(intent, 2);
        }

        @Override
        public void onClickRemoveUser(int position) {
            // getActivity is used below, so nothing is done once the fragment is detached.
            if (!isAdded()) {
                return;
            }

            ShowListItem icon = mContactSelectedList.get(position);
            // The logged-in user cannot be removed. Tapping your own avatar leaves the list
            // unchanged.
            if (!User.isYou(getActivity(), icon.getId())) {
                mContactSelectedList.remove(position);
                refreshUI();
            }

        }
    };

}
