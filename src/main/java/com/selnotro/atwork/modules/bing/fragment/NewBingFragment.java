/*
 * Drives a screen for composing and sending a bing as either typed text or a recorded voice clip,
 * addressed to chosen contacts or to a discussion. Recipients, a camera photo path, the voice file
 * path and a mixed list of hyperlinks and attachments are held in fields. Pickers started with
 * startActivityForResult return through onActivityResult, which routes each request code to its
 * handler. Hyperlinks arrive through a local broadcast that the static refreshLinks sends and the
 * registered receiver adds to the list. The "done" action checks content and recipients, builds
 * the request and posts it through BingManager, then opens the bing list and closes this screen.
 */
package com.selnotro.atwork.modules.bing.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.threadGear.AsyncTaskThreadPool;
import com.velbevan.workplus.module.docs_center.activity.DocOpsActivity;
import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource;
import com.velbevan.workplus.ui.component.AtworkToast;
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog;
import com.velbevan.workplus.ui.component.dialogFragment.CommonPopSelectData;
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper;
import com.velbevan.workplus.ui.component.skin.SkinW6sSelectDialogFragment;
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener;
import com.selnotro.atwork.api.sdk.bing.requestJson.PostBingBody;
import com.selnotro.atwork.api.sdk.bing.requestJson.PostBingRequest;
import com.selnotro.atwork.cordova.plugin.model.ChooseMediasRequest;
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.SourceType;
import com.selnotro.atwork.infrastructure.model.bing.BingSourceInfo;
import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox;
import com.selnotro.atwork.infrastructure.model.file.FileData;
import com.selnotro.atwork.infrastructure.model.file.ImageItem;
import com.selnotro.atwork.infrastructure.model.file.MediaItem;
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage;
import com.selnotro.atwork.infrastructure.permissions.PermissionsManager;
import com.selnotro.atwork.infrastructure.permissions.PermissionsResultAction;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AtworkConfig;
import com.selnotro.atwork.infrastructure.support.ChooseFilesRequest;
import com.selnotro.atwork.infrastructure.utils.CommonUtil;
import com.selnotro.atwork.infrastructure.utils.ContactHelper;
import com.selnotro.atwork.infrastructure.utils.CustomerHelper;
import com.selnotro.atwork.infrastructure.utils.FileUtil;
import com.selnotro.atwork.infrastructure.utils.ListUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.infrastructure.utils.encryption.EncryptCacheDisk;
import com.selnotro.atwork.manager.BingManager;
import com.selnotro.atwork.modules.androidPermission.AndroidPermission;
import com.selnotro.atwork.modules.bing.activity.BingListActivity;
import com.selnotro.atwork.modules.bing.component.BingNewVoiceRecordView;
import com.selnotro.atwork.modules.bing.component.LinkTranslatePopWindow;
import com.selnotro.atwork.modules.biometricAuthentication.route.BiometricAuthenticationRouter;
import com.selnotro.atwork.modules.chat.inter.VoicePlayingListener;
import com.selnotro.atwork.modules.chat.util.AudioRecord;
import com.selnotro.atwork.modules.discussion.activity.DiscussionMemberSelectActivity;
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberSelectControlAction;
import com.selnotro.atwork.modules.dropbox.activity.DropboxBaseActivity;
import com.selnotro.atwork.modules.dropbox.activity.SaveToDropboxActivity;
import com.selnotro.atwork.modules.file.activity.FileSelectActivity;
import com.selnotro.atwork.modules.group.activity.UserSelectActivity;
import com.selnotro.atwork.modules.group.module.UserSelectControlAction;
import com.selnotro.atwork.modules.image.activity.MediaPreviewActivity;
import com.selnotro.atwork.modules.image.activity.MediaSelectActivity;
import com.selnotro.atwork.modules.voip.fragment.VoipHistoryFragment;
import com.selnotro.atwork.modules.voip.utils.VoipHelper;
import com.selnotro.atwork.utils.AtworkUtil;
import com.selnotro.atwork.utils.ErrorHandleUtil;
import com.selnotro.atwork.utils.IntentUtil;
import com.w6s.W6sKt;
import com.w6s.model.bing.BingAttachment;
import com.w6s.model.bing.BingHyperlink;
import com.w6s.model.bing.BingMediaFollow;
import com.prirator.SendDocsManager;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Lifecycle order matters: the broadcast receiver lives from onCreate to onDestroy, while
 * onViewCreated binds listeners, then reads arguments, then draws the UI from the loaded state.
 */
public class NewBingFragment extends BingBaseFragment {
    private static final String TAG = VoipHistoryFragment.class.getSimpleName();

    /**
     * MIME type set on the media picker intent in clickImage so it offers images only.
     */
    private final String IMAGE_TYPE = "image/*";

    private NestedScrollView mNestedScrollView;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvRightAction;

    private ImageView mIvTextInputMode;
    private ImageView mIvAudioInputMode;
    private EditText mEtInputText;
    private BingNewVoiceRecordView mViewAudioRecord;
    private TextView mTvReceiverLabel;
    private RelativeLayout mRlReceiver;

    private ImageView mIvLink;
    private ImageView mIvAttachments;

    private RecyclerView mRvMedia;

    /**
     * Starts in text mode; switchMode, hasContent and doPostNewBing all branch on this flag.
     */
    private boolean mIsTextInputMode = true;

    /**
     * Read from the fragment arguments in initData; it decides whether recipients come from a
     * discussion member picker and whether the post targets a discussion.
     */
    private BingSourceInfo mSourceInfo = null;
    /**
     * Current recipients, filled from the arguments without the logged-in user, replaced wholesale
     * by the contact picker result and passed to the pickers as the preselection.
     */
    private List<ShowListItem> mSelectContacts = new ArrayList<>();
    /**
     * Output path returned when the camera is launched, kept so the camera and preview results can
     * find the photo after the round trip.
     */
    private String mPhotoPath;

    /**
     * Hyperlinks and attachments in one list, re-sorted by refreshAdapter so links come first; the
     * link and attachment counts and the upload limit are all derived from it.
     */
    private List<BingMediaFollow> mBingMedias = new ArrayList<>();

    /**
     * Recorder for the current clip, replaced on every startRecord; onDestroy uses it to cancel a
     * recording still in progress.
     */
    private AudioRecord mAudioRecord;
    /**
     * Path of the finished voice clip, empty when there is none; voice-mode hasContent depends on
     * it being non-empty.
     */
    private String mAudioRecordPath;

    /**
     * Length reported by the recorder's finish callback, sent with a voice post and reset to 0 on
     * delete.
     */
    private int mAudioDuration = 0;

    /**
     * SelectedContactList is shared static state, so it is emptied here and again in onDestroy to
     * keep picks from another screen out of this one.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBroadcast();
        SelectedContactList.clear();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_bing, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        registerListener();
        initData();
        initUI();
    }

    /**
     * Stops any voice playback when the screen is no longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        AudioRecord.stopPlaying();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterBroadcast();
        SelectedContactList.clear();

        // Only a recording in progress needs cancelling; a finished or idle clip has nothing
        // running.
        if (BingNewVoiceRecordView.Status.RECORDING== mViewAudioRecord.getStatus() && null != mAudioRecord) {
            final AudioRecord audioRecord = mAudioRecord;
            // The cancel runs on its own single thread; shutdown lets that one queued task finish
            // and then ends the thread.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(audioRecord::cancelRecord);
            executor.shutdown();
        }
    }

    /**
     * The image picker result (request 4) is accepted with either RESULT_OK or the
     * preview-confirmed code and is checked before the RESULT_OK gate, so a confirmed preview is
     * not dropped; every other request code needs RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 272: result of the photo preview after editing
        if (4 == requestCode && (Activity.RESULT_OK == resultCode || MediaSelectActivity.RESULT_PREVIEW_CONFIRMED == resultCode)) {
            onHandleGetPhotoResult(data);

            return;
        }

        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        // Request 1 comes from either contact picker launched by the receiver row.
        if (1 == requestCode) {
            onHandleSelectContactsResult();
            return;
        }

        // Request 3 is the preview that onHandleGetCameraResult opens after a camera shot, so the
        // camera flow is 2 then 3.
        if (3 == requestCode) {
            onHandleGetCameraEditResult(data);
            return;
        }

        if (2 == requestCode) {
            onHandleGetCameraResult();
            return;
        }

        if (5 == requestCode) {
            onHandleGetFileResult(data);
            return;
        }

        if (6 == requestCode) {
            onHandleGetDropboxResult(data);
            return;
        }

        // Request 12 is the one clickDoc passes to the docs screen.
        if (12 == requestCode) {
            onActivityResultForDocs(requestCode, data);
        }
    }

    /**
     * The picked documents are read from the SendDocsManager singleton, not from the intent; the
     * intent only has to be non-null.
     */
    private void onActivityResultForDocs(final int requestCode, final Intent data) {
        if (null != data) {
            List<ChatPostMessage> messages = SendDocsManager.Companion.getInstance().getSendMessages();
            if (ListUtil.isEmpty(messages)) {
                return;
            }

            for (ChatPostMessage chatPostMessage : messages) {
                FileTransferChatMessage fileTransferChatMessage = (FileTransferChatMessage) chatPostMessage;

                BingAttachment attachment = new BingAttachment();
                mBingMedias.add(attachment);
                refreshAdapter();
            }

        }
        // Cleared even when data is null or the list is empty, so a later pick never sees stale
        // messages.
        SendDocsManager.Companion.getInstance().clear();
    }

    private void uploadFile(final String originalFilePath) {
    }

    private void uploadFile(final FileData fileData) {
    }

    /**
     * Handles request 6 from clickDropbox; a null intent or empty selection leaves the list
     * untouched.
     */
    private void onHandleGetDropboxResult(Intent data) {
        if (null == data) {
            return;
        }

        // The selection comes back as a serialized list of chat messages, each cast to a file
        // transfer message.
        List<ChatPostMessage> chatPostMessageList = (ArrayList<ChatPostMessage>)data.getSerializableExtra("KEY_INTENT_SELECT_DROPBOX_SEND");
        if (ListUtil.isEmpty(chatPostMessageList)) {
            return;
        }

        for (ChatPostMessage chatPostMessage : chatPostMessageList) {

            FileTransferChatMessage fileTransferChatMessage = (FileTransferChatMessage) chatPostMessage;

            BingAttachment attachment = new BingAttachment();
            mBingMedias.add(attachment);
            refreshAdapter();
        }

        // The picker's static selection is emptied after use so the next dropbox pick starts
        // blank.
        DropboxBaseActivity.mSelectedDropbox.clear();
    }

    /**
     * Handles request 5 from clickFile; files that already carry a media id only refresh the list,
     * the others go to uploadFile.
     */
    private void onHandleGetFileResult(Intent data) {
        List<FileData> fileDataList = (ArrayList<FileData>) data.getSerializableExtra("GET_FILE_LIST_FLAG");
        for (FileData fileData : fileDataList) {

            if (!StringUtils.isEmpty(fileData.getMediaId())) {
                refreshAdapter();
                continue;
            }

            uploadFile(fileData);
        }
    }

    /**
     * Handles request 4, the image picker, after its preview step.
     */
    private void onHandleGetPhotoResult(Intent data) {
        List<MediaItem> mediaItems = (List<MediaItem>) data.getSerializableExtra("GET_IMAGE_LIST_FLAG");

        if (ListUtil.isEmpty(mediaItems)) {
            return;
        }

        for (MediaItem mediaItem : mediaItems) {
            // Null items and files whose size check reports empty are skipped, so a bad entry does
            // not stop the rest.
            if (null == mediaItem || FileUtil.isEmptySize(mediaItem.filePath)) {
                continue;
            }

            String path = mediaItem.filePath;
            // The picked path is passed through the encrypted cache to get the original file path
            // before upload.
            uploadFile(EncryptCacheDisk.getInstance().getOriginalFilePathAndCheck(path, false));
        }
    }

    /**
     * The preview may return an edited image path; without one the original camera path is used.
     */
    private void onHandleGetCameraEditResult(Intent data) {
        String mCameraPath = data.getStringExtra("data_img_path");

        if (StringUtils.isEmpty(mCameraPath)) {
            mCameraPath = mPhotoPath;
        }

        // Nothing is uploaded when the file at the chosen path reports an empty size, such as a
        // cancelled shot that left no photo.
        if (FileUtil.isEmptySize(mCameraPath)) {
            return;
        }

        uploadFile(mCameraPath);
    }

    /**
     * Wraps the raw camera photo in a one-item list so the camera-mode preview can show it before
     * upload.
     */
    private void onHandleGetCameraResult() {
        ArrayList<MediaItem> mediaItems = new ArrayList<>();

        ImageItem cameraFile = new ImageItem();
        cameraFile.filePath = mPhotoPath;
        mediaItems.add(cameraFile);

        Intent intent = MediaPreviewActivity.getImagePreviewIntent(getActivity(), MediaPreviewActivity.FromAction.CAMERA);
        intent.putExtra("image_select_list", mediaItems);
        // The preview's result comes back as request 3 and is handled by
        // onHandleGetCameraEditResult.
        startActivityForResult(intent, 3);
    }

    /**
     * The picker leaves its choice in the static SelectedContactList; it replaces the local
     * recipients rather than adding to them.
     */
    private void onHandleSelectContactsResult() {
        List<ShowListItem> selectContactList = SelectedContactList.getContactList();

        mSelectContacts.clear();
        mSelectContacts.addAll(selectContactList);

        refreshReceiverLabel();

        // The shared list is emptied after copying so the next picker launch does not inherit
        // these picks.
        SelectedContactList.getContactList().clear();
    }

    /**
     * ACTION_REFRESH_DATA carries new hyperlinks; ACTION_REFRESH_LIGHTLY only redraws the list.
     */
    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_REFRESH_DATA");
        intentFilter.addAction("ACTION_REFRESH_LIGHTLY");

        // Registered against the application context, so the registration is independent of this
        // fragment's activity and must be undone in onDestroy.
        LocalBroadcastManager.getInstance(W6sKt.getCtxApp()).registerReceiver(mBroadcastReceiver, intentFilter);
    }

    private void unregisterBroadcast() {
        LocalBroadcastManager.getInstance(W6sKt.getCtxApp()).unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Re-sorts the shared media list so hyperlinks come first, then tells the adapter, if one is
     * set, that everything changed.
     */
    private void refreshAdapter() {
        // hyperlinks are listed before attachments
        Collections.sort(mBingMedias, (bingMediaFollow, t1) -> {
            // A hyperlink ranks before a non-hyperlink and ties with another hyperlink; a
            // non-hyperlink on the left is ranked after.
            if (bingMediaFollow instanceof BingHyperlink) {
                return t1 instanceof BingHyperlink ? 0 : -1;
            }

            return 1;
        });

        // No adapter is set in this class, so the notify is skipped until one has been attached.
        if (null != mRvMedia.getAdapter()) {
            mRvMedia.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Runs on the main thread through LocalBroadcastManager, so it can change the list and the
     * adapter directly.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();

            if ("ACTION_REFRESH_DATA".equals(action)) {
                ArrayList<BingHyperlink> bingHyperlinks = intent.getParcelableArrayListExtra("DATA_BING_HYPERLINKS");

                // The links are appended and then moved ahead of any attachments by
                // refreshAdapter.
                mBingMedias.addAll(bingHyperlinks);

                refreshAdapter();
                return;
            }

            if ("ACTION_REFRESH_LIGHTLY".equals(action)) {
                refreshAdapter();
            }
        }
    };

    /**
     * Binds every view field used by the listeners and UI methods.
     */
    @Override
    protected void findViews(View root) {
        mNestedScrollView = root.findViewById(R.id.nsw_wrap);

        mIvBack = root.findViewById(R.id.title_bar_common_back);
        mTvTitle = root.findViewById(R.id.title_bar_common_title);
        mTvRightAction = root.findViewById(R.id.title_bar_common_right_text);

        mIvTextInputMode = root.findViewById(R.id.iv_text_input_mode);
        mIvAudioInputMode = root.findViewById(R.id.iv_audio_input_mode);
        mEtInputText = root.findViewById(R.id.et_input);
        mViewAudioRecord = root.findViewById(R.id.v_audio_record);

        mTvReceiverLabel = root.findViewById(R.id.tv_receiver_label);
        mRlReceiver = root.findViewById(R.id.rl_receiver);

        mIvLink = root.findViewById(R.id.iv_link);
        mIvAttachments = root.findViewById(R.id.iv_attachment);

        mRvMedia = root.findViewById(R.id.rv_media);
    }

    /**
     * Wires every control; runs from onViewCreated before initData, so the handlers depend on
     * state that initData sets only once they fire.
     */
    @SuppressLint("StaticFieldLeak")
    private void registerListener() {
        mViewAudioRecord.setOnClickListener(v -> {

        });

        // Touching the scroll area closes the keyboard; returning false leaves scrolling to the
        // view.
        mNestedScrollView.setOnTouchListener((v, event) -> {
            hideInput();
            return false;
        });

        // The done action does nothing while hasContent is false, which matches the greyed colour
        // from refreshTvRightActionUI.
        mTvRightAction.setOnClickListener(v -> {
            if (isAttachmentUploading()) {
                toast(R.string.bing_attach_uploading_warning);
                return;
            }

            if (hasContent()) {
                // Content without a recipient is refused with a toast instead of posting.
                if (ListUtil.isEmpty(mSelectContacts)) {
                    toast(R.string.bing_member_cannot_be_empty);
                    return;
                }

                doPostNewBing();
            }
        });

        mIvBack.setOnClickListener(v -> onBackPressed());

        mIvTextInputMode.setOnClickListener(v -> {
            mIvTextInputMode.setMaxWidth(60);
            mIsTextInputMode = true;
            switchMode();
            showInput();
        });

        // Switching to voice hides the keyboard and scrolls to the top so the recorder control is
        // in view.
        mIvAudioInputMode.setOnClickListener(v -> {
            mIsTextInputMode = false;
            switchMode();
            hideInput();

            mNestedScrollView.scrollTo(0, 0);
        });

        // A discussion that is not global-scope restricts the choice to its members; every other
        // source uses the general user picker. Both allow removing everyone and return as request
        // 1.
        mRlReceiver.setOnClickListener(v -> {
            if (SourceType.DISCUSSION == mSourceInfo.mSourceType && !mSourceInfo.mDiscussionGlobalScope) {
                DiscussionMemberSelectControlAction discussionMemberSelectControlAction = new DiscussionMemberSelectControlAction();
                discussionMemberSelectControlAction.setSelectedContacts(mSelectContacts);
                discussionMemberSelectControlAction.setSelectedAllowedRemove(true);
                discussionMemberSelectControlAction.setSelectCanNoOne(true);
                discussionMemberSelectControlAction.setDiscussionId(mSourceInfo.mId);
                discussionMemberSelectControlAction.setSelectMode(3);

                if (CustomerHelper.isRuYuan(W6sKt.getCtxApp())) {
                    discussionMemberSelectControlAction.setDisplayMode(2);
                }

                startActivityForResult(DiscussionMemberSelectActivity.getIntent(getActivity(), discussionMemberSelectControlAction), 1);

            } else {
                UserSelectControlAction userSelectControlAction = new UserSelectControlAction();
                userSelectControlAction.setSelectedContacts(mSelectContacts);
                userSelectControlAction.setNeedSetNotAllowList(false);
                userSelectControlAction.setSuggestiveHideMe(true);
                userSelectControlAction.setSelectCanNoOne(true);
                startActivityForResult(UserSelectActivity.getIntent(mActivity, userSelectControlAction), 1);

            }
        });

        // The limit check uses the current count: with a domain maximum of 5 and 5 links, 5 <= 5
        // shows the tip and no window opens.
        mIvLink.setOnClickListener(v -> {
            if (DomainSettingsManager.getInstance().getBingMaxHyperlinks() <= getLinkCount()) {
                AtworkToast.showResToast(R.string.bing_link_max_tip, DomainSettingsManager.getInstance().getBingMaxHyperlinks());
                return;
            }

            new LinkTranslatePopWindow().show(getChildFragmentManager(), "LinkTranslatePop");
        });

        // Same check for attachments; the popup opens only while the count is below the domain
        // maximum.
        mIvAttachments.setOnClickListener(v -> {
            if (DomainSettingsManager.getInstance().getBingMaxAttachments() <= getAttachmentCount()) {
                AtworkToast.showResToast(R.string.bing_attachment_max_tip, DomainSettingsManager.getInstance().getBingMaxAttachments());
                return;
            }

            uploadActionPopUp();
        });

        // One button steps through the recorder states: STILL asks for the microphone and starts
        // recording, RECORDING stops it, DONE plays the clip and PLAYING stops playback.
        mViewAudioRecord.setMainClickListener(v -> {
            // Taps within 1000 ms of the previous one are ignored so one double tap cannot start
            // and stop at once.
            if (CommonUtil.isFastTrigger(1000)) {
                return;
            }

            // Recording and playback are refused while a voice or video call is being handled.
            if (VoipHelper.isHandlingVoipCall()) {
                AtworkToast.showResToast(R.string.alert_is_handling_voip_meeting_click_voip);
                return;
            }

            if (BingNewVoiceRecordView.Status.STILL == mViewAudioRecord.getStatus()) {
                AndPermission.with(mActivity)
                        .runtime()
                        .permission("android.permission.RECORD_AUDIO")
                        .onGranted(permissions -> {
                                startRecord();
                            })
                        .onDenied(permissions -> {
                            AtworkUtil.popAuthSettingAlert(mActivity, "android.permission.RECORD_AUDIO");
                        })
                        .start();

            } else if (BingNewVoiceRecordView.Status.RECORDING == mViewAudioRecord.getStatus()) {
                // Stopping ends in the recorder's finish or too-short callback, which updates the
                // view state.
                mAudioRecord.stopRecord();

            } else if (BingNewVoiceRecordView.Status.DONE == mViewAudioRecord.getStatus()) {
                mViewAudioRecord.play();

                AudioRecord.playAudio(getActivity(), mAudioRecordPath, new VoicePlayingListener() {
                    @Override
                    public void playingAnimation() {

                    }

                    @Override
                    public void stopPlayingAnimation() {
                        // The playback-finished callback is posted to the view's thread before
                        // touching the view.
                        mViewAudioRecord.post(new Runnable() {
                            @Override
                            public void run() {
                                // A clip deleted during playback has an empty path, so the view is
                                // left in the cleared state set by delete.
                                if (!StringUtils.isEmpty(mAudioRecordPath)) {
                                    mViewAudioRecord.playEnd();
                                }
                            }
                        });
                    }
                });

            } else if (BingNewVoiceRecordView.Status.PLAYING == mViewAudioRecord.getStatus()) {
                mViewAudioRecord.playEnd();
                AudioRecord.stopPlaying();
            }

        });

        // Deletes the clip; state and UI are reset at once and the file is removed in the
        // background.
        mViewAudioRecord.setDeleteClickListener(v -> {
            // The path is captured before being cleared so the background task still deletes the
            // right file.
            final String savedAudioPath = mAudioRecordPath;

            mAudioRecordPath = "";
            mAudioDuration = 0;
            mViewAudioRecord.clearRecord();
            AudioRecord.stopPlaying();

            refreshTvRightActionUI();

            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(final Void... params) {
                    FileUtil.delete(savedAudioPath);
                    return null;
                }
            }.executeOnExecutor(AsyncTaskThreadPool.getInstance());
        });

        mEtInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit recolours the done action, since text-mode content is just non-empty
                // input.
                refreshTvRightActionUI();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // While a finger is on the input, the outer scroll view may not intercept, so the input
        // can scroll its own text.
        mEtInputText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mNestedScrollView.requestDisallowInterceptTouchEvent(true);

                // Masking keeps only the action code, so ACTION_UP is seen even when pointer bits
                // are set; it gives touch handling back to the scroll view.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP)
                    mNestedScrollView.requestDisallowInterceptTouchEvent(false);

                return false;
            }
        });
    }

    /**
     * Called only after the RECORD_AUDIO permission is granted; the recorder is started before the
     * view switches to its recording look.
     */
    private void startRecord() {
        // A new recorder for each clip, so callbacks from an older one are not attached to it.
        mAudioRecord = new AudioRecord();
        mAudioRecord.setRecordListener(new AudioRecord.RecordListener() {

            @Override
            public void recordFinished(String id, int duration) {
                // Recorder callbacks are moved onto the UI thread before fields or views change.
                getActivity().runOnUiThread(() -> {
                    mAudioDuration = duration;

                    // Only an id is reported; the file path is derived from it and, once set,
                    // makes voice-mode hasContent true.
                    mAudioRecordPath = VoiceChatMessage.getAudioPath(W6sKt.getCtxApp(), id);

                    mViewAudioRecord.stopRecord(duration);
                    refreshTvRightActionUI();
                });
            }

            @Override
            public void tooShort() {
                getActivity().runOnUiThread(() -> {
                    mViewAudioRecord.tooShortRecord();
                    AtworkToast.showResToast(R.string.recored_too_short);
                });
            }

            @Override
            public void timeout() {

            }

            // Fires when recording fails for lack of audio permission; the permission check
            // schedule is cancelled before the UI thread work.
            @Override
            public void recordFail() {
                mAudioRecord.cancelAuthCheckSchedule();
                getActivity().runOnUiThread(() -> {
                    String appName = getString(R.string.app_name);

                    mAudioRecord.cancelRecord();
                    mViewAudioRecord.failRecord();

                    new AtworkAlertDialog(getActivity(), AtworkAlertDialog.Type.SIMPLE)
                            .setContent(getString(R.string.tip_record_fail_no_auth, appName))
                            .hideBrightBtn()
                            .setDeadBtnText(R.string.i_known)
                            .show();
                });
            }


        });

        // Recorder first, then view, so the view shows recording only once the recorder has been
        // asked to start.
        mAudioRecord.startRecord();
        mViewAudioRecord.startRecord();
    }

    /**
     * Builds one request from the login user, recipients and mode, with a body holding either the
     * text or the voice path and duration.
     */
    private void doPostNewBing() {
        PostBingRequest postBingRequest = PostBingRequest.newPostBingRequest()
                .setFromUserId(LoginUserInfo.getInstance().getLoginUserId(getActivity()))
                .setFromDomainId(AtworkConfig.DOMAIN_ID)
                .setFromType("USER")

                .setBingMembers(ContactHelper.transferBingMemberList(mSelectContacts))
                .setTextInputMode(mIsTextInputMode);

        PostBingBody postBingBody = PostBingBody.newPostBingBody()
                .setMyName(LoginUserInfo.getInstance().getLoginUserName(getActivity()))
                .setMyAvatar(LoginUserInfo.getInstance().getLoginUserAvatar(getActivity()));

        // Only the active mode's content is sent; text typed before switching to voice is not
        // included.
        if (mIsTextInputMode) {
            postBingBody.setTextContent(mEtInputText.getText().toString());

            postBingRequest.setBingType("BING_TEXT");

        } else {
            postBingBody.setVoiceDuration(mAudioDuration);
            postBingBody.setVoicePath(mAudioRecordPath);

            postBingRequest.setBingType("BING_VOICE");
        }

        postBingRequest.setBody(postBingBody);

        // A discussion source sends to that discussion by id and domain; otherwise the type is
        // USER and the member list names the recipients.
        if (SourceType.DISCUSSION == mSourceInfo.mSourceType) {
            postBingRequest.setToType("DISCUSSION")
                    .setToId(mSourceInfo.mId)
                    .setToDomainId(mSourceInfo.mDomainId);

        } else {
            postBingRequest.setToType("USER");
        }


        hideInput();

        // The progress dialog stays up until a callback dismisses it.
        ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper(getActivity());
        progressDialogHelper.show();

        BingManager.getInstance().postBing(getActivity(), postBingRequest, new BaseCallBackNetWorkListener() {
            @Override
            public void onSuccess() {
                // The success toast is shown before the isAdded check, so it appears even if the
                // screen has gone.
                AtworkToast.showToast(getStrings(R.string.send_success));

                // After detach there is no activity to navigate with, so the rest is skipped.
                if (!isAdded()) {
                    return;
                }

                progressDialogHelper.dismiss();
                // The list opens with a flag that is true only when the unread count is above
                // zero, then this screen closes.
                BingManager.getInstance().queryTotallyUnreadCount(unreadCount -> {
                    Intent intent = BingListActivity.getIntent(getActivity(), unreadCount > 0);

                    startActivity(intent);
                    finish();
                });
            }

            // Failures go to the shared error handler and the dialog closes so the user can edit
            // and retry.
            @Override
            public void networkFail(int errorCode, String errorMsg) {
                ErrorHandleUtil.handleError(ErrorHandleUtil.Module.BingPost, errorCode, errorMsg);
                progressDialogHelper.dismiss();
            }
        });
    }

    /**
     * Runs after initData, so the receiver label and button colour reflect the recipients passed
     * in.
     */
    private void initUI() {
        mTvTitle.setText(R.string.new_bing);
        mTvRightAction.setText(R.string.done);

        refreshTvRightActionUI();
        mTvRightAction.setVisibility(View.VISIBLE);
        switchMode();

        refreshReceiverLabel();
    }

    /**
     * No recipients clears the label and one shows that contact's title; with two or more, this
     * method leaves the text unchanged.
     */
    private void refreshReceiverLabel() {
        if (ListUtil.isEmpty(mSelectContacts)) {
            mTvReceiverLabel.setText("");
            return;
        }

        if (1 == mSelectContacts.size()) {
            mTvReceiverLabel.setText(mSelectContacts.get(0).getParticipantTitle());
        }
    }

    /**
     * Without arguments the source info stays null and there are no preset recipients.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            mSourceInfo = bundle.getParcelable("DATA_BING_SOURCE_INFO");

            ArrayList<ShowListItem> selectContacts = bundle.getParcelableArrayList("DATA_BING_SELECT_MEMBERS");
            if (!ListUtil.isEmpty(selectContacts)) {
                mSelectContacts.addAll(selectContacts);
            }

            // The logged-in user is taken out of the preset recipients.
            removeSelf();
        }

        // Turning off vertical scrolling makes the list lay out all its items inside the outer
        // scroll view, which does the scrolling.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        mRvMedia.setLayoutManager(linearLayoutManager);
    }

    /**
     * Removes only the first entry that matches the logged-in user.
     */
    private void removeSelf() {
        ShowListItem target = null;
        for (ShowListItem showListItem : mSelectContacts) {
            if (User.isYou(W6sKt.getCtxApp(), showListItem.getId())) {
                target = showListItem;
                break;
            }
        }

        if (null != target) {
            mSelectContacts.remove(target);
        }
    }

    /**
     * Swaps icons and visibility between the text input and the recorder, then recolours done
     * because hasContent depends on the mode.
     */
    private void switchMode() {
        if (mIsTextInputMode) {
            mIvTextInputMode.setImageResource(R.mipmap.icon_new_bing_text_select);
            mIvAudioInputMode.setImageResource(R.mipmap.icon_new_bing_voice_unselect);

            mEtInputText.setVisibility(View.VISIBLE);
            mViewAudioRecord.setVisibility(View.GONE);

        } else {
            mIvTextInputMode.setImageResource(R.mipmap.icon_new_bing_text_unselect);
            mIvAudioInputMode.setImageResource(R.mipmap.icon_new_bing_voice_select);

            mViewAudioRecord.setVisibility(View.VISIBLE);
            mEtInputText.setVisibility(View.GONE);
        }

        refreshTvRightActionUI();
    }

    /**
     * Focus is requested first so the keyboard opens on the input.
     */
    private void showInput() {
        mEtInputText.requestFocus();
        AtworkUtil.showInput(getActivity(), mEtInputText);
    }

    private void hideInput() {
        AtworkUtil.hideInput(getActivity(), mEtInputText);
    }

    /**
     * Closes the keyboard before finishing so it does not stay on screen over the next one.
     */
    @Override
    protected boolean onBackPressed() {
        hideInput();
        finish();
        return false;
    }

    /**
     * Builds the attachment source menu; dropbox and the docs centre appear only when enabled, so
     * choices are matched by text rather than position.
     */
    private void uploadActionPopUp() {
        hideInput();

        List<String> textList = new ArrayList<>();
        textList.add(getStrings(R.string.label_camera_chat_pop));
        textList.add(getStrings(R.string.label_image_chat_pop));
        textList.add(getStrings(R.string.label_file_chat_pop));
        if (AtworkConfig.OPEN_DROPBOX) {
            textList.add(getStrings(R.string.dropbox));
        }

        if (!DomainSettingsManager.getInstance().disableVolume()) {
            textList.add(getString(R.string.docs_center));
        }

        List<String> data = new ArrayList<>();
        data.addAll(textList);

        new SkinW6sSelectDialogFragment()
                .setData(new CommonPopSelectData(data, null))
                .setDialogWidth(148)
                .setTextContentCenter(true)
                .setOnClickItemListener((position, item) -> {

                    // A click is routed by comparing its text with the same strings used to build
                    // the menu.
                    if (TextUtils.isEmpty(item)) return;

                    if (getStrings(R.string.label_camera_chat_pop).equals(item)) {
                        clickCamera();
                    } else if (getStrings(R.string.label_image_chat_pop).equals(item)) {
                        // Image and file picking first go through the storage permission check.
                        AndroidPermission.checkRequestStoragePermissions(mActivity, () -> {
                            clickImage();
                            return null;
                        });

                    } else if (getStrings(R.string.label_file_chat_pop).equals(item)) {
                        AndroidPermission.checkRequestStoragePermissions(mActivity, () -> {
                            clickFile();
                            return null;
                        });

                    } else if (getStrings(R.string.dropbox).equals(item)) {
                        clickDropbox();
                    } else if (getString(R.string.docs_center).equals(item)) {
                        clickDoc();
                    } else if (getString(R.string.docs_center).equals(item)) {
                        clickDoc();
                    }
                }).show(getChildFragmentManager(), "TEXT_POP_DIALOG");
    }

    /**
     * A camera shot is refused while a call is being handled.
     */
    private void clickCamera() {
        if (VoipHelper.isHandlingVoipCall()) {
            AtworkToast.showResToast(R.string.alert_is_handling_voip_meeting_click_voip);
            return;
        }

        // The camera opens only after permission and a check that the device has a camera.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{"android.permission.CAMERA"}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                if (!W6sKt.getCtxApp().getPackageManager().hasSystemFeature("android.hardware.camera")) {
                    AtworkToast.showToast(getResources().getString(R.string.CAN_NOT_FOUND_CAMERA));
                    return;
                }

                BiometricAuthenticationRouter.INSTANCE.refreshTempOverProtectTime();
                // The returned path is stored because the result intent for request 2 is not read.
                mPhotoPath = IntentUtil.camera(NewBingFragment.this, 2);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }

            @Override
            public void onDenied(String permission) {
                AtworkUtil.popAuthSettingAlert(getContext(), "android.permission.CAMERA");
            }
        });
    }

    /**
     * Opens the image picker, whose result comes back as request 4.
     */
    private void clickImage() {
        Intent mediaSelectActivity = MediaSelectActivity.getIntent(W6sKt.getCtxApp());
        mediaSelectActivity.putExtra("DATA_OPEN_FULL_MODE_SELECT", false);
        mediaSelectActivity.setType(IMAGE_TYPE);

        ChooseFilesRequest.FileLimit fileLimit = new ChooseFilesRequest.FileLimit();
        // The picker may select only the remaining slots: a maximum of 9 with 3 attachments gives
        // 6, which also turns multi-select on.
        fileLimit.mMaxSelectCount = getAttachmentUploadLimit();

        ChooseFilesRequest chooseMediasRequest = new ChooseMediasRequest();
        chooseMediasRequest.mFileLimit = fileLimit;
        chooseMediasRequest.mMultiple = 1 < fileLimit.mMaxSelectCount;
        mediaSelectActivity.putExtra("data_choose_image_request", chooseMediasRequest);

        startActivityForResult(mediaSelectActivity, 4);
    }

    /**
     * Opens the logged-in user's own dropbox in send mode, capped at the remaining slots, with the
     * result on request 6.
     */
    private void clickDropbox() {
        Dropbox dropbox = new Dropbox();
        dropbox.mDomainId = AtworkConfig.DOMAIN_ID;
        dropbox.mSourceId = LoginUserInfo.getInstance().getLoginUserId(mActivity);
        dropbox.mSourceType = Dropbox.SourceType.User;

        Intent intent = SaveToDropboxActivity.getIntent(mActivity, dropbox, DropboxBaseActivity.DisplayMode.Send, false);
        intent.putExtra("KEY_INTENT_SELECT_MAX", getAttachmentUploadLimit());
        startActivityForResult(intent, 6);
    }

    /**
     * Opens the docs centre for request 12, capped at the remaining attachment slots.
     */
    private void clickDoc() {
        DocOpsActivity.Companion.startActivityForResult(this, 12, 4, getAttachmentUploadLimit());
    }

    /**
     * Opens the file picker; with one slot left, 1 < 1 is false and it works in single-select
     * mode.
     */
    private void clickFile() {
        ChooseFilesRequest.FileLimit fileLimit = new ChooseFilesRequest.FileLimit();
        fileLimit.mMaxSelectCount = getAttachmentUploadLimit();

        ChooseFilesRequest chooseFilesRequest = new ChooseFilesRequest();
        chooseFilesRequest.mFileLimit = fileLimit;
        chooseFilesRequest.mMultiple = 1 < fileLimit.mMaxSelectCount;
        Intent intent = FileSelectActivity.getIntent(W6sKt.getCtxApp(), FileSelectActivity.SelectMode.SEND, true, false);
        intent.putExtra("data_choose_files_request", chooseFilesRequest);
        startActivityForResult(intent, 5);
    }

    /**
     * Wraps one link in a list and sends it through refreshLinks.
     */
    public static void refreshLink(BingHyperlink bingHyperlink) {
        List<BingHyperlink> bingHyperlinks = ListUtil.makeSingleList(bingHyperlink);
        refreshLinks(bingHyperlinks);
    }

    /**
     * Static, so any code can add links without a reference to the fragment; a registered instance
     * receives them in mBroadcastReceiver.
     */
    public static void refreshLinks(List<BingHyperlink> bingHyperlinks) {
        Intent intent = new Intent("ACTION_REFRESH_DATA");
        intent.putParcelableArrayListExtra("DATA_BING_HYPERLINKS", (ArrayList) bingHyperlinks);

        // Uses the application context, the same one the receiver is registered with.
        LocalBroadcastManager.getInstance(W6sKt.getCtxApp()).sendBroadcast(intent);
    }

    /**
     * Counts hyperlink entries for the link limit check.
     */
    public int getLinkCount() {
        int linkCount = 0;

        for (BingMediaFollow bingMediaFollow : mBingMedias) {
            if (bingMediaFollow instanceof BingHyperlink) {
                linkCount++;
            }
        }

        return linkCount;
    }

    /**
     * Counts attachment entries for the attachment limit and getAttachmentUploadLimit.
     */
    public int getAttachmentCount() {
        int attachmentCount = 0;

        for (BingMediaFollow bingMediaFollow : mBingMedias) {
            if (bingMediaFollow instanceof BingAttachment) {
                attachmentCount++;
            }
        }

        return attachmentCount;
    }

    public boolean isAttachmentUploading() {
        for (BingMediaFollow bingMediaFollow : mBingMedias) {
            if (bingMediaFollow instanceof BingAttachment) {
                BingAttachment bingAttachment = (BingAttachment) bingMediaFollow;
            }
        }

        return false;
    }

    /**
     * Text mode needs non-empty input; voice mode needs a recorded clip path.
     */
    public boolean hasContent() {
        if (mIsTextInputMode) {
            return !StringUtils.isEmpty(mEtInputText.getText().toString());

        } else {
            return !StringUtils.isEmpty(mAudioRecordPath);
        }
    }

    /**
     * Primary colour marks the done action as usable; otherwise it takes the skin's secondary text
     * colour.
     */
    public void refreshTvRightActionUI() {
        if (hasContent()) {
            mTvRightAction.setTextColor(getResources().getColor(R.color.skin_primary));
        } else {
            mTvRightAction.setTextColor(SkinThemeResource.getColor(W6sKt.getCtxApp(), R.color.skin_secondary_text));
        }
    }

    /**
     * Remaining attachment slots: the domain maximum minus the current count, such as 9 - 7 = 2.
     */
    private int getAttachmentUploadLimit() {
        return DomainSettingsManager.getInstance().getBingMaxAttachments() - getAttachmentCount();
    }

}
