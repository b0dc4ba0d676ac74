/*
 * Runs the chat-information screen for a federation conversation: either a one-to-one chat with a
 * federation user or a federation discussion, chosen by the session type read from the fragment
 * arguments. Setup happens in onViewCreated: views are styled, local broadcasts registered,
 * arguments and locally cached switch states read in initData, then click listeners attached. Each
 * onResume reloads the user or discussion through FederationUserHandler or
 * FederationDiscussionHandler, unless a member change is pending, and pulls the conversation
 * settings from the server. The two inner handler classes write the fragment's shared fields
 * (mFederationDiscussion, mFederationUser, mCanOperationType, mSmallMode) and redraw the same
 * views the outer methods use. The settings switches compute the opposite of their current state,
 * send it remotely, and only on success store it locally and flip the switch; picker results
 * return through onActivityResult request codes 1, 2 and 3.
 */
package com.selnotro.atwork.modules.federation.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velbevan.cache.WatermarkCache;
import com.velbevan.db.service.repository.WatermarkRepository;
import com.velbevan.workplus.module.docs_center.activity.DocDirActivity;
import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource;
import com.velbevan.workplus.ui.component.AtworkToast;
import com.velbevan.workplus.ui.component.WorkplusSwitchCompat;
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog;
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper;
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener;
import com.selnotro.atwork.api.sdk.BaseNetWorkListener;
import com.selnotro.atwork.api.sdk.configSetting.conversationSetting.model.ConversionConfigSettingItem;
import com.selnotro.atwork.api.sdk.configSetting.conversationSetting.model.ConversionConfigSettingParticipant;
import com.selnotro.atwork.api.sdk.configSetting.conversationSetting.model.request.ConversionConfigSettingRequest;
import com.selnotro.atwork.api.sdk.discussion.requestJson.DiscussionSettingsRequest;
import com.selnotro.atwork.api.sdk.message.MessageAsyncNetService;
import com.selnotro.atwork.api.sdk.users.UserSyncNetService;
import com.selnotro.atwork.component.NotScrollGridView;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks;
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager;
import com.selnotro.atwork.infrastructure.manager.OrganizationSettingsManager;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.Watermark;
import com.selnotro.atwork.infrastructure.model.WebViewControlAction;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.infrastructure.model.app.LightApp;
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.model.discussion.TimeInfo;
import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox;
import com.selnotro.atwork.infrastructure.model.federation.Federation;
import com.selnotro.atwork.infrastructure.model.federation.FederationDiscussion;
import com.selnotro.atwork.infrastructure.model.federation.FederationMetaUser;
import com.selnotro.atwork.infrastructure.model.federation.FederationUser;
import com.selnotro.atwork.infrastructure.model.federation.data.FederationDiscussionProfileData;
import com.selnotro.atwork.infrastructure.model.setting.BusinessCase;
import com.selnotro.atwork.infrastructure.model.setting.ConfigSetting;
import com.selnotro.atwork.infrastructure.model.setting.SourceType;
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo;
import com.selnotro.atwork.infrastructure.support.AtworkConfig;
import com.selnotro.atwork.infrastructure.support.AtworkConstants;
import com.selnotro.atwork.infrastructure.utils.DensityUtil;
import com.selnotro.atwork.infrastructure.utils.ListUtil;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.selnotro.atwork.infrastructure.utils.Logger;
import com.selnotro.atwork.infrastructure.utils.ScreenUtils;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.infrastructure.utils.TimeUtil;
import com.selnotro.atwork.infrastructure.utils.UrlHandleHelper;
import com.selnotro.atwork.infrastructure.utils.ViewUtil;
import com.selnotro.atwork.manager.DropboxConfigManager;
import com.selnotro.atwork.manager.listener.BaseQueryListener;
import com.selnotro.atwork.manager.model.SetReadableNameParams;
import com.selnotro.atwork.modules.app.activity.WebViewActivity;
import com.selnotro.atwork.modules.app.manager.AppManager;
import com.selnotro.atwork.modules.chat.LabelViewWrapper;
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity;
import com.selnotro.atwork.modules.chat.activity.DiscussionQrcodeActivity;
import com.selnotro.atwork.modules.chat.activity.IntelligentTranslationActivity;
import com.selnotro.atwork.modules.chat.activity.SearchChatContentActivity;
import com.selnotro.atwork.modules.chat.adapter.CanOperationType;
import com.selnotro.atwork.modules.chat.dao.ChatDaoService;
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap;
import com.selnotro.atwork.modules.chat.fragment.ChatDetailFragment;
import com.selnotro.atwork.modules.chat.fragment.ChatListFragment;
import com.selnotro.atwork.modules.chat.service.ChatService;
import com.selnotro.atwork.modules.chat.util.BurnModeHelper;
import com.selnotro.atwork.modules.chat.util.HideMessageHelper;
import com.selnotro.atwork.modules.chat.util.SessionRefreshHelper;
import com.selnotro.atwork.modules.common.fragment.ChangeAvatarFragment;
import com.selnotro.atwork.modules.complain.extension.WebViewControlActionExtensionKt;
import com.selnotro.atwork.modules.complain.manager.ComplainManager;
import com.selnotro.atwork.modules.configSettings.manager.ConfigSettingsManager;
import com.selnotro.atwork.modules.discussion.activity.DiscussionFeatureEntryListActivity;
import com.selnotro.atwork.modules.discussion.activity.DiscussionManagerActivity;
import com.selnotro.atwork.modules.discussion.activity.DiscussionMemberSelectActivity;
import com.selnotro.atwork.modules.discussion.activity.DiscussionTemplateIdentityActivity;
import com.selnotro.atwork.modules.discussion.component.DiscussionFeatureInChatInfoItemView;
import com.selnotro.atwork.modules.discussion.manager.DiscussionManager;
import com.selnotro.atwork.modules.discussion.manager.DiscussionTemplateManger;
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberSelectControlAction;
import com.selnotro.atwork.modules.discussion.util.DiscussionUIHelper;
import com.selnotro.atwork.modules.dropbox.activity.OrgDropboxActivity;
import com.selnotro.atwork.modules.federation.FederationDiscussionKt;
import com.selnotro.atwork.modules.federation.activity.FederationDiscussionModifyActivity;
import com.selnotro.atwork.modules.federation.activity.FederationMainActivity;
import com.selnotro.atwork.modules.federation.activity.FederationPersonalInfoActivity;
import com.selnotro.atwork.modules.federation.adapter.FederationChatInfoUserListBaseAdapter;
import com.selnotro.atwork.modules.federation.manager.FederationDiscussionManager;
import com.selnotro.atwork.modules.federation.manager.FederationDiscussionManagerJavaExtension;
import com.selnotro.atwork.modules.federation.manager.FederationManager;
import com.selnotro.atwork.modules.federation.manager.FederationUserManager;
import com.selnotro.atwork.modules.federation.manager.FederationUserManagerJavaExtension;
import com.selnotro.atwork.modules.federation.media.FederationMedia;
import com.selnotro.atwork.modules.file.service.FileTransferService;
import com.selnotro.atwork.modules.group.activity.UserSelectActivity;
import com.selnotro.atwork.modules.group.module.UserSelectControlAction;
import com.selnotro.atwork.modules.main.MainRouter;
import com.selnotro.atwork.modules.pin.activity.PinMessagesActivity;
import com.selnotro.atwork.utils.AvatarHelper;
import com.selnotro.atwork.utils.ChatMessageHelper;
import com.selnotro.atwork.utils.ContactShowNameHelper;
import com.selnotro.atwork.utils.DisplayInfo;
import com.selnotro.atwork.utils.ErrorHandleUtil;
import com.selnotro.atwork.utils.ImageCacheHelper;
import com.selnotro.atwork.utils.ImageDisplayHelper;
import com.selnotro.translate.youdao.TranslateLanguageType;
import com.w6s.W6sKt;
import com.prirator.api.request.DocIntentParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends ChangeAvatarFragment, whose changeAvatar hook is overridden below so an uploaded image
 * becomes the federation discussion's avatar; findViews is likewise an override that binds the
 * view fields.
 */
public class FederationChatInfoFragment extends ChangeAvatarFragment {

    /**
     * Used as the from-tag when opening UserSelectActivity and as the log tag when the
     * roaming-message pull ends.
     */
    public static final String TAG = FederationChatInfoFragment.class.getSimpleName();

    private View mAppView;

    /**
     * Domain of the chat, taken from the session or from DATA_CHAT_DOMAIN_ID. It is passed with
     * mChatIdentifier to the federation user and discussion queries, to discussion creation, and
     * to the conversation-settings participant.
     */
    private String mDomainId;

    /**
     * Read only by refreshLightAppTop, where it scopes the app query.
     */
    private String mOrgId;

    private RelativeLayout mRlNewMsgNotice;

    private RelativeLayout mRlSetTop;

    private LinearLayout mLlIntelligentTranslation;

    private RelativeLayout mRlTranslateIntoACertainLanguage;

    private LinearLayout mLlDiscussionEntriesInChatInfo;

    private RelativeLayout mRlMessageHistory;

    private RelativeLayout mRlDiscussionOwner;

    private RelativeLayout mRlDiscussionQrcode;

    private RelativeLayout mRlNameInfo;

    private TextView mTvTranslation;

    private TextView mAppNameView;

    private TextView mTvTitle;

    private TextView mDiscussionNameView;

    private TextView mTvDiscussionOwnerName;

    private TextView mExitGroupView;

    private TextView mDiscussionCountView;

    private TextView mDiscussionCreateTimeView;

    private TextView mDiscussionDetailInfoView;

    private TextView mDiscussionDetailLabel;

    private RelativeLayout mRlDetailInfo;

    private View mOtherInfoView;

    private View mVChatInfoUserListDivider;

    private ImageView mIvDiscussionOwnerAvatar;

    private NotScrollGridView mGridView;

    private View mChatInfoMoreView;

    private View mDiscussionInfoView;

    private View mDiscussionSearchChatContentView;

    private View mPinMessagesView;

    private View mVComplainView;

    private WorkplusSwitchCompat mSwitchBtnOwnerOnlyAdd;

    private View mDiscussionFileSettingView;

    private FrameLayout mFlDiscussionLabelInBasicInfoArea;

    private FrameLayout mFlDiscussionLabelInIdentityArea;

    private ImageView mIvDiscussionAvatar;

    private ImageView mIvDiscussionLabelInBasicInfoArea;

    private ImageView mIvDiscussionLabelInIdentityArea;

    private ImageView mIvDiscussionLogoInBasicInfoArea;

    private LinearLayout mLlDiscussionManagerWrapper;

    private RelativeLayout mRlDiscussionManager;

    private TextView mTvDiscussionLabelInBasicInfoArea;

    private TextView mTvDiscussionLabelInIdentityArea;

    private TextView mTvDiscussionNameInBasicInfoArea;

    private RelativeLayout mRlDiscussionAvatar;

    private WorkplusSwitchCompat mSwitchBtnSyncWeChat;

    private View mRlSyncWeChat;

    private View mVSetTopDivider;

    private LinearLayout mLlOwnerHandleArea;

    private RelativeLayout mRlOwnerOnlyAdd;

    private RelativeLayout mRlOwnerTransfer;

    private LinearLayout mLlMessageHistoryArea;

    private WorkplusSwitchCompat mMessageNoDisturbingSwitcher;

    private WorkplusSwitchCompat mTopSwitchButton;

    private WorkplusSwitchCompat mIntelligentTranslationSwitcher;

    private WorkplusSwitchCompat mWatermarkSwitcher;

    private View mChatWatermarkView;

    private View mLlDiscussionFile;

    private FederationChatInfoUserListBaseAdapter mChatInfoUserListBaseAdapter;

    private View mIvDiscussionLabelArrow;

    private View mIvDiscussionNameArrow;

    private ImageView mIvDiscussionOwnerArrow;

    /**
     * Id of the peer user or discussion. Broadcast receivers compare it with their extras to
     * decide whether this screen is affected, and it is the source id of the session-scoped
     * settings (shield, top, translation).
     */
    private String mChatIdentifier;

    /**
     * Session type that picks the code path. The isSource… helpers call equals on it, so initData
     * must set it before loadData or any listener runs.
     */
    private SessionType mChatInfoType;

    /**
     * Set after the federation user query succeeds. add() and addDiscussionMemberOnResult test it
     * for null before using the peer.
     */
    private FederationUser mFederationUser;

    /**
     * Read by routeComplain for the avatar parameter; when it is null the parameter is omitted.
     */
    private User mUserInfoP2pChat;

    /**
     * Null when the caller passed separate extras instead of a DATA_SESSION parcel. The
     * translation helpers return early in that case, because they key the cached translation
     * status by mSession.identifier.
     */
    private Session mSession;

    /**
     * Handed to setResult when leaving through back. The translation switch sets it to 20;
     * otherwise the initial -1000 is returned.
     */
    private int backResultCode = -1000;

    private ProgressDialogHelper mProgressDialogHelper;

    /**
     * Which add/remove tiles the member grid shows. The adapter, the grid click listener and the
     * more-arrow thresholds all read it, so it has to be assigned before setUserContactItemList is
     * called with it.
     */
    private CanOperationType mCanOperationType = null;

    /**
     * Cleared when the expanded list reports nothing more to show, which keeps the more arrow
     * hidden until small mode sets it back to true.
     */
    private boolean mHasMoreShow = true;

    /**
     * True while the collapsed info view is shown; it picks the group-info title, and false picks
     * the group-members title.
     */
    private boolean mSmallMode = true;

    private FederationDiscussionHandler mFederationDiscussionHandler;

    private FederationUserHandler mFederationUserHandler;

    /**
     * Set while an invite or owner transfer is in flight, so the onResume that follows the picker
     * closing does not reload over the pending change. Both success and failure callbacks clear
     * it.
     */
    private boolean mIsChangingMember = false;

    private List<String> mCheckList = new ArrayList<>();

    /**
     * Lets only the first successful discussion load force small mode, so reloads from later
     * onResume calls keep an expanded list the user opened.
     */
    private boolean mIsFirstTimeLoad = true;

    private FederationDiscussion mFederationDiscussion;

    private ScrollView mSlContentRoot;

    private ConstraintLayout mClDiscussionBasicInfoArea;

    /**
     * Compared with the start time of local owner-only-add reads; a read result is applied only if
     * it started after this time. It starts at -1, so every read passes while no time has been
     * recorded.
     */
    private long mLastSyncDiscussionSettingSuccessTime = -1;

    /**
     * True while a dismiss request is outstanding; both dismiss callbacks reset it.
     */
    private boolean mHandlingDismiss = false;

    private Discussion mDiscussion;

    /**
     * False until the first batch of roaming messages arrives. Its negation goes to
     * queryRoamingMessages, so only the first request of a pull run passes true and the recursive
     * follow-ups pass false.
     */
    private boolean mClearedSessionInRomaing = false;

    /**
     * Short code of the active translation language, empty when translation is off. It is resent
     * with the top and no-disturb requests, so those updates carry the current language, and it is
     * handed to the language picker.
     */
    private String mStrTranslationShortName;

    /**
     * Closes this screen when another component broadcasts ACTION_FINISH with the same chat id;
     * finish broadcasts for other chats are ignored.
     */
    private BroadcastReceiver mSideBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("ACTION_FINISH".equals(action)) {
                String id = intent.getStringExtra("DATA_CHAT_IDENTIFIER");
                if (mChatIdentifier.equals(id)) {
                    finish(false);
                }
            }
        }
    };

    /**
     * Redraws the member grid on refresh_chat_info without fetching anything; the adapter keeps
     * its current list.
     */
    private BroadcastReceiver mRefreshChatInfoBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mChatInfoUserListBaseAdapter.notifyDataSetChanged();
        }
    };


    /**
     * Reacts to SESSION_INVALID for this chat only. The kick dialog appears only when the extras
     * mark the exit as succeeded; its text comes from the invalid type, and closing it returns to
     * the main screen for this domain.
     */
    private BroadcastReceiver mSessionInvalidBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == intent) {
                return;
            }

            String identifier = intent.getStringExtra("SESSION_INVALID_ID");
            // -1 is the fallback when the extra is missing; it is passed unchanged to
            // getSessionInvalidContent.
            int sessionInvalidType = intent.getIntExtra("SESSION_INVALID_TYPE", -1);
            boolean isExit = intent.getBooleanExtra("SESSION_INVALID_TYPE_IS_EXIT_SUC", false);
            // Ids match case-insensitively, and an empty or missing id never matches.
            if (!TextUtils.isEmpty(identifier) && identifier.equalsIgnoreCase(mChatIdentifier)) {
                if (isExit) {
                    showKickDialog(ChatListFragment.getSessionInvalidContent(sessionInvalidType), dialog -> {
                        MainRouter.back2Main(mActivity, false, mDomainId);
                    });
                }
            }
        }
    };


    /**
     * Retaining the instance keeps fields such as mFederationDiscussion, mIsFirstTimeLoad and the
     * handlers across configuration changes while the views are recreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_info, container, false);
    }

    /**
     * Order matters: initData creates the adapter, dialog helper and handlers and reads the
     * arguments that the listeners and loadData use, so registerListener follows it.
     * registerBroadcast unregisters first, so a second view creation does not register the
     * receivers twice.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        registerBroadcast();
        initData();
        registerListener();
    }

    /**
     * Relies on findViews having already bound mTvTitle, mGridView and the detail label.
     * setDetailInfoTvMaxWidth installs a pre-draw listener instead of measuring now, because the
     * label has no measured width before layout.
     */
    private void initViews() {
        mTvTitle.setText(getResources().getString(R.string.chat_info_title));
        refreshSkinUI();
        setDetailInfoTvMaxWidth();
    }

    /**
     * Only a plain Discussion session shows the progress dialog at this point; the helper was
     * created in initData during onViewCreated.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (SessionType.Discussion.equals(mChatInfoType)) {
            if (null != mProgressDialogHelper) {
                mProgressDialogHelper.show();
            }
        }
    }

    /**
     * Marks the fragment as visible to the user on every start.
     */
    @Override
    public void onStart() {
        super.onStart();
        setUserVisibleHint(true);
    }

    /**
     * Resets remove mode so the grid returns to its normal state after coming back. The reload is
     * skipped while a member change is pending, but the remote settings pull always runs and
     * overwrites the switch states that initData read from the local store.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (mChatInfoUserListBaseAdapter != null) {
            mChatInfoUserListBaseAdapter.resetRemoveMode();
        }
        if (!mIsChangingMember) {
            loadData();
        }
        syncConversationSettings();
    }

    /**
     * Receivers stay registered until destruction; with a retained instance they survive view
     * recreation, and registerBroadcast's leading unregister prevents doubling.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterBroadcast();
    }

    /**
     * Binds the view fields from the shared fragment_chat_info layout, which also holds rows that
     * only the plain discussion and user paths fill in.
     */
    @Override
    protected void findViews(View view) {
        mSlContentRoot = view.findViewById(R.id.sl_content_root);

        mClDiscussionBasicInfoArea = view.findViewById(R.id.cl_discussion_basic_info_area);
        mIvDiscussionLogoInBasicInfoArea = view.findViewById(R.id.iv_discussion_logo_in_basic_info_area);
        mTvDiscussionNameInBasicInfoArea = view.findViewById(R.id.tv_discussion_name_in_basic_info_area);
        mIvDiscussionNameArrow = view.findViewById(R.id.iv_name_arrow);
        mFlDiscussionLabelInBasicInfoArea = view.findViewById(R.id.rl_label_in_basic_info_area);
        mIvDiscussionLabelInBasicInfoArea = view.findViewById(R.id.iv_label_0_in_basic_info_area);
        mTvDiscussionLabelInBasicInfoArea = view.findViewById(R.id.tv_label_in_basic_info_area);

        // The basic-info label icon is a fixed internal-discussion mark, configured with both a
        // mipmap and an icon-font resource, 14 dp in size and tinted with the skin's primary icon
        // colour.
        DisplayInfo displayInfo = new DisplayInfo();
        displayInfo.setIconRes(R.mipmap.icon_internal_discussion);
        displayInfo.setIconfontRes(R.string.w6s_skin_icf_contact_internal_discussion_mark);
        displayInfo.setSizeDp(14.0f);
        displayInfo.setTintColorInt(SkinThemeResource.getColor(W6sKt.getCtxApp(), R.color.skin_icf_primary));
        ImageDisplayHelper.displayImage(mIvDiscussionLabelInBasicInfoArea, displayInfo);

        mLlDiscussionManagerWrapper = view.findViewById(R.id.ll_discussion_manager_wrapper);
        mRlDiscussionManager = view.findViewById(R.id.rl_discussion_manager);
        mLlDiscussionEntriesInChatInfo = view.findViewById(R.id.ll_discussion_entries_in_chat_info);
        mGridView = view.findViewById(R.id.chat_info_user_list);
        mVChatInfoUserListDivider = view.findViewById(R.id.v_chat_info_user_list_divider);
        mDiscussionInfoView = view.findViewById(R.id.chat_info_discussion_info);
        mDiscussionNameView = view.findViewById(R.id.chat_info_discussion_name);
        mDiscussionCountView = view.findViewById(R.id.chat_info_discussion_count);
        mDiscussionCreateTimeView = view.findViewById(R.id.chat_info_create_time);
        mTvDiscussionOwnerName = view.findViewById(R.id.chat_info_discussion_owner);
        mDiscussionDetailInfoView = view.findViewById(R.id.chat_info_detail_info);
        mIvDiscussionLabelArrow = view.findViewById(R.id.iv_detail_info_arrow);
        mDiscussionDetailLabel = view.findViewById(R.id.chat_info_detail_info_title);
        mTvTitle = view.findViewById(R.id.title_bar_common_title);
        mOtherInfoView = view.findViewById(R.id.chat_info_other);
        mHistoryMessageView = view.findViewById(R.id.chat_info_detail_romaing_messages);

        mRlNewMsgNotice = view.findViewById(R.id.rl_new_msg_notice);
        mMessageNoDisturbingSwitcher = view.findViewById(R.id.message_notice_switcher);
        mExitGroupView = view.findViewById(R.id.exit_group);
        mTopSwitchButton = view.findViewById(R.id.chat_info_detail_set_top_switcher);
        mRlSetTop = view.findViewById(R.id.rl_set_top);
        mVSetTopDivider = view.findViewById(R.id.v_divider_set_top);

        mIvDiscussionOwnerAvatar = view.findViewById(R.id.chat_info_group_owner_avatar);
        mIvDiscussionOwnerArrow = view.findViewById(R.id.iv_group_owner_arrow);
        mChatInfoMoreView = view.findViewById(R.id.chat_info_more_layout);
        mAppView = view.findViewById(R.id.chat_info_app_name_layout);
        mAppNameView = view.findViewById(R.id.chat_info_app_name);

        mRlDiscussionIdentityArea = view.findViewById(R.id.rl_chat_info_discussion_identity_area);
        mFlDiscussionLabelInIdentityArea = view.findViewById(R.id.fl_discussion_label_in_identity_area);
        mIvDiscussionLabelInIdentityArea = view.findViewById(R.id.iv_discussion_label_in_identity_area);
        mTvDiscussionLabelInIdentityArea = view.findViewById(R.id.tv_discussion_label_in_identity_area);

        mRlDiscussionQrcode = view.findViewById(R.id.rl_discussion_qrcode);
        mRlDiscussionOwner = view.findViewById(R.id.chat_info_discussion_owner_layout);
        mRlNameInfo = view.findViewById(R.id.rl_chat_info_discussion_name_area);
        mRlDetailInfo = view.findViewById(R.id.chat_info_detail_info_line);

        mChatWatermarkView = view.findViewById(R.id.watermark_settings_group);
        mWatermarkSwitcher = view.findViewById(R.id.group_watermark_switcher);
        mLlDiscussionFile = view.findViewById(R.id.chat_info_discussion_file_line);
        mDiscussionFileSettingView = view.findViewById(R.id.group_file_setting_layout);
        mRlDiscussionAvatar = view.findViewById(R.id.rl_discussion_avatar);
        mIvDiscussionAvatar = view.findViewById(R.id.iv_discussion_avatar);
        mLlOwnerHandleArea = view.findViewById(R.id.ll_owner_handle_area);
        mRlOwnerOnlyAdd = view.findViewById(R.id.rl_owner_only_add);
        mSwitchBtnOwnerOnlyAdd = view.findViewById(R.id.sb_can_member_handle);
        mRlOwnerTransfer = view.findViewById(R.id.rl_transfer_owner);
        mSwitchBtnSyncWeChat = view.findViewById(R.id.sync_wechat_switcher);
        mRlSyncWeChat = view.findViewById(R.id.rl_sync_wechat_item);

        mLlMessageHistoryArea = view.findViewById(R.id.ll_message_history_area);
        mRlMessageHistory = view.findViewById(R.id.rl_message_history);

        mLlIntelligentTranslation = view.findViewById(R.id.ll_intelligent_translation);
        mIntelligentTranslationSwitcher = view.findViewById(R.id.intelligent_translation_switcher);
        mRlTranslateIntoACertainLanguage = view.findViewById(R.id.rl_translate_into_a_certain_language);
        mTvTranslation = view.findViewById(R.id.tv_translation);

        mDiscussionSearchChatContentView = view.findViewById(R.id.group_search_chat_content);
        mPinMessagesView = view.findViewById(R.id.group_pin_message);
        mVComplainView = view.findViewById(R.id.ll_accusation_area);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Turns the uploaded media id into a federation media URL before sending it, so the profile
     * stores a URL. It calls into the handler with mFederationDiscussion, so a discussion has to
     * be loaded first.
     */
    @Override
    protected void changeAvatar(String mediaId) {
        mFederationDiscussionHandler.modifyFederationDiscussionAvatar(mFederationDiscussion, FederationMedia.produceFederationMediaUrl(mediaId));
    }

    /**
     * Request code 1 comes back from the member picker opened in add(), 2 from the owner-transfer
     * picker, 3 from the translation language picker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            addDiscussionMemberOnResult(resultCode, data);
        } else if (requestCode == 2) {
            transferOwnerOnResult(resultCode);
        } else if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                // An empty language leaves the label unchanged. Only the label text changes here;
                // onResume, which runs after this callback, pulls the remote settings and updates
                // mStrTranslationShortName.
                String strLanguage = data.getStringExtra("DATA_SELECTEDLANGUAGE");
                if (!StringUtils.isEmpty(strLanguage)) mTvTranslation.setText(TranslateLanguageType.getTranslateText(strLanguage));
            }
        }
    }

    /**
     * Reads the picks from the static SelectedContactList. A federation discussion invites them. A
     * one-to-one federation chat appends the peer and creates a new discussion from the list. A
     * detached fragment returns before any dialog is shown.
     */
    private void addDiscussionMemberOnResult(int resultCode, Intent data) {
        if (null == getActivity()) {
            return;
        }

        if (Activity.RESULT_OK == resultCode) {
            List<ShowListItem> resultList = SelectedContactList.getContactList();
            if (isSourceFederationDiscussionType()) {
                // Set before the asynchronous invite, so the onResume that follows this result
                // does not reload while the invite is pending.
                mIsChangingMember = true;
                mProgressDialogHelper.show();
                mFederationDiscussionHandler.inviteMembersFederationDiscussionRemote(mFederationDiscussion, resultList);
            } else if (isSourceFederationUserType()) {
                if (null == mFederationUser) {
                    Logger.e("[federation]" , "[federation] mFederationUser == null");
                    toast(R.string.error_common);
                    return;
                }
                // The peer is appended so the created discussion includes the person this chat is
                // with; the progress dialog shows the create-group text instead of the default.
                resultList.add(mFederationUser);
                mProgressDialogHelper.show(getResources().getString(R.string.create_group_ing));
                mFederationDiscussionHandler.createFederationDiscussionRemote(resultList);
            }
        }
    }

    /**
     * Copies the picks before clearing the shared SelectedContactList, then transfers ownership to
     * the first pick. resultList.get(0) requires the picker to return at least one contact with
     * RESULT_OK.
     */
    private void transferOwnerOnResult(int resultCode) {
        if (null == getActivity()) {
            return;
        }

        if (Activity.RESULT_OK == resultCode) {
            List<ShowListItem> resultList = new ArrayList<>();
            resultList.addAll(SelectedContactList.getContactList());
            SelectedContactList.clear();
            mIsChangingMember = true;
            mProgressDialogHelper.show();
            DiscussionManager.getInstance().transferOwner(getActivity(), mDiscussion, resultList.get(0), new BaseCallBackNetWorkListener() {
                // After a transfer the info and the owner-dependent rows (exit text, watermark,
                // avatar, owner area, identity, manager) are redrawn, since ownership moved to the
                // picked member.
                @Override
                public void onSuccess() {
                    refreshDiscussionInfo(mDiscussion);
                    refreshDiscussionOwnerViewIfYouOwner();
                    mProgressDialogHelper.dismiss();
                    toast(R.string.group_owner_transfer_successfully);
                    mIsChangingMember = false;
                }
                @Override
                public void networkFail(int code, String message) {
                    mProgressDialogHelper.dismiss();
                    ErrorHandleUtil.handleError(ErrorHandleUtil.Module.Group, code, message);
                    mIsChangingMember = false;
                }
            });
        }
    }

    /**
     * Creates the dialog helper and member adapter first, because the remaining steps and
     * listeners use them. Identity comes from the DATA_SESSION parcel when present, otherwise from
     * separate extras; with no arguments a toast is shown and the fields stay unset. The three
     * initRefresh calls fill switches from the local store before onResume's remote sync; the
     * handlers are created last.
     */
    private void initData() {
        mProgressDialogHelper = new ProgressDialogHelper(getActivity());
        // The adapter starts with CanOperationType.Noting; the real tile type is set once the user
        // or discussion has loaded.
        mChatInfoUserListBaseAdapter = new FederationChatInfoUserListBaseAdapter(getActivity(), CanOperationType.Noting, addOrRemoveListener);
        mGridView.setAdapter(mChatInfoUserListBaseAdapter);

        if (getArguments() != null) {
            Bundle bundle = getArguments();
            mSession = bundle.getParcelable("DATA_SESSION");
            if (mSession != null) {
                mChatInfoType = mSession.type;
                mChatIdentifier = mSession.identifier;
                mDomainId = mSession.mDomainId;
                mOrgId = mSession.orgId;
            } else {
                mChatInfoType = (SessionType) bundle.getSerializable("CHAT_INFO_TYPE");
                mChatIdentifier = bundle.getString("DATA_CHAT_IDENTIFIER");
                mDomainId = bundle.getString("DATA_CHAT_DOMAIN_ID");
                mOrgId = bundle.getString("DATA_ORG_ID");
            }
        } else {
            AtworkToast.showToast(getResources().getString(R.string.get_param_error));
        }

        // Logs the chat identifier at error level.
        LogUtil.e("history appId : " + mChatIdentifier);

        initRefreshNoDisturbingSwitcherStatus();
        initRefreshSessionTopSwitcherStatus();
        initRefreshTranslationSwitcherStatus();

        // Both handlers are inner classes that read and write this fragment's fields, so they are
        // created with this.new.
        mFederationDiscussionHandler = this.new FederationDiscussionHandler();
        mFederationUserHandler = this.new FederationUserHandler();
    }

    /**
     * Reads SESSION_SHIELD asynchronously from the local settings store. Stored value 1 checks the
     * no-disturb switch, any other value unchecks it, and a null result leaves the switch
     * untouched.
     */
    private void initRefreshNoDisturbingSwitcherStatus() {
        ConfigSetting configSetting = new ConfigSetting();
        configSetting.mSourceId = mChatIdentifier;
        configSetting.mSourceType = SourceType.valueOf(mChatInfoType);
        configSetting.mBusinessCase = BusinessCase.SESSION_SHIELD;
        ConfigSettingsManager.INSTANCE.querySessionSetting(configSetting, data -> {
            if (null != data) {
                if (1 == data.mValue) {
                    mMessageNoDisturbingSwitcher.setChecked(true);
                } else {
                    mMessageNoDisturbingSwitcher.setChecked(false);
                }
            }

            return null;
        });
    }

    /**
     * Checks the cached on/off flag in LoginUserInfo first: when it is on, switch, language row
     * and label come from the cached name with no query. Only when the cache says off is the
     * settings store asked, and its answer is written back into the cache.
     */
    private void initRefreshTranslationSwitcherStatus() {
        if (mSession == null) {
            return;
        }

        ConfigSetting configSetting = new ConfigSetting();
        configSetting.mSourceId = mChatIdentifier;
        configSetting.mSourceType = SourceType.valueOf(mChatInfoType);
        configSetting.mBusinessCase = BusinessCase.SESSION_TRANSLATION;

        if(LoginUserInfo.getInstance().getSessionTranslationStatus(getContext(), mSession.identifier)) {

            mIntelligentTranslationSwitcher.setChecked(LoginUserInfo.getInstance().getSessionTranslationStatus(getContext(), mSession.identifier));
            mRlTranslateIntoACertainLanguage.setVisibility(View.VISIBLE);
            // The cached name is stored as an int value; getTranslateLanguageShortName turns it
            // into the short code used for the label and for later requests.
            mStrTranslationShortName = TranslateLanguageType.TranslateLanguage.getTranslateLanguageShortName(LoginUserInfo.getInstance().getSessionTranslationName(getContext(), mSession.identifier));
            mTvTranslation.setText(TranslateLanguageType.getTranslateText(mStrTranslationShortName));

        } else {
            ConfigSettingsManager.INSTANCE.querySessionSetting(configSetting, data -> {
                if (null != data) {
                    // Any stored value other than ZHCHS's value (the off marker written by
                    // setSessionTranslationSetting) counts as on, and that value is written as
                    // the session's translation name value. The off marker resets name to 0 and
                    // status to false. Null data changes nothing.
                    if (TranslateLanguageType.TranslateLanguage.ZHCHS.getValue() != data.mValue) {

                        LoginUserInfo.getInstance().setSessionTranslationStatus(getContext(), mSession.identifier, true);
                        mIntelligentTranslationSwitcher.setChecked(true);
                        mRlTranslateIntoACertainLanguage.setVisibility(View.VISIBLE);
                        LoginUserInfo.getInstance().setSessionTranslationName(getContext(), mSession.identifier, data.mValue);
                        mStrTranslationShortName = TranslateLanguageType.TranslateLanguage.getTranslateLanguageShortName(data.mValue);
                        mTvTranslation.setText(TranslateLanguageType.getTranslateText(mStrTranslationShortName));

                    } else {

                        LoginUserInfo.getInstance().setSessionTranslationName(getContext(), mSession.identifier, 0);
                        LoginUserInfo.getInstance().setSessionTranslationStatus(getContext(), mSession.identifier, false);
                        mRlTranslateIntoACertainLanguage.setVisibility(View.GONE);

                    }
                }

                return null;
            });
        }
    }

    /**
     * Same pattern as the shield read, for SESSION_TOP: 1 checks the top switch, any other value
     * unchecks it, null leaves it.
     */
    private void initRefreshSessionTopSwitcherStatus() {
        ConfigSetting configSetting = new ConfigSetting();
        configSetting.mSourceId = mChatIdentifier;
        configSetting.mSourceType = SourceType.valueOf(mChatInfoType);
        configSetting.mBusinessCase = BusinessCase.SESSION_TOP;

        ConfigSettingsManager.INSTANCE.querySessionSetting(configSetting, data -> {
            if (null != data) {
                if (1 == data.mValue) {
                    mTopSwitchButton.setChecked(true);
                } else {
                    mTopSwitchButton.setChecked(false);
                }
            }

            return null;
        });

    }

    /**
     * Dispatches by session type; any other type loads nothing here.
     */
    private void loadData() {
        if(isSourceFederationUserType()) {
            mFederationUserHandler.loadFederationUser();
        } else if (isSourceFederationDiscussionType()) {
            mFederationDiscussionHandler.loadFederationDiscussion();
        }
    }

    /**
     * These comparisons call equals on mChatInfoType, so they throw if initData could not set it.
     */
    private boolean isSourceDiscussionType(){
        return mChatInfoType.equals(SessionType.Discussion);
    }

    private boolean isSourceFederationDiscussionType(){
        return mChatInfoType.equals(SessionType.FederationDiscussion);
    }

    private boolean isSourceUserType(){
        return mChatInfoType.equals(SessionType.User);
    }

    private boolean isSourceFederationUserType() {
        return mChatInfoType.equals(SessionType.FederationUser);
    }

    /**
     * Internal discussions get no exit or dismiss button. Otherwise the owner sees dismiss and
     * others see exit.
     */
    private void refreshExitDiscussionView(@NonNull Discussion discussion) {

        if (discussion.isInternalDiscussion()) {
            mExitGroupView.setVisibility(View.GONE);
            return;
        }

        if (discussion.isYouOwner(W6sKt.getCtxApp())) {
            mExitGroupView.setText(R.string.dismiss_group);
        } else {
            mExitGroupView.setText(R.string.exit_group);
        }
        mExitGroupView.setVisibility(View.VISIBLE);

    }

    /**
     * Fetches the server's conversation settings and writes each into the local store through the
     * setSession… helpers, which then set the switches. Notify is inverted into the shield flag:
     * notifyEnabled false stores shield value 1 and checks no-disturb. A non-empty language turns
     * translation on with that code, an empty one turns it off. WeChat sync is applied only for
     * plain User sessions.
     */
    private void syncConversationSettings() {
        ConversionConfigSettingParticipant participant = new ConversionConfigSettingParticipant(mChatIdentifier, mDomainId, mChatInfoType);
        ConfigSettingsManager.INSTANCE.getConversationSettingRemote(participant, new BaseNetWorkListener<ConversionConfigSettingItem>() {
            @Override
            public void onSuccess(ConversionConfigSettingItem conversionConfig) {
                if (SessionType.User.equals(mChatInfoType)) {
                    mSwitchBtnSyncWeChat.setChecked(conversionConfig.getWeixinSyncEnabled());
                    LoginUserInfo.getInstance().setWeChatConversationSettings(mActivity, mChatIdentifier, conversionConfig.getWeixinSyncEnabled());
                }
                setSessionShieldSetting(!conversionConfig.getNotifyEnabled());
                setSessionTopSetting(conversionConfig.getStickyEnabled());
                // Assigned before setSessionTranslationSetting, which sets it again on success;
                // when mSession is null that method returns early and this assignment is the only
                // update.
                mStrTranslationShortName = conversionConfig.getLanguage();
                setSessionTranslationSetting(!StringUtils.isEmpty(conversionConfig.getLanguage()), conversionConfig.getLanguage());
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
                ErrorHandleUtil.handleTokenError(errorCode, errorMsg);
            }
        });
    }

    /**
     * Maps the boolean to stored value 1 or 0, and sets the switch only after the local write
     * reports success, so a failed write leaves the switch as it was.
     */
    private void setSessionShieldSetting(boolean isOn) {
        ConfigSetting configSetting = new ConfigSetting();
        configSetting.mSourceId = mChatIdentifier;
        configSetting.mSourceType = SourceType.valueOf(mChatInfoType);
        configSetting.mBusinessCase = BusinessCase.SESSION_SHIELD;
        if (isOn) {
            configSetting.mValue = 1;
        } else {
            configSetting.mValue = 0;
        }
        ConfigSettingsManager.INSTANCE.setSessionSettingLocal(configSetting, success-> {
            if (success) {
                mMessageNoDisturbingSwitcher.setChecked(isOn);
            }
            return null;
        });
    }

    /**
     * Same 1/0 mapping under SESSION_TOP; the top switch moves only after the local write
     * succeeds.
     */
    private void setSessionTopSetting(boolean isOn) {
        ConfigSetting configSetting = new ConfigSetting();
        configSetting.mSourceId = mChatIdentifier;
        configSetting.mSourceType = SourceType.valueOf(mChatInfoType);
        configSetting.mBusinessCase = BusinessCase.SESSION_TOP;
        if (isOn) {
            configSetting.mValue = 1;
        } else {
            configSetting.mValue = 0;
        }
        ConfigSettingsManager.INSTANCE.setSessionSettingLocal(configSetting, success-> {
            if (success) {
                mTopSwitchButton.setChecked(isOn);
            }
            return null;
        });
    }

    /**
     * Stores the chosen language as its numeric value, or ZHCHS's value as the off marker. On
     * success it mirrors status and name into LoginUserInfo, updates switch, row and label, and
     * records the short code; turning off clears the cached name to 0 and the short code to empty.
     * Returns early without a session because the cache is keyed by its identifier.
     */
    private void setSessionTranslationSetting(Boolean isOn, String strTranslationName) {
        if (mSession == null) {
            return;
        }

        ConfigSetting configSetting = new ConfigSetting();
        configSetting.mSourceId = mChatIdentifier;
        configSetting.mSourceType = SourceType.valueOf(mChatInfoType);
        configSetting.mBusinessCase = BusinessCase.SESSION_TRANSLATION;
        if (isOn) {
            // getTranslateLanguageValue maps the short code to its language entry, whose int value
            // is both stored here and cached as the session's translation name.
            configSetting.mValue = TranslateLanguageType.TranslateLanguage.getTranslateLanguageValue(strTranslationName).getValue();
        } else {
            configSetting.mValue = TranslateLanguageType.TranslateLanguage.ZHCHS.getValue();
        }
        ConfigSettingsManager.INSTANCE.setSessionSettingLocal(configSetting, success-> {
            if (success) {
                if (!isOn) {
                    LoginUserInfo.getInstance().setSessionTranslationName(getContext(), mSession.identifier, 0);
                    LoginUserInfo.getInstance().setSessionTranslationStatus(getContext(), mSession.identifier, false);
                    mIntelligentTranslationSwitcher.setChecked(false);
                    mRlTranslateIntoACertainLanguage.setVisibility(View.GONE);
                    mStrTranslationShortName = "";
                } else {
                    LoginUserInfo.getInstance().setSessionTranslationStatus(getContext(), mSession.identifier, true);
                    LoginUserInfo.getInstance().setSessionTranslationName(getContext(), mSession.identifier, configSetting.mValue);
                    mIntelligentTranslationSwitcher.setChecked(true);
                    mRlTranslateIntoACertainLanguage.setVisibility(View.VISIBLE);
                    mTvTranslation.setText(TranslateLanguageType.getTranslateText(strTranslationName));
                    mStrTranslationShortName = strTranslationName;
                }

            }
            return null;
        });
    }

    /**
     * Needs an attached activity and a loaded plain discussion. It queries the entries allowed for
     * the discussion and shows them, or hides and empties the row when the list is empty.
     */
    private void refreshDiscussionEntries() {
        FragmentActivity fa = getActivity();
        if (fa == null) {
            return;
        }

        if (mDiscussion == null) {
            return;
        }

        DiscussionTemplateManger.INSTANCE.queryLegalDiscussionEntries(fa, mDiscussion, 2, list -> {
            if (ListUtil.isEmpty(list)) {
                hideLlDiscussionEntriesInChatInfo();
                return null;
            }

            showLlDiscussionEntriesInChatInfo(fa, list);
            return null;
        });
    }

    /**
     * At most five entries appear. When more than five come back, the list is cut to the first
     * five and a synthetic ID_MORE item with feature EntryList is appended. For eight entries the
     * container ends up with seven children: divider, five entries and the More item.
     */
    private void showLlDiscussionEntriesInChatInfo(FragmentActivity fa, List<ChatDetailFeature> list) {
        if (5 < list.size()) {
            list = list.subList(0, 5);
            ChatDetailFeature moreFeature = new ChatDetailFeature();
            moreFeature.setId("ID_MORE");
            moreFeature.setFeature("EntryList");
            list.add(moreFeature);
        }

        mLlDiscussionEntriesInChatInfo.removeAllViews();
        // A strip as wide as the screen, in the main background colour, separates the entries from
        // the rows above; its height is chat_info_list_divider_height.
        ImageView ivDiscussionEntryListDivider = new ImageView(fa);
        LinearLayout.LayoutParams discussionEntryListDividerLayoutParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(W6sKt.getCtxApp()), fa.getResources().getDimensionPixelSize(R.dimen.chat_info_list_divider_height));
        ivDiscussionEntryListDivider.setLayoutParams(discussionEntryListDividerLayoutParams);
        ivDiscussionEntryListDivider.setBackgroundColor(SkinThemeResource.getColor(W6sKt.getCtxApp(), R.color.skin_main_background));
        mLlDiscussionEntriesInChatInfo.addView(ivDiscussionEntryListDivider);

        for (ChatDetailFeature feature : list) {
            DiscussionFeatureInChatInfoItemView itemView = new DiscussionFeatureInChatInfoItemView(fa);
            itemView.refreshItem(feature);
            // The synthetic item is recognised by its EntryList feature and opens the full entry
            // list for this discussion; every other item is routed through
            // DiscussionTemplateManger with its feature.
            itemView.setOnClickListener(v -> {
                if ("EntryList".equals(feature.getFeature())) {
                    DiscussionFeatureEntryListActivity.startActivityForResult(this, mDiscussion, (ArrayList) ListUtil.makeSingleList(Integer.valueOf(2)), -1);
                    return;
                }
                DiscussionTemplateManger.INSTANCE.routeUrl(requireActivity(), feature);
            });
            mLlDiscussionEntriesInChatInfo.addView(itemView);
        }
        mLlDiscussionEntriesInChatInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the child views as well as hiding, so the container holds no stale entries.
     */
    private void hideLlDiscussionEntriesInChatInfo() {
        mLlDiscussionEntriesInChatInfo.setVisibility(View.GONE);
        mLlDiscussionEntriesInChatInfo.removeAllViews();
    }

    /**
     * Runs the owner-dependent refreshes for a plain discussion; each reads mDiscussion, so it has
     * to be set before this is called.
     */
    private void refreshDiscussionOwnerViewIfYouOwner() {
        refreshExitDiscussionView(mDiscussion);
        handleDiscussionWatermarkGroup();
        handleDiscussionFileSettings();
        setDiscussionAvatarView();
        setDiscussionOwnerAreaView();
        setDiscussionIdentityView();
        setDiscussionManagerView();
    }

    /**
     * The watermark row needs both the domain's watermark feature set to customer, compared
     * case-insensitively, and ownership of the discussion.
     */
    private boolean verifyDiscussionWatermarkCondition() {
        boolean checkFeatureEnable = "customer".equalsIgnoreCase(DomainSettingsManager.getInstance().handleDiscussionWatermarkFeature());
        return checkFeatureEnable && isDiscussionYouOwner();
    }

    /**
     * The switch state comes from the in-memory WatermarkCache keyed by discussion id and type,
     * not from the server.
     */
    private void handleDiscussionWatermarkGroup() {
        if (verifyDiscussionWatermarkCondition()) {

            mChatWatermarkView.setVisibility(View.VISIBLE);
            Watermark watermark = new Watermark(mDiscussion.mDiscussionId, Watermark.Type.DISCUSSION);
            boolean hasWatermark = WatermarkCache.getInstance().getWatermarkConfigCache(watermark);
            mWatermarkSwitcher.setChecked(hasWatermark);

        } else {

            mChatWatermarkView.setVisibility(View.GONE);

        }
    }

    /**
     * Keeps the group file settings row hidden whenever the owner rows are refreshed.
     */
    private void handleDiscussionFileSettings() {
        mDiscussionFileSettingView.setVisibility(View.GONE);
    }

    private View mHistoryMessageView;

    private RelativeLayout mRlDiscussionIdentityArea;

    /**
     * Shown only for a template discussion the user owns. Text wins: when getLabelContent is
     * non-empty the text shows and the image is hidden; otherwise a non-empty localized image
     * media id is loaded as a round image. When both are empty the area is visible but its label
     * frame keeps its earlier visibility.
     */
    private void setDiscussionIdentityView() {
        if (mDiscussion.belongDiscussionTemplate() && isDiscussionYouOwner()) {
            mRlDiscussionIdentityArea.setVisibility(View.VISIBLE);
            String textInfo = mDiscussion.discussionTemplate.getLabelContent();
            if (!StringUtils.isEmpty(textInfo)) {
                mTvDiscussionLabelInIdentityArea.setText(textInfo);
                mIvDiscussionLabelInIdentityArea.setVisibility(View.GONE);
                mTvDiscussionLabelInIdentityArea.setVisibility(View.VISIBLE);
                mFlDiscussionLabelInIdentityArea.setVisibility(View.VISIBLE);
                return;
            }

            String imageInfo = mDiscussion.discussionTemplate.getLabelI18n(getContext());
            if (!StringUtils.isEmpty(imageInfo)) {
                ImageCacheHelper.displayImageByMediaId(imageInfo, mIvDiscussionLabelInIdentityArea, ImageCacheHelper.getRoundOptionsConsiderMultiBehavior(-1));
                mIvDiscussionLabelInIdentityArea.setVisibility(View.VISIBLE);
                mTvDiscussionLabelInIdentityArea.setVisibility(View.GONE);
                mFlDiscussionLabelInIdentityArea.setVisibility(View.VISIBLE);
            }
        } else {
            mRlDiscussionIdentityArea.setVisibility(View.GONE);
        }
    }

    /**
     * Requires mDiscussion to be non-null; ownership is decided by Discussion.isYouOwner with the
     * application context.
     */
    private boolean isDiscussionYouOwner() {
        return mDiscussion.isYouOwner(W6sKt.getCtxApp());
    }

    /**
     * The owner sees the handle area with the transfer row, and the owner-only-add row unless the
     * discussion is internal; the switch is then filled from the local config. Non-owners lose all
     * three. WeChat sync visibility is refreshed in both cases.
     */
    private void setDiscussionOwnerAreaView() {
        if (isDiscussionYouOwner()) {
            mLlOwnerHandleArea.setVisibility(View.VISIBLE);
            ViewUtil.setVisible(mRlOwnerOnlyAdd, !mDiscussion.isInternalDiscussion());
            mRlOwnerTransfer.setVisibility(View.VISIBLE);

            initOwnerOnlyAddSwitchBtn();
        } else {
            mLlOwnerHandleArea.setVisibility(View.GONE);
            mRlOwnerOnlyAdd.setVisibility(View.GONE);
            mRlOwnerTransfer.setVisibility(View.GONE);
        }

        setDiscussionSyncView();
    }

    /**
     * The manager entry follows the same rule as the identity area: a template discussion owned by
     * the user.
     */
    private void setDiscussionManagerView() {
        ViewUtil.setVisible(mLlDiscussionManagerWrapper, mDiscussion.belongDiscussionTemplate() && isDiscussionYouOwner());
    }

    /**
     * A one-to-one federation chat has no owner row and no owner handle area.
     */
    private void setFederationUserSyncView() {
        mRlDiscussionOwner.setVisibility(View.GONE);
        mLlOwnerHandleArea.setVisibility(View.GONE);
    }


    /**
     * Needs both the domain's WeChat sync feature and ownership. The switch state is the cached
     * LoginUserInfo value for this chat, not a server read.
     */
    private void setDiscussionSyncView() {
        if (DomainSettingsManager.getInstance().syncWeChatMessageFeature() && isDiscussionYouOwner()) {
            mRlSyncWeChat.setVisibility(View.VISIBLE);
            mSwitchBtnSyncWeChat.setChecked(LoginUserInfo.getInstance().getWeChatConversationSettings(mActivity, mChatIdentifier));
        } else {
            mRlSyncWeChat.setVisibility(View.GONE);
        }
    }

    /**
     * The basic-info logo is set in both branches; the editable avatar row only for the owner.
     */
    private void setDiscussionAvatarView() {
        AvatarHelper.setDiscussionAvatarById(mIvDiscussionLogoInBasicInfoArea, mDiscussion.mDiscussionId, true, true);
        if (isDiscussionYouOwner()) {
            mRlDiscussionAvatar.setVisibility(View.VISIBLE);
            AvatarHelper.setDiscussionAvatarById(mIvDiscussionAvatar, mDiscussion.mDiscussionId, true, true);
        } else {
             mRlDiscussionAvatar.setVisibility(View.GONE);
        }
    }

    /**
     * The time is captured before the asynchronous read so the callback can drop a result whose
     * read began before a newer settings sync succeeded. A null config leaves the switch
     * unchanged.
     */
    private void initOwnerOnlyAddSwitchBtn() {
        long currentTime = System.currentTimeMillis();

        getOnlyOwnerAddConfigSetting(result -> {
            if (currentTime > mLastSyncDiscussionSettingSuccessTime) {
                if (null != result) {
                    mSwitchBtnOwnerOnlyAdd.setChecked(result.isOpen());
                }
            }
        });
    }

    /**
     * Updates switch, then in-memory cache, then storage: turning the watermark on inserts or
     * updates its row, turning it off deletes it. The cache is written before the repository, so
     * later reads in handleDiscussionWatermarkGroup see the new state at once.
     */
    private void handleWatermarkAction(boolean bOpen) {
        mWatermarkSwitcher.setChecked(bOpen);
        Watermark watermark = new Watermark();
        watermark.mSourceId = mDiscussion.mDiscussionId;
        watermark.mType = Watermark.Type.DISCUSSION;
        WatermarkRepository watermarkRepository = WatermarkRepository.getInstance();
        WatermarkCache.getInstance().setWatermarkConfigCache(watermark, bOpen);
        if (bOpen) {
            watermarkRepository.insertOrUpdateWatermark(watermark);
        } else {
            watermarkRepository.deleteWatermark(watermark);
        }
    }

    /**
     * Writes 1 or 0 under ONLY_OWNER_ADD for this discussion id and source type DISCUSSION, the
     * same key getOnlyOwnerAddConfigSetting reads.
     */
    private void updateSwitchBtnOwnOnlyAddStatus(@NonNull Discussion discussion, boolean isOpen) {
        mSwitchBtnOwnerOnlyAdd.setChecked(isOpen);

        ConfigSetting configSetting = new ConfigSetting(discussion.mDiscussionId, SourceType.DISCUSSION, BusinessCase.ONLY_OWNER_ADD);
        if (isOpen) {
            configSetting.mValue = 1;
        } else {
            configSetting.mValue = 0;
        }
        ConfigSettingsManager.INSTANCE.insertOrUpdateConfigSetting(configSetting);
    }

    /**
     * Looks up by discussion id, source type DISCUSSION and ONLY_OWNER_ADD. Callers check the
     * result for null and each handles that case in its own way.
     */
    private void getOnlyOwnerAddConfigSetting(BaseQueryListener<ConfigSetting> listener) {
        ConfigSettingsManager.INSTANCE.getConfigSettingFromDb(mDiscussion.mDiscussionId, SourceType.DISCUSSION, BusinessCase.ONLY_OWNER_ADD, listener);
    }

    private AdapterView.OnItemClickListener mGoMemberListener = new AdapterView.OnItemClickListener() {

        // Action tiles take the first positions: with CanAddAndRemove, 0 is add and 1 is remove;
        // with OnlyCanAdd, 0 is add. Any other tap outside remove mode looks up that member as a
        // federation user and opens their profile; with OnlyCanAdd, a tap at position 3 goes
        // straight to getItem(3).
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            if (CanOperationType.CanAddAndRemove.equals(mCanOperationType)) {
                if (0 == position) {
                    addOrRemoveListener.add();
                    return;
                } else if (1 == position) {
                    addOrRemoveListener.remove();
                    return;
                }
            } else if (CanOperationType.OnlyCanAdd.equals(mCanOperationType)) {
                if (0 == position) {
                    addOrRemoveListener.add();
                    return;
                }
            }

            // Outside remove mode only; in remove mode a tap on a member does nothing here, and
            // removal comes back through addOrRemoveListener.removeUser.
            if (!mChatInfoUserListBaseAdapter.isRemoveMode()) {
                ShowListItem item = (ShowListItem) mChatInfoUserListBaseAdapter.getItem(position);
                FederationUserManagerJavaExtension.queryFederationUser(FederationUserManager.INSTANCE, mActivity, item.getDomainId(), item.getId(), new BaseNetWorkListener<FederationUser>() {
                    @Override
                    public void onSuccess(FederationUser federationUser) {
                        // The activity can be gone when the query returns, so the profile is
                        // opened only while attached, through startActivityRouteBack.
                        if (getActivity() != null) {
                            Intent intent = FederationPersonalInfoActivity.getIntent(getActivity().getApplicationContext(), federationUser);

                            startActivityRouteBack(intent, false);
                        }
                    }

                    @Override
                    public void networkFail(int errorCode, String errorMsg) {
                        ErrorHandleUtil.handleError(errorCode, errorMsg);
                    }
                });
            }

        }

    };


    /**
     * Passed to the adapter in initData and called by the grid click listener for the action
     * tiles.
     */
    private AddOrRemoveListener addOrRemoveListener = new AddOrRemoveListener() {

        // For a one-to-one chat it fetches the logged-in federation user, then opens the
        // federation picker with that user and the peer preselected; for a discussion it opens the
        // picker with the current members preselected. Both clear SelectedContactList first so
        // earlier picks do not leak into the result, and both use request code 1.
        @Override
        public void add() {
            if(mFederationUser != null){
                FederationUserManagerJavaExtension.queryLoginFederationUser(FederationUserManager.INSTANCE, mActivity, mDomainId, new BaseNetWorkListener<FederationUser>() {
                    @Override
                    public void onSuccess(FederationUser federationUser) {

                        SelectedContactList.clear();
                        List<ShowListItem> itemList = new ArrayList<>();
                        itemList.add(federationUser);
                        itemList.add(mFederationUser);

                        UserSelectControlAction userSelectControlAction = new UserSelectControlAction();
                        userSelectControlAction.setSelectMode(UserSelectActivity.SelectMode.SELECT);
                        userSelectControlAction.setSelectAction(UserSelectActivity.SelectAction.DISCUSSION);
                        userSelectControlAction.setDisplayMode(UserSelectActivity.DisplayMode.FEDERATION);
                        // The picker is limited to the peer's federation.
                        userSelectControlAction.setFederationSerialNo(mFederationUser.getFederationId());
                        userSelectControlAction.setSelectedContacts(itemList);
                        userSelectControlAction.setFromTag(TAG);

                        Intent intent = UserSelectActivity.getIntent(getActivity(), userSelectControlAction);
                        startActivityForResult(intent, 1);

                    }

                    @Override
                    public void networkFail(int errorCode, String errorMsg) {
                        ErrorHandleUtil.handleBaseError(errorCode, errorMsg);
                    }
                });
            }
            if(mFederationDiscussion != null){
                SelectedContactList.clear();

                UserSelectControlAction userSelectControlAction = new UserSelectControlAction();
                userSelectControlAction.setSelectMode(UserSelectActivity.SelectMode.SELECT);
                userSelectControlAction.setSelectAction(UserSelectActivity.SelectAction.DISCUSSION);
                userSelectControlAction.setDisplayMode(UserSelectActivity.DisplayMode.FEDERATION);
                // Here the picker is limited to the discussion's federation, and its preselection
                // is the member list as loaded.
                userSelectControlAction.setFederationSerialNo(mFederationDiscussion.getFederationId());
                userSelectControlAction.setSelectedContacts(mFederationDiscussion.getMembers());
                userSelectControlAction.setFromTag(TAG);

                Intent intent = UserSelectActivity.getIntent(getActivity(), userSelectControlAction);
                startActivityForResult(intent, 1);
            }

        }

        // Only switches the adapter into remove mode; nothing is sent until a member is picked.
        @Override
        public void remove() {
            mChatInfoUserListBaseAdapter.removeClick();
        }

        // Relies on a loaded mFederationDiscussion; the kick refuses to remove the owner.
        @Override
        public void removeUser(ShowListItem item) {
            mFederationDiscussionHandler.kickMemberFederationDiscussion(mFederationDiscussion, item);
        }

    };


    /**
     * Redraws the plain-discussion header: name, member count, creation time when present, label,
     * title, owner row, intro, QR row and member grid. Non-owners lose the edit arrows. Returns
     * early when detached, because getResources would throw without a host.
     */
    private void refreshDiscussionInfo(Discussion discussion) {
        if (!isAdded()) {
            return;
        }
        if(!isDiscussionYouOwner()){
            mIvDiscussionNameArrow.setVisibility(View.GONE);
            mIvDiscussionLabelArrow.setVisibility(View.GONE);
        }
        mDiscussionNameView.setText(discussion.mName);
        // The count goes into R.string.person as a string: twelve members pass "12".
        mDiscussionCountView.setText(getResources().getString(R.string.person, "" + discussion.mMemberContactList.size()));

        TimeInfo timeInfo = discussion.mTimerInfo;
        if (null != timeInfo) {
            mDiscussionCreateTimeView.setText(TimeUtil.getStringForMillis(timeInfo.mCreateTime, TimeUtil.getTimeFormat1(W6sKt.getCtxApp())));
        }

        mTvDiscussionNameInBasicInfoArea.setText(discussion.mName);

        DiscussionUIHelper.refreshLabel(discussion, new LabelViewWrapper(mFlDiscussionLabelInBasicInfoArea, mIvDiscussionLabelInBasicInfoArea, mTvDiscussionLabelInBasicInfoArea));

        setDiscussionViewTitle(discussion);

        refreshDiscussionOwnerInfoView(discussion);

        mDiscussionDetailInfoView.setText(mDiscussion.mIntro);
        // 当简介超出一行，自动调整文本对齐样式
        mDiscussionDetailInfoView.post(() -> {
            // Runs in the posted runnable because getLineCount returns 0 until the text has a
            // layout; a one-line intro keeps its layout gravity.
            if (mDiscussionDetailInfoView.getLineCount() > 1) {
                mDiscussionDetailInfoView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            }
        });

        // Null means no known setting, so the stored ONLY_OWNER_ADD value decides the QR row for
        // non-owners.
        refreshQrcodeShareDiscussion(null);

        refreshDiscussionAdapterAndOperationType(discussion);
    }

    /**
     * Small mode titles the screen as group info, expanded mode as group members; both formats
     * take the member count as a string.
     */
    private void setDiscussionViewTitle(Discussion discussion) {
        int resId = mSmallMode ? R.string.chat_info_title_group_info : R.string.chat_info_title_group_members;
        mTvTitle.setText(getResources().getString(resId, "" + discussion.mMemberContactList.size()));
    }


    /**
     * With an owner it shows the owner's name, with the org code when the discussion shows
     * employee info, and avatar. Without one, an internal discussion whose org allows an owner
     * hides name and avatar and shows only the arrow; any other ownerless discussion shows an
     * empty name and avatar.
     */
    private void refreshDiscussionOwnerInfoView(Discussion discussion) {
        if (null != discussion.mOwner) {
            showDiscussionOwnerView();
            SetReadableNameParams requestParams = SetReadableNameParams.newSetReadableNameParams()
                    .setTextView(mTvDiscussionOwnerName)
                    .setUserId(discussion.mOwner.mUserId)
                    .setDomainId(discussion.mOwner.mDomainId);

            if (discussion.showEmployeeInfo()) {
                requestParams.setOrgCode(discussion.getOrgCodeCompatible());
            }

            ContactShowNameHelper.setReadableNames(requestParams);
            AvatarHelper.setUserAvatarById(mIvDiscussionOwnerAvatar, discussion.mOwner.mUserId, discussion.mOwner.mDomainId, false, true);
        } else {
            if (isInternalDiscussionCanBeOwner(discussion)) {
                hideDiscussionOwnerView();
            } else {
                showDiscussionOwnerView();
                mIvDiscussionOwnerAvatar.setImageDrawable(null);
                mTvDiscussionOwnerName.setText("");
            }
        }
    }

    private boolean isInternalDiscussionCanBeOwner(Discussion discussion) {
        return discussion.isInternalDiscussion() && OrganizationSettingsManager.getInstance().isInternalDiscussionOwnerCustomer(discussion.getOrgId());
    }


    /**
     * The row stays; only the avatar and name go, and the arrow appears in their place.
     */
    private void hideDiscussionOwnerView() {
        mIvDiscussionOwnerArrow.setVisibility(View.VISIBLE);
        mIvDiscussionOwnerAvatar.setVisibility(View.GONE);
        mTvDiscussionOwnerName.setVisibility(View.GONE);
    }

    private void showDiscussionOwnerView() {
        mIvDiscussionOwnerArrow.setVisibility(View.GONE);
        mIvDiscussionOwnerAvatar.setVisibility(View.VISIBLE);
        mTvDiscussionOwnerName.setVisibility(View.VISIBLE);
    }

    /**
     * Internal discussions hide the QR row and owners see it. For others, a non-null setting means
     * owner-only-add, and true hides the row; with null, the stored value decides. Stored false
     * shows the row; stored true or no record hides it.
     */
    private void refreshQrcodeShareDiscussion(@Nullable Boolean setting) {

        if (mDiscussion.isInternalDiscussion()) {
            mRlDiscussionQrcode.setVisibility(View.GONE);
            return;
        }

        if (isDiscussionYouOwner()) {
            mRlDiscussionQrcode.setVisibility(View.VISIBLE);
        } else {
            if (null != setting) {
                setRlDiscussionQrcodeShow(!setting);
                return;
            }

            long currentTime = System.currentTimeMillis();
            getOnlyOwnerAddConfigSetting(result -> {
                // The same time guard as in initOwnerOnlyAddSwitchBtn: a read that began before
                // the last recorded sync leaves the row as it is.
                if (currentTime > mLastSyncDiscussionSettingSuccessTime) {
                    boolean isOpen = false;
                    if (null != result) {
                        isOpen = !result.isOpen();
                    }
                    setRlDiscussionQrcodeShow(isOpen);
                }

            });
        }
    }

    private void setRlDiscussionQrcodeShow(boolean isOpen) {
        if (isOpen) {
            mRlDiscussionQrcode.setVisibility(View.VISIBLE);
        } else {
            mRlDiscussionQrcode.setVisibility(View.GONE);
        }
    }


    /**
     * Internal discussions list members with no tiles. The owner gets add and remove tiles when
     * entry is enabled in the discussion config. Others get no tiles when owner-only-add is stored
     * on, otherwise the add tile if entry is enabled.
     */
    private void refreshDiscussionAdapterAndOperationType(Discussion discussion) {
        if (discussion.isInternalDiscussion()) { // 内部的群组只显示群成员
            mCanOperationType = CanOperationType.Noting;
            mChatInfoUserListBaseAdapter.setUserContactItemList(mCanOperationType, discussion.mMemberContactList);
            setDiscussionInfoMoreStatus(discussion);
        } else {
            if (discussion.isYouOwner(W6sKt.getCtxApp())) {
                mCanOperationType = getCanAddAndRemoveCheckConfig();
                mChatInfoUserListBaseAdapter.setUserContactItemList(mCanOperationType, discussion.mMemberContactList);
                setDiscussionInfoMoreStatus(discussion);
            } else {
                long currentTime = System.currentTimeMillis();
                getOnlyOwnerAddConfigSetting(result -> {
                    // When the guard rejects the read, mCanOperationType keeps its previous value,
                    // and the list below is still set with it.
                    if (currentTime > mLastSyncDiscussionSettingSuccessTime) {
                        if (null != result && result.isOpen()) {
                            mCanOperationType = CanOperationType.Noting;
                        } else {
                            mCanOperationType = getOnlyCanAddCheckConfig();
                        }

                    }

                    mChatInfoUserListBaseAdapter.setUserContactItemList(mCanOperationType, discussion.mMemberContactList);
                    setDiscussionInfoMoreStatus(discussion);
                });
            }
        }
    }


    /**
     * After confirmation it pulls roaming messages for this chat from the later of seven days ago
     * and the domain's latest pull time, with -1 as the open end. If the last pull was two days
     * ago, from is that time rather than seven days back. An empty domain id cancels before the
     * progress dialog appears.
     */
    private void historySelectDialog(){
        new AtworkAlertDialog(getActivity(), AtworkAlertDialog.Type.SIMPLE)
                .setContent(R.string.confirm_romaing_history)
                .setClickBrightColorListener(atworkAlertInterface -> {
                    String mUserDomainId = mDomainId;
                    String mUserId = mChatIdentifier;
                    // The session type is converted into the participant type the roaming query
                    // takes.
                    ParticipantType mUserType = mChatInfoType.toParticipantType();
                    if (StringUtils.isEmpty(mUserDomainId)) {
                        return;
                    }

                    mClearedSessionInRomaing = false;
                    mProgressDialogHelper.show(getString(R.string.romaing_messages));
                    long from = TimeUtil.getTimeInMillisDaysBefore(7);
                    long eventTime = DomainSettingsManager.getInstance().getMessagePullLatestTime();
                    if (eventTime > from) {
                        from = eventTime;
                    }
                    romaingMessages(mUserDomainId, mUserType, mUserId, from, -1);
                })
                .show();
    }

    /**
     * Pulls one batch and recurses. Each batch is hidden and burn-checked, processed, added to the
     * session store and broadcast as ROMAING_MESSAGE_RECEIVED under ChatDetailFragment's
     * new-message key. A batch smaller than COUNT_SYNC_MESSAGE_BATCH ends the run; a full batch
     * continues from the delivery time of its last message.
     */
    private void romaingMessages(final String participantDomain, ParticipantType participantType, final String participantId, long from, long to) {

        final String DIRECTION_FIRST_IN = "first_in";
        ChatService.queryRoamingMessages(mActivity, participantDomain, participantType, participantId, from, to, AtworkConfig.ROAMING_AND_PULL_SYNC_INCLUDE_TYPE, null, DIRECTION_FIRST_IN, AtworkConfig.COUNT_SYNC_MESSAGE_BATCH, !mClearedSessionInRomaing, false, new MessageAsyncNetService.GetRoamingMessageListener() {
            @Override
            public void networkFail(int errorCode, String errorMsg) {
                // A failure after detaching skips the toast and dismiss, because getResources
                // needs a host.
                if (isAdded()) {
                    AtworkToast.showToast(getResources().getString(R.string.romaing_messages_network_fail));
                    mProgressDialogHelper.dismiss();
                }
            }

            @Override
            public void getHistoryMessageSuccess(List<ChatPostMessage> messageList, long currentLatestTime, int limit, long currentEarliestTime) {
                // Set on the first batch so the recursive requests pass false as the clear flag.
                mClearedSessionInRomaing = true;

                HideMessageHelper.hideMessageList(messageList);

                BurnModeHelper.checkMsgExpired(messageList);

                for (ChatPostMessage postMessage : messageList) {
                    ChatMessageHelper.dealWithChatMessage(mActivity, postMessage, false);
                }

                //for session
                ChatSessionDataWrap.getInstance().asyncBatchAddMessages(participantId, participantDomain,  participantType, messageList);

                Intent intent = new Intent("ROMAING_MESSAGE_RECEIVED");
                intent.putExtra(ChatDetailFragment.DATA_NEW_MESSAGE, (Serializable) messageList);
                LocalBroadcastManager.getInstance(W6sKt.getCtxApp()).sendBroadcast(intent);

                // 拉取 7 天漫游消息完毕
                if (limit < AtworkConfig.COUNT_SYNC_MESSAGE_BATCH) {
                    Logger.d(TAG, "拉取7天漫游消息完毕");

                    // Wrapped because the fragment may be detached when the last batch arrives,
                    // and getResources then throws.
                    try {
                        AtworkToast.showToast(getResources().getString(R.string.romaing_messages_success));
                        mProgressDialogHelper.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return;
                }

                // The next request starts from the delivery time of the list's last message, with
                // -1 again as the open end.
                PostTypeMessage oldestMsg = messageList.get(messageList.size() - 1);
                if (null == oldestMsg) {
                    return;
                }

                romaingMessages(participantDomain,  participantType, participantId, oldestMsg.deliveryTime, -1);
            }
        });
    }


    /**
     * The arrow appears from 7 members with two tiles, 8 with one tile and 9 with none, so tiles
     * plus members reach 9 in each case. When mHasMoreShow is false it is hidden whatever the
     * count.
     */
    private void setDiscussionInfoMoreStatus(Discussion discussion) {
        if (mHasMoreShow) {
            if (CanOperationType.CanAddAndRemove.equals(mCanOperationType)) { // 只有当群成员大于等于7时才显示展开箭头
                if (7 <= discussion.mMemberContactList.size()) {
                    mChatInfoMoreView.setVisibility(View.VISIBLE);
                    return;
                }
            } else if (CanOperationType.OnlyCanAdd.equals(mCanOperationType)) { // 只有当群成员大于等于8时才显示展开箭头
                if (8 <= discussion.mMemberContactList.size()) {
                    mChatInfoMoreView.setVisibility(View.VISIBLE);
                    return;
                }
            } else {  // 只有当群成员大于等于9时才显示展开箭头
                if (9 <= discussion.mMemberContactList.size()) {
                    mChatInfoMoreView.setVisibility(View.VISIBLE);
                    return;
                }
            }

        }
        mChatInfoMoreView.setVisibility(View.GONE);
    }


    /**
     * Falls back to Noting when the discussion config does not require entry, so no tiles appear
     * at all in that setup.
     */
    private CanOperationType getOnlyCanAddCheckConfig() {
        if (!AtworkConfig.DISSCUSSION_CONFIG.isNeedEntry()) {
            return CanOperationType.Noting;
        }

        return CanOperationType.OnlyCanAdd;
    }

    /**
     * Same fallback as getOnlyCanAddCheckConfig: without the entry setting even the owner gets no
     * tiles.
     */
    private CanOperationType getCanAddAndRemoveCheckConfig() {
        if (!AtworkConfig.DISSCUSSION_CONFIG.isNeedEntry()) {
            return CanOperationType.Noting;
        }

        return CanOperationType.CanAddAndRemove;
    }

    /**
     * On means the device's local language short name is the target; off sends an empty string,
     * which syncConversationSettings later reads back as translation off.
     */
    private String checkTranslateLanuage(Boolean isOn) {
        if (isOn) {
            return TranslateLanguageType.getLocalLanguageShortName(getContext());
        } else {
            return "";
        }
    }

    /**
     * Most handlers read fields when clicked rather than now, so they use whatever the loads have
     * stored by then.
     */
    private void registerListener() {

        // Opens the language picker with the current short code, type, id and domain; its result
        // returns on request code 3.
        mRlTranslateIntoACertainLanguage.setOnClickListener(v -> {
            Intent intent = IntelligentTranslationActivity.getIntent(mStrTranslationShortName, mChatInfoType, mChatIdentifier, mDomainId);
            startActivityForResult(intent, 3);
        });

        // Expands the grid in the adapter, then hides the surrounding info rows through the
        // handler with the current discussion.
        mChatInfoMoreView.setOnClickListener(v -> {
            mChatInfoUserListBaseAdapter.notSmallModel();
            mFederationDiscussionHandler.federationDiscussionNotSmallMode(mFederationDiscussion);
        });

        // Only a loaded federation discussion's owner is looked up, by the owner's federation id
        // and federation user id.
        mRlDiscussionOwner.setOnClickListener(v -> {
            if (mFederationDiscussion != null) {
                FederationMetaUser federationUser = mFederationDiscussion.getOwner();
                if (null == federationUser) {
                    return;
                }

                FederationUserManagerJavaExtension.queryFederationUser(FederationUserManager.INSTANCE, mActivity, federationUser.getFederationId(), federationUser.getFederationUserId(), new BaseNetWorkListener<FederationUser>() {
                    @Override
                    public void onSuccess(FederationUser federationUser) {
                        Intent intent = FederationPersonalInfoActivity.getIntent(mActivity, federationUser);
                        mActivity.startActivity(intent);
                    }

                    @Override
                    public void networkFail(int errorCode, String errorMsg) {
                        ErrorHandleUtil.handleError(errorCode, errorMsg);
                    }
                });
            }
        });

        //智能翻译点击
        mIntelligentTranslationSwitcher.setOnClickNotPerformToggle(() -> {

            // The back result becomes 20 as soon as translation is tapped, whether or not the
            // request succeeds.
            backResultCode = 20;
            // The switch does not toggle itself, so the target is the opposite of its current
            // state; it changes only in setSessionTranslationSetting, after both the remote and
            // local writes succeed.
            boolean isOn = !mIntelligentTranslationSwitcher.isChecked();
            final String strLanguage = checkTranslateLanuage(isOn);
            LogUtil.e("智能翻译语种：", strLanguage);
            ConversionConfigSettingRequest conversionConfigRequest = new ConversionConfigSettingRequest();
            ConversionConfigSettingParticipant conversionConfigSettingParticipant = new ConversionConfigSettingParticipant(mChatIdentifier, mDomainId, mChatInfoType);
            conversionConfigRequest.setParticipant(conversionConfigSettingParticipant);
            conversionConfigRequest.setLanguage(strLanguage);
            ConfigSettingsManager.INSTANCE.setConversationSettingRemote(conversionConfigRequest, new BaseCallBackNetWorkListener() {
                @Override
                public void onSuccess() {
                    setSessionTranslationSetting(isOn, strLanguage);
                }

                @Override
                public void networkFail(int errorCode, String errorMsg) {
                    // handleTokenError reports whether it dealt with the error; only other errors
                    // show the translation-failed toast.
                    if (!ErrorHandleUtil.handleTokenError(errorCode, errorMsg)) {
                        toast(R.string.smart_translation_operation_failed);
                    }
                }
            });

        });

        //会话置顶按钮点击
        mTopSwitchButton.setOnClickNotPerformToggle(() -> {

            // Target is the opposite of the current pin state. After success the local value and
            // switch follow, and for a light-app session its session entry is rebuilt as well.
            boolean isOn = !mTopSwitchButton.isChecked();
            ConversionConfigSettingRequest conversionConfigRequest = new ConversionConfigSettingRequest();
            ConversionConfigSettingParticipant conversionConfigSettingParticipant = new ConversionConfigSettingParticipant(mChatIdentifier, mDomainId, mChatInfoType);
            conversionConfigRequest.setParticipant(conversionConfigSettingParticipant);
            conversionConfigRequest.setStickyEnabled(isOn);
            // The same request carries the current language short code, empty when translation is
            // off.
            conversionConfigRequest.setLanguage(mStrTranslationShortName);
            ConfigSettingsManager.INSTANCE.setConversationSettingRemote(conversionConfigRequest, new BaseCallBackNetWorkListener() {
                @Override
                public void onSuccess() {
                    setSessionTopSetting(isOn);
                    if (SessionType.LightApp.equals(mChatInfoType)) {
                        refreshLightAppTop();
                    }
                }

                @Override
                public void networkFail(int errorCode, String errorMsg) {
                    ErrorHandleUtil.handleError(errorCode, errorMsg);
                }
            });
        });

        // The dialog text and action are picked at click time: the owner of the loaded federation
        // discussion is asked to dismiss it, anyone else to quit.
        mExitGroupView.setOnClickListener(v -> {
            AtworkAlertDialog alertDialog = new AtworkAlertDialog(getActivity(), AtworkAlertDialog.Type.SIMPLE);
            if (mFederationDiscussionHandler.isFederationDiscussionYouOwner(mFederationDiscussion)) {
                alertDialog
                        .setContent(R.string.dismiss_discussion_alert_tip)
                        .setClickBrightColorListener(atworkAlertInterface -> {
                            mFederationDiscussionHandler.dismissFederationDiscussion(mFederationDiscussion);
                        });
            } else {
                alertDialog
                        .setContent(R.string.exit_discussion_alert_tip)
                        .setClickBrightColorListener(atworkAlertInterface -> {
                            mFederationDiscussionHandler.quitFederationDiscussion(mFederationDiscussion);
                        });
            }
            alertDialog.show();
        });

        mHistoryMessageView.setOnClickListener(v -> historySelectDialog());

        mGridView.setOnItemClickListener(mGoMemberListener);

        mRlNameInfo.setOnClickListener(v -> {
            // Only the owner of a loaded federation discussion reaches the name editor.
            if(!mFederationDiscussionHandler.isFederationDiscussionYouOwner(mFederationDiscussion)) return;
            if (mFederationDiscussion != null) {
                startActivity(FederationDiscussionModifyActivity.getIntent(getActivity(), mFederationDiscussion, FederationDiscussionModifyFragment.DiscussionModifyType.NAME_MODIFY));
            }
        });

        // Opens the QR screen only when a plain discussion is set.
        mRlDiscussionQrcode.setOnClickListener(v -> {
            if (mDiscussion != null) {
                startActivity(DiscussionQrcodeActivity.getIntent(mActivity, mDiscussion));
            }
        });

        mRlDetailInfo.setOnClickListener(v -> {
            // Same owner rule as the name row, opening the intro editor instead.
            if(!mFederationDiscussionHandler.isFederationDiscussionYouOwner(mFederationDiscussion)) return;
            if (mFederationDiscussion != null) {
                startActivity(FederationDiscussionModifyActivity.getIntent(getActivity(), mFederationDiscussion, FederationDiscussionModifyFragment.DiscussionModifyType.DETAIL_MODIFY));
            }
        });

        // getView() is available here because registerListener runs from onViewCreated.
        View btnBack = getView().findViewById(R.id.title_bar_common_back);
        btnBack.setOnClickListener(v -> onBackPressed());

        //会话免打扰按钮点击
        mMessageNoDisturbingSwitcher.setOnClickNotPerformToggle(() -> {

            // Inverted: turning no-disturb on sends notifyEnabled false. On success the shield
            // value is stored locally and the switch flipped; the request also carries the
            // language short code.
            boolean isOn = !mMessageNoDisturbingSwitcher.isChecked();
            ConversionConfigSettingRequest conversionConfigRequest = new ConversionConfigSettingRequest();
            ConversionConfigSettingParticipant conversionConfigSettingParticipant = new ConversionConfigSettingParticipant(mChatIdentifier, mDomainId, mChatInfoType);
            conversionConfigRequest.setParticipant(conversionConfigSettingParticipant);
            conversionConfigRequest.setNotifyEnabled(!isOn);
            conversionConfigRequest.setLanguage(mStrTranslationShortName);
            ConfigSettingsManager.INSTANCE.setConversationSettingRemote(conversionConfigRequest, new BaseCallBackNetWorkListener() {
                @Override
                public void onSuccess() {
                    setSessionShieldSetting(isOn);
                    checkDiscussionHelperHideStatus();
                }

                @Override
                public void networkFail(int errorCode, String errorMsg) {
                    ErrorHandleUtil.handleError(errorCode, errorMsg);
                }
            });

        });

        //设置按钮点击
        mSwitchBtnSyncWeChat.setOnClickNotPerformToggle(() -> {
            // User sessions go through the conversation-settings API and Discussion sessions
            // through the discussion-settings API; both store the result in LoginUserInfo and flip
            // the switch on success, and other types do nothing. Error toasts are skipped when
            // detached, because they call getString.
            boolean isOpen = !mSwitchBtnSyncWeChat.isChecked();
            if (SessionType.User.equals(mChatInfoType)) {
                ConversionConfigSettingRequest conversionConfigRequest = new ConversionConfigSettingRequest();
                ConversionConfigSettingParticipant conversionConfigSettingParticipant = new ConversionConfigSettingParticipant(mChatIdentifier, mDomainId, mChatInfoType);
                conversionConfigRequest.setParticipant(conversionConfigSettingParticipant);
                conversionConfigRequest.setWeixinSyncEnabled(isOpen);
                ConfigSettingsManager.INSTANCE.setConversationSettingRemote(conversionConfigRequest, new BaseCallBackNetWorkListener() {
                    @Override
                    public void onSuccess() {
                        mSwitchBtnSyncWeChat.setChecked(isOpen);
                        LoginUserInfo.getInstance().setWeChatConversationSettings(mActivity, mChatIdentifier, isOpen);
                    }

                    @Override
                    public void networkFail(int errorCode, String errorMsg) {
                        if (isAdded()) {
                            wechatSettingErrorToast(isOpen);
                        }
                    }
                });
            } else if (SessionType.Discussion.equals(mChatInfoType)) {
                DiscussionSettingsRequest request = new DiscussionSettingsRequest();
                request.weChatSyncEnable = isOpen;
                DiscussionManager.getInstance().setDiscussionSettings(mActivity, mChatIdentifier, request, new UserSyncNetService.OnUserConversationsListener() {
                    @Override
                    public void onSetConversationsSuccess() {
                        mSwitchBtnSyncWeChat.setChecked(isOpen);
                        LoginUserInfo.getInstance().setWeChatConversationSettings(mActivity, mChatIdentifier, isOpen);
                    }
                    @Override
                    public void networkFail(int errorCode, String errorMsg) {
                        if (isAdded()) {
                            wechatSettingErrorToast(isOpen);
                        }
                    }
                });
            }
        });

        // With volumes enabled it opens the document center for the discussion, passing whether an
        // org code exists as the last flag. Otherwise it opens the dropbox screen, whose refresh
        // flag is true when no refresh id has been stored for this discussion.
        mLlDiscussionFile.setOnClickListener(v -> {
            if (null == mDiscussion) {
                return;
            }

            if (!DomainSettingsManager.getInstance().disableVolume()) {
                DocIntentParams intentParams = new DocIntentParams();
                intentParams.setDisplayName(mDiscussion.mName);
                intentParams.setVolumeId(mDiscussion.mDiscussionId);
                intentParams.setVolumeType(mDiscussion.getDocDiscussionType());
                intentParams.setOwnerCode(mDiscussion.getDocOwnerCodeCompatible());
                DocDirActivity.Companion.startActivity(getActivity(), intentParams, true, true, !TextUtils.isEmpty(mDiscussion.getOrgCodeCompatible()));
            } else {
                String dropbox_refresh_id = PersonalShareInfo.getInstance().getDropboxRefreshId(mActivity, mDiscussion.mDiscussionId);
                startActivity(OrgDropboxActivity.getIntent(mActivity,
                        Dropbox.SourceType.Discussion,
                        mDiscussion.mDiscussionId,
                        mDiscussion.mDomainId, getString(R.string.group_file),
                        mDiscussion.mName, null, null, null, TextUtils.isEmpty(dropbox_refresh_id), false));
            }
        });

        // Only plain Discussion sessions send the watermark change; success shows a toast, then
        // handleWatermarkAction updates switch, cache and repository.
        mWatermarkSwitcher.setOnClickNotPerformToggle(() -> {
            boolean isOpen = !mWatermarkSwitcher.isChecked();
            if (isSourceDiscussionType()) {
                DiscussionSettingsRequest request = new DiscussionSettingsRequest();
                request.watermarkEnable = isOpen;
                DiscussionManager.getInstance().setDiscussionSettings(mActivity, mChatIdentifier, request, new UserSyncNetService.OnUserConversationsListener() {
                    @Override
                    public void onSetConversationsSuccess() {
                        AtworkToast.showToast(getString(R.string.setting_success));
                        handleWatermarkAction(isOpen);
                    }
                    @Override
                    public void networkFail(int errorCode, String errorMsg) {
                        ErrorHandleUtil.handleError(errorCode, errorMsg);
                    }
                });
            }
        });


        mRlDiscussionAvatar.setOnClickListener(v -> {});

        // Opens the member picker for this discussion with select mode 2, after clearing earlier
        // picks; the result returns on request code 2.
        if(null != mRlOwnerTransfer) {
            mRlOwnerTransfer.setOnClickListener(v -> {
                SelectedContactList.clear();
                DiscussionMemberSelectControlAction discussionMemberSelectControlAction = new DiscussionMemberSelectControlAction();
                discussionMemberSelectControlAction.setDiscussionId(mDiscussion.mDiscussionId);
                discussionMemberSelectControlAction.setSelectMode(2);

                startActivityForResult(DiscussionMemberSelectActivity.getIntent(getActivity(), discussionMemberSelectControlAction), 2);
            });
        }

        // Looks up the dropbox configuration for this discussion's id.
        mDiscussionFileSettingView.setOnClickListener(view -> DropboxConfigManager.getInstance().syncGetDropboxConfigBySourceId(mActivity, mDiscussion.mDiscussionId));

        if(null != mSwitchBtnOwnerOnlyAdd) {

            mSwitchBtnOwnerOnlyAdd.setOnClickNotPerformToggle(() -> {
                // Target is the opposite of the switch state; on success the value is also written
                // to the local ONLY_OWNER_ADD config, which the QR row and member-tile logic read.
                boolean isOpen = !mSwitchBtnOwnerOnlyAdd.isChecked();

                DiscussionSettingsRequest request = new DiscussionSettingsRequest();
                request.ownerControl = isOpen;

                DiscussionManager.getInstance().setDiscussionSettings(mActivity, mChatIdentifier, request, new UserSyncNetService.OnUserConversationsListener() {
                    @Override
                    public void onSetConversationsSuccess() {
                        updateSwitchBtnOwnOnlyAddStatus(mDiscussion, isOpen);
                        AtworkToast.showToast(FederationChatInfoFragment.this.getString(R.string.setting_success));
                    }
                    @Override
                    public void networkFail(int errorCode, String errorMsg) {
                        ErrorHandleUtil.handleError(errorCode, errorMsg);
                    }
                });
            });
        }

        mDiscussionSearchChatContentView.setOnClickListener(v -> SearchChatContentActivity.Companion.startActivity(mActivity, mChatIdentifier));

        // Passes the whole session object, which is null when the fragment was started with
        // separate extras.
        mPinMessagesView.setOnClickListener(v -> PinMessagesActivity.Companion.startActivity(mActivity, mSession));

        mRlDiscussionManager.setOnClickListener(v -> {
            FragmentActivity fa = getActivity();
            if (fa == null) {
                return;
            }
            DiscussionManagerActivity.startActivity(fa, mDiscussion);
        });

        mRlDiscussionIdentityArea.setOnClickListener(v -> {
            FragmentActivity fa = getActivity();
            if (fa == null) {
                return;
            }
            DiscussionTemplateIdentityActivity.startActivity(fa, mDiscussion);
        });

        mVComplainView.setOnClickListener(v -> routeComplain());
    }

    /**
     * Builds a complaint URL for plain user or discussion chats only: type, the user or discussion
     * id, and the avatar media id when known. A user chat without a loaded user gets just
     * type=user and user_id. The page opens in a web view with sharing off; other session types do
     * nothing.
     */
    private void routeComplain() {
        if (isSourceUserType()) {
            String url = ComplainManager.getUrl();
            url = UrlHandleHelper.addParam(url, "type", "user");
            url = UrlHandleHelper.addParam(url, "user_id", mChatIdentifier);
            String avatarMediaId = mUserInfoP2pChat != null ? mUserInfoP2pChat.mAvatar : null;
            if (!StringUtils.isEmpty(avatarMediaId)) {
                url = UrlHandleHelper.addParam(url, "avatar", avatarMediaId);
            }
            WebViewControlAction webViewControlAction = WebViewControlAction.newAction().setNeedShare(false);
            WebViewControlActionExtensionKt.setComplainEntryUrl(webViewControlAction, url);
            startActivity(WebViewActivity.getIntent(getActivity(), webViewControlAction));
        }else if(isSourceDiscussionType()) {
            String url = ComplainManager.getUrl();
            url = UrlHandleHelper.addParam(url, "type", "discussion");
            url = UrlHandleHelper.addParam(url, "discussion_id", mChatIdentifier);
            String avatarMediaId = mDiscussion != null ? mDiscussion.mAvatar : null;
            if (!StringUtils.isEmpty(avatarMediaId)) {
                url = UrlHandleHelper.addParam(url, "avatar", avatarMediaId);
            }
            WebViewControlAction webViewControlAction = WebViewControlAction.newAction().setNeedShare(false);
            WebViewControlActionExtensionKt.setComplainEntryUrl(webViewControlAction, url);
            startActivity(WebViewActivity.getIntent(getActivity(), webViewControlAction));
        }
    }

    private void checkDiscussionHelperHideStatus() {
        if (SessionType.Discussion.equals(mChatInfoType)) {
        }
    }

    /**
     * Rebuilds the light app's session after a pin change: reuses the cached session or creates
     * one, then refreshes name, type, timestamp and entry. The mobile access endpoint becomes the
     * entry URL when the app is a LightApp. The session is then saved and listeners are notified.
     */
    private void refreshLightAppTop() {
        AppManager.getInstance().queryApp(mActivity, mChatIdentifier, mOrgId, new AppManager.GetAppFromMultiListener() {
            @Override
            public void onSuccess(@NonNull App app) {
                Session s = ChatSessionDataWrap.getInstance().getSession(mChatIdentifier, null);
                if (null == s) {
                    s = new Session();
                }
                s.identifier = mChatIdentifier;
                s.name = app.getTitleI18n(W6sKt.getCtxApp());
                s.type = SessionType.LightApp;
                s.lastTimestamp = TimeUtil.getCurrentTimeInMillis();
                s.entryType = Session.EntryType.To_URL;
                if (app instanceof LightApp) {
                    if (((LightApp) app).mAccessEndPoints != null) {
                        s.entryValue = ((LightApp) app).mAccessEndPoints.get("MOBILE");
                    }
                }
                // Checking mSessionMap before adding keeps the list from getting a second entry
                // for a session that is already cached.
                if (!ChatSessionDataWrap.getInstance().mSessionMap.containsKey(mChatIdentifier)) {
                    ChatSessionDataWrap.getInstance().getSessions().add(s);
                }

                ChatDaoService.getInstance().sessionRefresh(s);
                SessionRefreshHelper.notifyRefreshSession();
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
                ErrorHandleUtil.handleError(errorCode, errorMsg);
            }
        });
    }

    /**
     * Picks the open-failed or close-failed message from the state that was being set, and shows
     * it as a long toast.
     */
    public void wechatSettingErrorToast(boolean isOpen) {
        if (isOpen) {
            AtworkToast.showLongToast(getString(R.string.open_setting_we_chat_sync_fail));
        } else {
            AtworkToast.showLongToast(getString(R.string.close_setting_we_chat_sync_fail));
        }
    }

    /**
     * Unregisters first so repeated calls never register a receiver twice. Refresh and finish
     * receivers go through the activity's LocalBroadcastManager, the session-invalid one through
     * the application context's; getInstance yields the same process-wide manager in both cases.
     */
    private void registerBroadcast() {
        unregisterBroadcast();
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mRefreshChatInfoBroadcastReceiver, new IntentFilter("refresh_chat_info"));
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mSideBroadcast, new IntentFilter("ACTION_FINISH"));
        LocalBroadcastManager.getInstance(W6sKt.getCtxApp()).registerReceiver(mSessionInvalidBroadcast, new IntentFilter("SESSION_INVALID"));
    }

    private void unregisterBroadcast() {
        LocalBroadcastManager.getInstance(W6sKt.getCtxApp()).unregisterReceiver(mSessionInvalidBroadcast);
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mRefreshChatInfoBroadcastReceiver);
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mSideBroadcast);
    }

    /**
     * Limits the intro to the screen width minus the label's measured width and 60 dp. With a 1080
     * px screen, a 240 px label and 60 dp at 3x density (180 px), the max width is 660 px.
     * Returning true lets each draw proceed.
     */
    private void setDetailInfoTvMaxWidth() {
        mDiscussionDetailLabel.getViewTreeObserver().addOnPreDrawListener(() -> {
            int maxWidth = ScreenUtils.getScreenWidth(getActivity()) - mDiscussionDetailLabel.getMeasuredWidth() - DensityUtil.dip2px(60.0f);
            // set only when it changes: setting it lays the view out again, which drew again without end
            if (maxWidth != mDiscussionDetailInfoView.getMaxWidth()) mDiscussionDetailInfoView.setMaxWidth(maxWidth);
            return true;
        });
    }

    /**
     * In an expanded federation member list, back returns to small mode instead of leaving;
     * otherwise backResultCode becomes the activity result and the screen finishes. isShown is
     * also false when a parent of the info view is hidden.
     */
    @Override
    protected boolean onBackPressed() {
        if(isSourceFederationDiscussionType() && !mDiscussionInfoView.isShown()){
            mFederationDiscussionHandler.federationDiscussionSmallMode(mFederationDiscussion);
        }else {
            mActivity.setResult(backResultCode);
            finish();
        }
        return false;
    }

    /**
     * Loads, edits and renders a federation discussion; it shares the view fields and
     * mFederationDiscussion with the fragment.
     */
    class FederationDiscussionHandler {

        /**
         * Shows the sections any federation discussion has, and hides translation when either the
         * app config or BeeWorks disables it. The query's success stores the discussion, refreshes
         * the exit and avatar rows, then redraws the info. The first load forces small mode, and
         * the progress dialog is dismissed.
         */
        public void loadFederationDiscussion() {
            if (mSmallMode) {
                mDiscussionInfoView.setVisibility(View.VISIBLE);
            }

            mDiscussionSearchChatContentView.setVisibility(View.VISIBLE);

            mLlIntelligentTranslation.setVisibility(View.VISIBLE);
            if (!AtworkConfig.openTextTranslate() || !BeeWorks.getInstance().config.beeWorkTextTranslate.mEnabled) {
                mLlIntelligentTranslation.setVisibility(View.GONE);
            }

            FederationDiscussionManagerJavaExtension.queryFederationDiscussionCombo(FederationDiscussionManager.INSTANCE, mActivity, mChatIdentifier, mDomainId, new BaseNetWorkListener<FederationDiscussion>() {
                @Override
                public void onSuccess(FederationDiscussion federationDiscussion) {
                    mFederationDiscussion = federationDiscussion;

                    refreshFederationDiscussionOwnerViewIfYouOwner();
                    syncFederationDiscussionMembersUserInfo(federationDiscussion);
                }

                @Override
                public void networkFail(int errorCode, String errorMsg) {
                    if (null != mProgressDialogHelper) {
                        mProgressDialogHelper.dismiss();
                    }

                    // Not-found means the user is no longer in the discussion: the session and the
                    // local discussion are removed and a dialog leads back to the main screen.
                    if (AtworkConstants.USER_NOT_FOUND_IN_DISCUSSION == errorCode) {
                        ChatSessionDataWrap.getInstance().removeSessionSafely(mChatIdentifier);
                        FederationDiscussionManagerJavaExtension.localFederationDiscussionRemove(FederationDiscussionManager.INSTANCE, mDomainId, mChatIdentifier);
                        showKickDialog(R.string.discussion_not_found, dialog -> MainRouter.back2Main(mActivity, false, mDomainId));

                        // mFederationDiscussion may still be null here, in which case
                        // federationDiscussionSmallMode returns without changes.
                        federationDiscussionSmallMode(mFederationDiscussion);
                    } else {
                        ErrorHandleUtil.handleTokenError(errorCode, errorMsg);
                    }
                }

                // Called from onSuccess: redraws from the returned discussion, forces small mode
                // on the first load only, then dismisses the dialog and clears the first-load
                // flag.
                public void syncFederationDiscussionMembersUserInfo(@NonNull FederationDiscussion federationDiscussion) {
                    mFederationDiscussionHandler.refreshFederationDiscussionInfo(federationDiscussion);
                    if (mIsFirstTimeLoad) {
                        mFederationDiscussionHandler.federationDiscussionSmallMode(federationDiscussion);
                    }
                    mProgressDialogHelper.dismiss();
                    mIsFirstTimeLoad = false;
                }
            });

        }

        /**
         * Sends the picks as invitees to this federation and discussion; success replaces
         * mFederationDiscussion with the returned copy and redraws. Both callbacks clear
         * mIsChangingMember so onResume can reload again.
         */
        private void inviteMembersFederationDiscussionRemote(FederationDiscussion discussion, List<ShowListItem> selectContacts) {
            FederationDiscussionManagerJavaExtension.federationDiscussionInviteFromContact(FederationDiscussionManager.INSTANCE,mActivity, discussion.getFederationId(), discussion.getDiscussionId(), selectContacts, new BaseNetWorkListener<FederationDiscussion>() {
                @Override
                public void onSuccess(FederationDiscussion federationDiscussion) {
                    mIsChangingMember = false;
                    mProgressDialogHelper.dismiss();
                    mFederationDiscussion = federationDiscussion;
                    mFederationDiscussionHandler.refreshFederationDiscussionInfo(federationDiscussion);
                }

                @Override
                public void networkFail(int errorCode, String errorMsg) {
                    mIsChangingMember = false;
                    mProgressDialogHelper.dismiss();
                    ErrorHandleUtil.handleError(ErrorHandleUtil.Module.Group, errorCode, errorMsg);
                }

            });
        }

        /**
         * Refuses to remove the owner by comparing the picked id with the owner's federation user
         * id. Success stores the returned discussion and redraws 100 ms later through a Handler on
         * the calling thread's looper.
         */
        private void kickMemberFederationDiscussion(FederationDiscussion discussion, ShowListItem item) {
            if (mFederationDiscussion.getOwner() != null) {
                if (item.getId().equals(mFederationDiscussion.getOwner().getFederationUserId())) {
                    AtworkToast.showToast(getResources().getString(R.string.not_allowed_delete_owner));
                    return;
                }
            }

            mProgressDialogHelper.show(false);
            FederationDiscussionManagerJavaExtension.federationDiscussionKickFromContact(FederationDiscussionManager.INSTANCE,mActivity, discussion.getFederationId(), discussion.getDiscussionId(), item, new BaseNetWorkListener<FederationDiscussion>() {
                @Override
                public void onSuccess(FederationDiscussion federationDiscussion) {
                    mFederationDiscussion = federationDiscussion;
                    new Handler().postDelayed(() -> mFederationDiscussionHandler.refreshFederationDiscussionInfo(federationDiscussion), 100);
                    AtworkToast.showToast(getResources().getString(R.string.remove_group_member_db_success));
                    if (null != mProgressDialogHelper) {
                        mProgressDialogHelper.dismiss();
                    }
                }

                @Override
                public void networkFail(int errorCode, String errorMsg) {
                    if (null != mProgressDialogHelper) {
                        mProgressDialogHelper.dismiss();
                    }
                    ErrorHandleUtil.handleError(ErrorHandleUtil.Module.Group, errorCode, errorMsg);
                }
            });
        }

        /**
         * Creates a discussion in mDomainId from the picks plus the peer. Success opens its chat
         * with return_back set; a null result only dismisses the dialog.
         */
        private void createFederationDiscussionRemote(List<ShowListItem> selectContacts) {
            FederationDiscussionManagerJavaExtension.federationDiscussionCreateFromContacts(FederationDiscussionManager.INSTANCE, mActivity, mDomainId, selectContacts, new BaseNetWorkListener<FederationDiscussion>() {
                @Override
                public void networkFail(int errorCode, String errorMsg) {
                    mProgressDialogHelper.dismiss();
                    ErrorHandleUtil.handleError(ErrorHandleUtil.Module.Group, errorCode, errorMsg);
                }

                @Override
                public void onSuccess(FederationDiscussion federationDiscussion) {
                    mProgressDialogHelper.dismiss();
                    if (federationDiscussion == null) {
                        return;
                    }
                    Intent intent = ChatDetailActivity.getIntentStandard(getActivity(), federationDiscussion.getDiscussionId());
                    intent.putExtra("return_back", true);
                    startActivity(intent);
                }
            });
        }


        /**
         * On success shows the exit toast, returns to the main screen for this domain and finishes
         * this one.
         */
        private void quitFederationDiscussion(FederationDiscussion discussion) {
            mProgressDialogHelper.show();
            FederationDiscussionManagerJavaExtension.federationDiscussionQuit(FederationDiscussionManager.INSTANCE, mActivity, discussion, new BaseCallBackNetWorkListener() {
                @Override
                public void networkFail(int errorCode, String errorMsg) {
                    mProgressDialogHelper.dismiss();
                    ErrorHandleUtil.handleError(ErrorHandleUtil.Module.Group, errorCode, errorMsg);
                }

                @Override
                public void onSuccess() {
                    mProgressDialogHelper.dismiss();
                    AtworkToast.showToast(getResources().getString(R.string.exit_discussion_success));

                    MainRouter.back2Main(mActivity, false, mDomainId);
                    finish();
                }
            });
        }

        /**
         * On success opens the federation's main screen when the federation is in the local store,
         * then finishes; without it the screen only finishes. A detached fragment skips all UI
         * work in both callbacks.
         */
        private void dismissFederationDiscussion(FederationDiscussion federationDiscussion) {
            mHandlingDismiss = true;
            mProgressDialogHelper.show();
            FederationDiscussionManagerJavaExtension.federationDiscussionDismiss(FederationDiscussionManager.INSTANCE,mActivity, federationDiscussion.getFederationId(), federationDiscussion.getDiscussionId(), new BaseCallBackNetWorkListener() {
                @Override
                public void onSuccess() {
                    mHandlingDismiss = false;
                    if (!isAdded()) {
                        return;
                    }

                    AtworkToast.showToast(getResources().getString(R.string.dismiss_discussion_success));
                    mProgressDialogHelper.dismiss();

                    Federation federation = FederationManager.INSTANCE.queryLocalFederationOrNull(mActivity, federationDiscussion.getFederationId());
                    if(federation != null){
                        startActivity(FederationMainActivity.getIntent(mActivity, federation));
                    }
                    finish();
                }

                @Override
                public void networkFail(int errorCode, String errorMsg) {
                    mHandlingDismiss = false;
                    if (isAdded()) {
                        mProgressDialogHelper.dismiss();
                        toastOver(getResources().getString(R.string.exit_discussion_fail));
                    }
                }
            });
        }

        /**
         * Sends only the avatar field in the profile update; success stores the returned
         * discussion and redraws the avatar rows, and dismissUpdatingHelper runs in both
         * callbacks.
         */
        private void modifyFederationDiscussionAvatar(FederationDiscussion federationDiscussion, String mediaId){

            FederationDiscussionProfileData federationDiscussionProfileData = new FederationDiscussionProfileData();
            federationDiscussionProfileData.setAvatar(mediaId);

            FederationDiscussionManagerJavaExtension.federationDiscussionProfileModify(FederationDiscussionManager.INSTANCE, mActivity, federationDiscussion.getFederationId(), federationDiscussion.getDiscussionId(), federationDiscussionProfileData, new BaseNetWorkListener<FederationDiscussion>() {
                @Override
                public void onSuccess(FederationDiscussion federationDiscussion) {
                    mFederationDiscussion = federationDiscussion;
                    toast(R.string.modify_group_info_success);
                    dismissUpdatingHelper();
                    setFederationDiscussionAvatarView();
                }

                @Override
                public void networkFail(int errorCode, String errorMsg) {
                    ErrorHandleUtil.handleError(ErrorHandleUtil.Module.Group, errorCode, errorMsg);
                    dismissUpdatingHelper();
                }
            });
        }

        /**
         * Refreshes the two rows that depend on ownership: the exit text and the avatars.
         */
        private void refreshFederationDiscussionOwnerViewIfYouOwner() {
            refreshExitFederationDiscussionView(mFederationDiscussion);
            setFederationDiscussionAvatarView();
        }

        /**
         * The basic-info logo is set in both branches; the editable avatar row only for the owner,
         * both keyed by discussion id and federation id.
         */
        private void setFederationDiscussionAvatarView() {
            AvatarHelper.setFederationDiscussionAvatarById(mIvDiscussionLogoInBasicInfoArea, mFederationDiscussion.getDiscussionId(), mFederationDiscussion.getFederationId(), true, true);
            if (isFederationDiscussionYouOwner(mFederationDiscussion)) {
                mRlDiscussionAvatar.setVisibility(View.VISIBLE);
                AvatarHelper.setFederationDiscussionAvatarById(mIvDiscussionAvatar, mFederationDiscussion.getDiscussionId(), mFederationDiscussion.getFederationId(), true, true);
            } else {
                mRlDiscussionAvatar.setVisibility(View.GONE);
            }
        }

        /**
         * Same thresholds as setDiscussionInfoMoreStatus, counted over the federation member list:
         * 7, 8 or 9 members for two, one or no tiles.
         */
        private void setFederationDiscussionInfoMoreStatus(FederationDiscussion federationDiscussion) {
            if (mHasMoreShow) {
                if (CanOperationType.CanAddAndRemove.equals(mCanOperationType)) { // 只有当群成员大于等于7时才显示展开箭头
                    if (7 <= federationDiscussion.getMembers().size()) {
                        mChatInfoMoreView.setVisibility(View.VISIBLE);
                        return;
                    }
                } else if (CanOperationType.OnlyCanAdd.equals(mCanOperationType)) { // 只有当群成员大于等于8时才显示展开箭头
                    if (8 <= federationDiscussion.getMembers().size()) {
                        mChatInfoMoreView.setVisibility(View.VISIBLE);
                        return;
                    }
                } else {  // 只有当群成员大于等于9时才显示展开箭头
                    if (9 <= federationDiscussion.getMembers().size()) {
                        mChatInfoMoreView.setVisibility(View.VISIBLE);
                        return;
                    }
                }

            }
            mChatInfoMoreView.setVisibility(View.GONE);
        }

        /**
         * Collapsed view: shows info, other settings, search and the divider, resets mHasMoreShow
         * and mSmallMode, shrinks the adapter, then recomputes the arrow and the title. Returns
         * early when detached or when no discussion is loaded.
         */
        private void federationDiscussionSmallMode(FederationDiscussion federationDiscussion) {
            if (!isAdded()) {
                return;
            }

            if (federationDiscussion == null) {
                return;
            }

            mDiscussionInfoView.setVisibility(View.VISIBLE);
            mOtherInfoView.setVisibility(View.VISIBLE);
            mDiscussionSearchChatContentView.setVisibility(View.VISIBLE);
            mVChatInfoUserListDivider.setVisibility(View.VISIBLE);
            mHasMoreShow = true;
            mSmallMode = true;
            mChatInfoUserListBaseAdapter.smallModel();
            setFederationDiscussionInfoMoreStatus(federationDiscussion);
            setFederationDiscussionViewTitle(federationDiscussion);
            mSlContentRoot.setBackgroundColor(SkinThemeResource.getColor(W6sKt.getCtxApp(), R.color.skin_surface_background1_normal));
        }

        /**
         * Expanded view hides the surrounding sections and the pin row. The arrow is hidden, and
         * mHasMoreShow cleared, only when the adapter reports no more members.
         */
        private void federationDiscussionNotSmallMode(FederationDiscussion federationDiscussion) {
            mDiscussionInfoView.setVisibility(View.GONE);
            mOtherInfoView.setVisibility(View.GONE);
            mDiscussionSearchChatContentView.setVisibility(View.GONE);
            mPinMessagesView.setVisibility(View.GONE);
            if (!mChatInfoUserListBaseAdapter.hasMore()) {
                mChatInfoMoreView.setVisibility(View.GONE);
                mHasMoreShow = false;
            }
            mVChatInfoUserListDivider.setVisibility(View.GONE);
            mSmallMode = false;

            setFederationDiscussionViewTitle(federationDiscussion);

            mSlContentRoot.setBackgroundColor(SkinThemeResource.getColor(W6sKt.getCtxApp(), R.color.skin_surface_background1_normal));
        }

        /**
         * The owner gets add and remove tiles, others the add tile, each only when entry is
         * enabled in the discussion config; no internal-discussion or owner-only-add checks apply
         * to federation discussions.
         */
        private void refreshFederationDiscussionAdapterAndOperationType(FederationDiscussion federationDiscussion) {
            if (isFederationDiscussionYouOwner(federationDiscussion)) {
                mCanOperationType = getCanAddAndRemoveCheckConfig();
                mChatInfoUserListBaseAdapter.setUserContactItemList(mCanOperationType, federationDiscussion.getMembers());
                setFederationDiscussionInfoMoreStatus(federationDiscussion);
            } else {
                mCanOperationType = getOnlyCanAddCheckConfig();
                mChatInfoUserListBaseAdapter.setUserContactItemList(mCanOperationType, federationDiscussion.getMembers());
                setFederationDiscussionInfoMoreStatus(federationDiscussion);
            }
        }

        /**
         * Ownership is decided synchronously by isYouOwnerSync on the given discussion.
         */
        private boolean isFederationDiscussionYouOwner(FederationDiscussion federationDiscussion) {
            return FederationDiscussionKt.isYouOwnerSync(federationDiscussion);
        }

        /**
         * The button is shown in both cases: dismiss text for the owner, exit text for others.
         */
        private void refreshExitFederationDiscussionView(@NonNull FederationDiscussion federationDiscussion) {
            if (isFederationDiscussionYouOwner(federationDiscussion)) {
                mExitGroupView.setText(R.string.dismiss_group);
            } else {
                mExitGroupView.setText(R.string.exit_group);
            }
            mExitGroupView.setVisibility(View.VISIBLE);
        }

        /**
         * Returns early when detached. The intro is read from mFederationDiscussion, which each
         * caller sets to the same object first, and a null intro becomes an empty string.
         */
        private void refreshFederationDiscussionInfo(FederationDiscussion federationDiscussion) {
            if (!isAdded()) {
                return;
            }
            if(!isFederationDiscussionYouOwner(federationDiscussion)){
                mIvDiscussionNameArrow.setVisibility(View.GONE);
                mIvDiscussionLabelArrow.setVisibility(View.GONE);
            }
            mDiscussionNameView.setText(federationDiscussion.getShowName());
            mDiscussionCountView.setText(getResources().getString(R.string.person, "" + federationDiscussion.getMembers().size()));

            mDiscussionCreateTimeView.setText(TimeUtil.getStringForMillis(federationDiscussion.getCreateTime(), TimeUtil.getTimeFormat1(W6sKt.getCtxApp())));
            mTvDiscussionNameInBasicInfoArea.setText(federationDiscussion.getShowName());

            setFederationDiscussionViewTitle(federationDiscussion);

            refreshFederationDiscussionOwnerInfoView(federationDiscussion);

            String intro = mFederationDiscussion.getIntro();
            if (intro == null) {
                intro = "";
            }
            mDiscussionDetailInfoView.setText(intro);
            // 当简介超出一行，自动调整文本对齐样式
            mDiscussionDetailInfoView.post(() -> {
                // Runs after layout so getLineCount is meaningful; a one-line intro keeps its
                // layout gravity.
                if (mDiscussionDetailInfoView.getLineCount() > 1) {
                    mDiscussionDetailInfoView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                }
            });
            refreshFederationDiscussionAdapterAndOperationType(federationDiscussion);
        }

        private void setFederationDiscussionViewTitle(FederationDiscussion federationDiscussion) {
            int resId = mSmallMode ? R.string.chat_info_title_group_info : R.string.chat_info_title_group_members;
            mTvTitle.setText(getResources().getString(resId, "" + federationDiscussion.getMembers().size()));
        }

        /**
         * Federation owners are resolved as FederationUser participants by federation id and
         * federation user id. With no owner the row stays visible with an empty name and avatar.
         */
        private void refreshFederationDiscussionOwnerInfoView(FederationDiscussion federationDiscussion) {
            if (null != federationDiscussion.getOwner()) {
                showDiscussionOwnerView();
                SetReadableNameParams requestParams = SetReadableNameParams.newSetReadableNameParams()
                        .setTextView(mTvDiscussionOwnerName)
                        .setUserId(federationDiscussion.getOwner().getFederationUserId())
                        .setDomainId(federationDiscussion.getOwner().getFederationId())
                        .setUserType(ParticipantType.FederationUser);

                ContactShowNameHelper.setReadableNames(requestParams);
                AvatarHelper.setFederationUserAvatarById(mIvDiscussionOwnerAvatar, federationDiscussion.getOwner().getFederationUserId(), federationDiscussion.getOwner().getFederationId(), false, true);
            } else {
                showDiscussionOwnerView();
                mIvDiscussionOwnerAvatar.setImageDrawable(null);
                mTvDiscussionOwnerName.setText("");
            }
        }
    }

    /**
     * Loads a one-to-one federation chat and shows the peer as the only member.
     */
    class FederationUserHandler {

        /**
         * File-transfer chats hide the grid, the notice row and translation; translation is also
         * hidden when disabled by config. Exit and discussion info are hidden for a one-to-one
         * chat. Success stores the peer, hides the owner rows and lists the peer with the add tile
         * when entry is enabled.
         */
        public void loadFederationUser(){
            mLlIntelligentTranslation.setVisibility(View.VISIBLE);
            if(FileTransferService.INSTANCE.needVariation(mChatIdentifier)) {
                mGridView.setVisibility(View.GONE);
                mRlNewMsgNotice.setVisibility(View.GONE);
                mLlIntelligentTranslation.setVisibility(View.GONE);
            }
            if(!AtworkConfig.openTextTranslate() || !BeeWorks.getInstance().config.beeWorkTextTranslate.mEnabled) {
                mLlIntelligentTranslation.setVisibility(View.GONE);
            }

            mDiscussionSearchChatContentView.setVisibility(View.VISIBLE);

            mExitGroupView.setVisibility(View.GONE);
            mDiscussionInfoView.setVisibility(View.GONE);
            mCanOperationType = getOnlyCanAddCheckConfig();

            FederationUserManagerJavaExtension.queryFederationUser(FederationUserManager.INSTANCE, mActivity, mDomainId, mChatIdentifier, new BaseNetWorkListener<FederationUser>() {
                @Override
                public void onSuccess(FederationUser federationUser) {
                    mFederationUser = federationUser;
                    setFederationUserSyncView();
                    mChatInfoUserListBaseAdapter.setUserContactItemList(getOnlyCanAddCheckConfig(), ListUtil.makeSingleList(mFederationUser));
                }

                @Override
                public void networkFail(int errorCode, String errorMsg) {
                    ErrorHandleUtil.handleTokenError(errorCode, errorMsg);
                }
            });
        }
    }

    /**
     * Callbacks from the member grid and adapter: add opens a picker, remove switches to remove
     * mode, removeUser kicks one member.
     */
    public interface AddOrRemoveListener {

        void add();

        void remove();

        void removeUser(ShowListItem item);
    }


    /**
     * Re-applies skin colours, rebuilds the discussion entry views, whose divider colour is read
     * when they are created, and redraws the grid.
     */
    @Override
    public void applySkin() {
        super.applySkin();
        refreshSkinUI();
        refreshDiscussionEntries();

        mChatInfoUserListBaseAdapter.notifyDataSetChanged();
    }


    /**
     * The null check covers a skin change arriving before findViews has bound the grid.
     */
    private void refreshSkinUI() {
        if(null != mGridView) {
            mGridView.setBackgroundColor(SkinThemeResource.getColor(W6sKt.getCtxApp(), R.color.skin_surface_background1_normal));
        }
    }
}
