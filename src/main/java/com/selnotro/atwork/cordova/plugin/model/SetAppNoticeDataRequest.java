/*
 * Adds a Gson-mapped tab_id to AppNoticeData, read back only through getTabId, which needs a
 * Context.
 */
package com.selnotro.atwork.cordova.plugin.model;

import android.content.Context;

import com.selnotro.atwork.api.sdk.app.model.AppNoticeData;
import com.selnotro.atwork.infrastructure.utils.CustomerHelper;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

public class SetAppNoticeDataRequest extends AppNoticeData {

    @SerializedName("tab_id")
    private String tabId;


    public String getTabId(Context context) {
        // An empty tab_id is replaced by oct_portal only when isOct holds; otherwise the stored
        // value, even null or empty, is returned.
        if(StringUtils.isEmpty(tabId) && CustomerHelper.isOct(context)){
            return "oct_portal";
        }

        return tabId;
    }
}
