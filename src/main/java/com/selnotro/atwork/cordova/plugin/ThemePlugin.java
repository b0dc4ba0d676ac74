/*
 * Handles "changeTheme" by parsing an org code and theme name from the raw arguments. It then
 * asynchronously loads the login org code list and, when the org code is in that list, saves the
 * theme setting for that org through OrganizationSettingsHelper. "getTheme" is accepted as a known
 * action, and other actions return false.
 */
package com.selnotro.atwork.cordova.plugin;

import com.selnotro.atwork.api.sdk.util.NetGsonHelper;
import com.selnotro.atwork.cordova.plugin.model.ChangeThemeRequestJson;
import com.selnotro.atwork.db.daoService.OrganizationDaoService;
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.manager.OrganizationSettingsHelper;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;

@Deprecated
public class ThemePlugin extends CordovaPlugin {


    @Override
    public boolean execute(String action, String rawArgsJson, final CallbackContext callbackContext) throws JSONException {
        //废弃
        if ("changeTheme".equals(action)) {
            changeTheme(rawArgsJson, callbackContext);
            return true;
        } else if("getTheme".equals(action)) {
            return true;
        }

        return false;
    }

    private void changeTheme(String argsJson, final CallbackContext callbackContext) {
        ChangeThemeRequestJson changeThemeRequestJson = NetGsonHelper.fromCordovaJson(argsJson, ChangeThemeRequestJson.class);
        // Rejects a body that fails to parse, or one with an empty org code, before any database
        // query starts.
        if (changeThemeRequestJson == null || StringUtils.isEmpty(changeThemeRequestJson.mOrgCode)) {
            callbackContext.error();
        } else {
            // The lambda runs when the query completes, so the request and callback context are
            // captured and any error is reported from inside it.
            OrganizationDaoService.getInstance().queryLoginOrgCodeList(cordova.getActivity(), loginOrgCodeList -> {
                // The membership test matches case exactly, while the current-org comparison below
                // ignores case; for example, "ABC" is not found in a list holding "abc".
                if (loginOrgCodeList.contains(changeThemeRequestJson.mOrgCode)) {
                    OrganizationSettingsHelper.getInstance().updateThemeSetting(cordova.getActivity(), changeThemeRequestJson.mOrgCode, changeThemeRequestJson.mThemeName);
                    String currentOrgCode = PersonalShareInfo.getInstance().getCurrentOrg(cordova.getActivity());
                    if (currentOrgCode.equalsIgnoreCase(changeThemeRequestJson.mOrgCode)) {
                    }
                } else {
                    callbackContext.error();
                }
            });
        }

    }
}
