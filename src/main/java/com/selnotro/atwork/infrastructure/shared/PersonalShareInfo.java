/*
 * Keeps the logged-in user's own settings and state in an Android shared preferences file whose
 * name is a prefix plus the login user id taken from LoginUserInfo, so every read and write lands
 * in the file of whoever is logged in at that moment. Each accessor opens the file through
 * getPersonalSp, which also records the application context the first time one is seen, and
 * clear() depends on that recorded context. Simple values are stored directly, while lists, sets
 * of settings and objects such as the watermark or skin theme go through Gson as JSON strings. One
 * shared instance is handed out under sLock, a lock the organisation subclass also uses for its
 * own instance.
 */
package com.selnotro.atwork.infrastructure.shared;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnotro.atwork.infrastructure.model.WaterMarkData;
import com.selnotro.atwork.infrastructure.model.setting.remote.organization.OrganizationSettings;
import com.selnotro.atwork.infrastructure.model.skinTheme.SkinThemeRemoteDataItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Settings and state of the logged-in user kept in shared preferences. Every value lives in the
 * user's own preferences file (getPersonalSpName), so each account sees only its own values.
 * Subclasses keep further per-user values in the same file.
 */
public class PersonalShareInfo {

    /**
     * Guards lazy creation of the shared instance here and in the organisation subclass, so each
     * of the two singletons is created at most once even when several threads first ask for it
     * together.
     */
    protected static final Object sLock = new Object();

    /**
     * Set on the first getInstance call; the subclass keeps its own separate instance, so the two
     * are distinct objects that still reach the same preferences file through getPersonalSp.
     */
    private static PersonalShareInfo sInstance;

    /**
     * The login user id is appended to this prefix, e.g. user id u42 gives the file
     * SP_PERSONAL_u42.
     */
    private static final String SP_PERSONAL_FILE_PREFIX = "SP_PERSONAL_";

    /**
     * Keys are used as they stand inside the user's file; those ending in an underscore are
     * prefixes to which an id (discussion, owner code, page or permission) is appended, so each id
     * gets its own entry.
     */
    private static final String KEY_CURRENT_ORG = "KEY_CURRENT_ORG";
    private static final String KEY_LOCK_CODE_SETTING = "KEY_LOCK_CODE_SETTING";
    private static final String KEY_FINGER_PRINT_SETTING = "KEY_FINGER_PRINT_SETTING";
    private static final String KEY_IGNORE_LOCK_CODE = "KEY_IGNORE_LOCK_CODE";
    private static final String KEY_RESET_MODE = "KEY_RESET_MODE";
    private static final String KEY_GESTURE_CODE_LOCK_FAIL_COUNT = "KEY_GESTURE_CODE_LOCK_FAIL_COUNT";
    private static final String KEY_BIOMETRIC_AUTHENTICATION_DURATION = "KEY_BIOMETRIC_AUTHENTICATION_DURATION";
    private static final String KEY_BIOMETRIC_AUTHENTICATION_PROTECT_SETTING = "KEY_BIOMETRIC_AUTHENTICATION_PROTECT_SETTING";
    private static final String KEY_BIOMETRIC_AUTHENTICATION_PROTECT_CONTENT = "KEY_BIOMETRIC_AUTHENTICATION_PROTECT_CONTENT";
    private static final String KEY_NOTICED_TO_SET_BIOMETRIC_AUTHENTICATION = "KEY_NOTICED_TO_SET_BIOMETRIC_AUTHENTICATION";
    private static final String KEY_DARK_MODE = "KEY_DARK_MODE";
    private static final String KEY_DOC_TRANSFER_NOTICE = "KEY_DOC_TRANSFER_NOTICE";
    private static final String KEY_DOC_CUSTOMER_VOLUME_ENABLE = "KEY_DOC_CUSTOMER_VOLUME_ENABLE_";
    private static final String KEY_TASK_LIST_REFRESH_TIME = "KEY_TASK_LIST_REFRESH_TIME";
    private static final String KEY_LATEST_READ_DISCUSSION_NOTICE_TIME = "KEY_LATEST_READ_DISCUSSION_NOTICE_TIME_";
    private static final String KEY_LATEST_DISCUSSION_NOTICE_NOTIFY_MESSAGE = "KEY_LATEST_DISCUSSION_NOTICE_NOTIFY_MESSAGE_";
    private static final String KEY_OPEN_ROBOT = "KEY_OPEN_ROBOT";
    private static final String KEY_OPEN_ROBOT_CLICK = "KEY_OPEN_ROBOT_CLICK";
    private static final String KEY_OPEN_ROBOT_SHARK = "KEY_OPEN_ROBOT_SHARK";
    private static final String KEY_ROBOT_ORDER_UPDATE_TIME = "KEY_ROBOT_ORDER_UPDATE_TIME";
    private static final String KEY_SETTING_NOTICE = "KEY_SETTING_NOTICE";
    private static final String KEY_SETTING_VOICE = "KEY_SETTING_VOICE";
    private static final String KEY_SETTING_VIBRATE = "KEY_SETTING_VIBRATE";
    private static final String KEY_SETTING_SHOW_DETAILS = "KEY_SETTING_SHOW_DETAILS";
    private static final String KEY_PC_ONLINE = "KEY_PC_ONLINE";
    private static final String KEY_DEVICE_ONLINE_MUTE_MODE = "KEY_DEVICE_ONLINE_MUTE_MODE";
    private static final String KEY_SHOW_MEETING_MESSAGE = "KEY_SHOW_MEETING_MESSAGE";
    private static final String KEY_SYSTEM_PERMISSION_REQUEST_TIME = "KEY_SYSTEM_PERMISSION_REQUEST_TIME_";
    private static final String KEY_APP_SEARCH_HISTORY = "KEY_APP_SEARCH_HISTORY";
    private static final String KEY_NEW_FRIEND_APPLY_USER_IDS = "KEY_NEW_FRIEND_APPLY_USER_IDS";
    private static final String KEY_WEBVIEW_WATER_MARK_DATA = "KEY_WEBVIEW_WATER_MARK_DATA";
    private static final String KEY_DROPBOX_REFRESH_ID = "KEY_DROPBOX_REFRESH_ID_";
    /**
     * Also serves as a prefix: the message id kept with the time is stored under this key plus
     * _ID.
     */
    private static final String KEY_LATEST_MESSAGE_TIME = "KEY_LATEST_MESSAGE_TIME";

    /**
     * Kept open so subclasses can extend it; callers normally share the object from getInstance.
     */
    public PersonalShareInfo() {
    }

    /**
     * Lazily creates the one shared instance under sLock; every later call returns that same
     * object.
     */
    public static PersonalShareInfo getInstance() {
        synchronized (sLock) {
            if (null == sInstance) {
                sInstance = new PersonalShareInfo();
            }
            return sInstance;
        }
    }

    /**
     * The preferences file of the logged-in user.
     */
    public String getPersonalSpName(Context context) {
        // Resolved anew on every call, so once another user logs in the same accessors read and
        // write that user's file; no file name is cached here.
        return SP_PERSONAL_FILE_PREFIX + LoginUserInfo.getInstance().getLoginUserId(context);
    }

    /**
     * The preferences file kept under the given name (a user name, or a device id before login).
     */
    public String getPersonalSpName(String name) {
        // Builds a name from any given string without consulting the login state, so a caller can
        // address a file other than the current user's.
        return SP_PERSONAL_FILE_PREFIX + name;
    }

    /**
     * Recorded by getPersonalSp so clear() can run without a context; it stays null until some
     * accessor has been called with a context.
     */
    private static Context sAppContext;

    protected SharedPreferences getPersonalSp(Context context) {
        // Only the first context seen is kept; the application context lives as long as the
        // process, so holding it keeps no screen alive.
        if (null == sAppContext && null != context.getApplicationContext()) {
            sAppContext = context.getApplicationContext();
        }
        // The name is computed each time from the login user, exactly as
        // getPersonalSpName(Context) does.
        return context.getSharedPreferences(getPersonalSpName(context), Context.MODE_PRIVATE);
    }

    /**
     * Removes every personal value of the logged-in user.
     */
    public void clear() {
        // With no context recorded yet the file cannot be opened, so nothing is cleared.
        if (null == sAppContext) {
            return;
        }
        // Empties the file of whoever is logged in now; since the name comes from the login user
        // id, this has to run before the login profile is cleared, or the name would be built from
        // the cleared profile instead.
        getPersonalSp(sAppContext).edit().clear().apply();
    }

    public void setCurrentOrg(Context context, String orgCode) {
        // Stored as given; a null orgCode removes the entry, after which getCurrentOrg falls back
        // to its default.
        getPersonalSp(context).edit().putString(KEY_CURRENT_ORG, orgCode).apply();
    }

    /**
     * The organisation the user works in now; "" when none is chosen.
     */
    public String getCurrentOrg(Context context) {
        return getPersonalSp(context).getString(KEY_CURRENT_ORG, "");
    }

    public void setLockCodeSetting(Context context, boolean open) {
        getPersonalSp(context).edit().putBoolean(KEY_LOCK_CODE_SETTING, open).apply();
    }

    /**
     * Gesture code lock switched on.
     */
    public boolean getLockCodeSetting(Context context) {
        return getPersonalSp(context).getBoolean(KEY_LOCK_CODE_SETTING, false);
    }

    public void setFingerPrintSetting(Context context, boolean open) {
        getPersonalSp(context).edit().putBoolean(KEY_FINGER_PRINT_SETTING, open).apply();
    }

    public boolean getFingerPrintSetting(Context context) {
        return getPersonalSp(context).getBoolean(KEY_FINGER_PRINT_SETTING, false);
    }

    public void setIgnoreLockCode(Context context, boolean ignore) {
        getPersonalSp(context).edit().putBoolean(KEY_IGNORE_LOCK_CODE, ignore).apply();
    }

    public boolean getIgnoreLockCode(Context context) {
        return getPersonalSp(context).getBoolean(KEY_IGNORE_LOCK_CODE, false);
    }

    public void setResetMode(Context context, int mode) {
        getPersonalSp(context).edit().putInt(KEY_RESET_MODE, mode).apply();
    }

    public int getResetMode(Context context) {
        // -1 when no reset mode was ever stored.
        return getPersonalSp(context).getInt(KEY_RESET_MODE, -1);
    }

    public void setGestureCodeLockFailContinuousCount(Context context, int count) {
        getPersonalSp(context).edit().putInt(KEY_GESTURE_CODE_LOCK_FAIL_COUNT, count).apply();
    }

    public int getGestureCodeLockFailContinuousCount(Context context) {
        // There is no increment here: a caller adds to the count it read and writes the sum back,
        // and 0 is returned until a count is stored.
        return getPersonalSp(context).getInt(KEY_GESTURE_CODE_LOCK_FAIL_COUNT, 0);
    }

    /**
     * How long (ms) after leaving the app no new biometric check is asked; 0 asks every time.
     */
    public void setBiometricAuthenticationDuration(Context context, long duration) {
        getPersonalSp(context).edit().putLong(KEY_BIOMETRIC_AUTHENTICATION_DURATION, duration).apply();
    }

    public long getBiometricAuthenticationDuration(Context context) {
        return getPersonalSp(context).getLong(KEY_BIOMETRIC_AUTHENTICATION_DURATION, 0L);
    }

    public void setBiometricAuthenticationProtectSetting(Context context, int setting) {
        getPersonalSp(context).edit().putInt(KEY_BIOMETRIC_AUTHENTICATION_PROTECT_SETTING, setting).apply();
    }

    public int getBiometricAuthenticationProtectSetting(Context context) {
        // -1 when no protect setting was ever stored.
        return getPersonalSp(context).getInt(KEY_BIOMETRIC_AUTHENTICATION_PROTECT_SETTING, -1);
    }

    /**
     * The protected areas as a bit set.
     */
    public void setBiometricAuthenticationProtectContent(Context context, int content) {
        getPersonalSp(context).edit().putInt(KEY_BIOMETRIC_AUTHENTICATION_PROTECT_CONTENT, content).apply();
    }

    /**
     * The stored protect content, or defaultContent when never set.
     */
    public int getBiometricAuthenticationProtectContent(Context context, int defaultContent) {
        return getPersonalSp(context).getInt(KEY_BIOMETRIC_AUTHENTICATION_PROTECT_CONTENT, defaultContent);
    }

    public void setNoticedToSetBiometricAuthentication(Context context, boolean noticed) {
        getPersonalSp(context).edit().putBoolean(KEY_NOTICED_TO_SET_BIOMETRIC_AUTHENTICATION, noticed).apply();
    }

    public boolean isNoticedToSetBiometricAuthentication(Context context) {
        return getPersonalSp(context).getBoolean(KEY_NOTICED_TO_SET_BIOMETRIC_AUTHENTICATION, false);
    }

    /**
     * Dark mode choice as a bit set of ticks; 0 when never set.
     */
    public void setDarkMode(Context context, int mode) {
        getPersonalSp(context).edit().putInt(KEY_DARK_MODE, mode).apply();
    }

    public int getDarkMode(Context context) {
        return getPersonalSp(context).getInt(KEY_DARK_MODE, 0);
    }

    public void setDocTransferNotice(Context context, boolean notice) {
        getPersonalSp(context).edit().putBoolean(KEY_DOC_TRANSFER_NOTICE, notice).apply();
    }

    public boolean getDocTransferNotice(Context context) {
        // False until a notice choice is stored.
        return getPersonalSp(context).getBoolean(KEY_DOC_TRANSFER_NOTICE, false);
    }

    public void setDocCustomerVolumeEnable(Context context, String ownerCode, boolean enable) {
        getPersonalSp(context).edit().putBoolean(KEY_DOC_CUSTOMER_VOLUME_ENABLE + ownerCode, enable).apply();
    }

    public boolean getDocCustomerVolumeEnable(Context context, String ownerCode) {
        // Each owner code has its own flag; e.g. owner code abc reads
        // KEY_DOC_CUSTOMER_VOLUME_ENABLE_abc, false until set.
        return getPersonalSp(context).getBoolean(KEY_DOC_CUSTOMER_VOLUME_ENABLE + ownerCode, false);
    }

    public void setTaskListRefreshTime(Context context, long time) {
        getPersonalSp(context).edit().putLong(KEY_TASK_LIST_REFRESH_TIME, time).apply();
    }

    public long getTaskListRefreshTime(Context context) {
        // -1 when no refresh time was stored.
        return getPersonalSp(context).getLong(KEY_TASK_LIST_REFRESH_TIME, -1);
    }

    public void updateLatestReadDiscussionNoticeTime(Context context, String discussionId, long time) {
        // Overwrites the stored time whether the new value is newer or older; no comparison is
        // made here.
        getPersonalSp(context).edit().putLong(KEY_LATEST_READ_DISCUSSION_NOTICE_TIME + discussionId, time).apply();
    }

    public long getLatestReadDiscussionNoticeTime(Context context, String discussionId) {
        // -1 when nothing was recorded for that discussion.
        return getPersonalSp(context).getLong(KEY_LATEST_READ_DISCUSSION_NOTICE_TIME + discussionId, -1);
    }

    /**
     * The latest discussion notice message of a discussion as JSON; null removes it.
     */
    public void setLatestDiscussionNoticeNotifyMessage(Context context, String discussionId, String messageJson) {
        // Null clears the entry instead of storing it, so the getter then returns its null
        // default.
        if (null == messageJson) {
            getPersonalSp(context).edit().remove(KEY_LATEST_DISCUSSION_NOTICE_NOTIFY_MESSAGE + discussionId).apply();
            return;
        }
        getPersonalSp(context).edit().putString(KEY_LATEST_DISCUSSION_NOTICE_NOTIFY_MESSAGE + discussionId, messageJson).apply();
    }

    public String getLatestDiscussionNoticeNotifyMessage(Context context, String discussionId) {
        return getPersonalSp(context).getString(KEY_LATEST_DISCUSSION_NOTICE_NOTIFY_MESSAGE + discussionId, null);
    }

    public void setOpenRobot(Context context, boolean open) {
        getPersonalSp(context).edit().putBoolean(KEY_OPEN_ROBOT, open).apply();
    }

    public boolean getOpenRobot(Context context) {
        return getPersonalSp(context).getBoolean(KEY_OPEN_ROBOT, false);
    }

    public void setOpenRobotClick(Context context, boolean open) {
        getPersonalSp(context).edit().putBoolean(KEY_OPEN_ROBOT_CLICK, open).apply();
    }

    public boolean getOpenRobotClick(Context context) {
        // Unlike the other two robot flags, this one defaults to true.
        return getPersonalSp(context).getBoolean(KEY_OPEN_ROBOT_CLICK, true);
    }

    public void setOpenRobotShark(Context context, boolean open) {
        getPersonalSp(context).edit().putBoolean(KEY_OPEN_ROBOT_SHARK, open).apply();
    }

    public boolean getOpenRobotShark(Context context) {
        return getPersonalSp(context).getBoolean(KEY_OPEN_ROBOT_SHARK, false);
    }

    public void setRobotOrderUpdateTime(Context context, long time) {
        getPersonalSp(context).edit().putLong(KEY_ROBOT_ORDER_UPDATE_TIME, time).apply();
    }

    public long getRobotOrderUpdateTime(Context context) {
        // -1 until an update time is stored.
        return getPersonalSp(context).getLong(KEY_ROBOT_ORDER_UPDATE_TIME, -1);
    }

    public void setSettingNotice(Context context, boolean enable) {
        getPersonalSp(context).edit().putBoolean(KEY_SETTING_NOTICE, enable).apply();
    }

    /**
     * New message notifications on; on by default.
     */
    public boolean getSettingNotice(Context context) {
        return getPersonalSp(context).getBoolean(KEY_SETTING_NOTICE, true);
    }

    public void setSettingVoice(Context context, boolean enable) {
        getPersonalSp(context).edit().putBoolean(KEY_SETTING_VOICE, enable).apply();
    }

    public boolean getSettingVoice(Context context) {
        // Sound, and vibration below, default to on when never set.
        return getPersonalSp(context).getBoolean(KEY_SETTING_VOICE, true);
    }

    public void setSettingVibrate(Context context, boolean enable) {
        getPersonalSp(context).edit().putBoolean(KEY_SETTING_VIBRATE, enable).apply();
    }

    public boolean getSettingVibrate(Context context) {
        return getPersonalSp(context).getBoolean(KEY_SETTING_VIBRATE, true);
    }

    public void setSettingShowDetails(Context context, boolean enable) {
        getPersonalSp(context).edit().putBoolean(KEY_SETTING_SHOW_DETAILS, enable).apply();
    }

    /**
     * Notifications show the message text; on by default.
     */
    public boolean getSettingShowDetails(Context context) {
        return getPersonalSp(context).getBoolean(KEY_SETTING_SHOW_DETAILS, true);
    }

    public void setPCOnline(Context context, boolean online) {
        getPersonalSp(context).edit().putBoolean(KEY_PC_ONLINE, online).apply();
    }

    /**
     * The user is also logged in on a PC right now.
     */
    public boolean isPCOnline(Context context) {
        return getPersonalSp(context).getBoolean(KEY_PC_ONLINE, false);
    }

    public void setDeviceOnlineMuteMode(Context context, boolean mute) {
        getPersonalSp(context).edit().putBoolean(KEY_DEVICE_ONLINE_MUTE_MODE, mute).apply();
    }

    /**
     * Mute the phone while the PC client is online.
     */
    public boolean isDeviceOnlineMuteMode(Context context) {
        // Defaults to true, so muting applies until the user turns it off.
        return getPersonalSp(context).getBoolean(KEY_DEVICE_ONLINE_MUTE_MODE, true);
    }

    /**
     * Remembers that the meeting notice of this message was shown.
     */
    public void setShowMeetingMessageId(Context context, String deliveryId) {
        // Adds to a copy from getShowMeetingMessage and writes the whole set back; adding an id
        // already present leaves the set unchanged.
        Set<String> ids = getShowMeetingMessage(context);
        ids.add(deliveryId);
        getPersonalSp(context).edit().putStringSet(KEY_SHOW_MEETING_MESSAGE, ids).apply();
    }

    public Set<String> getShowMeetingMessage(Context context) {
        // Copies the stored set because the instance getStringSet returns must not be modified; an
        // empty set when nothing was stored.
        return new HashSet<>(getPersonalSp(context).getStringSet(KEY_SHOW_MEETING_MESSAGE, new HashSet<>()));
    }

    /**
     * When a system permission was last asked for (per page, if given); -1 when never.
     */
    public void updateSystemPermissionRequestTime(Context context, String page, String permission) {
        // Records the wall-clock time in milliseconds at the moment of the call; the caller
        // supplies no time.
        getPersonalSp(context).edit().putLong(permissionKey(page, permission), System.currentTimeMillis()).apply();
    }

    public long getSystemPermissionRequestTime(Context context, String page, String permission) {
        return getPersonalSp(context).getLong(permissionKey(page, permission), -1);
    }

    private static String permissionKey(String page, String permission) {
        // Page and permission become part of the key: page chat and permission camera give
        // KEY_SYSTEM_PERMISSION_REQUEST_TIME_chat_camera, while an empty or null page gives
        // KEY_SYSTEM_PERMISSION_REQUEST_TIME_camera.
        return KEY_SYSTEM_PERMISSION_REQUEST_TIME + (TextUtils.isEmpty(page) ? "" : page + "_") + permission;
    }

    public void setAppSearchHistoryList(Context context, ArrayList<String> tagList) {
        // Replaces the whole list as JSON; a null list is written as the JSON text null, which the
        // getter turns into an empty list.
        getPersonalSp(context).edit().putString(KEY_APP_SEARCH_HISTORY, new Gson().toJson(tagList)).apply();
    }

    public ArrayList<String> getAppSearchHistoryTagList(Context context) {
        String json = getPersonalSp(context).getString(KEY_APP_SEARCH_HISTORY, null);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        // The type token keeps the element type, so Gson builds an ArrayList of String rather than
        // a list of untyped values.
        ArrayList<String> list = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
        // Gson yields null for the JSON text null, so callers always get a list.
        return null == list ? new ArrayList<>() : list;
    }

    /**
     * The users with a pending friend request, replaced as a whole.
     */
    public void refreshNewFriendApplyIUserIds(Context context, Set<String> userIds) {
        // Copied before storing so later changes to the caller's set do not reach the stored
        // value; an empty set stores an empty entry rather than removing it.
        getPersonalSp(context).edit().putStringSet(KEY_NEW_FRIEND_APPLY_USER_IDS, new HashSet<>(userIds)).apply();
    }

    public Set<String> getNewFriendApplyUserIds(Context context) {
        // Copied for the same reason as the meeting set; empty when nothing was stored.
        return new HashSet<>(getPersonalSp(context).getStringSet(KEY_NEW_FRIEND_APPLY_USER_IDS, new HashSet<>()));
    }

    public void setWebviewWaterMarkData(Context context, WaterMarkData waterMarkData) {
        // Null removes the entry, so the getter returns null again.
        getPersonalSp(context).edit().putString(KEY_WEBVIEW_WATER_MARK_DATA, null == waterMarkData ? null : new Gson().toJson(waterMarkData)).apply();
    }

    public WaterMarkData getWebviewWaterMarkData(Context context) {
        String json = getPersonalSp(context).getString(KEY_WEBVIEW_WATER_MARK_DATA, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, WaterMarkData.class);
    }

    public void setDropboxRefreshId(Context context, String discussionId, String refreshId) {
        getPersonalSp(context).edit().putString(KEY_DROPBOX_REFRESH_ID + discussionId, refreshId).apply();
    }

    public String getDropboxRefreshId(Context context, String discussionId) {
        // Empty string when no refresh id was stored for the discussion.
        return getPersonalSp(context).getString(KEY_DROPBOX_REFRESH_ID + discussionId, "");
    }

    /**
     * Time of the newest message received, from which offline messages are pulled; a non-empty
     * id is kept with it.
     */
    public void setLatestMessageTime(Context context, long time, String messageId) {
        // Time and id go into one edit, so they are applied together.
        SharedPreferences.Editor editor = getPersonalSp(context).edit().putLong(KEY_LATEST_MESSAGE_TIME, time);
        // A null or empty id leaves any earlier id in place, so the kept id can belong to an older
        // time.
        if (!TextUtils.isEmpty(messageId)) {
            editor.putString(KEY_LATEST_MESSAGE_TIME + "_ID", messageId);
        }
        editor.apply();
    }

    public long getLatestMessageTime(Context context) {
        // -1 when no message time was stored.
        return getPersonalSp(context).getLong(KEY_LATEST_MESSAGE_TIME, -1);
    }

    /**
     * Stored in the same personal file as the rest, alongside its accessors below.
     */
    private static final String KEY_SKIN_THEME_DEFAULT_INFO_ITEM = "KEY_SKIN_THEME_DEFAULT_INFO_ITEM";

    /**
     * The default skin theme (used where the organisation sets none) as last fetched, or null.
     */
    public SkinThemeRemoteDataItem getSkinThemeDefaultInfoItem(Context context) {
        String json = getPersonalSp(context).getString(KEY_SKIN_THEME_DEFAULT_INFO_ITEM, null);
        // A missing or empty entry means no default theme was stored.
        if (null == json || json.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(json, SkinThemeRemoteDataItem.class);
    }

    public void updateSkinThemeDefaultInfoItem(Context context, SkinThemeRemoteDataItem item) {
        // Stored as JSON; a null item is written as the text null, which reads back as null.
        getPersonalSp(context).edit().putString(KEY_SKIN_THEME_DEFAULT_INFO_ITEM, new Gson().toJson(item)).apply();
    }

    public void removeSkinThemeDefaultInfoItem(Context context) {
        // After removal the getter returns null.
        getPersonalSp(context).edit().remove(KEY_SKIN_THEME_DEFAULT_INFO_ITEM).apply();
    }

    private static final String KEY_CURRENT_USER_ORGANIZATIONS_SETTINGS = "KEY_CURRENT_USER_ORGANIZATIONS_SETTINGS";

    /**
     * The settings of the user's organizations as last fetched, replacing the earlier ones.
     */
    public void setCurrentUserOrganizationsSettings(Context context, List<OrganizationSettings> settingsList) {
        // Replaces the whole list at once; nothing is merged with the list stored before.
        getPersonalSp(context).edit().putString(KEY_CURRENT_USER_ORGANIZATIONS_SETTINGS, new Gson().toJson(settingsList)).apply();
    }

    /**
     * The settings of the user's organizations keyed by org code; empty when none were fetched.
     */
    public Map<String, OrganizationSettings> getCurrentUserOrganizationsSettings(Context context) {
        // Built fresh on each call, so callers may change the map without touching the stored
        // value.
        Map<String, OrganizationSettings> settingsMap = new HashMap<>();
        String json = getPersonalSp(context).getString(KEY_CURRENT_USER_ORGANIZATIONS_SETTINGS, null);
        if (TextUtils.isEmpty(json)) {
            return settingsMap;
        }
        // The type token tells Gson to build OrganizationSettings elements rather than generic
        // maps.
        List<OrganizationSettings> settingsList = new Gson().fromJson(json, new TypeToken<List<OrganizationSettings>>() {}.getType());
        if (null != settingsList) {
            for (OrganizationSettings settings : settingsList) {
                // Keyed by org code; when two entries share a code, the later one in the list
                // wins, e.g. entries A then B both for org x leave B under x.
                settingsMap.put(settings.getMOrgCode(), settings);
            }
        }
        return settingsMap;
    }
}
