/*
 * Shows a login screen that either greets the last signed-in user or asks for an account name,
 * then asks FaceBioManager whether face login is on for that name. The last user is looked up in
 * the local user store from the stored login id; if none is found, the account input stays visible
 * and the register and SMS links are set from domain settings. When face login is on, a dialog
 * offers face or password login. The face path may first open a biometric-use agreement screen,
 * and a face photo arriving in onActivityResult is sent to LoginService as a face login request.
 * When face login is off, control goes to a password login activity. While mPreLoginUser is set,
 * its username overrides the typed text in every request.
 */
package com.selnotro.atwork.modules.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.AtworkToast;
import com.velbevan.workplus.ui.component.common.KeyboardRelativeLayout;
import com.velbevan.workplus.ui.component.common.OnKeyboardStateChangeListener;
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog;
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper;
import com.selnotro.atwork.api.sdk.UrlConstantManager;
import com.selnotro.atwork.api.sdk.auth.model.LoginWithFaceBioRequest;
import com.selnotro.atwork.api.sdk.faceBio.responseModel.IsFaceBioAuthResult;
import com.selnotro.atwork.api.sdk.net.HttpResult;
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager;
import com.selnotro.atwork.infrastructure.model.WebViewControlAction;
import com.selnotro.atwork.infrastructure.model.auth.LoginDeviceNeedAuthResult;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.plugin.face.OnFaceBioDetectListener;
import com.selnotro.atwork.infrastructure.plugin.face.OnFaceBioResultListener;
import com.selnotro.atwork.infrastructure.shared.CommonShareInfo;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AtworkConfig;
import com.selnotro.atwork.infrastructure.utils.DensityUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.infrastructure.utils.ViewUtil;
import com.selnotro.atwork.listener.TextWatcherAdapter;
import com.selnotro.atwork.manager.UserManager;
import com.selnotro.atwork.modules.app.activity.WebViewActivity;
import com.selnotro.atwork.modules.chat.util.ApplicationHelper;
import com.selnotro.atwork.modules.dev.activity.ApiSettingActivity;
import com.selnotro.atwork.modules.login.activity.LoginActivity;
import com.selnotro.atwork.modules.login.activity.LoginSignAgreementActivity;
import com.selnotro.atwork.modules.login.activity.LoginWithAccountActivity;
import com.selnotro.atwork.modules.login.listener.LoginNetListener;
import com.selnotro.atwork.modules.login.service.LoginService;
import com.selnotro.atwork.modules.login.util.LoginEvents;
import com.selnotro.atwork.modules.login.util.LoginHelper;
import com.selnotro.atwork.support.BackHandledFragment;
import com.selnotro.atwork.utils.ErrorHandleUtil;
import com.selnotro.atwork.utils.ImageCacheHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.w6s.W6sKt;
import com.w6s.face_bio_lib.FaceBioManager;
import com.w6s.face_bio_lib.FaceBioStrategyImpl;
import com.w6s.face_bio_lib.requester.FaceBioParams;

public class LoginWithAccountHavingFaceAuthFragment extends BackHandledFragment {

    private ImageView mAvatar;
    private View mAccountNameView;
    private TextView mUsername;
    private EditText mAccountName;
    private ImageView mClearBtn;

    private TextView mNextBtn;
    private TextView mApiSetting;
    private ImageView mSetting;
    private TextView mRegisterNewAccount;
    private TextView mUserSmsLogin;

    private ProgressDialogHelper mDialog;

    private KeyboardRelativeLayout mLoginResizeRelativeLayout;
    private ScrollView mLoginScrollView;
    private TextView mSwitchAccount;
    /**
     * Set and cleared only by the keyboard listener in initObserver; while false,
     * handleScrollWhenFocusInput never scrolls.
     */
    private boolean mKeyboardShow = false;

    /**
     * Remembered user shown by name and avatar. While non-null, checkFaceBio, useFaceBioLogin and
     * login use its mUsername instead of the account field, and the next button counts as filled.
     */
    private User mPreLoginUser;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_with_account_having_face_auth, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initObserver();
        registerListener();
    }

    @Override
    protected void findViews(View viewRoot) {
        mAvatar = (ImageView) viewRoot.findViewById(R.id.iv_login_user_avatar);
        mAccountNameView = viewRoot.findViewById(R.id.login_username_view);
        mUsername = (TextView) viewRoot.findViewById(R.id.tv_user_name);
        mAccountName = (EditText) viewRoot.findViewById(R.id.et_login_username);
        mClearBtn = (ImageView) viewRoot.findViewById(R.id.iv_login_username_cancel_btn);
        mNextBtn = (TextView) viewRoot.findViewById(R.id.bt_next);
        mApiSetting = (TextView) viewRoot.findViewById(R.id.tv_api_setting);
        // The API setting link is made visible here whatever the layout sets.
        mApiSetting.setVisibility(View.VISIBLE);
        mSetting = (ImageView) viewRoot.findViewById(R.id.iv_sync_messages_setting);
        mRegisterNewAccount = (TextView) viewRoot.findViewById(R.id.tv_login_register);
        mUserSmsLogin = (TextView) viewRoot.findViewById(R.id.tv_login_with_sms_code);
        mDialog = new ProgressDialogHelper(mActivity);
        mLoginResizeRelativeLayout = (KeyboardRelativeLayout) viewRoot.findViewById(R.id.login_layout);
        mLoginScrollView = (ScrollView) viewRoot.findViewById(R.id.login_scroll);

        mSwitchAccount = (TextView) viewRoot.findViewById(R.id.tv_switch_account);
    }

    private void initData() {
        // With no stored login user id there is no one to greet, so only the register and SMS
        // links are set up and the account field stays visible.
        if(StringUtils.isEmpty(LoginUserInfo.getInstance().getLoginUserId(getActivity()))) {
            handleMemberActivated();
            return;
        }

        String userId = LoginUserInfo.getInstance().getLoginUserId(getActivity());
        mPreLoginUser = UserManager.getInstance().queryLocalUser(userId);

        // The id may be stored while the local user record is gone; that case falls back to the
        // same blank-account setup.
        if(null == mPreLoginUser) {
            handleMemberActivated();
            return;
        }

        setAvatar(mPreLoginUser);
        mUsername.setText(mPreLoginUser.getShowName());

        // The account input is hidden because the remembered user's username is used instead. The
        // switch-account link is the way back to typing a name.
        mAccountNameView.setVisibility(View.GONE);
        onChangeLoginBtnStatus();

        mSwitchAccount.setVisibility(View.VISIBLE);

    }

    /**
     * Starts the avatar at the configured size and grows it to 100 dp only if the image loads. On
     * failure it returns to the configured size while the default icon is shown.
     */
    private void setAvatar(User user) {
        setAvatarSize(AtworkConfig.LOGIN_VIEW_CONFIG.getAvatarSize());

        ImageCacheHelper.displayImageByMediaId(user.mAvatar, mAvatar, getLoginAvatarImageOptions(), new ImageCacheHelper.ImageLoadedListener() {

            @Override
            public void onImageLoadedComplete(Bitmap bitmap) {
                setAvatarSize(100);
            }

            @Override
            public void onImageLoadedFail() {
                setAvatarSize(AtworkConfig.LOGIN_VIEW_CONFIG.getAvatarSize());
            }
        });

    }

    /**
     * Width and height both get the same dp value converted by DensityUtil.dip2px, so the avatar
     * stays square.
     */
    private void setAvatarSize(int size) {
        ViewGroup.LayoutParams layoutParams = mAvatar.getLayoutParams();
        layoutParams.height = DensityUtil.dip2px(size);
        layoutParams.width = DensityUtil.dip2px(size);
        mAvatar.setLayoutParams(layoutParams);
    }

    /**
     * Uses the default user icon while loading, for an empty media id and on failure. Images are
     * cached on disk and in memory.
     */
    public DisplayImageOptions getLoginAvatarImageOptions() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheOnDisk(true);
        builder.cacheInMemory(true);
        builder.showImageOnLoading(R.mipmap.w6s_skin_img_icon_login_user_default);
        builder.showImageForEmptyUri(R.mipmap.w6s_skin_img_icon_login_user_default);
        builder.showImageOnFail(R.mipmap.w6s_skin_img_icon_login_user_default);
        RoundedBitmapDisplayer roundedBitmapDisplayer = new RoundedBitmapDisplayer(180); //设置成圆角图片
        builder.displayer(roundedBitmapDisplayer);
        return builder.build();
    }

    private void registerListener() {
        mClearBtn.setOnClickListener(v -> mAccountName.setText(""));

        mNextBtn.setOnClickListener(v -> onBackPressed());

        mApiSetting.setOnClickListener(v -> ApiSettingActivity.startSetupApiSetting(mActivity));

        mSetting.setOnClickListener(v -> LoginEvents.openSyncMessageSetting(mActivity));

        mRegisterNewAccount.setOnClickListener(v -> {
            String url = String.format(UrlConstantManager.getInstance().getRegisterUrl());

            WebViewControlAction action = WebViewControlAction.newAction().setUrl(url).setTitle(getString(R.string.new_register)).setNeedShare(false);
            startActivity(WebViewActivity.getIntent(mActivity, action));
        });

        mUserSmsLogin.setOnClickListener(v -> {

            // Debug builds open a bundled asset page instead of the SMS login flow.
            if(W6sKt.isDebug()) {
                WebViewControlAction action = WebViewControlAction.newAction().setUrl("file:///android_asset/www/index_2.1.html?theme=red_envelope&watermark_enable=1");
                startActivity(WebViewActivity.getIntent(mActivity, action));
                return;
            }

            // A configured custom verification-code URL takes priority over the server's SMS login
            // URL.
            String url = AtworkConfig.hasCustomVerificationCodeUrl() ? AtworkConfig.AUTH_ROUTE_CONFIG.getCustomVerificationCodeLogin() : String.format(UrlConstantManager.getInstance().getSmsLoginUrl(""));

            WebViewControlAction action = WebViewControlAction.newAction().setUrl(url).setTitle(getString(R.string.valid_info)).setNeedShare(false);
            startActivity(WebViewActivity.getIntent(mActivity, action));
        });

        // A view holds one click listener, so this one replaces the earlier listener on the same
        // button; a tap runs the face-auth check.
        mNextBtn.setOnClickListener(v -> checkFaceBio());

        mAccountName.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                onChangeLoginBtnStatus();

                onCancelViewFocus(mClearBtn, s);
            }
        });

        // Clicking and gaining focus both go through handleScrollWhenFocusInput and then set
        // mLastInputHadFocus. Only the first of them after the keyboard appears can scroll.
        mAccountName.setOnClickListener(v -> {
            handleScrollWhenFocusInput();
            mLastInputHadFocus = true;
        });

        mAccountName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                handleScrollWhenFocusInput();
                mLastInputHadFocus = true;
            }
        });

        // Forgets the remembered user and returns to typed-account mode. mPreLoginUser is cleared
        // before onChangeLoginBtnStatus, so the button style then depends only on the typed text.
        mSwitchAccount.setOnClickListener(v -> {
            handleMemberActivated();
            mPreLoginUser = null;
            mUsername.setText("");

            mAccountNameView.setVisibility(View.VISIBLE);
            onChangeLoginBtnStatus();
            mSwitchAccount.setVisibility(View.GONE);
            setAvatarSize(100);
            mAvatar.setImageResource(R.mipmap.w6s_skin_img_icon_login_user_default);
        });

    }

    /**
     * The progress dialog is shown first and dismissed on every exit: empty name, failure and
     * success.
     */
    private void checkFaceBio() {
        mDialog.show();
        String username = mAccountName.getText().toString();
        // A remembered user's username wins over whatever is in the hidden account field.
        if(null != mPreLoginUser) {
            username = mPreLoginUser.mUsername;
        }

        if(TextUtils.isEmpty(username)) {
            mDialog.dismiss();
            AtworkToast.showResToast(R.string.username_not_empty);
            return;
        }

        // Sends the username to FaceBioManager and branches on the reply. When face login is
        // enabled, the choice dialog opens; otherwise it goes straight to password login.
        FaceBioManager.INSTANCE.isFaceBioAuthOpen(username, new OnFaceBioResultListener<IsFaceBioAuthResult>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                mDialog.dismiss();
                // Error code 10012 is passed on as -1, so ErrorHandleUtil handles it like the
                // generic code rather than as itself.
                if(10012 == errorCode) {
                    errorCode = -1;
                }
                ErrorHandleUtil.handleError(ErrorHandleUtil.Module.FaceBio, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(IsFaceBioAuthResult result) {
                mDialog.dismiss();
                // A reply without a result body is reported as a generic error with an empty
                // message.
                if(null == result.result) {
                    ErrorHandleUtil.handleError(-1, "");
                    return;
                }

                if(result.result.getEnabled()) {
                    //人脸登录 密码登录 弹窗
                    showLoginDialog(result);
                    return;
                }

                // Password login: a remembered user goes to LoginWithAccountActivity with face
                // login marked off, and a typed name goes to LoginActivity with that name.
                if(null != mPreLoginUser) {
                    startActivity(LoginWithAccountActivity.getIntent(mActivity, false));
                } else {
                    startActivity(LoginActivity.getLoginIntent(mActivity, mAccountName.getText().toString()));
                }
            }
        });
    }

    /**
     * The dialog can't be cancelled, so the user must pick face or password login. Its buttons
     * read result.result, which checkFaceBio has already checked for null.
     */
    private void showLoginDialog(IsFaceBioAuthResult result) {
        AtworkAlertDialog dialog = new AtworkAlertDialog(mActivity);
        dialog.setCancelable(false);
        dialog.setContent(R.string.select_login_method_content);
        dialog.setType(AtworkAlertDialog.Type.SIMPLE);
        dialog.setBrightBtnText(R.string.login_user_face_bio);
        dialog.setDeadBtnText(R.string.login_use_password);
        dialog.setClickBrightColorListener(v -> {
            dialog.dismiss();

            // If biometric use has not yet been agreed to, the agreement screen is opened with the
            // server's ticket. Its result comes back under request code 34, which onActivityResult
            // then turns into useFaceBioLogin.
            if(!result.result.getBiologicalAuthEnable()) { //需要展示生物用途授权
                Intent intent = LoginSignAgreementActivity.getFaceLoginProtocalIntent(mActivity, result.result.getTicket());
                mActivity.startActivityForResult(intent, 34);
                return;
            }
            useFaceBioLogin();
        });

        dialog.setClickDeadColorListener(v -> {
            dialog.dismiss();
            if(null != mPreLoginUser) {
                // The dialog only opens when face login is enabled, so this passes true to
                // LoginWithAccountActivity. The no-face path in checkFaceBio passes false.
                startActivity(LoginWithAccountActivity.getIntent(mActivity, result.result.getEnabled()));
            } else {
                startActivity(LoginActivity.getLoginIntent(mActivity, mAccountName.getText().toString()));
            }
        });

        dialog.show();
    }

    /**
     * Starts the face capture workflow for the current username, the remembered user's if set. It
     * is also the retry action after a failed face login.
     */
    private void useFaceBioLogin() {
        String userName = mAccountName.getText().toString();

        if(null != mPreLoginUser) {
            userName = mPreLoginUser.mUsername;
        }

        FaceBioParams faceBioParams = new FaceBioParams(-1, userName);
        FaceBioStrategyImpl.Companion.getInstance().startFaceBioWorkFlow(mActivity, faceBioParams, new OnFaceBioDetectListener() {

        });
    }

    /**
     * Builds a face login request. clientId is the username, with the remembered user taking
     * priority, and clientSecret is the account argument. For example, onActivityResult passes the
     * photo path as account and an empty bizToken.
     */
    private void login(String account, String bizToken) {
        mDialog.show();

        LoginWithFaceBioRequest loginWithFaceBioRequest = new LoginWithFaceBioRequest();
        String userName = mAccountName.getText().toString();

        if(null != mPreLoginUser) {
            userName = mPreLoginUser.mUsername;
        }
        loginWithFaceBioRequest.clientId = userName;
        loginWithFaceBioRequest.clientSecret = account;
        loginWithFaceBioRequest.getAdditionalFaceId().setBizToken(bizToken);

        LoginService loginService = new LoginService(mActivity);

        loginService.loginWithFaceBio(loginWithFaceBioRequest, new LoginNetListener() {
            @Override
            public void loginSuccess(String userId, boolean isTokenValid) {
                mDialog.dismiss();
                // Hands the finished login to LoginHelper with the username sent as clientId.
                LoginHelper.handleFinishLogin(mActivity, isTokenValid, loginWithFaceBioRequest.clientId, "");
            }

            @Override
            public void loginDeviceNeedAuth(LoginDeviceNeedAuthResult result) {

            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
                mDialog.dismiss();

                // Error codes 214430 through 214435 inclusive open a retry dialog naming the user.
                // Retry restarts face capture, and cancel only dismisses. Every other code goes to
                // ErrorHandleUtil under the FaceBio module.
                if(errorCode >= 214430 && errorCode <= 214435) {
                    AtworkAlertDialog atworkAlertDialog = new AtworkAlertDialog(LoginWithAccountHavingFaceAuthFragment.this.getContext(), AtworkAlertDialog.Type.SIMPLE);
                    atworkAlertDialog.setContent(ApplicationHelper.getResourceString(R.string.guide_to_other_login_way_when_face_login_failed, loginWithFaceBioRequest.clientId))
                            .setBrightBtnText(R.string.try_again)
                            .setDeadBtnText(R.string.cancel)
                            .setClickBrightColorListener(v -> {
                                useFaceBioLogin();
                            })
                            .setClickDeadColorListener(v -> {
                                atworkAlertDialog.dismiss();
                            });

                    atworkAlertDialog.show();

                } else {
                    ErrorHandleUtil.handleError(ErrorHandleUtil.Module.FaceBio, errorCode, errorMsg);
                }

            }

            @Override
            public void onLoginGetHttpResult(HttpResult result) {

            }
        });

    }


    /**
     * True once the account input has been clicked or focused since the keyboard last appeared.
     * onKeyBoardHide resets it.
     */
    private boolean mLastInputHadFocus = false;

    /**
     * INVISIBLE rather than GONE keeps the clear button's space, so the input does not shift as
     * text appears and disappears.
     */
    private void onCancelViewFocus(ImageView clearBtn, Editable s) {

        if (s != null && s.length() > 0) {
            clearBtn.setVisibility(View.VISIBLE);
        } else {
            clearBtn.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * The button looks active when text has been typed or a remembered user exists. An empty field
     * with no remembered user gets the empty style.
     */
    private void onChangeLoginBtnStatus() {
        if ( mAccountName.getText().length() > 0 || null != mPreLoginUser ) {
            mNextBtn.setBackgroundResource(R.drawable.skin_shape_primary_shape_login_rect_input_something);
        } else {
            mNextBtn.setBackgroundResource(R.drawable.shape_login_rect_input_nothing);
        }
    }


    /**
     * Scrolls only when the keyboard is up, the counter is above 0 and the input has not yet had
     * focus in this keyboard session. For example, with the counter at 1, the first tap scrolls
     * and drops it to 0, and later taps do nothing until the keyboard hides.
     */
    private void handleScrollWhenFocusInput() {
        if (mContinueScrollViewToSeeBtnCount > 0 && mKeyboardShow && !mLastInputHadFocus) {

            mContinueScrollViewToSeeBtnCount--;
            scrollRootView();
        }

    }

    /**
     * use for ScrollView, to auto scroll when IME shows.
     * reset to init value 1 every time the keyboard hides,
     * and then decrease by once, every time it auto scrolled.
     * disable autoScroll when it reaches 0.
     */
    private int mContinueScrollViewToSeeBtnCount = 1;

    /**
     * Keyboard show and hide events drive the auto-scroll state. A show scrolls once and a hide
     * resets the counter to 1 and clears the focus flag.
     */
    private void initObserver() {
        mLoginResizeRelativeLayout.setOnKeyboardStateListener(new OnKeyboardStateChangeListener() {

            @Override
            public void onKeyBoardShow(int height) {
                // The height reported on every show is stored in CommonShareInfo, even when the
                // keyboard was already marked shown.
                CommonShareInfo.setKeyBoardHeight(mActivity, height);

                // Repeated show events while the keyboard is already up do not scroll again.
                if (!mKeyboardShow) {
                    mKeyboardShow = true;
                    scrollRootView();
                }
            }

            @Override
            public void onKeyBoardHide() {
                if (mKeyboardShow) {
                    mKeyboardShow = false;
                    mContinueScrollViewToSeeBtnCount = 1;
                    mLastInputHadFocus = false;
                }
            }
        });
    }

    /**
     * Posting, even with a 0 ms delay, runs the scroll after the current callback returns.
     * getScrollBy therefore reads mNextBtn's height at that later time.
     */
    private void scrollRootView() {
        mLoginScrollView.postDelayed(() -> {
            int scrollBy = getScrollBy();
            mLoginScrollView.smoothScrollBy(0, scrollBy);
        }, 0);
    }

    /**
     * Scroll distance is 39 dp converted to pixels plus the button's current pixel height. For
     * example, if dip2px(39) gives 78 and the button is 96 px tall, the view scrolls 174 px.
     */
    private int getScrollBy() {
        return DensityUtil.dip2px(39) + mNextBtn.getHeight();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result under request code 17 with a photo path starts a face login. A missing Intent
        // is ignored.
        if(17 == requestCode && Activity.RESULT_OK == resultCode) {
            if(null == data) {
                return;
            }
            String faceFilePath = data.getStringExtra("BIO_FACE_PHOTO_PATH");
            // The photo path goes in as the account argument, which becomes clientSecret, and
            // bizToken is left empty.
            login(faceFilePath, "");
        }

        // Code 34 is the agreement screen started from the choice dialog; accepting it continues
        // into face capture.
        if(34 == requestCode && Activity.RESULT_OK == resultCode) {
            useFaceBioLogin();
        }
    }

    /**
     * Shows or hides the register and SMS links from domain settings. A custom verification-code
     * URL keeps the SMS link visible regardless.
     */
    private void handleMemberActivated() {
        Handler uiHandler = new Handler();
        // The Handler is bound to the looper of the thread that creates it. The update runs 20 ms
        // later and is posted again through runOnUiThread.
        uiHandler.postDelayed(() -> mActivity.runOnUiThread(() -> {
            ViewUtil.setVisible(mRegisterNewAccount, DomainSettingsManager.getInstance().isOpenRegistration());

            if(AtworkConfig.hasCustomVerificationCodeUrl()) {
                ViewUtil.setVisible(mUserSmsLogin, true);
            } else {
                ViewUtil.setVisible(mUserSmsLogin, DomainSettingsManager.getInstance().isOpenSmsCheckOut());
            }
        }), 20);
    }


    @Override
    public void onDomainSettingChange() {

    }

    /**
     * Back sends the whole task to the background instead of leaving this screen, and returns
     * true.
     */
    @Override
    protected boolean onBackPressed() {
        mActivity.moveTaskToBack(true);
        return true;
    }
}
