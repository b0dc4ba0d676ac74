/*
 * Stores each user's VPN choices in the personal preferences from getPersonalSp, which this class
 * inherits from PersonalShareInfo. One string key holds the chosen VPN id for each domain. Another
 * key holds the typed VPN account for each organisation and VPN pair, saved as Gson JSON. Callers
 * get the single shared instance from getInstance and pass a Context to every call.
 */
package com.selnotro.atwork.infrastructure.shared;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Per-user VPN choices: which VPN is selected per domain, and the account typed by hand for a
 * VPN of an organisation.
 */
public class VpnSettingPersonalShareInfo extends PersonalShareInfo {

    private static final String KEY_SELECTED_VPN = "KEY_SELECTED_VPN_";
    private static final String KEY_MANUAL_VPN_INFO = "KEY_MANUAL_VPN_INFO_";

    /**
     * Created lazily by getInstance; it stays null until the first call.
     */
    private static VpnSettingPersonalShareInfo sInstance;

    /**
     * A VPN account entered by the user.
     */
    public static class VpnLoginInfo {
        /**
         * The JSON keys are fixed here, so the stored data still reads back if the Java fields are
         * renamed.
         */
        @SerializedName("username")
        public String mUsername;

        @SerializedName("password")
        public String mPassword;

        public static VpnLoginInfo newInstance() {
            return new VpnLoginInfo();
        }

        /**
         * Each setter returns this so calls can be chained, e.g.
         * VpnLoginInfo.newInstance().setUsername(u).setPassword(p).
         */
        public VpnLoginInfo setUsername(String username) {
            mUsername = username;
            return this;
        }

        public VpnLoginInfo setPassword(String password) {
            mPassword = password;
            return this;
        }
    }

    public static VpnSettingPersonalShareInfo getInstance() {
        // The check and the creation both run under sLock, so two threads making the first call at
        // once still get one instance.
        synchronized (sLock) {
            if (null == sInstance) {
                sInstance = new VpnSettingPersonalShareInfo();
            }
            return sInstance;
        }
    }

    public void selectVpn(Context context, String domainId, String vpnId) {
        // Key example: domainId "d1" is stored under "KEY_SELECTED_VPN_d1".
        getPersonalSp(context).edit().putString(KEY_SELECTED_VPN + domainId, vpnId).apply();
    }

    /**
     * The VPN selected for the domain, or "".
     */
    public String getSelectedVpnId(Context context, String domainId) {
        return getPersonalSp(context).getString(KEY_SELECTED_VPN + domainId, "");
    }

    public void setManualVpnInfo(Context context, String orgCode, String vpnId, VpnLoginInfo vpnLoginInfo) {
        // Key example: orgCode "o1" and vpnId "v2" give "KEY_MANUAL_VPN_INFO_o1_v2".
        getPersonalSp(context).edit().putString(KEY_MANUAL_VPN_INFO + orgCode + "_" + vpnId, new Gson().toJson(vpnLoginInfo)).apply();
    }

    /**
     * The account typed for the VPN, or null.
     */
    public VpnLoginInfo getManualVpnInfo(Context context, String orgCode, String vpnId) {
        String json = getPersonalSp(context).getString(KEY_MANUAL_VPN_INFO + orgCode + "_" + vpnId, null);
        // Both a missing key and an empty stored string return null, so Gson never parses an empty
        // string.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, VpnLoginInfo.class);
    }
}
