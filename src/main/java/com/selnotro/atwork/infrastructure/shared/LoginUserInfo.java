package com.selnotro.atwork.infrastructure.shared;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnotro.atwork.infrastructure.model.user.LoginToken;
import com.selnotro.atwork.infrastructure.model.user.LoginUserBasic;
import com.selnotro.atwork.infrastructure.model.workStatus.UserWorkStatus;
import com.selnotro.atwork.infrastructure.model.workStatus.data.UserWorkStatusData;
import com.selnotro.atwork.infrastructure.model.workStatus.data.WorkStatusSerializationKt;

import java.util.HashSet;

/**
 * The logged-in user as kept on the device: the login token and the user's basic profile, plus a
 * few per-login flags. Everything is kept in one preferences file and cached in memory; clear()
 * forgets it all (log out).
 */
public class LoginUserInfo {

    public static final String SP_LOGIN_USER_FILE = "LOGIN_USER_INFO";

    private static final String KEY_LOGIN_TOKEN = "KEY_LOGIN_TOKEN";
    private static final String KEY_LOGIN_USER_BASIC = "KEY_LOGIN_USER_BASIC";
    private static final String KEY_LOGIN_USER_WORK_STATUS = "KEY_LOGIN_USER_WORK_STATUS";
    private static final String KEY_SESSION_TRANSLATION_STATUS = "KEY_SESSION_TRANSLATION_STATUS_";
    private static final String KEY_SESSION_TRANSLATION_NAME = "KEY_SESSION_TRANSLATION_NAME_";
    private static final String KEY_WECHAT_CONVERSATION_SETTINGS = "KEY_WECHAT_CONVERSATION_SETTINGS_";
    private static final String KEY_APP_ORG_CODES_SYNC_STATUS = "KEY_APP_ORG_CODES_SYNC_STATUS";
    private static final String KEY_ORGANIZATION_SYNC_STATUS = "KEY_ORGANIZATION_SYNC_STATUS";
    private static final String KEY_CHECK_DEFAULT_CALENDAR = "KEY_CHECK_DEFAULT_CALENDAR";
    private static final String KEY_CALENDAR_RED_DOT_SHOW = "KEY_CALENDAR_RED_DOT_SHOW";
    private static final String KEY_CALENDAR_RED_DOT_TIME = "KEY_CALENDAR_RED_DOT_TIME";
    private static final String KEY_CALENDAR_CLEAR_RED_DOT_TIME = "KEY_CALENDAR_CLEAR_RED_DOT_TIME";
    private static final String KEY_DOC_SEARCH_HISTORY = "KEY_DOC_SEARCH_HISTORY";

    public static final LoginUserInfo sInstance = new LoginUserInfo();

    private LoginToken mLoginToken;

    private LoginUserBasic mLoginUserBasic;

    /**
     * When the code lock (gesture code) was last passed; -1 forces the lock on next resume.
     */
    public long mLastCodeLockTime = -1;

    /**
     * The code lock was just switched on in this run, so it should not ask at once.
     */
    public boolean mIsInitOpenCodeLock = false;

    /**
     * Offline messages are being pulled from the server right now.
     */
    public boolean isOfflinePulling = false;

    public static LoginUserInfo getInstance() {
        return sInstance;
    }

    private LoginUserInfo() {
    }

    /**
     * The application context last seen, for the few checks that are asked without a context.
     */
    private static Context sAppContext;

    private static SharedPreferences sp(Context context) {
        if (null == sAppContext && null != context.getApplicationContext()) {
            sAppContext = context.getApplicationContext();
        }
        return context.getSharedPreferences(SP_LOGIN_USER_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Whether userId is the logged-in user, answered from memory (or from the preferences file
     * once a context was seen); false when nothing is known yet.
     */
    public boolean isLoginUser(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        LoginUserBasic basic;
        synchronized (this) {
            basic = mLoginUserBasic;
        }
        if (null == basic && null != sAppContext) {
            basic = getLoginUserBasic(sAppContext);
        }
        return null != basic && userId.equals(basic.userId);
    }

    public void setLoginToken(Context context, LoginToken loginToken) {
        synchronized (this) {
            mLoginToken = loginToken;
            sp(context).edit().putString(KEY_LOGIN_TOKEN, null == loginToken ? null : new Gson().toJson(loginToken)).apply();
        }
    }

    /**
     * The stored token, or null before login.
     */
    public LoginToken getLoginToken(Context context) {
        synchronized (this) {
            if (null == mLoginToken) {
                String json = sp(context).getString(KEY_LOGIN_TOKEN, null);
                if (!TextUtils.isEmpty(json)) {
                    mLoginToken = new Gson().fromJson(json, LoginToken.class);
                }
            }
            return mLoginToken;
        }
    }

    public String getLoginUserAccessToken(Context context) {
        LoginToken loginToken = getLoginToken(context);
        if (null == loginToken || null == loginToken.accessToken) {
            return "";
        }
        return loginToken.accessToken;
    }

    public String getLoginUserRefreshToken(Context context) {
        LoginToken loginToken = getLoginToken(context);
        if (null == loginToken || null == loginToken.refreshToken) {
            return "";
        }
        return loginToken.refreshToken;
    }

    /**
     * Logged in means a token is kept.
     */
    public boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getLoginUserAccessToken(context));
    }

    public void setLoginUserBasic(Context context, LoginUserBasic loginUserBasic) {
        synchronized (this) {
            mLoginUserBasic = loginUserBasic;
            sp(context).edit().putString(KEY_LOGIN_USER_BASIC, null == loginUserBasic ? null : new Gson().toJson(loginUserBasic)).apply();
        }
    }

    /**
     * Saves the profile of the logged-in user. A null loginUsernameInput keeps the account name
     * typed at login, the password is kept as well.
     */
    public void setLoginUserBasic(Context context, String userId, String domainId, String loginUsernameInput, String username,
                                  String name, String avatar, String signature, String workStatus,
                                  String emblemId, String emblemSmallIcon, String emblemPortrait) {
        LoginUserBasic old = getLoginUserBasic(context);
        LoginUserBasic basic = new LoginUserBasic();
        basic.userId = null == userId ? "" : userId;
        basic.domainId = null == domainId ? "" : domainId;
        basic.mLoginUsernameInput = null != loginUsernameInput ? loginUsernameInput : old.mLoginUsernameInput;
        basic.password = old.password;
        basic.mUsername = username;
        basic.mName = name;
        basic.mAvatar = avatar;
        basic.mSignature = signature;
        basic.mWorkStatus = workStatus;
        // the status the profile carries (set on any device) is the one the chat list shows
        setLoginUserWorkStatus(context, TextUtils.isEmpty(workStatus) ? null : new Gson().fromJson(workStatus, UserWorkStatusData.class));
        basic.emblemId = emblemId;
        basic.emblemSmallIcon = emblemSmallIcon;
        basic.emblemPortrait = emblemPortrait;
        setLoginUserBasic(context, basic);
    }

    /**
     * Keeps what the user typed on the login screen (account and password) for the local checks
     * that ask for the password again.
     */
    public void setLoginUserInput(Context context, String loginUsernameInput, String password) {
        LoginUserBasic basic = getLoginUserBasic(context);
        basic.mLoginUsernameInput = loginUsernameInput;
        basic.password = password;
        setLoginUserBasic(context, basic);
    }

    /**
     * The password typed at login (kept by setLoginUserInput).
     */
    public String getLoginSecret(Context context) {
        return getLoginUserBasic(context).password;
    }

    /**
     * Never null: before login an empty profile is returned.
     */
    public LoginUserBasic getLoginUserBasic(Context context) {
        synchronized (this) {
            if (null == mLoginUserBasic) {
                String json = sp(context).getString(KEY_LOGIN_USER_BASIC, null);
                if (!TextUtils.isEmpty(json)) {
                    mLoginUserBasic = new Gson().fromJson(json, LoginUserBasic.class);
                }
            }
            if (null == mLoginUserBasic) {
                return new LoginUserBasic();
            }
            return mLoginUserBasic;
        }
    }

    public String getLoginUserId(Context context) {
        return nonNull(getLoginUserBasic(context).userId);
    }

    public String getLoginUserDomainId(Context context) {
        return nonNull(getLoginUserBasic(context).domainId);
    }

    /**
     * The account (username) of the logged-in user.
     */
    public String getLoginUserUserName(Context context) {
        return nonNull(getLoginUserBasic(context).mUsername);
    }

    /**
     * The account name as typed on the login screen; the username when nothing was kept.
     */
    public String getLoginUserUserNameInput(Context context) {
        LoginUserBasic basic = getLoginUserBasic(context);
        if (!TextUtils.isEmpty(basic.mLoginUsernameInput)) {
            return basic.mLoginUsernameInput;
        }
        return nonNull(basic.mUsername);
    }

    /**
     * The display name of the logged-in user (name, or username when no name is set).
     */
    public String getLoginUserName(Context context) {
        return getLoginUserBasic(context).getShowName();
    }

    public String getLoginUserAvatar(Context context) {
        return nonNull(getLoginUserBasic(context).mAvatar);
    }

    public void setSessionTranslationStatus(Context context, String sessionId, boolean open) {
        sp(context).edit().putBoolean(KEY_SESSION_TRANSLATION_STATUS + getLoginUserId(context) + "_" + sessionId, open).apply();
    }

    public boolean getSessionTranslationStatus(Context context, String sessionId) {
        return sp(context).getBoolean(KEY_SESSION_TRANSLATION_STATUS + getLoginUserId(context) + "_" + sessionId, false);
    }

    /**
     * The language (index) a session's messages are translated into; 0 when never set.
     */
    public void setSessionTranslationName(Context context, String sessionId, int language) {
        sp(context).edit().putInt(KEY_SESSION_TRANSLATION_NAME + getLoginUserId(context) + "_" + sessionId, language).apply();
    }

    public int getSessionTranslationName(Context context, String sessionId) {
        return sp(context).getInt(KEY_SESSION_TRANSLATION_NAME + getLoginUserId(context) + "_" + sessionId, 0);
    }

    public void setWeChatConversationSettings(Context context, String chatId, boolean syncEnabled) {
        sp(context).edit().putBoolean(KEY_WECHAT_CONVERSATION_SETTINGS + getLoginUserId(context) + "_" + chatId, syncEnabled).apply();
    }

    public boolean getWeChatConversationSettings(Context context, String chatId) {
        return sp(context).getBoolean(KEY_WECHAT_CONVERSATION_SETTINGS + getLoginUserId(context) + "_" + chatId, false);
    }

    /**
     * The org codes whose apps were synced since login; null when nothing was stored yet.
     */
    public HashSet<String> getAppOrgCodesSyncStatus(Context context) {
        String json = sp(context).getString(KEY_APP_ORG_CODES_SYNC_STATUS, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, new TypeToken<HashSet<String>>() {
        }.getType());
    }

    public void setAppSyncStatus(Context context, HashSet<String> orgCodes) {
        sp(context).edit().putString(KEY_APP_ORG_CODES_SYNC_STATUS, null == orgCodes ? null : new Gson().toJson(orgCodes)).apply();
    }

    /**
     * Organisations were synced at least once since login.
     */
    public boolean isOrganizationSyncStatus(Context context) {
        return sp(context).getBoolean(KEY_ORGANIZATION_SYNC_STATUS, false);
    }

    public void setOrganizationSyncStatus(Context context, boolean synced) {
        sp(context).edit().putBoolean(KEY_ORGANIZATION_SYNC_STATUS, synced).apply();
    }

    /**
     * Whether the default calendar still has to be checked (and created when missing); true until
     * set false.
     */
    public boolean getCheckDefaultCalendar(Context context) {
        return sp(context).getBoolean(KEY_CHECK_DEFAULT_CALENDAR + getLoginUserId(context), true);
    }

    public void setCheckDefaultCalendar(Context context, boolean check) {
        sp(context).edit().putBoolean(KEY_CHECK_DEFAULT_CALENDAR + getLoginUserId(context), check).apply();
    }

    public boolean getCalendarRedDotShow(Context context) {
        return sp(context).getBoolean(KEY_CALENDAR_RED_DOT_SHOW + getLoginUserId(context), false);
    }

    /**
     * Hiding the red dot also records when it was cleared.
     */
    public void setCalendarRedDotShow(Context context, boolean show) {
        SharedPreferences.Editor editor = sp(context).edit().putBoolean(KEY_CALENDAR_RED_DOT_SHOW + getLoginUserId(context), show);
        if (!show) {
            editor.putLong(KEY_CALENDAR_CLEAR_RED_DOT_TIME + getLoginUserId(context), System.currentTimeMillis());
        }
        editor.apply();
    }

    public long getCalendarRedDotTime(Context context) {
        return sp(context).getLong(KEY_CALENDAR_RED_DOT_TIME + getLoginUserId(context), -1);
    }

    /**
     * Setting the time of a new calendar notice also turns the red dot on.
     */
    public void setCalendarRedDotTime(Context context, long time) {
        sp(context).edit()
                .putLong(KEY_CALENDAR_RED_DOT_TIME + getLoginUserId(context), time)
                .putBoolean(KEY_CALENDAR_RED_DOT_SHOW + getLoginUserId(context), true)
                .apply();
    }

    public long getCalendarClearRedDotTime(Context context) {
        return sp(context).getLong(KEY_CALENDAR_CLEAR_RED_DOT_TIME + getLoginUserId(context), -1);
    }

    public void setDocSearchHistory(Context context, String history) {
        sp(context).edit().putString(KEY_DOC_SEARCH_HISTORY + getLoginUserId(context), history).apply();
    }

    public String getDocSearchHistory(Context context) {
        return sp(context).getString(KEY_DOC_SEARCH_HISTORY + getLoginUserId(context), "");
    }

    /**
     * Forgets the logged-in user (token, profile and per-login state).
     */
    /**
     * The logged-in user's current work status as the server last answered it, or null when none is set.
     */
    public UserWorkStatus getLoginUserWorkStatus(Context context) {
        String json = sp(context).getString(KEY_LOGIN_USER_WORK_STATUS, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return WorkStatusSerializationKt.toUserWorkStatus(new Gson().fromJson(json, UserWorkStatusData.class));
    }

    /**
     * Null forgets the current work status.
     */
    public void setLoginUserWorkStatus(Context context, UserWorkStatusData workStatusData) {
        sp(context).edit().putString(KEY_LOGIN_USER_WORK_STATUS, null == workStatusData ? null : new Gson().toJson(workStatusData)).apply();
    }

    public void clear(Context context) {
        synchronized (this) {
            mLoginToken = null;
            mLoginUserBasic = null;
            mLastCodeLockTime = -1;
            mIsInitOpenCodeLock = false;
            isOfflinePulling = false;
            sp(context).edit()
                    .remove(KEY_LOGIN_TOKEN)
                    .remove(KEY_LOGIN_USER_BASIC)
                    .remove(KEY_LOGIN_USER_WORK_STATUS)
                    .remove(KEY_APP_ORG_CODES_SYNC_STATUS)
                    .remove(KEY_ORGANIZATION_SYNC_STATUS)
                    .apply();
        }
    }

    private static String nonNull(String value) {
        return null == value ? "" : value;
    }
}
