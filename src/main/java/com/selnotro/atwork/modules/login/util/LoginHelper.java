package com.selnotro.atwork.modules.login.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.velbevan.threadGear.AsyncTaskThreadPool;
import com.velbevan.workplus.api.login.lifecycle.LoginLifecycleEvent;
import com.selnotro.atwork.api.sdk.BaseNetWorkListener;
import com.selnotro.atwork.api.sdk.UrlConstantManager;
import com.selnotro.atwork.api.sdk.organization.OrganizationSyncNetService;
import com.selnotro.atwork.infrastructure.model.setting.remote.organization.EmailSettings;
import com.selnotro.atwork.infrastructure.model.setting.remote.organization.OrganizationSettings;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.selnotro.atwork.manager.DomainSettingsHelper;
import com.selnotro.atwork.manager.OrganizationManager;
import com.selnotro.atwork.modules.app.service.AppManagerKt;
import com.selnotro.atwork.modules.bing.service.BingLoadMoreService;
import com.selnotro.atwork.modules.chat.util.ApplicationHelper;
import com.selnotro.atwork.modules.contact.fragment.ContactFragment;
import com.selnotro.atwork.modules.contact.service.UserManager;
import com.selnotro.atwork.modules.email.EmailSettingsDiscoveryKt;
import com.selnotro.atwork.modules.login.activity.LoginActivity;
import com.selnotro.atwork.modules.login.event.LoginEventDispatcherKt;
import com.selnotro.atwork.modules.login.lifecycle.LoginLifecycleOwner;
import com.selnotro.atwork.modules.main.activity.MainActivity;
import com.selnotro.atwork.modules.route.action.MainRouteAction;
import com.selnotro.atwork.modules.setting.activity.PwdModifyActivity;
import com.selnotro.atwork.modules.workbench.manager.WorkbenchManager;
import com.velbevan.workplus.skin.theme.SkinThemeManager;
import com.w6s.W6sKt;
import com.w6s.base.BasicApplication;

import kotlin.Unit;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;

/**
 * What happens around a login: finishing it (main screen), logging out (login screen), the secure
 * code image and refreshing the signed-in user.
 */
public class LoginHelper {

    /**
     * Called once the token is saved. isTokenValid false: the account still has its initial
     * password, so the password-change screen opens over the main screen for the user to set one.
     */
    public static void handleFinishLogin(Activity activity, boolean isTokenValid, String username, String password) {
        LogUtil.i("[login] finish login username: " + username + " tokenValid: " + isTokenValid);

        LoginEventDispatcherKt.sendLoginStatusEvent();
        LoginLifecycleOwner.INSTANCE.notifyEvent(LoginLifecycleEvent.LOGIN_SUCCESSFUL);
        AppManagerKt.initAppSyncStatusInLogin();

        triggerCheckAndRefreshSelfUserFromRemote();
        triggerSyncDomainSettingsFromRemote();
        triggerSyncOrganizationsFromRemote();
        // A fresh session holds no bings: the older ones are fetched (BingLoadMoreService tops up below 10).
        BingLoadMoreService.getInstance().checkSync();

        new MainRouteAction().action(activity);
        if (!isTokenValid) {
            activity.startActivity(PwdModifyActivity.getIntent(activity));
        }
        activity.finish();
    }

    /**
     * True when the login is not complete (no token), so the caller must not open the main screen;
     * the login screen is opened instead.
     */
    public static boolean handleActionCheckLogin(Context context) {
        if (LoginUserInfo.getInstance().isLogin(context)) {
            return false;
        }

        context.startActivity(LoginActivity.getLoginIntent(context));
        return true;
    }

    /**
     * Login screen intent that clears the task; the last user's account stays prefilled.
     */
    public static Intent getLogoutIntent(Context context) {
        return LoginActivity.getLoginIntent(context, LoginUserInfo.getInstance().getLoginUserUserName(context));
    }

    /**
     * Drops the session (token, personal data, chats, IM connection), tells the login observers and
     * shows the login screen.
     */
    public static void logout(Context context) {
        Intent intent = getLogoutIntent(context);
        clearLoginData(context);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static void clearLoginData(Context context) {
        ApplicationHelper.logoutClearData();
        PersonalShareInfo.getInstance().clear();

        LoginEventDispatcherKt.sendLogoutStatusEvent();
        LoginLifecycleOwner.INSTANCE.notifyEvent(LoginLifecycleEvent.LOGOUT);
    }

    /**
     * Fetches the signed-in user from the server and stores the basic info (name, avatar...) that
     * the screens read from LoginUserInfo.
     */
    public static void triggerCheckAndRefreshSelfUserFromRemote() {
        Context context = W6sKt.getCtxApp();
        if (!LoginUserInfo.getInstance().isLogin(context)) {
            return;
        }

        UserManager.queryLoginUserRemoteCallback(context, new BaseNetWorkListener<User>() {
            @Override
            public void onSuccess(User loginUser) {
                // an answer that comes after a sign-out (a kick) is of an account no longer signed in: not "me"
                if (!LoginUserInfo.getInstance().isLoginUser(loginUser.mUserId)) {
                    return;
                }
                LoginUserInfo.getInstance().setLoginUserBasic(
                        context,
                        loginUser.mUserId, loginUser.mDomainId, null, loginUser.mUsername,
                        loginUser.mName, loginUser.mAvatar, loginUser.mSignature,
                        loginUser.mWorkStatus, loginUser.getEmblemId(),
                        loginUser.getEmblemSmallIcon(), loginUser.getEmblemPortrait()
                );
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
                LogUtil.e("[login] refresh self user fail code: " + errorCode + " msg: " + errorMsg);
            }
        });
    }

    /**
     * Fetches the domain's settings (gray mode, screenshot guard, watermark, password rule...) into
     * the ones DomainSettingsManager reads.
     */
    public static void triggerSyncDomainSettingsFromRemote() {
        Context context = W6sKt.getCtxApp();
        AsyncTaskThreadPool.getInstance().execute(() -> DomainSettingsHelper.getInstance().getDomainSettingsAndUpdateDataSync(context));
    }

    /**
     * Fetches the signed-in user's organisations into the local store (open contact lists redraw),
     * then their settings, and picks the current organisation (the first one unless one is chosen):
     * its mail servers are the ones mail accounts are discovered on, its skin theme is checked, its
     * workbench fetched (the main screen shows its tab).
     */
    public static void triggerSyncOrganizationsFromRemote() {
        Context context = W6sKt.getCtxApp();
        AsyncTaskThreadPool.getInstance().execute(() -> {
            if (!OrganizationSyncNetService.getInstance().syncUserOrganizations(context).isRequestSuccess()) {
                return;
            }
            ContactFragment.contactsDataChanged(context);
            OrganizationSyncNetService.getInstance().syncUserOrganizationsSettings(context);
            OrganizationManager.getInstance().getLocalCurrentOrg(context, organization -> {
                OrganizationSettings settings = PersonalShareInfo.getInstance().getCurrentUserOrganizationsSettings(context).get(organization.mOrgCode);
                List<EmailSettings> emailSettings = null == settings ? null : settings.getMEmailSettings();
                EmailSettingsDiscoveryKt.setOrgEmailSettings(null == emailSettings ? Collections.emptyList() : emailSettings);
                SkinThemeManager.INSTANCE.checkSkinThemeAndUpdate();
                WorkbenchManager.INSTANCE.syncWorkbench(context, organization.mOrgCode, () -> {
                    if (BasicApplication.sMainActivity instanceof MainActivity) {
                        ((MainActivity) BasicApplication.sMainActivity).checkWorkbenchTab();
                    }
                    return Unit.INSTANCE;
                });
            });
        });
    }

    /**
     * Loads the secure code picture (asked for after repeated wrong passwords) into the view.
     */
    public static void getSecureCodeRemote(ImageView imageView) {
        String url = UrlConstantManager.getInstance().getSecureCodeUrl();

        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try (InputStream inputStream = connection.getInputStream()) {
                        return BitmapFactory.decodeStream(inputStream);
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    LogUtil.e("[login] secure code fail: " + e.getMessage());
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (null != bitmap) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance());
    }
}
