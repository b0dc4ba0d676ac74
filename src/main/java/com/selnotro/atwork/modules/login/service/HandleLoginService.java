package com.selnotro.atwork.modules.login.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.selnotro.atwork.infrastructure.beeworks.BeeWorks;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.modules.login.activity.LoginActivity;
import com.selnotro.atwork.modules.login.activity.LoginWithAccountHavingFaceAuthActivity;
import com.selnotro.atwork.modules.login.util.LoginHelper;
import com.selnotro.atwork.modules.route.action.MainRouteAction;
import com.selnotro.atwork.modules.route.action.RouteAction;

/**
 * Decides where the app goes at its start and when a login is needed: the main screen with a saved
 * session, else the login screen (the one that offers face login when the app's BeeWorks
 * configuration turns face login on). A route that arrived before the login (a scheme link) is kept and
 * opened above the main screen once the user is in.
 */
public class HandleLoginService {

    private static final HandleLoginService sInstance = new HandleLoginService();

    private Intent mSchemaRouteIntent;

    public static HandleLoginService getInstance() {
        return sInstance;
    }

    /**
     * With a saved session the main screen opens, else the login screen. routeIntent (may be null)
     * is kept and opened after the main screen. finish: close the calling screen (splash).
     */
    public static void toLoginHandle(Activity activity, Intent routeIntent, boolean finish) {
        if (null != routeIntent) {
            getInstance().mSchemaRouteIntent = routeIntent;
        }

        if (LoginUserInfo.getInstance().isLogin(activity)) {
            // the saved session's domain and organisation settings may have changed since
            LoginHelper.triggerSyncDomainSettingsFromRemote();
            LoginHelper.triggerSyncOrganizationsFromRemote();
            new MainRouteAction().action(activity);
        } else if (BeeWorks.getInstance().isBeeWorksFaceBioSettingEnable) {
            activity.startActivity(LoginWithAccountHavingFaceAuthActivity.getLoginIntent(activity));
        } else {
            activity.startActivity(LoginActivity.getLoginIntent(activity));
        }

        if (finish) {
            activity.finish();
        }
    }

    /**
     * Runs routeAction when a user is signed in; otherwise the login screen opens and routeAction
     * is dropped.
     */
    public static void checkLogin(Activity activity, RouteAction routeAction) {
        if (LoginUserInfo.getInstance().isLogin(activity)) {
            routeAction.action(activity);
            return;
        }

        activity.startActivity(LoginActivity.getLoginIntent(activity));
    }

    public Intent getSchemaRouteIntent(Context context) {
        return mSchemaRouteIntent;
    }

    public void clearSchemaRouteAction() {
        mSchemaRouteIntent = null;
    }
}
