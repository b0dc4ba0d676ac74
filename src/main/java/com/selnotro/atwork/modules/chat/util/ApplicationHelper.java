package com.selnotro.atwork.modules.chat.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.selnotro.atwork.api.sdk.users.UserAsyncNetService;
import com.selnotro.atwork.infrastructure.model.Employee;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AtworkConfig;
import com.selnotro.atwork.manager.model.MultiResult;
import com.selnotro.atwork.manager.UserManager;
import com.selnotro.atwork.support.ActivityStackMgr;
import com.selnotro.atwork.services.ImSocketService;
import com.w6s.W6sKt;

import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

import android.os.Handler;
import android.os.Looper;

/**
 * App-wide helpers around the signed-in user: reading and caching the login user, resources,
 * logout and exit.
 */
public class ApplicationHelper {

    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static final MutableLiveData<User> sLoginUserData = new MutableLiveData<>();

    public interface LoginUserCallBack {
        void onSuccess(@Nullable User user);
        default void onFail() {}
    }

    public static String getResourceString(int resId, Object... formatArgs) {
        Context context = W6sKt.getCtxApp();
        if (null == formatArgs || 0 == formatArgs.length) {
            return context.getString(resId);
        }
        return context.getString(resId, formatArgs);
    }

    /**
     * The login user from cache, database or server (in that order); null when there is no signed-in
     * user or none of them has it. Must not run on the main thread when the user is not cached.
     */
    @Nullable
    public static User getLoginUserSync() {
        MultiResult<User> result = getLoginUserResultSync();
        if (null == result) {
            return null;
        }
        User user = result.getLocalResult();
        if (null == user && null != result.getHttpResult() && result.getHttpResult().isRequestSuccess()
                && result.getHttpResult().resultResponse instanceof com.selnotro.atwork.api.sdk.users.responseJson.QueryUserResponseJson) {
            user = ((com.selnotro.atwork.api.sdk.users.responseJson.QueryUserResponseJson) result.getHttpResult().resultResponse).mUser;
        }
        return user;
    }

    @Nullable
    public static MultiResult<User> getLoginUserResultSync() {
        Context context = W6sKt.getCtxApp();
        String userId = LoginUserInfo.getInstance().getLoginUserId(context);
        if (null == userId || userId.isEmpty()) {
            return null;
        }
        String domainId = LoginUserInfo.getInstance().getLoginUserDomainId(context);
        if (null == domainId || domainId.isEmpty()) {
            domainId = AtworkConfig.DOMAIN_ID;
        }
        MultiResult<User> result = new MultiResult<>();
        result.setLocalResult(UserManager.getInstance().queryUserInSyncByUserId(context, userId, domainId));
        return result;
    }

    public static void getLoginUser(final UserAsyncNetService.OnQueryUserListener listener) {
        sExecutor.execute(() -> {
            final User user = getLoginUserSync();
            sMainHandler.post(() -> {
                if (null != user) {
                    sLoginUserData.setValue(user);
                    listener.onSuccess(user);
                } else {
                    listener.networkFail(-1, "login user not found");
                }
            });
        });
    }

    public static void getLoginUser(final LoginUserCallBack callBack) {
        sExecutor.execute(() -> {
            final User user = getLoginUserSync();
            sMainHandler.post(() -> {
                if (null != user) {
                    sLoginUserData.setValue(user);
                }
                callBack.onSuccess(user);
            });
        });
    }

    /** The login user's live value; the first observer, or the first after a switch of user, triggers a load. */
    public static MutableLiveData<User> getLoginUserData() {
        if (!isLoginUser(sLoginUserData.getValue(), LoginUserInfo.getInstance().getLoginUserId(W6sKt.getCtxApp()))) {
            getLoginUser((LoginUserCallBack) user -> {
            });
        }
        return sLoginUserData;
    }

    /** Saves a changed login user (database and cache) and publishes it to observers. */
    public static void updateLoginUserData(User user) {
        if (null == user) {
            return;
        }
        sExecutor.execute(() -> com.velbevan.db.service.repository.UserRepository.getInstance().insertUser(user, "id"));
        com.velbevan.cache.UserCache.getInstance().setUserCache(user, "id");
        if (Looper.myLooper() == Looper.getMainLooper()) {
            sLoginUserData.setValue(user);
        } else {
            sLoginUserData.postValue(user);
        }
    }

    @Nullable
    public static UserHandleInfo getLoginUserHandleInfo(Context context) {
        String userId = LoginUserInfo.getInstance().getLoginUserId(context);
        if (null == userId || userId.isEmpty()) {
            return null;
        }
        UserHandleInfo info = new UserHandleInfo();
        info.userId = userId;
        info.domainId = LoginUserInfo.getInstance().getLoginUserDomainId(context);
        User user = sLoginUserData.getValue();
        if (isLoginUser(user, userId)) {
            info.mShowName = user.getShowName();
            info.mAvatar = user.mAvatar;
        } else {
            info.mShowName = LoginUserInfo.getInstance().getLoginUserName(context);
            info.mAvatar = LoginUserInfo.getInstance().getLoginUserAvatar(context);
        }
        return info;
    }

    /**
     * The login user's employee record in the organisation. The device keeps no employee records in
     * this build (the employee store is not compiled yet), so it is not known: null.
     */
    @Nullable
    public static Employee getLoginUserEmpSync(String orgCode) {
        return null;
    }

    /**
     * Keeps the app's text size independent of the system font scale, so layouts keep their
     * measured sizes after a configuration change.
     */
    public static void modifyDeviceSettings() {
        Resources resources = W6sKt.getCtxApp().getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    /** Drops the signed-in user's data kept in memory and on the device, and closes the IM connection with the posts waiting for it. */
    public static void logoutClearData() {
        Context context = W6sKt.getCtxApp();
        ImSocketService.closeConnection();
        com.selnotro.atwork.modules.chat.service.ChatService.awaitReceived();
        ImSocketService.clearPendingMessages();
        LoginUserInfo.getInstance().clear(context);
        com.selnotro.atwork.infrastructure.model.user.SelectedContactList.clear();
        com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap.getInstance().clear();
        com.prirator.repository.RepositoryManager.Companion.getInstance().clear();
        com.selnotro.atwork.modules.wallet_1.manager.RedPacketStatusUtil.clearAllRedPacketStatusInfo();
    }

    /** The value kept stays until the next account's loads (observers never get null): it counts only for its own id. */
    private static boolean isLoginUser(@Nullable User user, String userId) {
        return null != user && user.mUserId.equals(userId);
    }

    /** Closes every screen of the app: the tracked activities and the caller's task. */
    public static void exitAll(Context context, boolean kickOffline) {
        ActivityStackMgr.Companion.getInstance().removeAllActivity();
        if (context instanceof android.app.Activity) {
            ((android.app.Activity) context).finishAffinity();
        }
    }
}
