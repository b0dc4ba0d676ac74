/*
 * Shows one Bing room's detail screen and lets the user reply to it. The header holds the
 * sponsor's avatar and title, the text or voice content, media attachments, the receiver label,
 * the confirm counter and a star toggle. Below the header is the reply list, newest first, and
 * below that an input bar. Replies live in mReplyMessageList, which is also the adapter's data:
 * every change goes through addMsgToUI or the broadcast receiver and then through
 * sortRepliesAndRefresh. Text, stickers and items that already have a media id go straight to
 * BingManager.sendMessage; voice, image and file replies are first uploaded through
 * MediaCenterNetManager, which watches them with per-message upload listeners. Other components
 * drive the screen through the public static methods at the end of the class, which send local
 * broadcasts to the two receivers that live from onCreate to onDestroy.
 */
package com.selnotro.atwork.modules.bing.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.cache.BingReplyMessageCache;
import com.velbevan.workplus.module.docs_center.activity.DocOpsActivity;
import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.AtworkToast;
import com.velbevan.workplus.ui.component.common.KeyboardRelativeLayout;
import com.velbevan.workplus.ui.component.common.OnKeyboardStateChangeListener;
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog;
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper;
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener;
import com.selnotro.atwork.api.sdk.discussion.DiscussionAsyncNetService;
import com.selnotro.atwork.api.sdk.net.model.UploadFileParamsMaker;
import com.selnotro.atwork.api.sdk.sticker.responseJson.StickerData;
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager;
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService;
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.SourceType;
import com.selnotro.atwork.infrastructure.model.biometricAuthentication.BiometricAuthenticationProtectItemType;
import com.selnotro.atwork.infrastructure.model.chat.BingConfirmChatMessage;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox;
import com.selnotro.atwork.infrastructure.model.file.FileData;
import com.selnotro.atwork.infrastructure.model.file.ImageItem;
import com.selnotro.atwork.infrastructure.model.file.MediaItem;
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.model.ReadStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingType;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.HasFileStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceMedia;
import com.selnotro.atwork.infrastructure.newmessage.post.event.BingUndoEventMessage;
import com.selnotro.atwork.infrastructure.shared.CommonShareInfo;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AtworkConfig;
import com.selnotro.atwork.infrastructure.utils.BitmapUtil;
import com.selnotro.atwork.infrastructure.utils.CommonUtil;
import com.selnotro.atwork.infrastructure.utils.ContactHelper;
import com.selnotro.atwork.infrastructure.utils.FileUtil;
import com.selnotro.atwork.infrastructure.utils.ImageShowHelper;
import com.selnotro.atwork.infrastructure.utils.ListUtil;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.infrastructure.utils.TimeUtil;
import com.selnotro.atwork.infrastructure.utils.chat.BasicMsgHelper;
import com.selnotro.atwork.infrastructure.utils.encryption.EncryptCacheDisk;
import com.selnotro.atwork.manager.BingManager;
import com.selnotro.atwork.manager.BingNoticeManager;
import com.selnotro.atwork.manager.UserManager;
import com.selnotro.atwork.manager.model.SetReadableNameParams;
import com.selnotro.atwork.modules.androidPermission.AndroidPermission;
import com.selnotro.atwork.modules.bing.activity.BingReadUnreadActivity;
import com.selnotro.atwork.modules.bing.activity.ContactCommonListActivity;
import com.selnotro.atwork.modules.bing.adapter.BingDetailMediaAttachAdapter;
import com.selnotro.atwork.modules.bing.adapter.BingReplyListAdapter;
import com.selnotro.atwork.modules.bing.listener.ReplyItemClickListener;
import com.selnotro.atwork.modules.bing.listener.VoicePlayListener;
import com.selnotro.atwork.modules.bing.listener.upload.FileMediaUploadListener;
import com.selnotro.atwork.modules.bing.listener.upload.ImageMediaUploadListener;
import com.selnotro.atwork.modules.bing.listener.upload.VoiceUploadListener;
import com.selnotro.atwork.modules.bing.model.BingRoom;
import com.selnotro.atwork.modules.bing.model.ContactCommonListViewMode;
import com.selnotro.atwork.modules.bing.util.BingHelper;
import com.selnotro.atwork.modules.bing.util.BingUIRefreshHelper;
import com.selnotro.atwork.modules.biometricAuthentication.route.BiometricAuthenticationRouteAction;
import com.selnotro.atwork.modules.biometricAuthentication.route.BiometricAuthenticationRouter;
import com.selnotro.atwork.modules.chat.component.ChatDetailInputView;
import com.selnotro.atwork.modules.chat.component.ChatInputType;
import com.selnotro.atwork.modules.chat.component.ChatMoreView;
import com.selnotro.atwork.modules.chat.component.ChatVoiceView;
import com.selnotro.atwork.modules.chat.dao.BingDaoService;
import com.selnotro.atwork.modules.chat.fragment.FileStatusFragment;
import com.selnotro.atwork.modules.chat.inter.ChatDetailInputListener;
import com.selnotro.atwork.modules.chat.util.ApplicationHelper;
import com.selnotro.atwork.modules.chat.util.AudioRecord;
import com.selnotro.atwork.modules.chat.util.KeyboardHeightHelper;
import com.selnotro.atwork.modules.contact.activity.PersonalInfoActivity;
import com.selnotro.atwork.modules.discussion.activity.DiscussionNoteActivity;
import com.selnotro.atwork.modules.discussion.manager.DiscussionManager;
import com.selnotro.atwork.modules.dropbox.activity.DropboxBaseActivity;
import com.selnotro.atwork.modules.dropbox.activity.SaveToDropboxActivity;
import com.selnotro.atwork.modules.file.activity.FileSelectActivity;
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity;
import com.selnotro.atwork.modules.image.activity.MediaPreviewActivity;
import com.selnotro.atwork.modules.image.activity.MediaSelectActivity;
import com.selnotro.atwork.modules.route.model.ActivityInfo;
import com.selnotro.atwork.modules.voip.utils.VoipHelper;
import com.selnotro.atwork.support.ResultApi;
import com.selnotro.atwork.utils.AtworkUtil;
import com.selnotro.atwork.utils.AvatarHelper;
import com.selnotro.atwork.utils.ContactQueryHelper;
import com.selnotro.atwork.utils.ContactShowNameHelper;
import com.selnotro.atwork.utils.ErrorHandleUtil;
import com.selnotro.atwork.utils.GifChatHelper;
import com.selnotro.atwork.utils.ImageChatHelper;
import com.selnotro.atwork.utils.IntentUtil;
import com.selnotro.atwork.utils.TimeViewUtil;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.w6s.W6sKt;
import com.w6s.model.bing.BingMember;
import com.prirator.SendDocsManager;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.collections.CollectionsKt;

/**
 * Uses mActivity, mBaseActivity, finish(), toastOver(), getStrings() and startActivity(intent,
 * boolean) from BingBaseFragment. Its findViews override binds every view field, so those fields
 * must be set before registerListener and initUI dereference them.
 */
public class BingDetailFragment extends BingBaseFragment {
    /**
     * Actions handled by mMainBroadcastReceiver. Five of these seven have a sender among the
     * static methods at the end of this class; the two refresh-lightly and send-failed actions
     * only have receiving code here.
     */
    private static final String ACTION_REFRESH_BING_REPLY_LIGHTLY = "ACTION_REFRESH_BING_REPLY_LIGHTLY";
    private static final String ACTION_REFRESH_BING_ATTACH_LIGHTLY = "ACTION_REFRESH_BING_ATTACH_LIGHTLY";
    private static final String ACTION_SEND_REPLY_FAILED = "ACTION_SEND_REPLY_FAILED";
    private static final String ACTION_REFRESH_UI = "ACTION_REFRESH_UI";
    private static final String ACTION_NEW_REPLY = "ACTION_NEW_REPLY";
    private static final String ACTION_UNDO_REPLY = "ACTION_UNDO_REPLY";
    private static final String UNDO_REPLY_SEND_SUCCESSFULLY = "UNDO_REPLY_SEND_SUCCESSFULLY";
    /**
     * Argument key for the room id. initData reads it and loads the BingRoom synchronously.
     */
    public static final String DATA_BING_ROOM_ID = "DATA_BING_ROOM_ID";
    /**
     * The same key carries a List of new replies for ACTION_NEW_REPLY and a single
     * VoiceChatMessage for ACTION_STOP_VOICE_REPLY, so the receiver must cast by action.
     */
    private static final String DATA_MESSAGES = "DATA_MESSAGES";
    private static final String DATA_MSG_ID_LIST = "DATA_MSG_ID_LIST";
    /**
     * Kept out of the main filter and handled by the separate mVoiceBroadcastReceiver.
     */
    private static final String ACTION_STOP_VOICE_REPLY = "ACTION_STOP_VOICE_REPLY";
    /**
     * Request codes dispatched in onActivityResult. Dropbox and doc-center results use the literal
     * codes 6 and 12 instead of named constants, so any new code must avoid those two values.
     */
    private static final int CAMERA_REQUEST = 1;
    private static final int PHOTO_REQUEST = 2;
    private static final int FILE_REQUEST = 3;
    private static final int MEMBER_AT = 4;
    private static final int CAMERA_EDIT_REQUEST = 5;


    /**
     * MIME type set on the media picker intent in photoClick.
     */
    private final String IMAGE_TYPE = "image/*";

    /**
     * Both animations are rebuilt on every panel switch; the fields only hold the latest instance.
     */
    private TranslateAnimation mHideAnimation; // 隐藏动画
    private TranslateAnimation mShowAnimation; // 显示动画

    /**
     * The more-functions grid, the voice-record panel and the emoji host all sit inside
     * mFlFunctionArea, and changeMenuView keeps at most one of them visible.
     */
    private ChatMoreView mChatMoreView;
    private ChatVoiceView mChatVoiceView;
    private FrameLayout mFlFunctionArea;
    private View mEmojView;
    private ChatDetailInputView mChatDetailInputView;

    /**
     * Created only when mBaseActivity is non-null, so discussionNote checks it before use.
     */
    private ResultApi mResultApi;
    /**
     * Camera output path returned by IntentUtil.camera. It must survive the camera and preview
     * round trips because both result handlers read it, and the editor result falls back to it
     * when it returns no path.
     */
    private String mPhotoPath;
    /**
     * -1 until initData reads the stored keyboard height. showInput and getFunctionAreaShowHeight
     * size the panel from this value.
     */
    private int mKeyboardInputHeight = -1;
    private EmojiconsFragment emojiconsFragment;

    /**
     * True while the soft keyboard is up. It makes showEdit run once per hidden-to-shown change.
     */
    private boolean mKeyboardShowing = false;
    /**
     * Set for two seconds after an item callback on another user's reply, and cleared whenever the
     * keyboard hides.
     */
    private boolean mNeedHandingKeyboard = false;


    /**
     * Mention targets collected from the member picker and from reply callbacks. sendText attaches
     * them to the message and then clears them, and onEditTextEmpty also clears them so deleted
     * text leaves no stale mentions.
     */
    private List<UserHandleInfo> mAtContacts = new ArrayList<>();
    /**
     * The same list instance is handed to BingReplyListAdapter, so any change here must be
     * followed by notifyDataSetChanged. It is kept newest first by deliveryTime.
     */
    private List<ChatPostMessage> mReplyMessageList = new ArrayList<>();
    /**
     * Set when the member picker is opened. onStart uses it once to bring the keyboard back, then
     * resets it.
     */
    private boolean mIsAtMode = false;
    /**
     * Replaced by a new recorder on every record() call. It stays null until the first recording,
     * which is why the cancel paths check it.
     */
    private AudioRecord mAudioRecord;

    private View mHeaderView;
    private View mFooterView;

    private ImageView mIvBack;
    private ImageView mIvAvatar;
    private TextView mTvTitle;
    private TextView mTvBingVoice;
    private TextView mTvBingText;
    private TextView mTvFromName;
    private TextView mTvFromLabel;
    private RecyclerView mRvMediaList;
    private TextView mTvReceiverLabel;
    private TextView mTvUnread;
    private TextView mTvTime;
    private TextView mTvBingTitle;
    private TextView mTvNoReplyYet;
    private ImageView mIvStar;
    private RelativeLayout mRlReceiverLabel;
    private View mVWaterMark;
    private KeyboardRelativeLayout mKeyboardRelativeLayout;
    private LinearLayout mLlBingResponseLabel;
    private TextView mTvBingResponseCount;
    private View mVFakeStatusBar;


    private RecyclerView mRvReplyList;

    /**
     * Tracks playback of the Bing's own voice content, not of voice replies. The header click
     * toggles it and the stop callback clears it.
     */
    boolean isBingVoicePlaying = false;
    private BingRoom mBingRoom;

    private BingReplyListAdapter mBingReplyListAdapter;

    private BingDetailMediaAttachAdapter mBingDetailMediaAttachAdapter;

    /**
     * Set by getAtText when the picker returned as many contacts as the room has members. It makes
     * sendText localize the text and flag the message as at-all, and it is reset after every send.
     */
    private boolean mAtAll = false;
    /**
     * Shown when an undo is requested and dismissed only when the UNDO_REPLY_SEND_SUCCESSFULLY
     * broadcast arrives.
     */
    private ProgressDialogHelper mSendReplyProgressDialogHelper;

    /**
     * Runs the photo-picker AsyncTasks, so up to fifteen selected images are compressed at once.
     * Camera and file tasks use execute() and the default serial executor instead. It is shut down
     * in onDestroy.
     */
    private ExecutorService mMsgThreadService = Executors.newFixedThreadPool(15);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Receivers are registered here, before any view exists, and stay registered until
        // onDestroy, so replies and undo events keep arriving while the screen is stopped.
        super.onCreate(savedInstanceState);
        registerBroadcast();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The ResultApi is built next to the view so discussion notes can report results through
        // it.
        View view = inflater.inflate(R.layout.fragment_bing_detail, container, false);

        if (null != mBaseActivity) {
            mResultApi = new ResultApi<>(mBaseActivity);
            mResultApi.initial();
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are set before initData, but the lambdas read mBingRoom only when triggered,
        // after initData has loaded it.
        registerListener();
        // initData returns false after finishing the screen for a missing room; none of the setup
        // below runs then.
        if (initData()) {
            initUI();
            // The reply load is asynchronous; confirm handling and the watermark do not wait for
            // it.
            loadReplyList();
            handleConfirmStatus();
            BingHelper.setWaterMark(getActivity(), mVWaterMark);
            // Removes any pending pop-up window for this Bing, since the user is now looking at
            // it.
            checkPopWindowStatus();
            // Clears the pending Bing notices held by BingNoticeManager once the detail screen has
            // loaded a valid room.
            BingNoticeManager.getInstance().clear();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Checked on every start, so a room that expires while the user is elsewhere closes with a
        // toast on return.
        if (mBingRoom != null) {
            if (!mBingRoom.isLegal()) {
                toastOver(R.string.message_expired);
                finish();
            } else {
                if (mIsAtMode) {
                    // Delayed half a second so the keyboard opens after returning from the member
                    // picker.
                    mChatDetailInputView.postDelayed(this::showInput, 500);
                }
                mIsAtMode = false;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any voice playback started from this screen before it leaves the foreground.
        AudioRecord.stopPlaying();
        // Marks every loaded reply as read and sends receipts, so the list screen shows no unread
        // count for this room.
        clearUnreadAndSendScript();
        BingUIRefreshHelper.refreshBingListTotally();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterBroadcast();
        // shutdown rejects new tasks, but image tasks already queued still run to completion.
        mMsgThreadService.shutdown();
    }

    public int getRootHeight() {
        // Same stored value as getKeyBoardHeight, but read through mActivity instead of
        // getActivity().
        return CommonShareInfo.getKeyBoardHeight(mActivity);
    }

    @Override
    protected View getFakeStatusBar() {
        // Returning null gives the base fragment no fake status bar view to manage for this
        // screen.
        return null;
    }

    private void checkPopWindowStatus() {
        // Removes the Bing's new-message window for this room id through BingManager.
        BingManager.getInstance().removeBingNewWindow(mBingRoom.mBingId);
    }

    private void handleConfirmStatus() {
        // Opening the detail counts as acknowledging receipt: a NOT_CONFIRMED user is confirmed
        // automatically, and a failure is only passed to the token error handler. The counter is
        // refreshed in every case, before the confirm request returns.
        BingRoom.ConfirmStatus confirmStatus = mBingRoom.isSelfConfirmStatus(getActivity());
        if (BingRoom.ConfirmStatus.NOT_CONFIRMED == confirmStatus) { // 未声明已收到, 则默认已收到
            BingManager.getInstance().confirmBing(mBingRoom, new BaseCallBackNetWorkListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void networkFail(int errorCode, String error) {
                    ErrorHandleUtil.handleTokenError(errorCode, error);
                }
            });
        } else if (BingRoom.ConfirmStatus.CONFIRMED == confirmStatus) {
            ReadStatus readStatus = ReadStatus.Unread;
            ReadStatus postMessageReadStatus = mBingRoom.mBingPostMessageReadStatus;
        }
        refreshUnreadTv();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_REQUEST) {
            onActivityResultForCameraPreview(resultCode, data);
        } else if (requestCode == CAMERA_EDIT_REQUEST) {
            onActivityResultForCameraEdit(resultCode, data);
        } else if (requestCode == PHOTO_REQUEST) {
            onActivityResultForPhoto(resultCode, data);
        } else if (requestCode == FILE_REQUEST) {
            onActivityResultForFile(resultCode, data);
        } else if (requestCode == MEMBER_AT) {
            onActivityResultForMemberAt(resultCode, data);
        } else if (requestCode == 6) {
            onActivityResultForDropbox(resultCode, data);
        } else if (requestCode == 12) {
            onActivityResultForDocs(resultCode, data);
        }

    }

    private void onActivityResultForDropbox(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The dropbox picker returns ready-made messages, which are only readdressed to this
            // room before sending.
            final ArrayList<ChatPostMessage> sendMessages = (ArrayList<ChatPostMessage>) data.getSerializableExtra("KEY_INTENT_SELECT_DROPBOX_SEND");

            if (ListUtil.isEmpty(sendMessages)) {
                return;
            }

            for (ChatPostMessage message : sendMessages) {
                message.to = mBingRoom.mBingId;
                message.mToType = ParticipantType.Bing;
                message.mToDomain = mBingRoom.mBingDomainId;
                message.mOrgId = mBingRoom.mOrgCode;

                // Only file-transfer messages get a send call here, after their media has been
                // linked.
                if (message instanceof FileTransferChatMessage) {
                    FileTransferChatMessage finalMessage = (FileTransferChatMessage) message;
                    // Linking gives the existing media a new id for this conversation. A non-empty
                    // id replaces the message's mediaId; an empty one sends the message with its
                    // old id.
                    MediaCenterNetManager.linkMedia(W6sKt.getCtxApp(), finalMessage.mediaId, new MediaCenterNetManager.OnMediaLinkedListener() {
                        @Override
                        public void mediaLinked(String mediaId) {
                            if (!TextUtils.isEmpty(mediaId)) {
                                finalMessage.mediaId = mediaId;
                                sendMessage(finalMessage);
                                return;
                            }

                            sendMessage(message);
                        }
                    });
                }
            }


            // Runs right after the link requests are started, not after their callbacks, so the
            // static selection is cleared while links may still be pending.
            DropboxBaseActivity.mSelectedDropbox.clear();
        }
    }

    /**
     * Only the intent is checked, not the result code. The messages come from the SendDocsManager
     * singleton, not from the intent.
     */
    private void onActivityResultForDocs(int resultCode, Intent intent) {
        if (null != intent) {

            List<ChatPostMessage> messages = SendDocsManager.Companion.getInstance().getSendMessages();

            if (ListUtil.isEmpty(messages)) {
                return;
            }

            for (ChatPostMessage message : messages) {
                // A fresh deliveryId and the current time make each message new and sort it to the
                // top of the newest-first list.
                message.deliveryId = UUID.randomUUID().toString();
                message.deliveryTime = TimeUtil.getCurrentTimeInMillis();

                message.buildSenderInfo(getContext());
                message.to = mBingRoom.mBingId;
                message.mToType = ParticipantType.Bing;

                message.mToDomain = mBingRoom.mBingDomainId;
                message.mOrgId = mBingRoom.mOrgCode;
                sendMessage(message);
            }
        }
        // Runs even when the intent is null, so documents left in the singleton never reach a
        // later send.
        SendDocsManager.Companion.getInstance().clear();
    }


    private void onActivityResultForFile(int resultCode, Intent data) {
        // Any code other than RESULT_CANCELED, including custom codes, is treated as a selection.
        if (resultCode != Activity.RESULT_CANCELED) {
            ArrayList<FileData> fileList = (ArrayList<FileData>) data.getSerializableExtra("GET_FILE_LIST_FLAG");

            sendFiles(fileList);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void onActivityResultForPhoto(int resultCode, Intent data) {
        // Panels and keyboard are closed before the cancel check, so a cancelled pick also leaves
        // the input collapsed.
        hideAll();

        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        if (data == null) {
            return;
        }
        List<MediaItem> fileList = (List<MediaItem>) data.getSerializableExtra("GET_IMAGE_LIST_FLAG");
        // Original mode uploads the source file itself instead of the recompressed copy.
        boolean isOriginalMode = data.getBooleanExtra("DATA_SELECT_FULL_MODE", false);

        if (fileList.isEmpty()) {
            return;
        }
        // Null items and zero-size files are skipped. Each remaining image gets its own AsyncTask
        // on mMsgThreadService, so images may finish, and show up, in a different order than they
        // were picked.
        for (MediaItem imageItem : fileList) {
            if (imageItem == null) {
                continue;
            }
            if (FileUtil.isEmptySize(imageItem.filePath)) {
                continue;
            }

            new AsyncTask<Void, ImageChatMessage, ImageChatMessage>() {


                @Override
                protected ImageChatMessage doInBackground(Void... params) {
                    String originImagePath = imageItem.filePath;
                    // Resolves the picked path through EncryptCacheDisk before the type and
                    // existence checks. GIFs skip compression; readable files get orientation
                    // correction; any other path falls back to plain compression.
                    String imgFilePath = EncryptCacheDisk.getInstance().getOriginalFilePathAndCheck(originImagePath, false);

                    if (GifChatHelper.isGif(imgFilePath)) {
                        return handleGif(imgFilePath);

                    }

                    if (FileUtil.isExist(imgFilePath)) {

                        return handleCompressImgAdjustOrientation(imgFilePath, isOriginalMode);
                    }

                    return handleCompressImg(imgFilePath, isOriginalMode);
                }

                @NonNull
                private ImageChatMessage handleCompressImg(String filePath, boolean isOriginalMode) {
                    // Builds a thumbnail and a camera-quality copy up front. The message is
                    // created from the thumbnail bytes and published before saving, so it appears
                    // in the list as sending right away.
                    byte[] compressedThumbBytes = ImageShowHelper.compressImageForThumbnail(filePath);
                    byte[] compressCameraBytes = ImageShowHelper.compressImageForCamera(filePath);

                    ImageChatMessage imageChatMessage = sendImageMessage(compressedThumbBytes, false);
                    publishProgress(imageChatMessage);

                    ImageShowHelper.saveThumbnailImage(mActivity, imageChatMessage.deliveryId, compressedThumbBytes);
                    // Both copies are saved under the message's deliveryId. The upload step later
                    // finds the original again through getOriginalPath.
                    String imgPath = ImageShowHelper.saveOriginalImage(mActivity, imageChatMessage.deliveryId, compressCameraBytes);

                    if (isOriginalMode) {
                        // Original mode records the source file's info and keeps fullImgPath
                        // pointing at it, which makes isFullMode choose the full-image upload in
                        // onPostExecute.
                        ImageChatHelper.setImageMessageInfo(imageChatMessage, filePath);
                        imageChatMessage.fullImgPath = filePath;
                    } else {
                        ImageChatHelper.setImageMessageInfo(imageChatMessage, imgPath);
                    }

                    return imageChatMessage;
                }

                @NonNull
                private ImageChatMessage handleCompressImgAdjustOrientation(String filePath, boolean isOriginalMode) {
                    // Rotated bitmaps are decoded twice, a thumbnail-sized one for the preview and
                    // a full one for the saved original. Both are recycled only after their bytes
                    // have been saved.
                    Bitmap thumbBitmap = ImageShowHelper.getRotateImageBitmap(filePath, true);

                    byte[] compressedThumbBytes = BitmapUtil.compressImageForQuality(thumbBitmap, AtworkConfig.CHAT_THUMB_SIZE);

                    ImageChatMessage imageChatMessage = sendImageMessage(compressedThumbBytes, false);
                    publishProgress(imageChatMessage);

                    Bitmap cameraBitmap = ImageShowHelper.getRotateImageBitmap(filePath, false);
                    byte[] originalBytes = ImageShowHelper.compressImageForOriginal(BitmapUtil.Bitmap2Bytes(cameraBitmap));

                    String savePath = ImageShowHelper.saveOriginalImage(mActivity, imageChatMessage.deliveryId, originalBytes);
                    ImageShowHelper.saveThumbnailImage(mActivity, imageChatMessage.deliveryId, compressedThumbBytes);

                    if (isOriginalMode) {
                        ImageChatHelper.setImageMessageInfo(imageChatMessage, filePath);
                        imageChatMessage.fullImgPath = filePath;
                    } else {
                        ImageChatHelper.setImageMessageInfo(imageChatMessage, savePath);
                    }

                    cameraBitmap.recycle();
                    thumbBitmap.recycle();

                    return imageChatMessage;
                }

                @NonNull
                private ImageChatMessage handleGif(String filePath) {
                    // A GIF gets no thumbnail bytes; the whole file is copied as the original, so
                    // the animation is kept.
                    ImageChatMessage gifMessage = sendImageMessage(null, true);
                    publishProgress(gifMessage);

                    byte[] bytes = FileUtil.readFile(filePath);
                    String gifPath = ImageShowHelper.saveOriginalImage(mActivity, gifMessage.deliveryId, bytes);
                    ImageShowHelper.saveThumbnailImage(mActivity, gifMessage.deliveryId,  null); //动画无缩略图

                    ImageChatHelper.setImageMessageInfo(gifMessage, gifPath);
                    return gifMessage;
                }

                @Override
                protected void onProgressUpdate(ImageChatMessage... values) {
                    super.onProgressUpdate(values);
                    addMsgToUI(values[0]);
                }

                @Override
                protected void onPostExecute(ImageChatMessage imageChatMessage) {
                    if (imageChatMessage != null) {
                        String type;
                        String path;
                        // Full-mode images upload the untouched source path as IMAGE_FULL_FILE.
                        // Others upload the saved compressed original as IMAGE_FILE. Both ask for
                        // a checksum.
                        if (imageChatMessage.isFullMode()) {
                            type = MediaCenterNetManager.IMAGE_FULL_FILE;
                            path = imageChatMessage.fullImgPath;
                        } else {
                            type = MediaCenterNetManager.IMAGE_FILE;
                            path = ImageShowHelper.getOriginalPath(mActivity, imageChatMessage.deliveryId);
                        }
                        sendWithProgressMessage(type, path, imageChatMessage, true);
                    }
                }
            }.executeOnExecutor(mMsgThreadService);


        }
    }

    private void onActivityResultForCameraPreview(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_CANCELED) {
            // The photo is not sent yet. It is wrapped as a single ImageItem and opened in the
            // preview editor, whose result comes back under CAMERA_EDIT_REQUEST.
            if (isAdded()) {

                List<MediaItem> mediaItemList = new ArrayList<>();
                MediaItem mediaItem = new ImageItem();
                mediaItem.filePath = mPhotoPath;
                mediaItemList.add(mediaItem);
                Intent intent = MediaPreviewActivity.getImagePreviewIntent(getActivity(), MediaPreviewActivity.FromAction.CAMERA);
                intent.putExtra("image_select_list", (Serializable) mediaItemList);
                startActivityForResult(intent, CAMERA_EDIT_REQUEST);
            }

        }

    }

    @SuppressLint("StaticFieldLeak")
    private void onActivityResultForCameraEdit(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_CANCELED) {
            // The editor's output path is preferred. If it is empty, the raw camera file in
            // mPhotoPath is sent, and a zero-size file stops the send.
            String imagePath = data.getStringExtra("data_img_path");
            if (StringUtils.isEmpty(imagePath)) {
                imagePath = mPhotoPath;
            }

            if (FileUtil.isEmptySize(imagePath)) {
                return;
            }

            final String finalImagePath = imagePath;
            new AsyncTask<Void, ImageChatMessage, ImageChatMessage>() {

                @Override
                protected ImageChatMessage doInBackground(Void... params) {
                    String imgFilePath = EncryptCacheDisk.getInstance().getOriginalFilePathAndCheck(finalImagePath, false);

                    //做旋转处理
                    Bitmap cameraBitmap = ImageShowHelper.getRotateImageBitmap(imgFilePath, true);
                    byte[] orientationBy = BitmapUtil.compressImageForQuality(cameraBitmap, AtworkConfig.CHAT_THUMB_SIZE);

                    ImageChatMessage imageChatMessage = sendImageMessage(orientationBy, false);
                    imageChatMessage.info.height = cameraBitmap.getHeight();
                    imageChatMessage.info.width = cameraBitmap.getWidth();

                    publishProgress(imageChatMessage);
                    Bitmap originBitmap = ImageShowHelper.getRotateImageBitmap(imgFilePath, false);
                    byte[] originalBytes = ImageShowHelper.compressImageForOriginal(BitmapUtil.Bitmap2Bytes(originBitmap));
                    String imgPath = ImageShowHelper.saveOriginalImage(mActivity, imageChatMessage.deliveryId, originalBytes);

                    ImageChatHelper.setImageMessageInfo(imageChatMessage, imgPath);
                    ImageShowHelper.saveThumbnailImage(mActivity, imageChatMessage.deliveryId, orientationBy);

                    return imageChatMessage;
                }

                @Override
                protected void onProgressUpdate(ImageChatMessage... values) {
                    super.onProgressUpdate(values);
                    addMsgToUI(values[0]);
                }

                @Override
                protected void onPostExecute(ImageChatMessage imageChatMessage) {
                    // Camera photos always upload the saved compressed original without a
                    // checksum, unlike gallery picks.
                    sendWithProgressMessage(MediaCenterNetManager.IMAGE_FILE, ImageShowHelper.getOriginalPath(mActivity, imageChatMessage.deliveryId), imageChatMessage, false);
                }
            }.execute();

        }
    }


    /**
     * The first argument carries the result code. The picked contacts are read from the static
     * SelectedContactList, not from the intent, which only has to be non-null.
     */
    private void onActivityResultForMemberAt(int requestCode, Intent data) {
        if (requestCode != Activity.RESULT_CANCELED) {
            if (data == null) {
                return;
            }
            List<ShowListItem> contactList = SelectedContactList.getContactList();
            List<UserHandleInfo> userHandleInfoList = ContactHelper.transferContactList(contactList);
            if (!ListUtil.isEmpty(userHandleInfoList)) {
                mAtContacts.addAll(userHandleInfoList);
            }
            // More than one pick sets isMore on the input view, which changes how it handles the
            // appended mentions.
            if (contactList.size() > 1) {
                mChatDetailInputView.isMore = true;
            }
            List<String> atTexts = getAtText(userHandleInfoList);
            mChatDetailInputView.isBackForAT = true;
            // The caret index grows by each mention's length, then moves one back. Example: caret
            // at 5, mentions "@Ann " (5) and "@Bo " (4) give index 14 and selection 13, just
            // before the trailing space.
            int index = mChatDetailInputView.getEmojiIconEditText().getSelectionStart();
            for (String atText : atTexts) {
                index += atText.length();
                final SpannableString spanna = new SpannableString(atText);
                mChatDetailInputView.appendText(spanna);
            }
            mChatDetailInputView.clearData();
            mChatDetailInputView.getEmojiIconEditText().setSelection(index - 1);
        }
    }

    /**
     * 获取@信息
     *
     * @return 每个被@成员对应的@文本列表
     */
    private List<String> getAtText(List<UserHandleInfo> userHandleInfoList) {
        // Returns one "@name " entry per contact, in the given order, reusing one StringBuilder
        // that is reset after each entry.
        List<String> atTextList = new ArrayList<>(userHandleInfoList.size());
        StringBuilder atText = new StringBuilder();
        // 检测@所有人
        if (mBingRoom.mMemberList.size() == userHandleInfoList.size()) {
            atTextList.add(atText.append("@" + ApplicationHelper.getResourceString(R.string.at_all_group)).append("\u00A0").toString());
            mAtAll = true;
            return atTextList;
        }
        for (int index = 0; index < userHandleInfoList.size(); index++) {
            atText.append("@");
            atText.append(userHandleInfoList.get(index).mShowName + " ");
            atTextList.add(index, atText.toString());
            atText.setLength(0);
        }
        return atTextList;
    }

    @Override
    protected void findViews(View view) {
        findHeader();
        mKeyboardRelativeLayout = (KeyboardRelativeLayout) view.findViewById(R.id.root_view);
        mVWaterMark = view.findViewById(R.id.v_mask_layer);
        mIvBack = view.findViewById(R.id.title_bar_common_back);
        mTvTitle = view.findViewById(R.id.title_bar_common_title);
        mVFakeStatusBar = view.findViewById(R.id.v_fake_statusbar);
        mRvReplyList = view.findViewById(R.id.rv_reply);

        mChatDetailInputView = (ChatDetailInputView) view.findViewById(R.id.chat_detail_input_include);
        mFlFunctionArea = (FrameLayout) view.findViewById(R.id.fl_function_area);
        mChatMoreView = (ChatMoreView) view.findViewById(R.id.chat_detail_chat_more_view);
        // The voice panel is looked up through getView() rather than the view passed in.
        mChatVoiceView = (ChatVoiceView) getView().findViewById(R.id.chat_detail_chat_voice_view);
        mEmojView = view.findViewById(R.id.chat_detail_chat_emojicon);
        mEmojView.setVisibility(View.GONE);
        emojiconsFragment = new EmojiconsFragment();

        Bundle args = new Bundle();
        // Stickers are hidden in this emoji panel, but onStickerClicked still has a send path.
        args.putBoolean("SHOW_STICKER", false);
        emojiconsFragment.setArguments(args);

        // The emoji grid is added as a child fragment inside the emoji container view.
        getChildFragmentManager().beginTransaction().add(R.id.chat_detail_chat_emojicon, emojiconsFragment).commit();

        // Created once per view and reused for every undo request.
        mSendReplyProgressDialogHelper = new ProgressDialogHelper(getActivity());
    }

    private void findHeader() {
        // Header and footer are inflated with no parent because the reply adapter attaches them
        // itself. The header holds all of the Bing's own fields, and the footer holds the no-reply
        // label.
        mHeaderView = LayoutInflater.from(mActivity).inflate(R.layout.component_header_bing_detail, null);
        mFooterView = LayoutInflater.from(mActivity).inflate(R.layout.component_footer_bing_detail, null);
        mIvAvatar = (ImageView) mHeaderView.findViewById(R.id.iv_avatar);
        mTvBingTitle = (TextView) mHeaderView.findViewById(R.id.tv_bing_title_label);
        mTvTime = (TextView) mHeaderView.findViewById(R.id.tv_time);
        mTvFromLabel = (TextView) mHeaderView.findViewById(R.id.tv_from_label);
        mTvFromName = (TextView) mHeaderView.findViewById(R.id.tv_from_name);
        mTvUnread = (TextView) mHeaderView.findViewById(R.id.tv_unread);
        mTvBingText = (TextView) mHeaderView.findViewById(R.id.tv_bing_text);
        mTvBingVoice = (TextView) mHeaderView.findViewById(R.id.tv_bing_voice);
        mIvStar = (ImageView) mHeaderView.findViewById(R.id.iv_star);
        mRlReceiverLabel = (RelativeLayout) mHeaderView.findViewById(R.id.rl_receiver);
        mTvReceiverLabel = (TextView) mHeaderView.findViewById(R.id.tv_receiver_label);

        mLlBingResponseLabel = (LinearLayout) mHeaderView.findViewById(R.id.ll_bing_response);
        mTvBingResponseCount = (TextView) mHeaderView.findViewById(R.id.tv_bing_response_count);

        mRvMediaList = mHeaderView.findViewById(R.id.rv_media);

        mTvNoReplyYet = mFooterView.findViewById(R.id.tv_no_reply_yet);

    }

    private void initUI() {
        mTvTitle.setText(R.string.detail);
        // Switches the more panel to the Bing item set before any data-driven UI is filled in.
        mChatMoreView.configBingMoreItem();

        initRefreshUI();
        initAdapter();
    }

    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_REFRESH_BING_REPLY_LIGHTLY);
        intentFilter.addAction(ACTION_REFRESH_BING_ATTACH_LIGHTLY);
        intentFilter.addAction(ACTION_SEND_REPLY_FAILED);
        intentFilter.addAction(ACTION_REFRESH_UI);
        intentFilter.addAction(ACTION_NEW_REPLY);
        intentFilter.addAction(ACTION_UNDO_REPLY);
        intentFilter.addAction(UNDO_REPLY_SEND_SUCCESSFULLY);
        // Registered with the application context, so the registration does not depend on the
        // fragment's context and outlives the view until onDestroy.
        LocalBroadcastManager.getInstance(W6sKt.getCtxApp()).registerReceiver(mMainBroadcastReceiver, intentFilter);

        IntentFilter voiceIntentFilter = new IntentFilter();
        voiceIntentFilter.addAction(ACTION_STOP_VOICE_REPLY);
        // Stop-voice events use their own receiver, so the reply adapter's player can broadcast
        // stops independently of the main actions.
        LocalBroadcastManager.getInstance(W6sKt.getCtxApp()).registerReceiver(mVoiceBroadcastReceiver, voiceIntentFilter);
    }

    private void unregisterBroadcast() {
        LocalBroadcastManager.getInstance(W6sKt.getCtxApp()).unregisterReceiver(mMainBroadcastReceiver);
        LocalBroadcastManager.getInstance(W6sKt.getCtxApp()).unregisterReceiver(mVoiceBroadcastReceiver);
    }

    private BroadcastReceiver mMainBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Both the refresh and send-failure actions redraw the list without resorting; status
            // changes already sit on the message objects.
            if (ACTION_REFRESH_BING_REPLY_LIGHTLY.equals(action)) {
                refreshBingReplyListAdapter();
            } else if (ACTION_SEND_REPLY_FAILED.equals(action)) {
                refreshBingReplyListAdapter();
            } else if (ACTION_REFRESH_UI.equals(action)) {
                // Redraws the confirm counter, title, avatar and receiver label from the current
                // mBingRoom fields.
                refreshUnreadTv();
                refreshTitleAndAvatar();
                setShowBingMembersLabel();
            } else if (ACTION_NEW_REPLY.equals(action)) {
                List<ChatPostMessage> messages = (List<ChatPostMessage>) intent.getSerializableExtra(DATA_MESSAGES);
                for (ChatPostMessage chatPostMessage : messages) {
                    // Replies addressed to other Bings are dropped. contains() relies on
                    // ChatPostMessage equality to skip messages already in the list.
                    if (chatPostMessage.to.equals(mBingRoom.mBingId)) { // 防止收到其余bing的消息
                        if (!mReplyMessageList.contains(chatPostMessage)) {
                            mReplyMessageList.add(chatPostMessage);
                        }
                    }
                }
                sortRepliesAndRefresh(true);
                // Read receipts go out for the broadcast's list as received.
                BingManager.getInstance().sendReadReceipts(W6sKt.getCtxApp(), mBingRoom, messages);
            } else if (ACTION_UNDO_REPLY.equals(action)) {
                List<String> deliveryIdList = intent.getStringArrayListExtra(DATA_MSG_ID_LIST);
                if (!ListUtil.isEmpty(deliveryIdList)) {
                    List<ChatPostMessage> deleteMessageList = new ArrayList<>();
                    // Matches are gathered first and removed afterwards, so the list is never
                    // changed while it is being iterated. Removal keeps the order, so no resort is
                    // needed.
                    for (ChatPostMessage chatPostMessage : mReplyMessageList) {
                        if (deliveryIdList.contains(chatPostMessage.deliveryId)) {
                            deleteMessageList.add(chatPostMessage);
                        }
                    }
                    mReplyMessageList.removeAll(deleteMessageList);
                    sortRepliesAndRefresh(false);
                }
            } else if (UNDO_REPLY_SEND_SUCCESSFULLY.equals(action)) {
                // Ends the progress dialog opened by popRemoveDialog.
                mSendReplyProgressDialogHelper.dismiss();
            } else if (ACTION_REFRESH_BING_ATTACH_LIGHTLY.equals(action)) {
                // Only the attachment list is redrawn here; the reply list is untouched.
                if (null != mBingDetailMediaAttachAdapter) {
                    mBingDetailMediaAttachAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    private BroadcastReceiver mVoiceBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_STOP_VOICE_REPLY.equals(action)) {
                VoiceChatMessage voiceChatMessage = (VoiceChatMessage) intent.getSerializableExtra(DATA_MESSAGES);
                // Clears the playing flag on the message carried in the broadcast, then redraws so
                // its item shows the idle state.
                voiceChatMessage.playing = false;
                refreshBingReplyListAdapter();
            }
        }
    };

    private void registerListener() {

        mIvAvatar.setOnClickListener(v -> {
            // Opens the sponsor's profile. The query is asynchronous, so the profile only opens if
            // the fragment is still attached when it returns.
            UserManager.getInstance().queryUserByUserId(getActivity(), mBingRoom.mSponsorUserId, mBingRoom.mSponsorDomainId, new UserAsyncNetService.OnQueryUserListener() {
                @Override
                public void onSuccess(@NonNull User user) {
                    if (isAdded()) {
                        Context activity = getActivity();
                        Intent intent = PersonalInfoActivity.getIntent(activity, user);
                        activity.startActivity(intent);
                    }
                }

                @Override
                public void networkFail(int errorCode, String error) {
                    ErrorHandleUtil.handleError(errorCode, error);
                }
            });
        });

        mTvBingVoice.setOnClickListener(v -> {
            // Taps closer than 500 ms apart are ignored, so a double tap cannot start and stop
            // playback at once.
            if (CommonUtil.isFastTrigger(500)) {
                return;
            }
            if (isBingVoicePlaying) {
                isBingVoicePlaying = false;
                AudioRecord.stopPlaying();
            } else {
                playAudio();
            }
        });

        mTvUnread.setOnClickListener(v -> {
            // Opens on the read tab when everyone has confirmed, otherwise on the unread tab.
            BingReadUnreadFragment.ReadOrUnread readOrUnread = mBingRoom.isAllConfirm() ? BingReadUnreadFragment.ReadOrUnread.Read : BingReadUnreadFragment.ReadOrUnread.Unread;
            startActivity(BingReadUnreadActivity.getIntent(getActivity(), mBingRoom.mBingId, readOrUnread));
        });

        emojiconsFragment.setOnEmojiconClickedListener(new EmojiconGridFragment.OnEmojiconClickedListener() {
            @Override
            public void onEmojiconClicked(Emojicon emojicon) {
                EmojiconsFragment.input(mChatDetailInputView.getEmojiIconEditText(), emojicon);
            }

            @Override
            public void onStickerClicked(String id, StickerData data) {
                final User loginUser = ApplicationHelper.getLoginUserSync();

                // Stickers are sent at a fixed 120 by 120 size straight to the room, with no
                // upload step.
                sendMessage(StickerChatMessage.Companion.newSendStickerMessage(getActivity(), id, data.mOriginName, data.getShowName(mActivity), 120, 120, mBingRoom.mBingId, mBingRoom.mBingDomainId, ParticipantType.Bing, null, null, false, -1L, -1L, mBingRoom.mSponsorUserId));
            }
        });

        mIvBack.setOnClickListener(v -> onBackPressed());

        mIvStar.setOnClickListener(v -> {
            // The request asks for the opposite of the current star state. The local flag is
            // flipped and the icon redrawn only after success.
            BingManager.getInstance().tagFavor(mBingRoom.mBingId, mBingRoom.mBingDomainId, !mBingRoom.mStar, new BingManager.OnHandleStarListener() {
                @Override
                public void onSuccess() {
                    mBingRoom.mStar = !mBingRoom.mStar;
                    refreshStarUI();
                    BingUIRefreshHelper.refreshBingListLightly();
                }

                @Override
                public void networkFail(int errorCode, String error) {
                    ErrorHandleUtil.handleError(errorCode, error);
                }
            });
        });

        // The reported keyboard height is stored. showEdit runs only on
        // the change from hidden to shown, not on every report while the keyboard stays up.
        mKeyboardRelativeLayout.setOnKeyboardStateListener(new OnKeyboardStateChangeListener() {
            @Override
            public void onKeyBoardShow(int keyBoardHeight) {
                // Each report updates the stored height that the function-area sizing reads.
                CommonShareInfo.setKeyBoardHeight(getActivity(), keyBoardHeight);
                if (mKeyboardShowing == false) {
                    showEdit();
                    mKeyboardShowing = true;
                }
            }

            @Override
            public void onKeyBoardHide() {
                mKeyboardShowing = false;
                mNeedHandingKeyboard = false;
            }
        });

        // One listener serves both the text input view and the voice panel, so recording events
        // from either reach the same recorder.
        ChatDetailInputListener chatDetailInputListener = new ChatDetailInputListener() {
            @Override
            public boolean getRecordViewStatus() {
                // Always reporting true lets the record view run in every state.
                return true;
            }

            @Override
            public void inputShow() {
                showInput();
            }

            @Override
            public void showDiscussionNote(boolean show) {

            }

            @Override
            public void onSystemCancel() {
                LogUtil.e("Audio", "system cancel");

                // The dialog dismissal is posted through a Handler on the calling thread's looper,
                // and then any recording in progress is cancelled.
                new Handler().post(() -> mChatVoiceView.dismissRecordingDialog());

                if (mAudioRecord == null) {
                    return;
                }
                mAudioRecord.cancelRecord();
                mAudioRecord.cancelAuthCheckSchedule();
            }

            @Override
            public void moreFunctionShow() {
                // Opening the more panel waits 100 ms and is dropped if the fragment has lost its
                // activity by then.
                new Handler().postDelayed(() -> {
                    if (getActivity() == null) {
                        return;
                    }
                    showChatMore();
                }, 100);
            }

            @Override
            public void onEditTextEmpty() {

                mAtContacts.clear();
            }

            @Override
            public void voiceShow() {
                showVoice();
            }

            @Override
            public void emoticonsShow() {
                showEmoji();
            }

            @Override
            public void record() {
                Log.e("Audio", "record");
                // Each recording gets a new recorder, and any voice playback is stopped first.
                mAudioRecord = new AudioRecord();
                AudioRecord.stopPlaying();
                mAudioRecord.setRecordListener(new AudioRecord.RecordListener() {
                    @Override
                    public void timeout() {
                        Log.e("Audio", "record time out");
                        // Timeout may be reported off the main thread, so the dialog and toast are
                        // moved onto it.
                        mActivity.runOnUiThread(() -> {
                            mChatVoiceView.dismissRecordingDialog();
                            AtworkToast.showToast(getResources().getString(R.string.recored_timeout));
                        });
                    }

                    @Override
                    public void recordFinished(String auduoPath, int timeLength) {
                        getActivity().runOnUiThread(() -> {
                            User user = ApplicationHelper.getLoginUserSync();

                            // The voice reply is addressed to the room with the sponsor id
                            // attached. The upload reads the file at the path derived from the new
                            // deliveryId, not auduoPath itself.
                            final VoiceChatMessage voiceChatMessage = VoiceChatMessage.newSendVoiceMessage(mActivity, auduoPath, timeLength, user, mBingRoom.mBingId, ParticipantType.User, ParticipantType.Bing, mBingRoom.mBingDomainId, BodyType.Voice, null, null, false, -1L, -1L, mBingRoom.mSponsorUserId);

                            sendWithProgressMessage(MediaCenterNetManager.COMMON_FILE, VoiceChatMessage.getAudioPath(mActivity, voiceChatMessage.deliveryId), voiceChatMessage, false);
                        });

                    }

                    @Override
                    public void tooShort() {
                        LogUtil.e("Audio", "record too short");
                        toastOver(R.string.recording_voice_too_short);
                    }

                    @Override
                    public void recordFail() {
                        LogUtil.e("Audio", "record failed");
                        // A failed start usually means microphone permission is missing. The
                        // auth-check schedule is cancelled at once, and the dialog tells the user
                        // to grant it.
                        mAudioRecord.cancelAuthCheckSchedule();

                        getActivity().runOnUiThread(() -> {
                            String appName = getString(R.string.app_name);
                            mChatVoiceView.dismissRecordingDialog();
                            mAudioRecord.cancelRecord();
                            new AtworkAlertDialog(getActivity(), AtworkAlertDialog.Type.SIMPLE)
                                    .setContent(getString(R.string.tip_record_fail_no_auth, appName))
                                    .hideBrightBtn()
                                    .setDeadBtnText(R.string.i_known)
                                    .show();

                        });
                    }
                });

                mAudioRecord.startRecord();
            }

            @Override
            public void recordCancel() {
                LogUtil.e("Audio", "record cancel");
                // A cancel can arrive before any recording has started, when the recorder is still
                // null.
                if (mAudioRecord == null) {
                    LogUtil.e("Audio", "mAudioRecord null");
                    return;
                }
                mAudioRecord.cancelRecord();
                mAudioRecord.cancelAuthCheckSchedule();

                // The dialog is dismissed 200 ms after cancelling.
                new Handler().postDelayed(() -> {
                    mChatVoiceView.dismissRecordingDialog();
                }, 200);
            }

            @Override
            public void recordKill() {
                // Forced stop. Both calls run on the main thread, and the recorder is assumed to
                // exist.
                mActivity.runOnUiThread(() -> {
                    mAudioRecord.cancelRecord();
                    mChatVoiceView.dismissRecordingDialog();
                });
            }

            @Override
            public void recordEnd() {
                // Stops the recording 200 ms after the gesture ends; a null recorder skips the
                // stop and the dialog dismissal.
                new Handler().postDelayed(() -> {
                    if (mAudioRecord != null) {
                        mAudioRecord.stopRecord();
                        mChatVoiceView.dismissRecordingDialog();
                    }
                }, 200);
            }

            @Override
            public void clickLeftConnerFunView() {

            }

            @Override
            public void sendText(String content) {
                // At-all text is localized first. Messages with mentions get textType 1 plus the
                // mention list and at-all flag, and all mention state is cleared after sending.
                if (mAtAll) {
                    content = AtworkUtil.getAtAllI18n(content);
                }
                TextChatMessage textChatMessage = TextChatMessage.newSendTextMessage(W6sKt.getCtxApp(), content, mBingRoom.mBingId, mBingRoom.mBingDomainId, ParticipantType.Bing, null, null, false, -1L, -1L, mBingRoom.mSponsorUserId);
                if (mAtContacts.size() > 0) {
                    textChatMessage.textType = 1;
                    textChatMessage.setAtUsers(mAtContacts);
                    textChatMessage.setAtAll(mAtAll);
                }
                sendMessage(textChatMessage);
                mAtContacts.clear();
                mChatDetailInputView.clearEditText();
                mAtAll = false;
            }

            @Override
            public void inputAt() {
                // mIsAtMode lets onStart reopen the keyboard when the picker returns.
                mIsAtMode = true;
                final Intent intent = ContactCommonListActivity.getIntent(getActivity(), ContactCommonListViewMode.SELECT, ParticipantType.Bing, mBingRoom.mBingId, mBingRoom.mOrgCode);
                startActivityForResult(intent, MEMBER_AT);

            }

            @Override
            public void inputBotCommandSlash() {

            }

            @Override
            public void recordReadyCancel() {

            }

            @Override
            public void recordNotCancel() {

            }

            @Override
            public int recordCoverAreaHeight() {
                // -1 gives the recorder no cover area height from this screen.
                return -1;
            }

            @Override
            public void inputBotCommandClear() {

            }

            @Override
            public void onTyping() {

            }

            @Override
            public boolean shouldForcedShowSend() {
                return false;
            }

            @Override
            public void handleForcedSend() {

            }
        };
        mChatVoiceView.setChatDetailInputListener(chatDetailInputListener);
        mChatDetailInputView.setChatDetailInputListener(chatDetailInputListener);

        mRlReceiverLabel.setOnClickListener(v -> showReceiverList());

        mTvReceiverLabel.setOnClickListener(v -> showReceiverList());

        mChatMoreView.setChatMoreViewListener(new ChatMoreView.ChatMoreViewListener() {
            @Override
            public void photoClick() {
                // The picker opens only after storage permission and allows full-quality
                // selection, which fills DATA_SELECT_FULL_MODE in the result.
                AndroidPermission.checkRequestStoragePermissions(mActivity, () -> {
                    Intent intent = MediaSelectActivity.getIntent(W6sKt.getCtxApp());
                    intent.putExtra("DATA_OPEN_FULL_MODE_SELECT", true);
                    intent.setType(IMAGE_TYPE);
                    startActivityForResult(intent, PHOTO_REQUEST);
                    return null;
                });

            }

            @Override
            public void cameraClick() {
                // The camera is blocked during a VoIP call and needs both runtime permission and a
                // camera feature on the device.
                if (VoipHelper.isHandlingVoipCall()) {
                    AtworkToast.showResToast(R.string.alert_is_handling_voip_meeting_click_voip);
                    return;
                }

                AndPermission.with(mActivity)
                        .runtime()
                        .permission(Manifest.permission.CAMERA)
                        .onGranted(permissions -> {
                            if (!W6sKt.getCtxApp().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                                AtworkToast.showToast(getResources().getString(R.string.CAN_NOT_FOUND_CAMERA));
                                return;
                            }

                            // Refreshes the biometric protect time before the camera app takes
                            // over, then keeps the output path for the two result steps.
                            BiometricAuthenticationRouter.INSTANCE.refreshTempOverProtectTime();
                            mPhotoPath = IntentUtil.camera(BingDetailFragment.this, CAMERA_REQUEST);
                            getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        })
                        .onDenied(permissions -> AtworkUtil.popAuthSettingAlert(mActivity, Manifest.permission.CAMERA))
                        .start();
            }

            @Override
            public void fileClick() {
                AndroidPermission.checkRequestStoragePermissions(mActivity, () -> {
                    Intent intent = FileSelectActivity.getIntent(W6sKt.getCtxApp(), FileSelectActivity.SelectMode.SEND, true, false);
                    startActivityForResult(intent, FILE_REQUEST);
                    return null;
                });

            }

            @Override
            public void dropboxClick() {

                // Dropbox access goes through the biometric router with the DROPBOX protect tag;
                // doDropboxClick runs only when the router allows it.
                ActivityInfo route = new ActivityInfo(null, SaveToDropboxActivity.class.getName(), ListUtil.makeSingleList(BiometricAuthenticationProtectItemType.DROPBOX.transferToActivityTag()));
                BiometricAuthenticationRouter.INSTANCE.route(mActivity, new BiometricAuthenticationRouteAction(route, null) {
                    @Override
                    public void action(Context context) {
                        doDropboxClick();
                    }
                });
            }

            @Override
            public void bingClick() {

            }

            @Override
            public void cardClick() {
            }

            @Override
            public void locationClick() {

            }

            @Override
            public void giveRedEnvelope() {

            }

            @Override
            public void discussionNote() {
                if (null != mResultApi) {
                    // The observer has an empty body. The note opens for the room's discussion id
                    // with the logged-in user.
                    mResultApi.getActivityResultData().observe(getViewLifecycleOwner(), result -> {
                    });

                    DiscussionNoteActivity.Companion.startActivity(mActivity, mResultApi, 0, mBingRoom.mDiscussionId, ApplicationHelper.getLoginUserSync(), null);
                }
            }

            @Override
            public void voteClick() {

            }

            @Override
            public void meetingClick() {

            }

            @Override
            public void meetVoiceClick() {

            }

            @Override
            public void meetVideoClick() {

            }

            @Override
            public void microVideoClick() {

            }

            @Override
            public void taskClick() {

            }

            @Override
            public void meetingReservationClick() {

            }

            @Override
            public void meetMeetingClick() {

            }

            @Override
            public void voipConfClick() {
                // use:bing not support voipConfVideo
            }

            @Override
            public void meetingImmediatelyClick() {
                // use:bing not support voipConfVideo
            }

            @Override
            public void docCenterClick() {
                // Request code 12 routes the result to onActivityResultForDocs; the selected
                // documents are handed over through SendDocsManager.
                DocOpsActivity.Companion.startActivityForResult(BingDetailFragment.this, 12, 4);
            }
        });
    }

    private void doDropboxClick() {
        // Opens the logged-in user's own dropbox in the configured domain in Send mode. The result
        // returns under request code 6.
        Dropbox dropbox = new Dropbox();
        dropbox.mDomainId = AtworkConfig.DOMAIN_ID;
        dropbox.mSourceId = LoginUserInfo.getInstance().getLoginUserId(mActivity);
        dropbox.mSourceType = Dropbox.SourceType.User;


        Intent intent = SaveToDropboxActivity.getIntent(mActivity, dropbox, DropboxBaseActivity.DisplayMode.Send, false);
        startActivityForResult(intent, 6);
    }

    private void showReceiverList() {
        // Same member list as the @ picker, but in SHOW mode, so nothing is selected.
        startActivity(ContactCommonListActivity.getIntent(getActivity(), ContactCommonListViewMode.SHOW, ParticipantType.Bing, mBingRoom.mBingId, mBingRoom.mOrgCode));
    }

    private void playAudio() {
        if (VoipHelper.isHandlingVoipCall()) {
            AtworkToast.showResToast(R.string.alert_is_handling_voip_meeting_click_voip);
            return;
        }

        // Adapts the room's voice content to VoiceMedia. The media id identifies the file and the
        // original message id serves as the key.
        VoiceMedia voiceMedia = new VoiceMedia() {
            @Override
            public String getMediaId() {
                return mBingRoom.mVoiceMediaId;
            }

            @Override
            public String getKeyId() {
                return mBingRoom.mBingPostMessage.mOriginalMessageId;
            }
        };

        // While the voice file is still downloading, a tap does nothing, so a second download or
        // playback does not start.
        if (MediaCenterNetManager.isDownloading(voiceMedia.getMediaId())) {
            return;
        }

        isBingVoicePlaying = true;
        AudioRecord.playAudio(getActivity(), voiceMedia, new VoicePlayListener() {
            @Override
            public void start() {
                // Icon changes are posted to the view and skipped if the fragment has been
                // detached in the meantime.
                mTvBingVoice.post(() -> {
                    if (isAdded()) {
                        mTvBingVoice.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.mipmap.icon_bing_voice_stop), null, null, null);
                    }
                });
            }

            @Override
            public void stop(VoiceMedia voiceMedia) {
                isBingVoicePlaying = false;
                mTvBingVoice.post(() -> {
                    if (isAdded()) {
                        mTvBingVoice.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.mipmap.icon_bing_voice_play), null, null, null);
                    }
                });
            }
        });
    }

    private boolean initData() {

        // Read before the room is loaded, so the function-area height is known even if the
        // keyboard has not been shown on this screen yet.
        mKeyboardInputHeight = getKeyBoardHeight();

        Bundle bundle = getArguments();

        if (null != bundle) {
            String bingRoomId = bundle.getString(DATA_BING_ROOM_ID);
            // A missing or expired room finishes the screen. With no arguments bundle, mBingRoom
            // stays null and true is still returned.
            mBingRoom = BingManager.getInstance().queryBingRoomSync(getActivity(), bingRoomId);
            if (null == mBingRoom) {
                toastOver(R.string.message_expired);
                finish();
                return false;
            }
        }

        mChatDetailInputView.setFragment(BingDetailFragment.this);

        return true;
    }

    private void initAdapter() {
        // The attachment list inside the header does not scroll on its own, so the outer reply
        // list does all the scrolling.
        LinearLayoutManager mediaLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        mRvMediaList.setLayoutManager(mediaLayoutManager);
        mRvMediaList.setAdapter(mBingDetailMediaAttachAdapter);

        // Any touch on the reply list hides the keyboard. Returning false lets the list still
        // scroll.
        mRvReplyList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AtworkUtil.hideInput(mActivity);
                return false;
            }
        });

        mBingReplyListAdapter = new BingReplyListAdapter(getActivity(), mReplyMessageList, mBingRoom.mDiscussionId, index -> {
            // The adapter's index is used directly on mReplyMessageList. For another user's reply,
            // the sender is looked up and added as a mention.
            ChatPostMessage chatPostMessage = mReplyMessageList.get(index);
            if (!BasicMsgHelper.isSender(chatPostMessage)) {
                mNeedHandingKeyboard = true;
                new Handler().postDelayed(() -> {
                    mNeedHandingKeyboard = false;
                }, 2000);
                ContactQueryHelper.queryContact(getActivity(), mBingRoom.mOrgCode, chatPostMessage.mFromDomain, chatPostMessage.from, chatPostMessage.mFromType, item -> {
                    if (item != null) {
                        handleAvatarLongClick(item);
                    }
                });
            } else {
                // For the user's own reply, confirm messages are ignored and only replies already
                // sent offer deletion.
                if (chatPostMessage instanceof BingConfirmChatMessage) {
                    return;
                }

                if (ChatStatus.Sended == chatPostMessage.chatStatus) {
                    popRemoveDialog(chatPostMessage);
                }
            }
        });

        // Header and footer are attached before the adapter is set on the RecyclerView.
        mBingReplyListAdapter.addHeaderView(mHeaderView);// header
        mBingReplyListAdapter.setReSendListener(this::resendMessage);

        mBingReplyListAdapter.addFooterView(mFooterView);// footer

        mBingReplyListAdapter.setReplyItemClickListener(new ReplyItemClickListener() {
            @Override
            public void imageClick(ImageChatMessage imageChatMessage) {
                showImageSwitchFragmentInReply(imageChatMessage);

            }

            @Override
            public void fileCLick(FileTransferChatMessage finalFileTransferChatMessage) {
                // GIF and static-image files open in the image viewer together with image
                // messages; other files open the status dialog.
                if (finalFileTransferChatMessage.isGifType() || finalFileTransferChatMessage.isStaticImgType()) {
                    showImageSwitchFragmentInReply(finalFileTransferChatMessage);
                } else {
                    showFileStatusFragmentInReply(finalFileTransferChatMessage);
                }

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRvReplyList.setLayoutManager(layoutManager);
        mRvReplyList.setAdapter(mBingReplyListAdapter);
    }

    private void resendMessage(ChatPostMessage chatPostMessage) {
        // Resending stamps a new time so the reply moves to the top, and resets the status and
        // sender avatar and name from the current login info.
        chatPostMessage.deliveryTime = TimeUtil.getCurrentTimeInMillis();//保证排序处于第一
        chatPostMessage.chatStatus = ChatStatus.Sending;//保证view显示在sending

        chatPostMessage.mMyAvatar = LoginUserInfo.getInstance().getLoginUserAvatar(W6sKt.getCtxApp());
        chatPostMessage.mMyName = LoginUserInfo.getInstance().getLoginUserName(W6sKt.getCtxApp());
        doResendMessage(chatPostMessage);
    }

    private void popRemoveDialog(ChatPostMessage chatPostMessage) {
        // Deletion only sends an undo event. The reply leaves the list when ACTION_UNDO_REPLY
        // arrives, and the progress dialog closes on UNDO_REPLY_SEND_SUCCESSFULLY.
        new AtworkAlertDialog(getActivity(), AtworkAlertDialog.Type.SIMPLE)
                .setContent(R.string.delete_my_reply)
                .setBrightBtnText(R.string.delete)
                .setClickBrightColorListener(dialog -> {
                    mSendReplyProgressDialogHelper.show();
                    BingUndoEventMessage bingUndoEventMessage = BingUndoEventMessage.newUndoEventMessage(W6sKt.getCtxApp(), mBingRoom.mBingId, mBingRoom.mBingDomainId, chatPostMessage.deliveryId);
                    BingManager.getInstance().sendMessage(bingUndoEventMessage);
                })
                .show();
    }

    private void loadReplyList() {
        BingManager.getInstance().queryBingReplyListInShow(getActivity(), mBingRoom.mBingId, chatPostMessageList -> {
            // Loaded replies are appended to whatever the broadcasts may already have added, then
            // sorted. Unread clearing runs afterwards so its receipts cover the loaded replies.
            mReplyMessageList.addAll(chatPostMessageList);
            sortRepliesAndRefresh(true);
            clearUnreadAndSendScript();
            BingUIRefreshHelper.refreshBingListLightly();
        });
    }

    private void clearUnreadAndSendScript() {
        if (mBingRoom == null) {
            return;
        }
        // Unread state is cleared in both the in-memory manager and the database, then receipts
        // are sent for the whole loaded list.
        BingManager.getInstance().clearReplyUnreadStatus(mBingRoom.mBingId); //清理未读数
        BingDaoService.getInstance().clearAllUnread(mBingRoom.mBingId); //清理未读数
        BingManager.getInstance().sendReadReceipts(W6sKt.getCtxApp(), mBingRoom, mReplyMessageList);
    }

    private void sortReplies() {
        Collections.sort(mReplyMessageList, (src, dest) -> {
            // Passing dest first reverses the comparison, giving newest first: replies at times
            // 100 and 200 end up as 200, then 100.
            return TimeUtil.compareTo(((PostTypeMessage) dest).deliveryTime, ((PostTypeMessage) src).deliveryTime);
        });
    }

    private void initRefreshUI() {
        if (mBingRoom == null) {
            return;
        }

        refreshTitleAndAvatar();

        // Only TEXT and VOICE Bings fill the content views; for other types both keep their layout
        // defaults.
        if (BingType.TEXT == mBingRoom.mBingType) {
            mTvBingText.setVisibility(View.VISIBLE);
            mTvBingVoice.setVisibility(View.GONE);
            mTvBingText.setText(mBingRoom.mContent);
        } else if (BingType.VOICE == mBingRoom.mBingType) {
            mTvBingText.setVisibility(View.GONE);
            mTvBingVoice.setVisibility(View.VISIBLE);
            // Duration in seconds followed by a double quote, for example 12 shows as 12".
            mTvBingVoice.setText(mBingRoom.mVoiceDuration + "\"");
        }


        if (SourceType.DISCUSSION == mBingRoom.mSourceType) {
            // Bings sent from a discussion show the discussion name in the header once the
            // asynchronous query returns; failures only go to the token error handler.
            DiscussionManager.getInstance().queryDiscussion(getActivity(), mBingRoom.mDiscussionId, new DiscussionAsyncNetService.OnQueryDiscussionListener() {
                @Override
                public void onSuccess(@NonNull Discussion discussion) {
                    mTvFromLabel.setVisibility(View.VISIBLE);
                    mTvFromName.setVisibility(View.VISIBLE);
                    mTvFromName.setText(discussion.mName);
                }

                @Override
                public void networkFail(int errorCode, String error) {
                    ErrorHandleUtil.handleTokenError(errorCode, error);
                }
            });
        }

        mTvTime.setText(TimeViewUtil.getUserCanViewTime(getActivity(), mBingRoom.mTime));

        refreshStarUI();
        setShowBingMembersLabel();
    }

    private void refreshTitleAndAvatar() {
        AvatarHelper.setUserAvatarById(mIvAvatar, mBingRoom.mSponsorUserId, mBingRoom.mSponsorDomainId, true, true);

        // The title is built from the sponsor's readable name inside the bing_msg_receive_title
        // holder, with the discussion id passed along for name lookup.
        SetReadableNameParams setReadableNameParams = SetReadableNameParams.newSetReadableNameParams()
                .setTextView(mTvBingTitle)
                .setUserId(mBingRoom.mSponsorUserId)
                .setDomainId(mBingRoom.mSponsorDomainId)
                .setDiscussionId(mBingRoom.mDiscussionId)
                .setTitleHolder(getActivity().getString(R.string.bing_msg_receive_title));

        BingManager.getInstance().setReadableTitle(setReadableNameParams);
    }

    private void refreshUnreadTv() {
        // Shows the all-confirmed label, or the number of members who have not confirmed yet.
        if (mBingRoom.isAllConfirm()) {
            mTvUnread.setText(R.string.bing_all_confirm);
        } else {
            mTvUnread.setText(getStrings(R.string.bing_not_confirm_sum, mBingRoom.getUnConfirmCount()));
        }
    }

    private void refreshStarUI() {
        if (mBingRoom.mStar) {
            mIvStar.setImageResource(R.mipmap.icon_bing_favor);
        } else {
            mIvStar.setImageResource(R.mipmap.icon_bing_un_favor);
        }
    }

    /**
     * Only the first member's name is resolved. For two or more members the holder adds a count
     * suffix, so with 3 members the label is that name followed by the suffix formatted with 3.
     */
    public void setShowBingMembersLabel() {
        List<BingMember> bingMemberList = mBingRoom.mMemberList;
        if (ListUtil.isEmpty(bingMemberList)) {
            mTvReceiverLabel.setText("");
        } else {
            SetReadableNameParams setReadableNameParams = SetReadableNameParams.newSetReadableNameParams()
                    .setTextView(mTvReceiverLabel)
                    .setUserId(bingMemberList.get(0).getId())
                    .setDomainId(bingMemberList.get(0).getDomainId())
                    .setDiscussionId(mBingRoom.mDiscussionId);

            if (1 != bingMemberList.size()) {
                setReadableNameParams.setTitleHolder("%s" + ApplicationHelper.getResourceString(R.string.bing_select_contact_suffix, bingMemberList.size()));
            }

            ContactShowNameHelper.setReadableNames(setReadableNameParams);
        }
    }


    private void showFileStatusFragmentInReply(FileTransferChatMessage finalFileTransferChatMessage) {
        // Voice playback is stopped and the keyboard hidden once the file dialog is shown.
        FileStatusFragment fileStatusFragment = new FileStatusFragment();
        fileStatusFragment.initBundle(mBingRoom.mDiscussionId, finalFileTransferChatMessage, null);
        fileStatusFragment.show(getChildFragmentManager(), "FILE_DIALOG");
        AudioRecord.stopPlaying();
        AtworkUtil.hideInput(getActivity(), mChatDetailInputView.getEmojiIconEditText());
    }

    private void showImageSwitchFragmentInReply(ChatPostMessage finalChatPostMessage) {

        // The viewer reads the static image list, so it is rebuilt first. A message not in that
        // list gives position -1.
        refreshImageChatMessageList();
        int position = ImageSwitchInChatActivity.sImageChatMessageList.indexOf(finalChatPostMessage);

        Intent intent = new Intent();
        intent.putExtra("image_count", position);
        intent.setClass(W6sKt.getCtxApp(), ImageSwitchInChatActivity.class);
        // The viewer expects a session, so one is built from the room.
        intent.putExtra("session", (android.os.Parcelable) BingHelper.makeFakeSession(mBingRoom));
        startActivity(intent, false);
        AtworkUtil.hideInput(getActivity(), mChatDetailInputView.getEmojiIconEditText());
    }

    private void refreshImageChatMessageList() {
        ImageSwitchInChatActivity.sImageChatMessageList.clear();

        for (ChatPostMessage chatPostMessage : mReplyMessageList) {
            // Image messages always count. File transfers count only when they are GIF or
            // static-image files; other files are skipped by the continue.
            if (chatPostMessage instanceof ImageChatMessage || chatPostMessage instanceof FileTransferChatMessage) {
                if (chatPostMessage instanceof FileTransferChatMessage) {
                    FileTransferChatMessage fileTransferChatMessage = (FileTransferChatMessage) chatPostMessage;
                    if (fileTransferChatMessage.isGifType() || fileTransferChatMessage.isStaticImgType()) {
                        ImageSwitchInChatActivity.sImageChatMessageList.add(chatPostMessage);
                    }
                    continue;
                }

                ImageSwitchInChatActivity.sImageChatMessageList.add(chatPostMessage);
            }

        }
        // Same newest-first order as the reply list, so the viewer's positions follow the list on
        // screen.
        Collections.sort(ImageSwitchInChatActivity.sImageChatMessageList, (src, dest) -> TimeUtil.compareTo(((PostTypeMessage) dest).deliveryTime, ((PostTypeMessage) src).deliveryTime));
    }

    private void handleAvatarLongClick(@NonNull ShowListItem item) {
        // Mentions need the text input, so voice mode is switched back to text first.
        if (mChatDetailInputView.getChatInputType() == ChatInputType.Voice) {
            mChatDetailInputView.textMode(true);
        }

        // The flag is set only for this one append, so the input view inserts the mention
        // directly.
        mChatDetailInputView.isAppendAtMembersDirectly = true;
        int selectionIndex = mChatDetailInputView.getEmojiIconEditText().getSelectionStart();

        StringBuilder sb = new StringBuilder();
        sb.append("@")
                .append(item.getTitle())
                .append("\u00A0");


        // The caret moves past the new mention: at 3 with title "Ann", "@Ann" plus a no-break
        // space is 5 characters, so the selection ends at 8.
        selectionIndex += sb.length();
        final SpannableString spanna = new SpannableString(sb.toString());
        mChatDetailInputView.appendText(spanna);
        mAtContacts.add(ContactHelper.toUserHandleInfo(item));
        showInput();

        mChatDetailInputView.isAppendAtMembersDirectly = false;

        mChatDetailInputView.getEmojiIconEditText().setSelection(selectionIndex);
    }

    @Override
    protected boolean onBackPressed() {
        // Hides the keyboard, then finishes the hosting screen. Returning false reports the press
        // as not consumed.
        hideInput();
        finish();

        return false;
    }

    private void showChatMore() {
        // Tapping the more button again while its panel is shown switches back to the keyboard.
        // Otherwise the more panel replaces any open panel and the keyboard is hidden.
        if (mChatMoreView.isShown()) {
            mChatDetailInputView.showMoreImage();
            showInput();
        } else {
            mChatDetailInputView.showCloseImage();
            changeMenuView(mChatMoreView);
            hideInputNothingMode();
        }
    }

    public void changeMenuView(View showView){
        // Collects the panels other than the target that are currently visible. If none is, the
        // target opens directly; otherwise the first one slides out first.
        List<View> views = new ArrayList<>();
        views.add(mChatMoreView);
        views.add(mEmojView);
        views.add(mChatVoiceView);

        views.remove(showView);
        List<View> viewList = CollectionsKt.filter(views, View::isShown);

        if(ListUtil.isEmpty(viewList)) {
            showMenuView(showView);
        }else {
            View shownView = viewList.get(0);
            // Slides the open panel down by its own height over 100 ms. The target opens only when
            // that animation ends, so two panels never overlap.
            mHideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f);
            mHideAnimation.setDuration(100);
            mHideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    shownView.setVisibility(View.GONE);
                    showMenuView(showView);
                }
            });
            shownView.startAnimation(mHideAnimation);
        }
    }

    public void showMenuView(View view){
        // After 100 ms the area and the panel become visible and slide up from one panel height
        // below.
        view.postDelayed(() -> {
            mFlFunctionArea.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            mShowAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            mShowAnimation.setDuration(100);
            view.setAnimation(mShowAnimation);
        },100);
    }
    private void hideInputNothingMode() {

        // ADJUST_NOTHING keeps the window from resizing as the keyboard closes, so the panel takes
        // the keyboard's place without the list jumping.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        handleFunctionAreaHeight(getFunctionAreaShowHeight());
        mFlFunctionArea.setVisibility(View.VISIBLE);
        hideInput();
    }

    private void hideInput() {
        AtworkUtil.hideInput(getActivity(), mChatDetailInputView.getEmojiIconEditText());
    }

    /**
     * 点击ICON情绪
     */
    private void showEmoji() {
        // The height is set even when the panel is already shown, so a changed keyboard height
        // still applies.
        mEmojView.getLayoutParams().height = getFunctionAreaShowHeight();
        if (mEmojView.isShown()) {
            return;
        }
        hideInputNothingMode();
        changeMenuView(mEmojView);
    }

    /**
     * 点击按钮语音
     */
    private void showVoice() {
        mChatVoiceView.getLayoutParams().height = getFunctionAreaShowHeight();
        if (mChatVoiceView.isShown()) {
            return;
        }
        hideInputNothingMode();
        changeMenuView(mChatVoiceView);
    }

    /**
     * 点击输入框
     */
    private void showEdit() {
        // Called when the keyboard appears. Unless the more panel is up, the soft input mode is
        // changed, and then every panel is hidden.
        mChatMoreView.getLayoutParams().height = getFunctionAreaShowHeight();
        if (!mChatMoreView.isShown()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        hideFunctionArea();
        mChatDetailInputView.showIvSwitchEmojiIcon();
    }

    private int getFunctionAreaShowHeight() {
        // KeyboardHeightHelper turns the stored keyboard height, -1 if never stored, into the
        // panel height.
        return KeyboardHeightHelper.getFunctionAreaShowHeight(mKeyboardInputHeight);
    }

    private void handleFunctionAreaHeight(int functionAreaShowHeight) {
        // The emoji container is not resized here; showEmoji sets its height itself.
        mFlFunctionArea.getLayoutParams().height = functionAreaShowHeight;
        mChatMoreView.getLayoutParams().height = functionAreaShowHeight;
        mChatVoiceView.getLayoutParams().height = functionAreaShowHeight;
    }

    private int getKeyBoardHeight() {
        return CommonShareInfo.getKeyBoardHeight(getActivity());
    }

    private void hideFunctionArea() {

        mFlFunctionArea.setVisibility(View.GONE);
        mChatMoreView.setVisibility(View.GONE);
        mEmojView.setVisibility(View.GONE);
        mChatVoiceView.setVisibility(View.GONE);
    }

    private void showInput() {


        // When a panel is open, the area is resized to the keyboard height before the keyboard
        // opens, so the list does not shift during the swap.
        if (mFlFunctionArea.isShown()) {

            mChatMoreView.setVisibility(View.GONE);
            mEmojView.setVisibility(View.GONE);
            handleFunctionAreaHeight(mKeyboardInputHeight);
            mFlFunctionArea.requestLayout();
        }
        AtworkUtil.showInput(getActivity(), mChatDetailInputView.getEmojiIconEditText());
        // After 300 ms the window goes back to resizing with the keyboard and the now-hidden area
        // is removed. Skipped if the fragment has been detached.
        new Handler().postDelayed(() -> {
            if (isAdded()) {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                mFlFunctionArea.setVisibility(View.GONE);
            }
        }, 300);
    }

    private void hideAll() {
        // Restores the emoji switch icon, closes the keyboard and hides every panel.
        mChatDetailInputView.showIvSwitchEmojiIcon();
        hideInput();
        hideFunctionArea();
    }


    private void localFileNotExist(ChatPostMessage msg) {
        AtworkToast.showToast(getResources().getString(R.string.file_not_exists));
        // Marks the reply as not sent, and its file status too when it has one, so the list offers
        // a resend.
        msg.chatStatus = ChatStatus.Not_Send;
        if (msg instanceof HasFileStatus) {
            ((HasFileStatus) msg).setFileStatus(FileStatus.NOT_SENT);
        }
    }

    private void sendMessage(ChatPostMessage message) {
        // The reply is shown and cached before the network send, so it appears at once as sending.
        addMsgToUI(message);
        BingReplyMessageCache.getInstance().addBingReply(mBingRoom.mBingId, message);
        replyListViewGoToTop();
        BingManager.getInstance().sendMessage(message);
        hideInput();
        hideAll();
    }

    private void addMsgToUI(ChatPostMessage message) {
        // Duplicate adds are skipped by equality, but the list is still resorted and redrawn.
        if (!mReplyMessageList.contains(message)) {
            mReplyMessageList.add(message);
        }
        sortRepliesAndRefresh(true);
    }

    private void sendWithProgressMessage(String type, String filePath, ChatPostMessage chatPostMessage, boolean needCheckSum) {
        // An empty path or a missing file marks the reply as not sent, and it is never added to
        // the list here.
        if (TextUtils.isEmpty(filePath)) {
            localFileNotExist(chatPostMessage);
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            localFileNotExist(chatPostMessage);
            return;
        }
        addMsgToUI(chatPostMessage);
        replyListViewGoToTop();
        BingReplyMessageCache.getInstance().addBingReply(mBingRoom.mBingId, chatPostMessage);
        // Media replies are also written to the database before upload, so a pending upload
        // survives leaving the screen.
        BingDaoService.getInstance().insertOrUpdateReplyMessage(W6sKt.getCtxApp(), chatPostMessage);

        // Full-size images use their own upload call with no checksum option; other types go
        // through UploadFileParamsMaker.
        if (MediaCenterNetManager.IMAGE_FULL_FILE.equals(type)) {
            MediaCenterNetManager.uploadFullImageFile(getActivity(), chatPostMessage.deliveryId, filePath);
        } else {
            UploadFileParamsMaker uploadFileParams = UploadFileParamsMaker.newRequest()
                    .setType(type)
                    .setMsgId(chatPostMessage.deliveryId)
                    .setFilePath(filePath)
                    .setNeedCheckSum(needCheckSum);
            MediaCenterNetManager.uploadFile(getActivity(), uploadFileParams);
        }

        // Each media type gets its own upload listener, which updates the message as the upload
        // progresses.
        if (chatPostMessage instanceof VoiceChatMessage) {
            addVoiceSendingListener((VoiceChatMessage) chatPostMessage);
        } else if (chatPostMessage instanceof ImageChatMessage) {
            addImgSendingListener((ImageChatMessage) chatPostMessage);
        } else if (chatPostMessage instanceof FileTransferChatMessage) {
            addFileSendingListener((FileTransferChatMessage) chatPostMessage);
        }

        hideInput();
        hideAll();
    }

    private void sortRepliesAndRefresh(boolean sortReplies) {
        // With no replies, the footer's no-reply label is shown and the response counter hidden.
        if (ListUtil.isEmpty(mReplyMessageList)) {
            mTvNoReplyYet.setVisibility(View.VISIBLE);
            mRvReplyList.setVisibility(View.VISIBLE);
            mLlBingResponseLabel.setVisibility(View.GONE);
            mBingReplyListAdapter.notifyDataSetChanged();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRvReplyList.getLayoutParams();
            lp.addRule(RelativeLayout.ABOVE, -1);
            mRvReplyList.setLayoutParams(lp);
        } else {
            if (sortReplies) {
                sortReplies();
            }
            refreshBingReplyListAdapter();
            mRvReplyList.setVisibility(View.VISIBLE);
            mTvNoReplyYet.setVisibility(View.GONE);
            mLlBingResponseLabel.setVisibility(View.VISIBLE);
            // The counter shows the number of replies in the list, so 3 replies display "3".
            mTvBingResponseCount.setText(mReplyMessageList.size() + "");
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRvReplyList.getLayoutParams();
            lp.addRule(RelativeLayout.ABOVE, R.id.chat_detail_input_area);
            mRvReplyList.setLayoutParams(lp);
        }
    }


    private void doResendMessage(ChatPostMessage chatPostMessage) {
        // The retry count grows on every resend, whatever the type.
        chatPostMessage.mRetries++;
        if (chatPostMessage instanceof TextChatMessage) {
            sendMessage(chatPostMessage);

        } else if (chatPostMessage instanceof VoiceChatMessage) {
            VoiceChatMessage voiceChatMessage = (VoiceChatMessage) chatPostMessage;

            voiceChatMessage.fileStatus = FileStatus.SENDING;

            sendWithProgressMessage(MediaCenterNetManager.COMMON_FILE, VoiceChatMessage.getAudioPath(mActivity, voiceChatMessage.deliveryId), voiceChatMessage, false);

        } else if (chatPostMessage instanceof ImageChatMessage) {
            ImageChatMessage imageChatMessage = (ImageChatMessage) chatPostMessage;

            // Images without a media id upload again from zero. One that already has an id skips
            // the upload, is marked sent and is only resent as a message.
            if (StringUtils.isEmpty(imageChatMessage.mediaId)) {
                imageChatMessage.fileStatus = FileStatus.SENDING;
                imageChatMessage.progress = 0;

                sendWithProgressMessage(imageChatMessage.isFullMode() ? MediaCenterNetManager.IMAGE_FULL_FILE : MediaCenterNetManager.IMAGE_FILE, ImageShowHelper.getImageChatMsgPath(mActivity, imageChatMessage), imageChatMessage, false);
            } else {
                imageChatMessage.fileStatus = FileStatus.SENDED;
                sendMessage(imageChatMessage);
            }

        } else if (chatPostMessage instanceof FileTransferChatMessage) {
            FileTransferChatMessage fileTransferChatMessage = (FileTransferChatMessage) chatPostMessage;
            // File transfers follow the same rule as images: upload again only when no mediaId
            // exists yet.
            if (StringUtils.isEmpty(fileTransferChatMessage.mediaId)) {
                fileTransferChatMessage.fileStatus = FileStatus.SENDING;
                fileTransferChatMessage.progress = 0;

                sendWithProgressMessage(MediaCenterNetManager.COMMON_FILE, fileTransferChatMessage.filePath, fileTransferChatMessage, false);
            } else {
                fileTransferChatMessage.fileStatus = FileStatus.SENDED;
                sendMessage(fileTransferChatMessage);
            }
        } else {
            // Other message types are not sent again; the list is only redrawn.
            refreshBingReplyListAdapter();
        }


    }

    private void refreshBingReplyListAdapter() {
        // Rejected replies are dropped from the list before every redraw, so they never show.
        CollectionsKt.removeAll(mReplyMessageList, chatPostMessage -> ChatStatus.Reject == chatPostMessage.chatStatus);
        mBingReplyListAdapter.notifyDataSetChanged();
    }

    private void replyListViewGoToTop() {


    }

    @SuppressLint("StaticFieldLeak")
    private void sendFiles(List<FileData> fileList) {

        // Each file gets its own task on the default serial executor.
        for (FileData file : fileList) {
            new AsyncTask<Void, Void, FileTransferChatMessage>() {
                @Override
                protected FileTransferChatMessage doInBackground(Void... params) {
                    // When the domain enables file expiry, the expiry is that many days from now;
                    // otherwise -1.
                    final long expiredDay = DomainSettingsManager.getInstance().handleChatFileExpiredFeature() ? TimeUtil.getTimeInMillisDaysAfter(DomainSettingsManager.getInstance().getChatFileExpiredDay()) : -1L;
                    User loginUser = ApplicationHelper.getLoginUserSync();
                    FileTransferChatMessage fileTransferChatMessage = FileTransferChatMessage.newFileTransferChatMessage(W6sKt.getCtxApp(), file, loginUser, mBingRoom.mBingId, ParticipantType.User, ParticipantType.Bing, mBingRoom.mBingDomainId, BodyType.File, null, null, expiredDay, mBingRoom.mSponsorUserId);
                    return fileTransferChatMessage;
                }

                @Override
                protected void onPostExecute(final FileTransferChatMessage finalFileTransferChatMessage) {
                    if (finalFileTransferChatMessage != null) {
                        // A message that already has a media id is linked to that media and resent
                        // without a new upload; a new id from linking replaces the old one.
                        if (!TextUtils.isEmpty(finalFileTransferChatMessage.mediaId)) {
                            MediaCenterNetManager.linkMedia(W6sKt.getCtxApp(), finalFileTransferChatMessage.mediaId, new MediaCenterNetManager.OnMediaLinkedListener() {
                                @Override
                                public void mediaLinked(String mediaId) {
                                    if (!TextUtils.isEmpty(mediaId)) {
                                        finalFileTransferChatMessage.mediaId = mediaId;
                                    }
                                    resendMessage(finalFileTransferChatMessage);
                                }
                            });

                        } else {
                            // New files upload from their local path with a checksum.
                            sendWithProgressMessage(MediaCenterNetManager.COMMON_FILE, file.filePath, finalFileTransferChatMessage, true);
                        }
                    }
                }
            }.execute();
        }

    }

    /**
     * Only builds the image message for this room; sending happens later through
     * sendWithProgressMessage once the file is saved.
     */
    private ImageChatMessage sendImageMessage(byte[] compressCameraBytes, boolean gif) {
        User loginUser = ApplicationHelper.getLoginUserSync();
        ImageChatMessage imageChatMessage = ImageChatMessage.newSendImageMessage(W6sKt.getCtxApp(), compressCameraBytes, loginUser, mBingRoom.mBingId, ParticipantType.Bing, mBingRoom.mBingDomainId, gif, BodyType.Image, null, null, false, -1L, -1L, mBingRoom.mSponsorUserId);
        return imageChatMessage;
    }

    public void addVoiceSendingListener(final VoiceChatMessage voiceChatMessage) {
        // A listener is added only while the upload is in progress and none is registered for this
        // deliveryId, so a resend does not double the progress updates.
        if (FileStatus.SENDING.equals(voiceChatMessage.fileStatus)) {
            if (MediaCenterNetManager.getMediaUploadListenerById(voiceChatMessage.deliveryId, MediaCenterNetManager.UploadType.VOICE) == null) {
                MediaCenterNetManager.addMediaUploadListener(new VoiceUploadListener(voiceChatMessage));
            }
        }
    }

    public void addFileSendingListener(final FileTransferChatMessage fileTransferChatMessage) {
        // Same check as for voice, under the CHAT_FILE upload type.
        if (FileStatus.SENDING.equals(fileTransferChatMessage.fileStatus)) {
            if (MediaCenterNetManager.getMediaUploadListenerById(fileTransferChatMessage.deliveryId, MediaCenterNetManager.UploadType.CHAT_FILE) == null) {
                MediaCenterNetManager.addMediaUploadListener(new FileMediaUploadListener(fileTransferChatMessage));
            }
        }
    }

    private void addImgSendingListener(final ImageChatMessage imageChatMessage) {
        // Same check as for voice, under the CHAT_IMAGE upload type.
        if (FileStatus.SENDING.equals(imageChatMessage.fileStatus)) {
            if (MediaCenterNetManager.getMediaUploadListenerById(imageChatMessage.deliveryId, MediaCenterNetManager.UploadType.CHAT_IMAGE) == null) {
                MediaCenterNetManager.addMediaUploadListener(new ImageMediaUploadListener(imageChatMessage));
            }
        }
    }

    public static void stopVoice(VoiceChatMessage voiceChatMessage) {
        // Delivered to mVoiceBroadcastReceiver, which clears the message's playing flag and
        // redraws the reply list.
        Intent intent = new Intent(ACTION_STOP_VOICE_REPLY);
        intent.putExtra(DATA_MESSAGES, voiceChatMessage);
        LocalBroadcastManager.getInstance(W6sKt.getCtxApp()).sendBroadcast(intent);
    }

    public static void refreshUI() {
        // Redraws the header from mBingRoom as it is now held.
        LocalBroadcastManager.getInstance(W6sKt.getCtxApp()).sendBroadcast(new Intent(ACTION_REFRESH_UI));
    }

    public static void refreshAttachUILightly() {
        // Only notifies the attachment adapter; the reply list is untouched.
        LocalBroadcastManager.getInstance(W6sKt.getCtxApp()).sendBroadcast(new Intent(ACTION_REFRESH_BING_ATTACH_LIGHTLY));
    }

    public static void undoReply(List<String> deliveryIdList) {
        Intent intent = new Intent(ACTION_UNDO_REPLY);
        // The cast requires the caller to pass an ArrayList. The receiver removes matching replies
        // without resorting.
        intent.putStringArrayListExtra(DATA_MSG_ID_LIST, (ArrayList<String>) deliveryIdList);
        LocalBroadcastManager.getInstance(W6sKt.getCtxApp()).sendBroadcast(intent);
    }

    public static void undoReplySendSuccessfully() {
        // Ends the progress dialog shown while an undo request was pending.
        Intent intent = new Intent(UNDO_REPLY_SEND_SUCCESSFULLY);
        LocalBroadcastManager.getInstance(W6sKt.getCtxApp()).sendBroadcast(intent);
    }

    public static void newReply(List<ChatPostMessage> chatPostMessageList) {
        // The list must be Serializable. The receiver filters by room id, so one broadcast can
        // carry replies for several Bings.
        Intent intent = new Intent(ACTION_NEW_REPLY);
        intent.putExtra(DATA_MESSAGES, (Serializable) chatPostMessageList);
        LocalBroadcastManager.getInstance(W6sKt.getCtxApp()).sendBroadcast(intent);
    }


}
