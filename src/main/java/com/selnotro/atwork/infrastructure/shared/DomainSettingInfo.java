/*
 * Keeps the server's domain settings, app profile and VPN list in the SP_DOMAIN_SETTING
 * preferences file, each under its own key, through PreferencesUtils. The singleton holds no
 * fields, so all data lives in preferences and survives restarts. Getters return null for a null
 * context, while setters pass the context straight on.
 */
package com.selnotro.atwork.infrastructure.shared;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.selnotro.atwork.infrastructure.model.setting.remote.domain.AppProfile;
import com.selnotro.atwork.infrastructure.model.setting.remote.domain.DomainSettings;
import com.selnotro.atwork.infrastructure.model.setting.remote.vpn.VpnSettings;
import com.selnotro.atwork.infrastructure.utils.JsonUtil;
import com.selnotro.atwork.infrastructure.utils.PreferencesUtils;

import java.util.List;

/**
 * 本地保存的域设置、客户端 profile 配置与 vpn 列表 (json), 供启动时和离线使用
 */
public class DomainSettingInfo {

    /**
     * A file of its own, so these keys never mix with other preference files.
     */
    private static final String SP_DOMAIN_SETTING = "SP_DOMAIN_SETTING";

    private static final String KEY_DOMAIN_SETTINGS = "KEY_DOMAIN_SETTINGS";

    private static final String KEY_APP_PROFILE = "KEY_APP_PROFILE";

    private static final String KEY_VPN_SETTINGS = "KEY_VPN_SETTINGS";

    private static final DomainSettingInfo sInstance = new DomainSettingInfo();

    public static DomainSettingInfo getInstance() {
        return sInstance;
    }

    public DomainSettings getDomainSettingsData(Context context) {
        if (null == context) {
            return null;
        }
        return PreferencesUtils.getObject(context, SP_DOMAIN_SETTING, KEY_DOMAIN_SETTINGS, DomainSettings.class);
    }

    public void setDomainSettingsData(Context context, DomainSettings domainSettings) {
        PreferencesUtils.putObject(context, SP_DOMAIN_SETTING, KEY_DOMAIN_SETTINGS, domainSettings);
    }

    public AppProfile getAppProfileData(Context context) {
        if (null == context) {
            return null;
        }
        return PreferencesUtils.getObject(context, SP_DOMAIN_SETTING, KEY_APP_PROFILE, AppProfile.class);
    }

    public void setAppProfileData(Context context, AppProfile appProfile) {
        PreferencesUtils.putObject(context, SP_DOMAIN_SETTING, KEY_APP_PROFILE, appProfile);
    }

    public List<VpnSettings> getVpnSettingsData(Context context) {
        if (null == context) {
            return null;
        }
        // The stored string is parsed with a TypeToken because a Class object cannot carry the
        // list's element type after erasure; this relies on putObjectList writing JSON that
        // JsonUtil can read back.
        return JsonUtil.fromJson(PreferencesUtils.getString(context, SP_DOMAIN_SETTING, KEY_VPN_SETTINGS), new TypeToken<List<VpnSettings>>() {}.getType());
    }

    public void setVpnSettingsData(Context context, List<VpnSettings> vpnSettings) {
        // Written under the same key getVpnSettingsData reads, replacing any earlier list.
        PreferencesUtils.putObjectList(context, SP_DOMAIN_SETTING, KEY_VPN_SETTINGS, vpnSettings);
    }
}
