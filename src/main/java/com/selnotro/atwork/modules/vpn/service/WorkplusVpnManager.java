/*
 * Lists the current organization's VPN settings with IPsec entries removed and works out which one
 * is in effect. A manual choice stored per organization wins if its id still matches a listed
 * entry, otherwise the first entry flagged chief, otherwise the first entry. The id, name and type
 * getters all go through getSelectedVpn, so each call re-reads both the settings list and the
 * stored choice. selectVpn writes that choice under the current organization id.
 */
package com.selnotro.atwork.modules.vpn.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnotro.atwork.infrastructure.interfaces.OnVpnStatusListener;
import com.selnotro.atwork.infrastructure.manager.OrganizationSettingsManager;
import com.selnotro.atwork.infrastructure.model.setting.remote.vpn.VpnSettings;
import com.selnotro.atwork.infrastructure.model.setting.remote.vpn.VpnType;
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo;
import com.selnotro.atwork.infrastructure.shared.VpnSettingPersonalShareInfo;
import com.selnotro.atwork.infrastructure.utils.ListUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.w6s.W6sKt;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class WorkplusVpnManager {

    @NonNull
    public static List<VpnSettings> getVpnList() {

        List<VpnSettings> vpnList = OrganizationSettingsManager.getInstance().getVpnSettingsList(W6sKt.getCtxApp());

        // IPsec entries are gathered first and removed after the loop, because removing inside a
        // for-each would throw ConcurrentModificationException; the type match ignores case
        // against the enum's string form.
        List<VpnSettings> ipsec = new ArrayList<>();
        for (VpnSettings settings : vpnList) {
            if (VpnType.IPSEC.toString().equalsIgnoreCase(settings.type)) {
                ipsec.add(settings);
            }
        }
        vpnList.removeAll(ipsec);

        return vpnList;
    }

    /**
     * 手动选择 vpn id
     * @param vpnId 为空字符串时, 表示默认
     */
    public static void selectVpn(String vpnId) {
        Context context = W6sKt.getCtxApp();
        // The choice is stored per organization id, so switching organizations keeps a separate
        // selection for each.
        String domainId = PersonalShareInfo.getInstance().getCurrentOrg(context);

        VpnSettingPersonalShareInfo.getInstance().selectVpn(context, domainId, vpnId);
    }


    @Nullable
    public static VpnType getSelectedVpnType() {

        VpnSettings selectedVpn = getSelectedVpn();

        if (null != selectedVpn && null != selectedVpn.type) {
            // The type string is upper-cased before lookup, so stored types of any case resolve to
            // the same VpnType.
            VpnType selectedVpnType = VpnType.lookUp(selectedVpn.type.toUpperCase());
            return selectedVpnType;
        }
        return null;
    }



    public static String getSelectedVpnId() {
        VpnSettings vpnSettings = getSelectedVpn();
        if(null != vpnSettings) {
             return vpnSettings.id;
        } else {
            // Returns an empty string rather than null when no VPN can be resolved, for example
            // when the filtered list is empty.
            return "";
        }
    }

    public static String getSelectedVpnName() {
        VpnSettings vpnSettings = getSelectedVpn();
        if(null != vpnSettings) {
            return vpnSettings.name;
        } else {
            return "";
        }
    }


    /**
     * 获取已选 vpn
     */
    @Nullable
    public static VpnSettings getSelectedVpn() {

        List<VpnSettings> vpnList = getVpnList();

        Context context = W6sKt.getCtxApp();
        String domainId = PersonalShareInfo.getInstance().getCurrentOrg(context);

        // A valid manual choice short-circuits the fallbacks; with an empty list the manual lookup
        // finds nothing and the empty check below returns null.
        VpnSettings manualSelectedVpn = getManualSelectedVpn(context, vpnList, domainId);
        if(null != manualSelectedVpn) {
            return manualSelectedVpn;
        }

        if (ListUtil.isEmpty(vpnList)) {
            return null;
        }

        // Example with no stored choice: for [A(chief=false), B(chief=true)] B is returned, and if
        // neither is chief A is returned.
        for (VpnSettings vpnSettings : vpnList) {
            if (vpnSettings.chief) {
                return vpnSettings;
            }
        }

        return vpnList.get(0);
    }

    @Nullable
    private static VpnSettings getManualSelectedVpn(Context context, List<VpnSettings> vpnList, String domainId) {
        String vid = VpnSettingPersonalShareInfo.getInstance().getSelectedVpnId(context, domainId);

        // An empty stored id, the "default" value passed to selectVpn, skips the lookup and leaves
        // the choice to the chief/first fallback.
        if (!StringUtils.isEmpty(vid)) {
            for (VpnSettings vpnSettings : vpnList) {
                //若选择后已不存在 vpn, 就跳过
                if (vpnSettings.id.equalsIgnoreCase(vid)) {
                    return vpnSettings;
                }
            }
        }
        return null;
    }


    public static void checkVpnClose(Context context){
        onVpnQueryStatus(context, new OnVpnStatusListener() {
            @Override
            public void onSuccess(Boolean vpnClose) {

            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    public static void onVpnQueryStatus(Context context, final OnVpnStatusListener listener) {

        getSelectedVpnType();

    }



}
